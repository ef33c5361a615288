package com.welnovex.hughsblackjack;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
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

/**
 * Single activity holding all table state. Each card group is a Card list plus Integer lists of
 * rank, suit and id that are filled only when state is saved.
 */
public class MainActivity extends AppCompatActivity {

    int dealerCardX1;
    int playerCardX1;
    int cardSpacing;
    ArrayList<Card> deck = new ArrayList<>();
    ArrayList<Integer> deckRank = new ArrayList<>(), deckSuit = new ArrayList<>(), deckID = new ArrayList<>();
    ArrayList<Card> discardPile = new ArrayList<>();
    ArrayList<Integer> discardPileRank = new ArrayList<>(), discardPileSuit = new ArrayList<>(), discardPileID = new ArrayList<>();
    ArrayList<Card> dealersHand = new ArrayList<>();
    ArrayList<Integer> dealersHandRank = new ArrayList<>(), dealersHandSuit = new ArrayList<>(),
            dealersHandID = new ArrayList<>();
    ArrayList<Card> playersHand = new ArrayList<>();
    ArrayList<Integer> playersHandRank = new ArrayList<>(), playersHandSuit = new ArrayList<>(),
            playersHandID = new ArrayList<>();
    ArrayList<Card> playersSplitHand = new ArrayList<>();
    ArrayList<Integer> playersSplitHandRank = new ArrayList<>(), playersSplitHandSuit = new ArrayList<>(),
            playersSplitHandID = new ArrayList<>();
    int cardID;
    int cardImageID;
    String newCard;
    int bet = 10;
    int balance = 100;
    Dialog dialogChangeBet;
    /**
     * Vertical offsets for the player's and split hands, worked out in deal from the frame tops.
     */
    float playerOffsetY = 0, splitOffsetY = 0;
    boolean doubleDownFlag = false;
    boolean splitFlag = false;
    boolean firstHandDoneFlag = false;
    boolean startPageRestoreFlag = true;
    /**
     * Each restore flag marks a step of the hand as in progress and is saved with the instance
     * state.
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
    String lastCardChoiceReturnTo;
    String deckCheckReturnTo;
    int dealingAnimationDuration = 500;
    int resettingAnimationDuration = 50;
    Card topCard;
    Card buryCard;
    ImageView card;
    String resultString;

    boolean developerModeFlag = false;

    ScrollView mScrollView;
    String snackBarText = "";
    boolean justLoggedInFlag = false;
    int handWidth;

    int nextCardNum = 0;

    int mPlayerNumber;
    private SharedPreferences.Editor editor;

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
        outState.putBoolean("developerModeFlag", developerModeFlag);
        outState.putBoolean("doubleDownFlag", doubleDownFlag);
        outState.putBoolean("splitFlag", splitFlag);
        outState.putBoolean("firstHandDoneFlag", firstHandDoneFlag);

        // cards are saved as parallel lists of rank, suit and view id
        deckRank.clear();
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

        if (discardPileRank != null) {
            discardPileRank.clear();
            discardPileSuit.clear();
            discardPileID.clear();
            // The discard-pile keys are written only once a card view has been assigned, so before
            // the first deal they are absent from the bundle.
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

        TextView resultText = (TextView) findViewById(R.id.resultTextView);
        // The cast assumes getText returns a String.
        resultString = (String) resultText.getText();
        outState.putString("resultString", resultString);
    }

    public void restartInLanguage(String lang)
    {
        // commit writes synchronously, so the language is stored before the new activity starts.
        // editor must be set before this runs.
        editor.putString("lang", lang);
        editor.commit();

        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        // Only bet, balance and player number go to the new instance; the hands and the deck do
        // not.
        bundle.putInt("bet", bet);
        bundle.putInt("balance", balance);
        bundle.putInt("player_number", mPlayerNumber);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The View overloads are click entry points for the layout; the no-argument versions can be
     * called from code.
     */
    public void languageToSpanish(View view)
    {
        languageToSpanish();
    }

