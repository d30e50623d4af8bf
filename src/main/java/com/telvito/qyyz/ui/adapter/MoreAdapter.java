/*
 * Binds box cards with an icon, a name and a price split across two text views.
 */
package com.telvito.qyyz.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MoreAdapter extends BaseQuickAdapter<BoxEntity, BaseViewHolder> {

    public MoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxEntity item) {
        ImageView ivBox = helper.getView(R.id.ivBox);
        // The icon is requested at 100dp, converted to pixels.
        ImageLoader.loadWithContext(getContext(), ivBox, item.getIcon(), AutoSizeUtils.dp2px(getContext(), 100));

        helper.setText(com.xm.cxmkj.R.id.tvDescription, item.getName());
        // The price is rounded to two decimals, then split into two halves across tvPrice and
        // tvHalf.
        helper.setText(com.xm.cxmkj.R.id.tvPrice, FormatUtil.getPositiveHalf(FormatUtil.getStringByRound(item.getPrice(), 2)));
        helper.setText(R.id.tvHalf, FormatUtil.getNegativeHalf(FormatUtil.getStringByRound(item.getPrice(), 2)));
    }
}
