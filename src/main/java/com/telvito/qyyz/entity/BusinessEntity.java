/*
 * Carries one payment from order creation to the box-opening step. The constructor fixes the three
 * identifying values, and they have no setters. The display and box-opening values are filled in
 * afterwards through setters, so each stays null or false until it is set.
 */
package com.telvito.qyyz.entity;

/**
 * A payment in progress, built locally from an order: the order id, the payment string from the
 * server (or the ZSPayEntity for Cmb/Hsty payments), and what the box-opening screen needs after
 * the payment succeeds. orderType is 1 for goods, 2 for boxes, 3 for group or second-kill boxes.
 */
public class BusinessEntity {
    /**
     * orderId, payLicense and orderType are set only by the constructor.
     */
    private int orderId;
    private String payLicense;
    private int orderType;

    private String boxId;
    /**
     * Prices and count stay strings, unlike the int orderId, so callers must parse them to get
     * numbers.
     */
    private String orderPrice;
    private String price;
    private String count;
    private String isCashBackOrder;
    /**
     * The three flags default to false, so a caller that never sets them gets a single, not new,
     * non-group open.
     */
    private boolean isMultipleOpen;
    private boolean isNew;
    private boolean isGroup;
    /**
     * Stays null unless setZsPayEntity is called.
     */
    private ZSPayEntity zsPayEntity;

    public BusinessEntity(int orderId, String payLicense, int orderType) {
        this.orderId = orderId;
        this.payLicense = payLicense;
        this.orderType = orderType;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getPayLicense() {
        return payLicense;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getIsCashBackOrder() {
        return isCashBackOrder;
    }

    public void setIsCashBackOrder(String isCashBackOrder) {
        this.isCashBackOrder = isCashBackOrder;
    }

    public boolean isMultipleOpen() {
        return isMultipleOpen;
    }

    public void setMultipleOpen(boolean multipleOpen) {
        isMultipleOpen = multipleOpen;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public ZSPayEntity getZsPayEntity() {
        return zsPayEntity;
    }

    public void setZsPayEntity(ZSPayEntity zsPayEntity) {
        this.zsPayEntity = zsPayEntity;
    }
}
