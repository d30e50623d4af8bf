/*
 * Holds the goods, bag and box ids together; all three are set once in the constructor and never
 * change afterwards.
 */
package com.telvito.qyyz.entity;

/**
 * Body of a request selling goods for beans.
 */
public class SellGoodsEntity {
    private String goodsId;
    private String userBagId;
    private String userBoxId;

    public SellGoodsEntity(String goodsId, String userBagId, String userBoxId) {
        this.goodsId = goodsId;
        this.userBagId = userBagId;
        this.userBoxId = userBoxId;
    }
}
