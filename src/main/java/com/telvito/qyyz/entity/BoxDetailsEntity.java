/*
 * Holds one order's details in read-only fields, plus a title/subtitle pair that callers can
 * change. The two constructors match the class's two uses. The no-argument one leaves every field
 * null, false or 0. The two-argument one sets only the label and the value. Most values are kept
 * as text, so status, type and price checks compare strings. getIsDaydayOpenBox is the only getter
 * that turns a string into a boolean.
 */
package com.telvito.qyyz.entity;

/**
 * Details of one box order or goods order. The same class also serves as a label/value row
 * (title, subtitle) in the list under the order, built locally by the presenter.
 */
public class BoxDetailsEntity {
    private String id;
    private String orderNo;
    private String orderStatus;//1:待支付 2:已取消 3:待发货 4:待收货 5:已完成
    private String orderType;//1:盒柜提取 3:现金购买 其他:奇豆购买
    private String createDate;
    private String updateDate;
    private String payTime;
    private String failureTime;
    private String payType;
    private String orderPrice;
    /**
     * The only price held as a number; orderPrice, boxPrice, goodsPrice and kdPrice stay text.
     */
    private double totalPrice;
    private String count;

    /**
     * Box fields here and goods fields below sit side by side, and the class keeps nothing that
     * says which group is filled.
     */
    private String boxId;
    private String name;
    private String boxIcon;
    private String boxPrice;
    private String boxType;
    private String isMultiOpen;
    private String isDayDayOpenBox;
    private String isCashBackOrder;
    private String userCouponDiscountType;

    private String goodsId;
    private String goodsName;
    private String goodsIcon;
    private String goodsPrice;
    private String goodsFbCount;
    private String orderFbCount;
    private String skuValue;

    /**
     * A primitive, so it reads false when unset, while kdPrice and kdPriceName read null.
     */
    private boolean needKdPrice;
    private String kdPrice;
    private String kdPriceName;
    private KdStateEntity.TracesBean kdState;//最新物流信息
    /**
     * Receiver contact data, kept as plain text and never written by the class.
     */
    private String contacts;
    private String phone;
    private String addressOnly;

    //本地展示用
    private String title;
    private String subtitle;

    /**
     * Leaves every field at its default: strings and kdState null, totalPrice 0, needKdPrice
     * false.
     */
    public BoxDetailsEntity() {
    }

    /**
     * Row constructor: only title and subtitle are set, so every order getter on such a row
     * returns null, 0 or false.
     */
    public BoxDetailsEntity(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getFailureTime() {
        return failureTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getCount() {
        return count;
    }

    public String getBoxId() {
        return boxId;
    }

    public String getName() {
        return name;
    }

    public String getBoxIcon() {
        return boxIcon;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    public String getBoxType() {
        return boxType;
    }

    public String getIsMultiOpen() {
        return isMultiOpen;
    }

    /**
     * Only the exact string "1" counts as a daily open box order.
     */
    public boolean getIsDaydayOpenBox() {
        // Calling equals on the constant handles a null field without a check, so null, "0" and "
        // 1" all give false.
        return "1".equals(isDayDayOpenBox);
    }

    public String getIsCashBackOrder() {
        return isCashBackOrder;
    }

    public String getUserCouponDiscountType() {
        return userCouponDiscountType;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsFbCount() {
        return goodsFbCount;
    }

    public String getOrderFbCount() {
        return orderFbCount;
    }

    public String getSkuValue() {
        return skuValue;
    }

    public boolean isNeedKdPrice() {
        return needKdPrice;
    }

    public String getKdPrice() {
        return kdPrice;
    }

    public String getKdPriceName() {
        return kdPriceName;
    }

    public KdStateEntity.TracesBean getKdState() {
        return kdState;
    }

    public String getContacts() {
        return contacts;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddressOnly() {
        return addressOnly;
    }

    public String getTitle() {
        return title;
    }

    /**
     * title and subtitle have the only setters in the class; every other field is read-only here.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
