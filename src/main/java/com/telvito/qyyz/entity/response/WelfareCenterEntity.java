/*
 * Read-only holder for the member center page: the avatar, growth amounts kept as Strings, a rule
 * image link, a list of all levels and a list of the privileges of the current level.
 */
package com.telvito.qyyz.entity.response;

import java.util.List;

/**
 * The member center: the user's growth value, the level list and the privileges of the current
 * level.
 */
public class WelfareCenterEntity {
    //用户头像
    private String headerUrl;
    //累计充值（成长值）
    private String sumPayMoney;
    //升级还需充值
    private String nextLevelPayMoney;
    //等级规则链接
    private String levelRuleImage;
    //会员等级列表
    private List<WelfareLevelConfigEntity> mhLevelList;
    //当前等级权益
    private List<WelfarePrivilegeEntity> mhLevelConfigAwardVoList;

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getSumPayMoney() {
        // Growth value as a String; parse it before arithmetic.
        return sumPayMoney;
    }

    public String getNextLevelPayMoney() {
        return nextLevelPayMoney;
    }

    public String getLevelRuleImage() {
        return levelRuleImage;
    }

    /**
     * Returns the held list itself, so changes made by a caller change this object too.
     */
    public List<WelfareLevelConfigEntity> getMhLevelList() {
        return mhLevelList;
    }

    /**
     * Also the held list itself; each entry says whether the current level has it.
     */
    public List<WelfarePrivilegeEntity> getMhLevelConfigAwardVoList() {
        return mhLevelConfigAwardVoList;
    }
}
