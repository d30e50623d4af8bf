/*
 * All fields are read-only, and the class never writes them. The amounts differ in type:
 * discountVal is text while boxPrice is a double, so comparing the two needs a parse. userCouponId
 * and targetId are primitive ints, so they are never null and read 0 when not set.
 */
package com.telvito.qyyz.entity;

/**
 * A coupon offered to the user (home coupon popup, box coupon list). canGet tells whether it can
 * still be claimed; once claimed, userCouponId and userEndDate describe the user's copy.
 */
public class DiscountEntity {
    private int id;
    private String name;
    private String discountType;//1:金额抵用券
    private String discountVal;
    private double boxPrice;
    private int targetId;//可使用的盲盒id
    private int userCouponId;
    private String endDate;//领取截止时间
    private String userEndDate;//用户券到期时间
    private boolean canGet;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getDiscountVal() {
        return discountVal;
    }

    public double getBoxPrice() {
        return boxPrice;
    }

    public int getTargetId() {
        return targetId;
    }

    public int getUserCouponId() {
        return userCouponId;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getUserEndDate() {
        return userEndDate;
    }

    public boolean isCanGet() {
        return canGet;
    }
}
