/*
 * Launches MainActivity as the launcher would and checks the start page, the player's label and
 * the bet picker's range of 0 to 50 with 10 picked, then taps Start and checks the dialog shows
 * the card it would bury.
 */
package com.welnovex.hughsblackjack;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherStartShowsStartPageAndStartBuriesTheTopCard() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.startPage).getVisibility());
        assertEquals("Player's Hand", Screen.text(root, R.id.textViewPlayersLabel));
        NumberPicker picker = activity.findViewById(R.id.numberPicker);
        assertEquals(0, picker.getMinValue());
        assertEquals(50, picker.getMaxValue());
        assertEquals(10, picker.getValue());

        Screen.tap(root, "Start");

        // Start only shows the top card; all 52 stay in the deck until the dialog is answered.
        assertEquals(52, activity.deck.size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Index 51, the list's end, is the top card.
        Card top = activity.deck.get(51);
        ImageView image = dialog.findViewById(R.id.buryCardImage);
        assertEquals(Screen.face(activity, top), shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
