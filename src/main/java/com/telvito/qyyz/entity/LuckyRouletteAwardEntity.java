/*
 * All fields are read-only. awardCount is an int, so 0 is the no-win case rather than a missing
 * value, and awardGetText carries the win message as given.
 */
package com.telvito.qyyz.entity;

/**
 * Result of one roulette draw; id is the wheel slot that was won, an awardCount of 0 means
 * nothing was won.
 */
public class LuckyRouletteAwardEntity {
    private int id;
    private String awardName;
    private String awardIcon;
    private String awardGetText;//中奖提示语
    private int awardCount;

    public int getId() {
        return id;
    }

    public String getAwardName() {
        return awardName;
    }

    public String getAwardIcon() {
        return awardIcon;
    }

    public String getAwardGetText() {
        return awardGetText;
    }

    public int getAwardCount() {
        return awardCount;
    }
}
