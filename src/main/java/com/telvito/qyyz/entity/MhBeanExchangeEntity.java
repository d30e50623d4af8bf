/*
 * Holds the server's reply to a bean exchange. The setters let a caller copy the target box's
 * details into the same object, so one object can drive the follow-up screen.
 */
package com.telvito.qyyz.entity;

import com.telvito.qyyz.entity.response.GiftEntity;

import java.util.List;

/**
 * Result of exchanging beans for a gift. giftType picks where the confirm button leads; for
 * types 4 and 5 (box gifts) the box's id, name, icon, price and levels are filled in from the
 * target box.
 */
public class MhBeanExchangeEntity {
    private String giftType;
    /**
     * boxId comes from the response and has no setter, while id is writable. They are separate
     * fields, and nothing here keeps them equal.
     */
    private int boxId;
    private int id;
    private String name;
    private String icon;
    private String price;
    /**
     * Only this list and the four fields above it have setters. giftType, boxId, multiCount and
     * couponId stay as parsed.
     */
    private List<GiftEntity> levelList;
    /**
     * multiCount and couponId are ints, so a missing value parses as 0 rather than null.
     */
    private int multiCount;
    private int couponId;

    public String getGiftType() {
        return giftType;
    }

    public int getBoxId() {
        return boxId;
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

    public List<GiftEntity> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<GiftEntity> levelList) {
        this.levelList = levelList;
    }

    public int getMultiCount() {
        return multiCount;
    }

    public int getCouponId() {
        return couponId;
    }
}
