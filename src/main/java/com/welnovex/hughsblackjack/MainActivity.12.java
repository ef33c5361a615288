package com.welnovex.hughsblackjack;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Blackjack table screen. Each Card carries the ID of its view. Returning cards to the deck is
 * done by posting staggered Runnables, so each slide starts when the previous one is due to end.
 */
public class MainActivity extends AppCompatActivity
{
    /**
     * Kept as a field because the player-card and deal delays in nextHand use it after the dealer
     * loop has already emptied the hand.
     */
    int dealersTopCardIndex;
    TextView totalString;
    ImageView card;

    int dealerCardX1;
    int cardSpacing;

    /**
     * View IDs are captured in nextHand and read later by the animateToDeck methods when the
     * posted tasks fire. There is one field per slot so a later card cannot overwrite an ID before
     * its slide runs.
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
     * Discarded cards are stored as new Card objects built from rank and suit only.
     */
    ArrayList<Card> discardPile = new ArrayList<Card>();
    ArrayList<Card> dealersHand = new ArrayList<Card>();
    ArrayList<Card> playersHand = new ArrayList<Card>();
    ArrayList<Card> playersSplitHand = new ArrayList<Card>();

    boolean playerAceFlag = false;
    boolean playerSplitAceFlag = false;
    boolean dealerAceFlag = false;

    /**
     * Starting balance. nextHandButtonSetUp compares it with the stored balance to score each
     * hand.
     */
    int balance = 100;
    int nextCardNum = 0;
    boolean doubleDownFlag = false;
    boolean splitFlag = false;
    boolean firstHandDoneFlag = false;

    /**
     * nextHand clears every one of these restore flags before each deal.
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

    /**
     * Used both as the length of each return slide and as the step between slide start times, so
     * one slide ends as the next begins.
     */
    int resettingAnimationDuration = 50;

    boolean developerModeFlag = false;
    String snackBarText = "";

    PlayersTableHandler playersTable = new PlayersTableHandler(this);
    String username;
    int mPlayerNumber;

    boolean restoringStateFlag = false;

    /**
     * Wrapped as a Runnable so it can be posted with a delay after the return animations.
     */
    Runnable taskDeal = new Runnable()
    {
        @Override
        public void run()
        {
            MainActivity.this.deal();
        }
    };

