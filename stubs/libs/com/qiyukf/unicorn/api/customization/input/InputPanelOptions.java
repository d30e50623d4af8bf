/*
 * Stand-in for the NetEase Qiyu customer-service SDK (com.qiyukf.unicorn, not served by any
 * registry): chat input panel icons. Plain: kept only.
 */
package com.qiyukf.unicorn.api.customization.input;

public class InputPanelOptions {

    public int voiceIconResId;
    public int emojiIconResId;
    public int photoIconResId;
    public int moreIconResId;
}
