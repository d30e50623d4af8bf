/*
 * Read-only box description: only getters exist, so every value stays as received. Prices,
 * discount, maxDiscount and the daily-open flag are Strings, while isOnSale is an int and
 * isSpecialBox and canOpen are booleans, so each flag is tested in its own way. levelList reuses
 * GiftEntity, so its levels carry the same rank, chance and goods fields as every other level
 * list.
 */
package com.telvito.qyyz.entity.response;

import java.util.List;

/**
 * Details of one box as the target-box call returns them; callers turn it into a BoxEntity to open
 * the box page.
 */
public class CaseEntity {
    //盲盒ID
    private int id;
    //盲盒名称
    private String name;
    //盲盒图标
    private String icon;
    //盲盒价格
    private String price;
    //是否在售（1:是，0:否）
    private int isOnSale;
    //等级列表
    private List<GiftEntity> levelList;
    //商品图
    private String productImg;
    //折扣
    private String discount;
    //折扣价
    private String discountPrice;
    //购买免斩卡后的提示
    private String hadCardMessage;
    //是否特殊盲盒
    private boolean isSpecialBox;
    //特殊盲盒购买提示
    private String specialBoxByMsg;
    //奖池最大概率
    private String maxDiscount;
    //是否每日开盒 0 不显示 1 显示
    private String isDailyOpenBox;
    //每日开盒箱子价格
    private String dailyOpenBoxPrice;
    //每日开盒箱子跳转 官方支付链接
    private String dailyOpenBoxPayOfficial;
    //官方支付链接
    private String typeBoxOfficial;
    //可免斩等级提示语
    private String levelReturnMsg;
    //是否能直接开盒
    private boolean canOpen;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPrice() {
        return price;
    }

    /**
     * An int, so 1 and 0 compare directly, unlike the text flags of this class.
     */
    public int getIsOnSale() {
        return isOnSale;
    }

    /**
     * Null when the response omits the key; nothing here substitutes an empty list, so check
     * before iterating.
     */
    public List<GiftEntity> getLevelList() {
        return levelList;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getHadCardMessage() {
        return hadCardMessage;
    }

    public boolean isSpecialBox() {
        return isSpecialBox;
    }

    public String getSpecialBoxByMsg() {
        return specialBoxByMsg;
    }

    /**
     * Text as received; parse it before any arithmetic or comparison with the price.
     */
    public String getMaxDiscount() {
        return maxDiscount;
    }

    /**
     * Holds the text "0" or "1", so compare it with equals rather than ==.
     */
    public String getIsDailyOpenBox() {
        return isDailyOpenBox;
    }

    public String getDailyOpenBoxPrice() {
        return dailyOpenBoxPrice;
    }

    public String getDailyOpenBoxPayOfficial() {
        return dailyOpenBoxPayOfficial;
    }

    public String getTypeBoxOfficial() {
        return typeBoxOfficial;
    }

    public String getLevelReturnMsg() {
        return levelReturnMsg;
    }

    /**
     * True when the box can be opened straight away (for example with a free card), so callers
     * show levelReturnMsg instead of the box page.
     */
    public boolean getCanOpen() {
        return canOpen;
    }
}
