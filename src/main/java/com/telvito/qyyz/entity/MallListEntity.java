/*
 * One class serves every row type, and nothing ties a field group to a row type, so the fields a
 * row does not use stay null or 0. The adapter reads getItemType, which is just index, fixed by
 * the only constructor. Prices are kept as raw strings and converted on each read. getPriceCash
 * splits the cash price with FormatUtil.toMoney, and getPriceFbDouble parses the bean price with
 * BaseUtil.parseDouble. getSliderNotifyListString turns the notice list into marquee titles.
 */
package com.telvito.qyyz.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telvito.qyyz.entity.response.CommodityEntity;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the mall and collection lists; index is the row type: 0 header (banners,
 * sub-categories, flash sale, notices) or collected goods, 1 wide goods card, 2 grid goods
 * card, 3 empty collection, 4 empty recommendation, 5 empty mall.
 */
public class MallListEntity implements MultiItemEntity {
    /**
     * Fixed by the constructor and without a setter, so a row never changes type.
     */
    private int index;
    private int id;
    private int goodsId;
    private String name;
    private String icon;
    /**
     * The prices stay raw text; the getters below turn them into display parts or numbers on each
     * read.
     */
    private String priceCash;
    private String priceFb;
    private String priceFragment;
    private int fragmentId;
    private String fragmentIdName;
    private int count;
    private int sales;
    private int sortNum;
    private String status;
    private String isShow;
    private int csFb;
    private String csFragment;
    private String details;
    private String createDate;
    private String createUser;
    private String updateDate;
    private String updateUser;
    private List<CommodityEntity.GoodsAttrKeyVosDTO> goodsAttrKeyVos;
    private List<CommodityEntity.GoodsBannerVosDTO> goodsBannerVos;
    /**
     * Defaults to false until setShowFbDiscount(true) is called.
     */
    private boolean showFbDiscount;
    private List<RecommendEntity.BannerListBean> bannerList;
    private List<RecommendEntity.SecondTypeListBean> secondTypeList;
    private List<RecommendEntity.SliderNotifyList> sliderNotifyList;
    /**
     * A new empty list for each row, so rows never share one instance.
     */
    private List<RecommendEntity.SeckillBoxVoListBean> seckillBoxVoListBeans = new ArrayList<>();

    /**
     * The only constructor; every other field starts at null, 0 or false, and
     * seckillBoxVoListBeans starts as an empty list.
     */
    public MallListEntity(int index) {
        this.index = index;
    }

    @Override
    public int getItemType() {
        // Returns index, so the row type and the view type are the same number, 0 to 5.
        return index;
    }

    /**
     * The cash price split for display: {integer part, decimal part, whole price}.
     */
    public String[] getPriceCash() {
        // Split again from the stored string on every call; nothing is cached.
        return FormatUtil.toMoney(priceCash);
    }

    /**
     * The bean price as a number; an empty or non-numeric price counts as 0.
     */
    public double getPriceFbDouble() {
        // Parsed on each call from the stored text, so a later setPriceFb changes the result.
        return BaseUtil.parseDouble(priceFb);
    }

    /**
     * Never null, so the header can always bind it; the presenter leaves it empty when the flash
     * sale is off.
     */
    public List<RecommendEntity.SeckillBoxVoListBean> getSeckillBoxVoListBeans() {
        return seckillBoxVoListBeans;
    }

    /**
     * Replaces the list outright. The caller's list is stored, not copied, so later changes to it
     * show here.
     */
    public void setSeckillBoxVoListBeans(List<RecommendEntity.SeckillBoxVoListBean> beans) {
        this.seckillBoxVoListBeans = beans;
    }

    /**
     * The notice titles for the marquee, in the order of sliderNotifyList; empty without notices.
     */
    public List<String> getSliderNotifyListString() {
        // Builds a new list on each call, so callers can change it without touching
        // sliderNotifyList. For example, two notices titled A and B give [A, B], and a null list
        // gives []. A notice with a null title adds null.
        List<String> titles = new ArrayList<>();
        if (sliderNotifyList != null) {
            for (RecommendEntity.SliderNotifyList notice : sliderNotifyList) {
                titles.add(notice.getTitle());
            }
        }
        return titles;
    }

    public int getIndex() {
        return index;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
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

    /**
     * Stores the raw text that getPriceCash splits.
     */
    public void setPriceCash(String priceCash) {
        this.priceCash = priceCash;
    }

    public String getPriceFb() {
        return priceFb;
    }

    /**
     * Raw text that getPriceFb returns and getPriceFbDouble parses.
     */
    public void setPriceFb(String priceFb) {
        this.priceFb = priceFb;
    }

    public void setPriceFragment(String priceFragment) {
        this.priceFragment = priceFragment;
    }

    public void setFragmentId(int fragmentId) {
        this.fragmentId = fragmentId;
    }

    public void setFragmentIdName(String fragmentIdName) {
        this.fragmentIdName = fragmentIdName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setCsFb(int csFb) {
        this.csFb = csFb;
    }

    public void setCsFragment(String csFragment) {
        this.csFragment = csFragment;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setGoodsAttrKeyVos(List<CommodityEntity.GoodsAttrKeyVosDTO> goodsAttrKeyVos) {
        this.goodsAttrKeyVos = goodsAttrKeyVos;
    }

    public void setGoodsBannerVos(List<CommodityEntity.GoodsBannerVosDTO> goodsBannerVos) {
        this.goodsBannerVos = goodsBannerVos;
    }

    public boolean isShowFbDiscount() {
        return showFbDiscount;
    }

    public void setShowFbDiscount(boolean showFbDiscount) {
        this.showFbDiscount = showFbDiscount;
    }

    public List<RecommendEntity.BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<RecommendEntity.BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<RecommendEntity.SecondTypeListBean> getSecondTypeList() {
        return secondTypeList;
    }

    public void setSecondTypeList(List<RecommendEntity.SecondTypeListBean> secondTypeList) {
        this.secondTypeList = secondTypeList;
    }

    public List<RecommendEntity.SliderNotifyList> getSliderNotifyList() {
        return sliderNotifyList;
    }

    /**
     * getSliderNotifyListString reads this list again on every call.
     */
    public void setSliderNotifyList(List<RecommendEntity.SliderNotifyList> sliderNotifyList) {
        this.sliderNotifyList = sliderNotifyList;
    }
}
