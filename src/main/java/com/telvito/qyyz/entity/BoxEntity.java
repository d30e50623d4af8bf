/*
 * Holds one blind box as the app receives and shows it: price, sale and coupon flags, daily-open
 * settings, prize lists and level lists, stored mostly as raw strings. Flag fields keep values
 * such as "1" or "0", and the boolean helpers turn them into decisions, each with its own rule for
 * empty or unexpected values. Some getters return "0" for empty amounts, and getLevelList filters
 * the stored levels on every call. Instances are Serializable and report getItemType so a
 * multi-item list adapter can pick a row layout.
 */
package com.telvito.qyyz.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.util.BaseUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable only succeeds at write time if every field value, including the GiftEntity lists,
 * is itself serializable; otherwise writing throws NotSerializableException.
 */
public class BoxEntity implements Serializable,MultiItemEntity {
    private int id;
    private String name;
    private String icon;
    private String price;

    private String isOnSale;//是否在售（1:是，0:否）

    private String canUseCard;//能否使用免斩卡

    private String productImg;
    /**
     * Starts at 0, so every instance reports row type 0 until setItemType changes it.
     */
    private int itemType = 0;
    private String discount;
    private String discountPrice;
    private String hadCardMessage;//购买免斩卡后的提示
    private String iconIos;
    private String isHaveBoxCoupon;//是否拥有盲盒抵用券
    private String overFlowMaxDiscount;//抵用券使用上限

    private String isCanOnlyOpen;

    private String topStreamer;//榜一专属盲盒

    private String bubbleText;//气泡文字
    private String isIndex;//是否热销 1:是 0:否
    private String createDate;
    private String createUser;
    private String updateDate;
    private String updateUser;
    private String banner;//每日开盒背景地址
    private String remark;//描述
    private String status;//1：可用 0：不可用
    private int count;//箱子分配等级总数
    private int sortNum;
    private String type;//标记该盲盒是否可用于免斩卡点出，（1：允许，0：不允许）/不可用于用户的卡券，（1：允许）,type=2的显示在每日开盒，type=3显示在限时开盒
    private int revision;
    private String details;
    private int boxId;

    private String isDayDayOpenBox;//是否每日开盒  0 不显示 1 显示
    private String daydayOpenBoxPrice;//每日开盒箱子价格
    private String daydayOpenBoxPayOfficial;//每日开盒箱子跳转 官方支付链接
    private String typeBoxOfficial;//官方支付链接
    @Deprecated
    private List<GiftEntity.GoodsVosBean> daydayOpenBoxIndexShowGoodsVos;//过滤过的奖品列表
    private List<String> goodsIcons;//每日开盒奖池商品品牌图标数组
    private List<GiftEntity.GoodsVosBean> allGoodsInfoList;//所有奖品列表
    private String isFullReturnBox;//是否满返
    private int fixedFb;

    //奖池最大概率
    private String maxDiscount;


    private String levelReturnMsg;//可免斩等级提示语
    //是否能开盒子
    private boolean isCanOpen;
    //等级列表
    private List<GiftEntity> mhBoxDetailsLevelVoList;
    private List<GiftEntity> levelList;


    private boolean isSpecialBox;//是否时指定用户的专属盲盒
    private String specialBoxByMsg;//专属用户盲盒

    public BoxEntity() {
    }

