package com.welnovex.hughsblackjack;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Single game screen. It holds both hands, the running balance, and the restore flags that each
 * result method updates alongside the buttons it hides.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Index 0 of dealersHand is the face-down card that every result method reveals. The list must
     * hold at least one card, or get(0) throws IndexOutOfBoundsException.
     */
    ArrayList<Card> dealersHand = new ArrayList<>();
    ArrayList<Card> playersHand = new ArrayList<>();

    /**
     * Set to true when a hand holds a rank-1 card. Totals count each ace as 1, and these flags
     * decide whether one ace is raised by 10.
     */
    boolean playerAceFlag = false;
    boolean dealerAceFlag = false;
    int playerTotal = 0;
    int dealerTotal = 0;
    /**
     * Every payout below is a multiple of bet. With these defaults, a player blackjack moves the
     * balance from 100 to 120 and a doubled bust moves it from 100 to 80.
     */
    int bet = 10;
    /**
     * None of these result methods enforces a lower bound, so the balance can go below zero.
     */
    int balance = 100;
    String playerTotalString = "";
    String dealerTotalString = "";
    String balanceString = "";
    boolean doubleDownFlag = false;
    boolean splitOptionRestoreFlag = false;
    boolean initialHitRestoreFlag = false;
    boolean hitRestoreFlag = false;
    boolean splitHandRestoreFlag = false;
    boolean splitHitRestoreFlag = false;
    boolean nextHandRestoreFlag = false;
    /**
     * Shared scratch fields that each reveal of the hidden card overwrites.
     */
    String newCard;
    int cardImageID;
    int cardID;

    /**
     * Ends a tied round and leaves the balance unchanged. Unlike the other result methods, it also
     * hides the split button and clears every restore flag except nextHandRestoreFlag.
     */
    public void pushPush() {
        // reveal the dealer's hidden first card
        cardID = dealersHand.get(0).getID();
        // The key must match getResourceID exactly: rank, a comma, then suit, with no spaces. For
        // example, rank 12 and suit 3 give "12,3".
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
        // Runs after every result view and the balance have been updated.
        nextHandButtonSetUp();
    }

    /**
     * The dealer holds blackjack: the player loses one bet whatever doubleDownFlag says. Both full
     * totals are shown after the hidden card is turned face up.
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
            // Ranks 10 to 13 all count 10 and an ace counts 1 here; the ace flag decides the extra
            // 10 afterwards.
            playerTotal = playerTotal + (playersHand.get(i).getRank() < 10 ? playersHand.get(i).getRank() : 10);
            if (playersHand.get(i).getRank() == 1) {
                playerAceFlag = true;
            }
        }
        // One ace is raised from 1 to 11 only while that cannot pass 21: ace and 7 sum to 8 and
        // show 18; ace, 9 and 5 sum to 15 and stay 15. Only one ace is raised, so a second ace
        // always counts 1.
        if (playerAceFlag && playerTotal < 12) {
            playerTotal = playerTotal + 10;
        }
        playerTotalString = getString(R.string.total) + playerTotal;
        TextView totalString = (TextView) findViewById(R.id.textViewPlayersTotal);
        totalString.setText(playerTotalString);
        totalString.setVisibility(View.VISIBLE);

        // The dealer's sum is computed over the whole hand, including the card just revealed at
        // index 0.
        dealerTotal = 0;
        for (int i = 0; i < dealersHand.size(); i++) {
            dealerTotal = dealerTotal + (dealersHand.get(i).getRank() < 10 ? dealersHand.get(i).getRank() : 10);
            if (dealersHand.get(i).getRank() == 1) {
                dealerAceFlag = true;
            }
        }
        // The dealer's ace is raised only for sums 7 to 11, so ace and 6 shows 17 while ace and 5
        // shows 6.
        if (dealerAceFlag && dealerTotal > 6 && dealerTotal < 12) {
            dealerTotal = dealerTotal + 10;
        }
        dealerTotalString = getString(R.string.total) + dealerTotal;
        TextView totalString1 = (TextView) findViewById(R.id.textViewDealersTotal);
        totalString1.setText(dealerTotalString);
        totalString1.setVisibility(View.VISIBLE);

        nextHandButtonSetUp();
    }

    /**
     * Pays twice the bet, the same as fiveCardCharlie; at the default bet the balance rises by 20.
     * Both totals are shown as in dealerBlackjack.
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
        TextView totalString1 = (TextView) findViewById(R.id.textViewDealersTotal);
        totalString1.setText(dealerTotalString);
        totalString1.setVisibility(View.VISIBLE);

        nextHandButtonSetUp();
    }

    /**
     * Hides only hit and stay, leaving the double-down and split buttons as they were. No totals
     * are shown.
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
        // A doubled hand loses 2 × bet, so 20 instead of 10 at the default bet.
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
     * Pays 2 × bet whether or not doubleDownFlag is set. Among the restore flags it clears only
     * hitRestoreFlag, and it shows no totals.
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
     * Maps a zero-based slot, 0 to 17, to a view id. Out-of-range input still returns the deck17
     * id, so the caller always gets a real R.id constant and the Toast is the only sign of the
     * error.
     */
    private int getCardID(int cardNum) {
        int newCardSpotResourceID;

        switch (cardNum) {
            case 0:
                newCardSpotResourceID = R.id.deck0;
                break;
            case 1:
                newCardSpotResourceID = R.id.deck1;
                break;
            case 2:
                newCardSpotResourceID = R.id.deck2;
                break;
            case 3:
                newCardSpotResourceID = R.id.deck3;
                break;
            case 4:
                newCardSpotResourceID = R.id.deck4;
                break;
            case 5:
                newCardSpotResourceID = R.id.deck5;
                break;
            case 6:
                newCardSpotResourceID = R.id.deck6;
                break;
            case 7:
                newCardSpotResourceID = R.id.deck7;
                break;
            case 8:
                newCardSpotResourceID = R.id.deck8;
                break;
            case 9:
                newCardSpotResourceID = R.id.deck9;
                break;
            case 10:
                newCardSpotResourceID = R.id.deck10;
                break;
            case 11:
                newCardSpotResourceID = R.id.deck11;
                break;
            case 12:
                newCardSpotResourceID = R.id.deck12;
                break;
            case 13:
                newCardSpotResourceID = R.id.deck13;
                break;
            case 14:
                newCardSpotResourceID = R.id.deck14;
                break;
            case 15:
                newCardSpotResourceID = R.id.deck15;
                break;
            case 16:
                newCardSpotResourceID = R.id.deck16;
                break;
            case 17:
                newCardSpotResourceID = R.id.deck17;
                break;
            default:
                newCardSpotResourceID = R.id.deck17;
                Toast.makeText(this, "cardID Out of Range in getCardID(int cardNum)!!!", Toast.LENGTH_SHORT).show();

        }
        return newCardSpotResourceID;
    }

    /**
     * One-based, 1 to 52, unlike getCardID. Spot 0 or 53 falls back to deckCard1 with a Toast.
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
     * Keys are "rank,suit" with rank 1 to 13 and suit 1 to 4. Suits 1 to 4 pair with drawables
     * ending s, d, c and h. Any other string, such as one with spaces or leading zeros, returns
     * the js drawable and shows a Toast instead of failing. A null key would throw
     * NullPointerException from the switch.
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
}
