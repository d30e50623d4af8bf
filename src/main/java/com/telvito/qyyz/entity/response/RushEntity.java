/*
 * Holds one seckill box and is reused for group-booking orders. Server values such as the
 * activity, segment, stock and sales status are read-only, while the box fields, the price and all
 * group fields have setters. A caller can therefore build or adjust an instance for a group
 * purchase before passing it on. Being Serializable, all fields travel with it, the client-only
 * isAnimated flag included.
 */
package com.telvito.qyyz.entity.response;

import java.io.Serializable;

/**
 * One box on seckill in a time segment. The same class also carries a group-booking purchase
 * (groupActivityId, roomId, isLeader) to the order screen, so it travels in an Intent and is
 * Serializable.
 */
public class RushEntity implements Serializable {
    //秒杀活动ID
    private int activityId;
    //秒杀场次ID
    private int segmentId;
    //盲盒ID
    private int boxId;
    //盲盒名称
    private String boxName;
    //盲盒图标
    private String boxIcon;
    //盲盒原价
    private String boxPrice;
    //秒杀价（拼团时为拼团价）
    private String seckillPrice;
    //抢购状态 0:已抢光 1:抢购中 2:未开始
    private String salesStatus;
    //限量总数
    private int count;
    //剩余数量
    private int currentCount;
    //每人限购数量
    private int userLimitCount;
    //拼团活动ID，空时为秒杀
    private String groupActivityId;
    //是否团长 1:是
    private String isLeader;
    //拼团房间ID
    private String roomId;
    //拼团类型 1:阶梯团 2:PK团
    private String type;
    //拼团奖励档位ID
    private String activityAwardId;
    //进度条动画是否已播放（仅客户端使用）
    private boolean isAnimated;

    /**
     * Seckill activity id; with getSegmentId it names the time segment the box belongs to.
     */
    public int getActivityId() {
        return activityId;
    }

    public int getSegmentId() {
        return segmentId;
    }

    public int getBoxId() {
        return boxId;
    }

    /**
     * One of the setters that let a caller fill in a group purchase without a server seckill
     * object.
     */
    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public String getBoxIcon() {
        return boxIcon;
    }

    public void setBoxIcon(String boxIcon) {
        this.boxIcon = boxIcon;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    public String getSeckillPrice() {
        return seckillPrice;
    }

    /**
     * The same setter stores the group price on a group order, so readers use one field for either
     * route.
     */
    public void setSeckillPrice(String seckillPrice) {
        this.seckillPrice = seckillPrice;
    }

    /**
     * A String code compared as text: "0" sold out, "1" on sale, "2" not started.
     */
    public String getSalesStatus() {
        return salesStatus;
    }

    /**
     * Total stock; with getCurrentCount the sold amount is count minus currentCount, e.g. 100 and
     * 40 give 60 sold.
     */
    public int getCount() {
        return count;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    /**
     * Per-user cap, independent of the remaining stock.
     */
    public int getUserLimitCount() {
        return userLimitCount;
    }

    /**
     * An empty value marks a plain seckill item, so check it before treating the object as a group
     * order.
     */
    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    /**
     * A String flag compared as text, "1" for the leader.
     */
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

    /**
     * Group type as text, "1" or "2", not an int.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getActivityAwardId() {
        return activityAwardId;
    }

    public void setActivityAwardId(String activityAwardId) {
        this.activityAwardId = activityAwardId;
    }

    /**
     * Starts false, as a boolean field does, and changes only through setAnimated.
     */
    public boolean isAnimated() {
        return isAnimated;
    }

    /**
     * Not transient, so the flag is serialized with the object when it is passed on.
     */
    public void setAnimated(boolean animated) {
        isAnimated = animated;
    }
}
