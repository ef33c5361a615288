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

public class MainActivity extends AppCompatActivity {

    /**
     * The top of the deck is the last element, as read by hit() and doubleDown().
     */
    ArrayList<Card> deck = new ArrayList<>();
    Card topCard;
    int cardSpacing;
    ImageView card;
    ImageView cardSpot;
    String deckCheckReturnTo;
    int cardID;
    String newCard;
    int cardImageID;
    int playerCardX1;
    int dealerCardX1;
    int indexTopOfDeck;
    String lastCardChoiceReturnTo;
    boolean playerAceFlag = false;
    int playerTotal = 0;
    boolean doubleDownFlag = false;
    boolean splitFlag = false;
    boolean splitOptionRestoreFlag = false;
    /**
     * Duration in milliseconds; halves use integer division, so an odd value such as 501 gives 250
     * ms halves.
     */
    int dealingAnimationDuration = 500;
    boolean restoringStateFlag = false;

    //Variables of the player of you at the table
    String playerTotalString = "";
    ArrayList<Card> playersHand = new ArrayList<>();
    ArrayList<Card>playersSplitHand = new ArrayList<>();
    /**
     * Index handed to getCardID for the next card to be dealt.
     */
    int nextCardNum = 0;
    float playerOffsetY = 0;
    //to save state
    boolean initialHitRestoreFlag = false;
    boolean hitRestoreFlag = false;
    boolean doubleDownRestoreFlag = false;
    boolean doubleDownEvaluateRestoreFlag = false;
    boolean splitHandRestoreFlag = false;
    boolean alertDialogCardChoiceFlag = false;
    boolean alertDialogBuryCardRestoreFlag = false;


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
        // The move and the first half of each rotation start together; the return halves are
        // chained after them, so both rotations take 250 + 250 ms and end with the 500 ms move.
        setNewHandCard1.playTogether(moveUp, moveRight1, flipAway1, rollDownBack1);
        setNewHandCard1.play(flipBack1).after(flipAway1);
        setNewHandCard1.play(rollUpFront1).after(rollDownBack1);
        setNewHandCard1.start();

