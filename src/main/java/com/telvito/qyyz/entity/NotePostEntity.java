/*
 * Gathers every choice made on the order confirmation screen into one Serializable object, so the
 * order can be handed between screens and read back field by field. Not every field applies to
 * every order type. The activity, segment, group, room and award fields stay null unless the code
 * building that type sets them. Ids, counts and flags are strings. Only type and payMethod are
 * ints, so those two default to 0 when unset.
 */
package com.telvito.qyyz.entity;

import java.io.Serializable;

/**
 * What the order confirmation screen orders. type: 1 plain box, 2 flash sale, 3 and 4 group
 * buying (pkType "2" or other), 10 link box. multipleOpen is "1" or "0"; payMethod is the
 * chosen payment code; price is the total shown.
 */
public class NotePostEntity implements Serializable {
    /**
     * 0 is not one of the listed types, so a new object needs setType before it describes an
     * order.
     */
    private int type;
    private String boxId;
    /**
     * Text, so it must be parsed before any arithmetic.
     */
    private String count;
    /**
     * Compared as text, "1" or "0", not as a boolean.
     */
    private String multipleOpen;
    private String couponId;
    private String activityId;
    private String segmentId;
    private String groupActivityId;
    /**
     * isLeader, roomId and pkType are filled only for group-buying orders. Other order types leave
     * them null.
     */
    private String isLeader;
    private String roomId;
    private String pkType;
    private String activityAwardId;
    /**
     * Holds a code of the kind SelectBoxConfirmEntity.PayListDTO.getDictLabel returns (1, 2, 4, 5
     * or 7). 0 is both the unset default and what that method returns for an unknown label.
     */
    private int payMethod;
    /**
     * Display text for the total. It is not recomputed from count or from any other field here.
     */
    private String price;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getMultipleOpen() {
        return multipleOpen;
    }

    public void setMultipleOpen(String multipleOpen) {
        this.multipleOpen = multipleOpen;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(String segmentId) {
        this.segmentId = segmentId;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public String getIsLeader() {
        return isLeader;
    }

    public void setIsLeader(String isLeader) {
        this.isLeader = isLeader;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getPkType() {
        return pkType;
    }

    public void setPkType(String pkType) {
        this.pkType = pkType;
    }

    public String getActivityAwardId() {
        return activityAwardId;
    }

    public void setActivityAwardId(String activityAwardId) {
        this.activityAwardId = activityAwardId;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
