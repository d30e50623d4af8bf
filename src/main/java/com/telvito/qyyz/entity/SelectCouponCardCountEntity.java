/*
 * Read-only pair of counts with no setters, so once the values are filled they stay exactly as
 * received.
 */
package com.telvito.qyyz.entity;

/**
 * Counts of the user's cards and coupons, shown together as the home menu badge.
 */
public class SelectCouponCardCountEntity {
    private int cardCoupon;
    private int couponCount;

    public int getCardCoupon() {
        return cardCoupon;
    }

    public int getCouponCount() {
        return couponCount;
    }
}
