/*
 * A single read-only box id; being an int, it reads 0 when never set.
 */
package com.telvito.bean;

/**
 * Answer to claiming the link-2 or link-3 coupon: the box to open with it.
 */
public class GetLine2And3CouponBean {
    private int boxId;

    public int getBoxId() {
        return boxId;
    }
}
