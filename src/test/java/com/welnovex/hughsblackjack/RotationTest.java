/*
 * Drives MainActivity under Robolectric through blackjack hands and recreates it with a new
 * orientation qualifier at chosen moments: on the start page, with the bury or last-card dialog
 * open, partway through a deal, after a hit, during a split, while the dealer draws and after
 * settlement. The tests then check that hands, deck size, card images, totals, bet, balance,
 * button visibility and open dialogs come back, and that play runs on to the expected result and
 * balance. The controller field links the helpers: deal, logIn or a test sets it, and rotate and
 * tap act on it, so rotate must follow one of them. Screen stacks the deck by rank and advances
 * the main looper clock between steps.
 */
package com.welnovex.hughsblackjack;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: the screen rotates, or the app goes home, in the middle of a hand. */
@RunWith(RobolectricTestRunner.class)
public class RotationTest {
    /**
     * Holds the controller of the table in play; deal, logIn and several tests replace it, so a
     * test that plays several hands rotates only the one built last.
     */
    private ActivityController<MainActivity> controller;

    /** Starts a game like Screen.deal, keeping the controller to recreate the activity with. */
    private MainActivity deal(int... ranks) {
        // setup runs the activity through create, start and resume, so its views are laid out
        // before Start is tapped.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Screen.tap(activity.getWindow().getDecorView(), "Start");
        return Screen.acceptAndDeal(activity, ranks);
    }

    private MainActivity rotate(String orientation) {
        // A qualifier starting with + is added to the current configuration, so "land" or "port"
        // changes only the orientation; recreate then destroys the activity and builds a new one
        // from its saved state.
        RuntimeEnvironment.setQualifiers("+" + orientation);
        controller.recreate();
        // Half a second lets the steps the new activity posts while restoring run before the test
        // looks at it.
        Screen.idle(500);
        // The returned activity is a new instance, and callers switch to it; an older reference
        // still holds the destroyed table's state.
        return controller.get();
    }

    private static boolean shown(MainActivity activity, int id) {
        // Reads only the view's own visibility, not its parents', unlike the isShown check
        // Screen.button uses to find buttons.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Animations end at once, so the clock can stop, and the phone turn, between two steps. */
    private static void instantAnimations() {
        // setDurationScale is a hidden static method, reached by reflection; a scale of 0 gives
        // every ValueAnimator a zero duration, and since it is static it holds for the later hands
        // of the same test.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale",
                ClassParameter.from(float.class, 0f));
    }

