/*
 * Keeps the received fields id, goodsName, brand and createDate read-only; only the two list-state
 * flags have setters, so manage mode and ticks change locally.
 */
package com.telvito.qyyz.entity;

/**
 * One entry of the wish pool. isSelect (the list is in manage mode) and isOnClick (the entry is
 * ticked for removal) are local list state.
 */
public class WishEntity {
    private int id;
    private String goodsName;
    private String brand;
    private String createDate;
    private boolean isSelect;
    /**
     * Nothing here clears it when isSelect goes false, so a tick stays until it is set false
     * explicitly.
     */
    private boolean isOnClick;

    public int getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getBrand() {
        return brand;
    }

    public String getCreateDate() {
        return createDate;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isOnClick() {
        return isOnClick;
    }

    public void setOnClick(boolean onClick) {
        isOnClick = onClick;
    }
}
