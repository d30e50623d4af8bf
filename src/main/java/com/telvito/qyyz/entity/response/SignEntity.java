/*
 * Describes one day or slot in a sign-in calendar: its date and time, sign type and name, the
 * award to show with its icon and amount, and flags for today, can-sign and can-claim. Entries
 * nest through children, a list of the same type, so one entry can group further entries into a
 * tree.
 */
package com.telvito.qyyz.entity.response;

import java.io.Serializable;
import java.util.List;

public class SignEntity implements Serializable {
    //签到日期
    private String signDays;
    //奖品名称
    private String awardName;
    //签到类型
    private int signType;
    //中奖奖励类型
    private int awardType;
    //展示的奖励名称
    private String showAwardName;
    //展示奖励图标
    private String showAwardIcon;
    //奖励金币数
    private String awardPrice;
    //签到时间
    private String signTime;
    //子集合
    private List<SignEntity> children;

    public boolean isCanOpen() {
        return isCanOpen;
    }

    public void setCanOpen(boolean canOpen) {
        isCanOpen = canOpen;
    }

    //是否可领取
    private boolean isCanOpen;



    /**
     * Returns true only when the stored text equals "1", while null, "0" or any other text gives
     * false. Calling equals on the literal means a null field does not throw.
     */
    public boolean getIsToday() {
        return "1".equals(isToday);
    }

    /**
     * The setter takes the raw String while getIsToday returns a boolean, so the stored value and
     * the value callers read differ in type.
     */
    public void setIsToday(String isToday) {
        this.isToday = isToday;
    }

    //是否今天
    private String isToday;


    /**
     * isCanSign is an int flag while isCanOpen is a boolean, and the two are set independently of
     * each other.
     */
    public int getIsCanSign() {
        return isCanSign;
    }

    public void setIsCanSign(int isCanSign) {
        this.isCanSign = isCanSign;
    }

    //是否可签到
    private int isCanSign;

    public String getSignTypeName() {
        return signTypeName;
    }

    public void setSignTypeName(String signTypeName) {
        this.signTypeName = signTypeName;
    }

    //签到类型名称
    private String signTypeName;

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    //签到奖励图标
    private String icon;



    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public String getShowAwardName() {
        return showAwardName;
    }

    public void setShowAwardName(String showAwardName) {
        this.showAwardName = showAwardName;
    }

    public String getShowAwardIcon() {
        return showAwardIcon;
    }

    public void setShowAwardIcon(String showAwardIcon) {
        this.showAwardIcon = showAwardIcon;
    }

    /**
     * The award amount comes back exactly as stored, as a String, with no parsing here.
     */
    public String getAwardPrice() {
        return awardPrice;
    }

    public void setAwardPrice(String awardPrice) {
        this.awardPrice = awardPrice;
    }

    public String getSignDays() {
        return signDays;
    }

    public void setSignDays(String signDays) {
        this.signDays = signDays;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    /**
     * Returns the stored list itself, which is null when no children were set. Each child is again
     * a SignEntity with its own children.
     */
    public List<SignEntity> getChildren() {
        return children;
    }

    public void setChildren(List<SignEntity> children) {
        this.children = children;
    }
}
