/*
 * Parses the response behind the leave-order prompt: two text lines and a list of goods, each with
 * a name, two pictures and a cash price.
 */
package com.telvito.qyyz.entity;

import java.util.List;

/**
 * Goods shown when a box order is left: two lines of text and up to three goods.
 */
public class OpenBoxShowGoods {
    private String official1;
    private String official2;
    /**
     * Nothing here limits the list to three items or replaces a missing list. It can hold more
     * items, or be null.
     */
    private List<GoodsDetailsVoListDTO> goodsDetailsVoList;

    public String getOfficial1() {
        return official1;
    }

    public String getOfficial2() {
        return official2;
    }

    public List<GoodsDetailsVoListDTO> getGoodsDetailsVoList() {
        return goodsDetailsVoList;
    }

    public static class GoodsDetailsVoListDTO {
        private String name;
        private String icon;
        private String levelIcon;
        /**
         * The price stays the server's text. No formatting is applied here, unlike
         * SelectBoxConfirmEntity.GoodsVoListDTO.
         */
        private String priceCash;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getLevelIcon() {
            return levelIcon;
        }

        public String getPriceCash() {
            return priceCash;
        }
    }
}
