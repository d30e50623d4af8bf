/*
 * Holds one page of favourites in which each entry carries both its own record id and the id of
 * the goods it points to.
 */
package com.telvito.qyyz.entity.response;

import java.util.List;

/**
 * One page of the user's collected goods.
 */
public class CollectionEntity {
    //收藏列表
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        //收藏记录ID
        private int id;
        //商品ID
        private int goodsId;
        //商品名称
        private String goodsName;
        //商品图标
        private String icon;
        //现金价格
        private String priceCash;
        //金币价格
        private String priceFb;

        /**
         * The favourite record's id, kept apart from getGoodsId, which names the goods itself.
         */
        public int getId() {
            return id;
        }

        public int getGoodsId() {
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

        /**
         * Text here, while CommodityEntity holds its coin price as an int, so parse it before
         * arithmetic.
         */
        public String getPriceFb() {
            return priceFb;
        }
    }
}
