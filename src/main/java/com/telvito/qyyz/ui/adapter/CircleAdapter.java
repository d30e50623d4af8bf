/*
 * Draws page indicators for a banner, one view per GoodsBannerVosDTO, and marks the one whose
 * position equals mPosition as selected. setPosition moves the mark and rebinds only the old and
 * new indicators.
 */
package com.telvito.qyyz.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.CommodityEntity;

public class CircleAdapter extends BaseQuickAdapter<CommodityEntity.GoodsBannerVosDTO, BaseViewHolder> {
    /**
     * Starts at 0, so the first indicator is selected on the first bind.
     */
    private int mPosition = 0;

    public CircleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommodityEntity.GoodsBannerVosDTO textEntity) {
        View view = baseViewHolder.getView(R.id.indicatorView);
        view.setSelected(mPosition == getItemPosition(textEntity));
    }

    public void setPosition(int newIndex) {
        int lastPosition = mPosition;
        mPosition = newIndex;
        // Moving from 1 to 2 rebinds rows 1 and 2 only.
        notifyItemChanged(lastPosition);
        notifyItemChanged(mPosition);
    }
}
