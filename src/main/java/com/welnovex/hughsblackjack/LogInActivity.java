package com.welnovex.hughsblackjack;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class LogInActivity extends AppCompatActivity {
    //to log and toast errors
    private static final String TAG = "LogIn:";

    int bet; //used for the bet
    int balance; //used for the balance
    int mPlayerNumber; //used for the player number of the logged in player

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //configure the floating action bar
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //used to configure the size and number of lines for the fab snackbar
                Snackbar snackbar = Snackbar.make(view, getString(R.string.continue_play_where_you_left_off), Snackbar.LENGTH_LONG).setAction("Action", null);
                snackbar.show();
                TextView snackbarTV = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
                snackbarTV.setTextSize(33);
                snackbarTV.setMaxLines(4);
            }
        });

        //Enable the default back
        try{
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (NullPointerException e){
            String catchString = "Exception from getSupportActionBar()....";
            Toast.makeText(this,catchString, Toast.LENGTH_SHORT).show();
            Log.e(TAG, catchString);
        }

        //retrieve the passed bundle once
        Bundle b = this.getIntent().getExtras();
        bet = b.getInt("bet");
        balance = b.getInt("balance");
    }

    //went back to OpenAccountActivity
    @SuppressWarnings("UnusedParameters")
    public void toOpenAccount(View v){
        Intent intent = new Intent(this, OpenAccountActivity.class);

        //bundle bet & balance to return to Open Account Activity
        Bundle b  = new Bundle();
        b.putInt("bet", bet);
        b.putInt("balance", balance);
        intent.putExtras(b);
        startActivity(intent);
    }

    //LOGIN button checks for valid credentials before continuing to Main Menu Activity
    @SuppressWarnings("UnusedParameters")
    public void checkLogin(View v){
        //check to see if username and password is an actual player in the table

        //get username
        EditText eTUser = (EditText)findViewById(R.id.editTextUsername);
        String mUsername = eTUser.getText().toString();

        //get password
        EditText eTPassword = (EditText)findViewById(R.id.editTextPassword);
        String mPassword = eTPassword.getText().toString();

        //instantiate player table handler
        PlayersTableHandler player = new PlayersTableHandler(this);

        //return the player number if found
        mPlayerNumber = player.isPlayer(mUsername, mPassword);

        //check to see if it is possitive
        if(mPlayerNumber < 1){
            TextView tv = (TextView)findViewById(R.id.textViewEnterLogin);
            tv.setText(getResources().getString(R.string.please_try_again));
            tv.setTextColor(Color.parseColor("#FF0000"));
            Log.e(TAG,"Username and Password combination was not valid");
        }else{
            Toast.makeText(this, getResources().getString(R.string.your_logged_in), Toast.LENGTH_SHORT).show();

            //return the player's bet and balance
            bet = player.getBet(mPlayerNumber);
            balance = player.getBalance(mPlayerNumber);

            //continue to Main Menu Activity
            Intent intent = new Intent(this, MainActivity.class);
            Bundle b = new Bundle();
            b.putInt("bet", bet);
            b.putInt("balance", balance);
            b.putInt("player_number",mPlayerNumber);
            intent.putExtras(b);
            startActivity(intent);
        }
    }
}
