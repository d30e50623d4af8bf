/*
 * Renders each BoxEntity row by loading two images into views of the same holder: the box icon
 * goes into ivBox and the product image into ivAnimation.
 */
package com.telvito.qyyz.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.utils.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BoxAdapter extends BaseQuickAdapter<BoxEntity, BaseViewHolder> {

    public BoxAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BoxEntity boxEntity) {
        ImageView boxView = baseViewHolder.getView(R.id.ivBox);
        ImageView proView = baseViewHolder.getView(R.id.ivAnimation);

        // Target sizes are given in dp and turned into pixels for the current screen by
        // AutoSizeUtils: 250x200 dp for the icon and 300x187 dp for the product image. The
        // trailing true is passed straight to ImageLoader.
        ImageLoader.loadWithContext(getContext(), boxView, boxEntity.getIcon(),
                AutoSizeUtils.dp2px(getContext(), 250), AutoSizeUtils.dp2px(getContext(), 200), true);
        ImageLoader.loadWithContext(getContext(), proView, boxEntity.getProductImg(),
                AutoSizeUtils.dp2px(getContext(), 300), AutoSizeUtils.dp2px(getContext(), 187), true);

    }
}
