/*
 * Read-only card record: type is the text "1" or "2", the box fields describe the box a redraw
 * card is bound to, and isCanGet tells whether the card can still be claimed.
 */
package com.telvito.qyyz.entity.response;

/**
 * One redraw card of the user. Type "1" is a redraw card tied to a box, "2" a universal card.
 */
public class DrawEntity {
    //卡片ID
    private int id;
    //卡片名称
    private String name;
    //卡片类型 1:重抽卡 2:万能卡
    private String type;
    //绑定盲盒ID
    private String boxId;
    //绑定盲盒图标
    private String boxIcon;
    //绑定盲盒价格
    private String boxPrice;
    //是否可领取
    private boolean isCanGet;
    //领取截止时间
    private String endDate;
    //使用截止时间
    private String userEndDate;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * A String id, while CaseEntity holds box ids as ints, so convert before comparing the two.
     */
    public String getBoxId() {
        return boxId;
    }

    public String getBoxIcon() {
        return boxIcon;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    public boolean isCanGet() {
        return isCanGet;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getUserEndDate() {
        return userEndDate;
    }
}
