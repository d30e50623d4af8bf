/*
 * Gson data holder for one item in the bean exchange list, with read-only getters.
 */
package com.telvito.qyyz.entity;

/**
 * One gift that can be exchanged for beans (奇豆). Flags come as strings, "1" meaning yes.
 */
public class BeanExchangeListEntity {
    private int id;
    private String giftName;
    private String giftImg;
    private String giftFrameImg;//兑换成功弹窗图片
    /**
     * The cost is an int, so comparing it with the user's balance needs no parsing, whereas the
     * prices below are strings.
     */
    private int giftFb;//所需奇豆
    /**
     * The type is kept as a string, so a check for type 4 compares against "4".
     */
    private String giftType;//4:盲盒券
    private String isSellOut;//是否售罄
    /**
     * The server's own verdict on affordability; the client does not work it out from giftFb.
     */
    private String isFbCount;//奇豆是否不足
    /**
     * Both prices are kept as the text sent by the server, so displaying them needs no formatting
     * and doing arithmetic needs parsing first.
     */
    private String boxPrice;
    private String discountPrice;

    public int getId() {
        return id;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public String getGiftFrameImg() {
        return giftFrameImg;
    }

    public int getGiftFb() {
        return giftFb;
    }

    public String getGiftType() {
        return giftType;
    }

    public String getIsSellOut() {
        return isSellOut;
    }

    public String getIsFbCount() {
        return isFbCount;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }
}
