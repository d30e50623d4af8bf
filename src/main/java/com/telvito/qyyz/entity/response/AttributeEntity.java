/*
 * Holds one SKU: id and both prices are read-only, while count, icon, attribute text and goods
 * name have setters so a screen can fill or adjust them before passing the object on.
 */
package com.telvito.qyyz.entity.response;

import java.io.Serializable;

/**
 * Price and stock of one chosen goods attribute combination (SKU). It travels in Intents, so it is
 * Serializable.
 */
public class AttributeEntity implements Serializable {
    //SKU id
    private long id;
    //库存
    private int count;
    //SKU图片
    private String icon;
    //现金价格
    private String priceCash;
    //金币价格
    private int priceFb;
    //属性组合文字
    private String attrPath;
    //商品名称
    private String goodsName;

    /**
     * A long, unlike the int ids of the other entities, so SKU ids beyond the int range are kept
     * whole.
     */
    public long getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * The cash price stays text as received, while the coin price is an int, so only the cash
     * price needs parsing for arithmetic.
     */
    public String getPriceCash() {
        return priceCash;
    }

    public int getPriceFb() {
        return priceFb;
    }

    public String getAttrPath() {
        return attrPath;
    }

    public void setAttrPath(String attrPath) {
        this.attrPath = attrPath;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
