/*
 * Parses one mall response into five lists: the goods in data, and four lists for the header. A
 * list missing from the response stays null, so a page without a header section returns null from
 * those getters, not an empty list. All nested types are read-only after parsing. Only
 * SliderNotifyList is Serializable, so a notice can be handed on as one object while the other
 * beans cannot.
 */
package com.telvito.qyyz.entity;

import com.telvito.qyyz.entity.response.CommodityEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A mall page: goods (data) and, for the mall header, the banners, the sub-categories, the
 * flash-sale boxes and the notices.
 */
public class RecommendEntity {
    /**
     * The goods of this page. Unlike Paging, this response carries no page number or total count.
     */
    private List<DataBean> data;
    /**
     * The header lists stay null when the response omits them.
     */
    private List<BannerListBean> bannerList;
    private List<SecondTypeListBean> secondTypeList;
    /**
     * Gson matches the JSON key seckillBoxList to this field name, whatever the element class is
     * called.
     */
    private List<SeckillBoxVoListBean> seckillBoxList;
    private List<SliderNotifyList> sliderNotifyList;

    public List<DataBean> getData() {
        return data;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<SecondTypeListBean> getSecondTypeList() {
        return secondTypeList;
    }

    public List<SeckillBoxVoListBean> getSeckillBoxList() {
        return seckillBoxList;
    }

    public List<SliderNotifyList> getSliderNotifyList() {
        return sliderNotifyList;
    }

    /**
     * One goods of the mall list.
     */
    public static class DataBean {
        /**
         * Prices are strings (priceCash, priceFb, priceFragment), while id, stock and counters are
         * ints. An absent number reads as 0 and an absent price as null.
         */
        private int id;
        private String name;
        private String icon;
        private String priceCash;
        private String priceFb;
        private String priceFragment;
        /**
         * Kept as an int next to its name string. The two are parsed separately, and nothing
         * checks that they agree.
         */
        private int fragmentId;
        private String fragmentIdName;
        /**
         * count and sales are separate counters. Nothing here derives one from the other.
         */
        private int count;
        private int sales;
        /**
         * The server's sort key. The list is not reordered by it here.
         */
        private int sortNum;
        /**
         * status and isShow are strings, so they must be compared as text.
         */
        private String status;
        private String isShow;
        /**
         * csFb is an int while csFragment is a string. Each is kept as it arrives and never
         * converted.
         */
        private int csFb;
        private String csFragment;
        /**
         * Raw details text as sent, with nothing parsed or cleaned here.
         */
        private String details;
        /**
         * The creation and update dates and users stay raw strings. Nothing here parses them.
         */
        private String createDate;
        private String createUser;
        private String updateDate;
        private String updateUser;
        /**
         * These two lists reuse CommodityEntity's nested types, so changing those classes changes
         * how this list parses.
         */
        private List<CommodityEntity.GoodsAttrKeyVosDTO> goodsAttrKeyVos;
        private List<CommodityEntity.GoodsBannerVosDTO> goodsBannerVos;
        /**
         * A primitive boolean, so it is false when the response omits it.
         */
        private boolean showFbDiscount;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getPriceCash() {
            return priceCash;
        }

        public String getPriceFb() {
            return priceFb;
        }

        public String getPriceFragment() {
            return priceFragment;
        }

        public int getFragmentId() {
            return fragmentId;
        }

        public String getFragmentIdName() {
            return fragmentIdName;
        }

        public int getCount() {
            return count;
        }

        public int getSales() {
            return sales;
        }

        public int getSortNum() {
            return sortNum;
        }

        public String getStatus() {
            return status;
        }

        public String getIsShow() {
            return isShow;
        }

        public int getCsFb() {
            return csFb;
        }

        public String getCsFragment() {
            return csFragment;
        }

        public String getDetails() {
            return details;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public List<CommodityEntity.GoodsAttrKeyVosDTO> getGoodsAttrKeyVos() {
            return goodsAttrKeyVos;
        }

        public List<CommodityEntity.GoodsBannerVosDTO> getGoodsBannerVos() {
            return goodsBannerVos;
        }

        public boolean isShowFbDiscount() {
            return showFbDiscount;
        }
    }

    /**
     * A mall banner. type "2" shows popPicture (sizeType "1" small), type "3" opens the content
     * contentId.
     */
    public static class BannerListBean {
        /**
         * The picture shown in the banner row itself. popPicture is a separate image used only for
         * type "2".
         */
        private String picture;
        /**
         * type and sizeType are compared as text. Values other than those named above get no
         * special handling in this class.
         */
        private String type;
        private String sizeType;
        private String popPicture;
        /**
         * Only meaningful for type "3". For other types nothing reads it here.
         */
        private String contentId;

        public String getPicture() {
            return picture;
        }

        public String getType() {
            return type;
        }

        public String getSizeType() {
            return sizeType;
        }

        public String getPopPicture() {
            return popPicture;
        }

        public String getContentId() {
            return contentId;
        }
    }

    /**
     * A sub-category of the mall header.
     */
    public static class SecondTypeListBean {
        /**
         * An int id, so a missing value reads as 0.
         */
        private int id;
        private String name;
        private String icon;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * A flash-sale box; segmentEndTime is the end of its sale segment.
     */
    public static class SeckillBoxVoListBean {
        /**
         * Both prices are display strings, so any saving must be computed by parsing them.
         */
        private String boxIcon;
        private String boxPrice;
        private String seckillPrice;
        /**
         * An end-time string. A countdown must parse it first, and its format is not fixed here.
         */
        private String segmentEndTime;

        public String getBoxIcon() {
            return boxIcon;
        }

        public String getBoxPrice() {
            return boxPrice;
        }

        public String getSeckillPrice() {
            return seckillPrice;
        }

        public String getSegmentEndTime() {
            return segmentEndTime;
        }
    }

    /**
     * A notice of the mall header: its title runs in the marquee, its content opens in the web
     * page.
     */
    public static class SliderNotifyList implements Serializable {
        /**
         * The title and content are kept apart so the title alone can scroll while the content
         * opens on tap.
         */
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
