/*
 * Read-only room snapshot except groupType, whose setter lets the room state change without a
 * reload, e.g. from "1" open to "2" ended. Yes/no flags such as canBuy, canGetAward, isGetAward
 * and isLeader are the text "1" for yes and are compared as Strings. list holds the members and
 * recordList the boxes they opened, and either is null if the response leaves it out.
 */
package com.telvito.qyyz.entity.response;

import java.util.List;

/**
 * One group-booking room. groupActivityType "1" is a step group, "2" a PK group; groupType "1"
 * means the room is still open.
 */
public class GroupBookingDetailEntity {
    //房间ID
    private int id;
    //房间号
    private String groupRoomNo;
    //拼团活动ID
    private int groupActivityId;
    //拼团活动类型 1:阶梯团 2:PK团
    private String groupActivityType;
    //房间状态 1:拼团中 2:已结束
    private String groupType;
    //拼团规则图片
    private String groupRoomRule;
    //成团人数
    private int groupUserCount;
    //结束时间 yyyy-MM-dd HH:mm:ss
    private String finishTime;
    //盲盒ID
    private String boxId;
    //盲盒名称
    private String boxName;
    //盲盒图标
    private String boxIcon;
    //盲盒原价
    private String boxPrice;
    //拼团价
    private String orderPrice;
    //最高奖励文案
    private String topAwardText;
    //是否可购买 1:是
    private String canBuy;
    //是否可领取奖励 1:是
    private String canGetAward;
    //是否已领取奖励 1:是
    private String isGetAward;
    //分享口令
    private String shareCode;
    //分享链接
    private String shareCodeUrl;
    //分享文案
    private String shareCodeText;
    //参团成员
    private List<ListBean> list;
    //开盒记录
    private List<RecordListBean> recordList;

    public int getId() {
        return id;
    }

    public String getGroupRoomNo() {
        return groupRoomNo;
    }

    public int getGroupActivityId() {
        return groupActivityId;
    }

    /**
     * A String, so compare "1" or "2" with equals rather than ==.
     */
    public String getGroupActivityType() {
        return groupActivityType;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupRoomRule() {
        return groupRoomRule;
    }

    /**
     * Members needed to complete the group, so places left are this minus getList().size(), e.g. 5
     * needed with 3 joined leaves 2.
     */
    public int getGroupUserCount() {
        return groupUserCount;
    }

    /**
     * Text in yyyy-MM-dd HH:mm:ss form, so it has to be parsed with exactly that pattern before a
     * countdown can be worked out.
     */
    public String getFinishTime() {
        return finishTime;
    }

    public String getBoxId() {
        return boxId;
    }

    public String getBoxName() {
        return boxName;
    }

    public String getBoxIcon() {
        return boxIcon;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    /**
     * Group price as text beside getBoxPrice, also text, so both are parsed before working out the
     * saving.
     */
    public String getOrderPrice() {
        return orderPrice;
    }

    public String getTopAwardText() {
        return topAwardText;
    }

    public String getCanBuy() {
        return canBuy;
    }

    /**
     * An award is still claimable only when this is "1" and getIsGetAward is not "1".
     */
    public String getCanGetAward() {
        return canGetAward;
    }

    public String getIsGetAward() {
        return isGetAward;
    }

    /**
     * Code, link and text are kept as separate fields, so a share can use any of them alone.
     */
    public String getShareCode() {
        return shareCode;
    }

    public String getShareCodeUrl() {
        return shareCodeUrl;
    }

    public String getShareCodeText() {
        return shareCodeText;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    /**
     * One member of the room.
     */
    public static class ListBean {
        //头像
        private String headerUrl;
        //用户昵称
        private String userLoginName;
        //是否团长 1:是
        private String isLeader;
        //是否幸运玩家 1:是
        private String isGetAward;

        public String getHeaderUrl() {
            return headerUrl;
        }

        public String getUserLoginName() {
            return userLoginName;
        }

        public String getIsLeader() {
            return isLeader;
        }

        /**
         * The member's own lucky-player flag, separate from the room-level isGetAward of the same
         * name.
         */
        public String getIsGetAward() {
            return isGetAward;
        }
    }

    /**
     * One box opened by a member of the room.
     */
    public static class RecordListBean {
        //头像
        private String headerUrl;
        //用户昵称
        private String userLoginName;
        //开盒时间
        private String openBoxTime;
        //商品名称
        private String goodsName;
        //商品价格
        private String goodsCash;
        //是否幸运玩家 1:是
        private String isGetAward;

        public String getHeaderUrl() {
            return headerUrl;
        }

        public String getUserLoginName() {
            return userLoginName;
        }

        public String getOpenBoxTime() {
            return openBoxTime;
        }

        public String getGoodsName() {
            return goodsName;
        }

        /**
         * Text as received, so parse it before summing or comparing values.
         */
        public String getGoodsCash() {
            return goodsCash;
        }

        /**
         * Set per record, so each opening in recordList carries its own flag.
         */
        public String getIsGetAward() {
            return isGetAward;
        }
    }
}
