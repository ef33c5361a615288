package com.welnovex.hughsblackjack;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    /**
     * List order is screen order: card i is drawn in slot i of that hand.
     */
    ArrayList<Card> dealersHand = new ArrayList<>();
    ArrayList<Card> playersHand = new ArrayList<>();
    ArrayList<Card> playersSplitHand = new ArrayList<>();

    int playerCardX1;
    float playerOffsetY = 0;
    int dealerCardX1;
    /**
     * Horizontal distance between neighbouring card slots, shared by the dealer, player and split
     * hands.
     */
    int cardSpacing;
    float splitOffsetY = 0;


    public void deckCheckOnCreateContinue() {
        Handler handlerDeal = new Handler();
        // The no-argument Handler posts to the calling thread's looper, so deal() runs on that
        // thread after the current callback returns. This must be called from a thread that has a
        // looper.
        handlerDeal.postDelayed(taskDeal, 5);  // short pause before dealing
    }

    /**
     * One shared Runnable: posting it twice before it runs queues deal() twice.
     */
    Runnable taskDeal = new Runnable() {
        @Override
        public void run() {
            deal();
        }
    };


    // animates the cards on screen to rebuild the hand, one method per card position.

    public void animateRebuiltD1(){
        // Each D method places dealersHand card k-1 at dealerCardX1 + cardSpacing*(k-1),
        // restarting from translation 0. With dealerCardX1 100 and cardSpacing 40, D3 lands at
        // 180. Call one only when the hand holds at least k cards, or get() throws
        // IndexOutOfBoundsException.
        ImageView d1 = (ImageView)findViewById(dealersHand.get(0).getID());
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(d1, "translationX", 0f, dealerCardX1);

        // At 20 ms the rebuild looks like a snap into place rather than a visible deal.
        anim1.setDuration(20);
        anim1.start();
    }
    public void animateRebuiltD2(){
        ImageView d2 = (ImageView)findViewById(dealersHand.get(1).getID());
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(d2, "translationX", 0f, (dealerCardX1 + cardSpacing));

        anim1.setDuration(20);
        anim1.start();
    }
    public void animateRebuiltD3(){
        ImageView d3 = (ImageView)findViewById(dealersHand.get(2).getID());
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(d3, "translationX", 0f, (dealerCardX1 + (cardSpacing * 2)));

        anim1.setDuration(20);
        anim1.start();
    }
    public void animateRebuiltD4(){
        ImageView d4 = (ImageView)findViewById(dealersHand.get(3).getID());
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(d4, "translationX", 0f, (dealerCardX1 + (cardSpacing * 3)));

        anim1.setDuration(20);
        anim1.start();
    }
    public void animateRebuiltD5(){
        ImageView d5 = (ImageView)findViewById(dealersHand.get(4).getID());
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(d5, "translationX", 0f, (dealerCardX1 + (cardSpacing * 4)));

        anim1.setDuration(20);
        anim1.start();
    }
    public void animateRebuiltD6(){
        ImageView d6 = (ImageView)findViewById(dealersHand.get(5).getID());
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(d6, "translationX", 0f, (dealerCardX1 + (cardSpacing * 5)));

        anim1.setDuration(20);
        anim1.start();
    }
    public void animateRebuiltD7(){
        ImageView d7 = (ImageView)findViewById(dealersHand.get(6).getID());
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(d7, "translationX", 0f, (dealerCardX1 + (cardSpacing * 6)));

        anim1.setDuration(20);
        anim1.start();
    }
    public void animateRebuiltD8(){
        ImageView d8 = (ImageView)findViewById(dealersHand.get(7).getID());
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(d8, "translationX", 0f, (dealerCardX1 + (cardSpacing * 7)));

        anim1.setDuration(20);
        anim1.start();
    }
    public void animateRebuiltD9(){
        ImageView d9 = (ImageView)findViewById(dealersHand.get(8).getID());
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(d9, "translationX", 0f, (dealerCardX1 + (cardSpacing * 8)));

        anim1.setDuration(20);
        anim1.start();
    }
    public void animateRebuiltD10(){
        ImageView d10 = (ImageView)findViewById(dealersHand.get(9).getID());
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(d10, "translationX", 0f, (dealerCardX1 + (cardSpacing * 9)));

        anim1.setDuration(20);
        anim1.start();
    }

    public void animateRebuiltP1(){
        ImageView p1 = (ImageView)findViewById(playersHand.get(0).getID());

        // Player cards move on both axes together. playerOffsetY is the same for every slot, while
        // X steps by cardSpacing as in the dealer layout.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(p1, "translationY", 0f, playerOffsetY);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(p1, "translationX", 0f, playerCardX1);

        anim1.setDuration(20);
        anim2.setDuration(20);

        AnimatorSet animSetP1 = new AnimatorSet();
        animSetP1.playTogether(anim1, anim2);
        animSetP1.start();
    }
    public void animateRebuiltP2(){
        ImageView p2 = (ImageView)findViewById(playersHand.get(1).getID());

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(p2, "translationY", 0f, playerOffsetY);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(p2, "translationX", 0f, (playerCardX1 + cardSpacing));

        anim1.setDuration(20);
        anim2.setDuration(20);

        AnimatorSet animSetP2 = new AnimatorSet();
        animSetP2.playTogether(anim1, anim2);
        animSetP2.start();
    }
    public void animateRebuiltP3(){
        ImageView p3 = (ImageView)findViewById(playersHand.get(2).getID());

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(p3, "translationY", 0f, playerOffsetY);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(p3, "translationX", 0f, (playerCardX1 + (cardSpacing * 2)));

        anim1.setDuration(20);
        anim2.setDuration(20);

        AnimatorSet animSetP3 = new AnimatorSet();
        animSetP3.playTogether(anim1, anim2);
        animSetP3.start();
    }
    public void animateRebuiltP4(){
        ImageView p4 = (ImageView)findViewById(playersHand.get(3).getID());

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(p4, "translationY", 0f, playerOffsetY);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(p4, "translationX", 0f, (playerCardX1 + (cardSpacing * 3)));

        anim1.setDuration(20);
        anim2.setDuration(20);

        AnimatorSet animSetP4 = new AnimatorSet();
        animSetP4.playTogether(anim1, anim2);
        animSetP4.start();
    }
    public void animateRebuiltP5(){
        ImageView p5 = (ImageView)findViewById(playersHand.get(4).getID());

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(p5, "translationY", 0f, playerOffsetY);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(p5, "translationX", 0f, (playerCardX1 + (cardSpacing * 4)));

        anim1.setDuration(20);
        anim2.setDuration(20);

        AnimatorSet animSetP5 = new AnimatorSet();
        animSetP5.playTogether(anim1, anim2);
        animSetP5.start();
    }

    // moves the third player card from the third to the fourth slot
    public void animateDoubleDownCardMove(){

        ImageView p3 = (ImageView)findViewById(playersHand.get(2).getID());
        // Starts from the third slot's X rather than from 0, so the card must already sit there.
        // With playerCardX1 100 and cardSpacing 40 it slides from 180 to 220. Needs at least three
        // cards in playersHand.
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(p3, "translationX", (playerCardX1 + (cardSpacing * 2)), (playerCardX1 + (cardSpacing * 3)));
        anim3.setDuration(20);

        anim3.start();
    }

    public void animateRebuiltS1(){
        ImageView s1 = (ImageView)findViewById(playersSplitHand.get(0).getID());

        // Split cards reuse the player X slots and differ only by splitOffsetY, so the two hands
        // line up in columns.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(s1, "translationY", 0f, splitOffsetY);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(s1, "translationX", 0f, playerCardX1);

        anim1.setDuration(20);
        anim2.setDuration(20);

        AnimatorSet animSetP1 = new AnimatorSet();
        animSetP1.playTogether(anim1, anim2);
        animSetP1.start();
    }
    public void animateRebuiltS2(){
        ImageView s2 = (ImageView)findViewById(playersSplitHand.get(1).getID());

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(s2, "translationY", 0f, splitOffsetY);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(s2, "translationX", 0f, (playerCardX1 + cardSpacing));

        anim1.setDuration(20);
        anim2.setDuration(20);

        AnimatorSet animSetP2 = new AnimatorSet();
        animSetP2.playTogether(anim1, anim2);
        animSetP2.start();
    }
    public void animateRebuiltS3(){
        ImageView s3 = (ImageView)findViewById(playersSplitHand.get(2).getID());

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(s3, "translationY", 0f, splitOffsetY);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(s3, "translationX", 0f, (playerCardX1 + (cardSpacing * 2)));

        anim1.setDuration(20);
        anim2.setDuration(20);

        AnimatorSet animSetP3 = new AnimatorSet();
        animSetP3.playTogether(anim1, anim2);
        animSetP3.start();
    }
    public void animateRebuiltS4(){
        ImageView s4 = (ImageView)findViewById(playersSplitHand.get(3).getID());

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(s4, "translationY", 0f, splitOffsetY);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(s4, "translationX", 0f, (playerCardX1 + (cardSpacing * 3)));

        anim1.setDuration(20);
        anim2.setDuration(20);

        AnimatorSet animSetP4 = new AnimatorSet();
        animSetP4.playTogether(anim1, anim2);
        animSetP4.start();
    }
    public void animateRebuiltS5(){
        ImageView s5 = (ImageView)findViewById(playersSplitHand.get(4).getID());

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(s5, "translationY", 0f, splitOffsetY);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(s5, "translationX", 0f, (playerCardX1 + (cardSpacing * 4)));

        anim1.setDuration(20);
        anim2.setDuration(20);

        AnimatorSet animSetP5 = new AnimatorSet();
        animSetP5.playTogether(anim1, anim2);
        animSetP5.start();
    }


    @Override

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;

    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // if it's statistics, show the stats toast
        if (id == R.id.action_statistics) {
            String statsText;
            // Only the language code is checked, so any English region takes this branch. It
            // builds the text from separate strings; other languages use combined strings with no
            // indented sub-lines.
            if (Locale.getDefault().getLanguage().equals("en")){
                statsText = "   " + getString(R.string.hands_won_percentage)
                        + System.getProperty("line.separator")
                        + "      " + getString(R.string.is_based_on)
                        + System.getProperty("line.separator")
                        + "      " + getString(R.string.how_many_hands_won)
                        + System.getProperty("line.separator")
                        + System.getProperty("line.separator")
                        + "   " + getString(R.string.bets_won_percentage)
                        + System.getProperty("line.separator")
                        + "      " + getString(R.string.is_based_on)
                        + System.getProperty("line.separator")
                        + "      " + getString(R.string.how_many_chips_won)
                        + System.getProperty("line.separator");
            }else{
                statsText = "   " + getString(R.string.hands_won_percentage_is_based_on_how_many_hands_won)
                        + System.getProperty("line.separator")
                        + System.getProperty("line.separator")
                        + "   " + getString(R.string.bets_won_percentage_is_based_on_how_many_chips_won);
            }

            Toast statsToast = Toast.makeText(this, statsText, Toast.LENGTH_LONG);

            // Shown 180 px down from the top, centered horizontally.
            statsToast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 180);

            // Relies on the toast's view being a LinearLayout whose first child is the message
            // TextView. Any other layout throws ClassCastException here.
            LinearLayout statsToastLayout = (LinearLayout) statsToast.getView();
            TextView statsToastTextView = (TextView) statsToastLayout.getChildAt(0);
            statsToastLayout.setPadding(20, 0, 0, 0);

            // English and Spanish share size 30 (in sp), and every other language gets 33.
            if (Locale.getDefault().getLanguage().equals("en")){
                statsToastTextView.setTextSize(30);
            }else if (Locale.getDefault().getLanguage().equals("es")){
                statsToastTextView.setTextSize(30);
            }else {
                statsToastTextView.setTextSize(33);
            }

            statsToastTextView.setTextColor(Color.YELLOW);

            statsToast.getView().setBackgroundResource(R.color.trans_light_blue3);

            statsToast.show();
            // Returning true consumes the stats item. The language items fall through to the
            // superclass call instead.
            return true;
        } else if (id == R.id.action_language) {
            changeLanguage();
        } else if (id == R.id.action_spanish) {
            languageToSpanish();
        } else if (id == R.id.action_tagalog) {
            languageToTagalog();
        } else if (id == R.id.action_english) {
            languageToEnglish();
        }

        return super.onOptionsItemSelected(item);

    }

}
