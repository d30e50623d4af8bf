/*
 * Read-only strings. The buy count, the discount and the daily price all come as text, so callers
 * must parse them before doing any arithmetic.
 */
package com.telvito.qyyz.entity;

/**
 * One buy option of a box (how many boxes at once) with its discount, and the official-pay label
 * and price for the daily open box.
 */
public class HomeBoxParamsEntity {
    private String times;//一次购买数量
    private String discount;//优惠金额
    private String payOfficial;
    private String daydayOpenBoxPrice;

    public String getTimes() {
        return times;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPayOfficial() {
        return payOfficial;
    }

    public String getDaydayOpenBoxPrice() {
        return daydayOpenBoxPrice;
    }
}
