package com.welnovex.hughsblackjack;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

/**
 * single activity for the blackjack table. Each hand is held twice: as a list of Card objects for
 * play, and as parallel rank, suit and ID integer lists that can go into a Bundle.
 */
public class MainActivity extends AppCompatActivity {

    // shared preferences
    private SharedPreferences settings;
    /**
     * the editor is taken once here and kept for the whole life of the activity.
     */
    private SharedPreferences.Editor editor;

    // the deck and the different sets of cards
    ArrayList<Card> deck = new ArrayList<Card>();
    /**
     * index i of the rank, suit and ID lists describes the same card, so the three lists must
     * always have the same length. The restore path below replaces these lists with the ones read
     * from the bundle.
     */
    ArrayList<Integer> deckRank = new ArrayList<Integer>();
    ArrayList<Integer> deckSuit = new ArrayList<Integer>();
    ArrayList<Integer> deckID = new ArrayList<Integer>();

    /**
     * discard pile lists follow the same parallel-index rule as the deck.
     */
    ArrayList<Card> discardPile = new ArrayList<Card>();
    ArrayList<Integer> discardPileRank = new ArrayList<Integer>();
    ArrayList<Integer> discardPileSuit = new ArrayList<Integer>();
    ArrayList<Integer> discardPileID = new ArrayList<Integer>();

    /**
     * dealer's hand lists follow the same parallel-index rule.
     */
    ArrayList<Card> dealersHand = new ArrayList<Card>();
    ArrayList<Integer> dealersHandRank = new ArrayList<Integer>();
    ArrayList<Integer> dealersHandSuit = new ArrayList<Integer>();
    ArrayList<Integer> dealersHandID = new ArrayList<Integer>();

    /**
     * player's hand lists follow the same parallel-index rule.
     */
    ArrayList<Card> playersHand = new ArrayList<Card>();
    ArrayList<Integer> playersHandRank = new ArrayList<Integer>();
    ArrayList<Integer> playersHandSuit = new ArrayList<Integer>();
    ArrayList<Integer> playersHandID = new ArrayList<Integer>();

    /**
     * split hand lists follow the same parallel-index rule. They are used only after the player
     * splits pairs.
     */
    ArrayList<Card> playersSplitHand = new ArrayList<Card>();
    ArrayList<Integer> playersSplitHandRank = new ArrayList<Integer>();
    ArrayList<Integer> playersSplitHandSuit = new ArrayList<Integer>();
    ArrayList<Integer> playersSplitHandID = new ArrayList<Integer>();

    String username;                // name shown in reports
    int mPlayerNumber;              // key to row in player table (>0 if logged in)
    /**
     * the starting bet of 10 is also the first value shown in the bet picker.
     */
    int bet = 10;
    int balance = 100;              // player's balance in play
    String resultString;            // result of hand
    String balanceString = "";
    Card topCard;                   // the top card of the deck
    Card buryCard;                  // the bury card

    // card-choice alert dialog
    String lastCardChoiceReturnTo;  // label to return to after card choice alert dialog closes

    // deck-check alert
    String deckCheckReturnTo;
    int cardID;

    int nextCardNum = 0;                // index of next card in deck to deal

    boolean doubleDownFlag = false;     // true if player made a double down wager
    boolean splitFlag = false;          // true if player split pairs

    boolean firstHandDoneFlag = false;  // true if first hand is done when player splits pairs

    // flags for restoring the state when rotating or pressing home button
    boolean startPageRestoreFlag = true;
    /**
     * each restore flag is read back from the bundle under a key equal to its field name, so
     * renaming a field means renaming its key too.
     */
    boolean p1RestoreFlag = false;
    boolean d1RestoreFlag = false;
    boolean p2RestoreFlag = false;
    boolean splitOptionRestoreFlag = false;
    boolean initialHitRestoreFlag = false;
    boolean hitRestoreFlag = false;
    boolean doubleDownRestoreFlag = false;
    boolean doubleDownEvaluateRestoreFlag = false;
    boolean splitHandRestoreFlag = false;
    boolean splitHitRestoreFlag = false;
    boolean dealerRestoreFlag = false;
    boolean nextHandRestoreFlag = false;
    boolean alertDialogCardChoiceFlag = false;
    boolean alertDialogBuryCardRestoreFlag = false;

