/*
 * Every field is a String with only a getter, so the object stays as received, and a field the
 * response leaves out reads as null; orderNo, orderId and orderType together name the order
 * checked after paying.
 */
package com.telvito.qyyz.entity;

/**
 * Payment data of a CMB or Hsty payment: the pages to load (qrCode, codeUrl), the query string
 * and mini program id for WeChat, and the order to poll afterwards.
 */
public class ZSPayEntity {
    private String qrCode;
    private String codeUrl;
    private String url;
    private String cmbMiniAppId;
    private String orderNo;
    private String orderId;
    private String orderType;

    public String getQrCode() {
        return qrCode;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getCmbMiniAppId() {
        return cmbMiniAppId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }
}
