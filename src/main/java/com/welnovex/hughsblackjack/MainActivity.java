package com.welnovex.hughsblackjack;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {
    private static final String APP_SHARED_PREFS = "com.welnovex.hughsblackjack";
    /**
     * Preferences file that keeps the chosen language under the key "lang"; onCreate reads it
     * before inflating the layout, and restartInLanguage writes it through the editor below.
     */
    private SharedPreferences settings;
    /**
     * Created once in onCreate and reused by restartInLanguage, which commits the new language
     * before starting a fresh activity.
     */
    private SharedPreferences.Editor editor;
    /**
     * Name shown in the player's hand heading and the snackbar greeting; it comes from the players
     * table for a logged-in player, and from the player string resource otherwise.
     */
    String username;
    /**
     * Row number of the logged-in player in the players table. Values above 0 mean an account is
     * loaded and -1 is set when there is none; each stats read or write in this class checks
     * mPlayerNumber > 0 first.
     */
    int mPlayerNumber;
    /**
     * Bet picker dialog, created by changeBet and read or closed by betPickerDone and
     * betPickerCanceled, so those must not run before changeBet.
     */
    Dialog dialogChangeBet;
    /**
     * Dialog shown by playerLastCardChoice when exactly one card is left; acceptCard and denyCard
     * dismiss it from their View forms.
     */
    Dialog dialogLastCard;
    /**
     * Name of the ...Continue method that deckCheck calls when the deck still has cards, or that
     * acceptBuryCard calls after a refill. It is saved across rotations, so a new label must be
     * added to the switches in both deckCheck and acceptBuryCard.
     */
    String deckCheckReturnTo;
    /**
     * Which draw asked for the top card ("firstCard", "hitCard" and so on); playerLastCardChoice,
     * acceptCard and deckCheckDenyCardContinue switch on it to call the matching ...Continue
     * method.
     */
    String lastCardChoiceReturnTo;

    // The lists that make up the deck of cards
    ArrayList<Card> deck = new ArrayList<Card>();
    /**
     * deckRank, deckSuit and deckID serve only the Bundle: onSaveInstanceState clears and refills
     * them from deck, and onCreate reads them back to rebuild deck, so they are not kept in step
     * with deck during play.
     */
    ArrayList<Integer> deckRank = new ArrayList<Integer>();
    ArrayList<Integer> deckSuit = new ArrayList<Integer>();
    ArrayList<Integer> deckID = new ArrayList<Integer>();

    // The lists that hold the discards and the dealer's and player's hands respectively
    ArrayList<Card> discardPile = new ArrayList<Card>();
    /**
     * The discard lists are replaced by whatever onCreate reads from the Bundle, which is null
     * when the save left them out; this is why onSaveInstanceState checks discardPileRank for null
     * before clearing it.
     */
    ArrayList<Integer> discardPileRank = new ArrayList<Integer>();
    ArrayList<Integer> discardPileSuit = new ArrayList<Integer>();
    ArrayList<Integer> discardPileID = new ArrayList<Integer>();
    /**
     * The dealer's card at index 0 is the face-down one; dealersTurn, the result methods and
     * developerMode turn it up by the view ID stored in that Card.
     */
    ArrayList<Card> dealersHand = new ArrayList<Card>();
    ArrayList<Integer> dealersHandRank = new ArrayList<Integer>();
    ArrayList<Integer> dealersHandSuit = new ArrayList<Integer>();
    ArrayList<Integer> dealersHandID = new ArrayList<Integer>();
    /**
     * Cards of the first (or only) player hand, each holding the view ID of the ImageView that
     * shows it; at most five, matching the animateP1 to animateP5 slots.
     */
    ArrayList<Card> playersHand = new ArrayList<Card>();
    ArrayList<Integer> playersHandRank = new ArrayList<Integer>();
    ArrayList<Integer> playersHandSuit = new ArrayList<Integer>();
    ArrayList<Integer> playersHandID = new ArrayList<Integer>();
    /**
     * Second hand created by split, which moves the player's second card here; at most five cards,
     * matching the animateS1 to animateS5 slots.
     */
    ArrayList<Card> playersSplitHand = new ArrayList<Card>();
    ArrayList<Integer> playersSplitHandRank = new ArrayList<Integer>();
    ArrayList<Integer> playersSplitHandSuit = new ArrayList<Integer>();
    ArrayList<Integer> playersSplitHandID = new ArrayList<Integer>();

    // Other Needed Variables
    Card topCard; // Card drawn from the top of the deck
    /**
     * View ID of the ImageView for the card being dealt, taken from getCardID(nextCardNum). The
     * half-turn runnables such as taskP1 read it after a delay, so it must not change before they
     * run.
     */
    int cardID;
    String newCard; // 'rank,suit' string passed to getResourceID(newCard)
    /**
     * Face drawable of the deck card being painted; showDeck sets and uses it.
     */
    int cardResourceID;
    /**
     * Last card view touched by a dealing step; onSaveInstanceState only writes the discard lists
     * once this has been set.
     */
    ImageView card;
    /**
     * Index of the deck's top card when the dealer draws, i.e. deck.size() - 1 at that moment.
     */
    int indexTopOfDeck;
    /**
     * Set in nextHand to the dealer's last index before the hand is cleared; it scales the delays
     * of the player and split card returns so they start after the dealer's cards.
     */
    int dealersTopCardIndex;
    /**
     * Set when the player's first hand holds an ace. Totals count aces as 1, then add 10 when the
     * flag is set and the total is under 12; e.g. ace and 6 count 7, shown as 17 once the 10 is
     * added. nextHand clears it.
     */
    boolean playerAceFlag = false;
    /**
     * The same ace marker for the split hand, read by taskDisplaySplitTotal and splitStay and
     * cleared in nextHand.
     */
    boolean playerSplitAceFlag = false;
    /**
     * The dealer's ace marker; the dealer adds 10 only when the hard total is 7 to 11. nextHand
     * clears it.
     */
    boolean dealerAceFlag = false;
    /**
     * First hand total as last counted; the per-card counts treat aces as 1 and the ace rule may
     * add 10 afterwards.
     */
    int playerTotal = 0;
    int playerSplitTotal = 0;
    int dealerTotal = 0;
    /**
     * Chips staked per hand; the start page picker and the change-bet dialog set it from 0 to 50.
     */
    int bet = 10;
    /**
     * Chip balance; the result methods add or subtract multiples of bet, and nextHandButtonSetUp
     * compares it with the stored balance to record a win or loss.
     */
    int balance = 100;
    String playerTotalString = "";
    String playerSplitTotalString = "";
    String dealerTotalString = "";
    String balanceString = "";

    // Card placement variables
    int nextCardNum = 0;
    /**
     * Horizontal gap between neighbouring cards of a hand, set from handWidth in deal and
     * taskDelayRestore; slot n of a hand sits at its first X plus (n - 1) times cardSpacing.
     * nextCardNum, just above, counts the card views used this hand and is turned into a view ID
     * by getCardID; nextHand resets it to 0.
     */
    int cardSpacing;

    // Hand layout positions and the ids of each card's ImageView
    int handWidth;
    /**
     * translationX of the dealer's first card; each later dealer card adds cardSpacing, up to nine
     * spacings for the tenth card.
     */
    int dealerCardX1;
    /**
     * translationX of the first card of both the player's hand and the split hand; the two hands
     * share X slots and differ only in their Y offset.
     */
    int playerCardX1;
    /**
     * translationY that lifts a dealt card to the player's row; it starts from the player frame's
     * top minus 30 and is adjusted per size band in deal and taskDelayRestore.
     */
    float playerOffsetY = 0;
    /**
     * translationY of the split row, from the split frame's top minus 50 plus a per-band
     * adjustment.
     */
    float splitOffsetY = 0;
    /**
     * cardP1ID to cardS5ID are filled in nextHand from each card's view ID just before that card
     * leaves its hand, so the animateToDeck methods posted there can still find the view when they
     * run.
     */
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
    /**
     * cardD1ID to cardD10ID do the same for the dealer's cards, one per slot.
     */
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
    /**
     * cardDealer3ID to cardDealer10ID name the views of the dealer's third to tenth cards.
     * dealersTurn and taskDealD4 to taskDealD10 pick them, animateD3 to animateD10 and taskD3 to
     * taskD10 read them, and they are saved in the Bundle and read back in onCreate.
     */
    int cardDealer10ID;
    int cardDealer3ID;
    int cardDealer4ID;
    int cardDealer5ID;
    int cardDealer6ID;
    int cardDealer7ID;
    int cardDealer8ID;
    int cardDealer9ID;

    /**
     * ImageView of a shown deck spot, or of the double-down card in doubleDownCardContinue.
     */
    ImageView cardSpot;
    /**
     * View ID of a deck spot found by getCardSpotResourceID.
     */
    int cardSpotResourceID;

    // Double down and split state
    boolean doubleDownFlag = false;
    /**
     * doubleDownFlag, just above, doubles what the hand wins or loses in dealerStay, dealerBust
     * and playerBusted. splitFlag makes stay and the hit checks move on to the split hand, and
     * makes dealerStay and dealerBust settle two hands at once.
     */
    boolean splitFlag = false;
    /**
     * Set when the first hand ends by busting or reaching five cards; taskSplitHitAnimationDelay
     * then sends a busted or five-card split hand to resolveHand instead of to the dealer.
     */
    boolean firstHandDoneFlag = false;
    /**
     * Set by discard10 so the next showDeck paints the b drawable into the ten spots after the
     * deck; showDeck clears it.
     */
    boolean discard10Flag = false;
    /**
     * Bury dialog built by buryCard and dismissed by acceptBuryCard or denyBuryCard in their View
     * forms.
     */
    Dialog dialogBuryCard;
    /**
     * Card shown in the bury dialog, the deck's top card at the time; acceptBuryCard moves this
     * object to the discard pile.
     */
    Card buryCard;
    String buryNewCard;
    /**
     * View ID of the dealer's first card, used by taskDelayRestoreLayout to set its image.
     */
    int dealersFirstCardID;

    // Now for showing and hiding the split hand
    FrameLayout splitInfo;
    /**
     * splitLabel and splitTotal, with splitInfo above, are the split hand's views; the restore
     * runnables and playersSplitHand set them and change their visibility.
     */
    View splitLabel;
    View splitTotal;

    // Developer Mode Method
    TextView totalString;
    /**
     * When true the dealer's face-down card is shown face up and the developer controls stay
     * visible; for a logged-in player nextHandButtonSetUp and onCreate then call
     * setDeveloperModeMarker on the record.
     */
    boolean developerModeFlag = false;

    // Restoring State Method and various flags
    boolean startPageRestoreFlag = true;
    /**
     * Each restore flag marks a step of the hand: it is set when the step begins and cleared when
     * a later step takes over. onSaveInstanceState saves them and taskDelayRestoreLayout checks
     * them in a fixed order to decide what to resume. startPageRestoreFlag, above, stays true
     * until start or a login hides the start page.
     */
    boolean p1RestoreFlag = false;
    boolean d1RestoreFlag = false;
    boolean p2RestoreFlag = false;
    /**
     * Set when the deal offers split; the restore path shows the split button again while it is
     * set, and hit, stay, doubleDown, split and the results clear it.
     */
    boolean splitOptionRestoreFlag = false;
    boolean initialHitRestoreFlag = false;
    boolean hitRestoreFlag = false;
    boolean doubleDownRestoreFlag = false;
    /**
     * Set once the double-down card has been dealt and cleared when taskDoubleDownDelay has
     * counted it; a restore that finds it set still has to count that card.
     */
    boolean doubleDownEvaluateRestoreFlag = false;
    boolean splitHandRestoreFlag = false;
    boolean splitHitRestoreFlag = false;
    boolean dealerRestoreFlag = false;
    boolean nextHandRestoreFlag = false;
    /**
     * True while the last-card dialog is open. The deckCheck...Continue methods skip the card
     * animation when this or alertDialogBuryCardRestoreFlag is set, and clear both.
     */
    boolean alertDialogCardChoiceFlag = false;
    /**
     * True from buryCard until acceptBuryCard, so a rotation while the bury dialog is open shows
     * it again after the restore.
     */
    boolean alertDialogBuryCardRestoreFlag = false;
    boolean resolveHandRestoreFlag = true;
    /**
     * Scroll view of the table, scrolled to the top when start hides the start page.
     */
    ScrollView mScrollView;
    /**
     * Length in ms of one card's deal animation; most next steps are posted at this plus 3 ms, so
     * they run after the animation has ended. Developer buttons set it between 100 and 1000.
     */
    int dealingAnimationDuration = 500;
    /**
     * Length in ms of each card's slide back to the deck in nextHand; the returns are staggered by
     * multiples of it.
     */
    int resettingAnimationDuration = 50;
    /**
     * Face drawable of the card in flight, found by getResourceID; the half-turn runnables put it
     * on the view at cardID.
     */
    int cardImageID;
    /**
     * Text of the result view; saved in onSaveInstanceState and put back in onCreate.
     */
    String resultString;

    // Dealing with multiple clicks in rapid succession to get them bundled into one single intended click
    long startOfClickInterval = 0;
    /**
     * startOfClickInterval and clickCount count taps on the backDoor view inside one 3000 ms
     * window.
     */
    int clickCount = 1;

    // Snackbar code
    String snackBarText = "";

    /**
     * Player record store: username, bet, balance, hand counts, chip totals and the developer mode
     * marker, read and written by player number.
     */
    PlayersTableHandler playersTable = new PlayersTableHandler(this);
    /**
     * True while a restored hand has not yet been played on. nextHandButtonSetUp skips writing
     * stats while it is set, and acceptCard, denyCard and acceptBuryCard react to it by re-reading
     * the top card and moving nextCardNum on before clearing it.
     */
    boolean restoringStateFlag = false;
    /**
     * Set when onCreate arrives from a login with a player number; deal clears it, and a restore
     * that still finds it set deals or shows the bury dialog first.
     */
    boolean justLoggedInFlag = false;
    /**
     * Set by the restore path just before showing the bury dialog again after a login; acceptCard
     * calls deal when it finds it set, and deal clears it.
     */
    boolean justLoggedInDealFlag = false;

    /**
     * First stage of rebuilding the table after a rotation, posted 5 ms after onCreate so the
     * views have been laid out and getTop and getWidth return real sizes. It recomputes the card
     * positions the way deal does, jumps each dealer card to its slot and posts the player's hand
     * stage.
     */
    Runnable taskDelayRestore = new Runnable() {
        public void run() {
            //Set playerOffsetY and splitOffsetY immediately
            FrameLayout playerFrame = (FrameLayout) findViewById(R.id.frameLayoutPlayersInfo);
            // The same base offsets deal uses: the player row sits 30 above the frame's top and
            // the split row 50 above its own frame's top, before the size adjustments below.
            playerOffsetY = playerFrame.getTop() - 30;
            splitInfo = (FrameLayout) findViewById(R.id.frameLayoutPlayersSplitInfo);
            splitOffsetY = splitInfo.getTop() - 50;
            // The split views start hidden; taskDelayRestoreLayout shows them again when the saved
            // step has a split.
            splitInfo.setVisibility(View.GONE);
            splitLabel = findViewById(R.id.textViewPlayersSplitLabel);
            splitLabel.setVisibility(View.GONE);
            splitTotal = findViewById(R.id.textViewPlayersSplitTotal);
            splitTotal.setVisibility(View.GONE);

            // handWidth picks one of four size bands below (under 500, under 800, under 1100, and
            // larger), each with its own spacing and offsets; the numbers match deal so restored
            // cards land where dealt cards would.
            handWidth = playerFrame.getWidth();
            // In landscape the start page is widened to span both table halves, and the player's
            // cards start in the right half, at 3/2 of handWidth minus a per-band amount.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                LinearLayout startPage = (LinearLayout) findViewById(R.id.startPageLinearLayout);
                LinearLayout dealerSide = (LinearLayout) findViewById(R.id.dealerSide);
                LinearLayout playerSide = (LinearLayout) findViewById(R.id.playerSide);
                TextView textViewRule4 = (TextView) findViewById(R.id.textViewRule4);
                textViewRule4.setText(R.string.rule4);
                TextView textViewRule5 = (TextView) findViewById(R.id.textViewRule5);
                textViewRule5.setText(R.string.rule5);
                // The dealer and player sides have been measured by now, which is why this stage
                // runs posted rather than inside onCreate.
                startPage.getLayoutParams().width = dealerSide.getWidth() + playerSide.getWidth();
                startPage.requestLayout();
                // Very small configuration
                if (handWidth < 500) {
                    cardSpacing = 18;
                    dealerCardX1 = (handWidth / 2) - 50 - (5 * cardSpacing);
                    // Worked example with handWidth 400 and spacing 18:
                    // dealerCardX1 = 200 - 50 - 90 = 60 and playerCardX1 = 600 - 112 - 126 =
                    // 362.
                    playerCardX1 = (3 * handWidth / 2) - 112 - (7 * cardSpacing);
                    // Subtracting (0 - cardSpacing) adds the spacing, so with spacing 18 the
                    // player row moves 18 further down.
                    playerOffsetY -= 0 - cardSpacing;
                    splitOffsetY += 22;
                    ScrollView scrollJump = (ScrollView) findViewById(R.id.scrollView);
                    // The smallest landscape band also pages the scroll view to the right.
                    scrollJump.pageScroll(View.FOCUS_RIGHT);
                }
                // Tablets configuration
                else if (handWidth < 800) {
                    cardSpacing = 22;
                    dealerCardX1 = (handWidth / 2) - 40 - (5 * cardSpacing);
                    playerCardX1 = (3 * handWidth / 2) - 136 - (7 * cardSpacing);
                    // 8 - 22 is -14, so this adds 14 to playerOffsetY and moves the player row
                    // down.
                    playerOffsetY -= 8 - cardSpacing;
                    splitOffsetY += 10;
                }
                // Small Phone configuration
                else if (handWidth < 1100) {
                    cardSpacing = 30;
                    dealerCardX1 = (handWidth / 2) - 115 - (5 * cardSpacing);
                    playerCardX1 = (3 * handWidth / 2) - 215 - (7 * cardSpacing);
                    // 45 - 30 is 15, so the player row moves 15 up.
                    playerOffsetY -= 45 - cardSpacing;
                    splitOffsetY -= 10;
                }
                // Big Phone configuration
                else {
                    cardSpacing = 45;
                    dealerCardX1 = (handWidth / 2) - 240 - (5 * cardSpacing);
                    playerCardX1 = (3 * handWidth / 2) - 260 - (7 * cardSpacing);
                    // 60 - 45 is 15, again moving the player row 15 up.
                    playerOffsetY -= 60 - cardSpacing;
                    splitOffsetY -= 30;
                }
            }
            else {
                // Very small configuration
                if (handWidth < 500) {
                    // In portrait both hands are placed from the centre of handWidth; for
                    // handWidth 400 the dealer starts at 150 and the player at 70.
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
                // Pauses the UI thread 21 ms before each card; an interrupt is ignored and the
                // loop carries on.
                try {
                    Thread.sleep(21);
                } catch (InterruptedException ignored) {}
                // The saved Card keeps its view ID, so the face goes back on the same ImageView it
                // used before the turn. The hidden first card also gets its face here;
                // taskDelayRestoreLayout turns it back when the hand is still in play.
                newCard = dealersHand.get(i).getRank() + "," + dealersHand.get(i).getSuit();
                cardImageID = getResourceID(newCard);
                card = findViewById(dealersHand.get(i).getID());
                card.setImageResource(cardImageID);
                // Index i picks the matching slot animation, which moves the view from X 0 to
                // dealerCardX1 + i * cardSpacing in 20 ms; cases 0 to 9 cover the ten dealer
                // slots.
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
            // The player's hand is posted after 25 ms per dealer card, e.g. 75 ms for three cards,
            // so it follows the dealer's restore.
            Handler handlerDelayRestorePlayersHand = new Handler();
            handlerDelayRestorePlayersHand.postDelayed(taskDelayRestorePlayersHand, dealersHand.size() * 25);
        }
    };

    /**
     * Second restore stage: puts each player card's face on its saved view and moves it to its
     * slot, then posts the split stage after 25 ms per card.
     */
    Runnable taskDelayRestorePlayersHand = new Runnable() {
        public void run() {
            //Restore playersHand
            for (int i = 0; i < playersHand.size(); i++) {
                try {
                    Thread.sleep(21);
                } catch (InterruptedException ignored) {}
                newCard = playersHand.get(i).getRank() + "," + playersHand.get(i).getSuit();
                cardImageID = getResourceID(newCard);
                card = findViewById(playersHand.get(i).getID());
                card.setImageResource(cardImageID);
                // Cases 0 to 4 cover the five slots a hand can fill; a hand ends at five cards
                // through fiveCardCharlie or the split checks.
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
            handlerDelayRestorePlayersSplitHand.postDelayed(taskDelayRestorePlayersSplitHand, playersHand.size() * 25);
        }
    };

    /**
     * Third restore stage, the same for the split hand with splitOffsetY as its row; with no split
     * cards it posts the layout stage with a 0 ms delay.
     */
    Runnable taskDelayRestorePlayersSplitHand = new Runnable() {
        public void run() {
            for (int i = 0; i < playersSplitHand.size(); i++) {
                try {
                    Thread.sleep(21);
                } catch (InterruptedException ignored) {}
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
            // With an empty split hand the delay is 0, so the layout stage runs on the next pass
            // of the message queue.
            handlerDelayRestoreLayout.postDelayed(taskDelayRestoreLayout, playersSplitHand.size() * 25);
        }
    };

    // Restores the table layout and hand totals, then resumes the step that was in progress.
    Runnable taskDelayRestoreLayout = new Runnable() {
        @Override
        public void run() {

            // developerModeFlag, read back from the Bundle, decides whether the hole card keeps
            // its face and whether the developer controls are shown.
            if (developerModeFlag) {
                // In developer mode the dealer's first card shows its face; a dealer hand still
                // empty (saved before the dealer's first card) is skipped.
                if (dealersHand.size() > 0) {
                    dealersFirstCardID = dealersHand.get(0).getID();
                    newCard = dealersHand.get(0).getRank() + "," + dealersHand.get(0).getSuit();
                    cardImageID = getResourceID(newCard);
                    ImageView imageView = (ImageView) findViewById(dealersFirstCardID);
                    imageView.setImageResource(cardImageID);
                }

                LinearLayout controls = (LinearLayout) findViewById(R.id.controls);
                controls.setVisibility(View.VISIBLE);
                LinearLayout controls2 = (LinearLayout) findViewById(R.id.controls2);
                controls2.setVisibility(View.VISIBLE);
                FrameLayout showDeck1 = (FrameLayout) findViewById(R.id.showDeck1);
                showDeck1.setVisibility(View.VISIBLE);
                FrameLayout showDeck2 = (FrameLayout) findViewById(R.id.showDeck2);
                showDeck2.setVisibility(View.VISIBLE);
                FrameLayout showDeck3 = (FrameLayout) findViewById(R.id.showDeck3);
                showDeck3.setVisibility(View.VISIBLE);
                FrameLayout showDeck4 = (FrameLayout) findViewById(R.id.showDeck4);
                showDeck4.setVisibility(View.VISIBLE);
                TextView dealAnimationControlsTextView = (TextView) findViewById(R.id.dealAnimationControlsTextView);
                dealAnimationControlsTextView.setVisibility(View.VISIBLE);
                LinearLayout dealAnimationDurationControls = (LinearLayout) findViewById(R.id.dealAnimationDurationControls);
                dealAnimationDurationControls.setVisibility(View.VISIBLE);
                TextView resetAnimationControlsTextView = (TextView) findViewById(R.id.resetAnimationDurationControlsTextView);
                resetAnimationControlsTextView.setVisibility(View.VISIBLE);
                LinearLayout resetAnimationDurationControls = (LinearLayout) findViewById(R.id.resetAnimationDurationControls);
                resetAnimationDurationControls.setVisibility(View.VISIBLE);
                Button playAgain = (Button) findViewById(R.id.buttonPlayAgain);
                playAgain.setVisibility(View.VISIBLE);

            } else {
                // Outside developer mode the first dealer card gets the b drawable again, except
                // in a finished hand, at the player's first card, or in the dealer's turn, where
                // it either shows its face or has not been dealt.
                if (!nextHandRestoreFlag &&
                        !p1RestoreFlag &&
                        !dealerRestoreFlag &&
                        dealersHand.size() >= 1) {
                    dealersFirstCardID = dealersHand.get(0).getID();
                    ImageView imageView = (ImageView) findViewById(dealersFirstCardID);
                    imageView.setImageResource(R.drawable.b);
                }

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
                TextView dealAnimationControlsTextView = (TextView) findViewById(R.id.dealAnimationControlsTextView);
                dealAnimationControlsTextView.setVisibility(View.INVISIBLE);
                LinearLayout dealAnimationDurationControls = (LinearLayout) findViewById(R.id.dealAnimationDurationControls);
                dealAnimationDurationControls.setVisibility(View.INVISIBLE);
                TextView resetAnimationControlsTextView = (TextView) findViewById(R.id.resetAnimationDurationControlsTextView);
                resetAnimationControlsTextView.setVisibility(View.INVISIBLE);
                LinearLayout resetAnimationDurationControls = (LinearLayout) findViewById(R.id.resetAnimationDurationControls);
                resetAnimationDurationControls.setVisibility(View.INVISIBLE);
                Button playAgain = (Button) findViewById(R.id.buttonPlayAgain);
                playAgain.setVisibility(View.GONE);
            }

            // Counts ranks 11 to 13 as 10 and aces as 1, then adds 10 once when an ace was seen
            // and the total is below 12; e.g. ace and 9 count 10 and show as 20.
            playerTotal = 0;
            for (int i = 0; i < playersHand.size(); i++) {
                playerTotal += playersHand.get(i).getRank() < 10 ? playersHand.get(i).getRank() : 10;
                if (playersHand.get(i).getRank() == 1) {
                    playerAceFlag = true;
                }
            }
            if (playerAceFlag && playerTotal < 12) {
                playerTotal += 10;
            }
            playerTotalString = getString(R.string.total) + playerTotal;
            TextView totalString = (TextView) findViewById(R.id.textViewPlayersTotal);
            totalString.setText(playerTotalString);
            totalString.setVisibility(View.VISIBLE);

            playerSplitTotal = 0;
            // i is declared outside the loops so the later loops in this method can reuse it.
            int i;
            for (i = 0; i < playersSplitHand.size(); i++) {
                playerSplitTotal += playersSplitHand.get(i).getRank() < 10 ? playersSplitHand.get(i).getRank() : 10;
                if (playersSplitHand.get(i).getRank() == 1) {
                    playerSplitAceFlag = true;
                }
            }
            if (playerSplitAceFlag && playerSplitTotal < 12) {
                playerSplitTotal += 10;
            }
            playerSplitTotalString = getString(R.string.total) + playerSplitTotal;
            TextView splitTotalString = (TextView) findViewById(R.id.textViewPlayersSplitTotal);
            splitTotalString.setText(playerSplitTotalString);
            // The split total is shown only when the split hand holds cards, since it is 0
            // otherwise.
            if (playerSplitTotal > 0) {
                splitTotalString.setVisibility(View.VISIBLE);
            }

            // The dealer counts an ace as 11 only when the hard total is 7 to 11; e.g. ace and 6
            // count 7 and show 17, while ace and 4 stay at 5.
            dealerTotal = 0;
            for (i = 0; i < dealersHand.size(); i++) {

                dealerTotal += dealersHand.get(i).getRank() < 10 ? dealersHand.get(i).getRank() : 10;
                if (dealersHand.get(i).getRank() == 1) {
                    dealerAceFlag = true;
                }
            }
            if (dealerAceFlag && dealerTotal > 6 && dealerTotal < 12) {
                dealerTotal += 10;
            }
            dealerTotalString = getString(R.string.total) + dealerTotal;
            TextView dealersTotalView = (TextView) findViewById(R.id.textViewDealersTotal);
            dealersTotalView.setText(dealerTotalString);

            // The restore is over unless the hand was finished before the turn or a dialog still
            // waits for its pending card, so a hand finished from here on is recorded.
            restoringStateFlag = nextHandRestoreFlag || alertDialogCardChoiceFlag ||
                    alertDialogBuryCardRestoreFlag;

            // Only the first matching state is resumed, in this order: just logged in, p1, d1, p2,
            // initial hit, hit, double down, split, dealer's turn, next hand, then a bury card
            // waiting before the first deal.
            if (justLoggedInFlag) {
                // After a login the first bury dialog may still have been open; otherwise the
                // first deal had not begun and starts now.
                if (alertDialogBuryCardRestoreFlag) {
                    justLoggedInDealFlag = true;
                    buryCard();
                } else {
                    deal();
                }
            } else if (p1RestoreFlag) {
                // At the player's first card an open last-card or bury dialog is shown again;
                // otherwise the first card is already in the hand and the dealer's face-down card
                // follows after 2005 ms.
                if (alertDialogCardChoiceFlag) {
                    playerLastCardChoice();
                } else if (alertDialogBuryCardRestoreFlag) {
                    buryCard();
                } else {
                    Handler handlerDelayD1 = new Handler();
                    handlerDelayD1.postDelayed(taskDelayD1, 2005);
                }
            } else if (d1RestoreFlag) {
                // With the dealer's first card dealt, the player's second card is next, unless a
                // bury dialog was waiting.
                if (alertDialogBuryCardRestoreFlag) {
                    buryCard();
                } else {
                    Handler handlerDelayP2 = new Handler();
                    handlerDelayP2.postDelayed(taskDelayP2, 2005);
                }
            } else if (p2RestoreFlag) {
                // At the player's second card, as at the first; with no dialog open the dealer's
                // second card follows after 2005 ms.
                if (alertDialogCardChoiceFlag) {
                    playerLastCardChoice();
                } else if (alertDialogBuryCardRestoreFlag) {
                    buryCard();
                } else {
                    Handler handlerDelayD2 = new Handler();
                    handlerDelayD2.postDelayed(taskDelayD2, 2005);
                }
            } else if (initialHitRestoreFlag) {
                // The player's first decision point: hit, stay and double down are offered again.
                View hitButton = findViewById(R.id.hitButton);
                hitButton.setEnabled(true);
                hitButton.setVisibility(View.VISIBLE);
                View stayButton = findViewById(R.id.stayButton);
                stayButton.setEnabled(true);
                stayButton.setVisibility(View.VISIBLE);
                View doubleDownButton = findViewById(R.id.doubleDownButton);
                doubleDownButton.setEnabled(true);
                doubleDownButton.setVisibility(View.VISIBLE);

                // The flag stays set, so every later restore shows the split button again.
                if (splitOptionRestoreFlag) {
                    // splitOptionRestoreFlag was set by taskDealDone for a pair, so the split
                    // button returns with the other choices.
                    View splitButton = findViewById(R.id.splitButton);
                    splitButton.setVisibility(View.VISIBLE);
                }

                splitLabel = findViewById(R.id.textViewPlayersSplitLabel);
                splitLabel.setVisibility(View.GONE);
                splitInfo = (FrameLayout) findViewById(R.id.frameLayoutPlayersSplitInfo);
                splitInfo.setVisibility(View.GONE);

                // An open dialog comes first, since its card has not yet entered the hand.
                if (alertDialogCardChoiceFlag) {
                    playerLastCardChoice();
                } else if (alertDialogBuryCardRestoreFlag) {
                    buryCard();
                } else {
                    // The deal's blackjack check may have been pending at the turn; on a hand
                    // already in play it only shows the same buttons again.
                    taskDealDone.run();
                }
            } else if (hitRestoreFlag && !splitHandRestoreFlag) {
                // A split hand sets hitRestoreFlag too; it is restored by the split branch below.
                View doubleDownButton = findViewById(R.id.doubleDownButton);
                // After a hit only hit and stay remain; double down is offered on two cards only.
                doubleDownButton.setEnabled(false);
                doubleDownButton.setVisibility(View.INVISIBLE);
                splitLabel = findViewById(R.id.textViewPlayersSplitLabel);
                splitLabel.setVisibility(View.GONE);
                splitInfo = (FrameLayout) findViewById(R.id.frameLayoutPlayersSplitInfo);
                splitInfo.setVisibility(View.GONE);
                View hitButton = findViewById(R.id.hitButton);
                hitButton.setEnabled(true);
                hitButton.setVisibility(View.VISIBLE);
                View stayButton = findViewById(R.id.stayButton);
                stayButton.setEnabled(true);
                stayButton.setVisibility(View.VISIBLE);

                if (alertDialogCardChoiceFlag) {
                    playerLastCardChoice();
                } else if (alertDialogBuryCardRestoreFlag) {
                    buryCard();
                } else {
                    // The hit card's count may have been pending at the turn; on a hand already
                    // in play it changes nothing.
                    taskHitAnimationDelay.run();
                }
            } else if (doubleDownRestoreFlag &&
                    !nextHandRestoreFlag &&
                    !dealerRestoreFlag) {
                // While the double-down card is pending no button is offered; the hand ends
                // through taskDoubleDownDelay, which is run here when the card had been dealt but
                // not yet counted.
                View doubleDownButton = findViewById(R.id.doubleDownButton);
                doubleDownButton.setEnabled(false);
                doubleDownButton.setVisibility(View.INVISIBLE);
                View hitButton = findViewById(R.id.hitButton);
                hitButton.setEnabled(false);
                hitButton.setVisibility(View.INVISIBLE);
                View stayButton = findViewById(R.id.stayButton);
                stayButton.setEnabled(false);
                stayButton.setVisibility(View.INVISIBLE);

                if (alertDialogCardChoiceFlag) {
                    playerLastCardChoice();
                } else if (alertDialogBuryCardRestoreFlag) {
                    buryCard();
                } else if (doubleDownEvaluateRestoreFlag) {
                    // The card was dealt but not yet counted: it moves to its slot and is counted.
                    animateDoubleDownCardMove();
                    taskDoubleDownDelay.run();
                }
            } else if (splitHandRestoreFlag &&
                    !nextHandRestoreFlag &&
                    !dealerRestoreFlag) {
                // A split in progress, either on the first hand (splitHitRestoreFlag false) or on
                // the split hand (true); the split label, frame and total are shown in both cases.
                View doubleDownButton = findViewById(R.id.doubleDownButton);
                doubleDownButton.setEnabled(false);
                doubleDownButton.setVisibility(View.INVISIBLE);
                View splitLabel = findViewById(R.id.textViewPlayersSplitLabel);
                splitLabel.setVisibility(View.VISIBLE);
                FrameLayout splitInfo = (FrameLayout) findViewById(R.id.frameLayoutPlayersSplitInfo);
                splitInfo.setVisibility(View.VISIBLE);
                splitTotalString.setVisibility(View.VISIBLE);

                // Still on the first hand of the split, so hit and stay act on playersHand.
                if (!splitHitRestoreFlag) {
                    View hitButton = findViewById(R.id.hitButton);
                    hitButton.setEnabled(true);
                    hitButton.setVisibility(View.VISIBLE);
                    View stayButton = findViewById(R.id.stayButton);
                    stayButton.setEnabled(true);
                    stayButton.setVisibility(View.VISIBLE);

                    if (alertDialogCardChoiceFlag) {
                        playerLastCardChoice();
                    } else if (alertDialogBuryCardRestoreFlag) {
                        buryCard();
                    } else if (playersHand.size() == 1) {
                        // The first hand's replacement card was pending at the turn.
                        taskReplaceCard2.run();
                    } else {
                        // A hit card's count may have been pending; it changes nothing otherwise.
                        taskHitAnimationDelay.run();
                    }

                } else {
                    // On the split hand only the split buttons are live.
                    View hitButton = findViewById(R.id.hitButton);
                    hitButton.setEnabled(false);
                    hitButton.setVisibility(View.INVISIBLE);
                    View stayButton = findViewById(R.id.stayButton);
                    stayButton.setEnabled(false);
                    stayButton.setVisibility(View.INVISIBLE);
                    View hitSplitButton = findViewById(R.id.hitSplitButton);
                    hitSplitButton.setEnabled(true);
                    hitSplitButton.setVisibility(View.VISIBLE);
                    View staySplitButton = findViewById(R.id.staySplitButton);
                    staySplitButton.setEnabled(true);
                    staySplitButton.setVisibility(View.VISIBLE);

                    if (alertDialogCardChoiceFlag) {
                        playerLastCardChoice();
                    } else if (alertDialogBuryCardRestoreFlag) {
                        buryCard();
                    } else if (playersSplitHand.size() == 2) {
                        // The split hand's second card may not have been counted at the turn.
                        taskDisplaySplitTotal.run();
                    } else {
                        // With more than two split cards the last split hit is counted again; for
                        // a hand under 21 with fewer than five cards this only re-enables the
                        // split buttons.
                        taskSplitHitAnimationDelay.run();
                    }
                }
            } else if (dealerRestoreFlag) {
                // During the dealer's turn the player's buttons stay hidden and the dealer's total
                // is shown.
                View hitButton = findViewById(R.id.hitButton);
                hitButton.setVisibility(View.INVISIBLE);
                View stayButton = findViewById(R.id.stayButton);
                stayButton.setVisibility(View.INVISIBLE);
                View doubleDownButton = findViewById(R.id.doubleDownButton);
                doubleDownButton.setVisibility(View.INVISIBLE);
                dealersTotalView.setVisibility(View.VISIBLE);
                // A split keeps both player rows visible while the dealer plays.
                if (splitHandRestoreFlag) {
                    splitLabel.setVisibility(View.VISIBLE);
                    splitInfo.setVisibility(View.VISIBLE);
                    splitTotalString.setVisibility(View.VISIBLE);
                } else if (doubleDownRestoreFlag) {
                    // A double-down card not yet counted is settled here: over 21 ends the hand at
                    // once, otherwise the dealer plays.
                    if (doubleDownEvaluateRestoreFlag) {
                        if (playerTotal > 21) {
                            playerBusted();
                            return;
                        }
                        dealersTurn();
                    }
                    // The restore put the double-down card in the third slot through
                    // animateRebuiltP3; this slides it to the fourth, where animateP4 dealt it.
                    animateDoubleDownCardMove();
                }
                // An open bury dialog was interrupting a dealer draw; its accept runs the pending
                // deckCheck...Continue step.
                if (alertDialogBuryCardRestoreFlag) {
                    // Accepting the bury card deals the dealer's pending card and goes on, so
                    // nothing is posted below while the dialog is open.
                    buryCard();
                    return;
                }

                // The dealer's next draw is posted from the hand size: three cards post
                // taskDealD4, and so on up to taskDealD10 for nine. Each task first recounts and
                // may stand or bust instead of drawing.
                switch (dealersHand.size()) {
                    case 3:
                        Handler handlerDelayForD3Animation = new Handler();
                        handlerDelayForD3Animation.postDelayed(taskDealD4, 2500);
                        break;
                    case 4:
                        Handler handlerDelayForD4Animation = new Handler();
                        handlerDelayForD4Animation.postDelayed(taskDealD5, 2500);
                        break;
                    case 5:
                        Handler handlerDelayForD5Animation = new Handler();
                        handlerDelayForD5Animation.postDelayed(taskDealD6, 2500);
                        break;
                    case 6:
                        Handler handlerDelayForD6Animation = new Handler();
                        handlerDelayForD6Animation.postDelayed(taskDealD7, 2500);
                        break;
                    case 7:
                        Handler handlerDelayForD7Animation = new Handler();
                        handlerDelayForD7Animation.postDelayed(taskDealD8, 2500);
                        break;
                    case 8:
                        Handler handlerDelayForD8Animation = new Handler();
                        handlerDelayForD8Animation.postDelayed(taskDealD9, 2500);
                        break;
                    case 9:
                        Handler handlerDelayForD9Animation = new Handler();
                        handlerDelayForD9Animation.postDelayed(taskDealD10, 2500);
                        break;
                }

            } else if (nextHandRestoreFlag) {
                // The hand is finished: only the Next Hand button, which nextHandButtonSetUp shows
                // below, is offered.
                View hitButton = findViewById(R.id.hitButton);
                hitButton.setEnabled(false);
                hitButton.setVisibility(View.INVISIBLE);
                View stayButton = findViewById(R.id.stayButton);
                stayButton.setEnabled(false);
                stayButton.setVisibility(View.INVISIBLE);
                View doubleDownButton = findViewById(R.id.doubleDownButton);
                doubleDownButton.setEnabled(false);
                doubleDownButton.setVisibility(View.INVISIBLE);

                // The player total is recounted with aces as 1; playerAceFlag keeps the value set
                // earlier in this method, so the ace rule below uses it.
                playerTotal = 0;
                for (i = 0; i < playersHand.size(); i++) {
                    playerTotal += playersHand.get(i).getRank() < 10 ? playersHand.get(i).getRank() : 10;
                }
                if (playerTotal <= 11) {
                    if (playerAceFlag) {
                        playerTotal += 10;
                    }
                }
                playerTotalString = getString(R.string.total) + playerTotal;
                // totalString here is the local declared earlier in this method, the player's
                // total view.
                totalString.setText(playerTotalString);
                totalString.setVisibility(View.VISIBLE);

                if (splitHandRestoreFlag) {
                    // Clearing the flag means a save from this point no longer records a split in
                    // progress.
                    splitHandRestoreFlag = false;
                    splitLabel = findViewById(R.id.textViewPlayersSplitLabel);
                    splitLabel.setVisibility(View.VISIBLE);
                    splitInfo = (FrameLayout) findViewById(R.id.frameLayoutPlayersSplitInfo);
                    splitInfo.setVisibility(View.VISIBLE);
                    playerSplitTotal = 0;
                    for (i = 0; i < playersSplitHand.size(); i++) {
                        playerSplitTotal += playersSplitHand.get(i).getRank() < 10 ? playersSplitHand.get(i).getRank() : 10;
                    }
                    if (playerSplitTotal <= 11) {
                        if (playerSplitAceFlag) {
                            playerSplitTotal += 10;
                        }
                    }
                    playerSplitTotalString = getString(R.string.total) + playerSplitTotal;
                    splitTotalString.setVisibility(View.VISIBLE);
                    splitTotalString.setText(playerSplitTotalString);
                }

                dealerTotal = 0;
                for (i = 0; i < dealersHand.size(); i++) {

                    dealerTotal += dealersHand.get(i).getRank() < 10 ? dealersHand.get(i).getRank() : 10;
                }
                if (dealerAceFlag && dealerTotal > 6 && dealerTotal < 12) {
                    dealerTotal += 10;
                }
                dealerTotalString = getString(R.string.total) + dealerTotal;
                TextView textViewDealersTotal2 = (TextView) findViewById(R.id.textViewDealersTotal);
                textViewDealersTotal2.setText(dealerTotalString);
                textViewDealersTotal2.setVisibility(View.VISIBLE);

                // A finished double down whose card was not yet counted is counted and settled
                // now; the card is then moved to its fourth slot.
                if (doubleDownRestoreFlag) {
                    if (doubleDownEvaluateRestoreFlag) {
                        if (playersHand.get(playersHand.size() - 1).getRank() == 1) {
                            playerAceFlag = true;
                        }
                        playerTotal = 0;
                        for (i = 0; i < playersHand.size(); i++) {
                            playerTotal += playersHand.get(i).getRank() < 10 ? playersHand.get(i).getRank() : 10;
                        }
                        if (playerAceFlag && playerTotal < 12) {
                            playerTotal += 10;
                        }
                        playerTotalString = getString(R.string.total) + playerTotal;
                        totalString = (TextView) findViewById(R.id.textViewPlayersTotal);
                        totalString.setText(playerTotalString);
                        if (playerTotal > 21) {
                            playerBusted();
                            return;
                        }
                        dealersTurn();
                    }
                    animateDoubleDownCardMove();
                }
                // restoringStateFlag is still true here, so nextHandButtonSetUp shows the buttons
                // and stats text without writing this hand to the players table again.
                nextHandButtonSetUp();
            } else if (alertDialogBuryCardRestoreFlag) {
                // Start was tapped and the first bury card waits; accepting it deals.
                buryCard();
            }
        }
    };

    //=============================================================================================================================================
    // Runnables

    Runnable taskDeal = new Runnable() {
        // Posted with a delay by deckCheckOnCreateContinue after the first bury card, and by
        // nextHand once the cards have gone back.
        @Override
        public void run() {
            deal();
        }
    };

    Runnable taskP1 = new Runnable() {           // revealing card
        @Override
        public void run() {
            ImageView card;
            // Runs at half the deal duration, when animateP1 has turned the card edge-on, so the
            // face replaces the back while it cannot be seen.
            card = (ImageView) findViewById(cardID);
            card.setImageResource(cardImageID);
        }
    };

    Runnable taskDelayD1 = new Runnable() {              // dealing dealer face down card
        @Override
        public void run() {
            cardID = getCardID(nextCardNum);                  // this calculates card view id using base id and nextCardNum
            nextCardNum++;                                    // increments so next time cardID will be set to next valid id
            topCard = deck.get(deck.size() - 1);   //gets top card from deck
            // A new Card with the view ID goes into the hand; the deck's object is removed from
            // the deck below.
            dealersHand.add(new Card(topCard.getRank(), topCard.getSuit(), cardID));
            newCard = topCard.getRank() + "," + topCard.getSuit();          //puts together the dynamically selected png resource
            // Outside developer mode cardImageID becomes the b drawable, so taskD1 at the half
            // turn puts that on rather than the face.
            if (developerModeFlag) {
                cardImageID = getResourceID(newCard); //face image id looked up from the card's rank and suit
            } else {
                cardImageID = R.drawable.b;                   //blue back of playing card
            }
            card = (ImageView) findViewById((cardID));            //binds to card graphic
            card.setImageResource(R.drawable.b); //sets background graphic to blue b image
            deck.remove(deck.size() - 1);          //removes the top card (index length-1) from the deck

            // From here the saved step is the dealer's first card instead of the player's first.
            p1RestoreFlag = false;
            d1RestoreFlag = true;
            animateD1();
            // showDeck runs before deckCheck, since deckCheck may refill and reshuffle an empty
            // deck.
            showDeck();
            // deckCheck continues with deckCheckDealerFirstCardContinue, or refills the empty deck
            // and shows the bury dialog, whose accept resumes at this same label.
            deckCheckReturnTo = "deckCheckDealerFirstCardContinue";
            deckCheck();
        }
    };

    //Changes the view after rotating it in the x so you don't see the correct picture appear trough the back that's hidden behind it
    Runnable taskD1 = new Runnable() {

        @Override
        public void run() {
            // cardID still names the dealer's first card, because taskDelayP2, the next draw, is
            // posted dealingAnimationDuration + 3 ms later.
            ImageView view = (ImageView) findViewById(cardID);
            view.setImageResource(cardImageID);
        }
    };

    Runnable taskDelayP2 = new Runnable() {       // dealing player second card
        @Override
        public void run() {
            cardID = getCardID(nextCardNum);           // this gets the actual card view id
            nextCardNum++;
            // The card is only looked at here; it leaves the deck in secondCardContinue, after
            // playerLastCardChoice has let the player refuse it when it is the last one.
            topCard = deck.get(deck.size() - 1);

            d1RestoreFlag = false;
            p2RestoreFlag = true;
            // The dealer's draws skip playerLastCardChoice; only player draws pass through it.
            lastCardChoiceReturnTo = "secondCard";
            playerLastCardChoice();
        }
    };

    Runnable taskP2 = new Runnable() {          // revealing player's second card
        @Override
        public void run() {
            ImageView card;
            card = (ImageView) findViewById(cardID);
            card.setImageResource(cardImageID);
        }
    };

    Runnable taskDelayD2 = new Runnable() {    // dealing dealer final visible card
        @Override
        public void run() {
            cardID = getCardID(nextCardNum);
            nextCardNum++;
            topCard = deck.get(deck.size() - 1);   //gets top card from deck
            dealersHand.add(new Card(topCard.getRank(), topCard.getSuit(), cardID));
            newCard = topCard.getRank() + "," + topCard.getSuit();          //puts together the dynamically selected png resource
            // The face is prepared for taskD2, which animateD2 posts at the half turn; this card
            // is dealt face up.
            cardImageID = getResourceID(newCard);                                   //face image id looked up from the card's rank and suit
            card = (ImageView) findViewById(cardID);    //binds to card graphic
            card.setImageResource(R.drawable.b);               // default back of card image
            deck.remove(deck.size() - 1);          //removes the top card (index length-1) from the deck

            // After this card the hand reaches the player's first decision, so that becomes the
            // saved step.
            p2RestoreFlag = false;
            initialHitRestoreFlag = true;
            animateD2();
            showDeck();
            deckCheckReturnTo = "deckCheckDealerSecondCardContinue";
            deckCheck();
        }
    };

    Runnable taskD2 = new Runnable() {             // this reveals the face down dealer card
        @Override
        public void run() {
            ImageView card;
            card = (ImageView) findViewById(cardID);
            card.setImageResource(cardImageID);
        }
    };

    Runnable taskDealDone = new Runnable() {
        @Override
        public void run() {

            // Blackjack is an ace (rank 1) with a rank above 9, i.e. 10, jack, queen or king, in
            // either order; e.g. ace and king gives true, ace and 9 false.
            boolean dealersBlackjack = ((dealersHand.get(0).getRank() == 1 && dealersHand.get(1).getRank() > 9) || (dealersHand.get(1).getRank() == 1 && dealersHand.get(0).getRank() > 9));
            boolean playersBlackjack = ((playersHand.get(0).getRank() == 1 && playersHand.get(1).getRank() > 9) || (playersHand.get(1).getRank() == 1 && playersHand.get(0).getRank() > 9));

            if (dealersBlackjack && playersBlackjack) {                     // push-push
                pushPush();
            } else if (dealersBlackjack) {                                            // dealer wins loss
                dealerBlackjack();
            } else if (playersBlackjack) {                                            // player wins
                playerBlackjack();
            } else {   // no-one has blackjack, deal continues

                // Aces are noted now so stay, double down and the restore counts can add 10 later.
                playerAceFlag = playersHand.get(0).getRank() == 1 || playersHand.get(1).getRank() == 1;
                dealerAceFlag = dealersHand.get(0).getRank() == 1 || dealersHand.get(1).getRank() == 1;

                // The shown total counts aces as 1 at this point; e.g. ace and 6 shows 7, and stay
                // adds the 10 when it fits.
                playerTotal = 0;
                for (int i = 0; i < playersHand.size(); i++) {
                    playerTotal += playersHand.get(i).getRank() < 10 ? playersHand.get(i).getRank() : 10;
                }
                playerTotalString = getString(R.string.total) + playerTotal;
                TextView totalString;
                totalString = (TextView) findViewById(R.id.textViewPlayersTotal);
                totalString.setText(playerTotalString);
                totalString.setVisibility(View.VISIBLE);

                View hitButton = findViewById(R.id.hitButton);
                hitButton .setVisibility(View.VISIBLE);
                hitButton .setEnabled(true);

                View stayButton = findViewById(R.id.stayButton);
                stayButton .setVisibility(View.VISIBLE);
                stayButton .setEnabled(true);

                View doubleDownButton = findViewById(R.id.doubleDownButton);
                doubleDownButton .setVisibility(View.VISIBLE);
                doubleDownButton .setEnabled(true);

                // Split is offered only for two cards of the same rank, e.g. two kings but not
                // king and queen.
                if (playersHand.get(0).getRank()  == playersHand.get(1).getRank()) {    //check for split hand
                    splitOptionRestoreFlag = true;
                    View splitButton = findViewById(R.id.splitButton);
                    splitButton.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    Runnable taskHitAnimationDelay = new Runnable() {
        @Override
        public void run() {      // displays updated total and checks for either 21 or 5 Card Charlie
            // The total counts aces as 1 here; stay adds the 10. A total over 21 is therefore a
            // hard bust.
            playerTotal = 0;
            for (int i=0; i < playersHand.size(); i++){
                playerTotal += playersHand.get(i).getRank() < 10 ? playersHand.get(i).getRank():10;
            }
            playerTotalString = getString(R.string.total) + playerTotal;
            TextView totalString;
            totalString = (TextView) findViewById(R.id.textViewPlayersTotal);
            totalString.setText(playerTotalString);

            if (playerTotal > 21) { // Player busted or split hand is complete
                // With a split, a busted first hand moves play to the split hand instead of
                // settling now; firstHandDoneFlag tells the split checks the first hand is out.
                if (splitFlag) {
                    firstHandDoneFlag = true;
                    playersSplitHand();
                } else {
                    playerBusted();
                }
            } else if  ((playersHand.size()) == 5) { // charlie or the split's last card dealt
                if (splitFlag) {
                   firstHandDoneFlag = true;   // triggers next split hand
                   playersSplitHand();
                } else {
                    fiveCardCharlie();
                }
            } else if (playerTotal == 21) { // hand or split hand has finished
                if (splitFlag) {
                    playersSplitHand();
                } else {
                    dealersTurn();
                }
            }
            // Hit and stay are enabled again after every check; hit disabled them while its card
            // was dealt.
            View hitButton = findViewById(R.id.hitButton);
            hitButton .setEnabled(true);
            View stayButton = findViewById(R.id.stayButton);
            stayButton .setEnabled(true);
        }
    };

    Runnable taskP3 = new Runnable() {      // reveals player 3rd card
        @Override
        public void run() {
            ImageView card;
            card = (ImageView) findViewById(cardID);
            card.setImageResource(cardImageID);
        }
    };

    Runnable taskP4 = new Runnable() {  // reveals player 4th card
        @Override
        public void run() {
            ImageView card;
            card = (ImageView) findViewById(cardID);
            card.setImageResource(cardImageID);

        }
    };

    Runnable taskP5 = new Runnable() {            // reveals player 5th card
        @Override
        public void run() {
            ImageView card;
            card = (ImageView) findViewById(cardID);
            card.setImageResource(cardImageID);
        }
    };

    Runnable taskDoubleDownDelay = new Runnable() {
        @Override
        public void run() {
            if (playersHand.get(playersHand.size() - 1).getRank() == 1) {  //get the rank from the last card the player was dealt
                playerAceFlag = true;
            }
            // Unlike a hit, a double down counts the ace as 11 here when it fits, since no stay
            // follows; e.g. 5, 5 and ace count 11 and show 21.
            playerTotal = 0;
            for (int i = 0; i < playersHand.size(); i++) {
                playerTotal += playersHand.get(i).getRank() < 10 ? playersHand.get(i).getRank() : 10;
            }

            if (playerAceFlag && playerTotal < 12) {
                playerTotal += 10;
            }
            playerTotalString = getString(R.string.total) + playerTotal;
            TextView totalString;
            totalString = (TextView) findViewById(R.id.textViewPlayersTotal);
            totalString.setText(playerTotalString);
            // The double-down card is now counted, so a later restore does not count it again.
            doubleDownEvaluateRestoreFlag = false;

            if (playerTotal > 21) {
                playerBusted();
            } else {
                dealersTurn();
            }
        }
    };

    Runnable taskReplaceCard2 = new Runnable() {  // dealing player's second card after deleting initial one
        @Override
        public void run() {
            cardID = getCardID(nextCardNum);           // this gets the actual card view id
            nextCardNum++;
            // The first hand's new second card goes on the next free card view, since the old
            // second card took its view to the split hand.
            topCard = deck.get(deck.size()-1);

            lastCardChoiceReturnTo = "replaceCard";
            playerLastCardChoice();
        }
    };

    Runnable taskDisplayTotalDelay = new Runnable() {
        @Override
        public void run() {
            // After a split the first hand's new second card is at index 1, so an ace there sets
            // the flag.
            if (playersHand.get(1).getRank() == 1) { //check for Ace
                playerAceFlag = true;
            }
            // Only the total is updated; the hit and stay buttons keep the state taskDealDone gave
            // them before the split.
            playerTotal = 0;
            for (int i = 0; i < playersHand.size(); i++) {
                playerTotal += playersHand.get(i).getRank() < 10 ? playersHand.get(i).getRank() : 10;
            }
            playerTotalString = getString(R.string.total) + playerTotal;
            TextView totalString;
            totalString = (TextView) findViewById(R.id.textViewPlayersTotal);
            totalString.setText(playerTotalString);
        }
    };

    Runnable taskS2 = new Runnable() {
        @Override
        public void run() {
            ImageView card2 = (ImageView) findViewById(cardID);
            card2.setImageResource(cardImageID);
        }
    };


    Runnable taskDisplaySplitTotal = new Runnable() {       // displays total & sets initial state for Hit/Stay buttons
        @Override
        public void run() {

            if (playersSplitHand.get(0).getRank() == 1){ //get the rank from the first card the player was dealt
                playerSplitAceFlag = true;
            }
            if (playersSplitHand.get(1).getRank() == 1){
                playerSplitAceFlag = true;
            }

            playerSplitTotal = 0;
            for (int i = 0; i < playersSplitHand.size(); i++) {
                playerSplitTotal += playersSplitHand.get(i).getRank() < 10 ? playersSplitHand.get(i).getRank() : 10;
            }
            // Only an exact 11 with an ace becomes 21 here, so a two-card split hand of an ace and
            // a 10-value card ends at once below.
            if (playerSplitTotal == 11 && playerSplitAceFlag) {
                playerSplitTotal = playerSplitTotal + 10;
            }

            playerSplitTotalString = getString(R.string.total) + playerSplitTotal;

            TextView totalString;
            totalString = (TextView) findViewById(R.id.textViewPlayersSplitTotal);
            totalString.setVisibility(View.VISIBLE);
            totalString.setText(playerSplitTotalString);

            View hitSplitButton = findViewById(R.id.hitSplitButton);
            hitSplitButton .setVisibility(View.VISIBLE);
            hitSplitButton .setEnabled(true);

            View staySplitButton = findViewById(R.id.staySplitButton);
            staySplitButton .setVisibility(View.VISIBLE);
            staySplitButton .setEnabled(true);

            if (playerSplitTotal == 21){ // blackjack on two card split hand
                hitSplitButton.setVisibility(View.INVISIBLE);
                staySplitButton.setVisibility(View.INVISIBLE);
                // With the split hand at 21 no split buttons are offered and the dealer plays
                // against both hands.
                dealersTurn();
            } else {
                // Marks the split hand as waiting for a hit or stay, which the restore path reads.
                splitHitRestoreFlag = true;
            }
        }
    };

    Runnable taskSplitHitAnimationDelay = new Runnable() {          // displays updated total and checks for either 21 or 5 Card Charlie
        @Override
        public void run() {
            if (playersSplitHand.get(playersSplitHand.size()-1).getRank() == 1){  //get the rank from the last card the player was dealt
                playerSplitAceFlag = true;
            }
            // Aces count as 1 here; splitStay adds the 10 when it fits.
            playerSplitTotal = 0;
            for (int i=0; i < playersSplitHand.size(); i++){
                playerSplitTotal += playersSplitHand.get(i).getRank() < 10 ? playersSplitHand.get(i).getRank():10;
            }
            playerSplitTotalString = getString(R.string.total) + playerSplitTotal;
            TextView totalString;
            totalString = (TextView) findViewById(R.id.textViewPlayersSplitTotal);
            totalString.setText(playerSplitTotalString);

            View hitSplitButton = findViewById(R.id.hitSplitButton);
            View staySplitButton =  findViewById(R.id.staySplitButton);
            if (playerSplitTotal > 21) { // Split hand busted
                splitHitRestoreFlag = false;
                hitSplitButton.setVisibility(View.INVISIBLE);
                staySplitButton.setVisibility(View.INVISIBLE);

                if (firstHandDoneFlag) { // this was the final split hand
                    resolveHand();       // check the results
                }
                else {
                    // With the first hand still standing, the dealer plays to settle both hands.
                    dealersTurn();
                }
            } else if ((playersSplitHand.size()) == 5) { //split charlie or the last card was dealt to the 2nd split hand
                splitHitRestoreFlag = false;
                hitSplitButton.setVisibility(View.INVISIBLE);
                staySplitButton.setVisibility(View.INVISIBLE);
                if (firstHandDoneFlag) { // this was the final split hand
                    resolveHand();       // check the results
                } else {
                    dealersTurn();
                }
            } else if (playerSplitTotal == 21) {   // split hand = 21
                splitHitRestoreFlag = false;
                hitSplitButton.setVisibility(View.INVISIBLE);
                staySplitButton.setVisibility(View.INVISIBLE);
                dealersTurn();
            } else {
                // Otherwise the split hand continues; splitHit disabled these while its card was
                // dealt.
                hitSplitButton.setEnabled(true);
                staySplitButton.setEnabled(true);
            }

        }
    };

    Runnable taskS3 = new Runnable() {           //dealing player's 3rd split card
        @Override
        public void run() {
            ImageView card;
            card = (ImageView) findViewById(cardID);
            card.setImageResource(cardImageID);
        }
    };

    Runnable taskS4 = new Runnable() {   // dealing player's 4th split card
        @Override
        public void run() {
            ImageView card;
            card = (ImageView) findViewById(cardID);
            card.setImageResource(cardImageID);

        }
    };

    Runnable taskS5 = new Runnable() {   // dealing player's 5th split card
        @Override
        public void run() {
            ImageView card;
            card = (ImageView) findViewById(cardID);
            card.setImageResource(cardImageID);
        }
    };

    Runnable taskDealD4 = new Runnable() {
        @Override
        public void run() {
            if (dealersHand.get(dealersHand.size() - 1).getRank() == 1) {  //get the rank from the last card the dealer was dealt
                dealerAceFlag = true;                                               //and check for ace and trigger the ace flag
            }
            // Recount after the third card: bust over 21, stand at 17 or more, else draw a fourth;
            // e.g. 10, 4 and 2 make 16 and draw.
            dealerTotal = 0;
            for (int i = 0; i < dealersHand.size(); i++) {      //go through the dealer's hand and create a dealer total
                dealerTotal += dealersHand.get(i).getRank() < 10 ? dealersHand.get(i).getRank() : 10;
            }
            if (dealerAceFlag && dealerTotal > 6 && dealerTotal < 12) {
                dealerTotal += 10;
            }
            dealerTotalString = getString(R.string.total) + dealerTotal;
            totalString = (TextView) findViewById(R.id.textViewDealersTotal);
            totalString.setText(dealerTotalString);

            if (dealerTotal > 21) {
                dealerBust();
            } else if (dealerTotal > 16) {
                dealerStay();
            } else {
                // The fourth card's view is the next free card view, kept in cardDealer4ID for
                // deckCheckDealerFourthCardContinue and animateD4.
                cardDealer4ID = getCardID(nextCardNum);
                nextCardNum++;
                indexTopOfDeck = deck.size() - 1;
                // The deck's Card object itself moves into the hand and setID gives it its view;
                // no copy is made, unlike the player's first cards.
                dealersHand.add(deck.get(indexTopOfDeck));
                dealersHand.get(dealersHand.size()-1).setID(cardDealer4ID);
                deck.remove(indexTopOfDeck);
                showDeck();
                // deckCheck goes on to the fourth card's animation, or refills and buries first
                // when this draw emptied the deck.
                deckCheckReturnTo = "deckCheckDealerFourthCardContinue";
                deckCheck();
            }
        }
    };

    Runnable taskDealD5 = new Runnable() {
        @Override
        public void run() {
            if (dealersHand.get(dealersHand.size() - 1).getRank() == 1) {
                dealerAceFlag = true;
            }
            // The same bust, stand or draw check as taskDealD4, now deciding on a fifth card.
            dealerTotal = 0;
            for (int i = 0; i < dealersHand.size(); i++) {
                dealerTotal += (dealersHand.get(i).getRank() < 10 ? dealersHand.get(i).getRank() : 10);
            }
            if (dealerAceFlag && dealerTotal > 6 && dealerTotal < 12) {
                dealerTotal += 10;
            }
            dealerTotalString=getString(R.string.total)+dealerTotal;
            totalString =(TextView)findViewById(R.id.textViewDealersTotal);
            totalString.setText(dealerTotalString);
            if (dealerTotal > 21) {
                dealerBust();
            } else if (dealerTotal > 16) {
              dealerStay();
            }
            else {
                // cardDealer5ID is the view for the fifth card, read by animateD5 and taskD5.
                cardDealer5ID=getCardID(nextCardNum);
                nextCardNum++;
                indexTopOfDeck=deck.size()-1;
                dealersHand.add(deck.get(indexTopOfDeck));
                dealersHand.get(dealersHand.size()-1).setID(cardDealer5ID);
                deck.remove(indexTopOfDeck);
                //check visible deck
                showDeck();
                deckCheckReturnTo="deckCheckDealerFifthCardContinue";
                deckCheck();
            }

        }
    };

    /**
     * Same steps as taskDealD5 for the sixth dealer card, using cardDealer6ID.
     */
    Runnable taskDealD6 = new Runnable() {
        @Override
        public void run() {
            if (dealersHand.get(dealersHand.size() - 1).getRank() == 1) {
                dealerAceFlag = true;
            }
            // Same check again, deciding on a sixth card with cardDealer6ID.
            dealerTotal = 0;
            for (int i = 0; i < dealersHand.size(); i++) {
                dealerTotal += (dealersHand.get(i).getRank() < 10 ? dealersHand.get(i).getRank() : 10);
            }
            if (dealerAceFlag && dealerTotal > 6 && dealerTotal < 12) {
                dealerTotal += 10;
            }
            dealerTotalString=getString(R.string.total)+dealerTotal;
            totalString =(TextView)findViewById(R.id.textViewDealersTotal);
            totalString.setText(dealerTotalString);
            if (dealerTotal > 21) {
                dealerBust();
            } else if (dealerTotal > 16) {
                dealerStay();
            }
            else {
                cardDealer6ID=getCardID(nextCardNum);
                nextCardNum++;
                indexTopOfDeck=deck.size()-1;
                dealersHand.add(deck.get(indexTopOfDeck));
                dealersHand.get(dealersHand.size()-1).setID(cardDealer6ID);
                deck.remove(indexTopOfDeck);
                //check visible deck
                showDeck();
                deckCheckReturnTo="deckCheckDealerSixthCardContinue";
                deckCheck();
            }

        }
    };

    Runnable taskDealD7 = new Runnable() {
        @Override
        public void run() {
            if (dealersHand.get(dealersHand.size() - 1).getRank() == 1) {
                dealerAceFlag = true;
            }
            // Same check, deciding on a seventh card with cardDealer7ID.
            dealerTotal = 0;
            for (int i = 0; i < dealersHand.size(); i++) {
                dealerTotal += (dealersHand.get(i).getRank() < 10 ? dealersHand.get(i).getRank() : 10);
            }
            if (dealerAceFlag && dealerTotal > 6 && dealerTotal < 12) {
                dealerTotal += 10;
            }
            dealerTotalString=getString(R.string.total)+dealerTotal;
            totalString =(TextView)findViewById(R.id.textViewDealersTotal);
            totalString.setText(dealerTotalString);
            if (dealerTotal > 21) {
                dealerBust();
            } else if (dealerTotal > 16) {
                dealerStay();
            }
            else {
                cardDealer7ID=getCardID(nextCardNum);
                nextCardNum++;
                indexTopOfDeck=deck.size()-1;
                dealersHand.add(deck.get(indexTopOfDeck));
                dealersHand.get(dealersHand.size()-1).setID(cardDealer7ID);
                deck.remove(indexTopOfDeck);
                //check visible deck
                showDeck();
                deckCheckReturnTo="deckCheckDealerSeventhCardContinue";
                deckCheck();
            }

        }
    };

    Runnable taskDealD8 = new Runnable() {
        @Override
        public void run() {
            if (dealersHand.get(dealersHand.size() - 1).getRank() == 1) {
                dealerAceFlag = true;
            }
            // Same check, deciding on an eighth card with cardDealer8ID.
            dealerTotal = 0;
            for (int i = 0; i < dealersHand.size(); i++) {
                dealerTotal += (dealersHand.get(i).getRank() < 10 ? dealersHand.get(i).getRank() : 10);
            }
            if (dealerAceFlag && dealerTotal > 6 && dealerTotal < 12) {
                dealerTotal += 10;
            }
            dealerTotalString=getString(R.string.total)+dealerTotal;
            totalString =(TextView)findViewById(R.id.textViewDealersTotal);
            totalString.setText(dealerTotalString);
            if (dealerTotal > 21) {
                dealerBust();
            } else if (dealerTotal > 16) {
                dealerStay();
            }
            else {
                cardDealer8ID=getCardID(nextCardNum);
                nextCardNum++;
                indexTopOfDeck=deck.size()-1;
                dealersHand.add(deck.get(indexTopOfDeck));
                dealersHand.get(dealersHand.size()-1).setID(cardDealer8ID);
                deck.remove(indexTopOfDeck);
                //check visible deck
                showDeck();
                deckCheckReturnTo="deckCheckDealerEighthCardContinue";
                deckCheck();
            }

        }
    };

    Runnable taskDealD9 = new Runnable() {
        @Override
        public void run() {
            if (dealersHand.get(dealersHand.size() - 1).getRank() == 1) {
                dealerAceFlag = true;
            }
            // Same check, deciding on a ninth card with cardDealer9ID.
            dealerTotal = 0;
            for (int i = 0; i < dealersHand.size(); i++) {
                dealerTotal += (dealersHand.get(i).getRank() < 10 ? dealersHand.get(i).getRank() : 10);
            }
            if (dealerAceFlag && dealerTotal > 6 && dealerTotal < 12) {
                dealerTotal += 10;
            }
            dealerTotalString=getString(R.string.total)+dealerTotal;
            totalString =(TextView)findViewById(R.id.textViewDealersTotal);
            totalString.setText(dealerTotalString);
            if (dealerTotal > 21) {
                dealerBust();
            } else if (dealerTotal > 16) {
                dealerStay();
            }
            else {
                cardDealer9ID=getCardID(nextCardNum);
                nextCardNum++;
                indexTopOfDeck=deck.size()-1;
                dealersHand.add(deck.get(indexTopOfDeck));
                dealersHand.get(dealersHand.size()-1).setID(cardDealer9ID);
                deck.remove(indexTopOfDeck);
                //check visible deck
                showDeck();
                deckCheckReturnTo="deckCheckDealerNinthCardContinue";
                deckCheck();
            }

        }
    };

    Runnable taskDealD10 = new Runnable() {
        @Override
        public void run() {
            if (dealersHand.get(dealersHand.size() - 1).getRank() == 1) {
                dealerAceFlag = true;
            }
            // Same check, deciding on a tenth and last card with cardDealer10ID; after it
            // taskDealDoneDelay draws no more.
            dealerTotal = 0;
            for (int i = 0; i < dealersHand.size(); i++) {
                dealerTotal += (dealersHand.get(i).getRank() < 10 ? dealersHand.get(i).getRank() : 10);
            }
            if (dealerAceFlag && dealerTotal > 6 && dealerTotal < 12) {
                dealerTotal += 10;
            }
            dealerTotalString=getString(R.string.total)+dealerTotal;
            totalString =(TextView)findViewById(R.id.textViewDealersTotal);
            totalString.setText(dealerTotalString);
            if (dealerTotal > 21) {
                dealerBust();
            } else if (dealerTotal > 16) {
                dealerStay();
            }
            else {
                cardDealer10ID=getCardID(nextCardNum);
                nextCardNum++;
                indexTopOfDeck=deck.size()-1;
                dealersHand.add(deck.get(indexTopOfDeck));
                dealersHand.get(dealersHand.size()-1).setID(cardDealer10ID);
                deck.remove(indexTopOfDeck);
                //check visible deck
                showDeck();
                deckCheckReturnTo="deckCheckDealerTenthCardContinue";
                deckCheck();
            }

        }
    };

    Runnable taskDealDoneDelay = new Runnable() {
        @Override
        public void run() {
            if (dealersHand.get(dealersHand.size() - 1).getRank() == 1) {
                dealerAceFlag = true;
            }
            dealerTotal = 0;
            for (int i = 0; i < dealersHand.size(); i++) {
                // The same rank count as the other tasks, written as an if instead of the ?: form.
                if (dealersHand.get(i).getRank() < 10) {
                    dealerTotal += dealersHand.get(i).getRank();
                }
                else {
                    dealerTotal +=10;
                }


            }
            if (dealerAceFlag && dealerTotal > 6 && dealerTotal < 12) {
                dealerTotal += 10;
            }
            dealerTotalString=getString(R.string.total)+dealerTotal;
            totalString =(TextView)findViewById(R.id.textViewDealersTotal);
            totalString.setText(dealerTotalString);
            // After the tenth card no further card is drawn, so any total of 21 or less goes to
            // dealerStay.
            if (dealerTotal > 21) {
                dealerBust();
            }
            else {
                dealerStay();
            }

        }
    };

    Runnable taskD3 =new Runnable() {
        @Override
        public void run() {
            // taskD3 to taskD10 each read their own cardDealerNID, so their image swap does not
            // depend on cardID.
            ImageView card = (ImageView) findViewById(cardDealer3ID);
            card.setImageResource(cardImageID);
        }
    };

    Runnable taskD4 =new Runnable() {
        @Override
        public void run() {

            ImageView card = (ImageView) findViewById(cardDealer4ID);
            card.setImageResource(cardImageID);

        }
    };

    Runnable taskD5 =new Runnable() {
        @Override
        public void run() {
            ImageView card = (ImageView) findViewById(cardDealer5ID);
            card.setImageResource(cardImageID);
        }
    };

    Runnable taskD6 =new Runnable() {
        @Override
        public void run() {
            ImageView card = (ImageView) findViewById(cardDealer6ID);
            card.setImageResource(cardImageID);
        }
    };

    Runnable taskD7 =new Runnable() {
        @Override
        public void run() {
            ImageView card = (ImageView) findViewById(cardDealer7ID);
            card.setImageResource(cardImageID);
        }
    };

    Runnable taskD8 =new Runnable() {
        @Override
        public void run() {
            ImageView card = (ImageView) findViewById(cardDealer8ID);
            card.setImageResource(cardImageID);
        }
    };

    Runnable taskD9 =new Runnable() {
        @Override
        public void run() {
            ImageView card = (ImageView) findViewById(cardDealer9ID);
            card.setImageResource(cardImageID);
        }
    };

    Runnable taskD10 =new Runnable() {
        @Override
        public void run() {
            ImageView card = (ImageView) findViewById(cardDealer10ID);
            card.setImageResource(cardImageID);
        }
    };

    //Animation Methods ////////////////////////////////////////////////////////////////////////////////////////////////////////
    //-------------------------------------------------------------------------------------------------------------------------

    Runnable taskToDeckD1 =new Runnable() {
        @Override
        public void run() {
            // taskToDeckD1 to taskToDeckS5 are posted by nextHand with staggered delays; each runs
            // the matching animateToDeck method, which reads the view ID nextHand stored before
            // clearing the hand.
            animateToDeckD1();
        }
    };

    Runnable taskToDeckD2 = new Runnable()
    {
        @Override
        public void run()
        {
            MainActivity.this.animateToDeckD2();
        }
    };

    Runnable taskToDeckD3 = new Runnable()
    {
        @Override
        public void run()
        {
            MainActivity.this.animateToDeckD3();
        }
    };

    Runnable taskToDeckD4 = new Runnable()
    {
        @Override
        public void run()
        {
            MainActivity.this.animateToDeckD4();
        }
    };

    Runnable taskToDeckD5 = new Runnable()
    {
        @Override
        public void run()
        {
            MainActivity.this.animateToDeckD5();
        }
    };

    Runnable taskToDeckD6 = new Runnable()
    {
        @Override
        public void run()
        {
            MainActivity.this.animateToDeckD6();
        }
    };

    Runnable taskToDeckD7 = new Runnable()
    {
        @Override
        public void run()
        {
            MainActivity.this.animateToDeckD7();
        }
    };

    Runnable taskToDeckD8 = new Runnable()
    {
        @Override
        public void run()
        {
            MainActivity.this.animateToDeckD8();
        }
    };

    Runnable taskToDeckD9 = new Runnable()
    {
        @Override
        public void run()
        {
            MainActivity.this.animateToDeckD9();
        }
    };

    Runnable taskToDeckD10 = new Runnable()
    {
        @Override
        public void run()
        {
            MainActivity.this.animateToDeckD10();
        }
    };

    Runnable taskToDeckP1 = new Runnable()
    {
        @Override
        public void run()
        {
            MainActivity.this.animateToDeckP1();
        }
    };

    Runnable taskToDeckP2 = new Runnable()
    {
        @Override
        public void run()
        {
            MainActivity.this.animateToDeckP2();
        }
    };

    Runnable taskToDeckP3 = new Runnable()
    {
        @Override
        public void run()
        {
            MainActivity.this.animateToDeckP3();
        }
    };

    Runnable taskToDeckP4 = new Runnable()
    {
        @Override
        public void run()
        {
            MainActivity.this.animateToDeckP4();
        }
    };

    Runnable taskToDeckP5 = new Runnable()
    {
        @Override
        public void run()
        {
            MainActivity.this.animateToDeckP5();
        }
    };

    Runnable taskToDeckS1 = new Runnable()
    {
        @Override
        public void run()
        {
            MainActivity.this.animateToDeckS1();
        }
    };

    Runnable taskToDeckS2 = new Runnable()
    {
        @Override
        public void run()
        {
            MainActivity.this.animateToDeckS2();
        }
    };

    Runnable taskToDeckS3 = new Runnable()
    {
        @Override
        public void run()
        {
            MainActivity.this.animateToDeckS3();
        }
    };

    Runnable taskToDeckS4 =new Runnable() {
        @Override
        public void run() {
            animateToDeckS4();
        }
    };

    Runnable taskToDeckS5 =new Runnable() {
        @Override
        public void run() {
            animateToDeckS5();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // call superclass's onCreate
        super.onCreate(savedInstanceState);

        // get the SharedPreferences object
        settings = getSharedPreferences("com.welnovex.hughsblackjack", MODE_PRIVATE);
        // The language key in the same preferences is written by restartInLanguage.
        editor = settings.edit();

        // get last language that user was in and set language to it
        String lastLanguage = settings.getString("lang", "en");
        // The saved language is applied before setContentView so the layout inflates with its
        // strings; "en" is used when nothing was saved.
        Locale myLocale = new Locale(lastLanguage);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // show player stat view
        final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // The button shows snackBarText, which holds the greeting and stats for a logged-in player
        // or a prompt to open an account.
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
        FrameLayout.LayoutParams paramsHitSplitButton =
                (FrameLayout.LayoutParams) hitSplitButton.getLayoutParams();
        FrameLayout.LayoutParams paramsChangeBetButton =
                (FrameLayout.LayoutParams) changeBetButton.getLayoutParams();

        // change heading sizes and button positions depending on language
        switch (language) {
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
                Toast.makeText(this, "Language not en, es or tl", Toast.LENGTH_SHORT).show();
                break;
        }

        // hide the controls, and show a start page
        // get a reference to the start page
        FrameLayout startPage = (FrameLayout) findViewById(R.id.startPage);
        // The start page and hidden developer controls are the starting state; the branches below
        // may hide the start page again.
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
        // The start page picker sets bet directly as it turns, from 0 to 50; start then shows it
        // on the table.
        np.setMinValue(0);
        np.setMaxValue(50);
        np.setValue(bet);
        np.setWrapSelectorWheel(false);
        // Include a listener to be notified of value changes
        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // set the bet
                bet = newVal;
                // display the changed bet as a string obtained from a string resource
                // only the textViewBet caption changes here. The in-play betTextView is set
                // elsewhere.
                textViewBet.setText(getString(R.string.bet) + bet);
            }
        });

        // A null Bundle is a fresh launch or a restart, for example from restartInLanguage, which
        // passes bet, balance and player_number as extras.
        if (savedInstanceState == null) {

            // test to see if account is open

            // get intent extras and see if account is open
            Bundle extras = getIntent().getExtras();
            // Any extras hide the log in, open account and log out buttons; player_number then
            // decides whether play starts at once or the start page stays.
            if (extras != null) {

                // indeed got some extras

                // hide the log in, open account and log out buttons
                Button logInButton = (Button) findViewById(R.id.logInButton);
                logInButton.setVisibility(View.GONE);
                TextView openAccountButton = (TextView) findViewById(R.id.openAccountButton);
                openAccountButton.setVisibility(View.GONE);
                Button logOutButton = (Button) findViewById(R.id.logOutButton);
                logOutButton.setVisibility(View.GONE);

                // unpackage them and restore play bet, balance and player number

                bet = extras.getInt("bet");
                balance = extras.getInt("balance");
                // getInt gives 0 for a missing key, so extras without player_number fall to the
                // no-account branch below.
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
                        // A marker of "1" appends the cheater string after the name; "0", or any
                        // other value, appends nothing.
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
                        int handWinPercentage = 100 * playersTable.getHandWinTotal(mPlayerNumber) /
                                (playersTable.getHandWinTotal(mPlayerNumber) +
                                        playersTable.getHandLooseTotal(mPlayerNumber));

                        // percentage of bets the player has won
                        int betWinPercentage = 100 * playersTable.getBetWinTotal(mPlayerNumber) /
                                (playersTable.getBetWinTotal(mPlayerNumber) -
                                        playersTable.getBetLooseTotal(mPlayerNumber));

                        // make the snackbar text
                        result = result.append(" ");
                        // Hands won is 100 * wins / (wins + losses) in integer division, e.g. 3
                        // wins and 4 losses give 42. nextHandButtonSetUp adds negative balance
                        // changes to the loose total, so bets won is chips won over chips won plus
                        // lost; e.g. 60 won and -40 give 6000 / 100 = 60.
                        result = result.append(getString(R.string.hi));
                        result = result.append(" ");
                        result = result.append(username);
                        result = result.append("      ");
                        result = result.append(dirtyStatusString);
                        // line.separator gives the platform line break, so the text spans four
                        // lines, matching setMaxLines(4) in the fab listener.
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
                        // A player with no won or lost hand gets a short greeting, so the
                        // percentages are only computed when wins plus losses is above 0.
                        result = result.append(getString(R.string.hi));
                        result = result.append("  ");
                        result = result.append(username);
                        result = result.append(System.getProperty("line.separator"));
                        result = result.append(getString(R.string.stats_not_available_yet));
                    }

                    snackBarText = result.toString();

                    // combine the player's name with the "'s Hand" string resource
                    TextView textViewPlayersLabel = (TextView) findViewById(R.id.textViewPlayersLabel);
                    textViewPlayersLabel.setText(username + getString(R.string.s_hand));

                    // show the current bet and balance
                    // get a remote reference to the TextView object that shows the bet and balance
                    TextView betSpot = (TextView) findViewById(R.id.betTextView);
                    // make entire string using string resource
                    betSpot.setText(getString(R.string.bet) + bet);
                    TextView textViewBalance = (TextView) findViewById(R.id.balanceTextView);
                    textViewBalance.setText(getString(R.string.balance) + balance);

                    // hide start page and indicate that it's not restore
                    startPageRestoreFlag = false;

                    // set the flag indicating just logged in
                    justLoggedInFlag = true;

                    // hide the start page
                    startPage.setVisibility(View.GONE);

                    // make a complete deck
                    for (int i = 1; i <= 13; ++i) {
                        // Ranks 1 to 13 times suits 1 to 4 give the 52 cards, created without a
                        // view ID argument; a hand sets the view when the card is dealt.
                        for (int j = 1; j <= 4; ++j) {
                            // add the card of this rank and suit
                            deck.add(new Card(i, j));
                        }
                    }

                    // shuffle the deck
                    shuffle();

                    // Once the bury card is accepted, acceptBuryCard follows this label to
                    // deckCheckOnCreateContinue, which posts the deal, so a logged-in player
                    // starts playing without the start page.
                    deckCheckReturnTo = "deckCheckOnCreateContinue";
                    buryCard();
                } else {

                    // simulate not account is open

                    username = getString(R.string.player);   // set name to just "player"

                    // -1 marks no account; nextHandButtonSetUp then shows the log in and open
                    // account buttons.
                    mPlayerNumber = -1;

                    balance = 100;

                    // show the start page
                    startPageRestoreFlag = true;

                    // with startPageRestoreFlag set, a rotation now brings back only the start
                    // page.
                    startPage.setVisibility(View.VISIBLE);

                    // make the TextView for the player's hand display the player's name
                    TextView textViewPlayersLabel = (TextView) findViewById(R.id.textViewPlayersLabel);
                    textViewPlayersLabel.setText(username + getString(R.string.s_hand));
                }
            } else {

                // nope, got no extras, so account isn't open

                // set the user name to "Player" and get it from the string resource

                username = getString(R.string.player);

                mPlayerNumber = -1;

                balance = 100;

                // show the start page
                startPageRestoreFlag = true;

                startPage.setVisibility(View.VISIBLE);

                // make the TextView for the player's hand display the player's name
                TextView textViewPlayersLabel = (TextView) findViewById(R.id.textViewPlayersLabel);
                textViewPlayersLabel.setText(username + getString(R.string.s_hand));
            }
        } else {

            // restoring state
            restoringStateFlag = true;

            // get startPageRestoreFlag, true if the state was saved while the start page was shown
            startPageRestoreFlag = savedInstanceState.getBoolean("startPageRestoreFlag");

            // if restoring the start page, then only the bet picked on it needs to be restored
            if (startPageRestoreFlag) {
                // restoring start page
                restoringStateFlag = false;
                // Only the picker's bet is brought back for the start page; no deck exists yet and
                // the other fields keep their initial values.
                bet = savedInstanceState.getInt("bet");
                np.setValue(bet);
                textViewBet.setText(getString(R.string.bet) + bet);
            } else {

                // hide the start page
                startPage.setVisibility(View.GONE);

                // get bet from instance state and populate the bet slot, now uses string with
                // string resource
                bet = savedInstanceState.getInt("bet");
                TextView betSpot = (TextView) findViewById(R.id.betTextView);
                betSpot.setText(getString(R.string.bet) + bet);

                // get balance and populate the balance slot
                balance = savedInstanceState.getInt("balance", 100);
                TextView balanceSpot = (TextView) findViewById(R.id.balanceTextView);
                balanceString = getString(R.string.balance) + balance;
                balanceSpot.setText(balanceString);

                // get player number user name and developer mode marker
                // and set username (if player previously logged in)
                mPlayerNumber = savedInstanceState.getInt("player_number");
                // A saved player number above 0 reloads the username and the stats text from the
                // players table.
                if (mPlayerNumber > 0) {

                    // player has account loaded,

                    // remove open account button
                    TextView openAccountButton = (TextView) findViewById(R.id.openAccountButton);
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
                textViewPlayersLabel.setText(username + getString(R.string.s_hand));

                // get animation durations and set durations
                dealingAnimationDuration = savedInstanceState.getInt("dealingAnimationDuration");
                // Animation speeds chosen in developer mode are kept across the turn.
                resettingAnimationDuration =
                        savedInstanceState.getInt("resettingAnimationDuration");

                // get result string and show it in the result view
                resultString = savedInstanceState.getString("resultString");
                TextView resultText = (TextView) findViewById(R.id.resultTextView);
                resultText.setText(resultString);

                // get index of next card to deal
                nextCardNum = savedInstanceState.getInt("nextCardNum");

                // get cardID of the card at index nextCardNum - 1
                cardID = getCardID(nextCardNum - 1);

                // get the views of the dealer's third to tenth cards
                cardDealer3ID = savedInstanceState.getInt("cardDealer3ID");
                // A dealer slot never dealt was saved as 0 and reads back as 0.
                cardDealer4ID = savedInstanceState.getInt("cardDealer4ID");
                cardDealer5ID = savedInstanceState.getInt("cardDealer5ID");
                cardDealer6ID = savedInstanceState.getInt("cardDealer6ID");
                cardDealer7ID = savedInstanceState.getInt("cardDealer7ID");
                cardDealer8ID = savedInstanceState.getInt("cardDealer8ID");
                cardDealer9ID = savedInstanceState.getInt("cardDealer9ID");
                cardDealer10ID = savedInstanceState.getInt("cardDealer10ID");

                // set flags

                // get doubleDownFlag state
                doubleDownFlag = savedInstanceState.getBoolean("doubleDownFlag");

                // get splitFlag state
                splitFlag = savedInstanceState.getBoolean("splitFlag");

                // get firstHandDoneFlag state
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
                    // With developer mode on after a turn, a logged-in player's record is marked
                    // again.
                    if (mPlayerNumber > 0) {
                        playersTable.setDeveloperModeMarker(mPlayerNumber);
                    }
                }

                // show the production mode button if in developer mode, otherwise leave off
                if (developerModeFlag) {
                    Button productionMode = (Button) findViewById(R.id.buttonProductionMode);
                    productionMode.setVisibility(View.VISIBLE);
                }

                // get the label to return to after processing a card choice
                lastCardChoiceReturnTo = savedInstanceState.getString("lastCardChoiceReturnTo");

                // get the label to return to after processing a deck check
                deckCheckReturnTo = savedInstanceState.getString("deckCheckReturnTo");

                // get the deck
                deckRank = savedInstanceState.getIntegerArrayList("deckRank");
                // The deck, discard pile and hands come back as parallel rank, suit and view ID
                // lists, index by index in the order onSaveInstanceState wrote them, so the top
                // card is again the last element.
                deckSuit = savedInstanceState.getIntegerArrayList("deckSuit");
                deckID = savedInstanceState.getIntegerArrayList("deckID");
                for (int i = 0; i < deckRank.size(); i++) {
                    deck.add(new Card(deckRank.get(i),deckSuit.get(i),deckID.get(i)));
                }

                // show the deck
                showDeck();

                // get the top card
                if (deck.size() > 0) {
                    // topCard is the last card, the one a pending draw was looking at before the
                    // turn.
                    topCard = deck.get(deck.size() - 1);
                }

                // get the discard pile
                discardPileRank = savedInstanceState.getIntegerArrayList("discardPileRank");
                discardPileSuit = savedInstanceState.getIntegerArrayList("discardPileSuit");
                discardPileID = savedInstanceState.getIntegerArrayList("discardPileID");
                // When the save left the discard lists out, getIntegerArrayList returns null and
                // the discard pile stays empty.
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
                for (int i = 0; i < dealersHandRank.size(); i++) {
                    dealersHand.add(new Card(dealersHandRank.get(i),
                            dealersHandSuit.get(i),dealersHandID.get(i)));
                }

                // get the player's hand
                playersHandRank = savedInstanceState.getIntegerArrayList("playersHandRank");
                playersHandSuit = savedInstanceState.getIntegerArrayList("playersHandSuit");
                playersHandID = savedInstanceState.getIntegerArrayList("playersHandID");
                for (int i = 0; i < playersHandRank.size(); i++) {
                    playersHand.add(new Card(playersHandRank.get(i),
                            playersHandSuit.get(i),playersHandID.get(i)));
                }

                // get the split hand
                playersSplitHandRank = savedInstanceState.getIntegerArrayList("playersSplitHandRank");
                playersSplitHandSuit = savedInstanceState.getIntegerArrayList("playersSplitHandSuit");
                playersSplitHandID = savedInstanceState.getIntegerArrayList("playersSplitHandID");
                for (int i = 0; i < playersSplitHandRank.size(); i++) {
                    playersSplitHand.add(new Card(playersSplitHandRank.get(i),
                            playersSplitHandSuit.get(i),playersSplitHandID.get(i)));
                }

                // set up a handler to delay 5 milliseconds and then go ahead and restore hand
                Handler handlerDelayRestore = new Handler();
                // Posted rather than run now, so the layout has been measured when
                // taskDelayRestore reads the frame sizes.
                handlerDelayRestore.postDelayed(taskDelayRestore, 5);
            }
        }
    }


    /**
     * Reached from acceptBuryCard when the first bury card of a new deck is accepted; the deal
     * starts 5 ms later through taskDeal.
     */
    public void deckCheckOnCreateContinue() {
        Handler handlerDeal = new Handler();
        handlerDeal.postDelayed(taskDeal, 5);  // short pause before dealing
    }


    // animates the cards on screen to rebuild the hand, one method per card position.

    public void animateRebuiltD1(){
        // animateRebuiltD1 to D10 move each restored dealer card from translationX 0 to its slot
        // in 20 ms, using the same dealerCardX1 and cardSpacing as the deal, so a restored card
        // sits where a dealt one would.
        ImageView d1 = (ImageView)findViewById(dealersHand.get(0).getID());
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(d1, "translationX", 0f, dealerCardX1);

        anim1.setDuration(20);
        anim1.start();
    }

    public void animateRebuiltD2(){
        ImageView d2 = (ImageView)findViewById(dealersHand.get(1).getID());
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(d2, "translationX", 0f, (dealerCardX1 + cardSpacing));

        anim1.setDuration(20);
        anim1.start();
    }

    public void animateRebuiltD3(){
        ImageView d3 = (ImageView)findViewById(dealersHand.get(2).getID());
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(d3, "translationX", 0f, (dealerCardX1 + (cardSpacing * 2)));

        anim1.setDuration(20);
        anim1.start();
    }

    public void animateRebuiltD4(){
        ImageView d4 = (ImageView)findViewById(dealersHand.get(3).getID());
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(d4, "translationX", 0f, (dealerCardX1 + (cardSpacing * 3)));

        anim1.setDuration(20);
        anim1.start();
    }

    public void animateRebuiltD5(){
        ImageView d5 = (ImageView)findViewById(dealersHand.get(4).getID());
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(d5, "translationX", 0f, (dealerCardX1 + (cardSpacing * 4)));

        anim1.setDuration(20);
        anim1.start();
    }

    public void animateRebuiltD6(){
        ImageView d6 = (ImageView)findViewById(dealersHand.get(5).getID());
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(d6, "translationX", 0f, (dealerCardX1 + (cardSpacing * 5)));

        anim1.setDuration(20);
        anim1.start();
    }

    public void animateRebuiltD7(){
        ImageView d7 = (ImageView)findViewById(dealersHand.get(6).getID());
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(d7, "translationX", 0f, (dealerCardX1 + (cardSpacing * 6)));

        anim1.setDuration(20);
        anim1.start();
    }

    public void animateRebuiltD8(){
        ImageView d8 = (ImageView)findViewById(dealersHand.get(7).getID());
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(d8, "translationX", 0f, (dealerCardX1 + (cardSpacing * 7)));

        anim1.setDuration(20);
        anim1.start();
    }

    public void animateRebuiltD9(){
        ImageView d9 = (ImageView)findViewById(dealersHand.get(8).getID());
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(d9, "translationX", 0f, (dealerCardX1 + (cardSpacing * 8)));

        anim1.setDuration(20);
        anim1.start();
    }

    public void animateRebuiltD10(){
        ImageView d10 = (ImageView)findViewById(dealersHand.get(9).getID());
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(d10, "translationX", 0f, (dealerCardX1 + (cardSpacing * 9)));

        anim1.setDuration(20);
        anim1.start();
    }

    public void animateRebuiltP1(){
        // Player cards also rise by playerOffsetY; the X slot is playerCardX1 plus cardSpacing per
        // index, e.g. the third card at 70 + 2 * 18 = 106 with spacing 18.
        ImageView p1 = (ImageView)findViewById(playersHand.get(0).getID());

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(p1, "translationY", 0f, playerOffsetY);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(p1, "translationX", 0f, playerCardX1);

        anim1.setDuration(20);
        anim2.setDuration(20);

        AnimatorSet animSetP1 = new AnimatorSet();
        animSetP1.playTogether(anim1, anim2);
        animSetP1.start();
    }

    public void animateRebuiltP2(){
        ImageView p2 = (ImageView)findViewById(playersHand.get(1).getID());

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(p2, "translationY", 0f, playerOffsetY);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(p2, "translationX", 0f, (playerCardX1 + cardSpacing));

        anim1.setDuration(20);
        anim2.setDuration(20);

        AnimatorSet animSetP2 = new AnimatorSet();
        animSetP2.playTogether(anim1, anim2);
        animSetP2.start();
    }

    public void animateRebuiltP3(){
        ImageView p3 = (ImageView)findViewById(playersHand.get(2).getID());

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(p3, "translationY", 0f, playerOffsetY);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(p3, "translationX", 0f, (playerCardX1 + (cardSpacing * 2)));

        anim1.setDuration(20);
        anim2.setDuration(20);

        AnimatorSet animSetP3 = new AnimatorSet();
        animSetP3.playTogether(anim1, anim2);
        animSetP3.start();
    }

    public void animateRebuiltP4(){
        ImageView p4 = (ImageView)findViewById(playersHand.get(3).getID());

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(p4, "translationY", 0f, playerOffsetY);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(p4, "translationX", 0f, (playerCardX1 + (cardSpacing * 3)));

        anim1.setDuration(20);
        anim2.setDuration(20);

        AnimatorSet animSetP4 = new AnimatorSet();
        animSetP4.playTogether(anim1, anim2);
        animSetP4.start();
    }

    public void animateRebuiltP5(){
        ImageView p5 = (ImageView)findViewById(playersHand.get(4).getID());

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(p5, "translationY", 0f, playerOffsetY);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(p5, "translationX", 0f, (playerCardX1 + (cardSpacing * 4)));

        anim1.setDuration(20);
        anim2.setDuration(20);

        AnimatorSet animSetP5 = new AnimatorSet();
        animSetP5.playTogether(anim1, anim2);
        animSetP5.start();
    }

    // moves the third player card from the third to the fourth slot
    public void animateDoubleDownCardMove(){

        // playersHand.get(2) is the double-down card. animateP4 dealt it to the fourth slot and
        // animateRebuiltP3 restores it to the third, so this slides it from playerCardX1 + 2 *
        // cardSpacing to + 3 * cardSpacing, e.g. 106 to 124 with playerCardX1 70 and spacing 18.
        ImageView p3 = (ImageView)findViewById(playersHand.get(2).getID());
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(p3, "translationX", (playerCardX1 + (cardSpacing * 2)), (playerCardX1 + (cardSpacing * 3)));
        anim3.setDuration(20);

        anim3.start();
    }

    public void animateRebuiltS1(){
        // Split cards use splitOffsetY for their row but the same X slots as the player's hand.
        ImageView s1 = (ImageView)findViewById(playersSplitHand.get(0).getID());

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(s1, "translationY", 0f, splitOffsetY);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(s1, "translationX", 0f, playerCardX1);

        anim1.setDuration(20);
        anim2.setDuration(20);

        AnimatorSet animSetS1 = new AnimatorSet();
        animSetS1.playTogether(anim1, anim2);
        animSetS1.start();
    }

    public void animateRebuiltS2(){
        ImageView s2 = (ImageView)findViewById(playersSplitHand.get(1).getID());

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(s2, "translationY", 0f, splitOffsetY);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(s2, "translationX", 0f, (playerCardX1 + cardSpacing));

        anim1.setDuration(20);
        anim2.setDuration(20);

        AnimatorSet animSetS2 = new AnimatorSet();
        animSetS2.playTogether(anim1, anim2);
        animSetS2.start();
    }

    public void animateRebuiltS3(){
        ImageView s3 = (ImageView)findViewById(playersSplitHand.get(2).getID());

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(s3, "translationY", 0f, splitOffsetY);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(s3, "translationX", 0f, (playerCardX1 + (cardSpacing * 2)));

        anim1.setDuration(20);
        anim2.setDuration(20);

        AnimatorSet animSetS3 = new AnimatorSet();
        animSetS3.playTogether(anim1, anim2);
        animSetS3.start();
    }

    public void animateRebuiltS4(){
        ImageView s4 = (ImageView)findViewById(playersSplitHand.get(3).getID());

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(s4, "translationY", 0f, splitOffsetY);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(s4, "translationX", 0f, (playerCardX1 + (cardSpacing * 3)));

        anim1.setDuration(20);
        anim2.setDuration(20);

        AnimatorSet animSetS4 = new AnimatorSet();
        animSetS4.playTogether(anim1, anim2);
        animSetS4.start();
    }

    public void animateRebuiltS5(){
        ImageView s5 = (ImageView)findViewById(playersSplitHand.get(4).getID());

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(s5, "translationY", 0f, splitOffsetY);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(s5, "translationX", 0f, (playerCardX1 + (cardSpacing * 4)));

        anim1.setDuration(20);
        anim2.setDuration(20);

        AnimatorSet animSetS5 = new AnimatorSet();
        animSetS5.playTogether(anim1, anim2);
        animSetS5.start();
    }


    @Override

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;

    }

    /**
     * Statistics shows a toast explaining the percentages and returns true; the language entries
     * open the chooser or restart in a language, then fall through to the superclass result.
     */
    @Override

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // if it's statistics, show the stats toast
        if (id == R.id.action_statistics) {
            String statsText;
            // English gets the explanation over more, shorter lines; other languages use two
            // combined strings.
            if (Locale.getDefault().getLanguage().equals("en")){
                statsText = "   " + getString(R.string.hands_won_percentage)
                        + System.getProperty("line.separator")
                        + "      " + getString(R.string.is_based_on)
                        + System.getProperty("line.separator")
                        + "      " + getString(R.string.how_many_hands_won)
                        + System.getProperty("line.separator")
                        + System.getProperty("line.separator")
                        + "   " + getString(R.string.bets_won_percentage)
                        + System.getProperty("line.separator")
                        + "      " + getString(R.string.is_based_on)
                        + System.getProperty("line.separator")
                        + "      " + getString(R.string.how_many_chips_won)
                        + System.getProperty("line.separator");
            }else{
                statsText = "   " + getString(R.string.hands_won_percentage_is_based_on_how_many_hands_won)
                        + System.getProperty("line.separator")
                        + System.getProperty("line.separator")
                        + "   " + getString(R.string.bets_won_percentage_is_based_on_how_many_chips_won);
            }

            Toast statsToast = Toast.makeText(this, statsText, Toast.LENGTH_LONG);

            statsToast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 180);

            // The cast treats the toast's view as a LinearLayout whose first child holds the text,
            // so size and colour can be set on it.
            LinearLayout statsToastLayout = (LinearLayout) statsToast.getView();
            TextView statsToastTextView = (TextView) statsToastLayout.getChildAt(0);
            statsToastLayout.setPadding(20, 0, 0, 0);

            if (Locale.getDefault().getLanguage().equals("en")){
                statsToastTextView.setTextSize(30);
            }else if (Locale.getDefault().getLanguage().equals("es")){
                statsToastTextView.setTextSize(30);
            }else {
                statsToastTextView.setTextSize(33);
            }

            statsToastTextView.setTextColor(Color.YELLOW);

            statsToast.getView().setBackgroundResource(R.color.trans_light_blue3);

            statsToast.show();
            return true;
        } else if (id == R.id.action_language) {
            changeLanguage();
        } else if (id == R.id.action_spanish) {
            languageToSpanish();
        } else if (id == R.id.action_tagalog) {
            languageToTagalog();
        } else if (id == R.id.action_english) {
            languageToEnglish();
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Saves what the restore needs: bet, balance, account, animation speeds, the dealer's card
     * view IDs, the deck, discard pile and hands as parallel lists, the restore flags, both return
     * labels and the result text.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt("balance", balance);
        outState.putInt("bet", bet);
        outState.putInt("player_number", mPlayerNumber);
        outState.putInt("dealingAnimationDuration", dealingAnimationDuration);
        outState.putInt("resettingAnimationDuration", resettingAnimationDuration);
        outState.putInt("nextCardNum", nextCardNum);
        outState.putInt("cardDealer3ID", cardDealer3ID);
        outState.putInt("cardDealer4ID", cardDealer4ID);
        outState.putInt("cardDealer5ID", cardDealer5ID);
        outState.putInt("cardDealer6ID", cardDealer6ID);
        outState.putInt("cardDealer7ID", cardDealer7ID);
        outState.putInt("cardDealer8ID", cardDealer8ID);
        outState.putInt("cardDealer9ID", cardDealer9ID);
        outState.putInt("cardDealer10ID", cardDealer10ID);
        outState.putBoolean("developerModeFlag", developerModeFlag);
        outState.putBoolean("doubleDownFlag", doubleDownFlag);
        outState.putBoolean("splitFlag", splitFlag);
        outState.putBoolean("firstHandDoneFlag", firstHandDoneFlag);

        // cards are saved as parallel lists of rank, suit and view id
        deckRank.clear();
        // The scratch lists are fields reused on every save, so they are cleared before refilling.
        deckSuit.clear();
        deckID.clear();
        for (Card card : deck) {
            deckRank.add(card.getRank());
            deckSuit.add(card.getSuit());
            deckID.add(card.getID());
        }
        outState.putIntegerArrayList("deckRank", deckRank);
        outState.putIntegerArrayList("deckSuit", deckSuit);
        outState.putIntegerArrayList("deckID", deckID);

        // discardPileRank can be null after a restore that found no discard lists; the discards
        // are then left out of the Bundle.
        if (discardPileRank != null) {
            discardPileRank.clear();
            discardPileSuit.clear();
            discardPileID.clear();
            // The discard lists are only filled and written once the card view field has been set
            // by a dealing step; until then they are cleared and left out.
            if (this.card != null) {
                for (Card card : discardPile) {
                    discardPileRank.add(card.getRank());
                    discardPileSuit.add(card.getSuit());
                    discardPileID.add(card.getID());
                }
                outState.putIntegerArrayList("discardPileRank", discardPileRank);
                outState.putIntegerArrayList("discardPileSuit", discardPileSuit);
                outState.putIntegerArrayList("discardPileID", discardPileID);
            }
        }

        dealersHandRank.clear();
        dealersHandSuit.clear();
        dealersHandID.clear();
        for (Card card : dealersHand) {
            dealersHandRank.add(card.getRank());
            dealersHandSuit.add(card.getSuit());
            dealersHandID.add(card.getID());
        }
        outState.putIntegerArrayList("dealersHandRank", dealersHandRank);
        outState.putIntegerArrayList("dealersHandSuit", dealersHandSuit);
        outState.putIntegerArrayList("dealersHandID", dealersHandID);

        playersHandRank.clear();
        playersHandSuit.clear();
        playersHandID.clear();
        for (Card card : playersHand) {
            playersHandRank.add(card.getRank());
            playersHandSuit.add(card.getSuit());
            playersHandID.add(card.getID());
        }
        outState.putIntegerArrayList("playersHandRank", playersHandRank);
        outState.putIntegerArrayList("playersHandSuit", playersHandSuit);
        outState.putIntegerArrayList("playersHandID", playersHandID);

        playersSplitHandRank.clear();
        playersSplitHandSuit.clear();
        playersSplitHandID.clear();
        for (Card card : playersSplitHand) {
            playersSplitHandRank.add(card.getRank());
            playersSplitHandSuit.add(card.getSuit());
            playersSplitHandID.add(card.getID());
        }
        outState.putIntegerArrayList("playersSplitHandRank", playersSplitHandRank);
        outState.putIntegerArrayList("playersSplitHandSuit", playersSplitHandSuit);
        outState.putIntegerArrayList("playersSplitHandID", playersSplitHandID);

        outState.putBoolean("startPageRestoreFlag", startPageRestoreFlag);
        outState.putBoolean("p1RestoreFlag", p1RestoreFlag);
        outState.putBoolean("d1RestoreFlag", d1RestoreFlag);
        outState.putBoolean("p2RestoreFlag", p2RestoreFlag);
        outState.putBoolean("splitOptionRestoreFlag", splitOptionRestoreFlag);
        outState.putBoolean("initialHitRestoreFlag", initialHitRestoreFlag);
        outState.putBoolean("hitRestoreFlag", hitRestoreFlag);
        outState.putBoolean("doubleDownRestoreFlag", doubleDownRestoreFlag);
        outState.putBoolean("doubleDownEvaluateRestoreFlag", doubleDownEvaluateRestoreFlag);
        outState.putBoolean("splitHandRestoreFlag", splitHandRestoreFlag);
        outState.putBoolean("splitHitRestoreFlag", splitHitRestoreFlag);
        outState.putBoolean("dealerRestoreFlag", dealerRestoreFlag);
        outState.putBoolean("nextHandRestoreFlag", nextHandRestoreFlag);
        outState.putBoolean("alertDialogCardChoiceFlag", alertDialogCardChoiceFlag);
        outState.putBoolean("alertDialogBuryCardRestoreFlag", alertDialogBuryCardRestoreFlag);
        outState.putBoolean("justLoggedInFlag", justLoggedInFlag);
        outState.putString("lastCardChoiceReturnTo", lastCardChoiceReturnTo);
        outState.putString("deckCheckReturnTo", deckCheckReturnTo);

        // The result text is read back from its view so the restore shows the same message.
        TextView resultText = (TextView) findViewById(R.id.resultTextView);
        resultString = (String) resultText.getText();
        outState.putString("resultString", resultString);
    }

    /**
     * Saves the language, then starts a new MainActivity with bet, balance and player number as
     * extras and finishes this one; the new onCreate applies the language before inflating.
     */
    public void restartInLanguage(String lang)
    {
        editor.putString("lang", lang);
        // commit writes synchronously, so the new activity reads the new "lang" value.
        editor.commit();

        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("bet", bet);
        bundle.putInt("balance", balance);
        bundle.putInt("player_number", mPlayerNumber);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * The View forms of the language methods serve layout clicks; the menu calls the forms without
     * arguments.
     */
    public void languageToSpanish(View view)
    {
        languageToSpanish();
    }

    /**
     * The toast text comes from this activity's current language, shown just before the restart.
     */
    public void languageToSpanish()
    {
        Toast toast = Toast.makeText(MainActivity.this, this.getResources().getString(R.string.to_spanish), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, -400);
        LinearLayout toastLayout = (LinearLayout) toast.getView();
        TextView toastTV = (TextView) toastLayout.getChildAt(0);
        toastTV.setTextSize(30);
        toastTV.setTextColor(Color.YELLOW);
        toast.show();

        restartInLanguage("es");
    }

    public void languageToTagalog(View view)
    {
        languageToTagalog();
    }


    public void languageToTagalog()
    {
        Toast toast = Toast.makeText(MainActivity.this, this.getResources().getString(R.string.to_tagalog), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, -400);
        LinearLayout toastLayout = (LinearLayout) toast.getView();
        TextView toastTV = (TextView) toastLayout.getChildAt(0);
        toastTV.setTextSize(30);
        toastTV.setTextColor(Color.YELLOW);
        toast.show();

        restartInLanguage("tl");
    }

    public void languageToEnglish(View view)
    {
        languageToEnglish();
    }

    public void languageToEnglish()
    {
        Toast toast = Toast.makeText(MainActivity.this, this.getResources().getString(R.string.to_english), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, -400);
        LinearLayout toastLayout = (LinearLayout) toast.getView();
        TextView toastTV = (TextView) toastLayout.getChildAt(0);
        toastTV.setTextSize(30);
        toastTV.setTextColor(Color.YELLOW);
        toast.show();

        restartInLanguage("en");
    }

    /**
     * Shows the language_alert_dialog layout in an AlertDialog with no buttons of its own.
     */
    public void changeLanguage()
    {
        AlertDialog.Builder alert  = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View changeLanguageView = inflater.inflate(R.layout.language_alert_dialog, null);
        alert.setView(changeLanguageView);
        alert.show();
    }

    /**
     * Passes bet and balance to the account screen; unlike restartInLanguage, this activity is not
     * finished.
     */
    public void openAccount(View view)
    {
        Intent intent = new Intent(this, OpenAccountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("bet", bet);
        bundle.putInt("balance", balance);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Passes bet and balance to the login screen in the same way; this activity stays.
     */
    public void logIn(View view)
    {
        Intent intent = new Intent(this, LogInActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("bet", bet);
        bundle.putInt("balance", balance);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Drops the account for this activity: player number -1, bet and balance back to 10 and 100,
     * heading and buttons as for a guest. The players table is not written here.
     */
    public void logOut(View view)
    {
        mPlayerNumber = -1;
        Button logInButton = (Button) findViewById(R.id.logInButton);
        logInButton.setVisibility(View.VISIBLE);
        Button logOutButton = (Button) findViewById(R.id.logOutButton);
        TextView openAccountButton = (TextView) findViewById(R.id.openAccountButton);

        openAccountButton.setVisibility(View.VISIBLE);

        logOutButton.setVisibility(View.GONE);

        balance = 100;
        bet = 10;

        snackBarText = getString(R.string.open_account_to_keep_track_of_your_play);

        TextView textViewPlayersLabel = (TextView) findViewById(R.id.textViewPlayersLabel);
        textViewPlayersLabel.setText(getString(R.string.players_hand));

        TextView textViewBet = (TextView) findViewById(R.id.betTextView);
        textViewBet.setText(getString(R.string.bet) + bet);

        TextView textViewBalance = (TextView) findViewById(R.id.balanceTextView);
        textViewBalance.setText(getString(R.string.balance) + balance);

        TextView openAccountButton1 = (TextView) findViewById(R.id.openAccountButton);
        openAccountButton1.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the start page, resets balance to 100, builds and shuffles a 52-card deck and shows
     * the bury dialog; its accept posts the first deal through deckCheckOnCreateContinue.
     */
    public void start(View view) {
        startPageRestoreFlag = false;

        TextView betSpot = (TextView) findViewById(R.id.betTextView);
        betSpot.setText(getString(R.string.bet) + bet);

        FrameLayout startPage = (FrameLayout) findViewById(R.id.startPage);
        startPage.setVisibility(View.GONE);

        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        // Posted so the scroll happens after the start page is gone from the layout.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.pageScroll(View.FOCUS_UP);
            }
        });

        balance = 100;

        for (int rank = 1; rank < 14; rank++) {
            for (int suit = 1; suit < 5; suit++) {
                deck.add(new Card(rank, suit));
            }
        }

        shuffle();

        deckCheckReturnTo = "deckCheckOnCreateContinue";
        buryCard();

        snackBarText = getString(R.string.open_account_to_keep_track_of_your_play);
    }

    /**
     * Swaps rank and suit values between Card objects instead of moving the objects, so each
     * position keeps its own ID. Each index i is swapped with a random index from 0 to i.
     */
    public void shuffle() {
        for (int i = 0; i < deck.size(); i++) {
            // Math.random() * (i + 1), floored, is 0 to i; e.g. for i = 3 it picks 0, 1, 2 or 3,
            // and picking i itself leaves the card in place.
            int swapIndex = (int) Math.floor(Math.random() * (i + 1));
            int swapRank = deck.get(swapIndex).getRank();
            int swapSuit = deck.get(swapIndex).getSuit();
            deck.get(swapIndex).setRank(deck.get(i).getRank());
            deck.get(swapIndex).setSuit(deck.get(i).getSuit());
            deck.get(i).setRank(swapRank);
            deck.get(i).setSuit(swapSuit);
        }
    }

    /**
     * Opens the bet picker from 0 to 50, starting at the current bet; betPickerDone reads the
     * wheel and betPickerCanceled closes it.
     */
    public void changeBet(View view)
    {
        dialogChangeBet = new Dialog(this, android.R.style.Theme_Dialog);

        dialogChangeBet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogChangeBet.setContentView(R.layout.dialog_change_bet);
        dialogChangeBet.setCancelable(true);

        dialogChangeBet.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final View decorView = getWindow().getDecorView();
        decorView.setBackgroundResource(android.R.color.transparent);

        // textViewBet is the start page caption, while betPickerDone updates betTextView on the
        // table.
        final TextView textViewBet = (TextView) findViewById(R.id.textViewBet);

        NumberPicker np = (NumberPicker) dialogChangeBet.findViewById(R.id.betNumberPicker);
        np.setMinValue(0);
        np.setMaxValue(50);
        np.setValue(bet);
        np.setWrapSelectorWheel(false);
        // The wheel only shows the value; bet is set on Done, so Cancel leaves it as it was.
        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener()
        {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal)
            {
                textViewBet.setText(getString(R.string.bet) + newVal);
            }
        });


        dialogChangeBet.show();
    }

    public void betPickerDone(View view)
    {
        betPickerDone();
    }

    /**
     * Reads the wheel into bet, shows it on the table, and stores it for a logged-in player.
     */
    public void betPickerDone()
    {
        bet = ((NumberPicker) dialogChangeBet.findViewById(R.id.betNumberPicker)).getValue();
        TextView betSpot = (TextView) findViewById(R.id.betTextView);
        betSpot.setText(getString(R.string.bet) + bet);

        // A separate handler built from the base context writes the bet; the field playersTable is
        // not used here.
        PlayersTableHandler playersTable = new PlayersTableHandler(getBaseContext());

        if (mPlayerNumber > 0) {
            playersTable.setBet(mPlayerNumber, bet);
        }

        dialogChangeBet.dismiss();
    }

    public void betPickerCanceled(View view)
    {
        dialogChangeBet.dismiss();
    }

    /**
     * Starts a hand: lays out the card positions from the player frame, then draws the player's
     * first card through playerLastCardChoice, which goes on to firstCardContinue. The layout
     * numbers match taskDelayRestore.
     */
    public void deal() {
        // Clearing these means a later restore no longer repeats the login deal.
        justLoggedInFlag = false;
        justLoggedInDealFlag = false;

        FrameLayout playerFrame = (FrameLayout) findViewById(R.id.frameLayoutPlayersInfo);
        // The positions are read from the laid-out frames at each deal.
        playerOffsetY = playerFrame.getTop() - 30;

        FrameLayout splitInfo = (FrameLayout) findViewById(R.id.frameLayoutPlayersSplitInfo);
        splitOffsetY = splitInfo.getTop() - 50;
        splitInfo.setVisibility(View.GONE);

        View splitLabel = findViewById(R.id.textViewPlayersSplitLabel);
        splitLabel.setVisibility(View.GONE);

        handWidth = playerFrame.getWidth();

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (handWidth < 500) {
                cardSpacing = 18;
                dealerCardX1 = handWidth / 2 - 50 - 5 * cardSpacing;
                // In landscape the player's hand starts past the dealer's half. For handWidth 400:
                // dealerCardX1 = 200 - 50 - 90 = 60 and playerCardX1 = 600 - 112 - 126 = 362.
                playerCardX1 = handWidth * 3 / 2 - 112 - 7 * cardSpacing;
                // Subtracting (0 - 18) adds 18, moving the player row down by the spacing.
                playerOffsetY -= (0 - cardSpacing);
                splitOffsetY = splitOffsetY + 22;
            }
            else if (handWidth < 800) {
                cardSpacing = 22;
                dealerCardX1 = handWidth / 2 - 40 - 5 * cardSpacing;
                playerCardX1 = handWidth * 3 / 2 - 136 - 7 * cardSpacing;
                // 8 - 22 is -14, so the player row moves 14 down.
                playerOffsetY -= (8 - cardSpacing);
                splitOffsetY = splitOffsetY + 10;
            }
            else if (handWidth < 1100) {
                cardSpacing = 30;
                dealerCardX1 = handWidth / 2 - 115 - 5 * cardSpacing;
                playerCardX1 = handWidth * 3 / 2 - 215 - 7 * cardSpacing;
                // 45 - 30 is 15, so the player row moves 15 up.
                playerOffsetY -= (45 - cardSpacing);
                splitOffsetY = splitOffsetY - 10;
            } else {
                cardSpacing = 45;
                dealerCardX1 = handWidth / 2 - 240 - 5 * cardSpacing;
                playerCardX1 = handWidth * 3 / 2 - 260 - 7 * cardSpacing;
                // 60 - 45 is 15, again moving the player row 15 up.
                playerOffsetY -= (60 - cardSpacing);
                splitOffsetY = splitOffsetY - 30;
            }
        } else {
            if (handWidth < 500) {
                // In portrait both hands are placed from the centre. For handWidth 400:
                // dealerCardX1 = 200 - 50 = 150 and playerCardX1 = 200 - 130 = 70, with 18
                // between cards.
                dealerCardX1 = handWidth / 2 - 50;
                playerCardX1 = handWidth / 2 - 130;
                cardSpacing = 18;
                splitOffsetY = splitOffsetY + 10;
            }
            else if (handWidth < 800) {
                dealerCardX1 = handWidth / 2 - 90;
                playerCardX1 = handWidth / 2 - 130;
                cardSpacing = 22;
                // In the portrait tablet band the player row rises 10 and the split row keeps its
                // base offset.
                playerOffsetY -= 10;
            }
            else if (handWidth < 1100) {
                dealerCardX1 = handWidth / 2 - 175;
                playerCardX1 = handWidth / 2 - 245;
                cardSpacing = 30;
                playerOffsetY -= 30;
                splitOffsetY = splitOffsetY - 8;
            } else {
                dealerCardX1 = handWidth / 2 - 240;
                playerCardX1 = handWidth / 2 - 260;
                cardSpacing = 45;
                playerOffsetY -= 60;
                splitOffsetY = splitOffsetY - 20;
            }
        }

        // nextCardNum is 0 after nextHand, so the first card takes the first card view from
        // getCardID.
        cardID = getCardID(nextCardNum);
        nextCardNum++;
        topCard = deck.get(deck.size() - 1);

        // The saved step is the player's first card from here until taskDelayD1.
        p1RestoreFlag = true;
        lastCardChoiceReturnTo = "firstCard";

        playerLastCardChoice();
    }

    /**
     * Puts the drawn card into the player's hand on the view picked in deal, animates it to the
     * first slot, then asks deckCheck to continue with the dealer's face-down card.
     */
    public void firstCardContinue()
    {
        p1RestoreFlag = true;

        // A copy carrying the view ID goes into the hand, and the deck's object is then removed.
        playersHand.add(new Card(topCard.getRank(), topCard.getSuit(), cardID));
        deck.remove(topCard);

        newCard = topCard.getRank() + "," + topCard.getSuit();
        cardImageID = getResourceID(newCard);
        card = (ImageView) findViewById(cardID);
        // The view shows the b drawable while it moves; taskP1 puts cardImageID on at the half
        // turn.
        card.setImageResource(R.drawable.b);

        // A new deal means the last hand's finished state no longer applies.
        nextHandRestoreFlag = false;

        animateP1();

        showDeck();

        deckCheckReturnTo = "deckCheckPlayerFirstCardContinue";

        deckCheck();
    }

    /**
     * Waits for animateP1 to end (its duration + 3 ms) before the dealer's first card.
     */
    public void deckCheckPlayerFirstCardContinue()
    {
        Handler handlerDelayD1 = new Handler();
        handlerDelayD1.postDelayed(taskDelayD1, (dealingAnimationDuration + 3));
    }


    /**
     * Moves the card up and right to the first player slot while turning it to 90 degrees on both
     * axes over half the duration, then back to 0 over the other half; the image swap is posted at
     * the half, while the card is edge-on.
     */
    public void animateP1() {

        // Delay for animation for the first player card, so that there is
        // time from dealing and flipping the card to it loading onto the screen.
        Handler handlerP1 = new Handler();
        ImageView view = (ImageView) findViewById(cardID);
        ObjectAnimator moveUp = ObjectAnimator.ofFloat(view, "translationY", 0, playerOffsetY);
        ObjectAnimator moveRight1 = ObjectAnimator.ofFloat(view, "translationX", 0, playerCardX1);
        ObjectAnimator flipAway1 = ObjectAnimator.ofFloat(view, "rotationY", 0, 90);
        ObjectAnimator rollDownBack1 = ObjectAnimator.ofFloat(view, "rotationX", 0, 90);
        ObjectAnimator flipBack1 = ObjectAnimator.ofFloat(view, "rotationY", 90, 0);
        ObjectAnimator rollUpFront1 = ObjectAnimator.ofFloat(view, "rotationX", 90, 0);

        moveUp.setDuration(dealingAnimationDuration);
        moveRight1.setDuration(dealingAnimationDuration);
        flipAway1.setDuration(dealingAnimationDuration / 2);
        rollDownBack1.setDuration(dealingAnimationDuration / 2);
        flipBack1.setDuration(dealingAnimationDuration / 2);
        rollUpFront1.setDuration(dealingAnimationDuration / 2);

        AnimatorSet setNewHandCard1 = new AnimatorSet();
        setNewHandCard1.playTogether(moveUp, moveRight1, flipAway1, rollDownBack1);
        setNewHandCard1.play(flipBack1).after(flipAway1);
        setNewHandCard1.play(rollUpFront1).after(rollDownBack1);
        setNewHandCard1.start();

        //Change the image of the card to the front once it is turned halfway
        handlerP1.postDelayed(taskP1, dealingAnimationDuration/2);
    }

    /**
     * Waits for the dealer's first card animation before the player's second card.
     */
    public void deckCheckDealerFirstCardContinue() {
                // delay appearing the card so the animation finishes first.
                Handler handlerDelayP2 = new Handler();
                handlerDelayP2.postDelayed(taskDelayP2, dealingAnimationDuration + 3);
    }

    //Deals the dealer's first card: shifts it in the x, then rolls it over.
    public void animateD1() {

        // The dealer's card only rolls in X, to -90 and back; taskD1 puts cardImageID on at the
        // half, which outside developer mode is the b drawable.
        Handler handlerD1 = new Handler();
        ImageView view = (ImageView) findViewById(cardID);
        ObjectAnimator moveRight1 = ObjectAnimator.ofFloat(view, "translationX", 0, dealerCardX1);
        ObjectAnimator rollDownBack1 = ObjectAnimator.ofFloat(view, "rotationX", 0, -90);
        ObjectAnimator rollUpFront1 = ObjectAnimator.ofFloat(view, "rotationX", -90, 0);

        moveRight1.setDuration(dealingAnimationDuration);
        rollDownBack1.setDuration(dealingAnimationDuration/2);
        rollUpFront1.setDuration(dealingAnimationDuration/2);

        AnimatorSet setCardBack1 = new AnimatorSet();
        setCardBack1.playTogether(moveRight1, rollDownBack1);
        setCardBack1.play(rollUpFront1).after(rollDownBack1);
        setCardBack1.start();

        handlerD1.postDelayed(taskD1, dealingAnimationDuration/2);

    }

    /**
     * Same as firstCardContinue for the player's second card; p2RestoreFlag was already set in
     * taskDelayP2.
     */
    public void secondCardContinue() {
        playersHand.add(new Card(topCard.getRank(), topCard.getSuit(), cardID));
        deck.remove(topCard);
        newCard = topCard.getRank() + "," + topCard.getSuit();
        cardImageID = getResourceID(newCard);
        card = (ImageView) findViewById(cardID);
        card.setImageResource(R.drawable.b);
        animateP2();
        showDeck();
        deckCheckReturnTo = "deckCheckPlayerSecondCardContinue";
        deckCheck();

    }

    public void deckCheckPlayerSecondCardContinue() {

                // delay appearing the card so the animation finishes first.
                Handler handlerDelayD2 = new Handler();
                handlerDelayD2.postDelayed(taskDelayD2, dealingAnimationDuration + 3);
    }

    /**
     * Like animateP1 with the rotations in the other direction and the second slot, playerCardX1 +
     * cardSpacing.
     */
    public void animateP2() {

        Handler handlerP2 = new Handler();
        ImageView view = (ImageView) findViewById(cardID);
        ObjectAnimator moveUp = ObjectAnimator.ofFloat(view, "translationY", 0, playerOffsetY);
        ObjectAnimator moveRight2 = ObjectAnimator.ofFloat(view, "translationX", 0, playerCardX1 + cardSpacing);
        ObjectAnimator flipAway2 = ObjectAnimator.ofFloat(view, "rotationY", 0, -90);
        ObjectAnimator rollDownBack2 = ObjectAnimator.ofFloat(view, "rotationX", 0, -90);
        ObjectAnimator flipBack2 = ObjectAnimator.ofFloat(view, "rotationY", -90, 0);
        ObjectAnimator rollUpFront2 = ObjectAnimator.ofFloat(view, "rotationX", -90, 0);

        moveUp.setDuration(dealingAnimationDuration);
        moveRight2.setDuration(dealingAnimationDuration);
        flipAway2.setDuration(dealingAnimationDuration/2);
        rollDownBack2.setDuration(dealingAnimationDuration/2);
        flipBack2.setDuration(dealingAnimationDuration/2);
        rollUpFront2.setDuration(dealingAnimationDuration/2);

        AnimatorSet setNewHandCard2 = new AnimatorSet();
        setNewHandCard2.playTogether(moveUp, moveRight2, flipAway2, rollDownBack2);
        setNewHandCard2.play(flipBack2).after(flipAway2);
        setNewHandCard2.play(rollUpFront2).after(rollDownBack2);
        setNewHandCard2.start();

        //Change the image of the card to the front once it is turned halfway
        handlerP2.postDelayed(taskP2, dealingAnimationDuration/2);
    }

    /**
     * Waits for the dealer's second card animation, then taskDealDone checks both hands for
     * blackjack.
     */
    public void deckCheckDealerSecondCardContinue() {
                // delay appearing the card so the animation finishes first.
                Handler handlerDelayDealDone = new Handler();
                handlerDelayDealDone.postDelayed(taskDealDone, dealingAnimationDuration + 3);
    }

    /**
     * Deals the dealer's second card face up: it rolls in X to 90 and back while taskD2 puts the
     * face on at the half.
     */
    public void animateD2() {

        Handler handlerD2 = new Handler();
        ImageView view = (ImageView) findViewById(cardID);

        ObjectAnimator moveRight2 = ObjectAnimator.ofFloat(view, "translationX", 0, dealerCardX1 + cardSpacing);
        ObjectAnimator rollDownBack2 = ObjectAnimator.ofFloat(view, "rotationX", 0, 90);
        ObjectAnimator rollUpFront2 = ObjectAnimator.ofFloat(view, "rotationX", 90, 0);

        moveRight2.setDuration(dealingAnimationDuration);
        rollDownBack2.setDuration(dealingAnimationDuration/2);
        rollUpFront2.setDuration(dealingAnimationDuration/2);

        AnimatorSet setCardBack2 = new AnimatorSet();
        setCardBack2.playTogether(moveRight2, rollDownBack2);
        setCardBack2.play(rollUpFront2).after(rollDownBack2);

        setCardBack2.start();

        //Change the image of the card to the front once it is turned halfway
        handlerD2.postDelayed(taskD2, dealingAnimationDuration/2);
    }

    /**
     * Draws one card for the first hand. Hit and stay are disabled so a second tap cannot draw
     * again while dealing, and double down and split are hidden, since they are offered on two
     * cards only.
     */
    public void hit(View view) {
        //Hitting takes the place of the earlier restore states.
        initialHitRestoreFlag = false;
        splitOptionRestoreFlag = false;
        hitRestoreFlag = true;
        View doubleDownButton = findViewById(R.id.doubleDownButton);
        doubleDownButton.setVisibility(View.INVISIBLE);
        View splitButton = findViewById(R.id.splitButton);
        splitButton.setVisibility(View.INVISIBLE);
        View hitButton = findViewById(R.id.hitButton);
        hitButton.setEnabled(false);
        View stayButton = findViewById(R.id.stayButton);
        stayButton.setEnabled(false);
        // The card view is reserved before the draw, so a refused last card's replacement uses the
        // same view.
        cardID = getCardID(nextCardNum);
        nextCardNum++;
        topCard = deck.get(deck.size() - 1);
        lastCardChoiceReturnTo = "hitCard";
        playerLastCardChoice();
    }


    /**
     * Adds the drawn card to the hand; alertDialogCardChoiceFlag is cleared before deckCheck, so
     * deckCheckHitCardContinue animates the card.
     */
    public void hitCardContinue() {
        playersHand.add(topCard);
        playersHand.get(playersHand.size() - 1).setID(cardID);
        deck.remove(topCard);
        alertDialogCardChoiceFlag = false;
        showDeck();
        deckCheckReturnTo = "deckCheckHitCardContinue";
        deckCheck();
    }

    /**Keeping the hit functions in one here for animating the hit card */
    public void deckCheckHitCardContinue() {

        // The ace flag is set here, before taskHitAnimationDelay counts the hand.
        if (playersHand.get(playersHand.size() - 1).getRank() == 1) {
           playerAceFlag = true;
        }

        // cardImageID is the face the half-turn task puts on the view at cardID.
        newCard = playersHand.get(playersHand.size() - 1).getRank() + "," + playersHand.get(playersHand.size() - 1).getSuit();
        cardImageID = getResourceID(newCard);

        //No animation when the card comes back from a card choice or bury card dialog
        if ((alertDialogCardChoiceFlag == false)&&(alertDialogBuryCardRestoreFlag==false)) {
            // The hand size picks the slot animation; the first hit is the third card.
            // taskHitAnimationDelay ends the hand at five cards, so no sixth case is needed.
            switch (playersHand.size()) {
                case 3:
                    animateP3();
                    break;
                case 4:
                    animateP4();
                    break;
                case 5:
                    animateP5();
            }
        }
        else {
            alertDialogCardChoiceFlag = false;
            alertDialogBuryCardRestoreFlag = false;
        }
        // delay appearing the card so the animation finishes first.
        Handler handlerHitAnimationDelay = new Handler();
        handlerHitAnimationDelay.postDelayed(taskHitAnimationDelay, dealingAnimationDuration + 3);

    }

    /**
     * Third-slot deal, the same pattern as animateP1 with its own rotation directions.
     */
    public void animateP3() {

        Handler handlerP3 = new Handler();
        ImageView view = (ImageView) findViewById(cardID);
        ObjectAnimator moveUp = ObjectAnimator.ofFloat(view, "translationY", 0, playerOffsetY);
        ObjectAnimator moveRight3 = ObjectAnimator.ofFloat(view, "translationX", 0, playerCardX1 + cardSpacing * 2);
        ObjectAnimator flipAway3 = ObjectAnimator.ofFloat(view, "rotationY", 0, 90);
        ObjectAnimator rollDownBack3 = ObjectAnimator.ofFloat(view, "rotationX", 0, -90);
        ObjectAnimator flipBack3 = ObjectAnimator.ofFloat(view, "rotationY", 90, 0);
        ObjectAnimator rollUpFront3 = ObjectAnimator.ofFloat(view, "rotationX", -90, 0);

        moveUp.setDuration(dealingAnimationDuration);
        moveRight3.setDuration(dealingAnimationDuration);
        flipAway3.setDuration(dealingAnimationDuration / 2);
        rollDownBack3.setDuration(dealingAnimationDuration / 2);
        flipBack3.setDuration(dealingAnimationDuration / 2);
        rollUpFront3.setDuration(dealingAnimationDuration / 2);

        AnimatorSet setNewHandCard = new AnimatorSet();
        setNewHandCard.playTogether(moveUp, moveRight3, flipAway3, rollDownBack3);
        setNewHandCard.play(flipBack3).after(flipAway3);
        setNewHandCard.play(rollUpFront3).after(rollDownBack3);

        setNewHandCard.start();

        //Change the image of the card to the front once it is turned halfway
        handlerP3.postDelayed(taskP3, dealingAnimationDuration / 2);
    }

    /**
     * Fourth slot, playerCardX1 + 3 * cardSpacing; doubleDownCardContinue also uses it for the
     * double-down card, the hand's third card.
     */
    public void animateP4() {

        Handler handlerP4 = new Handler();
        ImageView view = (ImageView) findViewById(cardID);
        ObjectAnimator moveUp = ObjectAnimator.ofFloat(view, "translationY", 0, playerOffsetY);
        ObjectAnimator moveRight4 = ObjectAnimator.ofFloat(view, "translationX", 0, playerCardX1 + cardSpacing * 3);
        ObjectAnimator flipAway4 = ObjectAnimator.ofFloat(view, "rotationY", 0, -90);
        ObjectAnimator rollDownBack4 = ObjectAnimator.ofFloat(view, "rotationX", 0, 90);
        ObjectAnimator flipBack4 = ObjectAnimator.ofFloat(view, "rotationY", -90, 0);
        ObjectAnimator rollUpFront4 = ObjectAnimator.ofFloat(view, "rotationX", 90, 0);

        moveUp.setDuration(dealingAnimationDuration);
        moveRight4.setDuration(dealingAnimationDuration);
        flipAway4.setDuration(dealingAnimationDuration / 2);
        rollDownBack4.setDuration(dealingAnimationDuration / 2);
        flipBack4.setDuration(dealingAnimationDuration / 2);
        rollUpFront4.setDuration(dealingAnimationDuration / 2);

        AnimatorSet setNewHandCard = new AnimatorSet();
        setNewHandCard.playTogether(moveUp, moveRight4, flipAway4, rollDownBack4);
        setNewHandCard.play(flipBack4).after(flipAway4);
        setNewHandCard.play(rollUpFront4).after(rollDownBack4);

        setNewHandCard.start();

        //Change the image of the card to the front once it is turned halfway
        handlerP4.postDelayed(taskP4, dealingAnimationDuration / 2);
    }

    /**
     * Fifth and last slot, playerCardX1 + 4 * cardSpacing.
     */
    public void animateP5() {

        Handler handlerP5 = new Handler();
        ImageView view = (ImageView) findViewById(cardID);
        ObjectAnimator moveUp = ObjectAnimator.ofFloat(view, "translationY", 0, playerOffsetY);
        ObjectAnimator moveRight5 = ObjectAnimator.ofFloat(view, "translationX", 0, playerCardX1 + cardSpacing * 4);
        ObjectAnimator flipAway5 = ObjectAnimator.ofFloat(view, "rotationY", 0, 90);
        ObjectAnimator rollDownBack5 = ObjectAnimator.ofFloat(view, "rotationX", 0, 90);
        ObjectAnimator flipBack5 = ObjectAnimator.ofFloat(view, "rotationY", 90, 0);
        ObjectAnimator rollUpFront5 = ObjectAnimator.ofFloat(view, "rotationX", 90, 0);

        moveUp.setDuration(dealingAnimationDuration);
        moveRight5.setDuration(dealingAnimationDuration);
        flipAway5.setDuration(dealingAnimationDuration / 2);
        rollDownBack5.setDuration(dealingAnimationDuration / 2);
        flipBack5.setDuration(dealingAnimationDuration / 2);
        rollUpFront5.setDuration(dealingAnimationDuration / 2);

        AnimatorSet setNewHandCard = new AnimatorSet();
        setNewHandCard.playTogether(moveUp, moveRight5, flipAway5, rollDownBack5);
        setNewHandCard.play(flipBack5).after(flipAway5);
        setNewHandCard.play(rollUpFront5).after(rollDownBack5);

        setNewHandCard.start();

        //Change the image of the card to the front once it is turned halfway
        handlerP5.postDelayed(taskP5, dealingAnimationDuration / 2);
    }


    /**
     * Ends the first hand: counts a held ace as 11 when it fits, e.g. 7 and ace shown as 8 become
     * 18, then plays the split hand if there is one, or lets the dealer play.
     */
    public void stay(View view)
    {
        //Staying takes the place of the earlier restore states.
        initialHitRestoreFlag = false;
        splitOptionRestoreFlag = false;
        hitRestoreFlag = false;
        if ((playerAceFlag) && (playerTotal < 12)) //count an ace as 11 when it doesn't bust the hand
        {
            playerTotal += 10;
        }
        playerTotalString = getString(R.string.total) + playerTotal;
        TextView totalString = (TextView) findViewById(R.id.textViewPlayersTotal);
        totalString.setText(playerTotalString);
        if (splitFlag)
        {
            playersSplitHand();
        }
        else {
            dealersTurn();
        }
    }

    /**
     * Doubles the stake for exactly one more card; doubleDownFlag makes the results count twice
     * the bet, and the card is drawn through playerLastCardChoice to doubleDownCardContinue.
     */
    public void doubleDown(View view)
    {
        //Doubling down takes the place of the earlier restore states.
        initialHitRestoreFlag = false;
        splitOptionRestoreFlag = false;
        doubleDownRestoreFlag = true;
        View doubleDownButton = findViewById(R.id.doubleDownButton);
        doubleDownButton.setEnabled(false);
        doubleDownButton.setVisibility(View.INVISIBLE);
        View hitButton = findViewById(R.id.hitButton);
        hitButton.setVisibility(View.INVISIBLE);
        View stayButton = findViewById(R.id.stayButton);
        stayButton.setVisibility(View.INVISIBLE);
        View splitButton = findViewById(R.id.splitButton);
        splitButton.setVisibility(View.INVISIBLE);
        // Read by dealerStay, dealerBust and playerBusted to double the win or loss.
        doubleDownFlag = true;
        cardID = getCardID(nextCardNum);
        nextCardNum++;
        indexTopOfDeck = deck.size() -1;
        topCard = deck.get(deck.size()-1);
        lastCardChoiceReturnTo = "doubleDownCard";
        playerLastCardChoice();

    }


    /**
     * Unlike a hit, the face goes on at once and the card moves to the fourth slot, one slot apart
     * from the first two cards.
     */
    public void doubleDownCardContinue() {
        playersHand.add(new Card(topCard.getRank(), topCard.getSuit(), cardID));
        deck.remove(topCard);
        newCard = topCard.getRank() + "," + topCard.getSuit();
        cardImageID = getResourceID(newCard);
        cardSpot = (ImageView) findViewById(cardID);
        cardSpot.setImageResource(cardImageID);
        showDeck();
        animateP4();
        deckCheckReturnTo = "deckCheckDoubleDownCardContinue";
        deckCheck();
    }

    /**
     * restoringStateFlag is cleared so this hand's result is written to the stats, even for a hand
     * resumed after a turn.
     */
    public void deckCheckDoubleDownCardContinue()
    {
        // delay evaluating so the animation finishes first.
        doubleDownEvaluateRestoreFlag  = true;
        restoringStateFlag = false;
        Handler handlerDoubleDownDelay = new Handler();
        handlerDoubleDownDelay.postDelayed(taskDoubleDownDelay, dealingAnimationDuration + 3);
    }

    /**
     * Splits a pair: the second card moves into the split hand and slides to the split row, and
     * animateS1 then posts taskReplaceCard2 to deal the first hand a new second card.
     */
    public void split(View view) {
        //Splitting takes the place of the earlier restore states.
        initialHitRestoreFlag = false;
        splitOptionRestoreFlag = false;
        splitHandRestoreFlag = true;
        hitRestoreFlag = true;
        View doubleDownButton = findViewById(R.id.doubleDownButton);
        doubleDownButton.setVisibility(View.INVISIBLE);
        View splitButton = findViewById(R.id.splitButton);
        splitButton.setVisibility(View.INVISIBLE);
        View splitLabel = findViewById(R.id.textViewPlayersSplitLabel);
        splitLabel.setVisibility(View.VISIBLE);
        FrameLayout splitInfo = (FrameLayout) findViewById(R.id.frameLayoutPlayersSplitInfo);
        splitInfo.setVisibility(View.VISIBLE);
        TextView totalString = (TextView) findViewById(R.id.textViewPlayersSplitTotal);
        totalString.setVisibility(View.INVISIBLE);
        //set flag
        splitFlag = true;
        //Move the second card of the hand into the split hand.
        playersSplitHand.add(playersHand.get(1));
        // The moved card keeps its view, so cardID now points at that view for animateS1.
        cardID = playersSplitHand.get(0).getID();
        playersHand.remove(1);
        animateS1();
    }

    /**
     * Slides the moved card from the second player slot to the first slot of the split row, then
     * deals the replacement 1 ms after the move ends.
     */
    public void animateS1() {
        Handler handlerS1 = new Handler();

        ImageView card1 = (ImageView) findViewById(cardID);
        ObjectAnimator splitAnimateY = ObjectAnimator.ofFloat(card1, "translationY", playerOffsetY, splitOffsetY);
        ObjectAnimator splitAnimateX = ObjectAnimator.ofFloat(card1, "translationX", playerCardX1 + cardSpacing, playerCardX1);
        splitAnimateY.setDuration(dealingAnimationDuration);
        splitAnimateX.setDuration(dealingAnimationDuration);
        AnimatorSet animateSplit = new AnimatorSet();
        animateSplit.playTogether(splitAnimateY, splitAnimateX);
        animateSplit.start();
        handlerS1.postDelayed(taskReplaceCard2, dealingAnimationDuration +1);

    }

    /**
     * Deals the first hand's new second card onto the view picked by taskReplaceCard2 and animates
     * it to the second slot; its total shows after the animation.
     */
    public void replaceCardContinue() {

        splitLabel = (View) findViewById(R.id.textViewPlayersSplitLabel);
        splitLabel.setVisibility(View.VISIBLE);
        splitInfo = (FrameLayout) findViewById(R.id.frameLayoutPlayersSplitInfo);
        splitInfo.setVisibility(View.VISIBLE);

        playersHand.add(new Card(topCard.getRank(), topCard.getSuit(), cardID));
        deck.remove(topCard);
        newCard = (topCard.getRank()) + "," + (topCard.getSuit());
        cardImageID = getResourceID(newCard);
        card = (ImageView) findViewById(cardID);
        card.setImageResource(R.drawable.b);

        animateP2();
        showDeck();
        deckCheckReturnTo = "deckCheckReplaceCardContinue";
        deckCheck();
    }

    /**
     * Shows the first hand's new total after the card has landed.
     */
    public void deckCheckReplaceCardContinue() {
        Handler handlerTotalDelay = new Handler();
        handlerTotalDelay.postDelayed(taskDisplayTotalDelay, dealingAnimationDuration + 3);
    }

    /**
     * Moves play to the split hand: hides the first hand's buttons and draws the split hand's
     * second card, which goes on in splitSecondCardContinue.
     */
    public void playersSplitHand () {
        hitRestoreFlag = false;
        splitHitRestoreFlag = true;
        splitLabel = (View) findViewById(R.id.textViewPlayersSplitLabel);
        splitLabel.setVisibility(View.VISIBLE);
        splitInfo = (FrameLayout) findViewById(R.id.frameLayoutPlayersSplitInfo);
        splitInfo.setVisibility(View.VISIBLE);


        View hitButton = findViewById(R.id.hitButton);
        hitButton.setVisibility(View.INVISIBLE);
        View stayButton = findViewById(R.id.stayButton);
        stayButton.setVisibility(View.INVISIBLE);

        cardID = getCardID(nextCardNum);
        nextCardNum++;
        topCard = deck.get(deck.size() - 1);

        lastCardChoiceReturnTo = "splitSecondCard";
        playerLastCardChoice();
    }

    /**
     * Adds the split hand's second card, animates it to its slot and, after the animation,
     * taskDisplaySplitTotal shows the total and the split buttons.
     */
    public void splitSecondCardContinue () {
        playersSplitHand.add(new Card(topCard.getRank(), topCard.getSuit(), cardID));
        deck.remove(topCard);
        newCard = (topCard.getRank()) + "," + (topCard.getSuit());
        cardImageID = getResourceID(newCard);
        card = (ImageView) findViewById(cardID);
        card.setImageResource(R.drawable.b);

        animateS2();
        showDeck();
        deckCheckReturnTo = "deckCheckSplitSecondCardContinue";
        deckCheck();
    }

    /**
     * Waits for animateS2 to end before counting the split hand.
     */
    public void deckCheckSplitSecondCardContinue() {
        Handler handlerDelayS2 = new Handler();
        handlerDelayS2.postDelayed(taskDisplaySplitTotal, dealingAnimationDuration + 3);
    }

   /**
    * Moves the card to the second slot of the split row with the same half-turn image swap as the
    * player's cards.
    */
   public void animateS2() {
       Handler handlerS2 = new Handler();
        ImageView card2 = (ImageView) findViewById(cardID);
        ObjectAnimator splitAnimateY = ObjectAnimator.ofFloat(card2, "translationY", 0, splitOffsetY);
        ObjectAnimator splitAnimateX = ObjectAnimator.ofFloat(card2, "translationX",0, playerCardX1 + cardSpacing);
        ObjectAnimator animateHide = ObjectAnimator.ofFloat(card2, "rotationY",  0, -90);
        ObjectAnimator animateStartHorizontal = ObjectAnimator.ofFloat(card2, "rotationX",  0, -90);
        ObjectAnimator animateHorizontal = ObjectAnimator.ofFloat(card2, "rotationY",  -90, 0);
        ObjectAnimator animateEndHorizontal = ObjectAnimator.ofFloat(card2, "rotationX",  -90, 0);

        splitAnimateY.setDuration(dealingAnimationDuration);
        splitAnimateX.setDuration(dealingAnimationDuration);
        animateHide.setDuration(dealingAnimationDuration / 2);
        animateStartHorizontal.setDuration(dealingAnimationDuration / 2);
        animateHorizontal.setDuration(dealingAnimationDuration / 2);
        animateEndHorizontal.setDuration(dealingAnimationDuration / 2);

        AnimatorSet horizontalSet = new AnimatorSet();
        horizontalSet.playTogether(splitAnimateY, splitAnimateX, animateHide, animateStartHorizontal);
        horizontalSet.play(animateHorizontal).after(animateHide);
        horizontalSet.play(animateEndHorizontal).after(animateStartHorizontal);
        horizontalSet.start();
        handlerS2.postDelayed(taskS2, dealingAnimationDuration / 2);
    }

    /**
     * Hit for the split hand, with the same disable-then-draw order as hit.
     */
    public void splitHit(View view) {
        View hitSplitButton = findViewById(R.id.hitSplitButton);
        hitSplitButton.setEnabled(false);
        View staySplitButton = findViewById(R.id.staySplitButton);
        staySplitButton.setEnabled(false);

        cardID = getCardID(nextCardNum);
        nextCardNum++;
        topCard = deck.get(deck.size() - 1);

       lastCardChoiceReturnTo = "splitHitCard";
        playerLastCardChoice();
    }

    public void splitHitCardContinue() {
        // As in hitCardContinue, the drawn Card object itself goes into the hand, and setID
        // changes that same object.
        playersSplitHand.add(topCard);
        playersSplitHand.get(playersSplitHand.size() - 1).setID(cardID);
        deck.remove(topCard);

        showDeck();
        deckCheckReturnTo = "deckCheckSplitHitCardContinue";
        deckCheck();
    }

    /**
     * The split ace flag is set before taskSplitHitAnimationDelay counts the hand.
     */
    public void deckCheckSplitHitCardContinue() {
        if(playersSplitHand.get(playersSplitHand.size() - 1).getRank() == 1) {
            playerSplitAceFlag = true;
        }
        newCard = (playersSplitHand.get(playersSplitHand.size() - 1).getRank()) + "," + (playersSplitHand.get(playersSplitHand.size() - 1).getSuit());
        cardImageID = getResourceID(newCard);
        // No animation when a dialog just returned; both flags are then cleared.
        if (!alertDialogCardChoiceFlag && !alertDialogBuryCardRestoreFlag) {
            switch (playersSplitHand.size()) {
                case 3:
                    animateS3();
                    break;
                case 4:
                    animateS4();
                    break;
                case 5:
                    animateS5();
                    break;
            }
        } else {
            alertDialogCardChoiceFlag = false;
            alertDialogBuryCardRestoreFlag = false;
        }
        Handler handlerSplitHitAnimationDelay = new Handler();
        handlerSplitHitAnimationDelay.postDelayed(taskSplitHitAnimationDelay, dealingAnimationDuration + 3);
    }


   /**
    * Third split slot, playerCardX1 + 2 * cardSpacing on the split row.
    */
   public void animateS3() {
       Handler handlerS3 = new Handler();
        ImageView card3 = (ImageView) findViewById(cardID);
        ObjectAnimator splitAnimateY = ObjectAnimator.ofFloat(card3, "translationY", 0, splitOffsetY);
        ObjectAnimator splitAnimateX = ObjectAnimator.ofFloat(card3, "translationX",0, playerCardX1 + (cardSpacing * 2));
        ObjectAnimator animateHide = ObjectAnimator.ofFloat(card3, "rotationY",  0, 90);
        ObjectAnimator animateStartHorizontal = ObjectAnimator.ofFloat(card3, "rotationX",  0, -90);
        ObjectAnimator animateHorizontal = ObjectAnimator.ofFloat(card3, "rotationY",  90, 0);
        ObjectAnimator animateEndHorizontal = ObjectAnimator.ofFloat(card3, "rotationX",  -90, 0);

       splitAnimateY.setDuration(dealingAnimationDuration);
       splitAnimateX.setDuration(dealingAnimationDuration);
       animateHide.setDuration(dealingAnimationDuration / 2);
       animateStartHorizontal.setDuration(dealingAnimationDuration / 2);
       animateHorizontal.setDuration(dealingAnimationDuration / 2);
       animateEndHorizontal.setDuration(dealingAnimationDuration / 2);

        AnimatorSet animateS3 = new AnimatorSet();
        animateS3.playTogether(splitAnimateY, splitAnimateX, animateHide, animateStartHorizontal);
        animateS3.play(animateHorizontal).after(animateHide);
        animateS3.play(animateEndHorizontal).after(animateStartHorizontal);
        animateS3.start();
        handlerS3.postDelayed(taskS3, dealingAnimationDuration /2);
    }

   /**
    * Fourth split slot, playerCardX1 + 3 * cardSpacing.
    */
   public void animateS4() {
       Handler handlerS4 = new Handler();
        ImageView card4 = (ImageView) findViewById(cardID);
        ObjectAnimator splitAnimateY = ObjectAnimator.ofFloat(card4, "translationY", 0, splitOffsetY);
        ObjectAnimator splitAnimateX = ObjectAnimator.ofFloat(card4, "translationX",0, playerCardX1 + (cardSpacing * 3));
        ObjectAnimator animateHide = ObjectAnimator.ofFloat(card4, "rotationY",  0, -90);
        ObjectAnimator animateStartHorizontal = ObjectAnimator.ofFloat(card4, "rotationX",  0, 90);
        ObjectAnimator animateHorizontal = ObjectAnimator.ofFloat(card4, "rotationY",  -90, 0);
        ObjectAnimator animateEndHorizontal = ObjectAnimator.ofFloat(card4, "rotationX",  90, 0);

       splitAnimateY.setDuration(dealingAnimationDuration);
       splitAnimateX.setDuration(dealingAnimationDuration);
       animateHide.setDuration(dealingAnimationDuration / 2);
       animateStartHorizontal.setDuration(dealingAnimationDuration / 2);
       animateHorizontal.setDuration(dealingAnimationDuration / 2);
       animateEndHorizontal.setDuration(dealingAnimationDuration / 2);

        AnimatorSet animateS4 = new AnimatorSet();
         animateS4.playTogether(splitAnimateY, splitAnimateX, animateHide, animateStartHorizontal);
        animateS4.play(animateHorizontal).after(animateHide);
        animateS4.play(animateEndHorizontal).after(animateStartHorizontal);
        animateS4.start();
        handlerS4.postDelayed(taskS4, dealingAnimationDuration / 2);
    }

    /**
     * Fifth split slot, playerCardX1 + 4 * cardSpacing.
     */
    public void animateS5() {
        Handler handlerS5 = new Handler();
        ImageView card5 = (ImageView) findViewById(cardID);
        ObjectAnimator splitAnimateY = ObjectAnimator.ofFloat(card5, "translationY", 0, splitOffsetY);
        ObjectAnimator splitAnimateX = ObjectAnimator.ofFloat(card5, "translationX",0, playerCardX1 + (cardSpacing * 4));
        ObjectAnimator animateHide = ObjectAnimator.ofFloat(card5, "rotationY",  0, 90);
        ObjectAnimator animateStartHorizontal = ObjectAnimator.ofFloat(card5, "rotationX",  0, 90);
        ObjectAnimator animateHorizontal = ObjectAnimator.ofFloat(card5, "rotationY",  90, 0);
        ObjectAnimator animateEndHorizontal = ObjectAnimator.ofFloat(card5, "rotationX",  90, 0);

        splitAnimateY.setDuration(dealingAnimationDuration);
        splitAnimateX.setDuration(dealingAnimationDuration);
        animateHide.setDuration(dealingAnimationDuration / 2);
        animateStartHorizontal.setDuration(dealingAnimationDuration / 2);
        animateHorizontal.setDuration(dealingAnimationDuration / 2);
        animateEndHorizontal.setDuration(dealingAnimationDuration / 2);

        AnimatorSet animateS5 = new AnimatorSet();
        animateS5.playTogether(splitAnimateY, splitAnimateX, animateHide, animateStartHorizontal);
        animateS5.play(animateHorizontal).after(animateHide);
        animateS5.play(animateEndHorizontal).after(animateStartHorizontal);
        animateS5.start();
        handlerS5.postDelayed(taskS5, dealingAnimationDuration / 2);
    }

    /**
     * Settles a split where both hands ended by busting or five cards, without the dealer playing:
     * both busted lose twice the bet, two five-card hands win four bets, and any other ending here
     * wins one bet.
     */
    public void resolveHand() {
        // The dealer's face-down card is turned up before the result shows.
        cardID = dealersHand.get(0).getID();
        newCard = dealersHand.get(0).getRank() + "," + dealersHand.get(0).getSuit();
        cardImageID = getResourceID(newCard);
        ImageView card1 = (ImageView) findViewById(cardID);
        card1.setImageResource(cardImageID);

        splitHitRestoreFlag = false;
        nextHandRestoreFlag = true;
        resolveHandRestoreFlag = true;
        TextView resultText = (TextView) findViewById(R.id.resultTextView);
        // The first hand's total may still be the count taskHitAnimationDelay made, with aces as
        // 1.
        if (playerTotal > 21 && playerSplitTotal > 21) {    // dealer wins both
            balance -= (bet * 2);
            resultText.setText(R.string.dealer_won2x);
        }
        else if (playersHand.size() == 5 && playerSplitTotal > 21) {
            balance += bet;
            resultText.setText(R.string.player_wins);
        }
        else if (playerTotal > 21 && playersSplitHand.size() == 5) {
                balance += bet;
                resultText.setText(R.string.player_wins);
        }
        else if (playersHand.size() == 5 && playersSplitHand.size() == 5 ) {
            balance += bet * 4;
            resultText.setText(R.string.player_wins4x);
        }
        else {
            balance += bet;
            resultText.setText(R.string.player_wins);

        }

        balanceString = getString(R.string.balance) + balance;
        TextView balanceSpot = (TextView) findViewById(R.id.balanceTextView);
        balanceSpot.setText(balanceString);
        nextHandButtonSetUp();
    }

    /**
     * Ends the split hand, counting its ace as 11 when it fits, and lets the dealer play.
     */
    public void splitStay(View view) {
        splitHitRestoreFlag = false;
        View hitSplitButton = findViewById(R.id.hitSplitButton);
        hitSplitButton.setVisibility(View.INVISIBLE);
        View staySplitButton = findViewById(R.id.staySplitButton);
        staySplitButton.setVisibility(View.INVISIBLE);

        if (playerSplitAceFlag && playerSplitTotal < 12) {    // count an ace as 11 when it fits
            playerSplitTotal += 10;
        }
        playerSplitTotalString = getString(R.string.total) + playerSplitTotal;
        TextView totalString = (TextView) findViewById(R.id.textViewPlayersSplitTotal);
        totalString.setText(playerSplitTotalString);
        dealersTurn();
    }

    /**
     * Turns up the hole card, clears the player step flags, counts the dealer's cards and either
     * stands at 17 or more or draws a third card; taskDealD4 and the following tasks repeat the
     * check for each next card.
     */
    public void dealersTurn() {

        dealerRestoreFlag = true;
        initialHitRestoreFlag = false;
        splitOptionRestoreFlag = false;
        hitRestoreFlag = false;
        splitHitRestoreFlag = false;
        // The hole card's face is put on directly, with no animation.
        cardID = dealersHand.get(0).getID();
        newCard = dealersHand.get(0).getRank() + "," + dealersHand.get(0).getSuit();
        cardImageID = getResourceID(newCard);
        ImageView card1 = (ImageView) findViewById(cardID);
        card1.setImageResource(cardImageID);
        View hitButton = findViewById(R.id.hitButton);
        hitButton.setVisibility(View.INVISIBLE);
        View stayButton = findViewById(R.id.stayButton);
        stayButton.setVisibility(View.INVISIBLE);
        View doubleDownButton = findViewById(R.id.doubleDownButton);
        doubleDownButton.setVisibility(View.INVISIBLE);
        View splitButton = findViewById(R.id.splitButton);
        splitButton.setVisibility(View.INVISIBLE);

        dealerTotal = 0;
        for (int i = 0; i < (dealersHand.size()); i++) {
            dealerTotal += (dealersHand.get(i).getRank() < 10 ? dealersHand.get(i).getRank() : 10 );

        }
        if (dealerAceFlag && dealerTotal > 6 && dealerTotal < 12) {    // soft hand: dealer counts an ace as 11
            dealerTotal += 10;

        }
        dealerTotalString = getString(R.string.total) + dealerTotal;
        totalString = (TextView) findViewById(R.id.textViewDealersTotal);
        totalString.setText(dealerTotalString);
        totalString.setVisibility(View.VISIBLE);
        // With the two starting cards the total cannot pass 21 (ace and a 10-value card make 21 at
        // most), so only the stand check is made here.
        if (dealerTotal > 16) {
            dealerStay();
        }
        else {
            // Deal 3rd card to dealer
            cardDealer3ID = getCardID(nextCardNum);
            nextCardNum++;
            indexTopOfDeck = deck.size() - 1;
            dealersHand.add(deck.get(indexTopOfDeck));
            dealersHand.get(dealersHand.size() - 1).setID(cardDealer3ID);
            deck.remove(indexTopOfDeck);
            showDeck();
            deckCheckReturnTo = "deckCheckDealerThirdCardContinue";
            deckCheck();
        }
    }

    /**
     * Prepares the third card's face for taskD3, animates it unless a dialog just returned, and
     * posts taskDealD4 to recount after the animation.
     */
    public void deckCheckDealerThirdCardContinue() {

        newCard = dealersHand.get(dealersHand.size() - 1).getRank() + "," + dealersHand.get(dealersHand.size() - 1).getSuit();
        cardImageID = getResourceID(newCard);
        card = (ImageView) findViewById(cardDealer3ID);
        card.setImageResource(R.drawable.b);
        if (!alertDialogCardChoiceFlag && !alertDialogBuryCardRestoreFlag) {
            animateD3();
        } else {
            alertDialogCardChoiceFlag = false;
            alertDialogBuryCardRestoreFlag = false;
        }
        Handler handlerDelayForD3Animation = new Handler();
        handlerDelayForD3Animation.postDelayed(taskDealD4, dealingAnimationDuration + 3);
    }

    /**
     * Same as the third-card step for the fourth card, then taskDealD5.
     */
    public void deckCheckDealerFourthCardContinue() {

        newCard = dealersHand.get(dealersHand.size() - 1).getRank() + "," + dealersHand.get(dealersHand.size() - 1).getSuit();
        cardImageID = getResourceID(newCard);
        card = (ImageView) findViewById(cardDealer4ID);
        card.setImageResource(R.drawable.b);
        if (!alertDialogCardChoiceFlag && !alertDialogBuryCardRestoreFlag) {
            animateD4();
        } else {
            alertDialogCardChoiceFlag = false;
            alertDialogBuryCardRestoreFlag = false;
        }
        Handler handlerDelayForD4Animation = new Handler();
        handlerDelayForD4Animation.postDelayed(taskDealD5, dealingAnimationDuration + 3);
    }

    /**
     * Same step for the fifth card, then taskDealD6.
     */
    public void deckCheckDealerFifthCardContinue() {

        newCard = dealersHand.get(dealersHand.size() - 1).getRank() + "," + dealersHand.get(dealersHand.size() - 1).getSuit();
        cardImageID = getResourceID(newCard);
        card = (ImageView) findViewById(cardDealer5ID);
        card.setImageResource(R.drawable.b);
        if (!alertDialogCardChoiceFlag && !alertDialogBuryCardRestoreFlag) {
            animateD5();
        } else {
            alertDialogCardChoiceFlag = false;
            alertDialogBuryCardRestoreFlag = false;
        }
        Handler handlerDelayForD5Animation = new Handler();
        handlerDelayForD5Animation.postDelayed(taskDealD6, dealingAnimationDuration + 3);
    }

    /**
     * Same step for the sixth card, then taskDealD7.
     */
    public void deckCheckDealerSixthCardContinue(){

        newCard = dealersHand.get(dealersHand.size()-1).getRank()+","+dealersHand.get(dealersHand.size()-1).getSuit();
        cardImageID = getResourceID(newCard);
        card = findViewById(cardDealer6ID);
        card.setImageResource(R.drawable.b);

        if(!alertDialogCardChoiceFlag && !alertDialogBuryCardRestoreFlag) {
            animateD6();
        }
        else {
            alertDialogCardChoiceFlag = false;
            alertDialogBuryCardRestoreFlag = false;
        }


        Handler handlerDelayForD6Animation = new Handler();
        handlerDelayForD6Animation.postDelayed(taskDealD7, dealingAnimationDuration+3);
    }

    /**
     * Same step for the seventh card, then taskDealD8.
     */
    public void deckCheckDealerSeventhCardContinue(){

        newCard = dealersHand.get(dealersHand.size()-1).getRank()+","+dealersHand.get(dealersHand.size()-1).getSuit();
        cardImageID = getResourceID(newCard);
        card = findViewById(cardDealer7ID);
        card.setImageResource(R.drawable.b);

        if(!alertDialogCardChoiceFlag && !alertDialogBuryCardRestoreFlag) {
            animateD7();
        }
        else {
            alertDialogCardChoiceFlag = false;
            alertDialogBuryCardRestoreFlag = false;
        }

        Handler handlerDelayForD7Animation = new Handler();
        handlerDelayForD7Animation.postDelayed(taskDealD8, dealingAnimationDuration+3);
    }

    /**
     * Same step for the eighth card, then taskDealD9.
     */
    public void deckCheckDealerEighthCardContinue(){

        newCard = dealersHand.get(dealersHand.size()-1).getRank()+","+dealersHand.get(dealersHand.size()-1).getSuit();
        cardImageID = getResourceID(newCard);
        card = findViewById(cardDealer8ID);
        card.setImageResource(R.drawable.b);

        if(!alertDialogCardChoiceFlag && !alertDialogBuryCardRestoreFlag) {
            animateD8();
        }
        else {
            alertDialogCardChoiceFlag = false;
            alertDialogBuryCardRestoreFlag = false;
        }

        Handler handlerDelayForD8Animation = new Handler();
        handlerDelayForD8Animation.postDelayed(taskDealD9, dealingAnimationDuration+3);
    }

    /**
     * Same step for the ninth card, then taskDealD10.
     */
    public void deckCheckDealerNinthCardContinue(){

        newCard = dealersHand.get(dealersHand.size()-1).getRank()+","+dealersHand.get(dealersHand.size()-1).getSuit();
        cardImageID = getResourceID(newCard);
        card = findViewById(cardDealer9ID);
        card.setImageResource(R.drawable.b);

        if(!alertDialogCardChoiceFlag && !alertDialogBuryCardRestoreFlag) {
            animateD9();
        }
        else {
            alertDialogCardChoiceFlag = false;
            alertDialogBuryCardRestoreFlag = false;
        }

        Handler handlerDelayForD9Animation = new Handler();
        handlerDelayForD9Animation.postDelayed(taskDealD10, dealingAnimationDuration+3);
    }

    /**
     * Same step for the tenth card, then taskDealDoneDelay, which stops drawing and settles.
     */
    public void deckCheckDealerTenthCardContinue(){

        newCard = dealersHand.get(dealersHand.size()-1).getRank()+","+dealersHand.get(dealersHand.size()-1).getSuit();
        cardImageID = getResourceID(newCard);
        card = findViewById(cardDealer10ID);
        card.setImageResource(R.drawable.b);

        if(!alertDialogCardChoiceFlag && !alertDialogBuryCardRestoreFlag) {
            animateD10();
        }
        else {
            alertDialogCardChoiceFlag = false;
            alertDialogBuryCardRestoreFlag = false;
        }

        Handler handlerDelayForD10Animation = new Handler();
        handlerDelayForD10Animation.postDelayed(taskDealDoneDelay, dealingAnimationDuration+3);
    }

    /**
     * Moves the third dealer card to its slot while turning it 180 degrees about both X and Y over
     * the full duration; taskD3 swaps the face in 5 ms after the half.
     */
    public void animateD3(){
        ImageView cardD3 = findViewById(cardDealer3ID);
        ObjectAnimator D3animation1 = ObjectAnimator.ofFloat(cardD3, "translationX", 0, dealerCardX1 + cardSpacing*2);
        ObjectAnimator D3animation2 = ObjectAnimator.ofFloat(cardD3, "rotationY", 0, 180);
        ObjectAnimator D3animation3 = ObjectAnimator.ofFloat(cardD3, "rotationX", 0, 180);

        D3animation1.setDuration(dealingAnimationDuration);
        D3animation2.setDuration(dealingAnimationDuration);
        D3animation3.setDuration(dealingAnimationDuration);

        AnimatorSet D3AnimatorSetXY = new AnimatorSet();
        D3AnimatorSetXY.playTogether(D3animation1, D3animation2, D3animation3);
        D3AnimatorSetXY.start();
        Handler handlerD3 = new Handler();
        handlerD3.postDelayed(taskD3, (dealingAnimationDuration/2)+5);
    }

    /**
     * Fourth dealer card, the same 180-degree turn as animateD3, with the swap exactly at the
     * half.
     */
    public void animateD4(){
        ImageView cardD4 = findViewById(cardDealer4ID);
        ObjectAnimator D4animation1 = ObjectAnimator.ofFloat(cardD4, "translationX", 0, dealerCardX1 + cardSpacing*3);
        ObjectAnimator D4animation2 = ObjectAnimator.ofFloat(cardD4, "rotationY", 0, 180);
        ObjectAnimator D4animation3 = ObjectAnimator.ofFloat(cardD4, "rotationX", 0, 180);

        D4animation1.setDuration(dealingAnimationDuration);
        D4animation2.setDuration(dealingAnimationDuration);
        D4animation3.setDuration(dealingAnimationDuration);

        AnimatorSet D4AnimatorSetXY = new AnimatorSet();
        D4AnimatorSetXY.playTogether(D4animation1, D4animation2, D4animation3);
        D4AnimatorSetXY.start();
        Handler handlerD4 = new Handler();
        handlerD4.postDelayed(taskD4, dealingAnimationDuration/2);
    }

    /**
     * Fifth dealer card: turns to 90 on both axes and back, like the player cards.
     */
    public void animateD5(){
        ImageView cardD5 = findViewById(cardDealer5ID);
        ObjectAnimator D5animation1 = ObjectAnimator.ofFloat(cardD5, "translationX", 0, dealerCardX1 + cardSpacing*4);
        ObjectAnimator D5animation2 = ObjectAnimator.ofFloat(cardD5, "rotationY", 0, 90);
        ObjectAnimator D5animation3 = ObjectAnimator.ofFloat(cardD5, "rotationX", 0, 90);
        ObjectAnimator D5animation4 = ObjectAnimator.ofFloat(cardD5, "rotationY", 90, 0);
        ObjectAnimator D5animation5 = ObjectAnimator.ofFloat(cardD5, "rotationX", 90, 0);

        D5animation1.setDuration(dealingAnimationDuration);
        D5animation2.setDuration(dealingAnimationDuration/2);
        D5animation3.setDuration(dealingAnimationDuration/2);
        D5animation4.setDuration(dealingAnimationDuration/2);
        D5animation5.setDuration(dealingAnimationDuration/2);

        AnimatorSet D5AnimatorSetXY = new AnimatorSet();
        D5AnimatorSetXY.playTogether(D5animation1, D5animation2, D5animation3);
        D5AnimatorSetXY.play(D5animation4).after(D5animation2);
        D5AnimatorSetXY.play(D5animation5).after(D5animation3);
        D5AnimatorSetXY.start();
        Handler handlerD5 = new Handler();
        handlerD5.postDelayed(taskD5, dealingAnimationDuration/2);
    }

    /**
     * Sixth dealer card: set VISIBLE first, then rolled in X only, to 90 and back.
     */
    public void animateD6(){
        ImageView cardD6 = findViewById(cardDealer6ID);
        cardD6.setVisibility(View.VISIBLE);
        ObjectAnimator D6animation1 = ObjectAnimator.ofFloat(cardD6, "translationX", 0, dealerCardX1 + cardSpacing * 5);
        ObjectAnimator D6animation2 = ObjectAnimator.ofFloat(cardD6, "rotationX", 0, 90);
        ObjectAnimator D6animation3 = ObjectAnimator.ofFloat(cardD6, "rotationX", 90, 0);

        D6animation1.setDuration(dealingAnimationDuration);
        D6animation2.setDuration(dealingAnimationDuration / 2);
        D6animation3.setDuration(dealingAnimationDuration / 2);

        AnimatorSet D6AnimatorSetXY = new AnimatorSet();
        D6AnimatorSetXY.playTogether(D6animation1, D6animation2);
        D6AnimatorSetXY.play(D6animation3).after(D6animation2);
        D6AnimatorSetXY.start();
        Handler handlerD6 = new Handler();
        handlerD6.postDelayed(taskD6, dealingAnimationDuration / 2);
    }

    /**
     * Seventh dealer card: set VISIBLE, then the 180-degree turn on both axes.
     */
    public void animateD7(){
        ImageView cardD7 = findViewById(cardDealer7ID);
        cardD7.setVisibility(View.VISIBLE);
        ObjectAnimator D7animation1 = ObjectAnimator.ofFloat(cardD7, "translationX", 0, dealerCardX1 + cardSpacing*6);
        ObjectAnimator D7animation2 = ObjectAnimator.ofFloat(cardD7, "rotationY", 0, 180);
        ObjectAnimator D7animation3 = ObjectAnimator.ofFloat(cardD7, "rotationX", 0, 180);

        D7animation1.setDuration(dealingAnimationDuration);
        D7animation2.setDuration(dealingAnimationDuration);
        D7animation3.setDuration(dealingAnimationDuration);

        AnimatorSet D7AnimatorSetXY = new AnimatorSet();
        D7AnimatorSetXY.playTogether(D7animation1, D7animation2, D7animation3);
        D7AnimatorSetXY.start();
        Handler handlerD7 = new Handler();
        handlerD7.postDelayed(taskD7, dealingAnimationDuration/2);
    }

    /**
     * Eighth dealer card: set VISIBLE, then rolled in X only.
     */
    public void animateD8(){
        ImageView cardD8 = findViewById(cardDealer8ID);
        cardD8.setVisibility(View.VISIBLE);
        ObjectAnimator D8animation1 = ObjectAnimator.ofFloat(cardD8, "translationX", 0, dealerCardX1 + cardSpacing*7);
        ObjectAnimator D8animation2 = ObjectAnimator.ofFloat(cardD8, "rotationX", 0, 90);
        ObjectAnimator D8animation3 = ObjectAnimator.ofFloat(cardD8, "rotationX", 90, 0);

        D8animation1.setDuration(dealingAnimationDuration);
        D8animation2.setDuration(dealingAnimationDuration/2);
        D8animation3.setDuration(dealingAnimationDuration/2);

        AnimatorSet D8AnimatorSetXY = new AnimatorSet();
        D8AnimatorSetXY.playTogether(D8animation1, D8animation2);
        D8AnimatorSetXY.play(D8animation3).after(D8animation2);
        D8AnimatorSetXY.start();
        Handler handlerD8 = new Handler();
        handlerD8.postDelayed(taskD8, dealingAnimationDuration/2);
    }

    /**
     * Ninth dealer card: set VISIBLE, then the 180-degree turn on both axes.
     */
    public void animateD9(){
        ImageView cardD9 = findViewById(cardDealer9ID);
        cardD9.setVisibility(View.VISIBLE);
        ObjectAnimator D9animation1 = ObjectAnimator.ofFloat(cardD9, "translationX", 0, dealerCardX1 + cardSpacing*8);
        ObjectAnimator D9animation2 = ObjectAnimator.ofFloat(cardD9, "rotationY", 0, 180);
        ObjectAnimator D9animation3 = ObjectAnimator.ofFloat(cardD9, "rotationX", 0, 180);

        D9animation1.setDuration(dealingAnimationDuration);
        D9animation2.setDuration(dealingAnimationDuration);
        D9animation3.setDuration(dealingAnimationDuration);

        AnimatorSet D9AnimatorSetXY = new AnimatorSet();
        D9AnimatorSetXY.playTogether(D9animation1, D9animation2, D9animation3);
        D9AnimatorSetXY.start();
        Handler handlerD9 = new Handler();
        handlerD9.postDelayed(taskD9, dealingAnimationDuration/2);
    }

    /**
     * Tenth dealer card: set VISIBLE, then rolled in X only.
     */
    public void animateD10(){
        ImageView cardD10 = findViewById(cardDealer10ID);
        cardD10.setVisibility(View.VISIBLE);
        ObjectAnimator D10animation1 = ObjectAnimator.ofFloat(cardD10, "translationX", 0, dealerCardX1 + cardSpacing*9);
        ObjectAnimator D10animation2 = ObjectAnimator.ofFloat(cardD10, "rotationX", 0, 90);
        ObjectAnimator D10animation3 = ObjectAnimator.ofFloat(cardD10, "rotationX", 90, 0);

        D10animation1.setDuration(dealingAnimationDuration);
        D10animation2.setDuration(dealingAnimationDuration/2);
        D10animation3.setDuration(dealingAnimationDuration/2);

        AnimatorSet D10AnimatorSetXY = new AnimatorSet();
        D10AnimatorSetXY.playTogether(D10animation1, D10animation2);
        D10AnimatorSetXY.play(D10animation3).after(D10animation2);
        D10AnimatorSetXY.start();
        Handler handlerD10 = new Handler();
        handlerD10.postDelayed(taskD10, dealingAnimationDuration/2);
    }

    /**
     * Settles a hand where the dealer stands. Without a split a tie is a push, otherwise the
     * higher total wins one bet, or two after a double down. With a split both hands are combined
     * into one balance change and result text, and combinations that net to zero go to pushPush.
     */
    public void dealerStay(){
        dealerRestoreFlag = false;
        nextHandRestoreFlag = true;
        TextView balanceSpot = findViewById(R.id.balanceTextView);
        TextView resultText = findViewById(R.id.resultTextView);

        // Most branches below match a per-hand tally: +1 for beating the dealer, -1 for losing or
        // busting, 0 for a tie and +2 for five cards; e.g. a first hand of 19 and a split hand of
        // 21 against 18 win bet * 2.
        if(splitFlag){
            if (playerTotal>21){
                if(playerSplitTotal>dealerTotal){
                    pushPush();
                    return;}
                else if (playerSplitTotal<dealerTotal){
                    balance = balance - bet*2;
                    resultText.setText(R.string.dealer_won2x);}
                else {//if (playerSplitTotal==dealerTotal)
                    balance = balance - bet;
                    resultText.setText(R.string.dealer_won);}}
            else if (playersHand.size()==5){
                if ((playerSplitTotal>dealerTotal) && playerSplitTotal<22){
                    balance = balance + bet*3;
                    resultText.setText(R.string.player_wins3x);}
                else if ((playerSplitTotal<dealerTotal) || playerSplitTotal>21){
                    balance = balance + bet;
                    resultText.setText(R.string.player_wins);}
                else {
                    balance = balance + (bet*2);
                    resultText.setText(R.string.player_wins2x);}}
            else {
                if ((playerTotal>dealerTotal)){
                    if(playerSplitTotal>21){
                        pushPush();
                        return;}
                    else if(playersSplitHand.size()==5){
                        balance = balance + bet*3;
                        resultText.setText(R.string.player_wins3x);}
                    else if ((playerSplitTotal>dealerTotal)){
                        balance = balance + bet*2;
                        resultText.setText(R.string.player_wins2x);}
                    else if ((playerSplitTotal==dealerTotal)){
                        balance = balance + bet;
                        resultText.setText(R.string.player_wins);}
                    else if((playerSplitTotal)<dealerTotal) {
                        pushPush();
                        return;}}
                else if (playerTotal<dealerTotal){
                    if(playerSplitTotal>21){
                        balance = balance - bet*2;
                        resultText.setText(R.string.dealer_won2x);}
                    else if (playersSplitHand.size()==5){
                        balance = balance + bet;
                        resultText.setText(R.string.player_wins);}
                    else if (playerSplitTotal>dealerTotal){
                        pushPush();
                        return;}
                    else if (playerSplitTotal<dealerTotal){
                        balance = balance - bet*2;
                        resultText.setText(R.string.dealer_won2x);}
                    else {//if (playerSplitTotal==dealerTotal)
                        balance = balance - bet;
                        resultText.setText(R.string.dealer_won);}}
                else {//if (playerTotal==dealerTotal)
                    if(playerSplitTotal>21){
                        balance = balance - bet;
                        resultText.setText(R.string.dealer_won);}
                    else if (playersSplitHand.size()==5){
                        balance = balance + bet*2;
                        resultText.setText(R.string.player_wins2x);}
                    else if (playerSplitTotal>dealerTotal){
                        balance = balance + bet;
                        resultText.setText(R.string.player_wins);}
                    else if (playerSplitTotal<dealerTotal){
                        balance = balance - bet;
                        resultText.setText(R.string.dealer_won);}
                    else {
                        pushPush();
                        return;}}}}
        else {//if(!splitFlag)
            // Without a split a tie goes to pushPush, which leaves the balance alone.
            if (dealerTotal == playerTotal) {
                pushPush();
                return;}
            else if ((dealerTotal > playerTotal)){
                if (doubleDownFlag) {
                    balance = balance - (bet * 2);
                    resultText.setText(R.string.dealer_won2x);}
                else {
                    balance = balance - bet;
                    resultText.setText(R.string.dealer_won);}}
            else { //(dealerTotal<playerTotal)
                if (doubleDownFlag){
                    balance = balance + (bet * 2);
                    resultText.setText(R.string.player_wins2x);}
                else {
                    balance = balance + bet;
                    resultText.setText(R.string.player_wins);}}}

        balanceString = getString(R.string.balance) + balance;
        balanceSpot.setText(balanceString);
        nextHandButtonSetUp();
    }

    /**
     * Settles a hand where the dealer went over 21. Without a split the player wins one bet, or
     * two after a double down.
     */
    public void dealerBust() {
        dealerRestoreFlag = false;
        nextHandRestoreFlag = true;
        TextView resultText = findViewById(R.id.resultTextView);

        if (splitFlag) {
            // Two busted hands lose 2 bets. One busted hand (-1) and a five-card hand (+2) net +1;
            // with an ordinary winning hand (+1) they net to 0, so the round is treated as a push.
            if (playerTotal>21 && playerSplitTotal>21) {
                balance = balance - (bet * 2);
                resultText.setText(R.string.dealer_won2x);}
            else if ((playerTotal>21 && playersSplitHand.size()==5) || (playerSplitTotal>21 && playersHand.size()==5)) {
                balance = balance + bet;
                resultText.setText(R.string.player_wins);}
            else if (playerTotal>21 || playerSplitTotal>21) {
                pushPush();
                return;}
            else if (playersHand.size() != 5 && playersSplitHand.size() != 5) {
                balance = balance + (bet * 2);
                resultText.setText(R.string.player_wins2x);}
            else { //(playersHand.size()==5 || playersSplitHand.size()==5)
                balance = balance + (bet * 3);
                resultText.setText(R.string.player_wins3x);}}
        else if (doubleDownFlag){
            balance = balance + (bet * 2);
            resultText.setText(R.string.player_wins2x);}
        else {
            balance = balance + bet;
            resultText.setText(R.string.player_wins);}

        balanceString = getString(R.string.balance) + balance;
        TextView balanceSpot = findViewById(R.id.balanceTextView);
        balanceSpot.setText(balanceString);
        nextHandButtonSetUp();
    }

    /**
     * Ends a tied round and leaves the balance unchanged. Unlike the other result methods, it also
     * hides the split button; like playerBusted, it clears the hit and split restore flags.
     */
    public void pushPush() {
        // reveal the dealer's hidden first card
        cardID = dealersHand.get(0).getID();
        newCard = dealersHand.get(0).getRank() + "," + dealersHand.get(0).getSuit();
        cardImageID = getResourceID(newCard);
        ImageView imageView = (ImageView) findViewById(cardID);
        imageView.setImageResource(cardImageID);
        nextHandRestoreFlag = true;
        initialHitRestoreFlag = false;
        splitOptionRestoreFlag = false;
        hitRestoreFlag = false;
        splitHitRestoreFlag = false;
        splitHandRestoreFlag = false;
        View view = findViewById(R.id.hitButton);
        view.setVisibility(View.INVISIBLE);
        view = findViewById(R.id.stayButton);
        view.setVisibility(View.INVISIBLE);
        view = findViewById(R.id.doubleDownButton);
        view.setVisibility(View.INVISIBLE);
        view = findViewById(R.id.splitButton);
        view.setVisibility(View.INVISIBLE);
        TextView textView = (TextView) findViewById(R.id.resultTextView);
        textView.setText(R.string.push_push);
        // Runs after the result text is set; a push leaves the balance as it is.
        nextHandButtonSetUp();
    }

    /**
     * Ends the hand on the deal when only the dealer has blackjack: loses one bet, shows both
     * totals (the dealer's 21 through the ace rule) and offers the next hand.
     */
    public void dealerBlackjack() {
        // reveal the dealer's hidden first card
        cardID = dealersHand.get(0).getID();
        newCard = dealersHand.get(0).getRank() + "," + dealersHand.get(0).getSuit();
        cardImageID = getResourceID(newCard);
        ImageView imageView = (ImageView) findViewById(cardID);
        imageView.setImageResource(cardImageID);
        nextHandRestoreFlag = true;
        initialHitRestoreFlag = false;
        View view = findViewById(R.id.hitButton);
        view.setVisibility(View.INVISIBLE);
        view = findViewById(R.id.stayButton);
        view.setVisibility(View.INVISIBLE);
        view = findViewById(R.id.doubleDownButton);
        view.setVisibility(View.INVISIBLE);
        balance = balance - bet;
        balanceString = getString(R.string.balance) + balance;
        TextView balanceSpot = (TextView) findViewById(R.id.balanceTextView);
        balanceSpot.setText(balanceString);
        TextView textView = (TextView) findViewById(R.id.resultTextView);
        textView.setText(R.string.dealer_blackjack);
        playerTotal = 0;
        for (int i = 0; i < playersHand.size(); i++) {
            playerTotal = playerTotal + (playersHand.get(i).getRank() < 10 ? playersHand.get(i).getRank() : 10);
            if (playersHand.get(i).getRank() == 1) {
                playerAceFlag = true;
            }
        }
        if (playerAceFlag && playerTotal < 12) {
            playerTotal = playerTotal + 10;
        }
        playerTotalString = getString(R.string.total) + playerTotal;
        TextView totalString = (TextView) findViewById(R.id.textViewPlayersTotal);
        totalString.setText(playerTotalString);
        totalString.setVisibility(View.VISIBLE);

        dealerTotal = 0;
        for (int i = 0; i < dealersHand.size(); i++) {
            dealerTotal = dealerTotal + (dealersHand.get(i).getRank() < 10 ? dealersHand.get(i).getRank() : 10);
            if (dealersHand.get(i).getRank() == 1) {
                dealerAceFlag = true;
            }
        }
        if (dealerAceFlag && dealerTotal > 6 && dealerTotal < 12) {
            dealerTotal = dealerTotal + 10;
        }
        dealerTotalString = getString(R.string.total) + dealerTotal;
        TextView dealersTotalView = (TextView) findViewById(R.id.textViewDealersTotal);
        dealersTotalView.setText(dealerTotalString);
        dealersTotalView.setVisibility(View.VISIBLE);

        nextHandButtonSetUp();
    }

    /**
     * Pays two bets for a player blackjack on the deal and shows both totals.
     */
    public void playerBlackjack() {
        // reveal the dealer's hidden first card
        cardID = dealersHand.get(0).getID();
        newCard = dealersHand.get(0).getRank() + "," + dealersHand.get(0).getSuit();
        cardImageID = getResourceID(newCard);
        ImageView imageView = (ImageView) findViewById(cardID);
        imageView.setImageResource(cardImageID);
        nextHandRestoreFlag = true;
        initialHitRestoreFlag = false;
        View view = findViewById(R.id.hitButton);
        view.setVisibility(View.INVISIBLE);
        view = findViewById(R.id.stayButton);
        view.setVisibility(View.INVISIBLE);
        view = findViewById(R.id.doubleDownButton);
        view.setVisibility(View.INVISIBLE);
        balance = balance + (2 * bet);  //reward for Player Blackjack
        balanceString = getString(R.string.balance) + balance;
        TextView balanceSpot = (TextView) findViewById(R.id.balanceTextView);
        balanceSpot.setText(balanceString);
        TextView textView = (TextView) findViewById(R.id.resultTextView);
        textView.setText(R.string.player_blackjack);
        playerTotal = 0;
        for (int i = 0; i < playersHand.size(); i++) {
            playerTotal = playerTotal + (playersHand.get(i).getRank() < 10 ? playersHand.get(i).getRank() : 10);
            if (playersHand.get(i).getRank() == 1) {
                playerAceFlag = true;
            }
        }
        // An ace and a 10-value card count 11, which the ace rule turns into the shown 21.
        if (playerAceFlag && playerTotal < 12) {
            playerTotal = playerTotal + 10;
        }
        playerTotalString = getString(R.string.total) + playerTotal;
        TextView totalString = (TextView) findViewById(R.id.textViewPlayersTotal);
        totalString.setText(playerTotalString);
        totalString.setVisibility(View.VISIBLE);

        dealerTotal = 0;
        for (int i = 0; i < dealersHand.size(); i++) {
            dealerTotal = dealerTotal + (dealersHand.get(i).getRank() < 10 ? dealersHand.get(i).getRank() : 10);
            if (dealersHand.get(i).getRank() == 1) {
                dealerAceFlag = true;
            }
        }
        if (dealerAceFlag && dealerTotal > 6 && dealerTotal < 12) {
            dealerTotal = dealerTotal + 10;
        }
        dealerTotalString = getString(R.string.total) + dealerTotal;
        TextView dealersTotalView = (TextView) findViewById(R.id.textViewDealersTotal);
        dealersTotalView.setText(dealerTotalString);
        dealersTotalView.setVisibility(View.VISIBLE);

        nextHandButtonSetUp();
    }

    /**
     * Ends the first hand over 21 without the dealer playing: loses one bet, or two after a double
     * down.
     */
    public void playerBusted() {
        // reveal the dealer's hidden first card
        cardID = dealersHand.get(0).getID();
        newCard = dealersHand.get(0).getRank() + "," + dealersHand.get(0).getSuit();
        cardImageID = getResourceID(newCard);
        ImageView imageView = (ImageView) findViewById(cardID);
        imageView.setImageResource(cardImageID);
        nextHandRestoreFlag = true;
        initialHitRestoreFlag = false;
        splitOptionRestoreFlag = false;
        hitRestoreFlag = false;
        splitHitRestoreFlag = false;
        View view = findViewById(R.id.hitButton);
        view.setVisibility(View.INVISIBLE);
        view = findViewById(R.id.stayButton);
        view.setVisibility(View.INVISIBLE);
        // A bust after a double down loses the doubled stake.
        if (doubleDownFlag) {
            balance = balance - (2 * bet);  //doubleDown penalty
        } else {
            balance = balance - bet;
        }
        balanceString = getString(R.string.balance) + balance;
        TextView balanceSpot = (TextView) findViewById(R.id.balanceTextView);
        balanceSpot.setText(balanceString);
        TextView textView = (TextView) findViewById(R.id.resultTextView);
        textView.setText(R.string.player_busted);

        nextHandButtonSetUp();
    }

    /**
     * Five cards without busting ends the hand at once for two bets; taskHitAnimationDelay calls
     * it only when there is no split.
     */
    public void fiveCardCharlie() {
        // reveal the dealer's hidden first card
        cardID = dealersHand.get(0).getID();
        newCard = dealersHand.get(0).getRank() + "," + dealersHand.get(0).getSuit();
        cardImageID = getResourceID(newCard);
        ImageView imageView = (ImageView) findViewById(cardID);
        imageView.setImageResource(cardImageID);
        nextHandRestoreFlag = true;
        hitRestoreFlag = false;
        View view = findViewById(R.id.hitButton);
        view.setVisibility(View.INVISIBLE);
        view = findViewById(R.id.stayButton);
        view.setVisibility(View.INVISIBLE);
        balance = balance + (2 * bet);  //reward for FiveCardCharlie
        balanceString = getString(R.string.balance) + balance;
        TextView balanceSpot = (TextView) findViewById(R.id.balanceTextView);
        balanceSpot.setText(balanceString);
        TextView textView = (TextView) findViewById(R.id.resultTextView);
        textView.setText(R.string.five_card_charlie);

        nextHandButtonSetUp();
    }

    /**
     * Maps the card counter 0 to 17 to the views deck0 to deck17 in order; any other value gets
     * deck17 and a toast. nextHand resets the counter, so the views are reused each hand.
     */
    private int getCardID(int cardNum) {
        int newCardID;

        switch (cardNum) {
            case 0:
                newCardID = R.id.deck0;
                break;
            case 1:
                newCardID = R.id.deck1;
                break;
            case 2:
                newCardID = R.id.deck2;
                break;
            case 3:
                newCardID = R.id.deck3;
                break;
            case 4:
                newCardID = R.id.deck4;
                break;
            case 5:
                newCardID = R.id.deck5;
                break;
            case 6:
                newCardID = R.id.deck6;
                break;
            case 7:
                newCardID = R.id.deck7;
                break;
            case 8:
                newCardID = R.id.deck8;
                break;
            case 9:
                newCardID = R.id.deck9;
                break;
            case 10:
                newCardID = R.id.deck10;
                break;
            case 11:
                newCardID = R.id.deck11;
                break;
            case 12:
                newCardID = R.id.deck12;
                break;
            case 13:
                newCardID = R.id.deck13;
                break;
            case 14:
                newCardID = R.id.deck14;
                break;
            case 15:
                newCardID = R.id.deck15;
                break;
            case 16:
                newCardID = R.id.deck16;
                break;
            case 17:
                newCardID = R.id.deck17;
                break;
            default:
                newCardID = R.id.deck17;
                Toast.makeText(this, "cardID Out of Range in getCardID(int cardNum)!!!", Toast.LENGTH_SHORT).show();

        }
        return newCardID;
    }

    /**
     * Maps a position 1 to 52 in the shown deck to the deckCard views; showDeck numbers the top
     * card as position 1. Any other value gets deckCard1 and a toast.
     */
    private int getCardSpotResourceID(int spotNumber) {
        int newCardSpotResourceID;

        switch (spotNumber) {
            case 1:
                newCardSpotResourceID = R.id.deckCard1;
                break;
            case 2:
                newCardSpotResourceID = R.id.deckCard2;
                break;
            case 3:
                newCardSpotResourceID = R.id.deckCard3;
                break;
            case 4:
                newCardSpotResourceID = R.id.deckCard4;
                break;
            case 5:
                newCardSpotResourceID = R.id.deckCard5;
                break;
            case 6:
                newCardSpotResourceID = R.id.deckCard6;
                break;
            case 7:
                newCardSpotResourceID = R.id.deckCard7;
                break;
            case 8:
                newCardSpotResourceID = R.id.deckCard8;
                break;
            case 9:
                newCardSpotResourceID = R.id.deckCard9;
                break;
            case 10:
                newCardSpotResourceID = R.id.deckCard10;
                break;
            case 11:
                newCardSpotResourceID = R.id.deckCard11;
                break;
            case 12:
                newCardSpotResourceID = R.id.deckCard12;
                break;
            case 13:
                newCardSpotResourceID = R.id.deckCard13;
                break;
            case 14:
                newCardSpotResourceID = R.id.deckCard14;
                break;
            case 15:
                newCardSpotResourceID = R.id.deckCard15;
                break;
            case 16:
                newCardSpotResourceID = R.id.deckCard16;
                break;
            case 17:
                newCardSpotResourceID = R.id.deckCard17;
                break;
            case 18:
                newCardSpotResourceID = R.id.deckCard18;
                break;
            case 19:
                newCardSpotResourceID = R.id.deckCard19;
                break;
            case 20:
                newCardSpotResourceID = R.id.deckCard20;
                break;
            case 21:
                newCardSpotResourceID = R.id.deckCard21;
                break;
            case 22:
                newCardSpotResourceID = R.id.deckCard22;
                break;
            case 23:
                newCardSpotResourceID = R.id.deckCard23;
                break;
            case 24:
                newCardSpotResourceID = R.id.deckCard24;
                break;
            case 25:
                newCardSpotResourceID = R.id.deckCard25;
                break;
            case 26:
                newCardSpotResourceID = R.id.deckCard26;
                break;
            case 27:
                newCardSpotResourceID = R.id.deckCard27;
                break;
            case 28:
                newCardSpotResourceID = R.id.deckCard28;
                break;
            case 29:
                newCardSpotResourceID = R.id.deckCard29;
                break;
            case 30:
                newCardSpotResourceID = R.id.deckCard30;
                break;
            case 31:
                newCardSpotResourceID = R.id.deckCard31;
                break;
            case 32:
                newCardSpotResourceID = R.id.deckCard32;
                break;
            case 33:
                newCardSpotResourceID = R.id.deckCard33;
                break;
            case 34:
                newCardSpotResourceID = R.id.deckCard34;
                break;
            case 35:
                newCardSpotResourceID = R.id.deckCard35;
                break;
            case 36:
                newCardSpotResourceID = R.id.deckCard36;
                break;
            case 37:
                newCardSpotResourceID = R.id.deckCard37;
                break;
            case 38:
                newCardSpotResourceID = R.id.deckCard38;
                break;
            case 39:
                newCardSpotResourceID = R.id.deckCard39;
                break;
            case 40:
                newCardSpotResourceID = R.id.deckCard40;
                break;
            case 41:
                newCardSpotResourceID = R.id.deckCard41;
                break;
            case 42:
                newCardSpotResourceID = R.id.deckCard42;
                break;
            case 43:
                newCardSpotResourceID = R.id.deckCard43;
                break;
            case 44:
                newCardSpotResourceID = R.id.deckCard44;
                break;
            case 45:
                newCardSpotResourceID = R.id.deckCard45;
                break;
            case 46:
                newCardSpotResourceID = R.id.deckCard46;
                break;
            case 47:
                newCardSpotResourceID = R.id.deckCard47;
                break;
            case 48:
                newCardSpotResourceID = R.id.deckCard48;
                break;
            case 49:
                newCardSpotResourceID = R.id.deckCard49;
                break;
            case 50:
                newCardSpotResourceID = R.id.deckCard50;
                break;
            case 51:
                newCardSpotResourceID = R.id.deckCard51;
                break;
            case 52:
                newCardSpotResourceID = R.id.deckCard52;
                break;
            default:
                newCardSpotResourceID = R.id.deckCard1;
                Toast.makeText(this, "spotNumber Out of Range in getCardSpotresourceID(int spotNumber)!!!", Toast.LENGTH_SHORT).show();

        }
        return newCardSpotResourceID;
    }

    /**
     * Turns a "rank,suit" string, ranks 1 to 13 and suits 1 to 4, into its face drawable; any
     * other string gets one fixed drawable and a toast.
     */
    private int getResourceID(String cardValue) {
        int newCardResourceID;

        switch (cardValue) {
            case "1,1":
                newCardResourceID = R.drawable.as;
                break;
            case "1,2":
                newCardResourceID = R.drawable.ad;
                break;
            case "1,3":
                newCardResourceID = R.drawable.ac;
                break;
            case "1,4":
                newCardResourceID = R.drawable.ah;
                break;
            case "2,1":
                newCardResourceID = R.drawable.c2s;
                break;
            case "2,2":
                newCardResourceID = R.drawable.c2d;
                break;
            case "2,3":
                newCardResourceID = R.drawable.c2c;
                break;
            case "2,4":
                newCardResourceID = R.drawable.c2h;
                break;
            case "3,1":
                newCardResourceID = R.drawable.c3s;
                break;
            case "3,2":
                newCardResourceID = R.drawable.c3d;
                break;
            case "3,3":
                newCardResourceID = R.drawable.c3c;
                break;
            case "3,4":
                newCardResourceID = R.drawable.c3h;
                break;
            case "4,1":
                newCardResourceID = R.drawable.c4s;
                break;
            case "4,2":
                newCardResourceID = R.drawable.c4d;
                break;
            case "4,3":
                newCardResourceID = R.drawable.c4c;
                break;
            case "4,4":
                newCardResourceID = R.drawable.c4h;
                break;
            case "5,1":
                newCardResourceID = R.drawable.c5s;
                break;
            case "5,2":
                newCardResourceID = R.drawable.c5d;
                break;
            case "5,3":
                newCardResourceID = R.drawable.c5c;
                break;
            case "5,4":
                newCardResourceID = R.drawable.c5h;
                break;
            case "6,1":
                newCardResourceID = R.drawable.c6s;
                break;
            case "6,2":
                newCardResourceID = R.drawable.c6d;
                break;
            case "6,3":
                newCardResourceID = R.drawable.c6c;
                break;
            case "6,4":
                newCardResourceID = R.drawable.c6h;
                break;
            case "7,1":
                newCardResourceID = R.drawable.c7s;
                break;
            case "7,2":
                newCardResourceID = R.drawable.c7d;
                break;
            case "7,3":
                newCardResourceID = R.drawable.c7c;
                break;
            case "7,4":
                newCardResourceID = R.drawable.c7h;
                break;
            case "8,1":
                newCardResourceID = R.drawable.c8s;
                break;
            case "8,2":
                newCardResourceID = R.drawable.c8d;
                break;
            case "8,3":
                newCardResourceID = R.drawable.c8c;
                break;
            case "8,4":
                newCardResourceID = R.drawable.c8h;
                break;
            case "9,1":
                newCardResourceID = R.drawable.c9s;
                break;
            case "9,2":
                newCardResourceID = R.drawable.c9d;
                break;
            case "9,3":
                newCardResourceID = R.drawable.c9c;
                break;
            case "9,4":
                newCardResourceID = R.drawable.c9h;
                break;
            case "10,1":
                newCardResourceID = R.drawable.ts;
                break;
            case "10,2":
                newCardResourceID = R.drawable.td;
                break;
            case "10,3":
                newCardResourceID = R.drawable.tc;
                break;
            case "10,4":
                newCardResourceID = R.drawable.th;
                break;
            case "11,1":
                newCardResourceID = R.drawable.js;
                break;
            case "11,2":
                newCardResourceID = R.drawable.jd;
                break;
            case "11,3":
                newCardResourceID = R.drawable.jc;
                break;
            case "11,4":
                newCardResourceID = R.drawable.jh;
                break;
            case "12,1":
                newCardResourceID = R.drawable.qs;
                break;
            case "12,2":
                newCardResourceID = R.drawable.qd;
                break;
            case "12,3":
                newCardResourceID = R.drawable.qc;
                break;
            case "12,4":
                newCardResourceID = R.drawable.qh;
                break;
            case "13,1":
                newCardResourceID = R.drawable.ks;
                break;
            case "13,2":
                newCardResourceID = R.drawable.kd;
                break;
            case "13,3":
                newCardResourceID = R.drawable.kc;
                break;
            case "13,4":
                newCardResourceID = R.drawable.kh;
                break;
            default:
                newCardResourceID = R.drawable.js;
                Toast.makeText(this, "Invalid card value in getResourceID(String cardValue)!!!", Toast.LENGTH_SHORT).show();
        }
        return newCardResourceID;
    }


    /**
     * Common end of a hand: shows change bet and Next Hand, updates the account buttons, and for a
     * logged-in player records the hand (count, win or loss and chips) and rebuilds the snackbar
     * stats text.
     */
    private void nextHandButtonSetUp()
    {
        // No card choice dialog is pending once the hand is over.
        alertDialogCardChoiceFlag = false;

        TextView changeBetButton = (TextView) findViewById(R.id.changeBetButton);
        changeBetButton.setVisibility(View.VISIBLE);

        if (developerModeFlag)
        {
            TextView resetButton = (TextView) findViewById(R.id.resetButton);
            resetButton.setVisibility(View.VISIBLE);
            TextView displayTableButton = (TextView) findViewById(R.id.displayTableButton);
            displayTableButton.setVisibility(View.VISIBLE);
        }

        // A logged-in player gets log out, and in developer mode the record is marked as played in
        // that mode.
        if (mPlayerNumber > 0) //user is logged in
        {
            TextView logOutButton = (TextView) findViewById(R.id.logOutButton);
            logOutButton.setVisibility(View.VISIBLE);

            if(developerModeFlag )
                {
                playersTable.setDeveloperModeMarker(mPlayerNumber);
            }

            // Skipped while restoring state so a hand finished before the turn is not counted
            // twice, and in a table left behind by a turn, whose hand the new table finishes.
            if(!restoringStateFlag && !isChangingConfigurations())
            {
                // The win or loss is found by comparing balance with the balance stored after the
                // last hand; e.g. 120 now against 100 stored is a win of 20 chips, and an equal
                // balance records neither.
                playersTable.setNumHands(mPlayerNumber, playersTable.getNumHands(mPlayerNumber) + 1);

                int balanceChange = balance - playersTable.getBalance(mPlayerNumber);

                if (balanceChange > 0)
                {
                    playersTable.setHandWinTotal(mPlayerNumber, playersTable.getHandWinTotal(mPlayerNumber) + 1);
                    playersTable.setBetWinTotal(mPlayerNumber, playersTable.getBetWinTotal(mPlayerNumber) + balanceChange);
                }
                else if (balanceChange < 0)
                {
                    playersTable.setHandLooseTotal(mPlayerNumber, playersTable.getHandLooseTotal(mPlayerNumber) + 1);
                    // balanceChange is negative here, so the loose total moves down; e.g. a
                    // 10-chip loss adds -10.
                    playersTable.setBetLooseTotal(mPlayerNumber, playersTable.getBetLooseTotal(mPlayerNumber) + balanceChange);
                }
                // Stored last, so the next hand compares against this balance.
                playersTable.setBalance(mPlayerNumber, balance);
            }

            String username = playersTable.getUsername(mPlayerNumber);



            String dirtyStatusString = "";
            StringBuilder result = new StringBuilder();

            if ((playersTable.getHandWinTotal(mPlayerNumber) + playersTable.getHandLooseTotal(mPlayerNumber)) > 0) // stats available
            {
                String statsStatus = playersTable.getDeveloperModeMarker(mPlayerNumber);
                if(statsStatus.equals("0")) //clean stats
                {
                    dirtyStatusString = "";
                }
                else if(statsStatus.equals("1"))//dirty stats
                {
                    dirtyStatusString = getString(R.string.cheater);
                }

                // Same sums as in onCreate: subtracting the negative loose total adds the chips
                // lost to the chips won.
                int numberOfHands = playersTable.getNumHands(mPlayerNumber);
                int handWinPercentage = 100 * playersTable.getHandWinTotal(mPlayerNumber)/(playersTable.getHandWinTotal(mPlayerNumber) + playersTable.getHandLooseTotal(mPlayerNumber));
                int betWinPercentage = 100 * playersTable.getBetWinTotal(mPlayerNumber)/(playersTable.getBetWinTotal(mPlayerNumber) - playersTable.getBetLooseTotal(mPlayerNumber));

                result = result.append(" ");
                result = result.append(getString(R.string.hi));
                result = result.append(" ");
                result = result.append(username);
                result = result.append("      ").append(dirtyStatusString);
                result = result.append(System.getProperty("line.separator"));
                result = result.append("         ");
                result = result.append(getString(R.string.hands));
                result = result.append(": ").append(numberOfHands);
                result = result.append(System.getProperty("line.separator"));
                result = result.append("         ");
                result = result.append(getString(R.string.hands_won));
                result = result.append("  ").append(handWinPercentage);
                result = result.append(getString(R.string.percent));
                result = result.append(System.getProperty("line.separator"));
                result = result.append("         ");
                result = result.append(getString(R.string.bets_won));
                result = result.append("  ").append(betWinPercentage);
                result = result.append(getString(R.string.percent));
            }
            else
            {
                result = result.append(getString(R.string.hi));
                result = result.append("  ");
                result = result.append(username);
                result = result.append(System.getProperty("line.separator"));
                result = result.append(getString(R.string.stats_not_available_yet));
            }

            snackBarText = result.toString();

            TextView openAccountButton = (TextView) findViewById(R.id.openAccountButton);
            openAccountButton.setVisibility(View.INVISIBLE);
        }
        else //nobody is logged on,
        {

            TextView logInButton = (TextView) findViewById(R.id.logInButton);
            logInButton.setVisibility(View.VISIBLE);

            TextView logOutButton = (TextView) findViewById(R.id.logOutButton);
            logOutButton.setVisibility(View.INVISIBLE);

            TextView openAccountButton = (TextView) findViewById(R.id.openAccountButton);
            openAccountButton.setVisibility(View.VISIBLE);
        }

        final View nextHandButton = findViewById(R.id.buttonNextHand);
        nextHandButton.setVisibility(View.VISIBLE);
        nextHandButton.setEnabled(true);
    }

    /**
     * Clears the table for a new hand: each dealt card is copied to the discard pile, given the b
     * drawable and sent back to the deck with staggered delays, the hands and step flags are
     * reset, and the deal is posted after the last return.
     */
    public void nextHand(View view)
    {
        restoringStateFlag = false;

        final View nextHandButton = findViewById(R.id.buttonNextHand);
        nextHandButton.setEnabled(false);
        nextHandButton.setVisibility(View.INVISIBLE);


        View displayTableButton = findViewById(R.id.displayTableButton);
        displayTableButton.setVisibility(View.GONE);
        View openAccountButton = findViewById(R.id.openAccountButton);
        openAccountButton.setVisibility(View.GONE);
        TextView changeBetButton = (TextView) findViewById(R.id.changeBetButton);
        changeBetButton.setVisibility(View.GONE);

        TextView displayTableTextView = (TextView) findViewById(R.id.textViewDisplayTable);
        displayTableTextView.setVisibility(View.GONE);

        if (mPlayerNumber > 0) //user is logged in
        {
            TextView logOutButton = (TextView) findViewById(R.id.logOutButton);
            logOutButton.setVisibility(View.INVISIBLE);
        }
        else //nobody is logged on,
        {
            TextView logInButton = (TextView) findViewById(R.id.logInButton);
            logInButton.setVisibility(View.INVISIBLE);
        }

        View resetButton = findViewById(R.id.resetButton);
        resetButton.setVisibility(View.INVISIBLE);

        // Cards are removed from the top index down, so a removal never shifts the ones still to
        // visit.
        dealersTopCardIndex = dealersHand.size() - 1;
        for (int cardNum = dealersTopCardIndex; cardNum >= 0; cardNum--)
        {
            // The discard copy is a new Card of the same rank and suit, made without a view ID
            // argument.
            discardPile.add(new Card(dealersHand.get(cardNum).getRank(), dealersHand.get(cardNum).getSuit()));

            if (cardNum == 0)
            {
                // The view ID is stored in cardD1ID because the hand entry is removed before
                // taskToDeckD1 runs.
                cardD1ID = dealersHand.get(cardNum).getID();
                card = (ImageView) findViewById(cardD1ID);
                card.setImageResource(R.drawable.b);
                Handler handlerToDeckD1 = new Handler();
                // The dealer's first card returns after 5 ms and the later ones at
                // resettingAnimationDuration times their index, e.g. 50, 100 and 150 ms for the
                // next three.
                handlerToDeckD1.postDelayed(taskToDeckD1, 5);
            }
            else if (cardNum == 1)
            {
                cardD2ID = dealersHand.get(cardNum).getID();
                card = (ImageView) findViewById(cardD2ID);
                card.setImageResource(R.drawable.b);
                Handler handlerToDeckD2 = new Handler();
                handlerToDeckD2.postDelayed(taskToDeckD2, resettingAnimationDuration);
            }
            else if (cardNum == 2)
            {
                cardD3ID = dealersHand.get(cardNum).getID();
                card = (ImageView) findViewById(cardD3ID);
                card.setImageResource(R.drawable.b);
                Handler handlerToDeckD3 = new Handler();
                handlerToDeckD3.postDelayed(taskToDeckD3, resettingAnimationDuration * 2);
            }
            else if (cardNum == 3)
            {
                cardD4ID = dealersHand.get(cardNum).getID();
                card = (ImageView) findViewById(cardD4ID);
                card.setImageResource(R.drawable.b);
                Handler handlerToDeckD4 = new Handler();
                handlerToDeckD4.postDelayed(taskToDeckD4, resettingAnimationDuration * 3);
            }
            else if (cardNum == 4)
            {
                cardD5ID = dealersHand.get(cardNum).getID();
                card = (ImageView) findViewById(cardD5ID);
                card.setImageResource(R.drawable.b);
                Handler handlerToDeckD5 = new Handler();
                handlerToDeckD5.postDelayed(taskToDeckD5, resettingAnimationDuration * 4);
            }
            else if (cardNum == 5)
            {
                cardD6ID = dealersHand.get(cardNum).getID();
                card = (ImageView) findViewById(cardD6ID);
                card.setImageResource(R.drawable.b);
                Handler handlerToDeckD6 = new Handler();
                handlerToDeckD6.postDelayed(taskToDeckD6, resettingAnimationDuration * 5);
            }
            else if (cardNum == 6)
            {
                cardD7ID = dealersHand.get(cardNum).getID();
                card = (ImageView) findViewById(cardD7ID);
                card.setImageResource(R.drawable.b);
                Handler handlerToDeckD7 = new Handler();
                handlerToDeckD7.postDelayed(taskToDeckD7, resettingAnimationDuration * 6);
            }
            else if (cardNum == 7)
            {
                cardD8ID = dealersHand.get(cardNum).getID();
                card = (ImageView) findViewById(cardD8ID);
                card.setImageResource(R.drawable.b);
                Handler handlerToDeckD8 = new Handler();
                handlerToDeckD8.postDelayed(taskToDeckD8, resettingAnimationDuration * 7);
            }
            else if (cardNum == 8)
            {
                cardD9ID = dealersHand.get(cardNum).getID();
                card = (ImageView) findViewById(cardD9ID);
                card.setImageResource(R.drawable.b);
                Handler handlerToDeckD9 = new Handler();
                handlerToDeckD9.postDelayed(taskToDeckD9, resettingAnimationDuration * 8);
            }
            else if (cardNum == 9)
            {
                cardD10ID = dealersHand.get(cardNum).getID();
                card = (ImageView) findViewById(cardD10ID);
                card.setImageResource(R.drawable.b);
                Handler handlerToDeckD10 = new Handler();
                handlerToDeckD10.postDelayed(taskToDeckD10, resettingAnimationDuration * 9);
            }
            dealersHand.remove(cardNum);
        }

        int playersTopCardIndex = playersHand.size() - 1;
        for (int cardNum = playersTopCardIndex; cardNum >= 0; cardNum--)
        {
            discardPile.add(new Card(playersHand.get(cardNum).getRank(), playersHand.get(cardNum).getSuit()));

            if (cardNum == 0)
            {
                cardP1ID = playersHand.get(cardNum).getID();
                card = (ImageView) findViewById(cardP1ID);
                card.setImageResource(R.drawable.b);
                Handler handlerToDeckP1 = new Handler();
                // Player cards start after the dealer's: with three dealer cards (top index 2) and
                // a 50 ms step, the first player card starts at 2 * 50 + 50 = 150 ms.
                handlerToDeckP1.postDelayed(taskToDeckP1, (dealersTopCardIndex * resettingAnimationDuration) + resettingAnimationDuration);
            }
            else if (cardNum == 1)
            {
                cardP2ID = playersHand.get(cardNum).getID();
                card = (ImageView) findViewById(cardP2ID);
                card.setImageResource(R.drawable.b);
                Handler handlerToDeckP2 = new Handler();
                handlerToDeckP2.postDelayed(taskToDeckP2, (dealersTopCardIndex * resettingAnimationDuration) + (resettingAnimationDuration * 2));
            }
            else if (cardNum == 2)
            {
                cardP3ID = playersHand.get(cardNum).getID();
                card = (ImageView) findViewById(cardP3ID);
                card.setImageResource(R.drawable.b);
                Handler handlerToDeckP3 = new Handler();
                handlerToDeckP3.postDelayed(taskToDeckP3, (dealersTopCardIndex * resettingAnimationDuration) + (resettingAnimationDuration * 3));
            }
            else if (cardNum == 3)
            {
                cardP4ID = playersHand.get(cardNum).getID();
                card = (ImageView) findViewById(cardP4ID);
                card.setImageResource(R.drawable.b);
                Handler handlerToDeckP4 = new Handler();
                handlerToDeckP4.postDelayed(taskToDeckP4, (dealersTopCardIndex * resettingAnimationDuration) + (resettingAnimationDuration * 4));
            }
            else if (cardNum == 4)
            {
                cardP5ID = playersHand.get(cardNum).getID();
                card = (ImageView) findViewById(cardP5ID);
                card.setImageResource(R.drawable.b);
                Handler handlerToDeckP5 = new Handler();
                handlerToDeckP5.postDelayed(taskToDeckP5, (dealersTopCardIndex * resettingAnimationDuration) + (resettingAnimationDuration * 5));
            }
            playersHand.remove(cardNum);
        }

        int playersSplitTopCardIndex = playersSplitHand.size() - 1;
        for (int cardNum = playersSplitTopCardIndex; cardNum >= 0; cardNum--)
        {
            discardPile.add(new Card(playersSplitHand.get(cardNum).getRank(), playersSplitHand.get(cardNum).getSuit()));

            if (cardNum == 0)
            {
                cardS1ID = playersSplitHand.get(cardNum).getID();
                card = (ImageView) findViewById(cardS1ID);
                card.setImageResource(R.drawable.b);
                Handler handlerToDeckS1 = new Handler();
                // Split cards start after both hands, offset by the dealer's and the player's top
                // indexes.
                handlerToDeckS1.postDelayed(taskToDeckS1,
                                (dealersTopCardIndex * resettingAnimationDuration) + (playersTopCardIndex * resettingAnimationDuration) +
                                resettingAnimationDuration);
            }
            else if (cardNum == 1)
            {
                cardS2ID = playersSplitHand.get(cardNum).getID();
                card = (ImageView) findViewById(cardS2ID);
                card.setImageResource(R.drawable.b);
                Handler handlerToDeckS2 = new Handler();
                handlerToDeckS2.postDelayed(taskToDeckS2,
                                (dealersTopCardIndex * resettingAnimationDuration) + (playersTopCardIndex * resettingAnimationDuration) +
                                (resettingAnimationDuration * 2));
            }
            else if (cardNum == 2)
            {
                cardS3ID = playersSplitHand.get(cardNum).getID();
                card = (ImageView) findViewById(cardS3ID);
                card.setImageResource(R.drawable.b);
                Handler handlerToDeckS3 = new Handler();
                handlerToDeckS3.postDelayed(taskToDeckS3,
                                (dealersTopCardIndex * resettingAnimationDuration) + (playersTopCardIndex * resettingAnimationDuration) +
                                (resettingAnimationDuration * 3));
            }
            else if (cardNum == 3)
            {
                cardS4ID = playersSplitHand.get(cardNum).getID();
                card = (ImageView) findViewById(cardS4ID);
                card.setImageResource(R.drawable.b);
                Handler handlerToDeckS4 = new Handler();
                handlerToDeckS4.postDelayed(taskToDeckS4,
                                (dealersTopCardIndex * resettingAnimationDuration) + (playersTopCardIndex * resettingAnimationDuration) +
                                (resettingAnimationDuration * 4));
            }
            else if (cardNum == 4)
            {
                cardS5ID = playersSplitHand.get(cardNum).getID();
                card = (ImageView) findViewById(cardS5ID);
                card.setImageResource(R.drawable.b);
                Handler handlerToDeckS5 = new Handler();
                handlerToDeckS5.postDelayed(taskToDeckS5,
                                (dealersTopCardIndex * resettingAnimationDuration) + (playersTopCardIndex * resettingAnimationDuration) +
                                (resettingAnimationDuration * 5));
            }
            playersSplitHand.remove(cardNum);

        }


        // The totals are hidden until the next deal shows them again.
        totalString = (TextView) findViewById(R.id.textViewDealersTotal);
        totalString.setVisibility(View.INVISIBLE);
        totalString = (TextView) findViewById(R.id.textViewPlayersTotal);
        totalString.setVisibility(View.INVISIBLE);

        final View hitButton = findViewById(R.id.hitButton);
        hitButton.setEnabled(false);

        final View stayButton = findViewById(R.id.stayButton);
        stayButton.setEnabled(false);

        final View doubleDownButton = findViewById(R.id.doubleDownButton);
        doubleDownButton.setEnabled(false);

        final View splitLabel = findViewById(R.id.textViewPlayersSplitLabel);
        splitLabel.setVisibility(View.INVISIBLE);

        final View splitInfo = findViewById(R.id.frameLayoutPlayersSplitInfo);
        splitInfo.setVisibility(View.INVISIBLE);

        final View splitTotal = findViewById(R.id.textViewPlayersSplitTotal);
        splitTotal.setVisibility(View.INVISIBLE);

        final View hitSplitButton = findViewById(R.id.hitSplitButton);
        hitSplitButton.setVisibility(View.INVISIBLE);

        final View staySplitButton = findViewById(R.id.staySplitButton);
        staySplitButton.setVisibility(View.INVISIBLE);


        // The split and its ace marker end with the hand.
        firstHandDoneFlag = false;
        splitFlag = false;
        playerSplitAceFlag = false;


        // Every step flag is cleared so a save between hands marks no step, and restoringStateFlag
        // so the next hand's result is written.
        p1RestoreFlag = false;
        d1RestoreFlag = false;
        p2RestoreFlag = false;
        splitOptionRestoreFlag = false;
        initialHitRestoreFlag = false;
        hitRestoreFlag = false;
        doubleDownRestoreFlag = false;
        doubleDownEvaluateRestoreFlag = false;
        splitHandRestoreFlag = false;
        splitHitRestoreFlag = false;
        dealerRestoreFlag = false;
        nextHandRestoreFlag = false;
        restoringStateFlag = false;


        TextView resultText = (TextView) findViewById(R.id.resultTextView);
        resultText.setText(R.string.playing);

        // The card view counter restarts, so the returned views are reused from deck0.
        nextCardNum = 0;
        doubleDownFlag = false;
        playerAceFlag = false;
        dealerAceFlag = false;

        // The deal waits for the returns; e.g. dealer top index 2, player 2 and no split (index
        // -1) at 50 ms give 100 + 100 - 50 + 150 = 300 ms.
        Handler handlerDeal = new Handler();
        handlerDeal.postDelayed(taskDeal, (dealersTopCardIndex * resettingAnimationDuration) +
                (resettingAnimationDuration * playersTopCardIndex) +
                (resettingAnimationDuration * playersSplitTopCardIndex)+
                (resettingAnimationDuration * 3));
    }



    /**
     * Slides the dealer card from its dealt X back to 0 in resettingAnimationDuration; dealer
     * cards moved in X only.
     */
    public void animateToDeckD1()
    {
        ImageView imageView = (ImageView) findViewById(cardD1ID);
        ObjectAnimator objectAnimate = ObjectAnimator.ofFloat(imageView, "translationX", dealerCardX1, 0);

        objectAnimate.setDuration(resettingAnimationDuration);
        objectAnimate.start();
    }

    public void animateToDeckD2()
    {
        ImageView imageView = (ImageView) findViewById(cardD2ID);
        ObjectAnimator objectAnimate = ObjectAnimator.ofFloat(imageView, "translationX", dealerCardX1 + cardSpacing, 0);

        objectAnimate.setDuration(resettingAnimationDuration);
        objectAnimate.start();
    }

    public void animateToDeckD3()
    {
        ImageView imageView = (ImageView) findViewById(cardD3ID);
        ObjectAnimator objectAnimate = ObjectAnimator.ofFloat(imageView, "translationX", dealerCardX1 + (2 * cardSpacing), 0);
        objectAnimate.setDuration(resettingAnimationDuration);
        objectAnimate.start();
    }

  /**
   * The remaining dealer returns follow the same pattern, one more cardSpacing per slot.
   */
  public void animateToDeckD4(){
    final ImageView imageView = (ImageView) findViewById(cardD4ID);
    ObjectAnimator moveXD4 = ObjectAnimator.ofFloat(imageView, "translationX",
         dealerCardX1 + (cardSpacing * 3),
         0);
    moveXD4.setDuration(resettingAnimationDuration);
    moveXD4.start();
  }

  public void animateToDeckD5() {
    final ImageView imageView = (ImageView) findViewById(cardD5ID);
    ObjectAnimator moveXD5 = ObjectAnimator.ofFloat(imageView, "translationX",
         dealerCardX1 + (cardSpacing * 4),
         0);
    moveXD5.setDuration(resettingAnimationDuration);
    moveXD5.start();
  }

  public void animateToDeckD6() {
    final ImageView imageView = (ImageView) findViewById(cardD6ID);
    ObjectAnimator moveXD6 = ObjectAnimator.ofFloat(imageView, "translationX",
         dealerCardX1 + (cardSpacing * 5),
         0);
    moveXD6.setDuration(resettingAnimationDuration);
    moveXD6.start();
  }

  public void animateToDeckD7() {
    final ImageView imageView = (ImageView) findViewById(cardD7ID);
    ObjectAnimator moveXD7 = ObjectAnimator.ofFloat(imageView, "translationX",
         dealerCardX1 + (cardSpacing * 6),
         0);
    moveXD7.setDuration(resettingAnimationDuration);
    moveXD7.start();
  }

  public void animateToDeckD8() {
    final ImageView imageView = (ImageView) findViewById(cardD8ID);
    ObjectAnimator moveXD8 = ObjectAnimator.ofFloat(imageView, "translationX",
         dealerCardX1 + (cardSpacing * 7),
         0);
    moveXD8.setDuration(resettingAnimationDuration);
    moveXD8.start();
  }

  public void animateToDeckD9() {
    final ImageView imageView = (ImageView) findViewById(cardD9ID);
    ObjectAnimator moveXD9 = ObjectAnimator.ofFloat(imageView, "translationX",
         dealerCardX1 + (cardSpacing * 8),
         0);
    moveXD9.setDuration(resettingAnimationDuration);
    moveXD9.start();
  }

  public void animateToDeckD10() {
    final ImageView imageView = (ImageView) findViewById(cardD10ID);
    ObjectAnimator moveXD10 = ObjectAnimator.ofFloat(imageView, "translationX",
         dealerCardX1 + (cardSpacing * 9),
         0);
    moveXD10.setDuration(resettingAnimationDuration);
    moveXD10.start();
  }

  /**
   * Player cards return in both X and Y, from their slot and playerOffsetY back to 0.
   */
  public void animateToDeckP1() {
    final ImageView imageView = (ImageView) findViewById(cardP1ID);
    ObjectAnimator moveYP1 = ObjectAnimator.ofFloat(imageView, "translationY",
         playerOffsetY,
         0);
    ObjectAnimator moveXP1 = ObjectAnimator.ofFloat(imageView, "translationX",
         playerCardX1,
         0);
    moveYP1.setDuration(resettingAnimationDuration);
    moveXP1.setDuration(resettingAnimationDuration);
    AnimatorSet animSetXY = new AnimatorSet();
    animSetXY.playTogether(moveYP1, moveXP1);
    animSetXY.start();
  }

  public void animateToDeckP2() {
    final ImageView imageView = (ImageView) findViewById(cardP2ID);
    ObjectAnimator moveYP2 = ObjectAnimator.ofFloat(imageView, "translationY",
         playerOffsetY,
         0);
    ObjectAnimator moveXP2 = ObjectAnimator.ofFloat(imageView, "translationX",
         playerCardX1 + cardSpacing,
         0);
    moveYP2.setDuration(resettingAnimationDuration);
    moveXP2.setDuration(resettingAnimationDuration);
    AnimatorSet animSetXY = new AnimatorSet();
    animSetXY.playTogether(moveYP2, moveXP2);
    animSetXY.start();
  }

  public void animateToDeckP3() {
    final ImageView imageView = (ImageView) findViewById(cardP3ID);
    ObjectAnimator moveYP3= ObjectAnimator.ofFloat(imageView, "translationY",
         playerOffsetY,
         0);
    ObjectAnimator moveXP3 = ObjectAnimator.ofFloat(imageView, "translationX",
         playerCardX1 + (cardSpacing * 2),
         0);
    moveYP3.setDuration(resettingAnimationDuration);
    moveXP3.setDuration(resettingAnimationDuration);
    AnimatorSet animSetXY = new AnimatorSet();
    animSetXY.playTogether(moveYP3, moveXP3);
    animSetXY.start();
  }

  public void animateToDeckP4() {
    final ImageView imageView = (ImageView) findViewById(cardP4ID);
    ObjectAnimator moveYP4= ObjectAnimator.ofFloat(imageView, "translationY",
         playerOffsetY,
         0);
    ObjectAnimator moveXP4 = ObjectAnimator.ofFloat(imageView, "translationX",
         playerCardX1 + (cardSpacing * 3),
         0);
    moveYP4.setDuration(resettingAnimationDuration);
    moveXP4.setDuration(resettingAnimationDuration);
    AnimatorSet animSetXY = new AnimatorSet();
    animSetXY.playTogether(moveYP4, moveXP4);
    animSetXY.start();
  }

  public void animateToDeckP5() {
    final ImageView imageView = (ImageView) findViewById(cardP5ID);
    ObjectAnimator moveYP5= ObjectAnimator.ofFloat(imageView, "translationY",
         playerOffsetY,
         0);
    ObjectAnimator moveXP5 = ObjectAnimator.ofFloat(imageView, "translationX",
         playerCardX1 + (cardSpacing * 4),
         0);
    moveYP5.setDuration(resettingAnimationDuration);
    moveXP5.setDuration(resettingAnimationDuration);
    AnimatorSet animSetXY = new AnimatorSet();
    animSetXY.playTogether(moveYP5, moveXP5);
    animSetXY.start();
  }

  /**
   * Split cards return from splitOffsetY and the player's X slots.
   */
  public void animateToDeckS1() {
    final ImageView imageView = (ImageView) findViewById(cardS1ID);
    ObjectAnimator moveYS1 = ObjectAnimator.ofFloat(imageView, "translationY",
         splitOffsetY,
         0);
    ObjectAnimator moveXS1 = ObjectAnimator.ofFloat(imageView, "translationX",
         playerCardX1,
         0);
    moveYS1.setDuration(resettingAnimationDuration);
    moveXS1.setDuration(resettingAnimationDuration);
    AnimatorSet animSetXY = new AnimatorSet();
    animSetXY.playTogether(moveYS1, moveXS1);
    animSetXY.start();
  }

  public void animateToDeckS2() {
    final ImageView imageView = (ImageView) findViewById(cardS2ID);
    ObjectAnimator moveYS2 = ObjectAnimator.ofFloat(imageView, "translationY",
         splitOffsetY,
         0);
    ObjectAnimator moveXS2 = ObjectAnimator.ofFloat(imageView, "translationX",
         playerCardX1 + cardSpacing,
         0);
    moveYS2.setDuration(resettingAnimationDuration);
    moveXS2.setDuration(resettingAnimationDuration);
    AnimatorSet animSetXY = new AnimatorSet();
    animSetXY.playTogether(moveYS2, moveXS2);
    animSetXY.start();
  }

  public void animateToDeckS3() {
    final ImageView imageView = (ImageView) findViewById(cardS3ID);
    ObjectAnimator moveYS3 = ObjectAnimator.ofFloat(imageView, "translationY",
         splitOffsetY,
         0);
    ObjectAnimator moveXS3 = ObjectAnimator.ofFloat(imageView, "translationX",
         playerCardX1 + (cardSpacing * 2),
         0);
    moveYS3.setDuration(resettingAnimationDuration);
    moveXS3.setDuration(resettingAnimationDuration);
    AnimatorSet animSetXY = new AnimatorSet();
    animSetXY.playTogether(moveYS3, moveXS3);
    animSetXY.start();
  }

  public void animateToDeckS4() {
    final ImageView imageView = (ImageView) findViewById(cardS4ID);
    ObjectAnimator moveYS4 = ObjectAnimator.ofFloat(imageView, "translationY",
         splitOffsetY,
         0);
    ObjectAnimator moveXS4 = ObjectAnimator.ofFloat(imageView, "translationX",
         playerCardX1 + (cardSpacing * 3),
         0);
    moveYS4.setDuration(resettingAnimationDuration);
    moveXS4.setDuration(resettingAnimationDuration);
    AnimatorSet animSetXY = new AnimatorSet();
    animSetXY.playTogether(moveYS4, moveXS4);
    animSetXY.start();
  }

  public void animateToDeckS5() {
    final ImageView imageView = (ImageView) findViewById(cardS5ID);
    ObjectAnimator moveYS5 = ObjectAnimator.ofFloat(imageView, "translationY",
         splitOffsetY,
         0);
    ObjectAnimator moveXS5 = ObjectAnimator.ofFloat(imageView, "translationX",
         playerCardX1 + (cardSpacing * 4),
         0);
    moveYS5.setDuration(resettingAnimationDuration);
    moveXS5.setDuration(resettingAnimationDuration);
    AnimatorSet animSetXY = new AnimatorSet();
    animSetXY.playTogether(moveYS5, moveXS5);
    animSetXY.start();
  }

  /**
   * Each player draw sets topCard, cardID and lastCardChoiceReturnTo first and then comes here.
   * With other than exactly one card left it goes straight on; with one left it shows that card
   * with a summary of the hand so the player can accept or refuse it.
   */
  public void playerLastCardChoice() {
    // When only one card is left in the deck, let the player accept or deny it;
    // otherwise continue where the card was drawn.
    if (deck.size() != 1) {
      switch(lastCardChoiceReturnTo) {
        case "firstCard":
          firstCardContinue();
          break;
        case "secondCard":
          secondCardContinue();
          break;
        case "hitCard":
          hitCardContinue();
          break;
        case "doubleDownCard":
          doubleDownCardContinue();
          break;
        case "replaceCard":
          replaceCardContinue();
          break;
        case "splitSecondCard":
          splitSecondCardContinue();
          break;
        case "splitHitCard":
          splitHitCardContinue();
          break;
      }
    }
    else {
      // Last card in deck
      alertDialogCardChoiceFlag = true;
      // The message lists what the player can see for this draw: nothing for the first card, the
      // first card for the second, and the dealer's face-up card (index 1) with the hand for the
      // later draws.
      String lastCardChoiceMessage = "";
      if (lastCardChoiceReturnTo.equals("firstCard")) {
        lastCardChoiceMessage = lastCardChoiceMessage + getString(R.string.this_is_your_first_card);
      }
      else if (lastCardChoiceReturnTo.equals("secondCard")) {
        String firstCardDescription = getCardDescription(playersHand.get(0).getRank(),
             playersHand.get(0).getSuit());
        lastCardChoiceMessage = lastCardChoiceMessage + getString(R.string.your_first_card) +
             firstCardDescription;
      }
      else if (lastCardChoiceReturnTo.equals("hitCard")) {
        String firstCardDescription = getCardDescription(playersHand.get(0).getRank(),
             playersHand.get(0).getSuit());
        String secondCardDescription = getCardDescription(playersHand.get(1).getRank(),
             playersHand.get(1).getSuit());
        String dealerCardDescription = getCardDescription(dealersHand.get(1).getRank(),
             dealersHand.get(1).getSuit());
        lastCardChoiceMessage = lastCardChoiceMessage + getString(R.string.alert_dialog_dealer) +
             dealerCardDescription + System.getProperty("line.separator");
        lastCardChoiceMessage = lastCardChoiceMessage + getString(R.string.alert_dialog_you) +
             firstCardDescription;
        lastCardChoiceMessage = lastCardChoiceMessage +
             System.getProperty("line.separator") + "      " + secondCardDescription;
        // A hit can be the third, fourth or fifth card, so up to four hand cards are listed.
        if (playersHand.size() > 2) {
          String thirdCardDescription = getCardDescription(playersHand.get(2).getRank(),
               playersHand.get(2).getSuit());
          lastCardChoiceMessage = lastCardChoiceMessage +
               System.getProperty("line.separator") + "      " + thirdCardDescription;
        }
        if (playersHand.size() > 3) {
          String fourthCardDescription = getCardDescription(playersHand.get(3).getRank(),
               playersHand.get(3).getSuit());
          lastCardChoiceMessage = lastCardChoiceMessage +
               System.getProperty("line.separator") + "      " + fourthCardDescription;
        }
      }
      else if (lastCardChoiceReturnTo.equals("doubleDownCard")) {
        String firstCardDescription = getCardDescription(playersHand.get(0).getRank(),
             playersHand.get(0).getSuit());
        String secondCardDescription = getCardDescription(playersHand.get(1).getRank(),
             playersHand.get(1).getSuit());
        String dealerCardDescription = getCardDescription(dealersHand.get(1).getRank(),
             dealersHand.get(1).getSuit());
        lastCardChoiceMessage = lastCardChoiceMessage + getString(R.string.alert_dialog_dealer) +
             dealerCardDescription + System.getProperty("line.separator");
        lastCardChoiceMessage = lastCardChoiceMessage + getString(R.string.alert_dialog_you) +
             firstCardDescription;
        lastCardChoiceMessage = lastCardChoiceMessage +
             System.getProperty("line.separator") + "           " + secondCardDescription;
      }
      else if (lastCardChoiceReturnTo.equals("replaceCard")) {
        String firstCardDescription = getCardDescription(playersHand.get(0).getRank(),
             playersHand.get(0).getSuit());
        String dealerCardDescription = getCardDescription(dealersHand.get(1).getRank(),
             dealersHand.get(1).getSuit());
        lastCardChoiceMessage = lastCardChoiceMessage + getString(R.string.alert_dialog_dealer) +
             dealerCardDescription + System.getProperty("line.separator");
        lastCardChoiceMessage = lastCardChoiceMessage + getString(R.string.alert_dialog_you) +
             firstCardDescription;
      }
      else if (lastCardChoiceReturnTo.equals("splitSecondCard")) {
        String firstCardDescription = getCardDescription(playersSplitHand.get(0).getRank(),
             playersSplitHand.get(0).getSuit());
        String dealerCardDescription = getCardDescription(dealersHand.get(1).getRank(),
             dealersHand.get(1).getSuit());
        lastCardChoiceMessage = lastCardChoiceMessage + getString(R.string.alert_dialog_dealer) +
             dealerCardDescription + System.getProperty("line.separator");
        lastCardChoiceMessage = lastCardChoiceMessage + getString(R.string.alert_dialog_you) +
             firstCardDescription;
      }
      else if (lastCardChoiceReturnTo.equals("splitHitCard")) {
        String firstCardDescription = getCardDescription(playersSplitHand.get(0).getRank(),
             playersSplitHand.get(0).getSuit());
        String secondCardDescription = getCardDescription(playersSplitHand.get(1).getRank(),
             playersSplitHand.get(1).getSuit());
        String dealerCardDescription = getCardDescription(dealersHand.get(1).getRank(),
             dealersHand.get(1).getSuit());
        lastCardChoiceMessage = lastCardChoiceMessage + getString(R.string.alert_dialog_dealer) +
             dealerCardDescription + System.getProperty("line.separator");
        lastCardChoiceMessage = lastCardChoiceMessage + getString(R.string.alert_dialog_you) +
             firstCardDescription;
        lastCardChoiceMessage = lastCardChoiceMessage +
             System.getProperty("line.separator") + "       " + secondCardDescription;
        if (playersSplitHand.size() > 2) {
          String thirdCardDescription = getCardDescription(playersSplitHand.get(2).getRank(),
               playersSplitHand.get(2).getSuit());
          lastCardChoiceMessage = lastCardChoiceMessage +
               System.getProperty("line.separator") + "       " + thirdCardDescription;
        }
        if (playersSplitHand.size() > 3) {
          String fourthCardDescription = getCardDescription(playersSplitHand.get(3).getRank(),
               playersSplitHand.get(3).getSuit());
          lastCardChoiceMessage = lastCardChoiceMessage +
               System.getProperty("line.separator") + "         " + fourthCardDescription;
        }
      }
      // The image is the last card itself, the one being accepted or refused.
      newCard = topCard.getRank() + "," + topCard.getSuit();
      cardImageID = getResourceID(newCard);
      dialogLastCard = new Dialog(this);
      dialogLastCard.setContentView(R.layout.dialog_chose_card);
      dialogLastCard.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
      // Not cancelable, so the hand goes on only through accept or deny.
      dialogLastCard.setCancelable(false);
      final TextView lastCardChoiceText = (TextView) dialogLastCard.findViewById(R.id.lastCardChoiceText);
      lastCardChoiceText.setText(lastCardChoiceMessage);
      TextView lastCardText = (TextView) dialogLastCard.findViewById(R.id.lastCardText);
      String language = Locale.getDefault().getLanguage();
      switch (language) {
        case "en":
          lastCardText.setTextSize(26);
          break;
        case "es":
          lastCardText.setTextSize(20);
          break;
        case "tl":
          lastCardText.setTextSize(20);
          break;
        default:
          lastCardText.setTextSize(16);
          break;
      }
      ImageView lastCardImage = (ImageView) dialogLastCard.findViewById(R.id.lastCardImage);
      lastCardImage.setImageResource(cardImageID);
      dialogLastCard.show();
    }
  }

  /**
   * rank is read as 1 to 13 and suit as 1 to 4. A value outside those ranges adds no text for
   * that part, and the result still starts with a space. For example, rank 10 and suit 1 give
   * " " + " 10 " + the "of" text + " " + the spades text.
   */
  public String getCardDescription(int rank, int suit) {
    // Pass in its value (2 = 2, J = 11, etc.) and the suit (1 = Spades, 2 = Diamonds,
    // 3 = Clubs, 4 = Hearts) to get a description text, i.e. "10 of Spades"
    String thisDescriptionWithValue = " ";
    // If card is a 1, print "Ace of " + the suit
    if (rank == 1) {
      thisDescriptionWithValue = thisDescriptionWithValue + getString(R.string.ace_of);
    }
    // If value is between 1 and 11 then just print the value as a text + "of " + the suit
    else if (rank > 1 && rank < 11) {
      thisDescriptionWithValue = thisDescriptionWithValue + " " + rank + " " + getString(R.string.of);
    }
    // If card is a J, Q, or K then print that + "of "
    else if (rank == 11) {
      thisDescriptionWithValue = thisDescriptionWithValue + " " + getString(R.string.jack_of);
    }
    else if (rank == 12) {
      thisDescriptionWithValue = thisDescriptionWithValue + " " + getString(R.string.queen_of);
    }
    else if (rank == 13) {
      thisDescriptionWithValue = thisDescriptionWithValue + " " + getString(R.string.king_of);
    }
    if (suit == 1) {
      thisDescriptionWithValue = thisDescriptionWithValue + " " + getString(R.string.spades);
    }
    else if (suit == 2) {
      thisDescriptionWithValue = thisDescriptionWithValue + " " + getString(R.string.diamonds);
    }
    else if (suit == 3) {
      thisDescriptionWithValue = thisDescriptionWithValue + " " + getString(R.string.clubs);
    }
    else if (suit == 4) {
      thisDescriptionWithValue = thisDescriptionWithValue + " " + getString(R.string.hearts);
    }
    return thisDescriptionWithValue;
  }

  public void acceptCard(View v) {
    // Close the dialog because the player accepted the card
    dialogLastCard.dismiss();
    acceptCard();
  }

  /**
   * Takes the offered card by continuing at lastCardChoiceReturnTo, where the ...Continue method
   * removes it from the deck.
   */
  public void acceptCard() {
    // After a state restore, take the pending card off the deck again
    if (restoringStateFlag) {
      restoringStateFlag = false;
      topCard = deck.get(deck.size() - 1);
      deck.remove(topCard);
      cardID = getCardID(nextCardNum);
      nextCardNum++;
    }
    // A restore after login set this flag, so the first deal runs before the switch below.
    if (justLoggedInDealFlag) {
      justLoggedInDealFlag = false;
      deal();
    }
    alertDialogCardChoiceFlag = false;
    // Continue from where the card was drawn
    switch(lastCardChoiceReturnTo) {
      case "firstCard":
        firstCardContinue();
        break;
      case "secondCard":
        secondCardContinue();
        break;
      case "hitCard":
        hitCardContinue();
        break;
      case "doubleDownCard":
        doubleDownCardContinue();
        break;
      case "replaceCard":
        replaceCardContinue();
        break;
      case "splitSecondCard":
        splitSecondCardContinue();
        break;
      case "splitHitCard":
        splitHitCardContinue();
        break;
    }
  }

  public void denyCard(View v) {
    // Opposite action of 'accept' above
    dialogLastCard.dismiss();
    denyCard();
  }

  /**
   * Refuses the offered last card: it goes to the discard pile and empties the deck, so deckCheck
   * reshuffles the discards and shows the bury dialog before the draw goes on with a new top card.
   */
  public void denyCard() {
    // After a state restore, take the pending card off the deck again
    if (restoringStateFlag) {
      restoringStateFlag = false;
      topCard = deck.get(deck.size() - 1);
      deck.remove(topCard);
      if (nextCardNum > -1) {
        cardID = getCardID(nextCardNum);
        nextCardNum++;
      }
    }
    alertDialogCardChoiceFlag = false;
    // Send the card to the discard pile
    discardPile.add(topCard);
    deck.remove(topCard);
    deckCheckReturnTo = "deckCheckDenyCardContinue";
    deckCheck();
  }

    //// Sets the new top card and continues with the card choice stored in lastCardChoiceReturnTo.  ////
    public void deckCheckDenyCardContinue() {

        //set top card to the current top card of the deck
        topCard = deck.get(deck.size() - 1);

        // cardID is unchanged, so the replacement card uses the view reserved for the refused one.
        switch (lastCardChoiceReturnTo) {
            case "firstCard":
                firstCardContinue();
                break;
            case "secondCard":
                secondCardContinue();
                break;
            case "hitCard":
                hitCardContinue();
                break;
            case "doubleDownCard":
                doubleDownCardContinue();
                break;
            case "replaceCard":
                replaceCardContinue();
                break;
            case "splitSecondCard":
                splitSecondCardContinue();
                break;
            case "splitHitCard":
                splitHitCardContinue();
                break;

        }

    }


    //// Checks if the deck is empty.  If it is, the discard pile goes back into the deck, which is shuffled, shown and a card is  ////
    //// buried.  If not, continues with the method named in deckCheckReturnTo.                                                   ////
    public void deckCheck() {

        //if deck is empty, move the discard pile back into the deck, shuffle it and bury a card
        if (deck.size() == 0) {
            // Cards go back from the end of the discard pile, and removing from the end keeps the
            // indexes valid.
            for (int i = discardPile.size()-1; i >= 0; i--) {

                deck.add(discardPile.get(i));
                discardPile.remove(i);

            }

            shuffle();
            showDeck();
            // The bury dialog carries on to deckCheckReturnTo once it is accepted.
            buryCard();


        //otherwise return to the desired method
        } else {

            switch (deckCheckReturnTo) {
                case "deckCheckPlayerFirstCardContinue": deckCheckPlayerFirstCardContinue();
                    break;
                case "deckCheckDealerFirstCardContinue": deckCheckDealerFirstCardContinue();
                    break;
                case "deckCheckPlayerSecondCardContinue": deckCheckPlayerSecondCardContinue();
                    break;
                case "deckCheckDealerSecondCardContinue": deckCheckDealerSecondCardContinue();
                    break;
                case "deckCheckHitCardContinue": deckCheckHitCardContinue();
                    break;
                case "deckCheckDoubleDownCardContinue": deckCheckDoubleDownCardContinue();
                    break;
                case "deckCheckReplaceCardContinue": deckCheckReplaceCardContinue();
                    break;
                case "deckCheckSplitSecondCardContinue": deckCheckSplitSecondCardContinue();
                    break;
                case "deckCheckSplitHitCardContinue": deckCheckSplitHitCardContinue();
                    break;
                case "deckCheckDenyCardContinue": deckCheckDenyCardContinue();
                    break;
                case "deckCheckDealerThirdCardContinue": deckCheckDealerThirdCardContinue();
                    break;
                case "deckCheckDealerFourthCardContinue": deckCheckDealerFourthCardContinue();
                    break;
                case "deckCheckDealerFifthCardContinue": deckCheckDealerFifthCardContinue();
                    break;
                case "deckCheckDealerSixthCardContinue": deckCheckDealerSixthCardContinue();
                    break;
                case "deckCheckDealerSeventhCardContinue": deckCheckDealerSeventhCardContinue();
                    break;
                case "deckCheckDealerEighthCardContinue": deckCheckDealerEighthCardContinue();
                    break;
                case "deckCheckDealerNinthCardContinue": deckCheckDealerNinthCardContinue();
                    break;
                case "deckCheckDealerTenthCardContinue": deckCheckDealerTenthCardContinue();
                    break;


            }

        }

    }


    //// Takes the top card from deck and shows the bury card dialog box.  Accept discards the top card, Deny shuffles the deck  ////
    //// and shows the dialog box again.                                                                                       ////
    public void buryCard() {

        //set buryCard and buryNewCard to the top card and get the card image id for the dialog box                                      ////
        buryCard = deck.get(deck.size()-1);
        buryNewCard = buryCard.getRank() + "," + buryCard.getSuit();
        int buryCardImageID = getResourceID(buryNewCard);

        //set the flag for restoring state if the activity is dumped while this dialog box is showing and build the dialog box            ////
        alertDialogBuryCardRestoreFlag = true;

        dialogBuryCard = new Dialog(this, android.R.style.Theme_Dialog);
        dialogBuryCard.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogBuryCard.setContentView(R.layout.dialog_bury_card);
        // Not cancelable; only accept or deny closes it.
        dialogBuryCard.setCancelable(false);
        dialogBuryCard.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        View v = this.getWindow().getDecorView();
        v.setBackgroundResource(android.R.color.transparent);

        ImageView buryCardImage = (ImageView) dialogBuryCard.findViewById(R.id.buryCardImage);
        buryCardImage.setImageResource(buryCardImageID);

        TextView buryCardText = (TextView) dialogBuryCard.findViewById(R.id.textViewBuryCard);

        String language = Locale.getDefault().getLanguage();

        switch(language) {
            case "en": buryCardText.setTextSize(26);  break;
            case "es": buryCardText.setTextSize(20);  break;
            case "tl": buryCardText.setTextSize(20);  break;
            default: buryCardText.setTextSize(16);  break;
        }

        dialogBuryCard.show();

    }


    //// Dismisses the bury card dialog box and buries the card.  ////
    public void acceptBuryCard(View view) {
        //dismiss the bury card dialog box
        dialogBuryCard.dismiss();

        //call the method to bury the card
        acceptBuryCard();
    }

    //// The actual logic to bury the card upon accept bury card button click.  Wrapped by version above  ////
    public void acceptBuryCard() {

        //remove the flag for restoring state if activity dumped
        alertDialogBuryCardRestoreFlag = false;
        // After a restore the card counter is moved on one view.
        if (restoringStateFlag) {
            restoringStateFlag = false;
            nextCardNum += 1;
        }

        //discard the card and remove it from the deck
        discardPile.add(buryCard);
        deck.remove(buryCard);


        //show the new shuffled deck
        showDeck();

        // The label is first turned into a number and then dispatched; a label with no matching
        // case, such as "noWhere", leaves nothing to run.
        int deckCheckReturnToInt = -1;
        //sets deckCheckReturnToInt to value for switch statement below based on deckCheckReturnTo
        switch (deckCheckReturnTo) {
            case "deckCheckPlayerFirstCardContinue": deckCheckReturnToInt = 0;
                break;
            case "deckCheckDealerFirstCardContinue": deckCheckReturnToInt = 1;
                break;
            case "deckCheckPlayerSecondCardContinue": deckCheckReturnToInt = 2;
                break;
            case "deckCheckDealerSecondCardContinue": deckCheckReturnToInt = 3;
                break;
            case "deckCheckHitCardContinue": deckCheckReturnToInt = 4;
                break;
            case "deckCheckDoubleDownCardContinue": deckCheckReturnToInt = 5;
                break;
            case "deckCheckReplaceCardContinue": deckCheckReturnToInt = 6;
                break;
            case "deckCheckSplitSecondCardContinue": deckCheckReturnToInt = 7;
                break;
            case "deckCheckSplitHitCardContinue": deckCheckReturnToInt = 8;
                break;
            case "deckCheckDenyCardContinue": deckCheckReturnToInt = 17;
                break;
            case "deckCheckDealerThirdCardContinue": deckCheckReturnToInt = 9;
                break;
            case "deckCheckDealerFourthCardContinue": deckCheckReturnToInt = 10;
                break;
            case "deckCheckDealerFifthCardContinue": deckCheckReturnToInt = 11;
                break;
            case "deckCheckDealerSixthCardContinue": deckCheckReturnToInt = 12;
                break;
            case "deckCheckDealerSeventhCardContinue": deckCheckReturnToInt = 13;
                break;
            case "deckCheckDealerEighthCardContinue": deckCheckReturnToInt = 14;
                break;
            case "deckCheckDealerNinthCardContinue": deckCheckReturnToInt = 15;
                break;
            case "deckCheckDealerTenthCardContinue": deckCheckReturnToInt = 16;
                break;
            case "deckCheckOnCreateContinue": deckCheckReturnToInt = 18;
                break;
            case "deckCheckNoContinue": deckCheckReturnToInt = 19;
                break;

        }

        //continue with the method that asked for the deck check
        switch (deckCheckReturnToInt) {
            case 0: deckCheckPlayerFirstCardContinue();
                break;
            case 1: deckCheckDealerFirstCardContinue();
                break;
            case 2: deckCheckPlayerSecondCardContinue();
                break;
            case 3: deckCheckDealerSecondCardContinue();
                break;
            case 4: deckCheckHitCardContinue();
                break;
            case 5: deckCheckDoubleDownCardContinue();
                break;
            case 6: deckCheckReplaceCardContinue();
                break;
            case 7: deckCheckSplitSecondCardContinue();
                break;
            case 8: deckCheckSplitHitCardContinue();
                break;
            case 17: deckCheckDenyCardContinue();
                break;
            case 9: deckCheckDealerThirdCardContinue();
                break;
            case 10: deckCheckDealerFourthCardContinue();
                break;
            case 11: deckCheckDealerFifthCardContinue();
                break;
            case 12: deckCheckDealerSixthCardContinue();
                break;
            case 13: deckCheckDealerSeventhCardContinue();
            break;
            case 14: deckCheckDealerEighthCardContinue();
            break;
            case 15: deckCheckDealerNinthCardContinue();
                break;
            case 16: deckCheckDealerTenthCardContinue();
                break;
            case 18: deckCheckOnCreateContinue();
                break;

        }

    }


    //// Dismisses the bury card dialog box, then the deck is shuffled again and shown, and buryCard() is called again.  ////
    public void denyBuryCard(View view) {
        //dismiss the bury card dialog box
        dialogBuryCard.dismiss();

        denyBuryCard();
    }

    //// The actual logic to deny the bury card upon cancel bury card button click.  Wrapped by version above  ////
    public void denyBuryCard() {

        //reshuffle deck, show deck again and call the whole bury card method again
        shuffle();
        showDeck();
        buryCard();

    }


    //// In developer mode, this switches to production mode.  In production mode, this switches to developer mode.  In ////
    //// order to activate, click this view 4 times within 3 seconds.                                                   ////
    public void backDoor(View view) {

        // The full millisecond clock is kept, so time minus startOfClickInterval is the elapsed
        // milliseconds, and the start of 0 is always more than 3000 ago.
        long time = System.currentTimeMillis();

        // More than 3000 ms since the window began starts a new window at this tap.
        if (time - startOfClickInterval > 3000) {
            startOfClickInterval = time;
            clickCount = 1;
        } else {
            clickCount+=1;
            // Fires on the fourth click inside one window. Resetting clickCount to 0 and the start
            // to 0 means the next click opens a fresh window.
            if (clickCount > 3) {
                clickCount = 0;
                startOfClickInterval = 0;
                // The fourth tap toggles between developer and production mode.
                if (developerModeFlag) {
                    productionMode();
                } else {
                    developerMode();
                }
            }
        }
    }


    //// Switches to production mode from the production mode button.  ////
    public void productionMode(View view) {

        productionMode();

    }


    //// Turns the dealer's first card face down again and hides the developer controls.  ////
    public void productionMode() {

        // Hides every developer control and turns the hole card back to the b drawable.
        developerModeFlag = false;

        //if the dealer has cards
        if (dealersHand.size() > 0) {
            //get the back card image for dealer's facedown card and switch it
            cardID = dealersHand.get(0).getID();
            ImageView imageView = (ImageView) findViewById(cardID);
            imageView.setImageResource(R.drawable.b);
        }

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

        TextView dealAnimationControlsTextView = (TextView) findViewById(R.id.dealAnimationControlsTextView);
        dealAnimationControlsTextView.setVisibility(View.INVISIBLE);

        LinearLayout dealAnimationDurationControls = (LinearLayout) findViewById(R.id.dealAnimationDurationControls);
        dealAnimationDurationControls.setVisibility(View.INVISIBLE);

        TextView resetAnimationControlsTextView = (TextView) findViewById(R.id.resetAnimationDurationControlsTextView);
        resetAnimationControlsTextView.setVisibility(View.INVISIBLE);

        LinearLayout resetAnimationDurationControls = (LinearLayout) findViewById(R.id.resetAnimationDurationControls);
        resetAnimationDurationControls.setVisibility(View.INVISIBLE);

        Button playAgain = (Button) findViewById(R.id.buttonPlayAgain);
        playAgain.setVisibility(View.GONE);
        Button productionMode = (Button) findViewById(R.id.buttonProductionMode);
        productionMode.setVisibility(View.GONE);
        Button resetButton = (Button) findViewById(R.id.resetButton);
        resetButton.setVisibility(View.GONE);
        Button displayTableButton = (Button) findViewById(R.id.displayTableButton);
        displayTableButton.setVisibility(View.GONE);

    }



    //// Switches to developer mode.  Shows the dealer's facedown card and the developer controls.  ////
    public void developerMode() {

        // The hole card is turned up only in a hand in play; a finished hand, the player's first
        // card, the dealer's turn or an empty dealer hand is left as it is.
        developerModeFlag = true;

        //if we're in the middle of a restore, or the dealer holds no card yet, there is no hole card to turn
        if (nextHandRestoreFlag || p1RestoreFlag || dealerRestoreFlag || dealersHand.isEmpty()) {

            //don't do anything - let the restore mechanism or the next deal take care of it.

        } else {

            developerModeFlag = true;
            //get the front facing imageID for dealer's facedown card and switch it
            cardID = dealersHand.get(0).getID();
            newCard = dealersHand.get(0).getRank() + "," + dealersHand.get(0).getSuit();
            cardImageID = getResourceID(newCard);                //gets the resource ID of the image
            ImageView imageView = (ImageView) findViewById(cardID);    //gets the image placeholder
            imageView.setImageResource(cardImageID);    //sets the picture of the card into the placeholder


        }

        //if in next hand
        if (nextHandRestoreFlag) {
            TextView resetButton = (TextView) findViewById(R.id.resetButton);
            resetButton.setVisibility(View.VISIBLE);
            TextView displayTableButton = (TextView) findViewById(R.id.displayTableButton);
            displayTableButton.setVisibility(View.VISIBLE);
        }

        LinearLayout controls = (LinearLayout) findViewById(R.id.controls);
        controls.setVisibility(View.VISIBLE);
        LinearLayout controls2 = (LinearLayout) findViewById(R.id.controls2);
        controls2.setVisibility(View.VISIBLE);

        FrameLayout showDeck1 = (FrameLayout) findViewById(R.id.showDeck1);
        showDeck1.setVisibility(View.VISIBLE);
        FrameLayout showDeck2 = (FrameLayout) findViewById(R.id.showDeck2);
        showDeck2.setVisibility(View.VISIBLE);
        FrameLayout showDeck3 = (FrameLayout) findViewById(R.id.showDeck3);
        showDeck3.setVisibility(View.VISIBLE);
        FrameLayout showDeck4 = (FrameLayout) findViewById(R.id.showDeck4);
        showDeck4.setVisibility(View.VISIBLE);

        TextView dealAnimationControlsTextView = (TextView) findViewById(R.id.dealAnimationControlsTextView);
        dealAnimationControlsTextView.setVisibility(View.VISIBLE);

        LinearLayout dealAnimationDurationControls = (LinearLayout) findViewById(R.id.dealAnimationDurationControls);
        dealAnimationDurationControls.setVisibility(View.VISIBLE);

        TextView resetAnimationControlsTextView = (TextView) findViewById(R.id.resetAnimationDurationControlsTextView);
        resetAnimationControlsTextView.setVisibility(View.VISIBLE);

        LinearLayout resetAnimationDurationControls = (LinearLayout) findViewById(R.id.resetAnimationDurationControls);
        resetAnimationDurationControls.setVisibility(View.VISIBLE);

        Button playAgain = (Button) findViewById(R.id.buttonPlayAgain);
        playAgain.setVisibility(View.VISIBLE);

        Button productionMode = (Button) findViewById(R.id.buttonProductionMode);
        productionMode.setVisibility(View.VISIBLE);

    }



    //// Shows the cards of the deck in the card spots, from the top card down.  ////
    public void showDeck() {

        // Position 1 is the top card (the last list element), so the spots are painted from the
        // top of the deck down.
        int cardNum = 1;
        for (int i = deck.size()-1; i >= 0; i--) {

            newCard = deck.get(i).getRank() + "," + deck.get(i).getSuit();
            cardResourceID = getResourceID(newCard);                //gets the resource ID of the image
            cardSpotResourceID = getCardSpotResourceID(cardNum);            //gets the resource ID of the image placeholder

            cardSpot = (ImageView)findViewById(cardSpotResourceID);
            cardSpot.setImageResource(cardResourceID);              //sets the picture of the new card into the next spot

            cardNum+=1;  //increment to the next place holder to place the next card

        }

        //if deck isn't full (52 cards)
        if (deck.size() < 52) {
            //show the back card in the spot after the last card of the deck
            cardSpotResourceID = getCardSpotResourceID(deck.size()+1);
            // The spot just past the last card gets the b drawable, e.g. 48 cards paint spots 1 to
            // 48 and set spot 49.
            cardSpot = (ImageView)findViewById(cardSpotResourceID);
            cardSpot.setImageResource(R.drawable.b);

        }

        //if we just finished discard10, show the 10 spots after the deck as face down cards
        if (discard10Flag) {
            // Ten spots after the deck are set, e.g. 40 cards left set spots 41 to 50.
            for (int i = deck.size()+1; i < deck.size() + 11; i++) {
                cardSpotResourceID = getCardSpotResourceID(i);            //gets the resource ID of the image placeholder
                cardSpot = (ImageView)findViewById(cardSpotResourceID);
                cardSpot.setImageResource(R.drawable.b);              //sets the back card into the spot
            }
            discard10Flag = false;
        }


    }



    //// If a player is logged in, this shows players table.  If no player is logged in, this does nothing.  ////
    public void showPlayersTable(View view) {
        // Shows the players table text only when a player is logged in.
        if (mPlayerNumber > 0) {
            String playersInfo = playersTable.getPlayers();
            TextView textViewDisplayTable = (TextView) findViewById(R.id.textViewDisplayTable);
            textViewDisplayTable.setText(playersInfo);
            textViewDisplayTable.setVisibility(View.VISIBLE);
        }
    }



    //// Deletes the players table by calling playersTable.resetTable(), then resets the logged-in status, player number, ////
    //// bet and balance.                                                                                                  ////
    public void resetDatabase(View view) {

        // Resets the whole players table, then puts this screen back to the guest state with bet
        // 10 and balance 100.
        playersTable.resetTable();


        TextView logInButton = (TextView) findViewById(R.id.logInButton);
        logInButton.setVisibility(View.VISIBLE);
        TextView logOutButton = (TextView) findViewById(R.id.logOutButton);
        logOutButton.setVisibility(View.INVISIBLE);
        TextView openAccountButton = (TextView) findViewById(R.id.openAccountButton);
        openAccountButton.setVisibility(View.VISIBLE);

        snackBarText = getString(R.string.open_account_to_keep_track_of_your_play);

        //the player number is used to identify which player has logged in
        mPlayerNumber = -1;

        //set bet and balance to default values for new player and show it to user
        bet = 10;
        balance = 100;
        TextView textViewBet = (TextView) findViewById(R.id.betTextView);
        textViewBet.setText(getString(R.string.bet) + bet);
        TextView textViewBalance = (TextView) findViewById(R.id.balanceTextView);
        textViewBalance.setText(getString(R.string.balance) + balance);

        //reset the players label text view
        TextView textViewPlayersLabel = (TextView) findViewById(R.id.textViewPlayersLabel);
        textViewPlayersLabel.setText(getString(R.string.players_hand));
    }




    //// These change the dealing animation duration in milliseconds.  ////
    public void dealingDuration1000(View view) {
        // The dealing buttons set the delay base that most posted steps add 3 ms to.
        dealingAnimationDuration = 1000;
    }

    public void dealingDuration500(View view) {
        dealingAnimationDuration = 500;
    }

    public void dealingDuration400(View view) {
        dealingAnimationDuration = 400;
    }

    public void dealingDuration300(View view) {
        dealingAnimationDuration = 300;
    }

    public void dealingDuration200(View view) {
        dealingAnimationDuration = 200;
    }

    public void dealingDuration100(View view) {
        dealingAnimationDuration = 100;
    }



    //// These change the resetting animation duration in milliseconds.  ////
    public void resettingDuration10(View view) {resettingAnimationDuration = 10;}

    public void resettingDuration20(View view) {resettingAnimationDuration = 20;}

    public void resettingDuration40(View view) {resettingAnimationDuration = 40;}

    public void resettingDuration70(View view) {resettingAnimationDuration = 70;}

    public void resettingDuration100(View view) {resettingAnimationDuration = 100;}

    public void resettingDuration200(View view) {resettingAnimationDuration = 200;}




    //// Discards the top card, then checks the deck, which shuffles the discard pile back into the deck if it is empty.  ////
    public void discard1(View view) {

        //move the top card to the discard pile
        discardPile.add(deck.get(deck.size()-1));
        deck.remove(deck.size()-1);

        showDeck();  //to update the deck cards

        //check if the deck is empty; "noWhere" continues with no method afterwards
        deckCheckReturnTo = "noWhere";
        // deckCheck refills and buries only when this took the last card; otherwise "noWhere"
        // matches no case and nothing follows.
        deckCheck();

    }


    //// Discards the top 10 cards if there are at least 10, then checks the deck, which shuffles the discard pile back into  ////
    //// the deck if it is empty.                                                                                              ////
    public void discard10(View view) {

        // The flag is set even when fewer than ten cards remain and nothing is discarded; the next
        // showDeck clears it.
        discard10Flag = true;

        //if there are 10 or more cards to discard
        if (deck.size() >= 10) {
            for (int i = 0; i <= 9; i++) {
                discardPile.add(deck.get(deck.size()-1));
                deck.remove(deck.size()-1);
            }
            showDeck();  //to update the deck cards

            //check if the deck is empty; "noWhere" continues with no method afterwards
            deckCheckReturnTo = "noWhere";
            deckCheck();

        }

    }


    //// Sets the ranks and suits of the top 12 cards in a fixed order to test the dealer's play.                  ////
    //// If the deck has fewer than 13 cards, 15 cards from the discard pile are first moved back onto the deck.   ////
    public void stackDealer10(View view) {

        // With fewer than 13 cards, fifteen cards come back from the top of the discard pile
        // first, so twelve can be overwritten.
        if (deck.size() < 13) {
            for (int i = 0; i <= 14; i++) {
                deck.add(discardPile.get(discardPile.size() - 1));
                discardPile.remove(discardPile.size() - 1);
            }
        }

        // Ranks and suits are written into the top twelve Card objects. With deal's order and the
        // player staying on the two jacks (20), the dealer holds 3 and 2, then draws 2, 2, 2, ace,
        // ace, ace, ace and 3, counting 7, 9, 11, 12, 13, 14, 15 and 18, which fills all ten
        // dealer slots.
        deck.get(deck.size()-1).setRank(11);
        deck.get(deck.size()-1).setSuit(1);

        deck.get(deck.size()-2).setRank(3);
        deck.get(deck.size()-2).setSuit(1);

        deck.get(deck.size()-3).setRank(11);
        deck.get(deck.size()-3).setSuit(2);

        deck.get(deck.size()-4).setRank(2);
        deck.get(deck.size()-4).setSuit(1);

        deck.get(deck.size()-5).setRank(2);
        deck.get(deck.size()-5).setSuit(2);

        deck.get(deck.size()-6).setRank(2);
        deck.get(deck.size()-6).setSuit(3);

        deck.get(deck.size()-7).setRank(2);
        deck.get(deck.size()-7).setSuit(1);

        deck.get(deck.size()-8).setRank(1);
        deck.get(deck.size()-8).setSuit(1);

        deck.get(deck.size()-9).setRank(1);
        deck.get(deck.size()-9).setSuit(2);

        deck.get(deck.size()-10).setRank(1);
        deck.get(deck.size()-10).setSuit(3);

        deck.get(deck.size()-11).setRank(1);
        deck.get(deck.size()-11).setSuit(1);

        deck.get(deck.size()-12).setRank(3);
        deck.get(deck.size()-12).setSuit(2);

        showDeck();
    }


    //// Moves the top card of the discard pile back onto the deck as an ace.  ////
    public void stackAce(View view) {
        // The stack methods move the discard pile's top Card back onto the deck and overwrite only
        // its rank, keeping its suit.
        if (discardPile.size() > 0) {
            deck.add(discardPile.get(discardPile.size() - 1));
            discardPile.remove(discardPile.size() - 1);
            deck.get(deck.size() - 1).setRank(1);
            showDeck();
        }
    }


    //// Moves the top card of the discard pile back onto the deck as a 2.  ////
    public void stack2(View view) {
        if (discardPile.size() > 0) {
            deck.add(discardPile.get(discardPile.size() - 1));
            discardPile.remove(discardPile.size() - 1);
            deck.get(deck.size() - 1).setRank(2);
            showDeck();
        }
    }


    //// Moves the top card of the discard pile back onto the deck as a 3.  ////
    public void stack3(View view) {
        if (discardPile.size() > 0) {
            deck.add(discardPile.get(discardPile.size() - 1));
            discardPile.remove(discardPile.size() - 1);
            deck.get(deck.size() - 1).setRank(3);
            showDeck();
        }
    }


    //// Moves the top card of the discard pile back onto the deck as a 7.  ////
    public void stack7(View view) {
        if (discardPile.size() > 0) {
            deck.add(discardPile.get(discardPile.size() - 1));
            discardPile.remove(discardPile.size() - 1);
            deck.get(deck.size() - 1).setRank(7);
            showDeck();
        }
    }


    //// Moves the top card of the discard pile back onto the deck as a Jack.  ////
    public void stackJack(View view) {
        if (discardPile.size() > 0) {
            deck.add(discardPile.get(discardPile.size() - 1));
            discardPile.remove(discardPile.size() - 1);
            deck.get(deck.size() - 1).setRank(11);
            showDeck();
        }
    }



    //// Starts a new instance of this activity.  ////
    public void restartActivity(View view) {
        // Starts a new MainActivity with no extras, so it opens on the start page; this one is not
        // finished.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
}
