package com.welnovex.hughsblackjack;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends AppCompatActivity{
  // Card deck
  ArrayList<Card> deck = new ArrayList<>();
  // After a card is used it is moved to this discard pile
  ArrayList<Card> discardPile = new ArrayList<>();
  // Dealer's hand
  ArrayList<Card> dealersHand = new ArrayList<>();
  // Player's hand
  ArrayList<Card> playersHand = new ArrayList<>();
  // If player splits his hand, this is his second hand
  ArrayList<Card> playersSplitHand = new ArrayList<>();
  // Top card from the deck when new card is needed
  Card topCard;
  // Name of the image of the last card drawn ("rank,suit")
  String newCard;
  // Image resource of the last card drawn
  int cardImageID;
  // View id of the card being animated
  int cardID;
  // Index of the next card position to use
  int nextCardNum = 0;
  // View ids of the dealer's card positions
  int cardD4ID;
  int cardD5ID;
  int cardD6ID;
  int cardD7ID;
  int cardD8ID;
  int cardD9ID;
  int cardD10ID;
  // View ids of the player's card positions
  int cardP1ID;
  int cardP2ID;
  int cardP3ID;
  int cardP4ID;
  int cardP5ID;
  // View ids of the split hand's card positions
  int cardS1ID;
  int cardS2ID;
  int cardS3ID;
  int cardS4ID;
  int cardS5ID;
  // Dialog box that pops up so player can choose to accept or deny card
  Dialog dialogLastCard;
  /**
   * These are X offsets of each row's first card from the deck, and each later slot adds one
   * cardSpacing.
   */
  int dealerCardX1;
  int playerCardX1;
  /**
   * Both offsets are 0 until set, so resetting a card before they are set moves it only in X.
   */
  float playerOffsetY = 0;
  float splitOffsetY = 0;
  int cardSpacing;
  // This determines the speed at which visual cards are reset to the deck
  int resettingAnimationDuration = 50;
  // Whether the last-card dialog is currently showing
  boolean alertDialogCardChoiceFlag = false;
  // Variables to know where we left off so we can return to this location after the user chooses
  // which card was just drawn from a card image
  String lastCardChoiceReturnTo;
  String deckCheckReturnTo;
  boolean restoringStateFlag = false;
  boolean justLoggedInDealFlag = false;

  /**
   * Slides dealer slot 4 from its dealt position back to translation 0, where the deck sits. Slot
   * n starts at dealerCardX1 + cardSpacing * (n - 1). With dealerCardX1 100 and cardSpacing 40,
   * this card starts at 220. Only X moves because dealer cards have no vertical offset.
   */
  public void animateToDeckD4(){
    final ImageView imageView = (ImageView) findViewById(cardD4ID);
    ObjectAnimator moveXD4 = ObjectAnimator.ofFloat(imageView, "translationX",
         dealerCardX1 + (cardSpacing * 3),
         0);
    moveXD4.setDuration(resettingAnimationDuration);
    moveXD4.start();
  }

  public void animateToDeckD5() {
    final ImageView imageView = (ImageView) findViewById(cardD5ID);
    ObjectAnimator moveXD5 = ObjectAnimator.ofFloat(imageView, "translationX",
         dealerCardX1 + (cardSpacing * 4),
         0);
    moveXD5.setDuration(resettingAnimationDuration);
    moveXD5.start();
  }

  public void animateToDeckD6() {
    final ImageView imageView = (ImageView) findViewById(cardD6ID);
    ObjectAnimator moveXD6 = ObjectAnimator.ofFloat(imageView, "translationX",
         dealerCardX1 + (cardSpacing * 5),
         0);
    moveXD6.setDuration(resettingAnimationDuration);
    moveXD6.start();
  }

  public void animateToDeckD7() {
    final ImageView imageView = (ImageView) findViewById(cardD7ID);
    ObjectAnimator moveXD7 = ObjectAnimator.ofFloat(imageView, "translationX",
         dealerCardX1 + (cardSpacing * 6),
         0);
    moveXD7.setDuration(resettingAnimationDuration);
    moveXD7.start();
  }

  public void animateToDeckD8() {
    final ImageView imageView = (ImageView) findViewById(cardD8ID);
    ObjectAnimator moveXD8 = ObjectAnimator.ofFloat(imageView, "translationX",
         dealerCardX1 + (cardSpacing * 7),
         0);
    moveXD8.setDuration(resettingAnimationDuration);
    moveXD8.start();
  }

  public void animateToDeckD9() {
    final ImageView imageView = (ImageView) findViewById(cardD9ID);
    ObjectAnimator moveXD9 = ObjectAnimator.ofFloat(imageView, "translationX",
         dealerCardX1 + (cardSpacing * 8),
         0);
    moveXD9.setDuration(resettingAnimationDuration);
    moveXD9.start();
  }

  public void animateToDeckD10() {
    final ImageView imageView = (ImageView) findViewById(cardD10ID);
    ObjectAnimator moveXD10 = ObjectAnimator.ofFloat(imageView, "translationX",
         dealerCardX1 + (cardSpacing * 9),
         0);
    moveXD10.setDuration(resettingAnimationDuration);
    moveXD10.start();
  }

  /**
   * Player slots move in X and Y together, so the card travels diagonally back to the deck. Slot n
   * starts at playerCardX1 + cardSpacing * (n - 1) and at playerOffsetY.
   */
  public void animateToDeckP1() {
    final ImageView imageView = (ImageView) findViewById(cardP1ID);
    ObjectAnimator moveYP1 = ObjectAnimator.ofFloat(imageView, "translationY",
         playerOffsetY,
         0);
    ObjectAnimator moveXP1 = ObjectAnimator.ofFloat(imageView, "translationX",
         playerCardX1,
         0);
    moveYP1.setDuration(resettingAnimationDuration);
    moveXP1.setDuration(resettingAnimationDuration);
    AnimatorSet animSetXY = new AnimatorSet();
    animSetXY.playTogether(moveYP1, moveXP1);
    animSetXY.start();
  }

  public void animateToDeckP2() {
    final ImageView imageView = (ImageView) findViewById(cardP2ID);
    ObjectAnimator moveYP2 = ObjectAnimator.ofFloat(imageView, "translationY",
         playerOffsetY,
         0);
    ObjectAnimator moveXP2 = ObjectAnimator.ofFloat(imageView, "translationX",
         playerCardX1 + cardSpacing,
         0);
    moveYP2.setDuration(resettingAnimationDuration);
    moveXP2.setDuration(resettingAnimationDuration);
    AnimatorSet animSetXY = new AnimatorSet();
    animSetXY.playTogether(moveYP2, moveXP2);
    animSetXY.start();
  }

  public void animateToDeckP3() {
    final ImageView imageView = (ImageView) findViewById(cardP3ID);
    ObjectAnimator moveYP3= ObjectAnimator.ofFloat(imageView, "translationY",
         playerOffsetY,
         0);
    ObjectAnimator moveXP3 = ObjectAnimator.ofFloat(imageView, "translationX",
         playerCardX1 + (cardSpacing * 2),
         0);
    moveYP3.setDuration(resettingAnimationDuration);
    moveXP3.setDuration(resettingAnimationDuration);
    AnimatorSet animSetXY = new AnimatorSet();
    animSetXY.playTogether(moveYP3, moveXP3);
    animSetXY.start();
  }

  public void animateToDeckP4() {
    final ImageView imageView = (ImageView) findViewById(cardP4ID);
    ObjectAnimator moveYP4= ObjectAnimator.ofFloat(imageView, "translationY",
         playerOffsetY,
         0);
    ObjectAnimator moveXP4 = ObjectAnimator.ofFloat(imageView, "translationX",
         playerCardX1 + (cardSpacing * 3),
         0);
    moveYP4.setDuration(resettingAnimationDuration);
    moveXP4.setDuration(resettingAnimationDuration);
    AnimatorSet animSetXY = new AnimatorSet();
    animSetXY.playTogether(moveYP4, moveXP4);
    animSetXY.start();
  }

  public void animateToDeckP5() {
    final ImageView imageView = (ImageView) findViewById(cardP5ID);
    ObjectAnimator moveYP5= ObjectAnimator.ofFloat(imageView, "translationY",
         playerOffsetY,
         0);
    ObjectAnimator moveXP5 = ObjectAnimator.ofFloat(imageView, "translationX",
         playerCardX1 + (cardSpacing * 4),
         0);
    moveYP5.setDuration(resettingAnimationDuration);
    moveXP5.setDuration(resettingAnimationDuration);
    AnimatorSet animSetXY = new AnimatorSet();
    animSetXY.playTogether(moveYP5, moveXP5);
    animSetXY.start();
  }

  /**
   * Split slots use the same X positions as the player slots but start at splitOffsetY.
   */
  public void animateToDeckS1() {
    final ImageView imageView = (ImageView) findViewById(cardS1ID);
    ObjectAnimator moveYS1 = ObjectAnimator.ofFloat(imageView, "translationY",
         splitOffsetY,
         0);
    ObjectAnimator moveXS1 = ObjectAnimator.ofFloat(imageView, "translationX",
         playerCardX1,
         0);
    moveYS1.setDuration(resettingAnimationDuration);
    moveXS1.setDuration(resettingAnimationDuration);
    AnimatorSet animSetXY = new AnimatorSet();
    animSetXY.playTogether(moveYS1, moveXS1);
    animSetXY.start();
  }

  public void animateToDeckS2() {
    final ImageView imageView = (ImageView) findViewById(cardS2ID);
    ObjectAnimator moveYS2 = ObjectAnimator.ofFloat(imageView, "translationY",
         splitOffsetY,
         0);
    ObjectAnimator moveXS2 = ObjectAnimator.ofFloat(imageView, "translationX",
         playerCardX1 + cardSpacing,
         0);
    moveYS2.setDuration(resettingAnimationDuration);
    moveXS2.setDuration(resettingAnimationDuration);
    AnimatorSet animSetXY = new AnimatorSet();
    animSetXY.playTogether(moveYS2, moveXS2);
    animSetXY.start();
  }

  public void animateToDeckS3() {
    final ImageView imageView = (ImageView) findViewById(cardS3ID);
    ObjectAnimator moveYS3 = ObjectAnimator.ofFloat(imageView, "translationY",
         splitOffsetY,
         0);
    ObjectAnimator moveXS3 = ObjectAnimator.ofFloat(imageView, "translationX",
         playerCardX1 + (cardSpacing * 2),
         0);
    moveYS3.setDuration(resettingAnimationDuration);
    moveXS3.setDuration(resettingAnimationDuration);
    AnimatorSet animSetXY = new AnimatorSet();
    animSetXY.playTogether(moveYS3, moveXS3);
    animSetXY.start();
  }

  public void animateToDeckS4() {
    final ImageView imageView = (ImageView) findViewById(cardS4ID);
    ObjectAnimator moveYS4 = ObjectAnimator.ofFloat(imageView, "translationY",
         splitOffsetY,
         0);
    ObjectAnimator moveXS4 = ObjectAnimator.ofFloat(imageView, "translationX",
         playerCardX1 + (cardSpacing * 3),
         0);
    moveYS4.setDuration(resettingAnimationDuration);
    moveXS4.setDuration(resettingAnimationDuration);
    AnimatorSet animSetXY = new AnimatorSet();
    animSetXY.playTogether(moveYS4, moveXS4);
    animSetXY.start();
  }

  public void animateToDeckS5() {
    final ImageView imageView = (ImageView) findViewById(cardS5ID);
    ObjectAnimator moveYS5 = ObjectAnimator.ofFloat(imageView, "translationY",
         splitOffsetY,
         0);
    ObjectAnimator moveXS5 = ObjectAnimator.ofFloat(imageView, "translationX",
         playerCardX1 + (cardSpacing * 4),
         0);
    moveYS5.setDuration(resettingAnimationDuration);
    moveXS5.setDuration(resettingAnimationDuration);
    AnimatorSet animSetXY = new AnimatorSet();
    animSetXY.playTogether(moveYS5, moveXS5);
    animSetXY.start();
  }

  public void playerLastCardChoice() {
    // When only one card is left in the deck, let the player accept or deny it;
    // otherwise continue where the card was drawn.
    if (deck.size() != 1) {
      // These are the same seven resume points as in acceptCard, and an unknown or null value
      // behaves the same way.
      switch(lastCardChoiceReturnTo) {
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
    else {
      // Last card in deck
      alertDialogCardChoiceFlag = true;
      String LastCardChoiceText = "";
      if (lastCardChoiceReturnTo.equals("firstCard")) {
        LastCardChoiceText = LastCardChoiceText + getString(R.string.this_is_your_first_card);
      }
      else if (lastCardChoiceReturnTo.equals("secondCard")) {
        // Each branch needs the cards it reads. secondCard needs one player card, and hitCard and
        // doubleDownCard need two player cards and two dealer cards. The split branches read
        // playersSplitHand in place of playersHand.
        String pSecondDescription = getCardDescription(playersHand.get(0).getRank(),
             playersHand.get(0).getSuit());
        LastCardChoiceText = LastCardChoiceText + getString(R.string.your_first_card) +
             pSecondDescription;
      }
      else if (lastCardChoiceReturnTo.equals("hitCard")) {
        String pSecondDescription = getCardDescription(playersHand.get(0).getRank(),
             playersHand.get(0).getSuit());
        String dSecondDescription = getCardDescription(playersHand.get(1).getRank(),
             playersHand.get(1).getSuit());
        // Only the dealer card at index 1 is listed in the text.
        String dFirstDescription = getCardDescription(dealersHand.get(1).getRank(),
             dealersHand.get(1).getSuit());
        LastCardChoiceText = LastCardChoiceText + getString(R.string.alert_dialog_dealer) +
             dFirstDescription + System.getProperty("line.separator");
        LastCardChoiceText = LastCardChoiceText + getString(R.string.alert_dialog_you) +
             pSecondDescription;
        // The leading spaces indent later cards under the first card after the label. The widths
        // differ between branches.
        LastCardChoiceText = LastCardChoiceText +
             System.getProperty("line.separator") + "      " + dSecondDescription;
        // At most four player cards are listed, so a fifth card is not shown in the text.
        if (playersHand.size() > 2) {
          String dThirdDescription = getCardDescription(playersHand.get(2).getRank(),
               playersHand.get(2).getSuit());
          LastCardChoiceText = LastCardChoiceText +
               System.getProperty("line.separator") + "      " + dThirdDescription;
        }
        if (playersHand.size() > 3) {
          String dFourthDescription = getCardDescription(playersHand.get(3).getRank(),
               playersHand.get(3).getSuit());
          LastCardChoiceText = LastCardChoiceText +
               System.getProperty("line.separator") + "      " + dFourthDescription;
        }
      }
      else if (lastCardChoiceReturnTo.equals("doubleDownCard")) {
        String pSecondDescription = getCardDescription(playersHand.get(0).getRank(),
             playersHand.get(0).getSuit());
        String dSecondDescription = getCardDescription(playersHand.get(1).getRank(),
             playersHand.get(1).getSuit());
        String dFirstDescription = getCardDescription(dealersHand.get(1).getRank(),
             dealersHand.get(1).getSuit());
        LastCardChoiceText = LastCardChoiceText + getString(R.string.alert_dialog_dealer) +
             dFirstDescription + System.getProperty("line.separator");
        LastCardChoiceText = LastCardChoiceText + getString(R.string.alert_dialog_you) +
             pSecondDescription;
        LastCardChoiceText = LastCardChoiceText +
             System.getProperty("line.separator") + "           " + dSecondDescription;
      }
      else if (lastCardChoiceReturnTo.equals("replaceCard")) {
        String pSecondDescription = getCardDescription(playersHand.get(0).getRank(),
             playersHand.get(0).getSuit());
        String dFirstDescription = getCardDescription(dealersHand.get(1).getRank(),
             dealersHand.get(1).getSuit());
        LastCardChoiceText = LastCardChoiceText + getString(R.string.alert_dialog_dealer) +
             dFirstDescription + System.getProperty("line.separator");
        LastCardChoiceText = LastCardChoiceText + getString(R.string.alert_dialog_you) +
             pSecondDescription;
      }
      else if (lastCardChoiceReturnTo.equals("splitSecondCard")) {
        String pSecondDescription = getCardDescription(playersSplitHand.get(0).getRank(),
             playersSplitHand.get(0).getSuit());
        String dFirstDescription = getCardDescription(dealersHand.get(1).getRank(),
             dealersHand.get(1).getSuit());
        LastCardChoiceText = LastCardChoiceText + getString(R.string.alert_dialog_dealer) +
             dFirstDescription + System.getProperty("line.separator");
        LastCardChoiceText = LastCardChoiceText + getString(R.string.alert_dialog_you) +
             pSecondDescription;
      }
      else if (lastCardChoiceReturnTo.equals("splitHitCard")) {
        String pSecondDescription = getCardDescription(playersSplitHand.get(0).getRank(),
             playersSplitHand.get(0).getSuit());
        String dSecondDescription = getCardDescription(playersSplitHand.get(1).getRank(),
             playersSplitHand.get(1).getSuit());
        String dFirstDescription = getCardDescription(dealersHand.get(1).getRank(),
             dealersHand.get(1).getSuit());
        LastCardChoiceText = LastCardChoiceText + getString(R.string.alert_dialog_dealer) +
             dFirstDescription + System.getProperty("line.separator");
        LastCardChoiceText = LastCardChoiceText + getString(R.string.alert_dialog_you) +
             pSecondDescription;
        LastCardChoiceText = LastCardChoiceText +
             System.getProperty("line.separator") + "       " + dSecondDescription;
        if (playersSplitHand.size() > 2) {
          String dThirdDescription = getCardDescription(playersSplitHand.get(2).getRank(),
               playersSplitHand.get(2).getSuit());
          LastCardChoiceText = LastCardChoiceText +
               System.getProperty("line.separator") + "       " + dThirdDescription;
        }
        if (playersSplitHand.size() > 3) {
          String dFourthDescription = getCardDescription(playersSplitHand.get(3).getRank(),
               playersSplitHand.get(3).getSuit());
          LastCardChoiceText = LastCardChoiceText +
               System.getProperty("line.separator") + "         " + dFourthDescription;
        }
      }
      // Builds the "rank,suit" key that getResourceID turns into the card image. For example, rank
      // 12 and suit 4 give "12,4".
      newCard = topCard.getRank() + "," + topCard.getSuit();
      cardImageID = getResourceID(newCard);
      ImageView lastCardImageView = new ImageView(this);
      lastCardImageView.setImageResource(cardImageID);
      dialogLastCard = new Dialog(this);
      dialogLastCard.setContentView(R.layout.dialog_chose_card);
      // A transparent window background leaves only the layout's own content visible.
      dialogLastCard.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
      // Back or an outside tap cannot close the dialog, so play resumes only through accept or
      // deny.
      dialogLastCard.setCancelable(false);
      final TextView lastCardChoiceText = (TextView) dialogLastCard.findViewById(R.id.lastCardChoiceText);
      lastCardChoiceText.setText(LastCardChoiceText);
      TextView lastCardText = (TextView) dialogLastCard.findViewById(R.id.lastCardText);
      String Language = Locale.getDefault().getLanguage();
      // Only the language code is compared, so every English region gets 26. Languages not listed
      // get 16.
      switch (Language) {
        case "en":
          lastCardText.setTextSize(26);
          break;
        case "es":
          lastCardText.setTextSize(20);
          break;
        case "tl":
          lastCardText.setTextSize(20);
          break;
        default:
          lastCardText.setTextSize(16);
          break;
      }
      ImageView lastCardImage = (ImageView) dialogLastCard.findViewById(R.id.lastCardImage);
      lastCardImage.setImageResource(cardImageID);
      dialogLastCard.show();
    }
  }

  /**
   * v is read as 1 to 13 and st as 1 to 4. A value outside those ranges adds no text for that
   * part, and the result still starts with a space. For example, v 10 and st 1 give " " + " 10 " +
   * the "of" text + " " + the spades text.
   */
  public String getCardDescription(int v, int st) {
    // Pass in its value (2 = 2, J = 11, etc.) and the suit (1 = Spades, 2 = Diamonds,
    // 3 = Clubs, 4 = Hearts) to get a description text, i.e. "10 of Spades"
    String thisDescriptionWithValue = " ";
    // If card is a 1, print "Ace of " + the suit
    if (v == 1) {
      // No extra space is added here, so an ace description has one leading space while the other
      // ranks have two.
      thisDescriptionWithValue = thisDescriptionWithValue + getString(R.string.ace_of);
    }
    // If value is between 1 and 11 then just print the value as a text + "of " + the suit
    else if (v > 1 && v < 11) {
      thisDescriptionWithValue = thisDescriptionWithValue + " " + v + " " + getString(R.string.of);
    }
    // If card is a J, Q, or K then print that + "of "
    else if (v == 11) {
      thisDescriptionWithValue = thisDescriptionWithValue + " " + getString(R.string.jack_of);
    }
    else if (v == 12) {
      thisDescriptionWithValue = thisDescriptionWithValue + " " + getString(R.string.queen_of);
    }
    else if (v == 13) {
      thisDescriptionWithValue = thisDescriptionWithValue + " " + getString(R.string.king_of);
    }
    if (st == 1) {
      thisDescriptionWithValue = thisDescriptionWithValue + " " + getString(R.string.spades);
    }
    else if (st == 2) {
      thisDescriptionWithValue = thisDescriptionWithValue + " " + getString(R.string.diamonds);
    }
    else if (st == 3) {
      thisDescriptionWithValue = thisDescriptionWithValue + " " + getString(R.string.clubs);
    }
    else if (st == 4) {
      thisDescriptionWithValue = thisDescriptionWithValue + " " + getString(R.string.hearts);
    }
    return thisDescriptionWithValue;
  }

  /**
   * The View parameter matches the signature Android uses for layout click handlers. It dismisses
   * the dialog first and then runs the shared logic.
   */
  public void acceptCard(View v) {
    // Close the dialog because the player accepted the card
    dialogLastCard.dismiss();
    acceptCard();
  }
  /**
   * Shared by the dialog button and by callers that have no dialog on screen. When
   * restoringStateFlag is set, the pending card is taken again from the end of the deck, so the
   * last list element counts as the top card. Its view slot is claimed with getCardID(nextCardNum)
   * before the counter advances.
   */
  public void acceptCard() {
    // After a state restore, take the pending card off the deck again
    if (restoringStateFlag) {
      restoringStateFlag = false;
      topCard = deck.get(deck.size() - 1);
      deck.remove(topCard);
      cardID = getCardID(nextCardNum);
      nextCardNum++;
    }
    // The flag is cleared before deal() runs, so a later pass through here does not deal again.
    // The deal finishes before the continuation below.
    if (justLoggedInDealFlag) {
      justLoggedInDealFlag = false;
      deal();
    }
    alertDialogCardChoiceFlag = false;
    // Continue from where the card was drawn
    switch(lastCardChoiceReturnTo) {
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
  /**
   * This also dismisses the dialog before the shared logic, so the no-argument form can run when
   * no dialog is showing.
   */
  public void denyCard(View v) {
    // Opposite action of 'accept' above
    dialogLastCard.dismiss();
    denyCard();
  }
  /**
   * This is the same restore step as in acceptCard, but a view slot is claimed only while
   * nextCardNum is not negative.
   */
  public void denyCard() {
    // After a state restore, take the pending card off the deck again
    if (restoringStateFlag) {
      restoringStateFlag = false;
      topCard = deck.get(deck.size() - 1);
      deck.remove(topCard);
      if (nextCardNum > -1) {
        cardID = getCardID(nextCardNum);
        nextCardNum++;
      }
    }
    alertDialogCardChoiceFlag = false;
    // Send the card to the discard pile
    discardPile.add(topCard);
    deck.remove(topCard);
    // deckCheck reads this to know where to resume, so it must be set before the call.
    deckCheckReturnTo = "deckCheckDenyCardContinue";
    deckCheck();
  }
}
