/*
 * Mutable data holder for a boxed offer: box id, name and prices, copy text, purchase-cycle
 * limits, flags for which link sections are present, full-return cash-back details, and the gift
 * and goods lists shown with them. Flags arrive as strings, and each boolean helper counts only
 * the exact value "1" as true, while the matching getIsX accessor returns the raw string. The
 * nested MhLinkOneVoBean groups a cash-back total and a start flag with per-entry rows held in
 * MhCashBackListVoListBean. Apart from the line-price default and those flag checks, every
 * accessor just stores or returns a field.
 */
package com.telvito.bean;

import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.util.BaseUtil;

import java.util.List;

public class FirstOrderFreeBean {

    private String drawLinePrice;
    /**
     * Record id, distinct from boxId and fullReturnBoxId; as an int it reads 0 until set.
     */
    private int id;
    private String copywritingOne;
    private String copywritingTwo;
    private int continuityCount;
    private String boxName;
    private int boxId;
    private String boxPrice;

    /**
     * Falls back to "0" whenever BaseUtil.isEmpty reports the stored value empty, so callers get a
     * string even if the field was never set; the other price fields have no such default.
     */
    public String getDrawLinePrice() {
        return BaseUtil.isEmpty(drawLinePrice)?"0":drawLinePrice;
    }

    public void setDrawLinePrice(String drawLinePrice) {
        this.drawLinePrice = drawLinePrice;
    }

    /**
     * The property is itself named getCashBackDialog, hence the doubled prefix; it reads the field
     * declared just below these two accessors.
     */
    public String getGetCashBackDialog() {
        return getCashBackDialog;
    }

    public void setGetCashBackDialog(String getCashBackDialog) {
        this.getCashBackDialog = getCashBackDialog;
    }

    /**
     * 全返弹窗
     */
    private String getCashBackDialog;

    /**
     * Kept as raw strings; no boolean helper exists for isMustOut, so callers must compare its
     * value themselves.
     */
    private String couponId;
    private String isMustOut;
    private String specialType;

    /**
     * Purchase-cycle settings; the int counters default to 0 until set, and nothing in this bean
     * relates purchasedCount to limitCount.
     */
    private String cycleType;
    private String endTime;
    private int limitCount;
    private String week;
    private String cycleTypeValue;
    private int purchasedCount;

    /**
     * Read through isHaveLinkOne() and isBuyFullReturn(), which treat only "1" as true.
     */
    private String isHaveLinkOne;
    private String isBuyFullReturn;
    private String linkTwoThreeMainImage;

    private String noBuyFullReturnMainImage;
    private String linkFiveImgs;

    /**
     * Stays null until setMhLinkOneVo is called, so the cash-back block has no data by default.
     */
    private MhLinkOneVoBean mhLinkOneVo;
    private String linkFiveRule;
    /**
     * Its element type LinkFiveListVosBean declares no members, so entries carry no data of their
     * own.
     */
    @Deprecated
    private List<LinkFiveListVosBean> linkFiveListVos;

    /**
     * Gift entries per level; the list reference is stored and returned as given, so changes made
     * through it show up in this bean.
     */
    private List<GiftEntity> mhBoxDetailsLevelVoList;

    private String isHaveLinkTwo;
    private String isHaveLinkThree;

    /**
     * Flat goods list kept apart from the per-level gifts above; like the other lists it is held
     * by reference.
     */
    private List<GiftEntity.GoodsVosBean> allGoodsInfoList;
    /**
     * Box id for the full-return offer, separate from boxId; 0 when not set.
     */
    private int fullReturnBoxId;

    public int getFullReturnBoxId() {
        return fullReturnBoxId;
    }

    public void setFullReturnBoxId(int fullReturnBoxId) {
        this.fullReturnBoxId = fullReturnBoxId;
    }

    /**
     * "1".equals keeps the check null-safe: an unset field, "0", "true" or " 1" all give false.
     */
    public boolean isHaveLinkTwo() {
        return "1".equals(isHaveLinkTwo);
    }

    public boolean isHaveLinkThree() {
        return "1".equals(isHaveLinkThree);
    }

    public String getIsHaveLinkTwo() {
        return isHaveLinkTwo;
    }

    public void setIsHaveLinkTwo(String isHaveLinkTwo) {
        this.isHaveLinkTwo = isHaveLinkTwo;
    }

    public String getIsHaveLinkThree() {
        return isHaveLinkThree;
    }

    public void setIsHaveLinkThree(String isHaveLinkThree) {
        this.isHaveLinkThree = isHaveLinkThree;
    }

    public boolean isBuyFullReturn() {
        return "1".equals(isBuyFullReturn);
    }

    public boolean isHaveLinkOne() {
        return "1".equals(isHaveLinkOne);
    }

    public List<GiftEntity.GoodsVosBean> getAllGoodsInfoList() {
        return allGoodsInfoList;
    }

    public void setAllGoodsInfoList(List<GiftEntity.GoodsVosBean> allGoodsInfoList) {
        this.allGoodsInfoList = allGoodsInfoList;
    }



    public String getLinkFiveImgs() {
        return linkFiveImgs;
    }

