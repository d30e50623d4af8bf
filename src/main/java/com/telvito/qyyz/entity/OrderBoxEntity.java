/*
 * Serves both directions of a box opening. Built with only a box id, it forms the request, and
 * every other field stays null or 0. Parsed from the response, it describes one drawn item, and
 * boxId is never read back through a getter.
 */
package com.telvito.qyyz.entity;

/**
 * One item of a box opening: a drawn good, or (type "4") a card; cardType "1" is a 2-to-1 card.
 * Built with a box id it is the body of an open-box request.
 */
public class OrderBoxEntity {
    /**
     * Has no getter. It is set only by the one-argument constructor and reaches the server through
     * serialization.
     */
    private String boxId;
    /**
     * A string compared as text: "4" marks a card, and cardType only means something then.
     */
    private String type;
    private String cardId;
    private String cardType;
    private String goodsId;
    private String goodsName;
    private String icon;
    private String priceCash;
    /**
     * An int, so an absent orderId parses as 0.
     */
    private int orderId;
    private String rankName;
    private String rankIcon;
    private String prizeRank;

    public OrderBoxEntity() {
    }

    public OrderBoxEntity(String boxId) {
        this.boxId = boxId;
    }

    public String getType() {
        return type;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardType() {
        return cardType;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * The setters for goods name, icon and cash price let a caller overwrite the parsed values
     * after the response arrives.
     */
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPriceCash() {
        return priceCash;
    }

    public void setPriceCash(String priceCash) {
        this.priceCash = priceCash;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getRankName() {
        return rankName;
    }

    public void setRankIcon(String rankIcon) {
        this.rankIcon = rankIcon;
    }

    public void setPrizeRank(String prizeRank) {
        this.prizeRank = prizeRank;
    }
}
