package com.welnovex.hughsblackjack;

import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

// Runnable tasks that deal dealer cards, total the dealer's hand, show card images, and animate
// cards to the deck.
public class MainActivity extends AppCompatActivity {

    //Instance Variables ///////////////////////////////////////////////////////////////////////////////////
    //----------------------------------------------------------------------------------------------------
    ArrayList<Card> deck = new ArrayList<>();
    ArrayList<Card> dealersHand = new ArrayList<>();
    /**
     * Recomputed from dealersHand by each dealing step, never updated one card at a time.
     */
    int dealerTotal = 0;

    //----------------------------------------------------------------------------------------------------

    // TextView variable

    TextView totalString;

    String dealerTotalString = "";

    //----------------------------------------------------------------------------------------------------
    // Ints

    int indexTopOfDeck;
    /**
     * Starts at 0 and advances by one for each card the dealing steps draw.
     */
    int nextCardNum=0;
    /**
     * One image ID shared by every taskD runnable. A later assignment replaces the image for any
     * task still waiting to run.
     */
    int cardImageID;
    /**
     * The view IDs for the third to tenth dealer cards. They are set when a card is dealt and read
     * by the matching taskD runnable.
     */
    int cardDealer3ID;
    int cardDealer4ID;
    int cardDealer5ID;
    int cardDealer6ID;
    int cardDealer7ID;
    int cardDealer8ID;
    int cardDealer9ID;
    int cardDealer10ID;
    //----------------------------------------------------------------------------------------------------
    // Booleans

    boolean dealerAceFlag=false;

    //----------------------------------------------------------------------------------------------------
    // String variables

    String deckCheckReturnTo;

    //Gameplay Methods ////////////////////////////////////////////////////////////////////////////////////////
    //----------------------------------------------------------------------------------------------------


    Runnable taskDealD5 = new Runnable() {
        @Override
        public void run() {
            // Only the card just added is checked for an ace. The flag is never cleared here, so
            // an ace seen by an earlier step keeps counting for the rest of the hand.
            if (dealersHand.get(dealersHand.size() - 1).getRank() == 1) {
                dealerAceFlag = true;
            }
            // dealerTotal is a field shared by every dealing step, so it is rebuilt from zero over
            // the whole hand each time.
            dealerTotal = 0;
            for (int i = 0; i < dealersHand.size(); i++) {
                // Ranks 10 and up count as 10, and rank 1 counts as 1 until the ace check below.
                dealerTotal += (dealersHand.get(i).getRank() < 10 ? dealersHand.get(i).getRank() : 10);
            }
            // Aces were counted as 1 above. One ace is raised to 11 only when the hard total is 7
            // to 11: ace plus 6 gives 7, shown as 17; ace plus 10 gives 11, shown as 21. With a
            // hard total of 2 to 6 no ace is raised, so ace plus 5 stays 6.
            if (dealerAceFlag && dealerTotal > 6 && dealerTotal < 12) {
                dealerTotal += 10;
            }
            dealerTotalString="Total: "+dealerTotal;
            totalString =(TextView)findViewById(R.id.textViewDealersTotal);
            totalString.setText(dealerTotalString);
            // Over 21 ends the hand as a bust. 17 to 21 stays, and 16 or less draws another card.
            if (dealerTotal > 21) {
                dealerBust();
            } else if (dealerTotal > 16) {
              dealerStay();
            }
            else {
                // The view ID is taken before nextCardNum advances, so the next draw asks
                // getCardID for the following number.
                cardDealer5ID=getCardID(nextCardNum);
                nextCardNum++;
                // The top of the deck is the last list element. The deck must hold at least one
                // card here, because on an empty deck the index is -1 and get throws.
                indexTopOfDeck=deck.size()-1;
                dealersHand.add(deck.get(indexTopOfDeck));
                // The card keeps the view ID that taskD5 later looks up through cardDealer5ID.
                dealersHand.get(dealersHand.size()-1).setID(cardDealer5ID);
                // Removing by index after the card is added to the hand moves it from the deck to
                // the hand, so it is never held in both.
                deck.remove(indexTopOfDeck);
                //check visible deck
                showDeck();
                // Each dealing step stores its own label here just before calling deckCheck().
                deckCheckReturnTo="deckCheckDealerFifthCardContinue";
                deckCheck();
            }

        }
    };

