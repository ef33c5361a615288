/*
 * Plays guest hands on MainActivity with decks stacked through Screen, checking table state,
 * results and balances for each rule: bury accept and deny, the face-down hole card, blackjacks,
 * busts, five-card charlie, the dealer drawing to 17 with soft and hard aces, double down, split,
 * next hand and changing the bet. Hands start from a balance of 100 and a bet of 10. The ranks
 * passed to Screen.deal go player, dealer's hole card, player, dealer, then the next draws, so
 * each expected balance follows from the totals they make.
 */
package com.welnovex.hughsblackjack;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 to 9: a guest plays hands on the table. */
@RunWith(RobolectricTestRunner.class)
public class TableTest {
    private static String result(MainActivity activity) {
        return Screen.text(activity, R.id.resultTextView);
    }

    private static String balance(MainActivity activity) {
        return Screen.text(activity, R.id.balanceTextView);
    }

    /**
     * Checks the view's own visibility only; a visible view inside a hidden parent still counts as
     * shown.
     */
    private static boolean shown(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Taps, then advances the clock; the tests pass 600 after one card, 1200 after split steps and
     * 3000 when the dealer plays.
     */
    private static void tap(MainActivity activity, String text, long millis) {
        Screen.tap(activity.getWindow().getDecorView(), text);
        Screen.idle(millis);
    }

    @Test
    public void guestFabSaysOpenAnAccount() {
        MainActivity activity = Screen.launch();
        assertTrue(shown(activity, R.id.startPage));
        activity.findViewById(R.id.fab).performClick();
        // 100 ms lets the snackbar be added to the window; snackbar_text is the text view the
        // material Snackbar lays out.
        Screen.idle(100);
        TextView snackbar = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertEquals("Open an account to track your play", snackbar.getText().toString());
    }

    @Test
    public void acceptBuriesTheTopCardAndDeals() {
        MainActivity activity = Screen.launch();
        Screen.tap(activity.getWindow().getDecorView(), "Start");
        Card buried = activity.deck.get(51);
        Screen.tapDialog("Accept");
        Screen.idle(3000);
        // Accept moves only the buried card to the discard pile; with four cards dealt, 52 less 5
        // leaves 47.
        assertEquals(1, activity.discardPile.size());
        assertTrue(activity.discardPile.contains(buried));
        assertEquals(2, activity.playersHand.size());
        assertEquals(2, activity.dealersHand.size());
        assertEquals(47, activity.deck.size());
    }

    @Test
    public void denyReshufflesAndAsksAgainWithTheNewTopCard() {
        MainActivity activity = Screen.launch();
        Screen.tap(activity.getWindow().getDecorView(), "Start");
        Dialog first = ShadowDialog.getLatestDialog();
        // Deny shows a new dialog rather than updating the old one, and the deck keeps all 52
        // cards.
        Screen.tapDialog("Deny");
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        assertEquals(52, activity.deck.size());
        ImageView image = second.findViewById(R.id.buryCardImage);
        // The new dialog shows whichever card the reshuffle put on top.
        assertEquals(Screen.face(activity, activity.deck.get(51)),
                shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void dealShowsHoleCardFaceDownAndOffersSplitOnAPair() {
        // A pair of 8s, 16, against the dealer's 10 in the hole and 9 up.
        MainActivity activity = Screen.deal(8, 10, 8, 9);
        ImageView hole = activity.findViewById(activity.dealersHand.get(0).getID());
        // R.drawable.b is the card back shown for the hole card.
        assertEquals(R.drawable.b, shadowOf(hole.getDrawable()).getCreatedFromResId());
        ImageView up = activity.findViewById(activity.dealersHand.get(1).getID());
        assertEquals(Screen.face(activity, activity.dealersHand.get(1)),
                shadowOf(up.getDrawable()).getCreatedFromResId());
        assertEquals("Total: 16", Screen.text(activity, R.id.textViewPlayersTotal));
        assertTrue(shown(activity, R.id.hitButton));
        assertTrue(shown(activity, R.id.stayButton));
        assertTrue(shown(activity, R.id.doubleDownButton));
        assertTrue(shown(activity, R.id.splitButton));
    }

    @Test
    public void blackjacksEndTheHand() {
        // Ace and king against 9 and 7: the blackjack pays twice the bet, 100 plus 20.
        MainActivity player = Screen.deal(1, 9, 13, 7);
        assertEquals("Player Blackjack", result(player));
        assertEquals("Balance: 120", balance(player));
        assertFalse(shown(player, R.id.hitButton));

        // Player 10 and 9 lose the bet to the dealer's ace and queen.
        MainActivity dealer = Screen.deal(10, 1, 9, 12);
        assertEquals("Dealer Blackjack", result(dealer));
        assertEquals("Balance: 90", balance(dealer));

        // Ace and queen against jack and ace: both blackjacks push and the balance stays 100.
        MainActivity both = Screen.deal(1, 11, 12, 1);
        assertEquals("Push", result(both));
        assertEquals("Balance: 100", balance(both));
    }

    @Test
    public void hitPastTwentyOneBusts() {
        // 16 hits the 10 for 26, losing the bet before the dealer plays.
        MainActivity activity = Screen.deal(10, 10, 6, 7, 10);
        tap(activity, "Hit", 600);
        assertEquals(3, activity.playersHand.size());
        assertEquals("Player busted", result(activity));
        assertEquals("Balance: 90", balance(activity));
    }

    @Test
    public void fifthCardWithoutBustingIsAFiveCardCharlie() {
        // Player 2 and 2 hit 2, 3 and 3: five cards for 12, paid twice the bet though the dealer's
        // 10 and 7 make 17.
        MainActivity activity = Screen.deal(2, 10, 2, 7, 2, 3, 3);
        tap(activity, "Hit", 600);
        tap(activity, "Hit", 600);
        tap(activity, "Hit", 600);
        assertEquals("Five Card Charlie", result(activity));
        assertEquals("Balance: 120", balance(activity));
    }

    @Test
    public void hitToTwentyOneHandsOverToTheDealer() {
        // 16 hits the 5 for 21, and the dealer plays with no Stay tapped, standing on 17.
        MainActivity activity = Screen.deal(10, 10, 6, 7, 5);
        tap(activity, "Hit", 600);
        assertEquals("Total: 17", Screen.text(activity, R.id.textViewDealersTotal));
        assertEquals("Player wins", result(activity));
        assertEquals("Balance: 110", balance(activity));
    }

    @Test
    public void stayTurnsTheHoleCardAndTheDealerDrawsToSeventeen() {
        // Player 19; the dealer's 10 and 4 draw 2 and 3 for 19 on four cards, a push.
        MainActivity activity = Screen.deal(10, 10, 9, 4, 2, 3);
        tap(activity, "Stay", 3000);
        ImageView hole = activity.findViewById(activity.dealersHand.get(0).getID());
        // After Stay the hole card shows its face.
        assertEquals(Screen.face(activity, activity.dealersHand.get(0)),
                shadowOf(hole.getDrawable()).getCreatedFromResId());
        assertEquals(4, activity.dealersHand.size());
        assertEquals("Total: 19", Screen.text(activity, R.id.textViewDealersTotal));
        assertEquals("Push", result(activity));
        assertEquals("Balance: 100", balance(activity));
    }

    @Test
    public void stayIsSettledWinLoseAndDealerBust() {
        MainActivity win = Screen.deal(10, 10, 10, 7);
        tap(win, "Stay", 3000);
        assertEquals("Player wins", result(win));
        assertEquals("Balance: 110", balance(win));

        // 17 loses to the dealer's 10 and 9.
        MainActivity lose = Screen.deal(10, 10, 7, 9);
        tap(lose, "Stay", 3000);
        assertEquals("Dealer won", result(lose));
        assertEquals("Balance: 90", balance(lose));

        // Player 19; the dealer's 10 and 6 draw the 10 for 26 and bust.
        MainActivity bust = Screen.deal(10, 10, 9, 6, 10);
        tap(bust, "Stay", 3000);
        assertEquals("Player wins", result(bust));
        assertEquals("Balance: 110", balance(bust));
    }

    @Test
    public void acesCountElevenWhenTheyFit() {
        // player ace and 7 is 18; the dealer's ace and 6 is a soft 17 and stands
        MainActivity activity = Screen.deal(1, 1, 7, 6, 10);
        tap(activity, "Stay", 3000);
        // Two dealer cards show the soft 17 stood; the last 10 is not drawn.
        assertEquals(2, activity.dealersHand.size());
        assertEquals("Total: 18", Screen.text(activity, R.id.textViewPlayersTotal));
        assertEquals("Total: 17", Screen.text(activity, R.id.textViewDealersTotal));
        assertEquals("Balance: 110", balance(activity));

        // the dealer's ace and 5 draws; 10 more makes a hard 16, which draws again
        MainActivity hard = Screen.deal(10, 1, 9, 5, 10, 3);
        tap(hard, "Stay", 3000);
        // Ace, 5, 10 and 3 make 19 only with the ace counted as 1.
        assertEquals(4, hard.dealersHand.size());
        assertEquals("Total: 19", Screen.text(hard, R.id.textViewDealersTotal));
        assertEquals("Push", result(hard));
    }

    @Test
    public void doubleDownTakesOneCardAndCountsTwice() {
        // Player 5 and 6 double down on the 10 for 21 against 17, winning twice the bet.
        MainActivity win = Screen.deal(5, 10, 6, 7, 10);
        tap(win, "Double Down", 3000);
        assertEquals(3, win.playersHand.size());
        assertEquals("Player wins 2x", result(win));
        assertEquals("Balance: 120", balance(win));

        // 11 doubles on the 2 for 13, losing twice the bet: 100 less 20.
        MainActivity lose = Screen.deal(5, 10, 6, 7, 2);
        tap(lose, "Double Down", 3000);
        assertEquals("Dealer won 2x", result(lose));
        assertEquals("Balance: 80", balance(lose));
    }

    @Test
    public void splitPlaysBothHandsAndSettlesThemTogether() {
        // A pair of 10s against 17; the queen and king are the hands' second cards.
        MainActivity activity = Screen.deal(10, 11, 10, 7, 12, 13);
        tap(activity, "Split", 1200);
        // Right after the split the split hand holds one card; it gets its second only when the
        // first hand stays.
        assertEquals(1, activity.playersSplitHand.size());
        assertEquals(2, activity.playersHand.size());
        tap(activity, "Stay", 1200);
        assertEquals(2, activity.playersSplitHand.size());
        assertTrue(shown(activity, R.id.hitSplitButton));
        tap(activity, "Stay", 3000);
        // Two hands of 20 each win the bet of 10.
        assertEquals("Player wins 2x", result(activity));
        assertEquals("Balance: 120", balance(activity));
    }

    @Test
    public void splitHandsWinAndLoseOnTheirOwn() {
        // the first hand stays on 18 and wins, the split hand hits to a bust: the two cancel out
        MainActivity activity = Screen.deal(8, 10, 8, 7, 10, 5, 10);
        // The first hand's 8 takes the 10 for 18; the split hand's 8 takes the 5 and hits the 10
        // for 23.
        tap(activity, "Split", 1200);
        tap(activity, "Stay", 1200);
        tap(activity, "Hit", 3000);
        assertEquals("Push", result(activity));
        assertEquals("Balance: 100", balance(activity));
    }

    @Test
    public void nextHandClearsTheTableAndDealsAgain() {
        // Player 12 hits the 8 for 20 and wins against 17.
        MainActivity activity = Screen.deal(10, 10, 2, 7, 8);
        tap(activity, "Hit", 600);
        tap(activity, "Stay", 3000);
        View hitCard = activity.findViewById(activity.playersHand.get(2).getID());
        // The hit card's view has been moved right into its place on the table.
        assertTrue(hitCard.getTranslationX() > 0);
        // No idle, so the table is checked before the new deal runs.
        tap(activity, "Next Hand", 0);
        // Six discards: the buried card, the player's three and the dealer's two.
        assertEquals(6, activity.discardPile.size());
        assertEquals("playing", result(activity));
        assertFalse(shown(activity, R.id.buttonNextHand));
        assertFalse(shown(activity, R.id.textViewPlayersTotal));
        Screen.idle(3000);
        // The old hit card's view has its translation cleared back to 0.
        assertEquals(0f, hitCard.getTranslationX(), 0f);
        assertEquals(0f, hitCard.getTranslationY(), 0f);
        assertEquals(2, activity.playersHand.size());
        assertEquals(2, activity.dealersHand.size());
        // 47 less the hit card and four new cards leaves 42, with no bury before this hand.
        assertEquals(42, activity.deck.size());
        View second = activity.findViewById(activity.playersHand.get(1).getID());
        // The new hand's second card sits one card spacing right of the first card's position.
        assertEquals(activity.playerCardX1 + activity.cardSpacing, second.getTranslationX(), 0f);
    }

    /** Opens Change Bet and turns its wheel to {@code value}, as a swipe does. */
    private static NumberPicker turnBetWheel(MainActivity activity, int value) {
        tap(activity, "Change Bet", 100);
        NumberPicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.betNumberPicker);
        // setValueInternal with true fires the picker's listener as a user's swipe would.
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
        return picker;
    }

    @Test
    public void changeBetPaysTheNextHandWithTheNewBet() {
        MainActivity activity = Screen.deal(10, 10, 10, 7);
        tap(activity, "Stay", 3000);
        NumberPicker picker = turnBetWheel(activity, 25);
        assertEquals(0, picker.getMinValue());
        assertEquals(50, picker.getMaxValue());
        Screen.tapDialog("Done");
        assertEquals("Bet: 25", Screen.text(activity, R.id.betTextView));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Skip 0, as the next hand has no bury card: queen and jack, 20, against king and 7.
        Screen.stack(activity, 0, 12, 13, 11, 7);
        tap(activity, "Next Hand", 3000);
        tap(activity, "Stay", 3000);
        // The win pays the new bet: 110 plus 25.
        assertEquals("Balance: 135", balance(activity));

        // Cancel leaves the bet as it was, though the wheel was turned
        turnBetWheel(activity, 40);
        Screen.tapDialog("Cancel");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Bet: 25", Screen.text(activity, R.id.betTextView));
        Screen.stack(activity, 0, 12, 13, 11, 7);
        tap(activity, "Next Hand", 3000);
        tap(activity, "Stay", 3000);
        // The bet of 25 still holds: 135 plus 25.
        assertEquals("Balance: 160", balance(activity));
    }
}
