/*
 * A level holds its name, icon, chance as text and its goods; the level itself has no setters,
 * while GoodsVosBean has setters for name, icon, cash price and both rank fields so callers can
 * fill or rewrite an entry. Flattening keeps each goods item's level, e.g. 星耀 with 2 goods and 钻石
 * with 3 give 5 items, the first 2 tagged 星耀.
 */
package com.telvito.qyyz.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * One prize level of a box (for example 星耀, 钻石) with its chance and its goods. It sits inside
 * BoxEntity and ConfigEntity, which travel in Intents, so it and GoodsVosBean are Serializable.
 */
public class GiftEntity implements Serializable {
    //奖品等级名称
    private String prizeRank;
    //奖品等级图标
    private String prizeRankIcon;
    //该等级概率（百分数）
    private String percent;
    //该等级的奖品列表
    private List<GoodsVosBean> goodsVos;

    public String getPrizeRank() {
        return prizeRank;
    }

    public String getPrizeRankIcon() {
        return prizeRankIcon;
    }

    /**
     * Text as received; parse each level's value before summing chances across levels.
     */
    public String getPercent() {
        return percent;
    }

    /**
     * May be null if the response omits it, so check before iterating or flattening.
     */
    public List<GoodsVosBean> getGoodsVos() {
        return goodsVos;
    }

    /**
     * One prize goods of a level. Callers copy the level's prizeRank and prizeRankIcon onto it when
     * they flatten the levels into one list.
     */
    public static class GoodsVosBean implements Serializable {
        //商品ID
        private int id;
        //商品名称
        private String name;
        //商品图标
        private String icon;
        //现金价格
        private String priceCash;
        //市场价
        private String priceOriginal;
        //所属等级名称
        private String prizeRank;
        //所属等级图标
        private String prizeRankIcon;

        /**
         * Only id and priceOriginal stay as received; every other field of an entry can be
         * overwritten.
         */
        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getPriceOriginal() {
            return priceOriginal;
        }

        public String getPrizeRank() {
            return prizeRank;
        }

        /**
         * Holds a level name only if the response sent one or a caller copied it in.
         */
        public void setPrizeRank(String prizeRank) {
            this.prizeRank = prizeRank;
        }

        public String getPrizeRankIcon() {
            return prizeRankIcon;
        }

        public void setPrizeRankIcon(String prizeRankIcon) {
            this.prizeRankIcon = prizeRankIcon;
        }
    }
}
