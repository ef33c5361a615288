package com.welnovex.hughsblackjack;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class PlayersTableHandler extends SQLiteOpenHelper{
    //Database Version
    private static final int DATABASE_VERSION = 1;

    //Database Name
    private static final String DATABASE_NAME = "blackjack_players";

    //Players Table Name
    private static final String TABLE_PLAYERS = "players";

    //Players Table - Column names
    private static final String _ID = "id"; // used for player number
    private static final String KEY_USERNAME = "username"; // used for username
    private static final String KEY_EMAIL = "email"; // used for email address
    private static final String KEY_PASSWORD = "password"; // used for the salted password hash
    private static final String KEY_BET = "bet"; // used for bet
    private static final String KEY_BALANCE = "balance"; // used for balance
    private static final String KEY_NUM_HANDS = "num_hands"; //used to store number of total hands played
    private static final String KEY_HAND_WIN = "hand_win"; //used to store number of total hands played that were won
    private static final String KEY_HAND_LOOSE = "hand_loose"; //used to store number of total hands played that were lost
    private static final String KEY_BET_WIN = "bet_win"; //used to store number of total games played that were won monetarily
    private static final String KEY_BET_LOOSE = "bet_loose"; //used to store number of total games played that were lost monetarily
    private static final String KEY_DEVELOPER_MODE_MARKER = "developer_mode_marker"; //used to mark the player as a tester or cheater

    //constructor for the players table
    public PlayersTableHandler(Context context) {super(context, DATABASE_NAME, null, DATABASE_VERSION);}

    //method gets called when the first connection is made
    //method creates the table
    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_PLAYERS_TABLE = "CREATE TABLE " + TABLE_PLAYERS + "("
                + _ID + " INTEGER PRIMARY KEY," + KEY_USERNAME + " TEXT,"
                + KEY_EMAIL + " TEXT," + KEY_PASSWORD + " TEXT," + KEY_BET + " INT,"
                + KEY_BALANCE + " INT," + KEY_NUM_HANDS + " INT," + KEY_HAND_WIN + " INT,"
                + KEY_HAND_LOOSE + " INT," + KEY_BET_WIN + " INT,"
                + KEY_BET_LOOSE + " INT," + KEY_DEVELOPER_MODE_MARKER + " TEXT)";
        db.execSQL(CREATE_PLAYERS_TABLE);
    }

    //new version of the database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //drop table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAYERS);

        //create new version of db
        onCreate(db);
    }

    //delete all players by dropping and recreating the table
    public void resetTable(){
        SQLiteDatabase db = this.getWritableDatabase();
        this.onUpgrade(db, DATABASE_VERSION, DATABASE_VERSION);
    }

    public String getPlayers(){
        String result = "";
        String header = "Players Table: " + System.getProperty("line.separator") + System.getProperty("line.separator");

        int count = 0;  //valid row counter

        // 1. get reference to readable DB
        SQLiteDatabase db = this.getReadableDatabase();

        // 2. build query
        Cursor cursor = db.query(TABLE_PLAYERS, // a. table
                new String[]{_ID, KEY_USERNAME, KEY_EMAIL, KEY_PASSWORD, KEY_BET, KEY_BALANCE, KEY_NUM_HANDS, KEY_DEVELOPER_MODE_MARKER}, // b. column names
                null, // c. selections
                null, // d. selections args
                null, // e. group by
                null, // f. having
                null, // g. order by
                null); // h. limit

        // 3. if we got results get the first one
        if (cursor.moveToFirst()) {
            // Loop through the entire players table (no WHERE clause)
            do {
                if (count > 0) {
                    // Separate each view with a blank line
                    result += System.getProperty("line.separator");
                }

                //Player Number
                result += "Player Number: " + cursor.getString(0) + System.getProperty("line.separator");

                //Username
                result += "Username: " + cursor.getString(1) + System.getProperty("line.separator");

                //Email
                result += "Email: " + cursor.getString(2) + System.getProperty("line.separator");

                //Bet
                result += "Bet: " + cursor.getString(4) + System.getProperty("line.separator");

                //Balance
                result += "Balance: " + cursor.getString(5) + System.getProperty("line.separator");

                //Number of Hands
                result += "Hands: " + cursor.getString(6) + System.getProperty("line.separator");

                //developer Mode Marker
                if (cursor.getString(7).equals("1")){
                    result += "Status: Cheater" + System.getProperty("line.separator");
                }else {
                    result += "Status: Clean" + System.getProperty("line.separator");
                }
                count++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return (header + result);
    }

    //add player
    //return player number
    public int addPlayer(String username, String email, String password, int bet, int balance) {
        // 1. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();

        // 2. create a column to datafield map - ContentValues
        ContentValues values = new ContentValues();

        values.put(KEY_USERNAME, username);
        values.put(KEY_EMAIL, email);
        values.put(KEY_PASSWORD, hashPassword(password, null));
        values.put(KEY_BET, bet);
        values.put(KEY_BALANCE, balance);
        //new players always start as clean - not developer_mode_marker
        values.put(KEY_DEVELOPER_MODE_MARKER, false);

        // 3. insert
        db.insert(TABLE_PLAYERS,null,values);
        db.close();

        //Count the number of rows and identify the player
        // 1. get reference to readable DB
        SQLiteDatabase db1 = this.getReadableDatabase();

        // 2. build query
        Cursor cursor = db1.query(TABLE_PLAYERS,
                new String[]{_ID},
                null,
                null,
                null,
                null,
                null,
                null);
        int playerNumber = cursor.getCount();
        cursor.close();

        //close databse to prevent memory leaks
        db1.close();
        return playerNumber;
    }

    //return player number and return -1 if not successful
    public int isPlayer(String username, String password) {
        //take user input and test if that is a player in system
        SQLiteDatabase db = this.getReadableDatabase();

        int playerNumber; //used for the player number of the account passed the login

        // the WHERE clause
        String where = "username= ?";

        Cursor cursor = db.query(TABLE_PLAYERS, // a. table name
                new String[]{KEY_PASSWORD, _ID}, //essential fields
                where,
                new String[]{username}, //username is replacing ?
                null, // d. group by
                null, // e. having
                null, // f. order by
                null); // g. limit

        //if no entry matches the criteria the cursor has no first row
        while (cursor != null && cursor.moveToNext()) {
            String match = cursor.getString(0);
            //if found case sensitive passwords match then player number found and password correct
            //a password stored in plain text before hashing has no salt, and is hashed once it matches
            if (match.contains(":") ? match.equals(hashPassword(password, match)) : match.equals(password)) {
                playerNumber = cursor.getInt(1);
                cursor.close();
                if (!match.contains(":")) {
                    ContentValues values = new ContentValues();
                    values.put(KEY_PASSWORD, hashPassword(password, null));
                    db = this.getWritableDatabase();
                    db.update(TABLE_PLAYERS, values, _ID + " = ?", new String[]{String.valueOf(playerNumber)});
                }
                db.close();
                return playerNumber;
            }
        }
        cursor.close();
        db.close();
        return -1;
    }

    //salt:hash of the password, with the salt of the stored value or a new random one when null
    private static String hashPassword(String password, String stored) {
        byte[] salt = new byte[16];
        try {
            if (stored == null) {
                new SecureRandom().nextBytes(salt);
            } else {
                salt = Base64.decode(stored.substring(0, stored.indexOf(':')), Base64.NO_WRAP);
            }
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            //a plain text password with a colon has no salt: it matches nothing
            return "";
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    //correct bet
    public void setBet(int playerNumber, int bet){
        //used to correct bet of the player
        SQLiteDatabase db = this.getWritableDatabase();

        String query =
                "UPDATE " + TABLE_PLAYERS + //Table to UPDATE
                        " SET " + KEY_BET + " = " + bet +
                        " WHERE " + _ID + " = " + playerNumber;

        db.execSQL(query);
        db.close();
    }

    //get bet
    public int getBet(int playerNumber){
        //used to return latest bet of the player
        SQLiteDatabase db = this.getReadableDatabase();

        // the WHERE clause
        String where = _ID + "=" + playerNumber;

        // b. get the player who matches the player number
        Cursor cursor = db.query(TABLE_PLAYERS, // a. table name
                new String[]{KEY_BET}, //essential fields
                where,
                null, // c. selection args
                null, // d. group by
                null, // e. having
                null, // f. order by
                null); // g. limit

        int bet = 8; //used to hold the value of the player's bet
        if (cursor != null){
            cursor.moveToFirst();
            bet = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return bet;
    }

     //correct balance
    public void setBalance(int playerNumber, int balance){
        //used to correct the balance of the player
        SQLiteDatabase db = this.getWritableDatabase();

        String query =
                "UPDATE " + TABLE_PLAYERS + //Table to UPDATE
                        " SET " + KEY_BALANCE + " = " + balance +
                        " WHERE " + _ID + " = " + playerNumber;

        db.execSQL(query);
        db.close();
    }

    //get balance
    public int getBalance(int playerNumber){
        //used to return current balance of the player
        SQLiteDatabase db = this.getReadableDatabase();

        // the WHERE clause
        String where = _ID + "=" + playerNumber;

        // b. get the player who matches the player number
        Cursor cursor = db.query(TABLE_PLAYERS, // a. table name
                new String[]{KEY_BALANCE}, //essential fields
                where,
                null, // c. selection args
                null, // d. group by
                null, // e. having
                null, // f. order by
                null); // g. limit

        //return the amount in the balance column from the player row
        cursor.moveToFirst();
        int balance = cursor.getInt(0);
        cursor.close();
        db.close();
        return balance;
    }

    //set KEY_NUM_HANDS (number of total hands played)
    public void setNumHands(int playerNumber, int numHands) {
        //used to correct number of total hands played
        SQLiteDatabase db = this.getWritableDatabase();

        String query =
                "UPDATE " + TABLE_PLAYERS + //Table to UPDATE
                        " SET " + KEY_NUM_HANDS + " =" + numHands +
                        " WHERE " + _ID + " = " + playerNumber;

        db.execSQL(query);

        db.close();
    }

    //get KEY_NUM_HANDS (number of total hands played)
    public int getNumHands(int playerNumber) {
        //used to return the number of total hands played
        SQLiteDatabase db = this.getReadableDatabase();

        // the WHERE clause
        String where = _ID + "=" + playerNumber;

        // b. get the player who matches the player number
        Cursor cursor = db.query(TABLE_PLAYERS, // a. table name
                new String[]{KEY_NUM_HANDS}, //essential fields
                where,
                null, // c. selection args
                null, // d. group by
                null, // e. having
                null, // f. order by
                null); // g. limit

        //return the amount in the NUM_HANDS column from the player row
        cursor.moveToFirst();
        int numHands = cursor.getInt(0);
        cursor.close();
        db.close();
        return numHands;
    }

    //set KEY_DEVELOPER_MODE_MARKER (developer mode or beta tester marker)
    public void setDeveloperModeMarker(int playerNumber){
        //used to mark the cheaters or beta testers with developer mode marker
        SQLiteDatabase db = this.getWritableDatabase();

        String query =
                "UPDATE " + TABLE_PLAYERS + //Table to UPDATE
                        " SET " + KEY_DEVELOPER_MODE_MARKER + " = '1'"+
                        " WHERE " + _ID + " = " + playerNumber;

        db.execSQL(query);
        db.close();
    }

    //get KEY_DEVELOPER_MODE_MARKER (developer mode or beta tester marker)
    public String getDeveloperModeMarker(int playerNumber){
        //used to read the developer mode marker of the player
        SQLiteDatabase db = this.getReadableDatabase();

        // the WHERE clause
        String where = _ID + "=" + playerNumber;

        Cursor cursor = db.query(TABLE_PLAYERS, // a. table name
                new String[]{KEY_DEVELOPER_MODE_MARKER}, //essential fields
                where,
                null, // c. selection args
                null, // d. group by
                null, // e. having
                null, // f. order by
                null); // g. limit

        //return the value in the developer_mode_marker column from the player row
        cursor.moveToFirst();
        String developerModeMarker = cursor.getString(0);
        cursor.close();
        db.close();
        return developerModeMarker;
    }

    //set
    public void setHandWinTotal(int playerNumber, int handWinTotal){
        //used to store the total number of hands won
        SQLiteDatabase db = this.getWritableDatabase();

        String query =
                "UPDATE " + TABLE_PLAYERS + //Table to UPDATE
                        " SET " + KEY_HAND_WIN + " =" + handWinTotal+
                        " WHERE " + _ID + " = " + playerNumber;

        db.execSQL(query);
        db.close();
    }

    //get
    public int getHandWinTotal(int playerNumber){
        //used to return the total number of hands won
        SQLiteDatabase db = this.getReadableDatabase();

        // the WHERE clause
        String where = _ID + "=" + playerNumber;

        // b. get the player who matches the player number
        Cursor cursor = db.query(TABLE_PLAYERS, // a. table name
                new String[]{KEY_HAND_WIN}, //essential fields
                where,
                null, // c. selection args
                null, // d. group by
                null, // e. having
                null, // f. order by
                null); // g. limit

        //return the amount in the hand_win column from the player row
        cursor.moveToFirst();
        int handWinTotal = cursor.getInt(0);
        cursor.close();
        db.close();
        return handWinTotal;
    }

    //set
    public void setHandLooseTotal(int playerNumber, int handLooseTotal){
        //used to store the total number of hands lost
        SQLiteDatabase db = this.getWritableDatabase();

        String query =
                "UPDATE " + TABLE_PLAYERS + //Table to UPDATE
                        " SET " + KEY_HAND_LOOSE + " =" + handLooseTotal+
                        " WHERE " + _ID + " = " + playerNumber;

        db.execSQL(query);
        db.close();
    }

    //get
    public int getHandLooseTotal(int playerNumber){
        //used to return the total number of hands lost
        SQLiteDatabase db = this.getReadableDatabase();

        // the WHERE clause
        String where = _ID + "=" + playerNumber;

        // b. get the player who matches the player number
        Cursor cursor = db.query(TABLE_PLAYERS, // a. table name
                new String[]{KEY_HAND_LOOSE}, //essential fields
                where,
                null, // c. selection args
                null, // d. group by
                null, // e. having
                null, // f. order by
                null); // g. limit

        //return the amount in the hand_loose column from the player row
        cursor.moveToFirst();
        int handLooseTotal = cursor.getInt(0);
        cursor.close();
        db.close();
        return handLooseTotal;
    }

    //set
    public void setBetWinTotal(int playerNumber, int betWinTotal){
        //used to store the total number of games won monetarily
        SQLiteDatabase db = this.getWritableDatabase();

        String query =
                "UPDATE " + TABLE_PLAYERS + //Table to UPDATE
                        " SET " + KEY_BET_WIN + " =" + betWinTotal+
                        " WHERE " + _ID + " = " + playerNumber;

        db.execSQL(query);
        db.close();
    }

    //get
    public int getBetWinTotal(int playerNumber){
        //used to return the total number of games won monetarily
        SQLiteDatabase db = this.getReadableDatabase();

        // the WHERE clause
        String where = _ID + "=" + playerNumber;

        // b. get the player who matches the player number
        Cursor cursor = db.query(TABLE_PLAYERS, // a. table name
                new String[]{KEY_BET_WIN}, //essential fields
                where,
                null, // c. selection args
                null, // d. group by
                null, // e. having
                null, // f. order by
                null); // g. limit

        //return the amount in the bet_win column from the player row
        cursor.moveToFirst();
        int betWinTotal = cursor.getInt(0);
        cursor.close();
        db.close();
        return betWinTotal;
    }

    //set
    public void setBetLooseTotal(int playerNumber, int betLooseTotal){
        //used to store the total number of games lost monetarily
        SQLiteDatabase db = this.getWritableDatabase();

        String query =
                "UPDATE " + TABLE_PLAYERS + //Table to UPDATE
                        " SET " + KEY_BET_LOOSE + " =" + betLooseTotal+
                        " WHERE " + _ID + " = " + playerNumber;

        db.execSQL(query);
        db.close();
    }

    //get
    public int getBetLooseTotal(int playerNumber){
        //used to return the total number of games lost monetarily
        SQLiteDatabase db = this.getReadableDatabase();

        // the WHERE clause
        String where = _ID + "=" + playerNumber;

        // b. get the player who matches the player number
        Cursor cursor = db.query(TABLE_PLAYERS, // a. table name
                new String[]{KEY_BET_LOOSE}, //essential fields
                where,
                null, // c. selection args
                null, // d. group by
                null, // e. having
                null, // f. order by
                null); // g. limit

        //return the amount in the bet_loose column from the player row
        cursor.moveToFirst();
        int betLooseTotal = cursor.getInt(0);
        cursor.close();
        db.close();
        return betLooseTotal;
    }

    public String getUsername(int playerNumber){
        SQLiteDatabase db = this.getReadableDatabase();
        // the WHERE clause
        String where = _ID + "=" + playerNumber;
        Cursor cursor = db.query(TABLE_PLAYERS,
                new String[]{KEY_USERNAME},
                where,
                null,
                null,
                null,
                null,
                null);
        cursor.moveToFirst();
        String username = cursor.getString(0);
        cursor.close();
        db.close();
        return username;
    }
}
