/*
 * Read-only holder for the user's holdings: three int counts that read 0 unless set and need no
 * parsing.
 */
package com.telvito.qyyz.entity.response;

/**
 * The user's holdings: coin balance and how many boxes and goods are in the cabinet.
 */
public class TreasureEntity {
    //金币数
    private int fbCount;
    //盒柜中盲盒数量
    private int boxCount;
    //盒柜中商品数量
    private int goodsCount;

    public int getFbCount() {
        return fbCount;
    }

    public int getBoxCount() {
        return boxCount;
    }

    public int getGoodsCount() {
        return goodsCount;
    }
}
