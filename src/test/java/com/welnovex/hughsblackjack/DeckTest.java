/*
 * Robolectric tests of the deck running out: the dialog that offers the last card, the refill from
 * the discard pile, card descriptions, and that refills never lose or double a card. lastCardLeft
 * rigs a dealt table so one known card is all that remains; the tests then tap Hit and answer the
 * dialogs, checking deck and discard sizes along the way. The last test plays many hands through
 * the buttons and dialogs until the deck has been refilled twice, then counts all 52 cards across
 * every pile and hand.
 */
package com.welnovex.hughsblackjack;

import android.app.Dialog;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: the deck running out and the last-card choice. */
@RunWith(RobolectricTestRunner.class)
public class DeckTest {
    /** Deals 10 and 6 against the dealer's 10 (hole) and 7, leaving only a 4 of hearts in the deck. */
    private static MainActivity lastCardLeft() {
        // Dealt in turn, the player holds 10 and 6 for 16 and the dealer 10 and 7.
        MainActivity activity = Screen.deal(10, 10, 6, 7);
        // Every undealt card goes to the discard pile, so the refill has all the others to draw
        // on.
        activity.discardPile.addAll(activity.deck);
        activity.deck.clear();
        Card last = null;
        for (Card card : activity.discardPile) {
            // Suit 4 is hearts, as the card descriptions below show, so this picks the four of
            // hearts the image check expects.
            if (card.getRank() == 4 && card.getSuit() == 4) {
                last = card;
            }
        }
        // Moved back on its own, so the deck holds exactly that one card.
        activity.discardPile.remove(last);
        activity.deck.add(last);
        return activity;
    }

    private static String choiceText() {
        // The text is read from the latest dialog's own window, since it isn't part of the
        // activity's views.
        return Screen.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.lastCardChoiceText);
    }

    @Test
    public void lastCardIsOfferedAndAcceptingItRefillsTheDeck() {
        MainActivity activity = lastCardLeft();
        Screen.tap(activity.getWindow().getDecorView(), "Hit");
        // Hitting with one card left opens a choice dialog showing that card and both hands.
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice.isShowing());
        ImageView image = choice.findViewById(R.id.lastCardImage);
        assertEquals(R.drawable.c4h, shadowOf(image.getDrawable()).getCreatedFromResId());
        String text = choiceText();
        assertTrue(text, text.startsWith("Dealer: "));
        assertTrue(text, text.contains("7 of "));
        assertTrue(text, text.contains("You: "));
        assertTrue(text, text.contains("10 of ") && text.contains("6 of "));

        Screen.tapDialog("Accept");
        // The accepted 4 joins the hand: 10 + 6 + 4 = 20, the total checked below.
        assertEquals(4, activity.playersHand.get(2).getRank());
        Dialog bury = ShadowDialog.getLatestDialog();
        assertTrue(bury.isShowing());
        // The five cards in play stay out of the refill, so the other 47 come back and another
        // bury card dialog follows.
        assertEquals(47, activity.deck.size());
        Screen.tapDialog("Accept");
        Screen.idle(600);
        // Accepting that bury card takes one more, leaving 46.
        assertEquals(46, activity.deck.size());
        assertEquals("Total: 20", Screen.text(activity, R.id.textViewPlayersTotal));
        // 20 is under 21, so the hand goes on and Stay stays enabled.
        assertTrue(activity.findViewById(R.id.stayButton).isEnabled());
    }

    @Test
    public void denyingTheLastCardBuriesAndDealsAFreshOne() {
        MainActivity activity = lastCardLeft();
        Screen.tap(activity.getWindow().getDecorView(), "Hit");
        Screen.tapDialog("Deny");
        // Denying refills with the 48 cards not in the two hands, the denied 4 among them, and
        // empties the discard pile.
        assertEquals(48, activity.deck.size());
        assertEquals(0, activity.discardPile.size());
        // Index 47 is the top, which the bury takes; the card under it is the one dealt.
        Card buried = activity.deck.get(47);
        Card fresh = activity.deck.get(46);
        Screen.tapDialog("Accept");
        Screen.idle(600);
        assertTrue(activity.discardPile.contains(buried));
        assertSame(fresh, activity.playersHand.get(2));
        assertEquals(46, activity.deck.size());
    }

    @Test
    public void cardsAreDescribedByRankAndSuit() {
        MainActivity activity = Screen.launch();
        // The ace's description starts with one space and the others with two.
        assertEquals(" Ace of Spades", activity.getCardDescription(1, 1));
        assertEquals("  10 of Hearts", activity.getCardDescription(10, 4));
        assertEquals("  Queen of Diamonds", activity.getCardDescription(12, 2));
        assertEquals("  2 of Clubs", activity.getCardDescription(2, 3));
    }

    @Test
    public void everyCardStaysOnceWhileTheDeckIsRefilledTwice() {
        MainActivity activity = Screen.deal();
        // Short animations let each 150 ms idle below carry the game to its next step.
        activity.dealingAnimationDuration = 100;
        activity.resettingAnimationDuration = 10;
        int refills = 0;
        int lastSize = activity.deck.size();
        // The 2000-step cap makes a stuck table fail the refill count instead of looping without
        // end.
        for (int step = 0; step < 2000 && refills < 2; step++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Any showing dialog, a bury card or a last-card choice, is accepted.
            if (dialog != null && dialog.isShowing()) {
                Screen.tapDialog("Accept");
            } else if (Screen.button(activity.getWindow().getDecorView(), "Next Hand") != null) {
                Screen.tap(activity.getWindow().getDecorView(), "Next Hand");
            } else if (Screen.button(activity.getWindow().getDecorView(), "Hit") != null
                    && activity.findViewById(R.id.hitButton).isEnabled() && activity.playersHand.size() < 3) {
                Screen.tap(activity.getWindow().getDecorView(), "Hit");
            } else if (Screen.button(activity.getWindow().getDecorView(), "Stay") != null
                    && activity.findViewById(R.id.stayButton).isEnabled()) {
                Screen.tap(activity.getWindow().getDecorView(), "Stay");
            }
            Screen.idle(150);
            // Draws only shrink the deck, so any growth between two steps counts as one refill.
            if (activity.deck.size() > lastSize) {
                refills++;
            }
            lastSize = activity.deck.size();
        }
        assertEquals(2, refills);
        List<Card> all = new ArrayList<>();
        all.addAll(activity.deck);
        all.addAll(activity.discardPile);
        all.addAll(activity.dealersHand);
        all.addAll(activity.playersHand);
        all.addAll(activity.playersSplitHand);
        Set<Integer> seen = new HashSet<>();
        for (Card card : all) {
            assertTrue("twice: " + card.getRank() + "," + card.getSuit(),
                    seen.add(card.getRank() * 10 + card.getSuit()));
        }
        // 52 keys with no repeat means every card of the deck is present exactly once.
        assertEquals(52, seen.size());
        assertFalse(activity.deck.isEmpty());
    }
}
