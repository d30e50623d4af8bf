/*
 * Read-only window settings. The show flag and the jump page come as strings, while the target box
 * id and the countdown are numbers. nextEndTimes is a long, so millisecond values beyond the int
 * range still fit.
 */
package com.telvito.qyyz.entity;

/**
 * The floating window on the home screen: whether it shows, its image, the countdown and where a
 * tap leads (1 new-player gift, 2 and 3 full money return, 4 a box).
 */
public class FloatWinDataEntity {
    private String isCanFloatingWindow;//是否显示浮窗 1:是
    private String indexFloatingImage;
    private String indexFloatingJumpPage;
    private int indexFloatingJumpBoxId;
    private long nextEndTimes;//倒计时 毫秒

    public String getIsCanFloatingWindow() {
        return isCanFloatingWindow;
    }

    public String getIndexFloatingImage() {
        return indexFloatingImage;
    }

    public String getIndexFloatingJumpPage() {
        return indexFloatingJumpPage;
    }

    public int getIndexFloatingJumpBoxId() {
        return indexFloatingJumpBoxId;
    }

    public long getNextEndTimes() {
        return nextEndTimes;
    }
}
