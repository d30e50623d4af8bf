/*
 * Parses the whole order confirmation response for one box into read-only fields and five nested
 * types. Two pieces of logic live here. GoodsVoListDTO splits a cash price for display through
 * FormatUtil. PayListDTO maps a channel label to the int payment code an order carries. Field
 * names such as mhUserConuponVoList and systemCofigVo must match the JSON keys exactly, so their
 * spelling cannot change on its own.
 */
package com.telvito.qyyz.entity;

import com.telvito.qyyz.utils.FormatUtil;

import java.util.List;

/**
 * The order confirmation of a box: the box, its levels and goods, the user's cards and coupons,
 * the payment channels and the buyer agreement. Flags are strings ("1" on).
 */
public class SelectBoxConfirmEntity {
    private String boxId;
    private String boxName;
    private String boxIcon;
    private String boxType;
    /**
     * count, price and discountPrice are display strings. No arithmetic on them happens here.
     */
    private String count;
    private String price;
    private String discountPrice;
    /**
     * Compared as text against "1", like isShowCouponList.
     */
    private String isCashBackOrder;
    private String cashBackText;
    private String copywriting;
    private String isShowCouponList;
    private String goodsVoListTopText;
    private List<LevelVoListDTO> levelVoList;
    private List<GoodsVoListDTO> goodsVoList;
    /**
     * Cards reuse MyCardEntity and coupons reuse CouponEntity, so they parse with the same fields
     * as those classes.
     */
    private List<MyCardEntity> mhUserCardVoList;
    private List<CouponEntity> mhUserConuponVoList;
    /**
     * May list several channels. Each PayListDTO's isSelect records which one the screen has
     * chosen.
     */
    private List<PayListDTO> payList;
    private SystemCofigVoDTO systemCofigVo;

    public String getBoxId() {
        return boxId;
    }

    public String getBoxName() {
        return boxName;
    }

    public String getBoxIcon() {
        return boxIcon;
    }

    public String getBoxType() {
        return boxType;
    }

    public String getCount() {
        return count;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getIsCashBackOrder() {
        return isCashBackOrder;
    }

    public String getCashBackText() {
        return cashBackText;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public String getIsShowCouponList() {
        return isShowCouponList;
    }

    public String getGoodsVoListTopText() {
        return goodsVoListTopText;
    }

    public List<LevelVoListDTO> getLevelVoList() {
        return levelVoList;
    }

    public List<GoodsVoListDTO> getGoodsVoList() {
        return goodsVoList;
    }

    public List<MyCardEntity> getMhUserCardVoList() {
        return mhUserCardVoList;
    }

    public List<CouponEntity> getMhUserConuponVoList() {
        return mhUserConuponVoList;
    }

    public List<PayListDTO> getPayList() {
        return payList;
    }

    public SystemCofigVoDTO getSystemCofigVo() {
        return systemCofigVo;
    }

    /**
     * A prize level of the box and its shown probability in percent.
     */
    public static class LevelVoListDTO {
        private String levelIcon;
        /**
         * A percentage kept as text. Nothing here checks that the levels add up to 100.
         */
        private String showProbability;

        public String getLevelIcon() {
            return levelIcon;
        }

        public String getShowProbability() {
            return showProbability;
        }
    }

    /**
     * A goods of the box.
     */
    public static class GoodsVoListDTO {
        private String name;
        private String icon;
        private String levelIcon;
        private String priceCash;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getLevelIcon() {
            return levelIcon;
        }

        /**
         * The cash price split for display: {integer part, decimal part, whole price}.
         */
        public String[] getPriceCashs() {
            // Recomputed from priceCash on every call; how a null or malformed price is handled is
            // left to FormatUtil.
            return FormatUtil.toMoney(priceCash);
        }
    }

    /**
     * A payment channel. isDefault "Y" marks the preselected one; isSelect is the choice on
     * screen.
     */
    public static class PayListDTO {
        private String dictLabel;
        private String dictLabelValue;
        private String cssClass;
        /**
         * This flag uses "Y", unlike the "1" flags elsewhere in this response.
         */
        private String isDefault;
        /**
         * Not transient, so Gson fills it if the JSON has it. Otherwise every channel starts
         * unselected.
         */
        private boolean isSelect;

        public String getDictLabelValue() {
            return dictLabelValue;
        }

        public String getCssClass() {
            return cssClass;
        }

        public String getIsDefault() {
            return isDefault;
        }

        /**
         * The channel as payment code: "ali_pay_switch" 1, "wx_pay_switch" 2,
         * "wx_pay_cmb_switch" 4, "ali_pay_cmb_switch" 5, "hsty_ali_switch" 7, any other label 0.
         * A missing label throws, as in PaymentEntity.
         */
        public int getDictLabel() {
            // A string switch hashes dictLabel before comparing, which is why a null label throws
            // NullPointerException instead of reaching default. For example, "wx_pay_cmb_switch"
            // gives 4, but "WX_PAY_SWITCH" differs in case and gives 0. Codes 3 and 6 are never
            // returned.
            switch (dictLabel) {
                case "ali_pay_switch":
                    return 1;
                case "wx_pay_switch":
                    return 2;
                case "wx_pay_cmb_switch":
                    return 4;
                case "ali_pay_cmb_switch":
                    return 5;
                case "hsty_ali_switch":
                    return 7;
                default:
                    return 0;
            }
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    /**
     * System settings sent with the confirmation; buyerAgreement is the agreement HTML.
     */
    public static class SystemCofigVoDTO {
        /**
         * Only the agreement is kept. Gson drops any other settings in the JSON because no field
         * matches them.
         */
        private String buyerAgreement;

        public String getBuyerAgreement() {
            return buyerAgreement;
        }
    }
}
