/*
 * Read-only holder for the home popup notice: its image, an optional jump target, a display size
 * and whether a tap claims a bound box. The codes are Strings compared as text, while the two ids
 * are ints.
 */
package com.telvito.qyyz.entity.response;

/**
 * The system notice shown as a home popup. content is the notice image URL.
 */
public class NoticeEntity {
    //公告ID
    private int id;
    //公告标题
    private String title;
    //公告图片地址
    private String content;
    //跳转链接
    private String link;
    //跳转页面 0:不跳转
    private String jumpPage;
    //图片尺寸 1:小图
    private String sizeType;
    //点击是否领取 1:是
    private String canGetData;
    //绑定的盲盒ID
    private int dataIdBindBox;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    /**
     * A String code; "0" means the popup leads nowhere.
     */
    public String getJumpPage() {
        return jumpPage;
    }

    public String getSizeType() {
        return sizeType;
    }

    public String getCanGetData() {
        return canGetData;
    }

    /**
     * An int field, so it reads 0 unless a value was set; it matters when getCanGetData returns
     * "1".
     */
    public int getDataIdBindBox() {
        return dataIdBindBox;
    }
}
