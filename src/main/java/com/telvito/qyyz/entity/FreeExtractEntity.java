/*
 * Read-only state in two groups: the free-box fields and the full-return fields. canOpen and
 * isCanFullReturn are primitives, so they read false when unset, and an absent value means no free
 * box and no full-return offer. The box id and the images stay text, and the class never writes
 * any of them.
 */
package com.telvito.qyyz.entity;

/**
 * Level reward / free-box state after login, a payment or a pick-up: whether a free box can be
 * opened now (with its message and level icon), and the full-return offer shown with it.
 */
public class FreeExtractEntity {
    private boolean canOpen;
    private String msg;
    private String thisLevelIcon;
    private String nextLevelRate;
    private String image;//每日开盒图片
    private boolean isCanFullReturn;
    private String fullReturnBoxId;
    private String sendOutFullReturnImage;
    private String link1SendOutDialogImage;

    public boolean getCanOpen() {
        return canOpen;
    }

    public String getMsg() {
        return msg;
    }

    public String getThisLevelIcon() {
        return thisLevelIcon;
    }

    public String getNextLevelRate() {
        return nextLevelRate;
    }

    public String getImage() {
        return image;
    }

    public boolean getIsCanFullReturn() {
        return isCanFullReturn;
    }

    public String getFullReturnBoxId() {
        return fullReturnBoxId;
    }

    public String getSendOutFullReturnImage() {
        return sendOutFullReturnImage;
    }

    public String getLink1SendOutDialogImage() {
        return link1SendOutDialogImage;
    }
}
