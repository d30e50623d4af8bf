/*
 * Read-only holder of a created order: an int id and a String order type compared as text, such as
 * "1" or "4".
 */
package com.telvito.qyyz.entity.response;

/**
 * The order created for buying or picking up goods; its id is the order id sent to the payment
 * calls.
 */
public class PayEntity {
    //订单ID
    private int id;
    //订单类型 1:提货 4:兑换
    private String orderType;

    public int getId() {
        return id;
    }

    public String getOrderType() {
        return orderType;
    }
}