    /**
     * Sets only id, name, icon, price and levelList. Every other field keeps its default of null,
     * 0 or false, and the given list is stored by reference.
     */
    public BoxEntity(int id, String name, String icon, String price, List<GiftEntity> levelList) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.price = price;
        this.levelList = levelList;
    }


    public String getLinkFiveLimit() {
        return linkFiveLimit;
    }

    public void setLinkFiveLimit(String linkFiveLimit) {
        this.linkFiveLimit = linkFiveLimit;
    }

    private String linkFiveLimit;

    public String getBubbleText() {
        return bubbleText;
    }

    public void setBubbleText(String bubbleText) {
        this.bubbleText = bubbleText;
    }

    public String getTopStreamer() {
        return topStreamer;
    }

    public void setTopStreamer(String topStreamer) {
        this.topStreamer = topStreamer;
    }

    public String getIsCanOnlyOpen() {
        return isCanOnlyOpen;
    }

    /**
     * True only when isCanOnlyOpen is exactly "0"; null, "1" or any other value give false.
     */
    public boolean isOnlyShowThirdTimes(){
        return "0".equals(isCanOnlyOpen);
    }

    public void setIsCanOnlyOpen(String isCanOnlyOpen) {
        this.isCanOnlyOpen = isCanOnlyOpen;
    }

    /**
     * True only for exactly "1", so null, "0" and "2" all give false.
     */
    public boolean isSale(){
        return "1".equals(isOnSale);
    }

    public List<GiftEntity.GoodsVosBean> getAllGoodsInfoList() {
        return allGoodsInfoList;
    }

    public void setAllGoodsInfoList(List<GiftEntity.GoodsVosBean> allGoodsInfoList) {
        this.allGoodsInfoList = allGoodsInfoList;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public int getRevision() {
        return revision;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsIndex() {
        return isIndex;
    }

    public void setIsIndex(String isIndex) {
        this.isIndex = isIndex;
    }

    public String getIsOnSale() {
        return isOnSale;
    }

    public void setIsOnSale(String isOnSale) {
        this.isOnSale = isOnSale;
    }

    public int getFixedFb() {
        return fixedFb;
    }

    public void setFixedFb(int fixedFb) {
        this.fixedFb = fixedFb;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsDayDayOpenBox() {
        return isDayDayOpenBox;
    }

    public void setIsDayDayOpenBox(String isDayDayOpenBox) {
        this.isDayDayOpenBox = isDayDayOpenBox;
    }

    public String getDaydayOpenBoxPayOfficial() {
        return daydayOpenBoxPayOfficial;
    }

    public String getDaydayOpenBoxPrice() {
        return daydayOpenBoxPrice;
    }

    public String getIsFullReturnBox() {
        return isFullReturnBox;
    }

    public void setIsFullReturnBox(String isFullReturnBox) {
        this.isFullReturnBox = isFullReturnBox;
    }

    /**
     * An empty value short-circuits to false. Otherwise only "1" counts, so "2" also gives false.
     */
    public boolean getIsHaveBoxCoupon() {
        if (BaseUtil.isEmpty(isHaveBoxCoupon)) {
            return false;
        }
        return "1".equals(isHaveBoxCoupon);
    }

    public void setIsHaveBoxCoupon(String isHaveBoxCoupon) {
        this.isHaveBoxCoupon = isHaveBoxCoupon;
    }

    /**
     * Returns "0" when BaseUtil.isEmpty reports the value empty, so callers get a numeric string
     * instead of an empty one.
     */
    public String getOverFlowMaxDiscount() {
        if (BaseUtil.isEmpty(overFlowMaxDiscount)) {
            return "0";
        }
        return overFlowMaxDiscount;
    }

    public void setOverFlowMaxDiscount(String overFlowMaxDiscount) {
        this.overFlowMaxDiscount = overFlowMaxDiscount;
    }

    public void setCanUseCard(String canUseCard) {
        this.canUseCard = canUseCard;
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }


    /**
     * Returned as stored, with none of the percent filtering that getLevelList applies to
     * levelList.
     */
    public List<GiftEntity> getMhBoxDetailsLevelVoList() {
        return mhBoxDetailsLevelVoList;
    }

    public void setMhBoxDetailsLevelVoList(List<GiftEntity> mhBoxDetailsLevelVoList) {
        this.mhBoxDetailsLevelVoList = mhBoxDetailsLevelVoList;
    }

    /**
     * Unlike isSale, any non-empty value other than "0" counts here, so "1" and "2" both return
     * true while "0" returns false.
     */
    public boolean isHot(){
        if (BaseUtil.isEmpty(isIndex)) return false;
        return !"0".equals(isIndex);
    }

    /**
     * Follows the same rule as isHot: empty gives false, "0" gives false, and any other value such
     * as "1" gives true.
     */
    public boolean isCanUseCard(){
        if (BaseUtil.isEmpty(canUseCard)) {
            return false;
        }
        return !"0".equals(canUseCard);
    }

    public String getIconIos() {
        return iconIos;
    }

    public void setIconIos(String iconIos) {
        this.iconIos = iconIos;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getDetails() {
        return details;
    }

    public String getTypeBoxOfficial() {
        return typeBoxOfficial;
    }

    public void setTypeBoxOfficial(String typeBoxOfficial) {
        this.typeBoxOfficial = typeBoxOfficial;
    }

    /**
     * Returns the stored list itself, not a filtered copy.
     */
    public List<GiftEntity.GoodsVosBean> getDaydayOpenBoxIndexShowGoodsVos() {
        return daydayOpenBoxIndexShowGoodsVos;
    }

    public void setDaydayOpenBoxIndexShowGoodsVos(List<GiftEntity.GoodsVosBean> mhBoxDetailsLevelVoList) {
        this.daydayOpenBoxIndexShowGoodsVos = mhBoxDetailsLevelVoList;
    }

    public void setGoodsIcons(List<String> goodsIcons) {
        this.goodsIcons = goodsIcons;
    }

    public List<String> getGoodsIcons() {
        return goodsIcons;
    }

    /**
     * Reads the same field as getIsDayDayOpenBox but returns true only for exactly "1".
     */
    public boolean getIsDailyOpenBox(){
        if (BaseUtil.isEmpty(isDayDayOpenBox)) {
            return false;
        }
        return "1".equals(isDayDayOpenBox);
    }

    /**
     * Writes the same field as setIsDayDayOpenBox, so either setter changes what both getters
     * report.
     */
    public void setIsDaydayOpenBox(String isDaydayOpenBox) {
        this.isDayDayOpenBox = isDaydayOpenBox;
    }

    /**
     * Only a null price yields 0. Any other value goes through FormatUtil.toRoundUp and then
     * Double.parseDouble, which throws NumberFormatException if the rounded string is not numeric.
     * Unlike getDiscountPrice, there is no empty-value fallback.
     */
    public double getDailyOpenBoxPrice() {
        return daydayOpenBoxPrice != null ? Double.parseDouble(FormatUtil.toRoundUp(daydayOpenBoxPrice)) : 0;
    }

    public void setDaydayOpenBoxPrice(String daydayOpenBoxPrice) {
        this.daydayOpenBoxPrice = daydayOpenBoxPrice;
    }

    /**
     * Returns the same field as getDaydayOpenBoxPayOfficial.
     */
    public String getDailyOpenBoxPayOfficial() {
        return daydayOpenBoxPayOfficial;
    }

    public void setDaydayOpenBoxPayOfficial(String daydayOpenBoxPayOfficial) {
        this.daydayOpenBoxPayOfficial = daydayOpenBoxPayOfficial;
    }

    public int getBoxId() {
        return boxId;
    }

    public boolean isSpecialBox() {
        return isSpecialBox;
    }

    public void setSpecialBox(boolean specialBox) {
        isSpecialBox = specialBox;
    }

    public String getSpecialBoxByMsg() {
        return specialBoxByMsg;
    }

    public void setSpecialBoxByMsg(String specialBoxByMsg) {
        this.specialBoxByMsg = specialBoxByMsg;
    }

    public String getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(String maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public boolean isCanOpen() {
        return isCanOpen;
    }

    public void setCanOpen(boolean canOpen) {
        isCanOpen = canOpen;
    }

    public String getLevelReturnMsg() {
        return levelReturnMsg;
    }

    public void setLevelReturnMsg(String levelReturnMsg) {
        this.levelReturnMsg = levelReturnMsg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Like getOverFlowMaxDiscount, falls back to "0" when the value is empty.
     */
    public String getDiscountPrice() {
        if (BaseUtil.isEmpty(discountPrice)) {
            return "0";
        }
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getHadCardMessage() {
        return hadCardMessage;
    }

    public void setHadCardMessage(String hadCardMessage) {
        this.hadCardMessage = hadCardMessage;
    }

    /**
     * Builds a new list holding only the levels whose percent parses above zero, so adding to or
     * removing from the result never changes the stored list. A null stored list is first replaced
     * with an empty one, which leaves the field non-null afterwards. For percents "0", "12.5" and
     * "-1", only the "12.5" level is returned. If any level's percent is null or not a number,
     * Double.parseDouble throws and the whole call fails.
     */
    public List<GiftEntity> getLevelList() {
        if (levelList == null) {
            levelList = new ArrayList<>();
        }
        List<GiftEntity> objects = new ArrayList<>();
        for (GiftEntity level : levelList) {
            if (Double.parseDouble(level.getPercent()) > 0) {
                objects.add(level);
            }
        }
        return objects;
    }

    public void setLevelList(List<GiftEntity> levelList) {
        this.levelList = levelList;
    }

    /**
     * Read by the multi-item adapter to choose this row's view type. It returns whatever
     * setItemType last stored, or 0.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }


}