    /**
     * Same steps as taskDealD5 for the sixth dealer card. The label comes from R.string.total, and
     * the card gets the view ID in cardDealer6ID.
     */
    Runnable taskDealD6 = new Runnable() {
        @Override
        public void run() {
            if (dealersHand.get(dealersHand.size() - 1).getRank() == 1) {
                dealerAceFlag = true;
            }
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

    /**
     * Same steps as taskDealD5 for the seventh dealer card, using cardDealer7ID.
     */
    Runnable taskDealD7 = new Runnable() {
        @Override
        public void run() {
            if (dealersHand.get(dealersHand.size() - 1).getRank() == 1) {
                dealerAceFlag = true;
            }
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

    /**
     * Same steps as taskDealD5 for the eighth dealer card, using cardDealer8ID.
     */
    Runnable taskDealD8 = new Runnable() {
        @Override
        public void run() {
            if (dealersHand.get(dealersHand.size() - 1).getRank() == 1) {
                dealerAceFlag = true;
            }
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

    /**
     * Same steps as taskDealD5 for the ninth dealer card, using cardDealer9ID.
     */
    Runnable taskDealD9 = new Runnable() {
        @Override
        public void run() {
            if (dealersHand.get(dealersHand.size() - 1).getRank() == 1) {
                dealerAceFlag = true;
            }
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

    /**
     * Same steps as taskDealD5 for the tenth dealer card, using cardDealer10ID. This is the last
     * step here that draws.
     */
    Runnable taskDealD10 = new Runnable() {
        @Override
        public void run() {
            if (dealersHand.get(dealersHand.size() - 1).getRank() == 1) {
                dealerAceFlag = true;
            }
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

    /**
     * Final dealer step, with the same ace and total rules as the dealing steps. It never draws,
     * so any total of 21 or less stays, even one under 17.
     */
    Runnable taskDealDoneDelay = new Runnable() {
        @Override
        public void run() {
            if (dealersHand.get(dealersHand.size() - 1).getRank() == 1) {
                dealerAceFlag = true;
            }
            dealerTotal = 0;
            for (int i = 0; i < dealersHand.size(); i++) {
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
            // The 16-or-less draw branch is left out, so only bust or stay can follow.
            if (dealerTotal > 21) {
                dealerBust();
            }
            else {
                dealerStay();
            }

        }
    };

    /**
     * Each taskD runnable shows whatever cardImageID holds when it runs, not when it was posted.
     * The image must be set before each run.
     */
    Runnable taskD3 =new Runnable() {
        @Override
        public void run() {
            // findViewById returns null when no view has this ID, so cardDealer3ID must already
            // hold an ID in the current layout.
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
        // Each taskToDeck runnable only wraps the matching animateToDeck call so that call can be
        // scheduled as a Runnable. D is for dealer cards 1 to 10; P and S cover cards 1 to 5 each.
        @Override
        public void run() {
            animateToDeckD1();
        }
    };

    Runnable taskToDeckD2 =new Runnable() {
        @Override
        public void run() {
            animateToDeckD2();
        }
    };

    Runnable taskToDeckD3 =new Runnable() {
        @Override
        public void run() {
            animateToDeckD3();
        }
    };

    Runnable taskToDeckD4 =new Runnable() {
        @Override
        public void run() {
            animateToDeckD4();
        }
    };

    Runnable taskToDeckD5 =new Runnable() {
        @Override
        public void run() {
            animateToDeckD5();
        }
    };

    Runnable taskToDeckD6 =new Runnable() {
        @Override
        public void run() {
            animateToDeckD6();
        }
    };

    Runnable taskToDeckD7 =new Runnable() {
        @Override
        public void run() {
            animateToDeckD7();
        }
    };

    Runnable taskToDeckD8 =new Runnable() {
        @Override
        public void run() {
            animateToDeckD8();
        }
    };

    Runnable taskToDeckD9 =new Runnable() {
        @Override
        public void run() {
            animateToDeckD9();
        }
    };

    Runnable taskToDeckD10 =new Runnable() {
        @Override
        public void run() {
            animateToDeckD10();
        }
    };

    Runnable taskToDeckP1 =new Runnable() {
        @Override
        public void run() {
            animateToDeckP1();
        }
    };

    Runnable taskToDeckP2 =new Runnable() {
        @Override
        public void run() {
            animateToDeckP2();
        }
    };

    Runnable taskToDeckP3 =new Runnable() {
        @Override
        public void run() {
            animateToDeckP3();
        }
    };

    Runnable taskToDeckP4 =new Runnable() {
        @Override
        public void run() {
            animateToDeckP4();
        }
    };

    Runnable taskToDeckP5 =new Runnable() {
        @Override
        public void run() {
            animateToDeckP5();
        }
    };

    Runnable taskToDeckS1 =new Runnable() {
        @Override
        public void run() {
            animateToDeckS1();
        }
    };

    Runnable taskToDeckS2 =new Runnable() {
        @Override
        public void run() {
            animateToDeckS2();
        }
    };

    Runnable taskToDeckS3 =new Runnable() {
        @Override
        public void run() {
            animateToDeckS3();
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

}