    /**
     * One task per card slot. Each calls the matching animate method, which reads that slot's ID
     * field.
     */
    Runnable taskToDeckD1 = new Runnable()
    {
        @Override
        public void run()
        {
            MainActivity.this.animateToDeckD1();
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


    /**
     * Shows the between-hand controls. For a logged-in player it also records the finished hand in
     * playersTable and builds the stats text kept in snackBarText.
     */
    private void nextHandButtonSetUp()
    {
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

        if (mPlayerNumber > 0) //user is logged in
        {
            TextView logOutButton = (TextView) findViewById(R.id.logOutButton);
            logOutButton.setVisibility(View.VISIBLE);

            if(developerModeFlag )
                {
                // While developer mode is on, the player's stats are marked, and the marker is
                // later shown as R.string.cheater.
                playersTable.setDeveloperModeMarker(mPlayerNumber);
            }

            // Skipped while restoring state so a restored hand is not counted twice.
            if(!restoringStateFlag)
            {
                playersTable.setNumHands(mPlayerNumber, playersTable.getNumHands(mPlayerNumber) + 1);

                // Must be read before setBalance below, because afterwards the difference would
                // always be zero. A push (zero change) counts toward the number of hands but as
                // neither a win nor a loss.
                int balanceChange = balance - playersTable.getBalance(mPlayerNumber);

                if (balanceChange > 0)
                {
                    playersTable.setHandWinTotal(mPlayerNumber, playersTable.getHandWinTotal(mPlayerNumber) + 1);
                    playersTable.setBetWinTotal(mPlayerNumber, playersTable.getBetWinTotal(mPlayerNumber) + balanceChange);
                }
                else if (balanceChange < 0)
                {
                    playersTable.setHandLooseTotal(mPlayerNumber, playersTable.getHandLooseTotal(mPlayerNumber) + 1);
                    // balanceChange is negative here, so the stored loss total grows below zero.
                    // The bet percentage subtracts it to get the size of the losses.
                    playersTable.setBetLooseTotal(mPlayerNumber, playersTable.getBetLooseTotal(mPlayerNumber) + balanceChange);
                }
                // Stored last; it becomes the baseline for the next hand's balanceChange.
                playersTable.setBalance(mPlayerNumber, balance);
            }

            String username = playersTable.getUsername(mPlayerNumber);



            String dirtyStatusString = "";
            StringBuilder result = new StringBuilder();

            if ((playersTable.getHandWinTotal(mPlayerNumber) + playersTable.getHandLooseTotal(mPlayerNumber)) > 0) // stats available
            {
                String statsStatus = playersTable.getDeveloperModeMarker(mPlayerNumber);
                // Only "0" and "1" are handled; any other marker leaves the suffix empty.
                if(statsStatus.equals("0")) //clean stats
                {
                    dirtyStatusString = "";
                }
                else if(statsStatus.equals("1"))//dirty stats
                {
                    dirtyStatusString = getString(R.string.cheater);
                }

                int numberOfHands = playersTable.getNumHands(mPlayerNumber);
                // Integer percentage, truncated: 2 wins and 1 loss give 66.
                int handWinPercentage = 100 * playersTable.getHandWinTotal(mPlayerNumber)/(playersTable.getHandWinTotal(mPlayerNumber) + playersTable.getHandLooseTotal(mPlayerNumber));
                // Example: 30 won and -10 stored as lost give 100*30/(30+10) = 75.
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
     * Clears the table. It discards every card, slides each one back, resets the per-hand state,
     * then posts deal for when the slides are due to finish.
     */
    public void nextHand(View view)
    {
        // Cleared first so the setup after this hand updates the stored stats.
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

        // The loops run from the top card down so that remove(cardNum) never shifts a card that
        // has not been handled yet.
        dealersTopCardIndex = dealersHand.size() - 1;
        for (int cardNum = dealersTopCardIndex; cardNum >= 0; cardNum--)
        {
            discardPile.add(new Card(dealersHand.get(cardNum).getRank(), dealersHand.get(cardNum).getSuit()));

            // Only the first ten dealer cards have slots. Any further card is still discarded and
            // removed, but without a slide.
            if (cardNum == 0)
            {
                cardD1ID = dealersHand.get(cardNum).getID();
                card = (ImageView) findViewById(cardD1ID);
                // The image is switched to R.drawable.b before the card slides back.
                card.setImageResource(R.drawable.b);
                Handler handlerToDeckD1 = new Handler();
                // The first card goes almost at once. Card n (1-based) starts at
                // (n-1)*resettingAnimationDuration, so with 50 ms the third card starts at 100 ms.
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

            // Only five player slots exist; further cards are discarded without a slide.
            if (cardNum == 0)
            {
                cardP1ID = playersHand.get(cardNum).getID();
                card = (ImageView) findViewById(cardP1ID);
                card.setImageResource(R.drawable.b);
                Handler handlerToDeckP1 = new Handler();
                // Player slides follow the dealer's. With a dealer top index of 2, the first
                // player card starts at 2*50+50 = 150 ms and the second at 200 ms.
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
                handlerToDeckS1.postDelayed(taskToDeckS1,
                                (dealersTopCardIndex * cardNum) + (playersTopCardIndex * cardNum) +
                                (cardNum * cardNum));
            }
            else if (cardNum == 1)
            {
                cardS2ID = playersSplitHand.get(cardNum).getID();
                card = (ImageView) findViewById(cardS2ID);
                card.setImageResource(R.drawable.b);
                Handler handlerToDeckS2 = new Handler();
                handlerToDeckS2.postDelayed(taskToDeckS2,
                                (dealersTopCardIndex * cardNum) + (playersTopCardIndex * cardNum) +
                                (cardNum * 2));
            }
            else if (cardNum == 2)
            {
                cardS3ID = playersSplitHand.get(cardNum).getID();
                card = (ImageView) findViewById(cardS3ID);
                card.setImageResource(R.drawable.b);
                Handler handlerToDeckS3 = new Handler();
                handlerToDeckS3.postDelayed(taskToDeckS3,
                                (dealersTopCardIndex * cardNum) + (playersTopCardIndex * cardNum) +
                                (cardNum * 3));
            }
            else if (cardNum == 3)
            {
                cardS4ID = playersSplitHand.get(cardNum).getID();
                card = (ImageView) findViewById(cardS4ID);
                card.setImageResource(R.drawable.b);
                Handler handlerToDeckS4 = new Handler();
                handlerToDeckS4.postDelayed(taskToDeckS4,
                                (dealersTopCardIndex * cardNum) + (playersTopCardIndex * cardNum) +
                                (cardNum * 4));
            }
            else if (cardNum == 4)
            {
                cardS5ID = playersSplitHand.get(cardNum).getID();
                card = (ImageView) findViewById(cardS5ID);
                card.setImageResource(R.drawable.b);
                Handler handlerToDeckS5 = new Handler();
                handlerToDeckS5.postDelayed(taskToDeckS5,
                                (dealersTopCardIndex * cardNum) + (playersTopCardIndex * cardNum) +
                                (cardNum * 5));
            }
            playersSplitHand.remove(cardNum);

        }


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


        // Per-hand state is reset after the old cards are discarded and before deal is posted, so
        // deal starts with no split, double down or ace flags set.
        firstHandDoneFlag = false;
        splitFlag = false;
        playerSplitAceFlag = false;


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

        nextCardNum = 0;
        doubleDownFlag = false;
        playerAceFlag = false;
        dealerAceFlag = false;

        // Example: dealer top index 2, player top index 1 and an empty split hand (index -1) give
        // 100 + 50 - 50 + 150 = 250 ms. An empty split hand therefore takes one step off the
        // delay.
        Handler handlerDeal = new Handler();
        handlerDeal.postDelayed(taskDeal, (dealersTopCardIndex * resettingAnimationDuration) +
                (resettingAnimationDuration * playersTopCardIndex) +
                (resettingAnimationDuration * playersSplitTopCardIndex)+
                (resettingAnimationDuration * 3));
    }



    /**
     * Slides the card from its table position back to translationX 0. Dealer slot n starts at
     * dealerCardX1 + (n-1)*cardSpacing.
     */
    public void animateToDeckD1()
    {
        ImageView GoCard = (ImageView) findViewById(cardD1ID);
        ObjectAnimator objectAnimate = ObjectAnimator.ofFloat(GoCard, "translationX", dealerCardX1, 0);

        objectAnimate.setDuration(resettingAnimationDuration);
        objectAnimate.start();
    }

    /**
     * Second dealer slot, one cardSpacing right of the first.
     */
    public void animateToDeckD2()
    {
        ImageView GoCard = (ImageView) findViewById(cardD2ID);
        ObjectAnimator objectAnimate = ObjectAnimator.ofFloat(GoCard, "translationX", dealerCardX1 + cardSpacing, 0);

        objectAnimate.setDuration(resettingAnimationDuration);
        objectAnimate.start();
    }

    /**
     * Third dealer slot: if dealerCardX1 is 400 and cardSpacing is 60, the slide starts at 520.
     */
    public void animateToDeckD3()
    {
        ImageView GoCard = (ImageView) findViewById(cardD3ID);
        ObjectAnimator objectAnimate = ObjectAnimator.ofFloat(GoCard, "translationX", dealerCardX1 + (2 * cardSpacing), 0);
        objectAnimate.setDuration(resettingAnimationDuration);
        objectAnimate.start();
    }

}
