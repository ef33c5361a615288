package com.welnovex.hughsblackjack;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Game state lives in fields. Each step that may pause on a dialog or a deck check stores the name
 * of the step to run next in deckCheckReturnTo or lastCardChoiceReturnTo. Timed steps are posted
 * on Handlers with delays derived from dealingAnimationDuration.
 */
public class MainActivity extends AppCompatActivity {


    ArrayList<Card> deck = new ArrayList<Card>();
    ArrayList<Card> dealersHand = new ArrayList<Card>();
    ArrayList<Card> playersHand = new ArrayList<Card>();
    ArrayList<Card> playersSplitHand = new ArrayList<Card>();
    boolean playerSplitAceFlag = false;
    boolean dealerAceFlag = false;
    int playerTotal = 0;
    int playerSplitTotal = 0;
    int dealerTotal = 0;
    int bet = 10;
    int balance = 100;
    int cardDealer3ID;
    int cardDealer4ID;
    int cardDealer5ID;
    int indexTopOfDeck;
    String playerSplitTotalString = "";
    String dealerTotalString = "";
    String balanceString = "";
    String newCard;
    /**
     * Passed to getCardID and incremented once for every card dealt, so each dealt card gets its
     * own view ID.
     */
    int nextCardNum = 0;
    TextView totalString;
    int cardID;
    ImageView card;
    int cardImageID;
    int cardSpacing;
    float playerOffsetY = 0;
    float splitOffsetY = 0;
    int playerCardX1;
    Card topCard;
    boolean splitOptionRestoreFlag = false;
    boolean initialHitRestoreFlag = false;
    boolean hitRestoreFlag = false;
    boolean splitHitRestoreFlag = false;
    boolean dealerRestoreFlag = false;
    boolean nextHandRestoreFlag = false;
    boolean alertDialogCardChoiceFlag = false;
    boolean alertDialogBuryCardRestoreFlag = false;
    boolean resolveHandRestoreFlag = true;
    View splitLabel;
    FrameLayout splitInfo;
    String deckCheckReturnTo;
    String lastCardChoiceReturnTo;
    /**
     * Delays in milliseconds derive from this. At 500, face swaps run at 250, and follow-up steps
     * at 501 or 503, so they start just after an animation ends.
     */
    int dealingAnimationDuration = 500;
    /**
     * Moves the card at cardID from the player's second slot (playerCardX1 + cardSpacing) to the
     * first split slot (playerCardX1). cardID must already name that card.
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
        // Posted 1 ms after the animation's length, so the replacement card is dealt only once the
        // moved card has settled.
        handlerS1.postDelayed(taskReplaceCard2, dealingAnimationDuration +1);

    }
    public void replaceCardContinue() {

        splitLabel = (View) findViewById(R.id.textViewPlayersSplitLabel);
        splitLabel.setVisibility(View.VISIBLE);
        splitInfo = (FrameLayout) findViewById(R.id.frameLayoutPlayersSplitInfo);
        splitInfo.setVisibility(View.VISIBLE);

        // A new Card is built with the view ID so the hand entry carries cardID. The drawn card
        // itself is then removed from the deck.
        playersHand.add(new Card(topCard.getRank(), topCard.getSuit(), cardID));
        deck.remove(topCard);
        // Key of the form rank, comma, suit, used to look up the face drawable.
        newCard = (topCard.getRank()) + "," + (topCard.getSuit());
        cardImageID = getResourceID(newCard);
        card = (ImageView) findViewById(cardID);
        // The card shows its back while it moves. Its face is set later by a posted task.
        card.setImageResource(R.drawable.b);

        animateP2();
        showDeck();
        // Set before deckCheck() so the check knows which step to resume with.
        deckCheckReturnTo = "deckCheckReplaceCardContinue";
        deckCheck();
    }
    public void deckCheckReplaceCardContinue() {
        Handler handlerTotalDelay = new Handler();
        // Waits 3 ms past the animation so the total is shown after the card lands.
        handlerTotalDelay.postDelayed(taskDisplayTotalDelay, dealingAnimationDuration + 3);
    }

    /**
     * Starts play on the split hand. The main hand's hit and stay buttons are hidden, and the next
     * card is reserved before the last-card choice runs.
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
        // The top of the deck is the last list element.
        topCard = deck.get(deck.size() - 1);

        // Must be assigned before playerLastCardChoice() is called.
        lastCardChoiceReturnTo = "splitSecondCard";
        playerLastCardChoice();
    }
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
    public void deckCheckSplitSecondCardContinue() {
        Handler handlerDelayS2 = new Handler();
        handlerDelayS2.postDelayed(taskDisplaySplitTotal, dealingAnimationDuration + 3);
    }

   /**
    * Flip-deal of the split hand's second card. Each rotation reaches ±90 (edge-on) at half time
    * and then returns to 0.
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
        // after() chains the halves, so the rotation takes the full duration, the same as the
        // slide.
        horizontalSet.play(animateHorizontal).after(animateHide);
        horizontalSet.play(animateEndHorizontal).after(animateStartHorizontal);
        horizontalSet.start();
        // At half time the card is edge-on, so taskS2 swaps in the face image unseen. At 500 ms
        // this is 250 ms.
        handlerS2.postDelayed(taskS2, dealingAnimationDuration / 2);
    }

    Runnable taskS2 = new Runnable() {
        @Override
        public void run() {
            // cardID and cardImageID are read when the task runs, not when it is posted. They must
            // not change within that half duration.
            ImageView card2 = (ImageView) findViewById(cardID);
            card2.setImageResource(cardImageID);
        }
    };

    public void splitHit(View view) {
        View hitSplitButton = findViewById(R.id.hitSplitButton);
        // Disabled, so further taps cannot start another draw until the buttons are enabled again.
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
        // Unlike the other deals, the drawn Card object itself goes into the hand, and setID
        // changes that same object.
        playersSplitHand.add(topCard);
        playersSplitHand.get(playersSplitHand.size() - 1).setID(cardID);
        deck.remove(topCard);

        showDeck();
        deckCheckReturnTo = "deckCheckSplitHitCardContinue";
        deckCheck();
    }
    public void deckCheckSplitHitCardContinue() {
        // Rank 1 is an ace. The flag lets splitStay count one ace as 11.
        if(playersSplitHand.get(playersSplitHand.size() - 1).getRank() == 1) {
            playerSplitAceFlag = true;
        }
        newCard = (playersSplitHand.get(playersSplitHand.size() - 1).getRank()) + "," + (playersSplitHand.get(playersSplitHand.size() - 1).getSuit());
        cardImageID = getResourceID(newCard);
        // When either dialog flag is set, the card is placed without animation. Both flags are
        // cleared so the next deal animates.
        if (!alertDialogCardChoiceFlag && !alertDialogBuryCardRestoreFlag) {
            // Size picks the slot. Sizes outside 3 to 5 get no animation, but the delayed task
            // below still runs.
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


   public void animateS3() {
       Handler handlerS3 = new Handler();
        ImageView card3 = (ImageView) findViewById(cardID);
        ObjectAnimator splitAnimateY = ObjectAnimator.ofFloat(card3, "translationY", 0, splitOffsetY);
        // Slot n sits at playerCardX1 + cardSpacing * (n - 1). Example: with playerCardX1 = 10 and
        // cardSpacing = 40, the third card lands at 90.
        ObjectAnimator splitAnimateX = ObjectAnimator.ofFloat(card3, "translationX",0, playerCardX1 + (cardSpacing * 2));
        // The ±90 signs differ per slot (S2 -/-, S3 +/-, S4 -/+, S5 +/+), so each card tips a
        // different way.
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
    Runnable taskS3 = new Runnable() {
        @Override
        public void run() {
            ImageView card3 = (ImageView) findViewById(cardID);
            card3.setImageResource(cardImageID);
        }
    };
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

        AnimatorSet animateS1 = new AnimatorSet();
         animateS1.playTogether(splitAnimateY, splitAnimateX, animateHide, animateStartHorizontal);
        animateS1.play(animateHorizontal).after(animateHide);
        animateS1.play(animateEndHorizontal).after(animateStartHorizontal);
        animateS1.start();
        handlerS4.postDelayed(taskS4, dealingAnimationDuration / 2);
    }
    Runnable taskS4 = new Runnable() {
        @Override
        public void run() {
            ImageView card4 = (ImageView) findViewById(cardID);
            card4.setImageResource(cardImageID);
        }
    };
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
    Runnable taskS5 = new Runnable() {
        @Override
        public void run() {
            ImageView card5 = (ImageView) findViewById(cardID);
            card5.setImageResource(cardImageID);
        }
    };
    /**
     * Turns the dealer's first card face up, then settles both hands and offers the next hand.
     */
    public void resolveHand() {
        cardID = dealersHand.get(0).getID();
        newCard = dealersHand.get(0).getRank() + "," + dealersHand.get(0).getSuit();
        cardImageID = getResourceID(newCard);
        ImageView card1 = (ImageView) findViewById(cardID);
        card1.setImageResource(cardImageID);

        splitHitRestoreFlag = false;
        nextHandRestoreFlag = true;
        resolveHandRestoreFlag = true;
        TextView ResultTes = (TextView) findViewById(R.id.resultTextView);
        // Example with bet 10 and balance 100: both hands over 21 gives 80. A five-card hand with
        // the other over 21 gives 110. Two five-card hands give 140.
        if (playerTotal > 21 && playerSplitTotal > 21) {    // dealer wins both
            balance -= (bet * 2);
            ResultTes.setText(R.string.dealer_won2x);
        }
        else if (playersHand.size() == 5 && playerSplitTotal > 21) {
            balance += bet;
            ResultTes.setText(R.string.player_wins);
        }
        else if (playerTotal > 21 && playersSplitHand.size() == 5) {
                balance += bet;
                ResultTes.setText(R.string.player_wins);
        }
        else if (playersHand.size() == 5 && playersSplitHand.size() == 5 ) {
            balance += bet * 4;
            ResultTes.setText(R.string.player_wins4x);
        }
        else {
            balance += bet;
            ResultTes.setText(R.string.player_wins);

        }

        balanceString = getString(R.string.balance) + balance;
        TextView balanceSpot = (TextView) findViewById(R.id.balanceTextView);
        balanceSpot.setText(balanceString);
        nextHandButtonSetUp();
    }
    public void splitStay(View view) {
        splitHitRestoreFlag = false;
        View hitSplitButton = findViewById(R.id.hitSplitButton);
        hitSplitButton.setVisibility(View.INVISIBLE);
        View staySplitButton = findViewById(R.id.staySplitButton);
        staySplitButton.setVisibility(View.INVISIBLE);

        if (playerSplitAceFlag && playerSplitTotal < 12) {    // count an ace as 11 when it fits
            // Example: ace and 7 count 8, which becomes 18. A total of 12 or more is left alone,
            // since adding 10 would pass 21.
            playerSplitTotal += 10;
        }
        playerSplitTotalString = getString(R.string.total) + playerSplitTotal;
        TextView totalString = (TextView) findViewById(R.id.textViewPlayersSplitTotal);
        totalString.setText(playerSplitTotalString);
        dealersTurn();
    }
    /**
     * Clears the earlier stage flags and sets dealerRestoreFlag. It reveals the first card, hides
     * the player's buttons, totals the hand, and then stands or draws.
     */
    public void dealersTurn() {

        dealerRestoreFlag = true;
        initialHitRestoreFlag = false;
        splitOptionRestoreFlag = false;
        hitRestoreFlag = false;
        splitHitRestoreFlag = false;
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

        // Recounted from zero on every call, so repeated calls do not add up.
        dealerTotal = 0;
        for (int i = 0; i < (dealersHand.size()); i++) {
            // Ranks above 10 count 10 and an ace counts 1. Example: a king of rank 13 adds 10.
            dealerTotal += (dealersHand.get(i).getRank() < 10 ? dealersHand.get(i).getRank() : 10 );

        }
        if (dealerAceFlag && dealerTotal > 6 && dealerTotal < 12) {    // soft hand: dealer counts an ace as 11
            // Example: ace and 6 count 7, which becomes 17, so the dealer stands. A counted 6
            // stays 6, and the dealer hits either way.
            dealerTotal += 10;

        }
        dealerTotalString = getString(R.string.total) + dealerTotal;
        totalString = (TextView) findViewById(R.id.textViewDealersTotal);
        totalString.setText(dealerTotalString);
        totalString.setVisibility(View.VISIBLE);
        // The dealer stands on 17 or more and otherwise draws.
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
            // Removes by index (int overload), unlike the remove(topCard) calls above, which
            // remove by element.
            deck.remove(indexTopOfDeck);
            showDeck();
            deckCheckReturnTo = "deckCheckDealerThirdCardContinue";
            deckCheck();
        }
    }

    public void deckCheckDealerThirdCardContinue() {

        newCard = dealersHand.get(dealersHand.size() - 1).getRank() + "," + dealersHand.get(dealersHand.size() - 1).getSuit();
        cardImageID = getResourceID(newCard);
        card = (ImageView) findViewById(cardDealer3ID);
        // Shows the back until the animation swaps in the face.
        card.setImageResource(R.drawable.b);
        if (!alertDialogCardChoiceFlag && !alertDialogBuryCardRestoreFlag) {
            animateD3();
        } else {
            alertDialogCardChoiceFlag = false;
            alertDialogBuryCardRestoreFlag = false;
        }
        Handler handlerDelayForD3Animation = new Handler();
        // The next dealer step is posted 3 ms after the animation ends, whether or not the card
        // was animated.
        handlerDelayForD3Animation.postDelayed(taskDealD4, dealingAnimationDuration + 3);
    }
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
}
