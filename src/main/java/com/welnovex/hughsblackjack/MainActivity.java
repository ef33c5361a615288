package com.welnovex.hughsblackjack;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Activity that holds the whole game's state: deck, discard pile, dealer, player and split hands,
 * bet and balance. The table is rebuilt from that state by a chain of delayed runnables: dealer,
 * then player, then split hand, then layout.
 */
public class MainActivity extends AppCompatActivity {
    private static final String APP_SHARED_PREFS = "com.welnovex.hughsblackjack";
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    String username;
    int mPlayerNumber;
    Dialog dialogChangeBet;
    Dialog dialogLastCard;
    String deckCheckReturnTo;
    String lastCardChoiceReturnTo;

    // The lists that make up the deck of cards
    ArrayList<Card> deck = new ArrayList<Card>();
    ArrayList<Integer> deckRank = new ArrayList<Integer>();
    ArrayList<Integer> deckSuit = new ArrayList<Integer>();
    ArrayList<Integer> deckID = new ArrayList<Integer>();

    // The lists that hold the discards and the dealer's and player's hands respectively
    ArrayList<Card> discardPile = new ArrayList<Card>();
    ArrayList<Integer> discardPileRank = new ArrayList<Integer>();
    ArrayList<Integer> discardPileSuit = new ArrayList<Integer>();
    ArrayList<Integer> discardPileID = new ArrayList<Integer>();
    ArrayList<Card> dealersHand = new ArrayList<Card>();
    ArrayList<Integer> dealersHandRank = new ArrayList<Integer>();
    ArrayList<Integer> dealersHandSuit = new ArrayList<Integer>();
    ArrayList<Integer> dealersHandID = new ArrayList<Integer>();
    ArrayList<Card> playersHand = new ArrayList<Card>();
    ArrayList<Integer> playersHandRank = new ArrayList<Integer>();
    ArrayList<Integer> playersHandSuit = new ArrayList<Integer>();
    ArrayList<Integer> playersHandID = new ArrayList<Integer>();
    ArrayList<Card> playersSplitHand = new ArrayList<Card>();
    ArrayList<Integer> playersSplitHandRank = new ArrayList<Integer>();
    ArrayList<Integer> playersSplitHandSuit = new ArrayList<Integer>();
    ArrayList<Integer> playersSplitHandID = new ArrayList<Integer>();

    // Other Needed Variables
    Card topCard; // Card drawn from the top of the deck
    int cardID;
    String newCard; // 'rank,suit' string passed to getResourceID(newCard)
    int cardResourceID;
    ImageView card;
    int indexTopOfDeck;
    int dealersTopCardIndex;
    boolean playerAceFlag = false;
    boolean playerSplitAceFlag = false;
    boolean dealerAceFlag = false;
    int playerTotal = 0;
    int playerSplitTotal = 0;
    int dealerTotal = 0;
    int bet = 10;
    int balance = 100;
    String playerTotalString = "";
    String playerSplitTotalString = "";
    String dealerTotalString = "";
    String balanceString = "";

    // Card placement variables
    int nextCardNum = 0;
    int cardSpacing;

    // Hand layout positions and the ids of each card's ImageView
    int handWidth;
    int dealerCardX1;
    int playerCardX1;
    float playerOffsetY = 0;
    float splitOffsetY = 0;
    int cardP1ID;
    int cardP2ID;
    int cardP3ID;
    int cardP4ID;
    int cardP5ID;
    int cardS1ID;
    int cardS2ID;
    int cardS3ID;
    int cardS4ID;
    int cardS5ID;
    int cardD1ID;
    int cardD2ID;
    int cardD3ID;
    int cardD4ID;
    int cardD5ID;
    int cardD6ID;
    int cardD7ID;
    int cardD8ID;
    int cardD9ID;
    int cardD10ID;
    int cardDealer10ID;
    int cardDealer3ID;
    int cardDealer4ID;
    int cardDealer5ID;
    int cardDealer6ID;
    int cardDealer7ID;
    int cardDealer8ID;
    int cardDealer9ID;

    ImageView cardSpot;
    int cardSpotResourceID;

    // Double down and split state
    boolean doubleDownFlag = false;
    boolean splitFlag = false;
    boolean firstHandDoneFlag = false;
    boolean discard10Flag = false;
    Dialog dialogBuryCard;
    Card buryCard;
    String buryNewCard;
    int dealersFirstCardID;

    // Now for showing and hiding the split hand
    FrameLayout splitInfo;
    View splitLabel;
    View splitTotal;

    // Developer Mode Method
    TextView totalString;
    boolean developerModeFlag = false;

    // Restoring State Method and various flags
    boolean startPageRestoreFlag = true;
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
    boolean resolveHandRestoreFlag = true;
    ScrollView mScrollView;
    int dealingAnimationDuration = 500;
    int resettingAnimationDuration = 50;
    int cardImageID;
    String resultString;

    // Dealing with multiple clicks in rapid succession to get them bundled into one single intended click
    int startOfClickInterval = 0;
    int clickCount = 1;

