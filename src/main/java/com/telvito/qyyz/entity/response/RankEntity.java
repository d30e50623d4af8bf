/*
 * Read-only holder for one leaderboard row: the rank, the masked phone, the amount spent, and a
 * nested MhGoodsDTO for the most valuable goods.
 */
package com.telvito.qyyz.entity.response;

/**
 * One row of the spending leaderboard.
 */
public class RankEntity {
    //排名（从1开始）
    private int sort;
    //用户手机号（脱敏）
    private String phone;
    //实际消费
    private String actualCost;
    //最高价值商品
    private MhGoodsDTO mhGoods;

    /**
     * Rank counts from 1, so the top row returns 1, not 0.
     */
    public int getSort() {
        return sort;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * The amount is a String; parse it before comparing rows.
     */
    public String getActualCost() {
        return actualCost;
    }

    public MhGoodsDTO getMhGoods() {
        return mhGoods;
    }

    /**
     * Goods summary of a row; its price is a String, like the other amounts.
     */
    public static class MhGoodsDTO {
        //商品名称
        private String name;
        //商品图标
        private String icon;
        //商品价格
        private String priceCash;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getPriceCash() {
            return priceCash;
        }
    }
}
