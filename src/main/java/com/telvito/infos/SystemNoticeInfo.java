/*
 * A plain holder for a notice dialog's content. It is built through one of three constructors,
 * each filling a different set of fields; fields a constructor leaves out keep Java defaults.
 */
package com.telvito.infos;

/**
 * What a notice dialog shows and does: the image (small or large layout), the jump page
 * ("1".."3" open the bound box, "4" the web link, "PAGE_NEW_PLAYER_BOX_AFTER_NEXT" the
 * new-player box order), and whether tapping it claims the notice's award.
 */
public class SystemNoticeInfo {
    private String title;
    private int boxId;
    private int noticeId;
    private String imgUrl;
    private String webLink;
    private String jumpPage;
    private boolean isSmall;
    private boolean isCanDraw;

    /**
     * Full form: every field is given, including the notice id and the web link.
     */
    public SystemNoticeInfo(String title, int boxId, int noticeId, String imgUrl, String webLink,
                            String jumpPage, boolean isSmall, boolean isCanDraw) {
        this.title = title;
        this.boxId = boxId;
        this.noticeId = noticeId;
        this.imgUrl = imgUrl;
        this.webLink = webLink;
        this.jumpPage = jumpPage;
        this.isSmall = isSmall;
        this.isCanDraw = isCanDraw;
    }

    /**
     * Image only: boxId and noticeId read 0, title, webLink and jumpPage are null, and isCanDraw
     * is false.
     */
    public SystemNoticeInfo(String imgUrl, boolean isSmall) {
        this.imgUrl = imgUrl;
        this.isSmall = isSmall;
    }

    /**
     * Box form: a jump page with its box id, but no title, notice id or web link, and isCanDraw is
     * false.
     */
    public SystemNoticeInfo(int boxId, String imgUrl, String jumpPage, boolean isSmall) {
        this.boxId = boxId;
        this.imgUrl = imgUrl;
        this.jumpPage = jumpPage;
        this.isSmall = isSmall;
    }

    public boolean isSmall() {
        return isSmall;
    }

    public boolean isCanDraw() {
        return isCanDraw;
    }

    public String getTitle() {
        return title;
    }

    public int getBoxId() {
        return boxId;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getWebLink() {
        return webLink;
    }

    public String getJumpPage() {
        return jumpPage;
    }
}
