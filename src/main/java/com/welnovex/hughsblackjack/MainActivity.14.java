package com.welnovex.hughsblackjack;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    /**
     * cardID, cardImageID, cardSpotResourceID and cardResourceID are scratch fields reused by
     * several methods, not lasting state.
     */
    int cardID, nextCardNum, cardImageID, cardSpotResourceID, cardResourceID, mPlayerNumber;
    ArrayList<Card> deck = new ArrayList<>(), discardPile = new ArrayList<>(), dealersHand = new ArrayList<>();
    /**
     * These defaults must match the values resetDatabase restores for a new player (10 and 100).
     */
    int bet = 10, balance = 100;
    boolean discard10Flag = false, p1RestoreFlag = false, dealerRestoreFlag = false,
            nextHandRestoreFlag = false, alertDialogBuryCardRestoreFlag = false, developerModeFlag = false;
    /**
     * Both values are in milliseconds. The starting reset duration of 50 is not among the values
     * the reset buttons offer, so once changed it cannot be chosen again.
     */
    int dealingAnimationDuration = 500,resettingAnimationDuration = 50;
    int startOfClickInterval = 0, clickCount = 1;
    /**
     * newCard is scratch space. showDeck and developerMode overwrite it, so anything stored in it
     * before calling them is lost.
     */
    String newCard, buryNewCard, snackBarText = "";
    Card topCard, buryCard;
    /**
     * This is built during construction, before any lifecycle callback has run.
     */
    PlayersTableHandler playersTable = new PlayersTableHandler(this);
    boolean restoringStateFlag = false;
    String lastCardChoiceReturnTo;
    String deckCheckReturnTo;
    Dialog dialogBuryCard;
    ImageView cardSpot;

    //// Sets the new top card and continues with the card choice stored in lastCardChoiceReturnTo.  ////
    public void deckCheckDenyCardContinue() {

        //set top card to the current top card of the deck
        topCard = deck.get(deck.size() - 1);

        // A null value throws NullPointerException. An unlisted value leaves topCard updated and
        // continues nothing.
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
            // Walking from the end lets each remove(i) drop the last element without shifting the
            // rest. The copied order is reversed, but shuffle() runs next.
            for (int i = discardPile.size()-1; i >= 0; i--) {

                deck.add(discardPile.get(i));
                discardPile.remove(i);

            }

            // Refilling ends with buryCard, so deckCheckReturnTo is not acted on here.
            // acceptBuryCard reads it and continues once the burial is accepted.
            shuffle();
            // Showing the deck before the dialog makes the reshuffled order visible behind it.
            showDeck();
            buryCard();


        //otherwise return to the desired method
        } else {

            // A null deckCheckReturnTo throws NullPointerException in a String switch, so it must
            // be set before calling. Unlisted values such as "noWhere" run nothing.
            // "deckCheckOnCreateContinue" is listed only in acceptBuryCard, so here it also runs
            // nothing.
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
        // The "rank,suit" key uses the same format as showDeck and developerMode when looking up a
        // card image.
        buryNewCard = buryCard.getRank() + "," + buryCard.getSuit();
        int buryCardImageID = getResourceID(buryNewCard);

        //set the flag for restoring state if the activity is dumped while this dialog box is showing and build the dialog box            ////
        alertDialogBuryCardRestoreFlag = true;

        dialogBuryCard = new Dialog(this, android.R.style.Theme_Dialog);
        dialogBuryCard.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogBuryCard.setContentView(R.layout.dialog_bury_card);
        // With cancel disabled, back or an outside tap cannot close the dialog, so one of the two
        // button handlers always carries the flow on.
        dialogBuryCard.setCancelable(false);
        dialogBuryCard.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        View v = this.getWindow().getDecorView();
        v.setBackgroundResource(android.R.color.transparent);

        ImageView buryCardImage = (ImageView) dialogBuryCard.findViewById(R.id.buryCardImage);
        buryCardImage.setImageResource(buryCardImageID);

        TextView buryCardText = (TextView) dialogBuryCard.findViewById(R.id.textViewBuryCard);

        String Language = java.util.Locale.getDefault().getLanguage();

        // English gets the largest text. Spanish and Tagalog get 20, and every other language gets
        // 16.
        switch(Language) {
            case "en": buryCardText.setTextSize(26);  break;
            case "es": buryCardText.setTextSize(20);  break;
            case "tl": buryCardText.setTextSize(20);  break;
            default: buryCardText.setTextSize(16);  break;
        }

        // show() does not block, so buryCard returns at once. The flow resumes only from
        // acceptBuryCard or denyBuryCard when a dialog button is pressed.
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
        if (restoringStateFlag) {
            nextCardNum += 1;
        }

        //discard the card and remove it from the deck
        discardPile.add(buryCard);
        // This uses the remove(Object) overload, so it removes the first element equal to buryCard
        // rather than removing by index.
        deck.remove(buryCard);


        //show the new shuffled deck
        showDeck();

        // -1 matches no case below, so strings not listed, and "deckCheckNoContinue" (19), end the
        // flow after the burial. The numbers only have to match between the two switches, which is
        // why 17 sits out of order.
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

        // Splitting the handler lets this logic run without a View.
        denyBuryCard();
    }

    //// The actual logic to deny the bury card upon cancel bury card button click.  Wrapped by version above  ////
    public void denyBuryCard() {

        //reshuffle deck, show deck again and call the whole bury card method again
        shuffle();
        // Deny loops back to buryCard, which sets the restore flag again and builds a new Dialog
        // each time. This repeats through button presses rather than nested calls.
        showDeck();
        buryCard();

    }


    //// In developer mode, this switches to production mode.  In production mode, this switches to developer mode.  In ////
    //// order to activate, click this view 4 times within 3 seconds.                                                   ////
    public void backDoor(View view) {

        // The millisecond clock is truncated to int, but int subtraction wraps, so time minus
        // startOfClickInterval still gives the elapsed milliseconds for gaps shorter than about 24
        // days.
        int time = (int)System.currentTimeMillis();

        // More than 3000 ms since the window opened starts a new window, and this click counts as
        // the first.
        if (time - startOfClickInterval > 3000) {
            startOfClickInterval = time;
            clickCount = 1;
        } else {
            clickCount+=1;
            // Fires on the fourth click inside one window. Resetting clickCount to 0 and the start
            // to 0 means the next click opens a fresh window once the truncated clock is more than
            // 3000 past zero.
            if (clickCount > 3) {
                clickCount = 0;
                startOfClickInterval = 0;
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

        developerModeFlag = false;

        //if the dealer has cards
        if (dealersHand.size() > 0) {
            //get the back card image for dealer's facedown card and switch it
            cardID = dealersHand.get(0).getID();
            ImageView imageView = (ImageView) findViewById(cardID);
            // The dealer's first card is the face-down one. Its Card id doubles as the id of the
            // ImageView that shows it.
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

        developerModeFlag = true;

        //if we're not in the middle of a restore (can lead to index out of bounds if dealersHand isn't built yet, since not restored yet)
        if (nextHandRestoreFlag || p1RestoreFlag || dealerRestoreFlag) {

            //don't do anything - let the restore mechanism take care of it.

        } else {

            developerModeFlag = true;
            //get the front facing imageID for dealer's facedown card and switch it
            cardID = dealersHand.get(0).getID();
            // Outside a restore, dealersHand must hold at least one card, or get(0) throws
            // IndexOutOfBoundsException.
            newCard = dealersHand.get(0).getRank() + "," + dealersHand.get(0).getSuit();
            cardImageID = getResourceID(newCard);                //gets the resource ID of the image
            ImageView imageView = (ImageView) findViewById(cardID);    //gets the image placeholder
            imageView.setImageResource(cardImageID);    //sets the picture of the card into the placeholder


        }

        //if in next hand
        if (nextHandRestoreFlag) {
            // resetButton and displayTableButton are shown here only while nextHandRestoreFlag is
            // set, yet productionMode always hides them.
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

        // Spot 1 takes the top card, which is the last list element. With 52 cards, deck[51] goes
        // in spot 1 and deck[0] in spot 52.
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
            // Only the single spot just past the deck is turned face down. With 40 cards, spot 41
            // shows the back, which covers one removed card. Removing ten at once needs
            // discard10Flag.
            cardSpot = (ImageView)findViewById(cardSpotResourceID);
            cardSpot.setImageResource(R.drawable.b);

        }

        //if we just finished discard10, show the 10 spots after the deck as face down cards
        if (discard10Flag) {
            // This covers spots size+1 to size+10. With 30 cards left, that is spots 31 to 40. If
            // exactly 10 were discarded to leave 0 cards, it covers spots 1 to 10 before deckCheck
            // refills the deck.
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
        // Only a positive player number counts as logged in. The default 0 and the -1 set by
        // resetDatabase both show nothing.
        if (mPlayerNumber > 0) {
            String PlayersInfo = playersTable.getPlayers();
            TextView textViewDisplayTable = (TextView) findViewById(R.id.textViewDisplayTable);
            textViewDisplayTable.setText(PlayersInfo);
            textViewDisplayTable.setVisibility(View.VISIBLE);
        }
    }



    //// Deletes the players table by calling playersTable.resetTable(), then resets the logged-in status, player number, ////
    //// bet and balance.                                                                                                  ////
    public void resetDatabase(View view) {

        // The stored players are cleared first. The UI and fields below then return to the
        // logged-out state.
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
        String betString = getString(R.string.bet) + bet;
        textViewBet.setText(betString);
        TextView textViewBalance = (TextView) findViewById(R.id.balanceTextView);
        String balanceString = getString(R.string.balance) + balance;
        textViewBalance.setText(balanceString);

        //reset the players label text view
        TextView textViewPlayersLabel = (TextView) findViewById(R.id.textViewPlayersLabel);
        textViewPlayersLabel.setText(getString(R.string.players_hand));
    }




    //// These change the dealing animation duration in milliseconds.  ////
    public void dealingDuration1000(View view) {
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
        // Passing an int selects remove(int index), which takes the top card. The deck must not be
        // empty here, or get(-1) throws.
        deck.remove(deck.size()-1);

        showDeck();  //to update the deck cards

        //check if the deck is empty; "noWhere" continues with no method afterwards
        deckCheckReturnTo = "noWhere";
        deckCheck();

    }


    //// Discards the top 10 cards if there are at least 10, then checks the deck, which shuffles the discard pile back into  ////
    //// the deck if it is empty.                                                                                              ////
    public void discard10(View view) {

        // The flag is set before the size check. With fewer than 10 cards nothing is discarded,
        // yet the flag stays true until the next showDeck call consumes it.
        discard10Flag = true;

        //if there are 10 or more cards to discard
        if (deck.size() >= 10) {
            // The loop runs ten times (i from 0 to 9), each time moving the current top card.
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

        // Fewer than 13 cards pulls 15 from the discard pile, which then needs at least 15 cards
        // or get throws IndexOutOfBoundsException. With 5 cards, the deck becomes 20, enough for
        // the 12 rewrites below.
        if (deck.size() < 13) {
            for (int i = 0; i <= 14; i++) {
                deck.add(discardPile.get(discardPile.size() - 1));
                discardPile.remove(discardPile.size() - 1);
            }
        }

        // setRank and setSuit change the Card objects in place. The new values stay with these
        // cards through later discards and reshuffles. Index size-1 is the top card, which
        // showDeck shows in spot 1.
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
        if (discardPile.size() > 0) {
            deck.add(discardPile.get(discardPile.size() - 1));
            discardPile.remove(discardPile.size() - 1);
            // Only the rank is overwritten; the suit the card had in the discard pile is kept. An
            // empty discard pile makes this a no-op.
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
        // This instance is not finished here.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }



}
