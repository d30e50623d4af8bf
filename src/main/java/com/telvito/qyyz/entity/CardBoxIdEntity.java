/*
 * A read-only pair of card id and type that the class never writes, so an unfilled cardType of 0
 * counts as a play card.
 */
package com.telvito.qyyz.entity;

/**
 * A re-draw card the user holds for a box; cardType 1 is the ghost card, any other type a play
 * card.
 */
public class CardBoxIdEntity {
    private String cardId;
    private int cardType;

    public String getCardId() {
        return cardId;
    }

    public int getCardType() {
        return cardType;
    }
}
