/*
 * The read-only icon, count and date of one draw. The date stays a string and the count is an int,
 * and the class never writes them.
 */
package com.telvito.qyyz.entity;

/**
 * One past roulette draw of the user.
 */
public class LuckyRouletteRecordEntity {
    private String awardIcon;
    private int awardCount;
    private String createDate;

    public String getAwardIcon() {
        return awardIcon;
    }

    public int getAwardCount() {
        return awardCount;
    }

    public String getCreateDate() {
        return createDate;
    }
}