    public void setLinkFiveImgs(String linkFiveImgs) {
        this.linkFiveImgs = linkFiveImgs;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCycleType() {
        return cycleType;
    }

    public void setCycleType(String cycleType) {
        this.cycleType = cycleType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public String getCopywritingOne() {
        return copywritingOne;
    }

    public void setCopywritingOne(String copywritingOne) {
        this.copywritingOne = copywritingOne;
    }

    public String getCopywritingTwo() {
        return copywritingTwo;
    }

    public void setCopywritingTwo(String copywritingTwo) {
        this.copywritingTwo = copywritingTwo;
    }

    public int getContinuityCount() {
        return continuityCount;
    }

    public void setContinuityCount(int continuityCount) {
        this.continuityCount = continuityCount;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public int getBoxId() {
        return boxId;
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    public void setBoxPrice(String boxPrice) {
        this.boxPrice = boxPrice;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getIsMustOut() {
        return isMustOut;
    }

    public void setIsMustOut(String isMustOut) {
        this.isMustOut = isMustOut;
    }

    public String getSpecialType() {
        return specialType;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }

    public String getCycleTypeValue() {
        return cycleTypeValue;
    }

    public void setCycleTypeValue(String cycleTypeValue) {
        this.cycleTypeValue = cycleTypeValue;
    }

    public int getPurchasedCount() {
        return purchasedCount;
    }

    public void setPurchasedCount(int purchasedCount) {
        this.purchasedCount = purchasedCount;
    }

    public List<GiftEntity> getMhBoxDetailsLevelVoList() {
        return mhBoxDetailsLevelVoList;
    }

    public void setMhBoxDetailsLevelVoList(List<GiftEntity> mhBoxDetailsLevelVoList) {
        this.mhBoxDetailsLevelVoList = mhBoxDetailsLevelVoList;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getLinkTwoThreeMainImage() {
        return linkTwoThreeMainImage;
    }

    public void setLinkTwoThreeMainImage(String linkTwoThreeMainImage) {
        this.linkTwoThreeMainImage = linkTwoThreeMainImage;
    }


    public String getIsBuyFullReturn() {
        return isBuyFullReturn;
    }

    public void setIsBuyFullReturn(String isBuyFullReturn) {
        this.isBuyFullReturn = isBuyFullReturn;
    }


    public String getNoBuyFullReturnMainImage() {
        return noBuyFullReturnMainImage;
    }

    public void setNoBuyFullReturnMainImage(String noBuyFullReturnMainImage) {
        this.noBuyFullReturnMainImage = noBuyFullReturnMainImage;
    }


    public String getIsHaveLinkOne() {
        return isHaveLinkOne;
    }

    public void setIsHaveLinkOne(String isHaveLinkOne) {
        this.isHaveLinkOne = isHaveLinkOne;
    }

    public MhLinkOneVoBean getMhLinkOneVo() {
        return mhLinkOneVo;
    }

    public void setMhLinkOneVo(MhLinkOneVoBean mhLinkOneVo) {
        this.mhLinkOneVo = mhLinkOneVo;
    }

    /**
     * Cash-back block: a total amount as text, a start flag and the per-entry rows; amounts stay
     * strings and nothing here sums the rows against cashBackSumMoney.
     */
    public static class MhLinkOneVoBean {

        private String cashBackSumMoney;
        private String isStartFullReturn;


        private List<MhCashBackListVoListBean> mhCashBackListVoList;

        /**
         * True only for the exact string "1"; null or any other value gives false.
         */
        public boolean isStartFullReturn() {
            return "1".equals(isStartFullReturn);
        }

        public String getCashBackSumMoney() {
            return cashBackSumMoney;
        }

        public void setCashBackSumMoney(String cashBackSumMoney) {
            this.cashBackSumMoney = cashBackSumMoney;
        }

        public String getIsStartFullReturn() {
            return isStartFullReturn;
        }

        public void setIsStartFullReturn(String isStartFullReturn) {
            this.isStartFullReturn = isStartFullReturn;
        }

        public List<MhCashBackListVoListBean> getMhCashBackListVoList() {
            return mhCashBackListVoList;
        }

        public void setMhCashBackListVoList(List<MhCashBackListVoListBean> mhCashBackListVoList) {
            this.mhCashBackListVoList = mhCashBackListVoList;
        }

        /**
         * One cash-back row. Status code, status text and status image are set independently, as
         * are days and daysStr, so the bean does not keep them consistent with each other.
         */
        public static class MhCashBackListVoListBean {

            private String cashBackStatus;
            private String cashBackStatusStr;
            private String cashBackMoney;
            private String cashBackStatusImage;
            /**
             * Plain int, 0 when unset, stored next to the separately supplied daysStr.
             */
            private int days;
            private String daysStr;

            public String getDaysStr() {
                return daysStr;
            }

            public void setDaysStr(String daysStr) {
                this.daysStr = daysStr;
            }

            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public String getCashBackStatus() {
                return cashBackStatus;
            }

            public void setCashBackStatus(String cashBackStatus) {
                this.cashBackStatus = cashBackStatus;
            }

            public String getCashBackStatusStr() {
                return cashBackStatusStr;
            }

            public void setCashBackStatusStr(String cashBackStatusStr) {
                this.cashBackStatusStr = cashBackStatusStr;
            }

            public String getCashBackMoney() {
                return cashBackMoney;
            }

            public void setCashBackMoney(String cashBackMoney) {
                this.cashBackMoney = cashBackMoney;
            }

            public String getCashBackStatusImage() {
                return cashBackStatusImage;
            }

            public void setCashBackStatusImage(String cashBackStatusImage) {
                this.cashBackStatusImage = cashBackStatusImage;
            }
        }
    }

    public String getLinkFiveRule() {
        return linkFiveRule;
    }

    public void setLinkFiveRule(String linkFiveRule) {
        this.linkFiveRule = linkFiveRule;
    }

    public List<LinkFiveListVosBean> getLinkFiveListVos() {
        return linkFiveListVos;
    }

    public void setLinkFiveListVos(List<LinkFiveListVosBean> linkFiveListVos) {
        this.linkFiveListVos = linkFiveListVos;
    }

    public static class LinkFiveListVosBean {
    }
}
