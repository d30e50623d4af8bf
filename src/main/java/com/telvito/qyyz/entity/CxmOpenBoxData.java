/*
 * A plain Serializable holder with public mutable fields, so the whole object can travel in an
 * Intent extra and be read field by field. The six-argument constructor leaves price null. The
 * seven-argument constructor runs the six-argument one first and then stores the price.
 */
package com.telvito.qyyz.entity;

import java.io.Serializable;

/**
 * What the open-box screen needs to know about a paid order; it travels in the Intent.
 */
public class CxmOpenBoxData implements Serializable {
    public String boxId;
    public int orderId;
    public int count;
    public boolean isNew;
    public boolean isMore;
    public boolean isGroup;
    /**
     * Price shown on the payment result screen; only set by the constructor that takes it.
     */
    public String price;

    public CxmOpenBoxData(String boxId, int orderId, int count, boolean isNew, boolean isMore, boolean isGroup) {
        this.boxId = boxId;
        this.orderId = orderId;
        this.count = count;
        this.isNew = isNew;
        this.isMore = isMore;
        this.isGroup = isGroup;
    }

    public CxmOpenBoxData(String boxId, int orderId, int count, boolean isNew, boolean isMore, boolean isGroup, String price) {
        this(boxId, orderId, count, isNew, isMore, isGroup);
        this.price = price;
    }
}
