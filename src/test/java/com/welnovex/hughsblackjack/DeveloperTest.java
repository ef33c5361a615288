/*
 * Robolectric tests of developer mode: the four quick taps on the deck heading that switch it on
 * and off, the face-up hole card and extra controls it shows, the deck view, the deck-stacking
 * buttons, the animation speed buttons, and the Reset, Play Again and cheater-marking behaviour.
 * backDoor sleeps for real between taps because the switch reads the wall clock, not
 * Robolectric's. Most tests deal a rigged hand through the Screen helpers, turn the mode on, then
 * tap its buttons and check the deck, hands and shown images.
 */
package com.welnovex.hughsblackjack;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 19 to 23: developer mode. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperTest {
    /** Taps the deck heading four times; the back door reads the wall clock, so this waits for real. */
    private static void backDoor(MainActivity activity, long millisBetweenTaps) {
        // Four taps each time; a second run of four switches the mode back off.
        for (int i = 0; i < 4; i++) {
            activity.findViewById(R.id.textViewDeck).performClick();
            try {
                // A real sleep, since the looper clock that Screen.idle moves is not what the
                // switch measures.
                Thread.sleep(millisBetweenTaps);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean shown(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static int image(MainActivity activity, int viewId) {
        return shadowOf(((ImageView) activity.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    /** The image of the shown deck's spot, 1 for the top card. */
    private static int spot(MainActivity activity, int number) {
        // Looks up the view deckCardN by name, since each spot has its own numbered id.
        return image(activity, activity.getResources().getIdentifier(
                "deckCard" + number, "id", activity.getPackageName()));
    }

    private static void tap(MainActivity activity, String text) {
        Screen.tap(activity.getWindow().getDecorView(), text);
    }

    private static MainActivity developer(int... ranks) {
        MainActivity activity = Screen.deal(ranks);
        // 10 ms between taps is quick enough to count as the back door.
        backDoor(activity, 10);
        assertTrue(activity.developerModeFlag);
        return activity;
    }

    /** The table as a log in opens it for this player; a won hand is played in developer mode. */
    private static MainActivity handInDeveloperMode(int playerNumber, int bet) {
        Intent intent = new Intent().putExtra("bet", bet).putExtra("balance", 100)
                .putExtra("player_number", playerNumber);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The player's 20 against the dealer's 17, so staying wins.
        Screen.acceptAndDeal(activity, 10, 10, 10, 7);
        // Switched on during the hand, so the hand ends while in developer mode.
        backDoor(activity, 10);
        tap(activity, "Stay");
        Screen.idle(3000);
        return activity;
    }

    @Test
    public void fourQuickTapsSwitchDeveloperModeOnAndOff() {
        MainActivity activity = Screen.deal(10, 10, 7, 9);
        // Taps 1100 ms apart are too slow, so the flag stays off.
        backDoor(activity, 1100);
        assertFalse(activity.developerModeFlag);

        backDoor(activity, 10);
        assertTrue(activity.developerModeFlag);
        int hole = activity.dealersHand.get(0).getID();
        // In developer mode the hole card's view shows its face instead of the back.
        assertEquals(Screen.face(activity, activity.dealersHand.get(0)), image(activity, hole));
        for (int id : new int[]{R.id.controls, R.id.controls2, R.id.showDeck1, R.id.showDeck4,
                R.id.dealAnimationDurationControls, R.id.resetAnimationDurationControls,
                R.id.buttonPlayAgain, R.id.buttonProductionMode}) {
            assertTrue(shown(activity, id));
        }
        int size = activity.deck.size();
        // Spot 1 shows the top card, the list's last, and the highest spot shows index 0.
        assertEquals(Screen.face(activity, activity.deck.get(size - 1)), spot(activity, 1));
        assertEquals(Screen.face(activity, activity.deck.get(0)), spot(activity, size));
        // Spots past the deck's end show the back image, R.drawable.b.
        assertEquals(R.drawable.b, spot(activity, 48));

        backDoor(activity, 10);
        assertFalse(activity.developerModeFlag);
        // Switching off puts the back over the hole card again.
        assertEquals(R.drawable.b, image(activity, hole));
        assertFalse(shown(activity, R.id.controls));

        backDoor(activity, 10);
        // The Production Mode button also leaves developer mode, and hides itself and the deck
        // view.
        tap(activity, "Production Mode");
        assertFalse(activity.developerModeFlag);
        assertEquals(R.drawable.b, image(activity, hole));
        assertFalse(shown(activity, R.id.showDeck1));
        assertFalse(shown(activity, R.id.buttonProductionMode));
    }

    @Test
    public void backDoorWorksWhileTheDealerHoldsNoCard() {
        // On the start page, before any hand is dealt.
        MainActivity activity = Screen.launch();
        backDoor(activity, 10);
        assertTrue(activity.developerModeFlag);
        assertTrue(shown(activity, R.id.controls));
        tap(activity, "Start");
        Screen.acceptAndDeal(activity, 10, 10, 10, 7);
        int hole = activity.dealersHand.get(0).getID();
        // A hole card dealt after the switch is shown face up too.
        assertEquals(Screen.face(activity, activity.dealersHand.get(0)), image(activity, hole));

        tap(activity, "Stay");
        Screen.idle(3000);
        tap(activity, "Next Hand");
        // Switched off and on again while the next hand deals; the deal still ends with the
        // dealer's two cards.
        backDoor(activity, 10);
        assertFalse(activity.developerModeFlag);
        backDoor(activity, 10);
        assertTrue(activity.developerModeFlag);
        Screen.idle(3000);
        assertEquals(2, activity.dealersHand.size());
    }

    @Test
    public void loggedInPlayerInDeveloperModeIsMarkedACheater() {
        // Screen.launch returns the activity, which serves as the handler's Context.
        PlayersTableHandler players = new PlayersTableHandler(Screen.launch());
        int number = players.addPlayer("ann", "ann@mail.com", "pw1", 10, 100);
        MainActivity activity = handInDeveloperMode(number, 10);
        // The player's row gets its marker set to "1" once a hand ends in developer mode.
        assertEquals("1", players.getDeveloperModeMarker(number));
        assertTrue(activity.snackBarText, activity.snackBarText.contains("cheater"));
        // Show Table writes the players' rows into a text view, where the marked row reads as
        // Cheater.
        tap(activity, "Show Table");
        String table = Screen.text(activity, R.id.textViewDisplayTable);
        assertTrue(table, table.contains("Username: ann"));
        assertTrue(table, table.contains("Status: Cheater"));
    }

    @Test
    public void deckControlsMoveCardsAndTheDealTakesThem() {
        MainActivity activity = developer(10, 10, 7, 9);
        int size = activity.deck.size();
        Card top = activity.deck.get(size - 1);
        // Discard 1 moves the top card to the end of the discard pile, and the shown spots shift
        // up by one.
        tap(activity, "Discard 1");
        assertEquals(size - 1, activity.deck.size());
        assertEquals(top, activity.discardPile.get(activity.discardPile.size() - 1));
        assertEquals(Screen.face(activity, activity.deck.get(size - 2)), spot(activity, 1));
        assertEquals(R.drawable.b, spot(activity, size));

        tap(activity, "Discard 10");
        // One then ten discards leave size - 11 cards.
        assertEquals(size - 11, activity.deck.size());
        assertEquals(R.drawable.b, spot(activity, 40));

        // A rank button puts one card of that rank on top: the deck grows by one with an ace at
        // index size - 11.
        tap(activity, "Ace");
        assertEquals(size - 10, activity.deck.size());
        assertEquals(1, activity.deck.get(size - 11).getRank());
        tap(activity, "Jack");
        tap(activity, "7");
        tap(activity, "3");
        tap(activity, "2");
        int[] ranks = new int[5];
        for (int i = 0; i < 5; i++) {
            ranks[i] = activity.deck.get(activity.deck.size() - 1 - i).getRank();
        }
        // Read from the top, the last rank tapped comes first, so the order reverses the taps.
        assertEquals("[2, 3, 7, 11, 1]", java.util.Arrays.toString(ranks));

        tap(activity, "Stack Dealer 10");
        // Top down, the deal alternates: jacks to the player, 3 and 2 to the dealer, who then
        // draws 2, 2, 2, four aces and a 3: 3+2+2+2+2 = 11, each ace counts 1 since 11 would bust,
        // giving 15, and the 3 makes 18 with ten cards.
        int[] expected = {11, 3, 11, 2, 2, 2, 2, 1, 1, 1, 1, 3};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], activity.deck.get(activity.deck.size() - 1 - i).getRank());
        }
        // The first hand gave the dealer 10 and 9 for 19, so staying takes nothing from the
        // stacked cards.
        tap(activity, "Stay");
        Screen.idle(3000);
        tap(activity, "Next Hand");
        Screen.idle(3000);
        assertEquals(11, activity.playersHand.get(0).getRank());
        assertEquals(11, activity.playersHand.get(1).getRank());
        assertEquals(3, activity.dealersHand.get(0).getRank());
        tap(activity, "Stay");
        Screen.idle(8000);
        assertEquals(10, activity.dealersHand.size());
    }

    @Test
    public void speedButtonsSetTheAnimationDurations() {
        MainActivity activity = developer(10, 10, 10, 7);
        // animations end at once, so the clock stops at each posted step
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale",
                ClassParameter.from(float.class, 0f));
        // Searching the whole window finds the deal row's 1000 button.
        tap(activity, "1000");
        // Searching only the reset row makes the tap land on its 200 button.
        Screen.tap(activity.findViewById(R.id.resetAnimationDurationControls), "200");
        assertEquals(1000, activity.dealingAnimationDuration);
        assertEquals(200, activity.resettingAnimationDuration);
        tap(activity, "Stay");
        Screen.idle(3000);
        tap(activity, "Next Hand");
        // the deal waits for the slides: 200 + 200 - 200 + 3 * 200 ms
        Screen.idle(799);
        assertEquals(0, activity.playersHand.size());
        // 801 ms in all, just past the 800 ms at which the first card lands.
        Screen.idle(2);
        assertEquals(1, activity.playersHand.size());
        // the dealer's card follows the player's after 1003 ms
        Screen.idle(1000);
        assertEquals(0, activity.dealersHand.size());
        // 1805 ms in all, just past 800 + 1003.
        Screen.idle(4);
        assertEquals(1, activity.dealersHand.size());
    }

    @Test
    public void resetDeletesEveryPlayerAndLeavesAGuest() {
        PlayersTableHandler players = new PlayersTableHandler(Screen.launch());
        int number = players.addPlayer("bob", "bob@mail.com", "pw2", 20, 100);
        MainActivity activity = handInDeveloperMode(number, 20);
        // 100 plus the won bet of 20.
        assertEquals("Balance: 120", Screen.text(activity, R.id.balanceTextView));
        tap(activity, "Reset");
        // After Reset the player's row is gone, so isPlayer finds no one.
        assertEquals(-1, players.isPlayer("bob", "pw2"));
        assertEquals("Balance: 100", Screen.text(activity, R.id.balanceTextView));
        assertEquals("Bet: 10", Screen.text(activity, R.id.betTextView));
        assertEquals("Player's Hand", Screen.text(activity, R.id.textViewPlayersLabel));
        assertTrue(shown(activity, R.id.logInButton));
    }

    @Test
    public void playAgainOpensANewTable() {
        MainActivity activity = developer(10, 10, 10, 7);
        tap(activity, "Play Again");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building from the started intent shows the new table on its start page.
        MainActivity fresh = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(shown(fresh, R.id.startPage));
    }
}
