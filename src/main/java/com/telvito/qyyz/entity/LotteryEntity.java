/*
 * The award fields are read-only, while position and index have only setters, so the class never
 * reads them back.
 */
package com.telvito.qyyz.entity;

/**
 * Result of opening a chest in the starry sky game. position (row) and index (cell) are worked
 * out locally from the chest's place in the chest list.
 */
public class LotteryEntity {
    private String chestId;
    private int awardId;
    private String awardType;
    private String awardName;
    private String awardPicture;
    /**
     * Both default to 0 until a setter runs.
     */
    private int position;
    private int index;

    public String getChestId() {
        return chestId;
    }

    public int getAwardId() {
        return awardId;
    }

    public String getAwardType() {
        return awardType;
    }

    public String getAwardName() {
        return awardName;
    }

    public String getAwardPicture() {
        return awardPicture;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
