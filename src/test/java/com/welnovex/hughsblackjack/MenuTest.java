/*
 * Robolectric tests of the options menu: the statistics item's toast and the language dialog,
 * which stores a "lang" preference and restarts the table with the current bet, balance and player
 * number. Later tests set "lang" first and check that a fresh start, the dealt totals and the
 * dealer's draws all come up in that language. The default locale is saved before each test and
 * restored after it.
 */
package com.welnovex.hughsblackjack;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private Locale locale;

    @Before
    public void saveLocale() {
        // Saved so restoreLocale can undo the locale change a test leaves behind.
        locale = Locale.getDefault();
    }

    /** onCreate sets the default locale from "lang"; put it back for the other tests. */
    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static SharedPreferences prefs() {
        // The preferences the app reads "lang" from; the tests rely on it using this file.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.welnovex.hughsblackjack", Context.MODE_PRIVATE);
    }

    @Test
    public void statisticsItemExplainsTheWinPercentages() {
        MainActivity activity = Screen.launch();

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_statistics));

        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.contains("Hands won percentage"));
        assertTrue(toast, toast.contains("how many hands you won"));
        assertTrue(toast, toast.contains("Bets won percentage"));
        assertTrue(toast, toast.contains("how many chips you won"));
    }

    @Test
    public void languageDialogEspanolStoresLangAndRestartsInSpanish() {
        MainActivity activity = Screen.launch();
        // The unusual bet of 7 proves the restart carries the current bet, not a default.
        activity.bet = 7;

        shadowOf(activity).clickMenuItem(R.id.action_language);
        Screen.tapDialog("Español");

        assertEquals("Changing to Spanish", ShadowToast.getTextOfLatestToast());
        assertEquals("es", prefs().getString("lang", null));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(7, intent.getIntExtra("bet", 0));
        assertEquals(100, intent.getIntExtra("balance", 0));
        // -1 is the player number a guest table carries.
        assertEquals(-1, intent.getIntExtra("player_number", 0));
        // The old table finishes as the restarted one starts.
        assertTrue(activity.isFinishing());

        // The new table reads the stored "es" while it is built, so its texts are Spanish.
        MainActivity spanish = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View root = spanish.getWindow().getDecorView();
        assertEquals("Jugador: mano", Screen.text(root, R.id.textViewPlayersLabel));
        assertNotNull(Screen.button(root, "Empezar"));
    }

    @Test
    public void storedLanguageSurvivesAFreshStart() {
        // commit writes at once, so the value is stored before the activity reads it.
        prefs().edit().putString("lang", "tl").commit();

        MainActivity activity = Screen.launch();

        View root = activity.getWindow().getDecorView();
        assertEquals("Manlalaro: Kamay", Screen.text(root, R.id.textViewPlayersLabel));
        assertNotNull(Screen.button(root, "Simulan"));
    }

    @Test
    public void tagalogTotalsAfterTheDealAndTheDealersDrawsAreInTagalog() {
        prefs().edit().putString("lang", "tl").commit();
        MainActivity activity = Screen.launch();
        View root = activity.getWindow().getDecorView();
        Screen.tap(root, "Simulan");
        // Dealt in turn, the player's 10 and 2 make 12 and the dealer's 2 and 3 make 5.
        Screen.stack(activity, 1, 10, 2, 2, 3, 2, 10);
        Screen.tapDialog("Tanggapin");
        Screen.idle(3000);
        assertEquals("Kabuuan: 12", Screen.text(root, R.id.textViewPlayersTotal));

        Screen.tap(root, "Tama Na");
        // The dealer draws 2 and 10 to reach 17 with four cards; 5000 ms covers both draws.
        Screen.idle(5000);
        assertEquals(4, activity.dealersHand.size());
        assertEquals("Kabuuan: 17", Screen.text(root, R.id.textViewDealersTotal));
    }
}
