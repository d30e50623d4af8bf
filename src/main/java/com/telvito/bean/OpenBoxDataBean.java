/*
 * Read-only fields of one opening option; the count and every amount are kept as text.
 */
package com.telvito.bean;

/**
 * One opening option of a box (open 1, 3, 5 or 10 at once): times is the count as text,
 * discount and discountPrice are set only when the option is discounted.
 */
public class OpenBoxDataBean {
    private String times;
    private boolean canUseCard;
    private String price;
    private String discount;
    private String discountPrice;

    public String getTimes() {
        return times;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    /**
     * The getter is named getCanUseCard rather than isCanUseCard; the value reads false when never
     * set.
     */
    public boolean getCanUseCard() {
        return canUseCard;
    }
}
