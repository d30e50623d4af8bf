/*
 * Read-only holder for one privilege of a member level: a name, two icon addresses and a boolean
 * that decides which icon applies.
 */
package com.telvito.qyyz.entity.response;

/**
 * One privilege of a member level, shown in colour when the level has it and grey otherwise.
 */
public class WelfarePrivilegeEntity {
    //权益名称
    private String awardName;
    //权益图标
    private String awardIcon;
    //权益未解锁图标
    private String awardGraynessIcon;
    //当前等级是否拥有该权益
    private boolean isThisLevelAward;

    public String getAwardName() {
        return awardName;
    }

    public String getAwardIcon() {
        return awardIcon;
    }

    public String getAwardGraynessIcon() {
        return awardGraynessIcon;
    }

    /**
     * True selects getAwardIcon, false selects getAwardGraynessIcon.
     */
    public boolean isThisLevelAward() {
        return isThisLevelAward;
    }
}
