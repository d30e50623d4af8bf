/*
 * Mixes server values with local wheel data. The award list, the flags and the bean counts are
 * read-only, while residueDrawCount and the two transient lists can be changed. Because the lists
 * are transient, Java serialization and serializers that honour transient skip them. The loaded
 * Bitmaps are therefore never written out and must be rebuilt from the award list.
 */
package com.telvito.qyyz.entity;

import android.graphics.Bitmap;

import java.util.List;

/**
 * The lucky roulette: its awards, the draw cost and the user's beans, and how many draws are
 * left. The award names and loaded icons for the wheel are filled in locally.
 */
public class LuckyRouletteInfoEntity {
    private List<MhBigWheelAwardVoListBean> mhBigWheelAwardVoList;
    private String isCanDraw;//是否可抽奖 1:是
    private String residueDrawCount;//剩余抽奖次数
    private int useFb;//每次消耗奇豆
    private int userFb;//用户剩余奇豆
    private String activityRule;

    //本地转盘展示用
    private transient List<String> awardNameList;
    /**
     * Bitmaps are transient, so they never travel with a serialized copy.
     */
    private transient List<Bitmap> awardIconList;

    public List<MhBigWheelAwardVoListBean> getMhBigWheelAwardVoList() {
        return mhBigWheelAwardVoList;
    }

    public String getIsCanDraw() {
        return isCanDraw;
    }

    /**
     * The count arrives as a string; a missing or non-numeric value counts as 0.
     */
    public int getResidueDrawCount() {
        try {
            // For example, "3" gives 3, while "" or "abc" gives 0. A null string also gives 0,
            // because parseInt throws NumberFormatException for null.
            return Integer.parseInt(residueDrawCount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Stores the count as text; the getter parses it again on every read.
     */
    public void setResidueDrawCount(String residueDrawCount) {
        this.residueDrawCount = residueDrawCount;
    }

    public int getUseFb() {
        return useFb;
    }

    public int getUserFb() {
        return userFb;
    }

    public String getActivityRule() {
        return activityRule;
    }

    public List<String> getAwardNameList() {
        return awardNameList;
    }

    public void setAwardNameList(List<String> awardNameList) {
        this.awardNameList = awardNameList;
    }

    public List<Bitmap> getAwardIconList() {
        return awardIconList;
    }

    public void setAwardIconList(List<Bitmap> awardIconList) {
        this.awardIconList = awardIconList;
    }

    /**
     * One slot of the wheel.
     */
    public static class MhBigWheelAwardVoListBean {
        private int id;
        private String awardName;
        private String awardIcon;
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

        public int getAwardCount() {
            return awardCount;
        }
    }
}
