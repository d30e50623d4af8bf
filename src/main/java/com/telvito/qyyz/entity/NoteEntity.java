/*
 * Turns a SelectBoxConfirmEntity into one row of a multi-type list. getInstance copies the shared
 * box fields and the discount price into every row. It then fills only the section chosen by the
 * row type and leaves the other section fields null or false. getItemType hands that type back so
 * a MultiItemEntity adapter can pick the row layout, and some getters swap null or empty values
 * for defaults.
 */
package com.telvito.qyyz.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class NoteEntity implements MultiItemEntity {

    /**
     * These are the row type codes returned by getItemType. getInstance switches on the literals 0
     * to 5, which equal these fields' initial values. The fields are not final, so changing one
     * does not change which branch getInstance runs.
     */
    public static int HEAD = 0;
    public static int BOX_STAR = 1;

    public static int BOX_LIST = 2;
    public static int BOX_COUPON = 3;
    public static int BOX_PAY = 4;

    public static int BOX_RULE = 5;

    private boolean isShowCard;

    private String copywriting;
    private boolean isShowCouponList;
    private String isCashBackOrder;
    private String cashBackText;

    private String discountPrice;

    /**
     * No case in getInstance handles 100, so a row of this type carries only the shared box fields
     * and the discount price.
     */
    public static int BOX_EMPTY = 100;
    /**
     * The constructor always replaces this value with its argument, so getItemType never returns
     * the HEAD initializer itself.
     */
    private int index = HEAD;
    private String boxIcon;
    private String boxId;
    private String boxName;
    private String boxType;
    private String count;

    /**
     * 价格
     */
    private String price;

    private String goodsVoListTopText;


    /**
     * Filled only for types 0 and 1, with the filtered list built in getInstance.
     */
    private List<SelectBoxConfirmEntity.LevelVoListDTO> levelVoList;

    private List<SelectBoxConfirmEntity.GoodsVoListDTO> goodsVoList;

    /**
     * Set for type 4 to the default pay channel. It stays null when no channel is marked default.
     */
    SelectBoxConfirmEntity.PayListDTO payData;

    private List<SelectBoxConfirmEntity.PayListDTO> payList;
    /**
     * 优惠券
     */
    private List<CouponEntity> mhUserConuponVoList;

    private SelectBoxConfirmEntity.SystemCofigVoDTO systemCofigVo;

    public NoteEntity(int index) {
        this.index = index;
    }


    /**
     * viewdata must be non-null, because the shared fields are read before the switch for every
     * type. The type becomes the row's item type and also selects which section to copy. A type
     * outside 0 to 5 copies no section.
     */
    public static NoteEntity getInstance(int type, SelectBoxConfirmEntity viewdata) {
        NoteEntity note = new NoteEntity(type);
        note.setBoxIcon(viewdata.getBoxIcon());
        note.setBoxId(viewdata.getBoxId());
        note.setBoxName(viewdata.getBoxName());
        note.setBoxType(viewdata.getBoxType());
        note.setCount(viewdata.getCount());
        note.setPrice(viewdata.getPrice());
        note.setIsCashBackOrder(viewdata.getIsCashBackOrder());

        switch (type) {
            // The filter compares text, so "0.0" or " 0" is kept. For levels showing "0", "5" and
            // "0.1", two remain. A null level list or a null showProbability throws
            // NullPointerException.
            case 0:
            case 1:
                // levels whose shown probability is "0" are left out
                List<SelectBoxConfirmEntity.LevelVoListDTO> levelVoList = viewdata.getLevelVoList();
                // The kept levels go into a new list, so viewdata's own level list keeps all its
                // entries.
                List<SelectBoxConfirmEntity.LevelVoListDTO> update = new ArrayList<>();
                for (SelectBoxConfirmEntity.LevelVoListDTO dto : levelVoList) {
                    if (!dto.getShowProbability().equals("0"))
                        update.add(dto);
                }
                note.setLevelVoList(update);
                break;
            case 2:
                note.setGoodsVoListTopText(viewdata.getGoodsVoListTopText());
                note.setGoodsVoList(viewdata.getGoodsVoList());
                break;
            case 3:
                // The card flag is true when the card list has at least one entry. The coupon-list
                // flag is true only for the exact text "1", so "true" gives false.
                note.setIsShowCard(viewdata.getMhUserCardVoList().size() > 0);
                note.setShowCouponList(viewdata.getIsShowCouponList().equals("1"));
                note.setMhUserConuponVoList(viewdata.getMhUserConuponVoList());

                note.setCashBackText(viewdata.getCashBackText());
                note.setCopywriting(viewdata.getCopywriting());
                break;
            case 4:
                List<SelectBoxConfirmEntity.PayListDTO> paymentChannelListBeans = viewdata.getPayList();

                // Each channel's select flag is set from isDefault, ignoring case, so "y" and "Y"
                // both count. These are the same objects held in viewdata's list, which is changed
                // in place. With two defaults, payData ends as the later one.
                for (SelectBoxConfirmEntity.PayListDTO paymentChannelListBean : paymentChannelListBeans) {
                    if (paymentChannelListBean.getIsDefault().equalsIgnoreCase("Y")) {
                        note.setPayData(paymentChannelListBean);
                    }
                    paymentChannelListBean.setSelect(paymentChannelListBean.getIsDefault().equalsIgnoreCase("Y"));
                }
                note.setPayList(paymentChannelListBeans);
                break;
            case 5:
                note.setSystemCofigVo(viewdata.getSystemCofigVo());
                break;
        }

        // Done after the switch so that every row type, including 100, gets the discount price.
        note.setDiscountPrice(viewdata.getDiscountPrice());

        return note;

    }

    @Override
    public int getItemType() {
        return index;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }

    /**
     * Null or empty text comes back as "", so callers never receive null.
     */
    public String getCashBackText() {
        return TextUtils.isEmpty(cashBackText) ? "" : cashBackText;
    }

    public void setCashBackText(String cashBackText) {
        this.cashBackText = cashBackText;
    }

    public void setIsCashBackOrder(String isCashBackOrder) {
        this.isCashBackOrder = isCashBackOrder;
    }

    public String getIsCashBackOrder() {
        return isCashBackOrder;
    }

    public boolean isShowCouponList() {
        return isShowCouponList;
    }

    public void setShowCouponList(boolean showCouponList) {
        isShowCouponList = showCouponList;
    }

    public String getGoodsVoListTopText() {
        return goodsVoListTopText;
    }

    public void setGoodsVoListTopText(String viewdata) {
        goodsVoListTopText = viewdata;
    }


    public SelectBoxConfirmEntity.PayListDTO getPayData() {
        return payData;
    }

    public void setPayData(SelectBoxConfirmEntity.PayListDTO payData) {
        this.payData = payData;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public boolean getIsShowCard() {
        return isShowCard;
    }

    public void setIsShowCard(boolean showCard) {
        isShowCard = showCard;
    }


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public SelectBoxConfirmEntity.SystemCofigVoDTO getSystemCofigVo() {
        return systemCofigVo;
    }

    public void setSystemCofigVo(SelectBoxConfirmEntity.SystemCofigVoDTO systemCofigVo) {
        this.systemCofigVo = systemCofigVo;
    }

    public List<SelectBoxConfirmEntity.PayListDTO> getPayList() {
        return payList;
    }

    public void setPayList(List<SelectBoxConfirmEntity.PayListDTO> payList) {
        this.payList = payList;
    }

    /**
     * When the list is unset, this returns a fresh empty list on each call, so items added to it
     * are not stored in this row.
     */
    public List<CouponEntity> getMhUserConuponVoList() {
        return mhUserConuponVoList == null ? new ArrayList<>() : mhUserConuponVoList;
    }

    public void setMhUserConuponVoList(List<CouponEntity> mhUserConuponVoList) {
        this.mhUserConuponVoList = mhUserConuponVoList;
    }

    public List<SelectBoxConfirmEntity.GoodsVoListDTO> getGoodsVoList() {
        return goodsVoList;
    }

    public void setGoodsVoList(List<SelectBoxConfirmEntity.GoodsVoListDTO> goodsVoList) {
        this.goodsVoList = goodsVoList;
    }

    public List<SelectBoxConfirmEntity.LevelVoListDTO> getLevelVoList() {
        return levelVoList;
    }

    public void setLevelVoList(List<SelectBoxConfirmEntity.LevelVoListDTO> levelVoList) {
        this.levelVoList = levelVoList;
    }

    public String getBoxIcon() {
        return boxIcon;
    }

    public void setBoxIcon(String boxIcon) {
        this.boxIcon = boxIcon;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public String getBoxType() {
        return boxType;
    }

    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

}
