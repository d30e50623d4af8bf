/*
 * Read-only segment: salesStatus is the text "1" while buying runs and "2" before it starts, both
 * times arrive as strings, and segmentBeginTimeValue is the start already written for display.
 */
package com.telvito.qyyz.entity.response;

import java.io.Serializable;

/**
 * One seckill time segment. It is handed to a RushFragment page, so it is Serializable.
 */
public class DurationEntity implements Serializable {
    //秒杀活动ID
    private int activityId;
    //秒杀场次ID
    private int segmentId;
    //场次状态 1:抢购中 2:即将开始
    private String salesStatus;
    //场次开始时间
    private String segmentBeginTime;
    //场次结束时间
    private String segmentEndTime;
    //场次开始时间（展示文字）
    private String segmentBeginTimeValue;

    public int getActivityId() {
        return activityId;
    }

    /**
     * Together with getActivityId it names one segment within one activity.
     */
    public int getSegmentId() {
        return segmentId;
    }

    public String getSalesStatus() {
        return salesStatus;
    }

    public String getSegmentBeginTime() {
        return segmentBeginTime;
    }

    public String getSegmentEndTime() {
        return segmentEndTime;
    }

    public String getSegmentBeginTimeValue() {
        return segmentBeginTimeValue;
    }
}
