/*
 * Draws one indicator per BoxEntity and marks as selected only the row whose adapter position
 * equals index.
 */
package com.telvito.qyyz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.BoxEntity;

public class IndicatorAdapter extends BaseQuickAdapter<BoxEntity, BaseViewHolder> {
    private int index;

    public IndicatorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxEntity item) {
        boolean isSelected = index == helper.getBindingAdapterPosition();
        helper.getView(R.id.tvIndicator).setSelected(isSelected);
    }

    /**
     * Both the old and the new position are refreshed so the previous dot deselects. If the index
     * is unchanged, the same row is simply refreshed twice.
     */
    public void setIndex(int index) {
        int old = this.index;
        this.index = index;
        notifyItemChanged(old);
        notifyItemChanged(this.index);
    }
}
