/*
 * Holds one membership level's configuration: growth thresholds, display images, dialog text,
 * record fields and the list of privileges attached to the level. Growth values are stored as
 * Strings and exposed both raw and parsed, and the next-level threshold falls back to the current
 * one. setData copies most of another instance's configuration into this one but leaves the growth
 * values, background image and the two level flags untouched.
 */
package com.telvito.qyyz.entity.response;

import com.telvito.util.BaseUtil;

import java.util.List;

public class WelfareLevelConfigEntity {

    /**
     * The growth threshold is kept as text: getGroupUpValue parses it to a double and
     * getGroupUpValueStr returns it unchanged.
     */
    private String groupUpValue;

    public boolean isThisLevelAward() {
        return isThisLevelAward;
    }

    public void setThisLevelAward(boolean thisLevelAward) {
        isThisLevelAward = thisLevelAward;
    }

    /**
     * When this value counts as empty by BaseUtil.isEmpty, getNextGroupUpValue returns
     * groupUpValue instead, so with groupUpValue "800" the caller reads "800".
     */
    private String nextGroupUpValue;
    private boolean isThisLevelAward;

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    //背景地址
    private String backgroundImage;

    /**
     * Parses on every call, so "1500" gives 1500.0, a null value throws NullPointerException and
     * non-numeric text throws NumberFormatException.
     */
    public double getGroupUpValue() {
        return Double.parseDouble(groupUpValue);
    }

    public String getGroupUpValueStr() {
        return groupUpValue;
    }

    public void setGroupUpValue(String groupUpValue) {
        this.groupUpValue = groupUpValue;
    }

    // 未设置下一等级成长值时退回当前成长值
    public String getNextGroupUpValue() {
        return BaseUtil.isEmpty(nextGroupUpValue) ? groupUpValue : nextGroupUpValue;
    }

    /**
     * Stores the raw value; the fallback to groupUpValue applies only when the value is read
     * through getNextGroupUpValue.
     */
    public void setNextGroupUpValue(String nextGroupUpValue) {
        this.nextGroupUpValue = nextGroupUpValue;
    }

    /**
     * Reads the other instance's private fields directly and copies sixteen of them through this
     * object's setters. groupUpValue, nextGroupUpValue, isThisLevelAward, backgroundImage and
     * isMyLevel keep their current values. The privilege list is assigned by reference, so both
     * objects share one list afterwards, and a null argument throws NullPointerException.
     */
    public void setData(WelfareLevelConfigEntity levelConfig) {
        this.setCreateDate(levelConfig.createDate);
        this.setCreateUser(levelConfig.createUser);
        this.setDialogText(levelConfig.dialogText);
        this.setId(levelConfig.id);
        this.setIsDefault(levelConfig.isDefault);
        this.setIsDialog(levelConfig.isDialog);
        this.setLevelCard(levelConfig.levelCard);
        this.setLevelLogo(levelConfig.levelLogo);
        this.setLevelName(levelConfig.levelName);
        this.setMhLevelConfigAwardVoList(levelConfig.mhLevelConfigAwardVoList);
        this.setPlatform(levelConfig.platform);
        this.setRevision(levelConfig.revision);
        this.setSortNum(levelConfig.sortNum);
        this.setStatus(levelConfig.status);
        this.setUpdateDate(levelConfig.updateDate);
        this.setUpdateUser(levelConfig.updateUser);
    }

    //创建时间
    private String createDate;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getDialogText() {
        return dialogText;
    }

    public void setDialogText(String dialogText) {
        this.dialogText = dialogText;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * isIsDialog and isDialog read the same field, and setIsDialog and setDialog both write it, so
     * either pair gives the same result.
     */
    public boolean isIsDialog() {
        return isDialog;
    }

    public void setIsDialog(boolean isDialog) {
        this.isDialog = isDialog;
    }

    public String getLevelCard() {
        return levelCard;
    }

    public void setLevelCard(String levelCard) {
        this.levelCard = levelCard;
    }

    public String getLevelLogo() {
        return levelLogo;
    }

    public void setLevelLogo(String levelLogo) {
        this.levelLogo = levelLogo;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public boolean isDialog() {
        return isDialog;
    }

    public void setDialog(boolean dialog) {
        isDialog = dialog;
    }

    /**
     * No setter exists for isMyLevel, so setData and the other setters leave it at its starting
     * value of false.
     */
    public boolean isMyLevel() {
        return isMyLevel;
    }

    public List<WelfarePrivilegeEntity> getMhLevelConfigAwardVoList() {
        return mhLevelConfigAwardVoList;
    }

    public void setMhLevelConfigAwardVoList(List<WelfarePrivilegeEntity> mhLevelConfigAwardVoList) {
        this.mhLevelConfigAwardVoList = mhLevelConfigAwardVoList;
    }

    //创建者
    private String createUser;
    //弹框文案
    private String dialogText;
    //ID
    private int id;
    //是否默认等级
    private String isDefault;
    //是否弹窗
    private boolean isDialog;
    //会员卡
    private String levelCard;
    //会员等级 Logo
    private String levelLogo;
    //会员等级名称
    private String levelName;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getRevision() {
        return revision;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }


    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    //是否为我的等级
    private boolean isMyLevel;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    //会员等级权益配置
    private List<WelfarePrivilegeEntity> mhLevelConfigAwardVoList;
    //平台
    private String platform;
    private int revision;
    //排序
    private int sortNum;
    //上下架状态
    private String status;
    //更新日期
    private String updateDate;
    //更新者
    private String updateUser;
}
