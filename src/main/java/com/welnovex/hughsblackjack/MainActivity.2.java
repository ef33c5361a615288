package com.welnovex.hughsblackjack;

import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    ArrayList<Card> dealersHand = new ArrayList<>();
    ArrayList<Card> playersHand = new ArrayList<>();
    ArrayList<Card> playersSplitHand = new ArrayList<>();
    boolean playerAceFlag = false;
    boolean playerSplitAceFlag = false;
    boolean dealerAceFlag = false;
    int playerTotal = 0;
    int playerSplitTotal = 0;
    int dealerTotal = 0;
    String playerTotalString = "";
    String playerSplitTotalString = "";
    String dealerTotalString = "";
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
    boolean developerModeFlag = false;
    boolean justLoggedInFlag = false;
    boolean justLoggedInDealFlag = false;

    Card buryCard;

    FrameLayout splitInfo;

    String newCard;

    int cardImageID;
    int dealersFirstCardID;

    View splitLabel;

    TextView totalString;

    // Restores the table layout and hand totals, then resumes the step that was in progress.
    Runnable taskDelayRestoreLayout = new Runnable() {
        @Override
        public void run() {

            // Developer mode turns the dealer's first card face up and shows the deck and
            // animation-timing controls. Normal mode turns that card face down and hides those
            // controls.
            if (developerModeFlag) {
                if (dealersHand.size() > 0) {
                    // Each card's getID() is used as the view ID of its ImageView on the table.
                    dealersFirstCardID = dealersHand.get(0).getID();
                    // The drawable name is built as rank, a comma, then suit. getResourceID turns
                    // it into the resource passed to setImageResource.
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
                // The hole card is turned face down only when the dealer has at least one card and
                // none of the next-hand, p1 or dealer-turn flags is set. In those states the image
                // is left as it is.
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
                // INVISIBLE, unlike GONE, keeps these views' space in the layout, so neighbouring
                // views do not shift.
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

            // Ranks 1 to 9 count their rank, and 10 and above count 10. An ace then adds 10 if the
            // total stays at 21 or less. For example, ace + 7 = 8 is shown as 18, while ace + 9 +
            // 5 = 15 stays 15.
            playerTotal = 0;
            for (int i = 0; i < playersHand.size(); i++) {
                playerTotal += playersHand.get(i).getRank() < 10 ? playersHand.get(i).getRank() : 10;
                if (playersHand.get(i).getRank() == 1) {
                    // The ace flags are only ever set here, never cleared, so a true value held
                    // before this run still adds the 10.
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
            // Every rank is at least 1, so the split total is above zero exactly when the split
            // hand holds cards. An empty split hand keeps its total hidden.
            if (playerSplitTotal > 0) {
                splitTotalString.setVisibility(View.VISIBLE);
            }

            dealerTotal = 0;
            for (i = 0; i < dealersHand.size(); i++) {

                dealerTotal += dealersHand.get(i).getRank() < 10 ? dealersHand.get(i).getRank() : 10;
                if (dealersHand.get(i).getRank() == 1) {
                    dealerAceFlag = true;
                }
            }
            // The dealer's ace adds 10 only when that lands on 17 to 21. For example, ace + 6 = 7
            // becomes 17, but ace + 5 stays 6.
            if (dealerAceFlag && dealerTotal > 6 && dealerTotal < 12) {
                dealerTotal += 10;
            }
            dealerTotalString = getString(R.string.total) + dealerTotal;
            TextView totalString1 = (TextView) findViewById(R.id.textViewDealersTotal);
            totalString1.setText(dealerTotalString);

            // Only the first matching state is resumed, in this order: just logged in, p1, d1, p2,
            // initial hit, hit, double down, split, dealer's turn, next hand.
            if (justLoggedInFlag) {
                if (alertDialogBuryCardRestoreFlag) {
                    // Set before the call, so the flag is already true while buryCard() runs.
                    justLoggedInDealFlag = true;
                    buryCard();
                } else {
                    deal();
                }
            } else if (p1RestoreFlag) {
                // A pending card-choice dialog takes precedence over a pending bury-card dialog.
                // With neither pending, the next deal step is posted again after 2005 ms.
                if (alertDialogCardChoiceFlag) {
                    playerLastCardChoice();
                } else if (alertDialogBuryCardRestoreFlag) {
                    buryCard();
                } else {
                    // A Handler created with no arguments posts to the looper of the thread
                    // running this method, so the task runs on that same thread.
                    Handler handlerDelayD1 = new Handler();
                    handlerDelayD1.postDelayed(taskDelayD1, 2005);
                }
            } else if (d1RestoreFlag) {
                if (alertDialogBuryCardRestoreFlag) {
                    buryCard();
                } else {
                    Handler handlerDelayP2 = new Handler();
                    handlerDelayP2.postDelayed(taskDelayP2, 2005);
                }
            } else if (p2RestoreFlag) {
                if (alertDialogCardChoiceFlag) {
                    playerLastCardChoice();
                } else if (alertDialogBuryCardRestoreFlag) {
                    buryCard();
                } else {
                    Handler handlerDelayD2 = new Handler();
                    handlerDelayD2.postDelayed(taskDelayD2, 2005);
                }
            } else if (initialHitRestoreFlag) {
                View hitButton = findViewById(R.id.hitButton);
                hitButton.setEnabled(true);
                hitButton.setVisibility(View.VISIBLE);
                View stayButton = findViewById(R.id.stayButton);
                stayButton.setEnabled(true);
                stayButton.setVisibility(View.VISIBLE);
                View doubleDownButton = findViewById(R.id.doubleDownButton);
                doubleDownButton.setEnabled(true);
                doubleDownButton.setVisibility(View.VISIBLE);

                // The flag is cleared once the split button is shown, so a later restore shows it
                // only if the flag is set again.
                if (splitOptionRestoreFlag) {
                    splitOptionRestoreFlag = false;
                    View splitButton = findViewById(R.id.splitButton);
                    splitButton.setVisibility(View.VISIBLE);
                }

                // These assign the splitLabel and splitInfo fields. The split branch below
                // declares locals with the same names and leaves the fields untouched.
                splitLabel = findViewById(R.id.textViewPlayersSplitLabel);
                splitLabel.setVisibility(View.GONE);
                splitInfo = (FrameLayout) findViewById(R.id.frameLayoutPlayersSplitInfo);
                splitInfo.setVisibility(View.GONE);

                if (alertDialogCardChoiceFlag) {
                    playerLastCardChoice();
                } else if (alertDialogBuryCardRestoreFlag) {
                    buryCard();
                }
            } else if (hitRestoreFlag) {
                View doubleDownButton = findViewById(R.id.doubleDownButton);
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
                }
            } else if (doubleDownRestoreFlag &&
                    !nextHandRestoreFlag &&
                    !dealerRestoreFlag) {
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
                }
            } else if (splitHandRestoreFlag &&
                    !nextHandRestoreFlag &&
                    !dealerRestoreFlag) {
                View doubleDownButton = findViewById(R.id.doubleDownButton);
                doubleDownButton.setEnabled(false);
                doubleDownButton.setVisibility(View.INVISIBLE);
                View splitLabel = findViewById(R.id.textViewPlayersSplitLabel);
                splitLabel.setVisibility(View.VISIBLE);
                FrameLayout splitInfo = (FrameLayout) findViewById(R.id.frameLayoutPlayersSplitInfo);
                splitInfo.setVisibility(View.VISIBLE);
                splitTotalString.setVisibility(View.VISIBLE);

                // splitHitRestoreFlag chooses which hand gets controls. When false, the main
                // hand's hit and stay buttons are enabled. When true, the main buttons are hidden
                // and the split-hand buttons are enabled.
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
                    }

                } else {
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
                    }
                }
            } else if (dealerRestoreFlag) {
                View hitButton = findViewById(R.id.hitButton);
                hitButton.setVisibility(View.INVISIBLE);
                View stayButton = findViewById(R.id.stayButton);
                stayButton.setVisibility(View.INVISIBLE);
                View doubleDownButton = findViewById(R.id.doubleDownButton);
                doubleDownButton.setVisibility(View.INVISIBLE);
                // Only this branch and the next-hand branch make the dealer total visible.
                // Elsewhere its text is updated but its visibility is left unchanged.
                totalString1.setVisibility(View.VISIBLE);
                // The bury-card dialog is resumed here only when neither the split nor the
                // double-down flag is set.
                if (splitHandRestoreFlag) {
                    splitTotalString.setVisibility(View.VISIBLE);
                } else if (doubleDownRestoreFlag) {
                    if (doubleDownEvaluateRestoreFlag) {
                        // A bust after doubling ends the hand at once, and the return also skips
                        // posting the dealer's next card below. animateDoubleDownCardMove runs
                        // whether or not the evaluation flag is set.
                        if (playerTotal > 21) {
                            playerBusted();
                            return;
                        }
                        dealersTurn();
                    }
                    animateDoubleDownCardMove();
                } else if (alertDialogBuryCardRestoreFlag) {
                    buryCard();
                }

                // With n dealer cards, the task for card n + 1 is posted after 2500 ms; for
                // example, 3 cards posts taskDealD4. Sizes outside 3 to 9 post nothing, so ten
                // cards is the most this can resume to.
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
                View hitButton = findViewById(R.id.hitButton);
                hitButton.setEnabled(false);
                hitButton.setVisibility(View.INVISIBLE);
                View stayButton = findViewById(R.id.stayButton);
                stayButton.setEnabled(false);
                stayButton.setVisibility(View.INVISIBLE);
                View doubleDownButton = findViewById(R.id.doubleDownButton);
                doubleDownButton.setEnabled(false);
                doubleDownButton.setVisibility(View.INVISIBLE);

                // This recount does not scan for aces. It relies on the ace flags already set by
                // the loops at the top of this run. The condition <= 11 is the same limit as < 12
                // above.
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
                totalString1.setText(playerTotalString);
                totalString1.setVisibility(View.VISIBLE);

                if (splitHandRestoreFlag) {
                    // Clearing the flag here means a later restore treats the hand as unsplit
                    // unless the flag is set again.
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

                // The dealer ace flag also comes from the loop at the top of this run. The same
                // 17-to-21 rule applies: ace + 6 shows 17, ace + 5 shows 6.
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
                        playerTotalString = "Total: " + playerTotal;
                        // This assigns the local TextView declared earlier in run(), not the
                        // totalString field.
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
                // This is reached after the double-down step only when the player has not busted,
                // because the bust path returns first.
                nextHandButtonSetUp();
            }
        }
    };
}
