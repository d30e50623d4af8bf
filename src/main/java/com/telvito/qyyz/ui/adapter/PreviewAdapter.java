/*
 * Shows each banner picture of a commodity in a preview list, loaded by ImageLoader.loadWithCrop
 * at a size of 375dp.
 */
package com.telvito.qyyz.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.CommodityEntity;
import com.telvito.qyyz.utils.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PreviewAdapter extends BaseQuickAdapter<CommodityEntity.GoodsBannerVosDTO, BaseViewHolder> {
    public PreviewAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommodityEntity.GoodsBannerVosDTO goodsBannerVosDTO) {
        ImageView imageView = baseViewHolder.getView(R.id.ivPreview);
        // The 375dp size is converted to pixels for the current screen by AutoSizeUtils before the
        // load.
        ImageLoader.loadWithCrop(getContext(), imageView, goodsBannerVosDTO.getPicture(), AutoSizeUtils.dp2px(getContext(), 375), true);
    }
}
