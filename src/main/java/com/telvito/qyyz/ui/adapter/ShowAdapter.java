/*
 * Lists BoxEntity items as text rows, putting each item's name into tvShow with no other binding.
 */
package com.telvito.qyyz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.BoxEntity;

public class ShowAdapter extends BaseQuickAdapter<BoxEntity, BaseViewHolder> {
    public ShowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxEntity item) {
        helper.setText(R.id.tvShow, item.getName());
    }
}
