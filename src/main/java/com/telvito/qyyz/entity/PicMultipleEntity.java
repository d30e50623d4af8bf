/*
 * Gives the picture grid adapter one entry type whose getItemType chooses the cell layout.
 */
package com.telvito.qyyz.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One cell of the feedback picture grid: item type 0 is the add-picture cell, 2 a chosen
 * picture.
 */
public class PicMultipleEntity implements MultiItemEntity {
    private int itemType;
    private String picUrl;

    /**
     * Used for cells without a picture, such as the add cell of type 0. picUrl then stays null.
     */
    public PicMultipleEntity(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Always sets type 2, so every cell built from a URL is a chosen-picture cell.
     */
    public PicMultipleEntity(String picUrl) {
        this.itemType = 2;
        this.picUrl = picUrl;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
