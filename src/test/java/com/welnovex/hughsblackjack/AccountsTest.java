/*
 * Robolectric tests drive the account screens and the players table: opening an account, logging
 * in and out, the links between the two screens, the Up button, and the totals kept for finished
 * hands. Each test builds activities from intents carrying "bet", "balance" and, once logged in,
 * "player_number" extras, acts on them through the Screen helpers, then checks the next started
 * intent, the texts on screen and what a PlayersTableHandler reads back. The tests rely on every
 * new handler seeing rows written through another, so setup and checks each just open a fresh one.
 * The NavUtils shadow keeps the Up intent in a static field, so a test clears it before each Up
 * press.
 */
package com.welnovex.hughsblackjack;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 14 to 18: player accounts, and the players table's rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AccountsTest.ShadowNavUtils.class)
public class AccountsTest {
    /**
     * Robolectric passes Activity.navigateUpTo to a stub that does nothing; Android finishes the
     * activity on its way up to the parent, and so does this, keeping the parent's intent.
     */
    @Implements(NavUtils.class)
    public static class ShadowNavUtils {
        /**
         * Static because the shadowed method is static; it keeps its value between presses and
         * tests, so a check must null it first or it could read an older screen's intent.
         */
        static Intent up;

        @Implementation
        protected static void navigateUpTo(Activity activity, Intent upIntent) {
            up = upIntent;
            // Finishing here is what lets a test assert isFinishing after pressing Up.
            activity.finish();
        }
    }

    private static PlayersTableHandler table() {
        // A new handler on the application context for each call; nothing is cached between calls.
        return new PlayersTableHandler(RuntimeEnvironment.getApplication());
    }

    private static String storedPassword(PlayersTableHandler players, int playerNumber) {
        // Reads the raw password column by row id, going round isPlayer, so a test can see the
        // form in which the password is actually stored.
        Cursor cursor = players.getReadableDatabase().query("players", new String[]{"password"}, "id = ?",
                new String[]{String.valueOf(playerNumber)}, null, null, null);
        // The moveToFirst result is not checked, so this expects the row to exist; an unknown id
        // makes getString fail.
        cursor.moveToFirst();
        String password = cursor.getString(0);
        cursor.close();
        return password;
    }

