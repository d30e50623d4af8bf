/*
 * Holds the server values for two screens in one object: the older spending fields at the top and
 * the popup fields below. Progress compares hadConsume with totalConsume as floats. finish is a
 * text flag, and times come as formatted strings that callers must parse. Only ListBean.status can
 * be changed locally, so an award row's state can be updated in place.
 */
package com.telvito.qyyz.entity;

import java.util.List;

/**
 * The daily spending activity: how much the user spent today against the target, and the awards
 * to draw once it is reached. The newer daily-activity popup also reads the free tasks and the
 * red envelope activities from it.
 */
public class DailyActivityAwardEntity {
    /**
     * Both are floats, so amounts such as 99.9 keep their decimals.
     */
    private float totalConsume;//达标消费金额
    private float hadConsume;//已消费金额
    private String finish;//是否达标 1:是
    private String endDate;//活动结束时间 yyyy-MM-dd HH:mm:ss
    private String ruleImgUrl;//活动规则图片
    private List<ListBean> list;

    /**
     * Read-only like the other popup fields below; the class never writes them.
     */
    private int completeTaskNum;//已完成任务数
    private String nowTime;//当前日期 yyyy-MM-dd
    private String endTime;//倒计时结束时间 yyyy-MM-dd HH:mm:ss
    private List<FreeTaskListDTO> freeTaskList;
    private List<ActivityListDTO> activityList;

    public float getTotalConsume() {
        return totalConsume;
    }

    public float getHadConsume() {
        return hadConsume;
    }

    public String getFinish() {
        return finish;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getRuleImgUrl() {
        return ruleImgUrl;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getCompleteTaskNum() {
        return completeTaskNum;
    }

    public String getNowTime() {
        return nowTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<FreeTaskListDTO> getFreeTaskList() {
        return freeTaskList;
    }

    public List<ActivityListDTO> getActivityList() {
        return activityList;
    }

    /**
     * One award; it is also the request body when the award is drawn.
     */
    public static class ListBean {
        private String title;
        private String count;
        private String img;
        private String remark;
        private String status;//1:可领取 0:已领取 2:不可领取
        private String type;//coupon, fb, card

        public String getTitle() {
            return title;
        }

        public String getCount() {
            return count;
        }

        public String getImg() {
            return img;
        }

        public String getRemark() {
            return remark;
        }

        public String getStatus() {
            return status;
        }

        /**
         * The only setter in the class; it lets a row take a new state, such as "0", without
         * replacing the bean.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * One free task: 2 task center, 5 sign-in, 6 lucky roulette.
     */
    public static class FreeTaskListDTO {
        private int id;
        private String taskTitle;

        public int getId() {
            return id;
        }

        public String getTaskTitle() {
            return taskTitle;
        }
    }

    /**
     * One red envelope activity; a negative state means it can still be opened.
     */
    public static class ActivityListDTO {
        /**
         * Only the sign of state matters: -1 can still be opened, while 0 or 1 cannot. boxId is an
         * int here, unlike the string box ids in other classes.
         */
        private int state;
        private int boxId;

        public int getState() {
            return state;
        }

        public int getBoxId() {
            return boxId;
        }
    }
}