    /** The table as a log in opens it for this player, keeping the controller. */
    private MainActivity logIn(int playerNumber) {
        // Bet 10 and balance 100 match what a guest table shows, so the same ranks give the same
        // balances for a logged-in player.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("bet", 10)
                .putExtra("balance", 100).putExtra("player_number", playerNumber)).setup();
        return controller.get();
    }

    /** Taps a shown button of the table the controller holds. */
    private void tap(String text) {
        // Goes through controller.get() so the tap reaches the activity built by the latest
        // rotate.
        Screen.tap(controller.get().getWindow().getDecorView(), text);
    }

    /**
     * Turns the phone while the dealer's third card waits on the bury dialog, checks the dialog
     * comes back and holds the hand, then accepts it and lets the dealer play on.
     */
    private MainActivity turnAndAcceptBuryCard(String orientation) {
        MainActivity activity = rotate(orientation);
        // Three seconds gives the recreated table time to bring the dialog back before it is
        // checked.
        Screen.idle(3000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The next-hand button staying hidden shows the hand is held unsettled until the dialog is
        // answered.
        assertFalse(shown(activity, R.id.buttonNextHand));
        Screen.tapDialog("Accept");
        Screen.idle(3000);
        // Three cards are the hole card, the up card and the deck's last card, drawn before the
        // bury.
        assertEquals(3, activity.dealersHand.size());
        return activity;
    }

    private static int image(MainActivity activity, Card card) {
        // Finds the card's view through the view id the card carries and reports the drawable
        // resource it was made from, for comparing with Screen.face or the back, R.drawable.b.
        ImageView view = activity.findViewById(card.getID());
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startPageComesBackWithThePickedBet() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        NumberPicker picker = controller.get().findViewById(R.id.numberPicker);
        // setValueInternal with true notifies the picker's listener as a user's scroll would,
        // which plain setValue does not; the bet of 25 must then survive the turn.
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                ClassParameter.from(int.class, 25), ClassParameter.from(boolean.class, true));
        MainActivity activity = rotate("land");
        assertTrue(shown(activity, R.id.startPage));
        assertEquals(25, ((NumberPicker) activity.findViewById(R.id.numberPicker)).getValue());
        Screen.tap(activity.getWindow().getDecorView(), "Start");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Start after the turn uses the restored 25, not the picker's starting 10.
        assertEquals("Bet: 25", Screen.text(activity, R.id.betTextView));
    }

    @Test
    public void buryCardBeforeTheFirstDealComesBack() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap("Start");
        // The turn comes with the first bury dialog open; acceptAndDeal taps the latest dialog, so
        // it accepts the one the new activity shows. Player 10 and 7 make 17 against the dealer's
        // 10 and 9.
        MainActivity guest = Screen.acceptAndDeal(rotate("land"), 10, 10, 7, 9);
        assertEquals(2, guest.playersHand.size());
        assertTrue(shown(guest, R.id.stayButton));

        // a logged-in player's table shows the bury card at once; later the last card is taken
        // in the same hand, and the hand is recorded
        PlayersTableHandler players = new PlayersTableHandler(guest);
        // The new player's number comes back from addPlayer and is passed as the player_number
        // extra by logIn.
        int ann = players.addPlayer("ann", "ann@mail.com", "pw1", 10, 100);
        logIn(ann);
        // This table is turned before its bury card is accepted. The player gets 10 and 6, 16, the
        // dealer 10 and 7, 17, with the 4 next.
        MainActivity player = Screen.acceptAndDeal(rotate("port"), 10, 10, 6, 7, 4);
        // Only the 4 is left, so Hit draws the deck's last card and asks first through the
        // last-card dialog.
        Screen.leaveTopCard(player);
        Screen.tap(player.getWindow().getDecorView(), "Hit");
        // Accepting the last-card choice deals the 4: 16 plus 4 makes 20 on three cards while the
        // dealer keeps two.
        Screen.tapDialog("Accept");
        assertEquals(3, player.playersHand.size());
        assertEquals(2, player.dealersHand.size());
        // The second Accept answers the bury dialog that follows the last card; Stay then lets the
        // dealer stand on 17, and 20 wins the bet of 10.
        Screen.tapDialog("Accept");
        Screen.idle(600);
        Screen.tap(player.getWindow().getDecorView(), "Stay");
        Screen.idle(3000);
        assertEquals("Balance: 110", Screen.text(player, R.id.balanceTextView));
        // One recorded hand shows the hand is counted once though a recreated activity finished
        // it.
        assertEquals(1, players.getNumHands(ann));
    }

    @Test
    public void handComesBackAndPlayGoesOn() {
        MainActivity before = deal(10, 10, 7, 9);
        MainActivity activity = rotate("land");
        assertEquals(2, activity.playersHand.size());
        assertEquals(10, activity.playersHand.get(0).getRank());
        assertEquals(7, activity.playersHand.get(1).getRank());
        assertEquals(9, activity.dealersHand.get(1).getRank());
        // An equal deck size shows no card was drawn again or lost while the table was rebuilt.
        assertEquals(before.deck.size(), activity.deck.size());
        assertEquals(Screen.face(activity, activity.playersHand.get(1)), image(activity, activity.playersHand.get(1)));
        // The hole card must still show the back after the rebuild.
        assertEquals(R.drawable.b, image(activity, activity.dealersHand.get(0)));
        assertEquals("Total: 17", Screen.text(activity, R.id.textViewPlayersTotal));
        assertEquals("Bet: 10", Screen.text(activity, R.id.betTextView));
        assertEquals("Balance: 100", Screen.text(activity, R.id.balanceTextView));
        assertTrue(shown(activity, R.id.hitButton));
        assertTrue(shown(activity, R.id.doubleDownButton));

        // Stay plays the dealer from the restored state: 19 beats 17, so the bet of 10 is lost.
        Screen.tap(activity.getWindow().getDecorView(), "Stay");
        Screen.idle(3000);
        assertEquals("Dealer won", Screen.text(activity, R.id.resultTextView));
        assertEquals("Balance: 90", Screen.text(activity, R.id.balanceTextView));
    }

    @Test
    public void dealInProgressIsFinished() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Screen.tap(activity.getWindow().getDecorView(), "Start");
        // Skip 1 leaves the top card, the one to be buried, in place, so 10, 10, 7 and 9 are the
        // four deal draws.
        Screen.stack(activity, 1, 10, 10, 7, 9);
        Screen.tapDialog("Accept");
        instantAnimations();
        Screen.idle(700);
        // After 700 ms the dealer holds one card, so the turn cuts the deal off partway and the
        // new activity must deal the rest.
        assertEquals(1, activity.dealersHand.size());
        activity = rotate("land");
        Screen.idle(5000);
        assertEquals(2, activity.playersHand.size());
        assertEquals(2, activity.dealersHand.size());
        assertEquals("Total: 17", Screen.text(activity, R.id.textViewPlayersTotal));
        assertTrue(shown(activity, R.id.stayButton));
    }

    @Test
    public void eachStepIsResumed() {
        // after a hit
        deal(10, 10, 2, 7, 8);
        // Player 10 and 2 hit the 8 for 20; the dealer's 10 and 7 stand on 17.
        tap("Hit");
        Screen.idle(600);
        MainActivity hit = rotate("land");
        assertEquals(3, hit.playersHand.size());
        assertTrue(shown(hit, R.id.hitButton));
        // Double down stays hidden once a card has been hit, across the turn too.
        assertFalse(shown(hit, R.id.doubleDownButton));
        Screen.tap(hit.getWindow().getDecorView(), "Stay");
        Screen.idle(3000);
        assertEquals("Balance: 110", Screen.text(hit, R.id.balanceTextView));

        // while the dealer draws
        deal(10, 10, 9, 2, 3, 4, 10);
        tap("Stay");
        // The dealer's 10 and 2 are drawing the 3 and the 4 when the phone turns; 19 ties the
        // player's 9 and 10, and the last 10 is not needed.
        Screen.idle(600);
        MainActivity dealer = rotate("land");
        Screen.idle(6000);
        assertEquals("Total: 19", Screen.text(dealer, R.id.textViewDealersTotal));
        assertEquals("Push", Screen.text(dealer, R.id.resultTextView));

        // with the next hand to come
        deal(10, 10, 10, 7);
        tap("Stay");
        Screen.idle(3000);
        // Here the turn comes after settlement; result, balance and the turned hole card must
        // stay, and Next Hand must still deal.
        MainActivity next = rotate("port");
        assertEquals("Player wins", Screen.text(next, R.id.resultTextView));
        assertEquals("Balance: 110", Screen.text(next, R.id.balanceTextView));
        assertEquals(Screen.face(next, next.dealersHand.get(0)), image(next, next.dealersHand.get(0)));
        Screen.tap(next.getWindow().getDecorView(), "Next Hand");
        Screen.idle(3000);
        assertEquals(2, next.playersHand.size());
    }

    @Test
    public void stepPendingAtTheTurnIsFinished() {
        // the double down's card is dealt and waits to be counted
        deal(5, 10, 6, 7, 10);
        instantAnimations();
        tap("Double Down");
        MainActivity doubled = rotate("land");
        Screen.idle(3000);
        assertEquals("Player wins 2x", Screen.text(doubled, R.id.resultTextView));
        // A won double down pays twice the bet of 10: 100 plus 20.
        assertEquals("Balance: 120", Screen.text(doubled, R.id.balanceTextView));

        // the hit card busts
        deal(10, 10, 6, 7, 10);
        tap("Hit");
        MainActivity busted = rotate("port");
        Screen.idle(3000);
        assertEquals("Player busted", Screen.text(busted, R.id.resultTextView));
        assertEquals("Balance: 90", Screen.text(busted, R.id.balanceTextView));
        assertFalse(shown(busted, R.id.hitButton));

        // the deal's last card makes a blackjack
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap("Start");
        // Ace and king give the player blackjack; the dealer has 10 and 7.
        Screen.stack(controller.get(), 1, 1, 10, 13, 7);
        Screen.tapDialog("Accept");
        Screen.idle(1600);
        // By 1600 ms the dealer holds both cards, and the blackjack result is checked only after
        // the turn.
        assertEquals(2, controller.get().dealersHand.size());
        MainActivity blackjack = rotate("land");
        Screen.idle(3000);
        assertEquals("Player Blackjack", Screen.text(blackjack, R.id.resultTextView));
        assertEquals("Balance: 120", Screen.text(blackjack, R.id.balanceTextView));
        assertFalse(shown(blackjack, R.id.hitButton));
    }

    @Test
    public void splitComesBackBeforeAndAfterThePairIsSplit() {
        // A pair of 10s against the dealer's jack and 7, 17; the queen and king are the two hands'
        // second cards.
        deal(10, 11, 10, 7, 12, 13);
        // Two turns in a row, with the Split button checked only after the second.
        rotate("land");
        MainActivity pair = rotate("port");
        assertTrue(shown(pair, R.id.splitButton));
        Screen.tap(pair.getWindow().getDecorView(), "Split");
        Screen.idle(1200);

        // the first hand is played
        MainActivity first = rotate("land");
        // The split hand's label and info must be restored while the first hand is still in play.
        assertTrue(shown(first, R.id.textViewPlayersSplitLabel));
        assertTrue(shown(first, R.id.frameLayoutPlayersSplitInfo));
        assertTrue(shown(first, R.id.stayButton));
        Screen.tap(first.getWindow().getDecorView(), "Stay");
        Screen.idle(1200);

        // the split hand is played
        MainActivity split = rotate("port");
        // Staying on the first hand dealt the split hand its second card; after the turn it holds
        // two cards and its own Stay.
        assertEquals(2, split.playersSplitHand.size());
        assertTrue(shown(split, R.id.staySplitButton));
        assertTrue(shown(split, R.id.frameLayoutPlayersSplitInfo));
        Screen.tap(split.getWindow().getDecorView(), "Stay");
        Screen.idle(3000);
        assertEquals("Player wins 2x", Screen.text(split, R.id.resultTextView));
        // Each hand's 20 beats 17, so the balance rises by two bets.
        assertEquals("Balance: 120", Screen.text(split, R.id.balanceTextView));
    }

    @Test
    public void replacementCardPendingAfterSplitIsDealt() {
        deal(8, 10, 8, 7, 13, 12);
        instantAnimations();
        tap("Split");
        // No idle after Split, so the first hand's replacement card is still pending when the
        // phone turns.
        MainActivity activity = rotate("land");
        Screen.idle(1200);
        assertEquals(2, activity.playersHand.size());
        // The king as the first hand's second card makes 8 plus 10, 18.
        assertEquals(13, activity.playersHand.get(1).getRank());
        assertEquals(Screen.face(activity, activity.playersHand.get(1)), image(activity, activity.playersHand.get(1)));
        assertEquals("Total: 18", Screen.text(activity, R.id.textViewPlayersTotal));
        // The first Stay ends the first hand and gives the split hand its queen for another 18;
        // the second Stay ends the split hand.
        Screen.tap(activity.getWindow().getDecorView(), "Stay");
        Screen.idle(1200);
        Screen.tap(activity.getWindow().getDecorView(), "Stay");
        Screen.idle(3000);
        assertEquals("Player wins 2x", Screen.text(activity, R.id.resultTextView));
        assertEquals("Balance: 120", Screen.text(activity, R.id.balanceTextView));
    }

    @Test
    public void hitPendingInEitherSplitHandIsCounted() {
        // the first hand busts
        deal(8, 10, 8, 7, 6, 13, 10);
        tap("Split");
        Screen.idle(1200);
        instantAnimations();
        tap("Hit");
        MainActivity first = rotate("land");
        Screen.idle(1200);
        assertEquals("Total: 24", Screen.text(first, R.id.textViewPlayersTotal));
        // After the bust play moves to the split hand, whose Stay shows.
        assertFalse(shown(first, R.id.hitButton));
        assertTrue(shown(first, R.id.staySplitButton));

        // the split hand busts
        deal(8, 10, 8, 7, 9, 10, 13);
        tap("Split");
        Screen.idle(1200);
        tap("Stay");
        Screen.idle(1200);
        instantAnimations();
        tap("Hit");
        MainActivity split = rotate("land");
        Screen.idle(3000);
        assertEquals("Total: 28", Screen.text(split, R.id.textViewPlayersSplitTotal));
        assertFalse(shown(split, R.id.hitSplitButton));
        // With both hands done, the hand is settled and Next Hand shows.
        assertTrue(shown(split, R.id.buttonNextHand));

        // the split hand's second card, not yet counted, makes 21
        deal(1, 10, 1, 7, 9, 13);
        tap("Split");
        Screen.idle(1200);
        instantAnimations();
        tap("Stay");
        MainActivity twentyOne = rotate("port");
        Screen.idle(3000);
        assertEquals("Total: 21", Screen.text(twentyOne, R.id.textViewPlayersSplitTotal));
        // 21 ends the split hand with no Hit offered and settles the hand.
        assertFalse(shown(twentyOne, R.id.hitSplitButton));
        assertTrue(shown(twentyOne, R.id.buttonNextHand));
    }

    @Test
    public void splitHandShowsWhileTheDealerDraws() {
        // Two hands of 18 against the dealer's 10 and 2, who draws 3 for 15 and 10 for 25 and
        // busts.
        deal(8, 10, 8, 2, 13, 12, 3, 10);
        tap("Split");
        Screen.idle(1200);
        tap("Stay");
        Screen.idle(1200);
        instantAnimations();
        tap("Stay");
        MainActivity activity = rotate("land");
        // The split hand's views are checked at once, before any idle, while the dealer still
        // draws.
        assertTrue(shown(activity, R.id.textViewPlayersSplitLabel));
        assertTrue(shown(activity, R.id.frameLayoutPlayersSplitInfo));
        Screen.idle(6000);
        assertEquals("Player wins 2x", Screen.text(activity, R.id.resultTextView));
        assertEquals("Balance: 120", Screen.text(activity, R.id.balanceTextView));
    }

    @Test
    public void buryCardWhileTheDealerDrawsAfterSplitOrDoubleDownHoldsTheHand() {
        // split hand: the deck holds only the dealer's next card, the 2
        deal(8, 10, 8, 5, 13, 12, 2);
        tap("Split");
        Screen.idle(1200);
        tap("Stay");
        Screen.idle(1200);
        // With only the 2 left, the dealer's draw for 17 takes the deck's last card and then waits
        // on the bury dialog.
        Screen.leaveTopCard(controller.get());
        tap("Stay");
        MainActivity split = turnAndAcceptBuryCard("land");
        assertEquals("Player wins 2x", Screen.text(split, R.id.resultTextView));

        // doubled hand
        deal(5, 10, 6, 5, 10, 2);
        tap("Double Down");
        Screen.leaveTopCard(controller.get());
        // 600 ms lets the doubled card be counted and the dealer start drawing before the turn.
        Screen.idle(600);
        MainActivity doubled = turnAndAcceptBuryCard("port");
        assertEquals("Player wins 2x", Screen.text(doubled, R.id.resultTextView));
        assertEquals("Balance: 120", Screen.text(doubled, R.id.balanceTextView));
    }

    @Test
    public void buryCardWhileTheDealerDrawsHoldsTheHandTillAccepted() {
        // Player 10 and 6, 16; dealer 10 and 5, 15, who draws the 2 for 17.
        MainActivity before = deal(10, 10, 6, 5, 2);
        // the deck holds only the dealer's next card, the 2
        Screen.leaveTopCard(before);
        Screen.tap(before.getWindow().getDecorView(), "Stay");

        MainActivity activity = turnAndAcceptBuryCard("land");
        // 17 beats 16 once the bury card is accepted, losing the bet of 10.
        assertEquals("Dealer won", Screen.text(activity, R.id.resultTextView));
        assertEquals("Balance: 90", Screen.text(activity, R.id.balanceTextView));
    }

    @Test
    public void handFinishedAfterTheTurnIsRecordedOnce() {
        // A handler on the application context reads back what the table records for the player.
        PlayersTableHandler players = new PlayersTableHandler(RuntimeEnvironment.getApplication());
        int ann = players.addPlayer("ann", "ann@mail.com", "pw1", 10, 100);
        Screen.acceptAndDeal(logIn(ann), 10, 10, 10, 7);
        MainActivity activity = rotate("land");
        Screen.tap(activity.getWindow().getDecorView(), "Stay");
        Screen.idle(3000);
        assertEquals("Balance: 110", Screen.text(activity, R.id.balanceTextView));
        // One hand and one win show the hand settled after the turn is recorded once, with the
        // stored balance at 110.
        assertEquals(1, players.getNumHands(ann));
        assertEquals(1, players.getHandWinTotal(ann));
        assertEquals(110, players.getBalance(ann));

        // the turn comes while the dealer draws
        Screen.stack(activity, 0, 12, 13, 9, 2, 3, 4);
        Screen.tap(activity.getWindow().getDecorView(), "Next Hand");
        Screen.idle(3000);
        instantAnimations();
        Screen.tap(activity.getWindow().getDecorView(), "Stay");
        Screen.idle(600);
        // All four dealer cards are out, and the push is checked only after the turn.
        assertEquals(4, activity.dealersHand.size());
        activity = rotate("port");
        Screen.idle(6000);
        assertEquals("Push", Screen.text(activity, R.id.resultTextView));
        // The push counts a second hand but leaves the stored balance at 110.
        assertEquals(2, players.getNumHands(ann));
        assertEquals(110, players.getBalance(ann));
    }

    @Test
    public void openDialogsComeBackAndCarryPlayOn() {
        // Player 16, dealer 17; the 4 is the only card left.
        MainActivity before = deal(10, 10, 6, 7, 4);
        Card last = Screen.leaveTopCard(before);
        Screen.tap(before.getWindow().getDecorView(), "Hit");

        MainActivity activity = rotate("land");
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice.isShowing());
        // The restored dialog is the last-card choice, known by its text view.
        assertTrue(choice.findViewById(R.id.lastCardChoiceText) != null);
        Screen.tapDialog("Accept");
        assertEquals(3, activity.playersHand.size());
        assertEquals(last.getRank(), activity.playersHand.get(2).getRank());

        // A second turn, now with the bury dialog that follows the last card open.
        activity = rotate("port");
        Dialog bury = ShadowDialog.getLatestDialog();
        assertTrue(bury.isShowing());
        // The bury image shows the deck's top card, the one accepting will bury.
        assertEquals(Screen.face(activity, activity.deck.get(activity.deck.size() - 1)),
                shadowOf(((ImageView) bury.findViewById(R.id.buryCardImage)).getDrawable()).getCreatedFromResId());
        Screen.tapDialog("Accept");
        Screen.idle(600);
        // 46 matches 52 less the five cards on the table and the buried one.
        assertEquals(46, activity.deck.size());
        assertTrue(shown(activity, R.id.stayButton));
        Screen.tap(activity.getWindow().getDecorView(), "Stay");
        Screen.idle(3000);
        assertTrue(shown(activity, R.id.buttonNextHand));
    }
}