    // animation durations
    int dealingAnimationDuration = 500;
    int resettingAnimationDuration = 50;

    /**
     * when this comes back true from saved state, a logged-in player's record is marked with the
     * developer mode marker.
     */
    boolean developerModeFlag = false;
    String snackBarText = "";

    // the players table
    PlayersTableHandler playersTable = new PlayersTableHandler(this);

    // flag to check if currently restoring state
    boolean restoringStateFlag = false;

    boolean justLoggedInFlag = false;   // true if just logged in

    /**
     * there are three ways in: a fresh start with account extras from the launching intent, a
     * fresh start as a guest, or a rebuild from saved state after rotation or the home button. The
     * locale must be applied before the layout is inflated, and the deck and hands must be rebuilt
     * before the delayed restore task runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // call superclass's onCreate
        super.onCreate(savedInstanceState);

        // get the SharedPreferences object
        settings = getSharedPreferences("com.welnovex.hughsblackjack", MODE_PRIVATE);
        // this file name must stay the same, or the saved "lang" and other settings are no longer
        // found.
        editor = settings.edit();

        // get last language that user was in and set language to it
        String lastLanguage = settings.getString("lang", "en");
        // "lang" falls back to "en" on first run, so a new install starts in English.
        Locale myLocale = new Locale(lastLanguage);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        // this comes after the locale update so the inflated views and later getString calls
        // resolve in the chosen language.
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // show player stat view
        final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // the listener reads the snackBarText field when it is clicked, so later assignments to it
        // take effect without registering a new listener.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // make a snackbar
                Snackbar snackbar = Snackbar.make(view, snackBarText, Snackbar.LENGTH_LONG)
                        .setAction("Action", null);
                snackbar.show();

                // change font size of snackbar depending on language
                // get a reference to the snackbar text view
                View snackbarView = snackbar.getView();
                TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);

                // change font size of snackbar
                String language = Locale.getDefault().getLanguage();
                // Locale.getDefault() reflects the locale set from "lang" above. Languages other
                // than en, es and tl get the smallest text size.
                switch (language) {
                    case "en" :
                        textView.setTextSize(24);
                        textView.setMaxLines(4);    // default is 2, need more lines
                        break;
                    case "es" :
                        textView.setTextSize(22);
                        textView.setMaxLines(4);
                        break;
                    case "tl" :
                        textView.setTextSize(20);
                        textView.setMaxLines(4);
                        break;
                    default :
                        textView.setTextSize(14);
                        textView.setMaxLines(4);
                        break;
                };
            }
        });

        // this default stays only for guests. Logged-in and restored players get their stats text
        // below.
        snackBarText = this.getString(R.string.open_an_account_to_track_your_play);

        // get a reference to the deck heading
        TextView textViewDeck = (TextView) findViewById(R.id.textViewDeck);
        // get a reference to the "Dealer's Hand" heading
        TextView textViewDealersLabel =
                (TextView) findViewById(R.id.textViewDealersLabel);

        // get the current language
        String language = Locale.getDefault().getLanguage();

        // get a reference to the hit and change bet buttons
        Button hitButton = (Button) findViewById(R.id.hitButton);
        Button hitSplitButton = (Button) findViewById(R.id.hitSplitButton);
        Button changeBetButton = (Button) findViewById(R.id.changeBetButton);

        // get the layout parameters for the hit, hit split and change bet buttons
        FrameLayout.LayoutParams paramsHitButton =
                (FrameLayout.LayoutParams) hitButton.getLayoutParams();
        // these casts hold only while the buttons sit directly in a FrameLayout. In any other
        // parent they throw ClassCastException.
        FrameLayout.LayoutParams paramsHitSplitButton =
                (FrameLayout.LayoutParams) hitSplitButton.getLayoutParams();
        FrameLayout.LayoutParams paramsChangeBetButton =
                (FrameLayout.LayoutParams) changeBetButton.getLayoutParams();

        // change heading sizes and button positions depending on language
        switch (language) {
            // setMargins takes pixels, and the negative top margin pulls the button up over the
            // space above it.
            case "en" :
                // change hit button position if language is English for better design
                paramsHitButton.setMargins
                        (55,-40,0,0);
                hitButton.setLayoutParams(paramsHitButton);
                paramsHitSplitButton.setMargins
                        (55,-20,0,0);
                hitSplitButton.setLayoutParams(paramsHitSplitButton);
                break;
            case "es" :
                // change the text size of the headings so can see whole text
                textViewDeck.setTextSize(16);
                textViewDealersLabel.setTextSize(16);
                // change hit button position for better design
                paramsHitButton.setMargins
                        (40,-40,0,0);
                hitButton.setLayoutParams(paramsHitButton);
                paramsHitSplitButton.setMargins
                        (40,-20,0,0);
                hitSplitButton.setLayoutParams(paramsHitSplitButton);
                // change change bet button position for better design
                paramsChangeBetButton.setMargins
                        (80,-40,0,0);
                changeBetButton.setLayoutParams(paramsChangeBetButton);
                break;
            // in tl only the change bet button is moved. The hit buttons keep their layout
            // margins.
            case "tl" :
                textViewDeck.setTextSize(18);
                textViewDealersLabel.setTextSize(20);
                // get a reference to the "Welcome" text view and make it larger
                TextView textViewWelcome =
                        (TextView) findViewById(R.id.textViewWelcome);
                textViewWelcome.setTextSize(25);
                // in portrait, also make the "To" text view larger
                if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT) {
                    // textViewTo is resized only in portrait orientation.
                    TextView textViewTo =
                            (TextView) findViewById(R.id.textViewTo);
                    textViewTo.setTextSize(24);
                }
                // change change bet button position for better design
                paramsChangeBetButton.setMargins
                        (60,-40,0,0);
                changeBetButton.setLayoutParams(paramsChangeBetButton);
                break;
            default :
                // for any other language, the layout sizes and margins are left as they are. This
                // toast is the only effect.
                Toast.makeText(this, "Language not en, es or tl", Toast.LENGTH_SHORT).show();
                break;
        }

        // hide the controls, and show a start page
        // get a reference to the start page
        FrameLayout startPage = (FrameLayout) findViewById(R.id.startPage);
        // the start page is shown and the game controls are hidden by default. The logged-in and
        // restore branches below hide the start page again.
        startPage.setVisibility(View.VISIBLE);
        LinearLayout controls = (LinearLayout) findViewById(R.id.controls);
        controls.setVisibility(View.GONE);
        LinearLayout controls2 = (LinearLayout) findViewById(R.id.controls2);
        controls2.setVisibility(View.GONE);
        FrameLayout showDeck1 = (FrameLayout) findViewById(R.id.showDeck1);
        showDeck1.setVisibility(View.GONE);
        FrameLayout showDeck2 = (FrameLayout) findViewById(R.id.showDeck2);
        showDeck2.setVisibility(View.GONE);
        FrameLayout showDeck3 = (FrameLayout) findViewById(R.id.showDeck3);
        showDeck3.setVisibility(View.GONE);
        FrameLayout showDeck4 = (FrameLayout) findViewById(R.id.showDeck4);
        showDeck4.setVisibility(View.GONE);


        // hide the animation controls, and the "Play Again" button
        // get a reference to the deal animation controls caption
        TextView dealAnimationControlsTextView =
                (TextView) findViewById(R.id.dealAnimationControlsTextView);
        dealAnimationControlsTextView.setVisibility(View.INVISIBLE);
        // get a reference to the deal animation controls
        LinearLayout dealAnimationDurationControls =
                (LinearLayout) findViewById(R.id.dealAnimationDurationControls);
        dealAnimationDurationControls.setVisibility(View.INVISIBLE);
        // get a reference to the reset animation controls caption
        TextView resetAnimationControlsTextView =
                (TextView) findViewById(R.id.resetAnimationDurationControlsTextView);
        resetAnimationControlsTextView.setVisibility(View.INVISIBLE);
        // get a reference to the reset animation controls
        LinearLayout resetAnimationDurationControls =
                (LinearLayout) findViewById(R.id.resetAnimationDurationControls);
        resetAnimationDurationControls.setVisibility(View.INVISIBLE);
        Button playAgain = (Button) findViewById(R.id.buttonPlayAgain);
        playAgain.setVisibility(View.GONE);
        // disable developer controls
        developerModeFlag = false;
        // get a reference to the bet TextView control
        final TextView textViewBet = (TextView) findViewById(R.id.textViewBet);
        // get a reference to numberPicker and set the range, min is zero
        NumberPicker np = (NumberPicker) findViewById(R.id.numberPicker);
        // the bet range is 0 to 50, so a zero bet can be chosen.
        np.setMinValue(0);
        np.setMaxValue(50);
        np.setValue(bet);
        // with wrapping off, scrolling past 50 stops at 50 instead of jumping back to 0.
        np.setWrapSelectorWheel(false);
        // Include a listener to be notified of value changes
        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            // this fires on every step of the wheel, so bet always matches the value shown.
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // set the bet
                bet = newVal;
                // display the changed bet as a string obtained from a string resource
                String betString = getString(R.string.bet) + bet;
                // only the textViewBet caption changes here. The in-play betTextView is set
                // elsewhere.
                textViewBet.setText(betString);
            }
        });

        // a null bundle means a fresh start rather than a rebuild after rotation or the home
        // button.
        if (savedInstanceState == null) {

            // test to see if account is open

            // get intent extras and see if account is open
            Bundle extras = getIntent().getExtras();
            // extras can be present while player_number is not positive. That case takes the guest
            // path below.
            if (extras != null) {

                // indeed got some extras

                // hide the log in, open account and log out buttons
                Button logInButton = (Button) findViewById(R.id.logInButton);
                // these buttons are hidden whenever there are extras at all, including in the
                // guest case.
                logInButton.setVisibility(View.GONE);
                TextView openAccountButton = (TextView) findViewById(R.id.openAccountButton);
                openAccountButton.setVisibility(View.GONE);
                Button logOutButton = (Button) findViewById(R.id.logOutButton);
                logOutButton.setVisibility(View.GONE);

                // unpackage them and restore play bet, balance and player number

                bet = extras.getInt("bet");
                balance = extras.getInt("balance");
                // Bundle.getInt returns 0 for a missing key, and 0 fails the > 0 check, so it
                // means no account.
                mPlayerNumber = extras.getInt("player_number");

                // set the username for the reports and hide the start page
                if (mPlayerNumber > 0) {

                    // get the username from the players table
                    username = playersTable.getUsername(mPlayerNumber);

                    // make the Snackbar text for the stat view
                    StringBuilder result = new StringBuilder();

                    // if the player has completed a game, then show stats else just show welcome
                    if (playersTable.getHandWinTotal(mPlayerNumber) +
                            playersTable.getHandLooseTotal(mPlayerNumber) > 0) {

                        // get developer mode marker and create string for status display
                        String statsStatus = playersTable.getDeveloperModeMarker(mPlayerNumber);
                        String dirtyStatusString = "";
                        // any marker other than "0" or "1" leaves the status blank.
                        if (statsStatus.equals("0")) {
                            // clean record
                            dirtyStatusString = "";
                        } else if (statsStatus.equals("1")) {
                            // dirty record
                            dirtyStatusString = getString(R.string.cheater);
                        }

                        // get statistics to display

                        // number of hands the player has played
                        int numberOfHands = playersTable.getNumHands(mPlayerNumber);

                        // percentage of hands the player has won
                        int handWinPercentage = 100 * playersTable.getHandWinTotal(mPlayerNumber) /
                                (playersTable.getHandWinTotal(mPlayerNumber) +
                                        playersTable.getHandLooseTotal(mPlayerNumber));

                        // percentage of bets the player has won
                        int betWinPercentage = 100 * playersTable.getBetWinTotal(mPlayerNumber) /
                                (playersTable.getBetWinTotal(mPlayerNumber) -
                                        playersTable.getBetLooseTotal(mPlayerNumber));

                        // make the snackbar text
                        result = result.append(" ");
                        // handWinPercentage truncates, so 2 wins and 1 loss give 200 / 3 = 66. Its
                        // divisor is never 0 here, because this branch requires wins plus losses >
                        // 0.
                        result = result.append(getString(R.string.hi));
                        result = result.append(" ");
                        result = result.append(username);
                        result = result.append("      ");
                        result = result.append(dirtyStatusString);
                        result = result.append(System.getProperty("line.separator"));
                        result = result.append("         ");
                        result = result.append(getString(R.string.hands));
                        result = result.append(": ");
                        result = result.append(numberOfHands);
                        result = result.append(System.getProperty("line.separator"));
                        result = result.append("         ");
                        result = result.append(getString(R.string.hands_won));
                        result = result.append("  ");
                        result = result.append(handWinPercentage);
                        result = result.append(getString(R.string.percent));
                        result = result.append(System.getProperty("line.separator"));
                        result = result.append("         ");
                        result = result.append(getString(R.string.bets_won));
                        result = result.append("  ");
                        result = result.append(betWinPercentage);
                        result = result.append(getString(R.string.percent));
                    } else {
                        result = result.append(getString(R.string.hi));
                        result = result.append("  ");
                        result = result.append(username);
                        result = result.append(System.getProperty("line.separator"));
                        result = result.append(getString(R.string.stats_not_available_yet));
                    }

                    // the listener reads this field at click time, so the stats appear on the next
                    // tap.
                    snackBarText = result.toString();

                    // combine the player's name with the "'s Hand" string resource
                    TextView textViewPlayersLabel = (TextView) findViewById(R.id.textViewPlayersLabel);
                    String sHandString = username + getString(R.string.s_hand);
                    textViewPlayersLabel.setText(sHandString);

                    // show the current bet and balance
                    // get a remote reference to the TextView object that shows the bet and balance
                    TextView textViewBet2 = (TextView) findViewById(R.id.betTextView);
                    // make entire string using string resource
                    String betString = getString(R.string.bet) + bet;
                    textViewBet2.setText(betString);
                    TextView textViewBalance = (TextView) findViewById(R.id.balanceTextView);
                    String balanceString = getString(R.string.balance) + balance;
                    textViewBalance.setText(balanceString);

                    // hide start page and indicate that it's not restore
                    startPageRestoreFlag = false;

                    // set the flag indicating just logged in
                    justLoggedInFlag = true;

                    // hide the start page
                    startPage.setVisibility(View.GONE);

                    // make a complete deck
                    for (int i = 1; i <= 13; ++i) {
                        // ranks 1 to 13 times suits 1 to 4 gives 52 cards. Before the shuffle, a
                        // card sits at index (rank-1)*4 + (suit-1); for example, rank 2 suit 3 is
                        // at index 6.
                        for (int j = 1; j <= 4; ++j) {
                            // add the card of this rank and suit
                            deck.add(new Card(i, j));
                        }
                    }

                    // shuffle the deck
                    shuffle();

                    // the deck-check label is set before buryCard() runs, so it already holds this
                    // value during that call.
                    deckCheckReturnTo = "deckCheckOnCreateContinue";
                    buryCard();
                } else {

                    // simulate not account is open

                    username = getString(R.string.player);   // set name to just "player"

                    // -1 marks a guest. Every check here uses > 0, so 0 and -1 are treated alike.
                    mPlayerNumber = -1;

                    // only the balance is reset. Any bet read from the extras is kept.
                    balance = 100;

                    // show the start page
                    startPageRestoreFlag = true;

                    // this sets startPageRestoreFlag, so a rotation now brings back only the start
                    // page.
                    startPage.setVisibility(View.VISIBLE);

                    // make the TextView for the player's hand display the player's name
                    TextView textViewPlayersLabel = (TextView) findViewById(R.id.textViewPlayersLabel);
                    String playersLabel = username + getString(R.string.s_hand);
                    textViewPlayersLabel.setText(playersLabel);
                }
            } else {

                // nope, got no extras, so account isn't open

                // set the user name to "Player" and get it from the string resource

                username = getString(R.string.player);

                // the same guest marker as the extras path. Any value of 0 or less means no
                // account.
                mPlayerNumber = -1;

                // a guest always starts with a balance of 100.
                balance = 100;

                // show the start page
                startPageRestoreFlag = true;

                startPage.setVisibility(View.VISIBLE);

                // make the TextView for the player's hand display the player's name
                TextView textViewPlayersLabel = (TextView) findViewById(R.id.textViewPlayersLabel);
                String usernameText = username + getString(R.string.s_hand);
                textViewPlayersLabel.setText(usernameText);
            }
        } else {

            // restoring state
            restoringStateFlag = true;

            // get startPageRestoreFlag, true if the state was saved while the start page was shown
            startPageRestoreFlag = savedInstanceState.getBoolean("startPageRestoreFlag");

            // if restoring the start page, then nothing else needs to be restored
            if (startPageRestoreFlag) {
                // restoring start page
                restoringStateFlag = false;
            } else {

                // hide the start page
                startPage.setVisibility(View.GONE);

                // get bet from instance state and populate the bet slot, now uses string with
                // string resource
                bet = savedInstanceState.getInt("bet");
                // no default is given for bet, so a bundle without it yields a bet of 0.
                TextView betSpot = (TextView) findViewById(R.id.betTextView);
                String betString = getString(R.string.bet) + bet;
                betSpot.setText(betString);

                // get balance and populate the balance slot
                balance = savedInstanceState.getInt("balance", 100);
                // unlike bet, balance falls back to 100 when the key is missing.
                TextView balanceSpot = (TextView) findViewById(R.id.balanceTextView);
                balanceString = getString(R.string.balance) + balance;
                balanceSpot.setText(balanceString);

                // get player number user name and developer mode marker
                // and set username (if player previously logged in)
                mPlayerNumber = savedInstanceState.getInt("player_number");
                // a missing key reads as 0, which fails this check and restores the player as a
                // guest.
                if (mPlayerNumber > 0) {

                    // player has account loaded,

                    // remove open account button
                    TextView openAccountButton = (TextView) findViewById(R.id.openAccountButton);
                    // only the open account button is hidden here. The log in and log out buttons
                    // keep their layout visibility.
                    openAccountButton.setVisibility(View.GONE);

                    // get the username from the players table
                    username = playersTable.getUsername(mPlayerNumber);

                    // make the snackbar text
                    StringBuilder result = new StringBuilder();

                    // if the player has completed a game, then show stats else just show welcome
                    if (playersTable.getHandWinTotal(mPlayerNumber) +
                            playersTable.getHandLooseTotal(mPlayerNumber) > 0) {

                        // get developer mode marker and create string for status display
                        String statsStatus = playersTable.getDeveloperModeMarker(mPlayerNumber);
                        String dirtyStatusString = "";
                        if (statsStatus.equals("0")) {
                            // clean record
                            dirtyStatusString = "";
                        } else if (statsStatus.equals("1")) {
                            // dirty record
                            dirtyStatusString = getString(R.string.cheater);
                        }

                        // get statistics to display

                        // number of hands the player has played
                        int numberOfHands = playersTable.getNumHands(mPlayerNumber);

                        // percentage of hands the player has won
                        int handWinPercentage =
                                100 * playersTable.getHandWinTotal(mPlayerNumber) /
                                        (playersTable.getHandWinTotal(mPlayerNumber) +
                                                playersTable.getHandLooseTotal(mPlayerNumber));

                        // percentage of bets the player has won
                        int betWinPercentage = 100 * playersTable.getBetWinTotal(mPlayerNumber) /
                                (playersTable.getBetWinTotal(mPlayerNumber) -
                                        playersTable.getBetLooseTotal(mPlayerNumber));

                        // make the snackbar text
                        result = result.append(" ");
                        // the same layout as the fresh-login stats text, with the same truncating
                        // percentages. For example, 3 wins and 1 loss show 75.
                        result = result.append(getString(R.string.hi));
                        result = result.append(" ");
                        result = result.append(username);
                        result = result.append("      ");
                        result = result.append(dirtyStatusString);
                        result = result.append(System.getProperty("line.separator"));
                        result = result.append("         ");
                        result = result.append(getString(R.string.hands));
                        result = result.append(": ");
                        result = result.append(numberOfHands);
                        result = result.append(System.getProperty("line.separator"));
                        result = result.append("         ");
                        result = result.append(getString(R.string.hands_won));
                        result = result.append("  ");
                        result = result.append(handWinPercentage);
                        result = result.append(getString(R.string.percent));
                        result = result.append(System.getProperty("line.separator"));
                        result = result.append("         ");
                        result = result.append(getString(R.string.bets_won));
                        result = result.append("  ");
                        result = result.append(betWinPercentage);
                        result = result.append(getString(R.string.percent));
                    } else {
                        result = result.append(getString(R.string.hi));
                        result = result.append("  ");
                        result = result.append(username);
                        result = result.append(System.getProperty("line.separator"));
                        result = result.append(getString(R.string.stats_not_available_yet));
                    }

                    // set the snackbar text
                    snackBarText = result.toString();

                } else {
                    // no account loaded
                    username = getString(R.string.player);
                }

                // set the player's hand heading
                TextView textViewPlayersLabel =
                        (TextView) findViewById(R.id.textViewPlayersLabel);
                // the heading is rebuilt on every restore, because the username may have just come
                // from the players table.
                String playersLabelString = username + getString(R.string.s_hand);
                textViewPlayersLabel.setText(playersLabelString);

                // get animation durations and set durations
                dealingAnimationDuration = savedInstanceState.getInt("dealingAnimationDuration");
                // no default is given for either duration, so a missing key yields 0.
                resettingAnimationDuration =
                        savedInstanceState.getInt("resettingAnimationDuration");

                // get result string and show it in the result view
                resultString = savedInstanceState.getString("resultString");
                TextView resultText = (TextView) findViewById(R.id.resultTextView);
                // the result text is shown as it was saved, without being worked out again.
                resultText.setText(resultString);

                // get index of next card to deal
                nextCardNum = savedInstanceState.getInt("nextCardNum");

                // get cardID of the card at index nextCardNum - 1
                cardID = getCardID(nextCardNum - 1);

                // set flags

                // get doubleDownFlag state
                doubleDownFlag = savedInstanceState.getBoolean("doubleDownFlag");

                // get splitFlag state
                splitFlag = savedInstanceState.getBoolean("splitFlag");

                // get firstHandFlag state
                firstHandDoneFlag = savedInstanceState.getBoolean("firstHandDoneFlag");

                // set flag indicating whether just logged in
                justLoggedInFlag = savedInstanceState.getBoolean("justLoggedInFlag");

                // start restoring the game

                // get d1RestoreFlag state
                d1RestoreFlag = savedInstanceState.getBoolean("d1RestoreFlag");

                // get p1RestoreFlag state
                p1RestoreFlag = savedInstanceState.getBoolean("p1RestoreFlag");

                // get p2RestoreFlag state
                p2RestoreFlag = savedInstanceState.getBoolean("p2RestoreFlag");

                // get splitOptionRestoreFlag state
                splitOptionRestoreFlag = savedInstanceState.getBoolean("splitOptionRestoreFlag");

                // get initialHitRestoreFlag state
                initialHitRestoreFlag = savedInstanceState.getBoolean("initialHitRestoreFlag");

                // get hitRestoreFlag state
                hitRestoreFlag = savedInstanceState.getBoolean("hitRestoreFlag");

                // get doubleDownRestoreFlag state
                doubleDownRestoreFlag = savedInstanceState.getBoolean("doubleDownRestoreFlag");

                // get doubleDownEvaluateRestoreFlag state
                doubleDownEvaluateRestoreFlag =
                        savedInstanceState.getBoolean("doubleDownEvaluateRestoreFlag");

                // get splitHandRestoreFlag state
                splitHandRestoreFlag = savedInstanceState.getBoolean("splitHandRestoreFlag");

                // get splitHitRestoreFlag state
                splitHitRestoreFlag = savedInstanceState.getBoolean("splitHitRestoreFlag");

                // get dealerRestoreFlag
                dealerRestoreFlag = savedInstanceState.getBoolean("dealerRestoreFlag");

                // get nextHandRestoreFlag state
                nextHandRestoreFlag = savedInstanceState.getBoolean("nextHandRestoreFlag");

                // get alertDialogCardChoiceFlag state
                alertDialogCardChoiceFlag =
                        savedInstanceState.getBoolean("alertDialogCardChoiceFlag");

                // get alertDialogBuryCardRestoreFlag state
                alertDialogBuryCardRestoreFlag =
                        savedInstanceState.getBoolean("alertDialogBuryCardRestoreFlag");

                // get developer mode
                developerModeFlag = savedInstanceState.getBoolean("developerModeFlag");

                // if developer mode is on, then mark the players record as dirty
                if (developerModeFlag) {
                    // only a player with a table row can be marked. Guests are skipped.
                    if (mPlayerNumber > 0) {
                        playersTable.setDeveloperModeMarker(mPlayerNumber);
                    }
                }

                // show the production mode button if in developer mode, otherwise leave off
                if (developerModeFlag) {
                    // this button is never hidden here. When developer mode is off, it keeps its
                    // layout visibility.
                    Button productionMode = (Button) findViewById(R.id.buttonProductionMode);
                    productionMode.setVisibility(View.VISIBLE);
                }

                // get the label to return to after processing a card choice
                lastCardChoiceReturnTo = savedInstanceState.getString("lastCardChoiceReturnTo");

                // get the label to return to after processing a deck check
                deckCheckReturnTo = savedInstanceState.getString("deckCheckReturnTo");

                // get the deck
                deckRank = savedInstanceState.getIntegerArrayList("deckRank");
                // the three deck lists must be restored together, because the rebuild below
                // indexes all of them with the same i.
                deckSuit = savedInstanceState.getIntegerArrayList("deckSuit");
                deckID = savedInstanceState.getIntegerArrayList("deckID");
                // the deck field starts empty, so this loop only appends. Running it twice would
                // duplicate every card.
                for (int i = 0; i < deckRank.size(); i++) {
                    deck.add(new Card(deckRank.get(i),deckSuit.get(i),deckID.get(i)));
                }

                // show the deck
                showDeck();

                // get the top card
                if (deck.size() > 0) {
                    // the last element is the top of the deck. An empty deck leaves topCard null.
                    topCard = deck.get(deck.size() - 1);
                }

                // get the discard pile
                discardPileRank = savedInstanceState.getIntegerArrayList("discardPileRank");
                discardPileSuit = savedInstanceState.getIntegerArrayList("discardPileSuit");
                discardPileID = savedInstanceState.getIntegerArrayList("discardPileID");
                // the discard pile may be absent from the bundle. In that case it stays empty.
                if (discardPileRank != null){
                    for (int i = 0; i < discardPileRank.size(); i++) {
                        discardPile.add(new Card(discardPileRank.get(i),
                                discardPileSuit.get(i),discardPileID.get(i)));
                    }
                }

                // get the dealer's hand
                dealersHandRank = savedInstanceState.getIntegerArrayList("dealersHandRank");
                dealersHandSuit = savedInstanceState.getIntegerArrayList("dealersHandSuit");
                dealersHandID = savedInstanceState.getIntegerArrayList("dealersHandID");
                // the dealer's hand is rebuilt with the same rule that all three lists have equal
                // length.
                for (int i = 0; i < dealersHandRank.size(); i++) {
                    dealersHand.add(new Card(dealersHandRank.get(i),
                            dealersHandSuit.get(i),dealersHandID.get(i)));
                }

                // get the player's hand
                playersHandRank = savedInstanceState.getIntegerArrayList("playersHandRank");
                playersHandSuit = savedInstanceState.getIntegerArrayList("playersHandSuit");
                playersHandID = savedInstanceState.getIntegerArrayList("playersHandID");
                // the player's hand is rebuilt the same way.
                for (int i = 0; i < playersHandRank.size(); i++) {
                    playersHand.add(new Card(playersHandRank.get(i),
                            playersHandSuit.get(i),playersHandID.get(i)));
                }

                // get the split hand
                playersSplitHandRank = savedInstanceState.getIntegerArrayList("playersSplitHandRank");
                playersSplitHandSuit = savedInstanceState.getIntegerArrayList("playersSplitHandSuit");
                playersSplitHandID = savedInstanceState.getIntegerArrayList("playersSplitHandID");
                // the split hand is rebuilt the same way. It is empty unless the player split
                // pairs.
                for (int i = 0; i < playersSplitHandRank.size(); i++) {
                    playersSplitHand.add(new Card(playersSplitHandRank.get(i),
                            playersSplitHandSuit.get(i),playersSplitHandID.get(i)));
                }

                // set up a handler to delay 5 milliseconds and then go ahead and restore hand
                Handler handlerDelayRestore = new Handler();
                // Handler() binds to the thread creating it, here the main thread, so
                // taskDelayRestore runs after onCreate returns. Everything it uses (the hands, the
                // flags and the return labels) must be set above this line.
                handlerDelayRestore.postDelayed(taskDelayRestore, 5);
            }
        }
    }
}
