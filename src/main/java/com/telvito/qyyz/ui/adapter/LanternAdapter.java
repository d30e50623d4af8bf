/*
 * Binds marquee rows, each a message text with a small icon thumbnail.
 */
package com.telvito.qyyz.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.LanternEntity;
import com.telvito.qyyz.utils.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 跑马灯
 */
public class LanternAdapter extends BaseQuickAdapter<LanternEntity, BaseViewHolder> {

    public LanternAdapter(int res) {
        super(res);
    }

    @Override
    protected void convert(BaseViewHolder helper, LanternEntity item) {
        helper.setText(R.id.tvText,item.getMessage());
        ImageView ivThumb = helper.getView(com.xm.cxmkj.R.id.ivThumb);
        // The thumbnail is loaded at 32dp, converted to pixels through AutoSize for the current
        // context.
        ImageLoader.loadWithContext(getContext(),ivThumb,item.getIcon(), AutoSizeUtils.dp2px(getContext(),32));
    }
}
