/*
 * Lists BoxEntity items, one row per item, with the box icon loaded at 56x45dp into ivBox and the
 * box name in tvBox.
 */
package com.telvito.qyyz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.utils.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class TurnAdapter extends BaseQuickAdapter<BoxEntity, BaseViewHolder> {
    public TurnAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxEntity item) {
        ImageLoader.loadWithContext(getContext(), helper.getView(R.id.ivBox), item.getIcon(), AutoSizeUtils.dp2px(getContext(), 56), AutoSizeUtils.dp2px(getContext(), 45));
        helper.setText(R.id.tvBox, item.getName());
    }
}
