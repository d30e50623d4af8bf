/*
 * Stand-in for the NetEase Qiyu customer-service SDK (com.qiyukf.unicorn, not served by any
 * registry): chat screen look. Plain: kept only.
 */
package com.qiyukf.unicorn.api;

public class UICustomization {

    public String leftAvatar;
    public String rightAvatar;
    public boolean titleCenter;
    public int buttonBackgroundColorList;
}
