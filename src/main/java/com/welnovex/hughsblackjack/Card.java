/*
 * Holds a card's rank and suit as plain integers plus an optional id, all changeable through
 * setters and returned unchanged by getters.
 */
package com.welnovex.hughsblackjack;

public class Card {
    private int rank;
    private int suit;
    private int id;
    
    //constructors
    public Card(int cardRank, int cardSuit) {
        // This constructor leaves id at its default of 0, so getID returns 0 until setID is
        // called.
        rank = cardRank;
        suit = cardSuit;
    }
    public Card(int cardRank, int cardSuit, int cardID) {
        rank = cardRank;
        suit = cardSuit;
        id = cardID;
    }    
    
    //methods
    //set
    public void setRank(int cardRank) {rank = cardRank;}
    public void setSuit(int cardSuit) {suit = cardSuit;}
    public void setID(int cardID) {id = cardID;}    
    
    //get
    public int getRank() {return rank;}
    public int getSuit() {return suit;}
    public int getID() {return id;}
}