        //Change the image of the card to the front once it is turned halfway
        handlerP1.postDelayed(taskP1, dealingAnimationDuration/2);
    }

    //Shows the face of the first player's card.
    Runnable taskP1  = new Runnable() {

        @Override
        public void run() {
            ImageView view = (ImageView) findViewById(cardID);
            view.setImageResource(cardImageID);
        }
    };

    public void deckCheckDealerFirstCardContinue() {
                // delay appearing the card so the animation finishes first.
                Handler handlerDelayP2 = new Handler();
                // The extra 3 ms (503 ms for the default 500) lets the 500 ms move and the two 250
                // ms rotation halves finish before the next card takes over cardID.
                handlerDelayP2.postDelayed(taskDelayP2, dealingAnimationDuration + 3);
    }

    //Deals the dealer's first card: shifts it in the x, then rolls it over.
    public void animateD1() {

        Handler handlerD1 = new Handler();
        ImageView view = (ImageView) findViewById(cardID);
        ObjectAnimator moveRight1 = ObjectAnimator.ofFloat(view, "translationX", 0, dealerCardX1);
        // The dealer card rolls only about the X axis; there is no Y flip as on player cards.
        ObjectAnimator rollDownBack1 = ObjectAnimator.ofFloat(view, "rotationX", 0, -90);
        ObjectAnimator rollUpFront1 = ObjectAnimator.ofFloat(view, "rotationX", -90, 0);

        moveRight1.setDuration(dealingAnimationDuration);
        rollDownBack1.setDuration(dealingAnimationDuration/2);
        rollUpFront1.setDuration(dealingAnimationDuration/2);

        AnimatorSet setCardBack1 = new AnimatorSet();
        setCardBack1.playTogether(moveRight1, rollDownBack1);
        setCardBack1.play(rollUpFront1).after(rollDownBack1);
        setCardBack1.start();

        // The swap comes at the 250 ms mark, when the roll is edge-on.
        handlerD1.postDelayed(taskD1, dealingAnimationDuration/2);

    }

    //Changes the view after rotating it in the x so you don't see the correct picture appear trough the back that's hidden behind it
    Runnable taskD1 = new Runnable() {

        @Override
        public void run() {
            ImageView view = (ImageView) findViewById(cardID);
            view.setImageResource(cardImageID);
        }
    };

    public void secondCardContinue() {
        playersHand.add(new Card(topCard.getRank(), topCard.getSuit(), cardID));
        deck.remove(topCard);
        newCard = topCard.getRank() + "," + topCard.getSuit();
        cardImageID = getResourceID(newCard);
        card = (ImageView) findViewById(cardID);
        // The back image is set first; the face appears only when taskP2 runs halfway through the
        // flip.
        card.setImageResource(R.drawable.b);
        animateP2();
        showDeck();
        // Assigned before deckCheck() so the value is in place when that call runs.
        deckCheckReturnTo = "deckCheckPlayerSecondCardContinue";
        deckCheck();

    }

    public void deckCheckPlayerSecondCardContinue() {

                // delay appearing the card so the animation finishes first.
                Handler handlerDelayD2 = new Handler();
                handlerDelayD2.postDelayed(taskDelayD2, dealingAnimationDuration + 3);
    }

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

        AnimatorSet setNewHandCard1 = new AnimatorSet();
        setNewHandCard1.playTogether(moveUp, moveRight2, flipAway2, rollDownBack2);
        setNewHandCard1.play(flipBack2).after(flipAway2);
        setNewHandCard1.play(rollUpFront2).after(rollDownBack2);
        setNewHandCard1.start();

        //Change the image of the card to the front once it is turned halfway
        handlerP2.postDelayed(taskP2, dealingAnimationDuration/2);
    }

    Runnable taskP2  = new Runnable() {
        @Override
        public void run() {
            ImageView view = (ImageView)findViewById(cardID);
            view.setImageResource(cardImageID);
        }
    };

    public void deckCheckDealerSecondCardContinue() {
                // delay appearing the card so the animation finishes first.
                Handler handlerDelayDealDone = new Handler();
                handlerDelayDealDone.postDelayed(taskDealDone, dealingAnimationDuration + 3);
    }

    public void animateD2() {

        Handler handlerD2 = new Handler();
        ImageView view = (ImageView) findViewById(cardID);

        // The dealer's second card lands cardSpacing to the right of the first.
        ObjectAnimator moveRight2 = ObjectAnimator.ofFloat(view, "translationX", 0, dealerCardX1 + cardSpacing);
        ObjectAnimator rollDownBack2 = ObjectAnimator.ofFloat(view, "rotationX", 0, 90);
        ObjectAnimator rollUpFront2 = ObjectAnimator.ofFloat(view, "rotationX", 90, 0);

        moveRight2.setDuration(dealingAnimationDuration);
        rollDownBack2.setDuration(dealingAnimationDuration/2);
        rollUpFront2.setDuration(dealingAnimationDuration/2);

        AnimatorSet setCardBack1 = new AnimatorSet();
        setCardBack1.playTogether(moveRight2, rollDownBack2);
        setCardBack1.play(rollUpFront2).after(rollDownBack2);

        setCardBack1.start();

        //Delay to change the view after the animation, allows the card to still be animated
        handlerD2.postDelayed(taskD2, dealingAnimationDuration/2);
    }

    Runnable taskD2 = new Runnable() {
        @Override
        public void run() {
            ImageView view = (ImageView) findViewById(cardID);
            view.setImageResource(cardImageID);
        }
    };

    public void hit(View view) {
        //Hitting takes the place of the earlier restore states.
        initialHitRestoreFlag = false;
        // Hit, stay, double down and split all clear these two flags, so restore treats only the
        // newest action as current.
        splitOptionRestoreFlag = false;
        hitRestoreFlag = true;
        View doubleDownButton = findViewById(R.id.doubleDownButton);
        doubleDownButton.setVisibility(View.INVISIBLE);
        View splitButton = findViewById(R.id.splitButton);
        splitButton.setVisibility(View.INVISIBLE);
        View hitButton = findViewById(R.id.hitButton);
        // Disabled, not hidden, until the dealt card's delayed task has run.
        hitButton.setEnabled(false);
        View stayButton = findViewById(R.id.stayButton);
        stayButton.setEnabled(false);
        // Each dealt card takes a new view from getCardID, so nextCardNum moves on once per card.
        cardID = getCardID(nextCardNum);
        nextCardNum++;
        // Throws IndexOutOfBoundsException if the deck is empty.
        topCard = deck.get(deck.size() - 1);
        lastCardChoiceReturnTo = "hitCard";
        playerLastCardChoice();
    }


    public void hitCardContinue() {
        // The same Card object from the deck is added and then given the view id, unlike
        // secondCardContinue and doubleDownCardContinue, which add a new Card.
        playersHand.add(topCard);
        playersHand.get(playersHand.size() - 1).setID(cardID);
        // ArrayList.remove(Object) removes the first element equal to topCard, not necessarily the
        // last index.
        deck.remove(topCard);
        // Cleared here, so on this path only alertDialogBuryCardRestoreFlag can skip the animation
        // in deckCheckHitCardContinue.
        alertDialogCardChoiceFlag = false;
        showDeck();
        deckCheckReturnTo = "deckCheckHitCardContinue";
        deckCheck();
    }

    /**Keeping the hit functions in one here for animating the hit card */
    public void deckCheckHitCardContinue() {

        // Rank 1 is the ace; the flag lets stay() count it as 11 later.
        if (playersHand.get(playersHand.size() - 1).getRank() == 1) {
           playerAceFlag = true;
        }

        newCard = playersHand.get(playersHand.size() - 1).getRank() + "," + playersHand.get(playersHand.size() - 1).getSuit();
        cardImageID = getResourceID(newCard);

        //No animation when the card comes back from a card choice or bury card dialog
        if ((alertDialogCardChoiceFlag == false)&&(alertDialogBuryCardRestoreFlag==false)) {
            // Only hands of 3 to 5 cards animate here; any other size gets no move, but the
            // delayed task below still runs.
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
            // Both flags are cleared so the next hit animates normally.
            alertDialogCardChoiceFlag = false;
            alertDialogBuryCardRestoreFlag = false;
        }
        // delay appearing the card so the animation finishes first.
        Handler handlerHitAnimationDelay = new Handler();
        handlerHitAnimationDelay.postDelayed(taskHitAnimationDelay, dealingAnimationDuration + 3);

    }

    public void animateP3() {

        Handler handlerP3 = new Handler();
        ImageView view = (ImageView) findViewById(cardID);
        ObjectAnimator moveUp = ObjectAnimator.ofFloat(view, "translationY", 0, playerOffsetY);
        // The nth card lands at playerCardX1 + cardSpacing * (n - 1); with playerCardX1 = 100 and
        // cardSpacing = 40 the third card sits at 180 and the fifth at 260.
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

    Runnable taskP3  = new Runnable() {
        @Override
        public void run() {
            ImageView view = (ImageView)findViewById(cardID);
            view.setImageResource(cardImageID);
        }
    };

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

    Runnable taskP4  = new Runnable() {
        @Override
        public void run() {
            ImageView view = (ImageView)findViewById(cardID);
            view.setImageResource(cardImageID);
        }
    };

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

    Runnable taskP5  = new Runnable() {
        @Override
        public void run() {
            ImageView view = (ImageView)findViewById(cardID);
            view.setImageResource(cardImageID);
        }
    };


    public void stay(View view)
    {
        //Staying takes the place of the earlier restore states.
        initialHitRestoreFlag = false;
        splitOptionRestoreFlag = false;
        hitRestoreFlag = false;
        // An ace adds 10 only while the total is below 12: 11 becomes 21, while 12 stays 12
        // because 22 would bust.
        if ((playerAceFlag) && (playerTotal < 12)) //count an ace as 11 when it doesn't bust the hand
        {
            playerTotal += 10;
        }
        playerTotalString = getString(R.string.total) + playerTotal;
        TextView totalString = (TextView) findViewById(R.id.textViewPlayersTotal);
        totalString.setText(playerTotalString);
        // With a split, the split hand is played before the dealer's turn.
        if (splitFlag)
        {
            playersSplitHand();
        }
        else {
            dealersTurn();
        }
    }

    public void doubleDown(View view)
    {
        //Doubling down takes the place of the earlier restore states.
        initialHitRestoreFlag = false;
        splitOptionRestoreFlag = false;
        doubleDownRestoreFlag = true;
        View doubleDownButton = findViewById(R.id.doubleDownButton);
        // Disabled as well as hidden, and hit and stay are hidden, so no second action can start
        // during the double down.
        doubleDownButton.setEnabled(false);
        doubleDownButton.setVisibility(View.INVISIBLE);
        View hitButton = findViewById(R.id.hitButton);
        hitButton.setVisibility(View.INVISIBLE);
        View stayButton = findViewById(R.id.stayButton);
        stayButton.setVisibility(View.INVISIBLE);
        View splitButton = findViewById(R.id.splitButton);
        splitButton.setVisibility(View.INVISIBLE);
        doubleDownFlag = true;
        cardID = getCardID(nextCardNum);
        nextCardNum++;
        indexTopOfDeck = deck.size() -1;
        topCard = deck.get(deck.size()-1);
        lastCardChoiceReturnTo = "doubleDownCard";
        playerLastCardChoice();

    }


    public void doubleDownCardContinue() {
        playersHand.add(new Card(topCard.getRank(), topCard.getSuit(), cardID));
        deck.remove(topCard);
        newCard = topCard.getRank() + "," + topCard.getSuit();
        cardImageID = getResourceID(newCard);
        cardSpot = (ImageView) findViewById(cardID);
        // The face is set before the move starts, so this card shows face up for the whole
        // animation.
        cardSpot.setImageResource(cardImageID);
        showDeck();
        // The double-down card always uses the fourth-card offset, cardSpacing * 3, whatever the
        // hand size.
        animateP4();
        deckCheckReturnTo = "deckCheckDoubleDownCardContinue";
        deckCheck();
    }

    public void deckCheckDoubleDownCardContinue()
    {
        // delay evaluating so the animation finishes first.
        doubleDownEvaluateRestoreFlag  = true;
        restoringStateFlag = false;
        Handler handlerDoubleDownDelay = new Handler();
        handlerDoubleDownDelay.postDelayed(taskDoubleDownDelay, dealingAnimationDuration + 3);
    }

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
        // The split total stays hidden until set elsewhere.
        totalString.setVisibility(View.INVISIBLE);
        //set flag
        splitFlag = true;
        //Move the second card of the hand into the split hand.
        playersSplitHand.add(playersHand.get(1));
        // cardID is set to the moved card's view before animateS1 reads it.
        cardID = playersSplitHand.get(0).getID();
        playersHand.remove(1);
        animateS1();
    }
}
