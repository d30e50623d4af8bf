/*
 * Read-only holder for one activity notice. Every field, the status and both times included, is a
 * plain String, so any status comparison or date parsing is left to callers.
 */
package com.telvito.qyyz.entity.response;

/**
 * One past activity notice in the activity history list. showNotice "1" means the activity is
 * running, "2" that it has ended.
 */
public class MatchEntity {
    //活动标题
    private String title;
    //活动描述
    private String articDescribe;
    //活动横幅
    private String banner;
    //活动状态 1:进行中 2:已结束
    private String showNotice;
    //开始时间
    private String startDate;
    //结束时间
    private String endDate;

    public String getTitle() {
        return title;
    }

    public String getArticDescribe() {
        return articDescribe;
    }

    public String getBanner() {
        return banner;
    }

    /**
     * Compare the result as text with "1" or "2"; it is not a number.
     */
    public String getShowNotice() {
        return showNotice;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
