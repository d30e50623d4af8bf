/*
 * Both lists are held by reference through the setters, so changes made to them elsewhere show
 * here too; child's size is the sum of every parent level's goods, e.g. levels of 3 and 5 goods
 * give 8.
 */
package com.telvito.qyyz.entity.local;

import com.telvito.qyyz.entity.response.GiftEntity;

import java.util.List;

/**
 * A box's prize list, built locally: parent holds the prize ranks, child all goods of all ranks
 * in one list.
 */
public class CombinationEntity {
    private List<GiftEntity> parent;
    private List<GiftEntity.GoodsVosBean> child;

    public List<GiftEntity> getParent() {
        return parent;
    }

    public void setParent(List<GiftEntity> parent) {
        this.parent = parent;
    }

    public List<GiftEntity.GoodsVosBean> getChild() {
        return child;
    }

    public void setChild(List<GiftEntity.GoodsVosBean> child) {
        this.child = child;
    }
}
