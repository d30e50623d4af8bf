/*
 * Read-only holder for one ticker entry: it has getters but no setters, so callers never change
 * the icon or message once the object exists.
 */
package com.telvito.qyyz.entity.response;

/**
 * One line of the home page's scrolling winners ticker.
 */
public class LanternEntity {
    //头像或奖品图标
    private String icon;
    //播报文字
    private String message;

    public String getIcon() {
        return icon;
    }

    public String getMessage() {
        return message;
    }
}
