package com.welnovex.hughsblackjack;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * The top of the deck is the last element. Every draw reads and removes index size()-1, so the
     * deck must not be empty when a draw runs.
     */
    ArrayList<Card> deck = new ArrayList<>();
    ArrayList<Card> dealersHand = new ArrayList<>();
    ArrayList<Card> playersHand = new ArrayList<>();
    ArrayList<Card> playersSplitHand = new ArrayList<>();    //cards for a split hand
    boolean playerAceFlag = false;
    boolean playerSplitAceFlag = false;       //aceFlag for a split hand
    boolean dealerAceFlag = false;
    int playerTotal = 0;                        //player's hand total value
    int playerSplitTotal = 0;                   //split hand totals
    int dealerTotal = 0;
    String playerTotalString = "";
    String playerSplitTotalString = "";
    String dealerTotalString = "";
    int cardID;                                // used for dynamic addition of card graphic
    int cardImageID;
    ImageView card;                          //graphic used to represent card background image resource
    int indexTopOfDeck;                      //used to get the topCard
    Card topCard;
    String newCard;                           // used for extracting the png filename from card ranks and suits
    TextView totalString;
    /**
     * Each dealt card takes the view id getCardID(nextCardNum) and then increments the counter, so
     * no two cards share an ImageView.
     */
    int nextCardNum = 0;              // used to calculate id for the next card imageView; gets incremented so each card displays the correct image
    boolean splitFlag = false;           // True when a split has occurred
    boolean firstHandDoneFlag = false;  // used to toggle between first hand on split hands and second hand
    int cardDealer4ID;                     // This is the ID of a fourth dealt card
    boolean p1RestoreFlag = false;          // For handling screen rotation
    boolean d1RestoreFlag = false;
    boolean p2RestoreFlag = false;
    boolean splitOptionRestoreFlag = false;
    boolean initialHitRestoreFlag = false;
    boolean doubleDownEvaluateRestoreFlag = false;
    boolean splitHitRestoreFlag = false;
    boolean developerModeFlag = false;               // Debugging mode (show dealer's face down card)
    /**
     * Names the step deckCheck continues with. It is set just before each deckCheck call.
     */
    String deckCheckReturnTo;
    String lastCardChoiceReturnTo;

    //=============================================================================================================================================
    // Runnables

    Runnable taskDeal = new Runnable() {
        @Override
        public void run() {
            deal();
        }
    };

    /**
     * The reveal tasks read the shared cardID and cardImageID when they run, not when they were
     * posted, so each must run before the next deal step overwrites those fields.
     */
    Runnable taskP1 = new Runnable() {           // revealing card
        @Override
        public void run() {
            ImageView card;
            card = (ImageView) findViewById(cardID);
            card.setImageResource(cardImageID);
        }
    };

    /**
     * This adds the dealer's hole card. It always shows the back first; cardImageID holds the face
     * image only in developer mode, so taskD1 reveals the face there and leaves the back
     * otherwise.
     */
    Runnable taskDelayD1 = new Runnable() {              // dealing dealer face down card
        @Override
        public void run() {
            cardID = getCardID(nextCardNum);                  // this calculates card view id using base id and nextCardNum
            nextCardNum++;                                    // increments so next time cardID will be set to next valid id
            topCard = deck.get(deck.size() - 1);   //gets top card from deck
            // A new Card copies the rank and suit and carries the ImageView id. The deck's copy is
            // then removed below.
            dealersHand.add(new Card(topCard.getRank(), topCard.getSuit(), cardID));
            newCard = topCard.getRank() + "," + topCard.getSuit();          //puts together the dynamically selected png resource
            if (developerModeFlag) {
                cardImageID = getResourceID(newCard); //face image id looked up from the card's rank and suit
            } else {
                cardImageID = R.drawable.b;                   //blue back of playing card
            }
            card = (ImageView) findViewById((cardID));            //binds to card graphic
            card.setImageResource(R.drawable.b); //sets background graphic to blue b image
            deck.remove(deck.size() - 1);          //removes the top card (index length-1) from the deck

            // The restore flags mark which deal step is in progress for screen rotation, so the
            // old step's flag is cleared as the next one is set.
            p1RestoreFlag = false;
            d1RestoreFlag = true;
            animateD1();
            showDeck();
            deckCheckReturnTo = "deckCheckDealerFirstCardContinue";
            deckCheck();
        }
    };

    Runnable taskD1 = new Runnable() {          //revealing dealer's first card
        @Override
        public void run() {
            ImageView card;
            card = (ImageView) findViewById(cardID);
            card.setImageResource(cardImageID);
        }
    };

    /**
     * topCard is only read here, not removed. lastCardChoiceReturnTo is set before the call so
     * playerLastCardChoice knows which step called it.
     */
    Runnable taskDelayP2 = new Runnable() {       // dealing player second card
        @Override
        public void run() {
            cardID = getCardID(nextCardNum);           // this gets the actual card view id
            nextCardNum++;
            topCard = deck.get(deck.size() - 1);

            d1RestoreFlag = false;
            p2RestoreFlag = true;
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

    /**
     * The back image is shown first while cardImageID keeps the face, which taskD2 shows later.
     */
    Runnable taskDelayD2 = new Runnable() {    // dealing dealer final visible card
        @Override
        public void run() {
            cardID = getCardID(nextCardNum);
            nextCardNum++;
            topCard = deck.get(deck.size() - 1);   //gets top card from deck
            dealersHand.add(new Card(topCard.getRank(), topCard.getSuit(), cardID));
            newCard = topCard.getRank() + "," + topCard.getSuit();          //puts together the dynamically selected png resource
            cardImageID = getResourceID(newCard);                                   //face image id looked up from the card's rank and suit
            card = (ImageView) findViewById(cardID);    //binds to card graphic
            card.setImageResource(R.drawable.b);               // default back of card image
            deck.remove(deck.size() - 1);          //removes the top card (index length-1) from the deck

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

            // Rank 1 is an ace, and any rank above 9 counts as ten, so ace+king (1, 13) is
            // blackjack in either order. Both hands must already hold at least two cards.
            boolean dealersBlackjack = ((dealersHand.get(0).getRank() == 1 && dealersHand.get(1).getRank() > 9) || (dealersHand.get(1).getRank() == 1 && dealersHand.get(0).getRank() > 9));
            boolean playersBlackjack = ((playersHand.get(0).getRank() == 1 && playersHand.get(1).getRank() > 9) || (playersHand.get(1).getRank() == 1 && playersHand.get(0).getRank() > 9));

            if (dealersBlackjack && playersBlackjack) {                     // push-push
                pushPush();
            } else if (dealersBlackjack) {                                            // dealer wins loss
                dealerBlackjack();
            } else if (playersBlackjack) {                                            // player wins
                playerBlackjack();
            } else {   // no-one has blackjack, deal continues

                // Both ace flags are recomputed from the first two cards, overwriting any earlier
                // value.
                playerAceFlag = playersHand.get(0).getRank() == 1 || playersHand.get(1).getRank() == 1;
                dealerAceFlag = dealersHand.get(0).getRank() == 1 || dealersHand.get(1).getRank() == 1;

                // Ranks above 10 count as 10 and aces as 1, so ace+7 shows 8 here.
                playerTotal = 0;
                for (int i = 0; i < playersHand.size(); i++) {
                    playerTotal += playersHand.get(i).getRank() < 10 ? playersHand.get(i).getRank() : 10;
                }
                playerTotalString = "Total: " + playerTotal;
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

                // Ranks are compared exactly, so a ten and a king are not offered a split.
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
            // The total counts every ace as 1, with no soft adjustment. The checks run in order:
            // bust first, so a five-card hand over 21 is a bust, not a charlie.
            playerTotal = 0;
            for (int i=0; i < playersHand.size(); i++){
                playerTotal += playersHand.get(i).getRank() < 10 ? playersHand.get(i).getRank():10;
            }
            playerTotalString = getString(R.string.total) + playerTotal;
            TextView totalString;
            totalString = (TextView) findViewById(R.id.textViewPlayersTotal);
            totalString.setText(playerTotalString);

            if (playerTotal > 21) { // Player busted or split hand is complete
                // In a split, ending the first hand sets firstHandDoneFlag and moves play on to
                // the split hand.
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
            // Hit and Stay are re-enabled after every evaluation, including ones that ended the
            // hand.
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
            // Only the newest card is checked because the flag may already be set from the deal in
            // taskDealDone.
            if (playersHand.get(playersHand.size() - 1).getRank() == 1) {  //get the rank from the last card the player was dealt
                playerAceFlag = true;
            }
            playerTotal = 0;
            for (int i = 0; i < playersHand.size(); i++) {
                playerTotal += playersHand.get(i).getRank() < 10 ? playersHand.get(i).getRank() : 10;
            }

            // An ace adds 10 while that cannot pass 21: ace+5+5 is 11 and becomes 21, while
            // ace+9+2 stays 12.
            if (playerAceFlag && playerTotal < 12) {
                playerTotal += 10;
            }
            playerTotalString = getString(R.string.total) + playerTotal;
            TextView totalString;
            totalString = (TextView) findViewById(R.id.textViewPlayersTotal);
            totalString.setText(playerTotalString);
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
            topCard = deck.get(deck.size()-1);

            lastCardChoiceReturnTo = "replaceCard";
            playerLastCardChoice();
        }
    };

    /**
     * Only the second card is checked for an ace. The hand must hold at least two cards.
     */
    Runnable taskDisplayTotalDelay = new Runnable() {
        @Override
        public void run() {
            if (playersHand.get(1).getRank() == 1) { //check for Ace
                playerAceFlag = true;
            }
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

    Runnable taskS2 = new Runnable() {      //dealing player's second split card
        @Override
        public void run() {
            ImageView card;
            card = (ImageView) findViewById(cardID);
            card.setImageResource(cardImageID);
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
            // The two-card split hand counts an ace as 11 only when the hard total is exactly 11
            // (ace plus a ten-value), giving 21.
            if (playerSplitTotal == 11 && playerSplitAceFlag) {
                playerSplitTotal = playerSplitTotal + 10;
            }

            playerSplitTotalString = "Total: " + playerSplitTotal;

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

            // A split hand that reaches 21 on two cards hides its buttons and goes straight to the
            // dealer.
            if (playerSplitTotal == 21){ // blackjack on two card split hand
                hitSplitButton.setVisibility(View.INVISIBLE);
                staySplitButton.setVisibility(View.INVISIBLE);
                dealersTurn();
            } else {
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

                // After a bust, firstHandDoneFlag decides whether this split hand was the last one
                // to play, which resolves the round, or whether the dealer plays next.
                if (firstHandDoneFlag) { // this was the final split hand
                    resolveHand();       // check the results
                }
                else {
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
            dealerTotal = 0;
            for (int i = 0; i < dealersHand.size(); i++) {      //go through the dealer's hand and create a dealer total
                dealerTotal += dealersHand.get(i).getRank() < 10 ? dealersHand.get(i).getRank() : 10;
            }
            // The dealer counts an ace as 11 only when that lands on 17 to 21 (hard 7 to 11). A
            // soft hand below 17 stays hard so the dealer keeps drawing: ace+6 is hard 7 and
            // becomes 17, which stands, while ace+5 stays at 6 and draws.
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
                // The dealer draws on 16 or less. The Card object moves from the deck into the
                // hand and takes the next view id. The index is read once so the same card is both
                // added and removed.
                cardDealer4ID = getCardID(nextCardNum);
                nextCardNum++;
                indexTopOfDeck = deck.size() - 1;
                dealersHand.add(deck.get(indexTopOfDeck));
                dealersHand.get(dealersHand.size()-1).setID(cardDealer4ID);
                deck.remove(indexTopOfDeck);
                showDeck();
                // deckCheckReturnTo must be set before deckCheck() so it names the step to
                // continue with.
                deckCheckReturnTo = "deckCheckDealerFourthCardContinue";
                deckCheck();
            }
        }
    };

}
