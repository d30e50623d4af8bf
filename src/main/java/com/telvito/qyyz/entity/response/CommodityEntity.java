/*
 * Read-only goods detail as received; the one mutable value is targetId on GoodsAttrKeyVosDTO,
 * which records the value picked for each attribute key. The flags isOnSale and isCollect are the
 * text "1" for yes, while isRelationBox is a boolean that says whether the relationBox fields
 * apply. Cash prices are Strings and priceFb is an int. A key whose targetId is still 0 has no
 * value picked, so a full choice needs every key non-zero.
 */
package com.telvito.qyyz.entity.response;

import java.util.List;

/**
 * Details of one goods item for the goods detail screens.
 */
public class CommodityEntity {
    //商品名称
    private String name;
    //商品图标
    private String icon;
    //是否上架 1:是
    private String isOnSale;
    //现金价格
    private String priceCash;
    //金币价格
    private int priceFb;
    //原价
    private String priceOriginal;
    //销量
    private int sales;
    //库存
    private int count;
    //商品详情（HTML）
    private String details;
    //是否已收藏 1:是
    private String isCollect;
    //一级分类ID
    private int ptypeId;
    //二级分类ID
    private int typeId;
    //是否有关联盲盒
    private boolean isRelationBox;
    //关联盲盒ID
    private int relationBoxId;
    //关联盲盒名称
    private String relationBoxName;
    //关联盲盒图标
    private String relationBoxIcon;
    //关联盲盒价格
    private String relationBoxPrice;
    //商品轮播图
    private List<GoodsBannerVosDTO> goodsBannerVos;
    //商品属性
    private List<GoodsAttrKeyVosDTO> goodsAttrKeyVos;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsOnSale() {
        return isOnSale;
    }

    public String getPriceCash() {
        return priceCash;
    }

    public int getPriceFb() {
        return priceFb;
    }

    public String getPriceOriginal() {
        return priceOriginal;
    }

    public int getSales() {
        return sales;
    }

    public int getCount() {
        return count;
    }

    /**
     * Raw HTML text, so it needs an HTML-capable view to display as intended.
     */
    public String getDetails() {
        return details;
    }

    /**
     * Holds "1" when collected; there is no setter, so this object keeps the state it was received
     * with.
     */
    public String getIsCollect() {
        return isCollect;
    }

    public int getPtypeId() {
        return ptypeId;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * When false, relationBoxId may read 0 and the other relationBox getters null, since nothing
     * fills them here.
     */
    public boolean isRelationBox() {
        return isRelationBox;
    }

    public int getRelationBoxId() {
        return relationBoxId;
    }

    public String getRelationBoxName() {
        return relationBoxName;
    }

    public String getRelationBoxIcon() {
        return relationBoxIcon;
    }

    public String getRelationBoxPrice() {
        return relationBoxPrice;
    }

    public List<GoodsBannerVosDTO> getGoodsBannerVos() {
        return goodsBannerVos;
    }

    public List<GoodsAttrKeyVosDTO> getGoodsAttrKeyVos() {
        return goodsAttrKeyVos;
    }

    public static class GoodsBannerVosDTO {
        //图片地址
        private String picture;

        public String getPicture() {
            return picture;
        }
    }

    /**
     * One attribute key with its values. targetId is the id of the value the user picked; it is set
     * on the client, 0 while nothing is picked.
     */
    public static class GoodsAttrKeyVosDTO {
        //属性名
        private String attrName;
        //属性值列表
        private List<GoodsAttrValVosDTO> goodsAttrValVos;
        //选中的属性值ID
        private int targetId;

        public String getAttrName() {
            return attrName;
        }

        public List<GoodsAttrValVosDTO> getGoodsAttrValVos() {
            return goodsAttrValVos;
        }

        public int getTargetId() {
            return targetId;
        }

        /**
         * Overwrites any earlier pick, so a key holds at most one value, e.g. picking 12 then 15
         * leaves 15.
         */
        public void setTargetId(int targetId) {
            this.targetId = targetId;
        }

        public static class GoodsAttrValVosDTO {
            //属性值ID
            private int id;
            //属性值
            private String attrValue;

            /**
             * The id stored into the parent key's targetId when this value is picked.
             */
            public int getId() {
                return id;
            }

            public String getAttrValue() {
                return attrValue;
            }
        }
    }
}