    private static Intent extras(Class<? extends Activity> target, int bet, int balance) {
        // The guest's money travels between screens in these two extras.
        return new Intent(RuntimeEnvironment.getApplication(), target)
                .putExtra("bet", bet).putExtra("balance", balance);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume, so its views are laid out
        // and ready to be tapped.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void tap(Activity activity, String text) {
        Screen.tap(activity.getWindow().getDecorView(), text);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The intent the activity started last, checked to be for {@code target}. */
    private static Intent started(Activity activity, Class<?> target) {
        // getNextStartedActivity removes the intent it returns, so a later call yields the next
        // one or null, which the assertNull checks rely on.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void assertMoney(Intent intent, int bet, int balance) {
        Bundle b = intent.getExtras();
        assertEquals(bet, b.getInt("bet"));
        assertEquals(balance, b.getInt("balance"));
    }

    private static String fab(Activity activity) {
        // Returns the snackbar message shown by the floating button, with each run of whitespace
        // cut to one space so line breaks in the message don't matter.
        activity.findViewById(R.id.fab).performClick();
        // Gives the snackbar 100 ms of looper time to appear before its text view is looked up.
        Screen.idle(100);
        TextView snackbar = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return snackbar.getText().toString().replaceAll("\\s+", " ").trim();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The table as a log in starts it for this player; accepts the bury card and deals these ranks. */
    private static MainActivity playAs(int playerNumber, int bet, int balance, int... ranks) {
        // The player_number extra is what makes the table treat this as a logged-in player rather
        // than a guest.
        MainActivity activity = open(MainActivity.class,
                extras(MainActivity.class, bet, balance).putExtra("player_number", playerNumber));
        return Screen.acceptAndDeal(activity, ranks);
    }

    private static void stay(MainActivity activity) {
        tap(activity, "Stay");
        // 3000 ms lets the dealer's play and the result settle before balances are read.
        Screen.idle(3000);
    }

    private static void logIn(LogInActivity activity, String username, String password) {
        type(activity, R.id.editTextUsername, username);
        type(activity, R.id.editTextPassword, password);
        tap(activity, "Log In");
    }

    @Test
    public void openAccountRefusesBadInputThenStoresThePlayerAndDeals() {
        // A row to clash with; it gets player number 1, so the account opened later becomes number
        // 2.
        table().addPlayer("ann", "ann@mail.com", "pw", 10, 100);
        // A guest table, whose bet of 10 and balance of 100 are what the Open Account intent is
        // checked to carry.
        MainActivity guest = Screen.launch();
        tap(guest, "Open Account");
        Intent toOpen = started(guest, OpenAccountActivity.class);
        assertMoney(toOpen, 10, 100);
        OpenAccountActivity screen = open(OpenAccountActivity.class, toOpen);

        // All three fields are bad at once, so each error text is checked on its own along with
        // the red heading.
        type(screen, R.id.editTextEmail, "no address");
        type(screen, R.id.editTextUsername, "!!");
        type(screen, R.id.editTextPassword, "??");
        tap(screen, "Open Account");
        assertEquals("Enter a valid e-mail address", Screen.text(screen, R.id.textViewEmailError));
        assertEquals("The user name needs a letter or digit", Screen.text(screen, R.id.textViewUsernameError));
        assertEquals("The password needs a letter or digit", Screen.text(screen, R.id.textViewPasswordError));
        assertEquals(Color.RED, ((TextView) screen.findViewById(R.id.textViewOpenAccount)).getCurrentTextColor());

        // A valid address but the same user name and password as row 1: the e-mail error clears,
        // the user name error names the clash, and no table starts.
        type(screen, R.id.editTextEmail, "hugh@mail.com");
        type(screen, R.id.editTextUsername, "ann");
        type(screen, R.id.editTextPassword, "pw");
        tap(screen, "Open Account");
        assertEquals("", Screen.text(screen, R.id.textViewEmailError));
        assertEquals("That user name and password are already used",
                Screen.text(screen, R.id.textViewUsernameError));
        assertNull(shadowOf(screen).getNextStartedActivity());

        type(screen, R.id.editTextUsername, "hugh");
        NumberPicker picker = screen.findViewById(R.id.numberPickerOpenAccount);
        // setValueInternal with notify set to true moves the picker as a user scroll would, so the
        // screen's listener sees the new bet of 25.
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                ClassParameter.from(int.class, 25), ClassParameter.from(boolean.class, true));
        tap(screen, "Open Account");
        assertEquals("Account made, you're logged in", ShadowToast.getTextOfLatestToast());
        Intent toTable = started(screen, MainActivity.class);
        // Bet 25 comes from the picker; balance 100 is carried unchanged from the guest table.
        assertMoney(toTable, 25, 100);
        assertEquals(2, toTable.getExtras().getInt("player_number"));
        assertEquals(25, table().getBet(2));
        assertEquals(100, table().getBalance(2));

        MainActivity table = open(MainActivity.class, toTable);
        assertEquals("hugh's Hand", Screen.text(table, R.id.textViewPlayersLabel));
        assertEquals("Bet: 25", Screen.text(table, R.id.betTextView));
        assertEquals("Balance: 100", Screen.text(table, R.id.balanceTextView));
        // A table opened from a new account skips the start page and goes straight to the bury
        // card dialog.
        assertFalse(shown(table, R.id.startPage));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Accepting the bury card starts the deal; after 3000 ms each hand holds its two cards.
        Screen.tapDialog("Accept");
        Screen.idle(3000);
        assertEquals(2, table.playersHand.size());
        assertEquals(2, table.dealersHand.size());
    }

    @Test
    public void logInRefusesAWrongPasswordAndStartsTheTableWithTheStoredMoney() {
        // The stored 20 and 150 differ from the 10 and 100 the screen is opened with, so the money
        // check below proves the table's values win over the incoming extras.
        int hugh = table().addPlayer("hugh", "hugh@mail.com", "pw", 20, 150);
        LogInActivity screen = open(LogInActivity.class, extras(LogInActivity.class, 10, 100));

        // The password check is case-sensitive, so "PW" is refused where "pw" was stored.
        logIn(screen, "hugh", "PW");
        TextView heading = screen.findViewById(R.id.textViewEnterLogin);
        assertEquals("Wrong user name or password, please try again", heading.getText().toString());
        assertEquals(Color.RED, heading.getCurrentTextColor());
        assertNull(shadowOf(screen).getNextStartedActivity());

        logIn(screen, "hugh", "pw");
        Intent toTable = started(screen, MainActivity.class);
        assertMoney(toTable, 20, 150);
        assertEquals(hugh, toTable.getExtras().getInt("player_number"));
    }

    @Test
    public void finishedHandIsRecordedAndLoggingInAgainRestoresTheBalance() {
        int hugh = table().addPlayer("hugh", "hugh@mail.com", "pw", 10, 100);
        // Dealt in turn, the player gets 10 and 10 for 20 and the dealer 10 and 7 for 17, so
        // staying wins the bet of 10.
        MainActivity activity = playAs(hugh, 10, 100, 10, 10, 10, 7);
        stay(activity);
        // 100 plus the won bet of 10 gives 110, both on screen and in the stored row.
        assertEquals("Balance: 110", Screen.text(activity, R.id.balanceTextView));
        assertEquals(110, table().getBalance(hugh));
        assertEquals("Hi hugh Hands: 1 Hands won 100% Bets won 100%", fab(activity));

        LogInActivity screen = open(LogInActivity.class, extras(LogInActivity.class, 10, 100));
        logIn(screen, "hugh", "pw");
        Intent toTable = started(screen, MainActivity.class);
        // The log in brings back the stored 110, not the 100 the log-in screen was opened with.
        assertMoney(toTable, 10, 110);
        assertEquals("Hi hugh Hands: 1 Hands won 100% Bets won 100%",
                fab(open(MainActivity.class, toTable)));
    }

    @Test
    public void logOutReturnsTheTableToAGuest() {
        int hugh = table().addPlayer("hugh", "hugh@mail.com", "pw", 20, 150);
        // Same rigged deal: 20 against the dealer's 17, so the bet of 20 is won and the balance
        // goes to 170.
        MainActivity activity = playAs(hugh, 20, 150, 10, 10, 10, 7);
        stay(activity);
        // The log-in button stays hidden while a player is at the table.
        assertFalse(shown(activity, R.id.logInButton));
        tap(activity, "Change Bet");
        // Same setValueInternal trick on the bet dialog's picker, so the dialog sees a bet of 30.
        ReflectionHelpers.callInstanceMethod(ShadowDialog.getLatestDialog().findViewById(R.id.betNumberPicker),
                "setValueInternal", ClassParameter.from(int.class, 30), ClassParameter.from(boolean.class, true));
        Screen.tapDialog("Done");
        // The new bet is written straight to the player's row.
        assertEquals(30, table().getBet(hugh));
        tap(activity, "Log Out");
        // After log out the table shows the guest defaults of bet 10 and balance 100, not the
        // player's 30 and 170.
        assertEquals("Player's Hand", Screen.text(activity, R.id.textViewPlayersLabel));
        assertEquals("Bet: 10", Screen.text(activity, R.id.betTextView));
        assertEquals("Balance: 100", Screen.text(activity, R.id.balanceTextView));
        assertTrue(shown(activity, R.id.logInButton));
        assertTrue(shown(activity, R.id.openAccountButton));
        assertFalse(shown(activity, R.id.logOutButton));
    }

    @Test
    public void linksCarryTheMoneyAndUpReturnsToTheTable() {
        LogInActivity logIn = open(LogInActivity.class, extras(LogInActivity.class, 25, 140));
        // Each screen's floating button explains the screen in its snackbar.
        assertEquals("Log in to continue play where you left off", fab(logIn));
        tap(logIn, "No account yet? Open one");
        Intent toOpen = started(logIn, OpenAccountActivity.class);
        assertMoney(toOpen, 25, 140);

        OpenAccountActivity openAccount = open(OpenAccountActivity.class, toOpen);
        // The picker starts at the bet carried in from the log-in screen.
        assertEquals(25, ((NumberPicker) openAccount.findViewById(R.id.numberPickerOpenAccount)).getValue());
        assertEquals("An account remembers your balance and bet and keeps your stats", fab(openAccount));
        tap(openAccount, "Already have an account? Log in");
        assertMoney(started(openAccount, LogInActivity.class), 25, 140);

        // The same Up check runs on both screens.
        for (Activity screen : new Activity[] {logIn, openAccount}) {
            // Cleared so the first screen's Up intent can't pass for the second's.
            ShadowNavUtils.up = null;
            // android.R.id.home is the action bar's Up item.
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(screen.isFinishing());
            assertEquals(MainActivity.class.getName(), ShadowNavUtils.up.getComponent().getClassName());
        }
    }

    @Test
    public void isPlayerNeedsAKnownUserAndItsExactPassword() {
        PlayersTableHandler players = table();
        // Row numbers start at 1 in a fresh table and rise by one per player.
        assertEquals(1, players.addPlayer("ann", "ann@mail.com", "pw", 10, 100));
        assertEquals(2, players.addPlayer("hugh", "hugh@mail.com", "Secret", 10, 100));
        assertEquals(2, players.isPlayer("hugh", "Secret"));
        // The password must match exactly, case included.
        assertEquals(-1, players.isPlayer("hugh", "secret"));
        assertEquals(-1, players.isPlayer("hugh", "pw"));
        assertEquals(-1, players.isPlayer("bob", "pw"));
        // the user name with another password is another player
        assertEquals(3, players.addPlayer("hugh", "h2@mail.com", "other", 10, 100));
        assertEquals(3, players.isPlayer("hugh", "other"));
        assertEquals(2, players.isPlayer("hugh", "Secret"));
        // the password is stored as a salted hash, which does not log in itself
        assertFalse(storedPassword(players, 2).contains("Secret"));
        // The stored hash given back as a password fails, so isPlayer hashes what it is given
        // rather than comparing it to the column as is.
        assertEquals(-1, players.isPlayer("hugh", storedPassword(players, 2)));
        // a password stored in plain text before hashing still logs in, and is hashed then
        ContentValues plain = new ContentValues();
        plain.put("username", "bob");
        plain.put("password", "OldSecret");
        // Inserting directly skips addPlayer, so this row, number 4, holds its password in plain
        // text.
        players.getWritableDatabase().insert("players", null, plain);
        // The first log in matches the plain text and rewrites the column hashed, as the next
        // check shows.
        assertEquals(4, players.isPlayer("bob", "OldSecret"));
        assertFalse(storedPassword(players, 4).contains("OldSecret"));
        // After that rewrite the same password still logs in to the same row.
        assertEquals(4, players.isPlayer("bob", "OldSecret"));
    }

    @Test
    public void wonLostAndPushedHandsAddUpInTheTotals() {
        int hugh = table().addPlayer("hugh", "hugh@mail.com", "pw", 10, 100);
        MainActivity activity = playAs(hugh, 10, 100, 10, 10, 10, 7);
        stay(activity);
        // Dealt in turn, the player gets jack and 7 for 17 and the dealer queen and 9 for 19, so
        // this hand is lost.
        Screen.stack(activity, 0, 11, 12, 7, 9);
        tap(activity, "Next Hand");
        Screen.idle(3000);
        stay(activity);
        // King and 8 each side: 18 against 18, a push.
        Screen.stack(activity, 0, 13, 13, 8, 8);
        tap(activity, "Next Hand");
        Screen.idle(3000);
        stay(activity);
        assertEquals("Push", Screen.text(activity, R.id.resultTextView));

        PlayersTableHandler players = table();
        // Three hands in all: one won, one lost, and the push counted in neither total.
        assertEquals(3, players.getNumHands(hugh));
        assertEquals(1, players.getHandWinTotal(hugh));
        assertEquals(1, players.getHandLooseTotal(hugh));
        // The bet totals are +10 and -10, leaving the balance back at 100.
        assertEquals(10, players.getBetWinTotal(hugh));
        assertEquals(-10, players.getBetLooseTotal(hugh));
        assertEquals(100, players.getBalance(hugh));
        // 50% matches one won out of the two decided hands, and 10 won out of the 20 won or lost
        // in bets.
        assertEquals("Hi hugh Hands: 3 Hands won 50% Bets won 50%", fab(activity));
    }
}
