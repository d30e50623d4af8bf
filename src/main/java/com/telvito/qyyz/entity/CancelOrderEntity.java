/*
 * Two string fields are fixed once by the constructor; with no getters, the class only carries
 * them as a body.
 */
package com.telvito.qyyz.entity;

/**
 * Request body to cancel an order or confirm its receipt.
 */
public class CancelOrderEntity {
    private String orderId;
    private String isBoxGoods;

    public CancelOrderEntity(String orderId, String isBoxGoods) {
        this.orderId = orderId;
        this.isBoxGoods = isBoxGoods;
    }
}
