/*
 * Binds each AreaEntity row by writing its name into the tvArea text view, using the row layout id
 * the caller passes to the constructor.
 */
package com.telvito.qyyz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.AreaEntity;

public class AreaAdapter extends BaseQuickAdapter<AreaEntity, BaseViewHolder> {
    public AreaAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AreaEntity areaEntity) {
        baseViewHolder.setText(R.id.tvArea, areaEntity.getName());
    }
}
