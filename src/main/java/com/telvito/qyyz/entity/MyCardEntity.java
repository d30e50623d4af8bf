/*
 * Describes one card as parsed from a response. All fields are read-only.
 */
package com.telvito.qyyz.entity;

/**
 * One card of the user. cardType 2 is the universal card, other types belong to a box; status 1
 * is a card still in use.
 */
public class MyCardEntity {
    /**
     * Both cardType and status are ints. A missing value parses as 0, which is neither the
     * universal type nor the in-use status.
     */
    private int cardType;
    private String cardName;
    private String cardRule;
    private int status;
    /**
     * Kept as the server's string; nothing here parses it.
     */
    private String endDate;
    private String boxId;
    private String boxIcon;

    public int getCardType() {
        return cardType;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardRule() {
        return cardRule;
    }

    public int getStatus() {
        return status;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getBoxId() {
        return boxId;
    }

    public String getBoxIcon() {
        return boxIcon;
    }
}
