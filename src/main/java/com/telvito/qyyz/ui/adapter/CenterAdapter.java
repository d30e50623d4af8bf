/*
 * Adapter for TextEntity rows whose convert binds nothing, so each row shows only what its layout
 * defines.
 */
package com.telvito.qyyz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.entity.TextEntity;

public class CenterAdapter extends BaseQuickAdapter<TextEntity, BaseViewHolder> {

    public CenterAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TextEntity textEntity) {
    }
}
