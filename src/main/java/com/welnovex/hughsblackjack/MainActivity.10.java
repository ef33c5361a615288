package com.welnovex.hughsblackjack;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    ImageView card;

    ArrayList<Card> dealersHand = new ArrayList<>();
    ArrayList<Card> playersHand = new ArrayList<>();
    ArrayList<Card> playersSplitHand = new ArrayList<>();

    int cardDealer3ID;
    int cardDealer4ID;
    int cardDealer5ID;
    int cardDealer6ID;
    int cardDealer7ID;
    int cardDealer8ID;
    int cardDealer9ID;
    int cardDealer10ID;
    int playerTotal = 0;
    int playerSplitTotal = 0;
    int dealerTotal = 0;
    int bet = 10;
    int balance = 100;
    int cardImageID;

    int cardSpacing;
    String newCard;
    String balanceString = "";

    boolean doubleDownFlag = false;
    boolean splitFlag = false;
    boolean dealerRestoreFlag = false;
    boolean nextHandRestoreFlag = false;
    boolean alertDialogCardChoiceFlag = false;
    boolean alertDialogBuryCardRestoreFlag = false;

    int dealingAnimationDuration = 500; //In milliseconds

    int dealerCardX1;

    /**
     * Runs at the midpoint of the flip, when the card is edge-on, so the back-to-face swap is not
     * seen. It reads the shared cardImageID when it fires, not when it was posted, so nothing may
     * reassign that field during the half-duration delay.
     */
    Runnable taskD3 = new Runnable() {
        @Override
        public void run() {

            ImageView cardD3 = findViewById(cardDealer3ID);
            cardD3.setImageResource(cardImageID);
        }
    };
    Runnable taskD4 = new Runnable() {
        @Override
        public void run() {

            ImageView cardD4 = findViewById(cardDealer4ID);
            cardD4.setImageResource(cardImageID);
        }
    };
    Runnable taskD5 = new Runnable() {
        @Override
        public void run() {

            ImageView cardD5 = findViewById(cardDealer5ID);
            cardD5.setImageResource(cardImageID);
        }
    };
    Runnable taskD6 = new Runnable() {
        @Override
        public void run() {

            ImageView cardD6 = findViewById(cardDealer6ID);
            cardD6.setImageResource(cardImageID);
        }
    };
    Runnable taskD7 = new Runnable() {
        @Override
        public void run() {

            ImageView cardD7 = findViewById(cardDealer7ID);
            cardD7.setImageResource(cardImageID);
        }
    };
    Runnable taskD8 = new Runnable() {
        @Override
        public void run() {

            ImageView cardD8 = findViewById(cardDealer8ID);
            cardD8.setImageResource(cardImageID);
        }
    };
    Runnable taskD9 = new Runnable() {
        @Override
        public void run() {

            ImageView cardD9 = findViewById(cardDealer9ID);
            cardD9.setImageResource(cardImageID);
        }
    };
    Runnable taskD10 = new Runnable() {
        @Override
        public void run() {

            ImageView cardD10 = findViewById(cardDealer10ID);
            cardD10.setImageResource(cardImageID);
        }
    };

    /**
     * Shows the dealer's newest card in slot six and then chains the seventh deal. dealersHand
     * must not be empty, or get(size()-1) throws IndexOutOfBoundsException.
     */
    public void deckCheckDealerSixthCardContinue(){

        newCard = dealersHand.get(dealersHand.size()-1).getRank()+","+dealersHand.get(dealersHand.size()-1).getSuit();
        cardImageID = getResourceID(newCard);
        card = findViewById(cardDealer6ID);
        // The back image goes on first so the face only appears when taskD6 swaps it in mid-flip.
        card.setImageResource(R.drawable.b);

        // Either alert flag skips the deal animation once. Both flags are cleared together, so the
        // next card animates normally.
        if(!alertDialogCardChoiceFlag && !alertDialogBuryCardRestoreFlag) {
            animateD6();
        }
        else {
            alertDialogCardChoiceFlag = false;
            alertDialogBuryCardRestoreFlag = false;
        }


        Handler handlerDelayForD6Animation = new Handler();
        // The extra 3 ms beyond the animation length lets this card's animator set finish before
        // the next deal starts. With the default duration that is 503 ms.
        handlerDelayForD6Animation.postDelayed(taskDealD7, dealingAnimationDuration+3);
    }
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
     * The tenth slot is the last one, so the chain ends here with taskDealDoneDelay instead of
     * another deal.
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
     * Slides the third dealer card from its start to its slot and flips it. The slot offset is
     * dealerCardX1 + cardSpacing*2. For example, with dealerCardX1 = 40 and cardSpacing = 60 the
     * target is 160. Each later slot adds one more spacing, up to cardSpacing*9 for the tenth.
     */
    public void animateD3(){
        ImageView cardD3 = findViewById(cardDealer3ID);
        ObjectAnimator D3animation1 = ObjectAnimator.ofFloat(cardD3, "translationX", 0, dealerCardX1 + cardSpacing*2);
        // Turning 180 degrees about both Y and X leaves the face unmirrored, but rotated in the
        // plane of the screen. Both angles pass 90, edge-on, at the same moment, halfway through.
        ObjectAnimator D3animation2 = ObjectAnimator.ofFloat(cardD3, "rotationY", 0, 180);
        ObjectAnimator D3animation3 = ObjectAnimator.ofFloat(cardD3, "rotationX", 0, 180);

        D3animation1.setDuration(dealingAnimationDuration);
        D3animation2.setDuration(dealingAnimationDuration);
        D3animation3.setDuration(dealingAnimationDuration);

        AnimatorSet D3AnimatorSetXY = new AnimatorSet();
        D3AnimatorSetXY.playTogether(D3animation1, D3animation2, D3animation3);
        D3AnimatorSetXY.start();
        // A Handler created with no Looper binds to the calling thread, so this must run on the UI
        // thread, where the view is changed.
        Handler handlerD3 = new Handler();
        // This fires 5 ms after the flip midpoint, 255 ms with the default 500, so the swap lands
        // just after the card is edge-on.
        handlerD3.postDelayed(taskD3, (dealingAnimationDuration/2)+5);
    }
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
    public void animateD5(){
        ImageView cardD5 = findViewById(cardDealer5ID);
        ObjectAnimator D5animation1 = ObjectAnimator.ofFloat(cardD5, "translationX", 0, dealerCardX1 + cardSpacing*4);
        // This uses two half-length turns, 0 to 90 and then 90 back to 0, so the card ends facing
        // forward and unrotated. The face swap at dealingAnimationDuration/2 coincides with the
        // edge-on point.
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
    public void animateD6(){
        ImageView cardD6 = findViewById(cardDealer6ID);
        // Made visible before the animation starts, so the slide is seen from its first frame.
        cardD6.setVisibility(View.VISIBLE);
        ObjectAnimator D6animation1 = ObjectAnimator.ofFloat(cardD6, "translationX", 0, dealerCardX1 + cardSpacing * 5);
        // Only rotationX is used here, so the card tips over vertically. The 90-degree point is
        // reached at dealingAnimationDuration/2, which is when taskD6 swaps the image.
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
     * Settles the round after the dealer stands. Each hand is scored on its own and the results
     * are summed. A normal win counts +1 bet, a five-card hand +2, a tie 0, and a loss or bust -1.
     * For example, a first hand that busts (-1) with a split hand that beats the dealer (+1) nets
     * 0 and goes to pushPush.
     */
    public void dealerStay(){
        // The restore flags are set before any early return, so both the push path and the payout
        // path leave the same restore state.
        dealerRestoreFlag = false;
        nextHandRestoreFlag = true;
        TextView balanceSpot = findViewById(R.id.balanceTextView);
        TextView resultText = findViewById(R.id.resultTextView);

        if(splitFlag){
            // The first hand busted, so it contributes -1. A split win cancels that out, a split
            // loss doubles it, and a split tie keeps it.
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
                if ((playerSplitTotal>dealerTotal)){
                    balance = balance + bet*3;
                    resultText.setText(R.string.player_wins3x);}
                else if ((playerSplitTotal<dealerTotal)){
                    balance = balance + bet;
                    resultText.setText(R.string.player_wins);}
                else {
                    balance = balance + (bet*2);
                    resultText.setText(R.string.player_wins2x);}}
            else {
                // The first hand beat the dealer (+1). In the sub-branches, a split bust or split
                // loss nets 0, a five-card split +3, a split win +2, and a split tie +1.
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
            // The branch without a split compares totals directly. A double down doubles both the
            // win and the loss.
            if (dealerTotal == playerTotal) {
                // The return skips the balance update below, so a net-zero outcome leaves the
                // balance untouched in this method.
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
     * Settles the round after the dealer busts. Every hand still standing wins.
     */
    public void dealerBust() {
        dealerRestoreFlag = false;
        nextHandRestoreFlag = true;
        TextView resultText = findViewById(R.id.resultTextView);

        if (splitFlag) {
            // One busted hand (-1) and one winning hand (+1) net to 0, so the round is treated as
            // a push.
            if (playerTotal>21 || playerSplitTotal>21) {
                pushPush();
                return;}
            // Two ordinary wins pay 2 bets. If either hand has five cards, the payout is 3 bets:
            // +2 for the five-card hand plus +1 for the other.
            if (playersHand.size() != 5 && playersSplitHand.size() != 5) {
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

}