    public void languageToSpanish()
    {
        Toast toast = Toast.makeText(MainActivity.this, this.getResources().getString(R.string.to_spanish), Toast.LENGTH_SHORT);
        // Shown 400 px above the screen centre.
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

    public void changeLanguage()
    {
        AlertDialog.Builder alert  = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View changeLanguageView = inflater.inflate(R.layout.language_alert_dialog, null);
        alert.setView(changeLanguageView);
        alert.show();
    }

    public void openAccount(View view)
    {
        Intent intent = new Intent(this, OpenAccountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("bet", bet);
        bundle.putInt("balance", balance);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void logIn(View view)
    {
        Intent intent = new Intent(this, LogInActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("bet", bet);
        bundle.putInt("balance", balance);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void logOut(View view)
    {
        // -1 marks that no account is in use; balance and bet return to the starting 100 and 10.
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
        String betString = getString(R.string.bet) + bet;
        textViewBet.setText(betString);

        TextView textViewBalance = (TextView) findViewById(R.id.balanceTextView);
        String balanceString = getString(R.string.balance) + balance;
        textViewBalance.setText(balanceString);

        TextView openAccountButton1 = (TextView) findViewById(R.id.openAccountButton);
        openAccountButton1.setVisibility(View.VISIBLE);
    }

    public void start(View view) {
        startPageRestoreFlag = false;

        TextView betSpot = (TextView) findViewById(R.id.betTextView);
        String betString = getString(R.string.bet) + bet;
        betSpot.setText(betString);

        FrameLayout startPage = (FrameLayout) findViewById(R.id.startPage);
        startPage.setVisibility(View.GONE);

        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        // Posted so the scroll runs after the start page is hidden and the layout has updated.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.pageScroll(View.FOCUS_UP);
            }
        });

        balance = 100;

        // Builds 52 cards with ranks 1 to 13 and suits 1 to 4.
        for (int rank = 1; rank < 14; rank++) {
            for (int suit = 1; suit < 5; suit++) {
                deck.add(new Card(rank, suit));
            }
        }

        shuffle();

        // Set before buryCard so the deck check knows which step comes next.
        deckCheckReturnTo = "deckCheckOnCreateContinue";
        buryCard();

        snackBarText = getString(R.string.open_account_to_keep_track_of_your_play);
    }

    /**
     * Swaps rank and suit values between Card objects instead of moving the objects, so each
     * position keeps its own ID. Each index i is swapped with a random index anywhere in the deck.
     */
    public void shuffle() {
        for (int i = 0; i < deck.size(); i++) {
            int swapIndex = (int) Math.floor(Math.random() * deck.size());
            int swapRank = deck.get(swapIndex).getRank();
            int swapSuit = deck.get(swapIndex).getSuit();
            deck.get(swapIndex).setRank(deck.get(i).getRank());
            deck.get(swapIndex).setSuit(deck.get(i).getSuit());
            deck.get(i).setRank(swapRank);
            deck.get(i).setSuit(swapSuit);
        }
    }

    public void changeBet(View view)
    {
        dialogChangeBet = new Dialog(this, android.R.style.Theme_Dialog);

        dialogChangeBet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogChangeBet.setContentView(R.layout.dialog_change_bet);
        dialogChangeBet.setCancelable(true);

        final TextView view1 = (TextView) findViewById(R.id.textPlaceYourBet);

        dialogChangeBet.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final View v = getWindow().getDecorView();
        v.setBackgroundResource(android.R.color.transparent);

        final TextView textViewBet = (TextView) findViewById(R.id.textViewBet);

        NumberPicker np = (NumberPicker) dialogChangeBet.findViewById(R.id.betNumberPicker);
        // Bets run from 0 to 50. Wrapping is off, so the wheel stops at either end.
        np.setMinValue(0);
        np.setMaxValue(50);
        np.setValue(bet);
        np.setWrapSelectorWheel(false);
        // bet changes on every wheel move, not on Done, and betPickerCanceled only dismisses the
        // dialog.
        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener()
        {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal)
            {
                bet = newVal;
                String betString = getString(R.string.bet) + bet;
                textViewBet.setText(betString);
            }
        });


        dialogChangeBet.show();
    }

    public void betPickerDone(View view)
    {
        betPickerDone();
    }

