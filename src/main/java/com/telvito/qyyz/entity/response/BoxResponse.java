/*
 * Read-only order summary: the price and the multi-open flag arrive as Strings, so a flag of "1"
 * is compared as text, while id, boxId and count are ints.
 */
package com.telvito.qyyz.entity.response;

/**
 * The order created for buying a box; its id is the order id sent to the payment calls.
 */
public class BoxResponse {
    //订单ID
    private int id;
    //盲盒ID
    private int boxId;
    //订单金额
    private String orderPrice;
    //是否多开 1:是
    private String isMultiOpen;
    //购买数量
    private int count;

    public int getId() {
        return id;
    }

    public int getBoxId() {
        return boxId;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getIsMultiOpen() {
        return isMultiOpen;
    }

    public int getCount() {
        return count;
    }
}
