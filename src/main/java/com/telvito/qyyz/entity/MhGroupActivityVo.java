/*
 * Describes one group-buying activity for a list row. Every server value is a string, including
 * ids and prices. Only index can be changed after parsing.
 */
package com.telvito.qyyz.entity;

/**
 * One group-buying activity of a box, open until endTime (yyyy-MM-dd HH:mm:ss). index 1 marks
 * the blank header row the presenter puts at the top of the first page.
 */
public class MhGroupActivityVo {
    private String id;
    private String groupBoxId;
    private String groupBoxName;
    private String groupBoxPrice;
    private String groupBoxOriginalPrice;
    private String icon;
    private String groupRoomNo;
    /**
     * A formatted string, not a timestamp. Any countdown or comparison must first parse it with
     * that pattern.
     */
    private String endTime;
    /**
     * Not transient, so Gson reads and writes it. A server row without it gets 0, which is not the
     * header value 1.
     */
    private int index;

    public String getId() {
        return id;
    }

    public String getGroupBoxId() {
        return groupBoxId;
    }

    public String getGroupBoxName() {
        return groupBoxName;
    }

    public String getGroupBoxPrice() {
        return groupBoxPrice;
    }

    public String getGroupBoxOriginalPrice() {
        return groupBoxOriginalPrice;
    }

    public String getIcon() {
        return icon;
    }

    public String getGroupRoomNo() {
        return groupRoomNo;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