    // Snackbar code
    String snackBarText = "";

    PlayersTableHandler playersTable = new PlayersTableHandler(this);
    boolean restoringStateFlag = false;
    boolean justLoggedInFlag = false;
    boolean justLoggedInDealFlag = false;

    /**
     * Computes hand positions from measured views, so it must run after layout. Before layout,
     * getTop and getWidth return 0 and every position would come out wrong.
     */
    Runnable taskDelayRestore = new Runnable() {
        public void run() {
            //Set playerOffsetY and splitOffsetY immediately
            FrameLayout playerFrame = (FrameLayout) findViewById(R.id.frameLayoutPlayersInfo);
            playerOffsetY = playerFrame.getTop() - 30;
            splitInfo = (FrameLayout) findViewById(R.id.frameLayoutPlayersSplitInfo);
            // splitInfo's top is read before it is set to GONE. A GONE view is dropped from
            // layout, so reading it afterwards would not give its on-screen top.
            splitOffsetY = splitInfo.getTop() - 50;
            splitInfo.setVisibility(View.GONE);
            splitLabel = findViewById(R.id.textViewPlayersSplitLabel);
            splitLabel.setVisibility(View.GONE);
            splitTotal = findViewById(R.id.textViewPlayersSplitTotal);
            splitTotal.setVisibility(View.GONE);

            handWidth = playerFrame.getWidth();
            // In landscape the dealer and player sides sit next to each other. The player's first
            // card is placed in the right half, hence 3 * handWidth / 2.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                LinearLayout startPage = (LinearLayout) findViewById(R.id.startPageLinearLayout);
                LinearLayout dealerSide = (LinearLayout) findViewById(R.id.dealerSide);
                LinearLayout playerSide = (LinearLayout) findViewById(R.id.playerSide);
                TextView dealersLabel = (TextView) findViewById(R.id.textViewRule4);
                String text4 = "" + dealerSide.getWidth();
                dealersLabel.setText(text4);
                TextView playersLabel = (TextView) findViewById(R.id.textViewRule5);
                playersLabel.setText("Why Not?");
                // Widens the start page to span both sides.
                startPage.getLayoutParams().width = dealerSide.getWidth() + playerSide.getWidth();
                startPage.requestLayout();
                // Very small configuration
                if (handWidth < 500) {
                    cardSpacing = 18;
                    dealerCardX1 = (handWidth / 2) - 50 - (5 * cardSpacing);
                    // Worked example for the tablet band with handWidth 600 and spacing 22:
                    // dealerCardX1 = 300 - 40 - 110 = 150 and playerCardX1 = 900 - 136 - 154 =
                    // 610.
                    playerCardX1 = (3 * handWidth / 2) - 112 - (7 * cardSpacing);
                    // Subtracting (0 - cardSpacing) adds cardSpacing, so this moves the player's
                    // hand down by 18.
                    playerOffsetY -= 0 - cardSpacing;
                    splitOffsetY += 22;
                    ScrollView scrollJump = (ScrollView) findViewById(R.id.scrollView);
                    // On the narrowest landscape layout the page scrolls right so the player's
                    // side is in view.
                    scrollJump.pageScroll(View.FOCUS_RIGHT);
                }
                // Tablets configuration
                else if (handWidth < 800) {
                    cardSpacing = 22;
                    dealerCardX1 = (handWidth / 2) - 40 - (5 * cardSpacing);
                    playerCardX1 = (3 * handWidth / 2) - 136 - (7 * cardSpacing);
                    // (8 - 22) is negative, so this adds 14 to playerOffsetY rather than
                    // subtracting.
                    playerOffsetY -= 8 - cardSpacing;
                    splitOffsetY += 10;
                }
                // Small Phone configuration
                else if (handWidth < 1100) {
                    cardSpacing = 30;
                    dealerCardX1 = (handWidth / 2) - 115 - (5 * cardSpacing);
                    playerCardX1 = (3 * handWidth / 2) - 215 - (7 * cardSpacing);
                    // (45 - 30) is positive, so this subtracts 15.
                    playerOffsetY -= 45 - cardSpacing;
                    splitOffsetY -= 10;
                }
                // Big Phone configuration
                else {
                    cardSpacing = 45;
                    dealerCardX1 = (handWidth / 2) - 240 - (5 * cardSpacing);
                    playerCardX1 = (3 * handWidth / 2) - 260 - (7 * cardSpacing);
                    playerOffsetY -= 60 - cardSpacing;
                    splitOffsetY -= 30;
                }
            }
            else {
                // Very small configuration
                if (handWidth < 500) {
                    dealerCardX1 = (handWidth / 2) - 50;
                    playerCardX1 = (handWidth / 2) - 130;
                    cardSpacing = 18;
                    splitOffsetY += 10;
                }
                // Tablets configuration
                else if (handWidth < 800) {
                    dealerCardX1 = (handWidth / 2) - 90;
                    playerCardX1 = (handWidth / 2) - 130;
                    cardSpacing = 22;
                    playerOffsetY -= 10;
                }
                // Small Phone configuration
                else if (handWidth < 1100) {
                    dealerCardX1 = (handWidth / 2) - 175;
                    playerCardX1 = (handWidth / 2) - 245;
                    cardSpacing = 30;
                    playerOffsetY -= 30;
                    splitOffsetY -= 8;
                }
                // Big Phone configuration
                else {
                    dealerCardX1 = (handWidth / 2) - 240;
                    playerCardX1 = (handWidth / 2) - 260;
                    cardSpacing = 45;
                    playerOffsetY -= 60;
                    splitOffsetY -= 20;
                }
            }
            //Restore dealersHand
            for (int i = 0; i < dealersHand.size(); i++) {
                try {
                    // The sleep staggers the cards one by one. It blocks the thread running this
                    // task for 21 ms per card.
                    Thread.sleep(21);
                } catch (InterruptedException localInterruptedException) {}
                // The image lookup key is the card's rank and suit joined as "rank,suit".
                newCard = dealersHand.get(i).getRank() + "," + dealersHand.get(i).getSuit();
                cardImageID = getResourceID(newCard);
                // Each Card's ID must be the id of an ImageView in this layout. Otherwise
                // findViewById gives null and setImageResource throws.
                card = findViewById(dealersHand.get(i).getID());
                card.setImageResource(cardImageID);
                // Only the first 10 dealer cards are animated back into place. Cards past index 9
                // get their image but no animation.
                switch (i) {
                    case 0:
                        animateRebuiltD1();
                        break;
                    case 1:
                        animateRebuiltD2();
                        break;
                    case 2:
                        animateRebuiltD3();
                        break;
                    case 3:
                        animateRebuiltD4();
                        break;
                    case 4:
                        animateRebuiltD5();
                        break;
                    case 5:
                        animateRebuiltD6();
                        break;
                    case 6:
                        animateRebuiltD7();
                        break;
                    case 7:
                        animateRebuiltD8();
                        break;
                    case 8:
                        animateRebuiltD9();
                        break;
                    case 9:
                        animateRebuiltD10();
                        break;
                }
            }
            Handler handlerDelayRestorePlayersHand = new Handler();
            // The player's hand waits 25 ms per dealer card, e.g. 4 cards gives 100 ms, so it
            // starts after the dealer's cards are laid out. With an empty dealer hand it is posted
            // with no delay.
            handlerDelayRestorePlayersHand.postDelayed(taskDelayRestorePlayersHand, dealersHand.size() * 25);
        }
    };

    /**
     * Rebuilds the player's main hand. Only indices 0 to 4 are animated, so a sixth card or later
     * gets its image but stays where it was.
     */
    Runnable taskDelayRestorePlayersHand = new Runnable() {
        public void run() {
            //Restore playersHand
            for (int i = 0; i < playersHand.size(); i++) {
                try {
                    Thread.sleep(21);
                } catch (InterruptedException localInterruptedException) {}
                newCard = playersHand.get(i).getRank() + "," + playersHand.get(i).getSuit();
                cardImageID = getResourceID(newCard);
                card = findViewById(playersHand.get(i).getID());
                card.setImageResource(cardImageID);
                switch (i) {
                    case 0:
                        animateRebuiltP1();
                        break;
                    case 1:
                        animateRebuiltP2();
                        break;
                    case 2:
                        animateRebuiltP3();
                        break;
                    case 3:
                        animateRebuiltP4();
                        break;
                    case 4:
                        animateRebuiltP5();
                        break;
                }
            }
            Handler handlerDelayRestorePlayersSplitHand = new Handler();
            // The split hand is chained after the player's hand, with a delay of 25 ms per player
            // card.
            handlerDelayRestorePlayersSplitHand.postDelayed(taskDelayRestorePlayersSplitHand, playersHand.size() * 25);
        }
    };

    /**
     * Rebuilds the split hand. When no split was made the list is empty, nothing is drawn, and the
     * layout step is posted with zero delay. Only the first 5 split cards are animated.
     */
    Runnable taskDelayRestorePlayersSplitHand = new Runnable() {
        public void run() {
            for (int i = 0; i < playersSplitHand.size(); i++) {
                try {
                    Thread.sleep(21);
                } catch (InterruptedException localInterruptedException) {}
                newCard = playersSplitHand.get(i).getRank() + "," + playersSplitHand.get(i).getSuit();
                cardImageID = getResourceID(newCard);
                card = findViewById(playersSplitHand.get(i).getID());
                card.setImageResource(cardImageID);
                switch (i) {
                    case 0:
                        animateRebuiltS1();
                        break;
                    case 1:
                        animateRebuiltS2();
                        break;
                    case 2:
                        animateRebuiltS3();
                        break;
                    case 3:
                        animateRebuiltS4();
                        break;
                    case 4:
                        animateRebuiltS5();
                        break;
                }
            }
            Handler handlerDelayRestoreLayout = new Handler();
            // Last link of the chain. It runs once all three hands have been restored.
            handlerDelayRestoreLayout.postDelayed(taskDelayRestoreLayout, playersSplitHand.size() * 25);
        }
    };
}
