/*
 * Texts and settings received from the server; every field but levelList is read-only, and
 * setLevelList swaps the whole list reference. The object and its GiftEntity levels are
 * Serializable, so it can be written out whole.
 */
package com.telvito.qyyz.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * The server's app configuration: agreement texts, rules, guide music and hotline. It is cached by
 * SPManager (ACache) and passed in Intents, so it is Serializable.
 */
public class ConfigEntity implements Serializable {
    //用户协议
    private String yhAgreement;
    //隐私协议
    private String ysAgreement;
    //注销协议
    private String zxAgreement;
    //购买须知
    private String buyerAgreement;
    //产品规则
    private String rule;
    //新手引导音频
    private String guide;
    //客服热线
    private String hotLine;
    //盲盒等级概率（收银台展示）
    private List<GiftEntity> levelList;

    public String getYhAgreement() {
        return yhAgreement;
    }

    public String getYsAgreement() {
        return ysAgreement;
    }

    public String getZxAgreement() {
        return zxAgreement;
    }

    public String getBuyerAgreement() {
        return buyerAgreement;
    }

    public String getRule() {
        return rule;
    }

    public String getGuide() {
        return guide;
    }

    /**
     * A String, so a hotline with leading zeros or dashes keeps its exact form.
     */
    public String getHotLine() {
        return hotLine;
    }

    public List<GiftEntity> getLevelList() {
        return levelList;
    }

    /**
     * Replaces rather than merges, e.g. setting two levels after five leaves two, and null leaves
     * no list.
     */
    public void setLevelList(List<GiftEntity> levelList) {
        this.levelList = levelList;
    }
}
