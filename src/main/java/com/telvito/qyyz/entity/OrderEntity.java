/*
 * Holds a list of order records, each a DataBean filled through setters. Several getters turn raw
 * values into forms callers can use directly. Empty count, orderType and skuValue get defaults,
 * and string flags and the box type become booleans. The numeric order status becomes a Chinese
 * label. The box type is read two ways, as a boolean rule and as a plain number, and the two
 * disagree for "7".
 */
package com.telvito.qyyz.entity;

import android.text.TextUtils;

import java.util.List;

public class OrderEntity {

    /**
     * This stays null until set, and getData does not replace it with an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Holds one order. Prices come as doubles in orderPrice and totalPrice, but as text in price.
     */
    public static class DataBean {
        private String address;
        private String boxId;
        private String count;
        private String fbPricePayType;
        private String goodsId;
        private String icon;
        private String id;
        private String isBoxOrder;
        private String name;
        private String orderFbCount;
        private String orderNo;
        private double orderPrice;
        private int orderStatus;
        private String orderStatusName;
        private String orderTime;
        private String orderType;
        private String price;
        private String goodsFbCount;
        private String skuValue;

        private double totalPrice;
        private String boxType;
        /**
         * isMultiOpen and isDayDayOpenBox are stored as raw text. Only isDayDayOpenBox also has a
         * boolean getter.
         */
        private String isMultiOpen;
        private String isDayDayOpenBox;

        private String isCashBackOrder;

        private boolean needKdPrice;


        public String getIsCashBackOrder() {
            return isCashBackOrder;
        }

        public void setIsCashBackOrder(String isCashBackOrder) {
            this.isCashBackOrder = isCashBackOrder;
        }

        public String getIsDayDayOpenBox() {
            return isDayDayOpenBox;
        }

        public void setIsDayDayOpenBox(String isDayDayOpenBox) {
            this.isDayDayOpenBox = isDayDayOpenBox;
        }

        public boolean isNeedKdPrice() {
            return needKdPrice;
        }

        public void setNeedKdPrice(boolean needKdPrice) {
            this.needKdPrice = needKdPrice;
        }

        /**
         * Returns true only for the exact text "1"; null, empty or "true" give false. The matching
         * setter writes the same field as setIsDayDayOpenBox, so both pairs read and write one
         * value.
         */
        public boolean getGetIsDaydayOpenBox() {
            return TextUtils.isEmpty(isDayDayOpenBox) ? false : isDayDayOpenBox.equals("1");
        }

        public void setGetIsDaydayOpenBox(String getIsDaydayOpenBox) {
            this.isDayDayOpenBox = getIsDaydayOpenBox;
        }

        public String getIsMultiOpen() {
            return isMultiOpen;
        }

        public void setIsMultiOpen(String isMultiOpen) {
            this.isMultiOpen = isMultiOpen;
        }

        /**
         * Empty and "7" are treated as type "1"; true when the type is above 1.
         */
        public boolean getBoxType() {
            // Examples: "2" gives true, while "1" and "7" give false. Null or empty becomes "1"
            // and gives false. Non-numeric text such as "a" throws NumberFormatException.
            String type = boxType;
            if (TextUtils.isEmpty(type)) type = "1";
            if (type.equals("7")) type = "1";
            return !TextUtils.isEmpty(type) ? Integer.parseInt(type) > 1 : false;
        }

        /**
         * TextUtils.isEmpty treats null as empty, so an unset box type gives 1, the same value
         * getBoxType assumes.
         */
        public int getBoxTypes() {
            // Returns 7 for a stored "7". Empty gives 1,
            // and non-numeric text throws.
            return !TextUtils.isEmpty(boxType) ? Integer.parseInt(boxType) : 1;
        }

        /**
         * The value is stored as given. Both box type getters parse it on every read, so a
         * non-numeric value fails when read, not here.
         */
        public void setBoxType(String boxType) {
            this.boxType = boxType;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        /**
         * Only null is replaced; an empty string is returned unchanged.
         */
        public String getSkuValue() {
            return skuValue == null ? "" : skuValue;
        }

        public void setSkuValue(String skuValue) {
            this.skuValue = skuValue;
        }

        public String getGoodsFbCount() {
            return goodsFbCount;
        }

        public void setGoodsFbCount(String goodsFbCount) {
            this.goodsFbCount = goodsFbCount;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String undelivered) {
            this.price = undelivered;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBoxId() {
            return boxId;
        }

        public void setBoxId(String boxId) {
            this.boxId = boxId;
        }

        public String getCount() {
            // A null or empty count reads as "1", so callers always get a quantity. The stored
            // field itself stays unset.
            return TextUtils.isEmpty(count) ? "1" : count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getFbPricePayType() {
            return fbPricePayType;
        }

        public void setFbPricePayType(String fbPricePayType) {
            this.fbPricePayType = fbPricePayType;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsBoxOrder() {
            return isBoxOrder;
        }

        public void setIsBoxOrder(String isBoxOrder) {
            this.isBoxOrder = isBoxOrder;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrderFbCount() {
            return orderFbCount;
        }

        public void setOrderFbCount(String orderFbCount) {
            this.orderFbCount = orderFbCount;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public double getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(double orderPrice) {
            this.orderPrice = orderPrice;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        /**
         * 已完成	5
         * 待发货	3
         * 待收货	4
         * 已取消	2
         * 待付款	1
         */

        public String getStatus() {
            // The label comes only from the numeric orderStatus, never from orderStatusName, so
            // the two can differ. Any code outside 1 to 5, such as 0 or 6, gives "未知".
            switch (orderStatus) {
                case 5:
                    return "已完成";
                case 3:
                    return "待发货";
                case 4:
                    return "待收货";
                case 2:
                    return "已取消";
                case 1:
                    return "待付款";

                default:
                    return "未知";
            }
        }

        /**
         * Any int is accepted here; codes with no case in getStatus display as unknown.
         */
        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public void setOrderStatusName(String orderStatusName) {
            this.orderStatusName = orderStatusName;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getOrderType() {
            // A null or empty order type reads as "3"; the stored field is not changed.
            return TextUtils.isEmpty(orderType) ? "3" : orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

    }
}
