/*
 * Wraps a sign-in day as the adapter library's MultiItemEntity, so a multi-type adapter reads
 * getItemType to choose each cell's layout; both fields are fixed by the constructor.
 */
package com.telvito.qyyz.entity.local;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telvito.qyyz.entity.response.SignEntity;

/**
 * One cell of the sign-in grid, built locally: the item type picks the layout (0 week day,
 * 1 month day, 2 footer) and body holds the sign-in day.
 */
public class SignMultipleEntity implements MultiItemEntity {
    private int itemType;
    /**
     * Nothing here checks body, so a cell that shows no day can be built with null.
     */
    private SignEntity body;

    public SignMultipleEntity(int itemType, SignEntity body) {
        this.itemType = itemType;
        this.body = body;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public SignEntity getBody() {
        return body;
    }
}
