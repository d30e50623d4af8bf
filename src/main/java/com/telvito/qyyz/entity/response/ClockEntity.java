/*
 * Holds one sign-in response: the current streak, whether the user may sign in or claim a reward,
 * the level-upgrade dialog text and rate, and the list of SignEntity award settings. It is a plain
 * Serializable bean; each field is read and written through its accessors, with no logic between
 * them.
 */
package com.telvito.qyyz.entity.response;

import java.io.Serializable;
import java.util.List;

public class ClockEntity implements Serializable {
    //下一等级充值金额
    private String nextPayMoneyInt;
    //连续签到天数
    private int continuousSignDays;
    private int nextLevelRate;
    /**
     * isCanSignIn and isCanSign are separate int fields with separate accessors, so setting one
     * leaves the other unchanged.
     */
    private int isCanSignIn;

    public String getCanSignLevelIcon() {
        return canSignLevelIcon;
    }

    public void setCanSignLevelIcon(String canSignLevelIcon) {
        this.canSignLevelIcon = canSignLevelIcon;
    }

    //可参与签到等级logo
    private String canSignLevelIcon;

    public int getIsCanSign() {
        return isCanSign;
    }

    public void setIsCanSign(int isCanSign) {
        this.isCanSign = isCanSign;
    }

    //是否可参与签到 0否 1是
    private int isCanSign;

    public String getSignTypeName() {
        return signTypeName;
    }

    public void setSignTypeName(String signTypeName) {
        this.signTypeName = signTypeName;
    }

    //签到分类名称
    private String signTypeName;

    public void setNextLevelRate(int nextLevelRate) {
        this.nextLevelRate = nextLevelRate;
    }

    /**
     * This field is read-only here because the class declares no setter for nextPayMoneyInt, and
     * the amount is kept as a String.
     */
    public String getNextPayMoneyInt() {
        return nextPayMoneyInt;
    }

    public int getContinuousSignDays() {
        return continuousSignDays;
    }

    public void setContinuousSignDays(int continuousSignDays) {
        this.continuousSignDays = continuousSignDays;
    }

    public int getIsCanSignIn() {
        return isCanSignIn;
    }

    public void setIsCanSignIn(int isCanSignIn) {
        this.isCanSignIn = isCanSignIn;
    }

    public List<SignEntity> getMhSignAwardRes() {
        return mhSignAwardRes;
    }

    public void setMhSignAwardRes(List<SignEntity> mhSignAwardRes) {
        this.mhSignAwardRes = mhSignAwardRes;
    }

    //签到配置集合
    private List<SignEntity> mhSignAwardRes;

    /**
     * The boolean accessors follow the bean pattern, with isCanOpen as the getter and setCanOpen
     * as the setter, so the property name is canOpen.
     */
    public boolean isCanOpen() {
        return isCanOpen;
    }

    public void setCanOpen(boolean canOpen) {
        isCanOpen = canOpen;
    }

    //是否可领取奖励
    private boolean isCanOpen;
    //等级弹框文案
    private String levelDialogText;

    public String getLevelDialogText() {
        return levelDialogText;
    }

    public void setLevelDialogText(String levelDialogText) {
        this.levelDialogText = levelDialogText;
    }

    public int getNextLevelRate() {
        return nextLevelRate;
    }

    /**
     * Only six fields are printed: nextPayMoneyInt, canSignLevelIcon, isCanSign and signTypeName
     * do not appear in this text, and continuousSignDays is wrapped in quotes even though it is an
     * int.
     */
    @Override
    public String toString() {
        return "ClockEntity{" +
                "continuousSignDays='" + continuousSignDays + '\'' +
                ", isCanSignIn=" + isCanSignIn +
                ", mhSignAwardRes=" + mhSignAwardRes +
                ", isCanOpen=" + isCanOpen +
                ", levelDialogText='" + levelDialogText + '\'' +
                ", nextLevelRate=" + nextLevelRate +
                '}';
    }
}
