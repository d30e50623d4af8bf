/*
 * One tier row. userCount and awardContent are text and have the only setters, so a tier's display
 * text can be rewritten in place while id stays read-only.
 */
package com.telvito.qyyz.entity;

/**
 * One award tier of a group-booking activity: how many people the group needs and what they win.
 */
public class GroupAwardListEntity {
    private String id;
    private String userCount;//拼团人数
    private String awardContent;//奖品

    public String getId() {
        return id;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public String getAwardContent() {
        return awardContent;
    }

    public void setAwardContent(String awardContent) {
        this.awardContent = awardContent;
    }
}
