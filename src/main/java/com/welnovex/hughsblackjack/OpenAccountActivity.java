package com.welnovex.hughsblackjack;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OpenAccountActivity extends AppCompatActivity {
    //instantiate player class
    PlayersTableHandler playersTable = new PlayersTableHandler(this);

    boolean inputsGood = true; //used to decide if inputs are good
    int bet = 10; //used for the bet
    int balance = 100; //used for balance
    int mPlayerNumber; //used for player number

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_account);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //configure the floating action bar
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //used to configure the size and number of lines for the fab snackbar
                Snackbar snackbar = Snackbar.make(view, getString(R.string.remembers_your_balance_and_bet_and_generates_stats), Snackbar.LENGTH_LONG).setAction("Action", null);
                snackbar.show();
                TextView snackbarTV = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
                snackbarTV.setTextSize(33);
                snackbarTV.setMaxLines(4);
            }
        });

        //Enable the default back
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //retrieve the passed bundle once
        Bundle b = this.getIntent().getExtras();
        bet = b.getInt("bet");
        balance = b.getInt("balance");

        final TextView textViewBet = (TextView) findViewById(R.id.textViewBetOpenAccount);
        NumberPicker np = (NumberPicker) findViewById(R.id.numberPickerOpenAccount);
        np.setMinValue(0);
        np.setMaxValue(50);
        np.setValue(bet);
        np.setWrapSelectorWheel(false);
        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                bet = newVal;
                //used to show user bet changes
                textViewBet.setText("BET: " + bet);
            }
        });
    }

    //went back to LogInActivity
    @SuppressWarnings("UnusedParameters")
    public void toLogin(View v){

        //moving to Log In Activity passing bundles
        Intent toLoginActivity = new Intent(this, LogInActivity.class);

        //bundle bet & balance to return to Log In Activity
        Bundle b  = new Bundle();
        b.putInt("bet", bet);
        b.putInt("balance", balance);
        toLoginActivity.putExtras(b);
        startActivity(toLoginActivity);
    }

    //checks the account inputs before creating the player and continuing to Main Menu Activity
    @SuppressWarnings("UnusedParameters")
    public void checkOpenAccount(View v){
        //get email address if available
        EditText e = (EditText)findViewById(R.id.editTextEmail);
        String mEmail = e.getText().toString();

        //get username
        e = (EditText)findViewById(R.id.editTextUsername);
        String mUsername = e.getText().toString();

        //get password
        e = (EditText)findViewById(R.id.editTextPassword);
        String mPassword = e.getText().toString();

        //assume inputs are good until a check fails
        inputsGood = true;

        //check if email address matches accepted pattern
        //error if pattern is not matched
        Pattern p = Pattern.compile("[\\w.+-]+@\\w[\\w-]+(\\.[\\w-]+)*\\.\\w\\w+");
        Matcher m = p.matcher(mEmail);

        //TextViews are used to show the input errors
        TextView tv = (TextView)findViewById(R.id.textViewEmailError);
        if(!m.matches()){
            tv.setText(getResources().getString(R.string.email_error));
            inputsGood=false;
        }else{
            tv.setText("");
        }

        //username and password must contain at least one alphanumeric character
        //error if pattern is not matched
        p = Pattern.compile("[a-zA-Z0-9]+");
        m = p.matcher(mUsername);
        Pattern p1 = Pattern.compile("[a-zA-Z0-9]+");
        Matcher m1 = p1.matcher(mPassword);

        //check to see if username is a pattern match
        tv = (TextView)findViewById(R.id.textViewUsernameError);
        if(!m.find()){
            tv.setText(getResources().getString(R.string.username_error));
            inputsGood=false;
        } else {
            //check to see that username hasn't already been used
            //username and password must be unique
            if (playersTable.isPlayer(mUsername, mPassword) > 0){
                tv.setText(getResources().getString(R.string.user_already_used_error));
                inputsGood=false;
            }else{
                tv.setText("");
            }
        }

        //check to see if password is a pattern match
        tv = (TextView)findViewById(R.id.textViewPasswordError);
        if(!m1.find()){
            tv.setText(getResources().getString(R.string.password_error));
            inputsGood=false;

        }else{
            tv.setText("");
        }

        //set label to Please enter
        TextView tvo = (TextView)findViewById(R.id.textViewOpenAccount);
        tvo.setText(getResources().getString(R.string.please_enter_info));
        tvo.setTextColor(Color.parseColor("#FF0000"));
        if(inputsGood) {
            Context context = getApplicationContext();
            @SuppressWarnings("ConstantConditions") String text = getString(R.string.account_made_your_logged_in);
            int duration = Toast.LENGTH_SHORT;

            Toast toast = Toast.makeText(context, text, duration);

            //change the style of the toast text
            LinearLayout toastLayout = (LinearLayout) toast.getView();
            TextView toastTV = (TextView) toastLayout.getChildAt(0);
            toastTV.setTextSize(26f);
            toastTV.setTextColor(Color.YELLOW);

            //show the toast
            toast.show();

            //bundle up bet, current balance of $100 and player number
            balance = 100; //reset to default $100

            //retrieve player number of new player
            mPlayerNumber = playersTable.addPlayer(mUsername, mEmail, mPassword, bet, balance);

            //continue to Main menu
            Intent intent = new Intent(this, MainActivity.class);
            Bundle b = new Bundle();
            b.putInt("bet", bet);
            b.putInt("balance", balance);
            b.putInt("player_number",mPlayerNumber);
            intent.putExtras(b);
            startActivity(intent);

        }else{
            //make sure they can see the warnings
            ScrollView scrollView = (ScrollView)findViewById(R.id.scrollViewOpenAccount);
            scrollView.pageScroll(View.FOCUS_UP);
        }
    }
}
