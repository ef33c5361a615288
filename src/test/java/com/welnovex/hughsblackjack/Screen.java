package com.welnovex.hughsblackjack;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** Finds and taps the real views of a screen or dialog the way a person would. */
final class Screen {
    private Screen() {
    }

    /** The shown Button whose text is {@code text}, searched from {@code root}. */
    static Button button(View root, String text) {
        if (root instanceof Button && ((Button) root).getText().toString().equals(text)
                && root.isShown()) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = button(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void tap(View root, String text) {
        Button button = button(root, text);
        assertNotNull("no shown button " + text, button);
        button.performClick();
    }

    /** Taps a button of the dialog shown last. */
    static void tapDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().getDecorView(), text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The drawable of a card's face, named as the drawables are: as, c2s .. c9h, ts, js, qs, ks. */
    static int face(Context context, Card card) {
        String[] ranks = {"a", "c2", "c3", "c4", "c5", "c6", "c7", "c8", "c9", "t", "j", "q", "k"};
        String name = ranks[card.getRank() - 1] + "sdch".charAt(card.getSuit() - 1);
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** MainActivity as the launcher starts it, with no extras. */
    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Taps Start, orders the deck under the buried card so the deal draws these ranks in turn
     * (player, dealer's hole card, player, dealer, then the next draws), accepts the bury card
     * and lets the deal run.
     */
    static MainActivity deal(int... ranks) {
        MainActivity activity = launch();
        tap(activity.getWindow().getDecorView(), "Start");
        return acceptAndDeal(activity, ranks);
    }

    /**
     * With the bury-card dialog open, orders the deck under the buried card so the deal draws
     * these ranks, accepts the bury card and lets the deal run.
     */
    static MainActivity acceptAndDeal(MainActivity activity, int... ranks) {
        stack(activity, 1, ranks);
        tapDialog("Accept");
        idle(3000);
        return activity;
    }

    /** Orders the deck so that, {@code skip} cards below the top, the next draws are these ranks. */
    static void stack(MainActivity activity, int skip, int... ranks) {
        ArrayList<Card> deck = activity.deck;
        for (int i = 0; i < ranks.length; i++) {
            int position = deck.size() - 1 - skip - i;
            for (int j = position; j >= 0; j--) {
                if (deck.get(j).getRank() == ranks[i]) {
                    Collections.swap(deck, j, position);
                    break;
                }
            }
            assertEquals(ranks[i], deck.get(position).getRank());
        }
    }

    /** Moves every card but the top one to the discard pile, so the next draw takes the last. */
    static Card leaveTopCard(MainActivity activity) {
        Card top = activity.deck.remove(activity.deck.size() - 1);
        activity.discardPile.addAll(activity.deck);
        activity.deck.clear();
        activity.deck.add(top);
        return top;
    }

    /** Runs the posted steps and animations due within {@code millis}. */
    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
