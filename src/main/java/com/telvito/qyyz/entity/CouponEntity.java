/*
 * A coupon doubles as a row of a multi-type list. getItemType returns index, so the adapter picks
 * the layout from the same value that marks HEAD and TAIL rows. index starts at BODY and changes
 * only through setIndex. couponName is the only server field with a setter. getTextSize picks a
 * font size from the length of the discount value.
 */
package com.telvito.qyyz.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A user's coupon. In the coupon selector the list also holds a HEAD row (its couponName holds
 * the count) and a TAIL row, told apart by index; coupons from the server are BODY rows.
 */
public class CouponEntity implements Serializable, MultiItemEntity {
    /**
     * The three row types that getItemType returns.
     */
    public static final int BODY = 0;
    public static final int HEAD = 1;
    public static final int TAIL = 2;

    private int id;
    private String couponName;
    private String couponRule;
    private String boxName;
    private String endDate;
    private String discountType;//1:金额抵用券
    private String discountVal;
    private int targetId;//可使用的盲盒id
    private String multiCount;
    private String isDayDayOpenBox;

    /**
     * Defaults to BODY, so a coupon built without setIndex shows as a coupon row.
     */
    private int index = BODY;

    public int getId() {
        return id;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponRule() {
        return couponRule;
    }

    public String getBoxName() {
        return boxName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getDiscountVal() {
        return discountVal;
    }

    public int getTargetId() {
        return targetId;
    }

    public String getMultiCount() {
        return multiCount;
    }

    /**
     * Only the exact string "1" counts as a daily open box coupon.
     */
    public boolean getIsDayDayOpenBox() {
        return "1".equals(isDayDayOpenBox);
    }

    /**
     * Text size in sp for the discount value: 20 up to 4 characters, 18 for 5, 16 for more.
     */
    public float getTextSize() {
        // A null value counts as length 0 and gets 20sp. For example, "50" gets 20sp, "12.50" (5
        // chars) gets 18sp and "100.00" (6 chars) gets 16sp.
        int length = discountVal == null ? 0 : discountVal.length();
        if (length > 5) {
            return 16f;
        }
        return length > 4 ? 18f : 20f;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returns index itself, so BODY, HEAD and TAIL double as the view types.
     */
    @Override
    public int getItemType() {
        return index;
    }
}
