/*
 * Both lists are read-only and the class never fills them, so a missing list reads null.
 * GoodsListDTO keeps the server values as strings and adds one local int, index. index is the only
 * field with a setter and defaults to 0 for every real goods row. CardListDTO holds only a numeric
 * card id.
 */
package com.telvito.qyyz.entity;

import java.util.List;

/**
 * Result of opening a box on the open-box screen: the goods won and the cards won with them.
 */
public class CxmOpenBoxEntity {
    private List<GoodsListDTO> goodsList;
    private List<CardListDTO> cardList;

    public List<GoodsListDTO> getGoodsList() {
        return goodsList;
    }

    public List<CardListDTO> getCardList() {
        return cardList;
    }

    /**
     * One won item; its ids and price are kept as text.
     */
    public static class GoodsListDTO {
        private String orderId;
        private String goodsId;
        private String goodsName;
        private String icon;
        private String priceCash;
        private String rankName;
        private String rankIcon;
        /**
         * Not sent by the server; 1 marks the card placeholder that the result grid appends.
         */
        private int index;

        public String getOrderId() {
            return orderId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getIcon() {
            return icon;
        }

        public String getPriceCash() {
            return priceCash;
        }

        public String getRankName() {
            return rankName;
        }

        public String getRankIcon() {
            return rankIcon;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Rows that are never set keep the default 0.
         */
        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * One won card, known only by its id.
     */
    public static class CardListDTO {
        private int cardId;

        public int getCardId() {
            return cardId;
        }
    }
}