    public void betPickerDone()
    {
        String betAmountString = getString(R.string.bet) + bet;
        TextView betString = (TextView) findViewById(R.id.betTextView);
        betString.setText(betAmountString);

        PlayersTableHandler playersTable = new PlayersTableHandler(getBaseContext());

        // A number of 0 or below (logOut sets -1) means no account, so the bet is not written to
        // the players table.
        if (mPlayerNumber > 0) {
            playersTable.setBet(mPlayerNumber, bet);
        }

        dialogChangeBet.dismiss();
    }

    public void betPickerCanceled(View view)
    {
        dialogChangeBet.dismiss();
    }

    public void deal() {
        justLoggedInFlag = false;

        FrameLayout playerFrame = (FrameLayout) findViewById(R.id.frameLayoutPlayersInfo);
        // Reads measured positions and sizes, so this must run after layout; before that getTop
        // and getWidth return 0.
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
                // In landscape the player's hand starts past the dealer's half. For handWidth 600:
                // dealerCardX1 = 300 - 40 - 110 = 150 and playerCardX1 = 900 - 136 - 154 = 610.
                playerCardX1 = handWidth * 3 / 2 - 112 - 7 * cardSpacing;
                // Subtracting a negative moves the hand down; with spacing 18 this adds 18.
                playerOffsetY -= (0 - cardSpacing);
                splitOffsetY = splitOffsetY + 22;
            }
            else if (handWidth < 800) {
                cardSpacing = 22;
                dealerCardX1 = handWidth / 2 - 40 - 5 * cardSpacing;
                playerCardX1 = handWidth * 3 / 2 - 136 - 7 * cardSpacing;
                playerOffsetY -= (8 - cardSpacing);
                splitOffsetY = splitOffsetY + 10;
            }
            else if (handWidth < 1100) {
                cardSpacing = 30;
                dealerCardX1 = handWidth / 2 - 115 - 5 * cardSpacing;
                playerCardX1 = handWidth * 3 / 2 - 215 - 7 * cardSpacing;
                playerOffsetY -= (45 - cardSpacing);
                splitOffsetY = splitOffsetY - 10;
            } else {
                cardSpacing = 45;
                dealerCardX1 = handWidth / 2 - 240 - 5 * cardSpacing;
                playerCardX1 = handWidth * 3 / 2 - 260 - 7 * cardSpacing;
                playerOffsetY -= (60 - cardSpacing);
                splitOffsetY = splitOffsetY - 30;
            }
        } else {
            if (handWidth < 500) {
                // In portrait both hands are placed from the centre. For handWidth 600:
                // dealerCardX1 = 300 - 90 = 210 and playerCardX1 = 300 - 130 = 170, with 22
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

        // Cards are dealt from the end of deck, and each dealt card takes the next view id in
        // order; nextCardNum counts how many views have been used.
        cardID = getCardID(nextCardNum);
        nextCardNum++;
        topCard = deck.get(deck.size() - 1);

        p1RestoreFlag = true;
        // Set before playerLastCardChoice and saved with the instance state under
        // lastCardChoiceReturnTo.
        lastCardChoiceReturnTo = "firstCard";

        playerLastCardChoice();
    }

    public void firstCardContinue()
    {
        p1RestoreFlag = true;

        // The hand gets a new Card that carries the view id cardID; topCard itself is taken out of
        // deck.
        playersHand.add(new Card(topCard.getRank(), topCard.getSuit(), cardID));
        deck.remove(topCard);

        newCard = topCard.getRank() + "," + topCard.getSuit();
        cardImageID = getResourceID(newCard);
        card = (ImageView) findViewById(cardID);
        // The view starts on R.drawable.b; the face resource is kept apart in cardImageID.
        card.setImageResource(R.drawable.b);

        // Once the first player card is dealt, the between-hands step is no longer in progress.
        nextHandRestoreFlag = false;

        animateP1();

        showDeck();

        // Set before deckCheck so it continues with deckCheckPlayerFirstCardContinue.
        deckCheckReturnTo = "deckCheckPlayerFirstCardContinue";

        deckCheck();
    }

    public void deckCheckPlayerFirstCardContinue()
    {
        Handler handlerDelayD1 = new Handler();
        // Waits just past dealingAnimationDuration (503 ms at the default 500) before posting
        // taskDelayD1.
        handlerDelayD1.postDelayed(taskDelayD1, (dealingAnimationDuration + 3));
    }

} // ends class MainActivity
