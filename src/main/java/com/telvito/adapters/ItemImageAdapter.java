/*
 * Shows a list of image URL strings in image views, sized and loaded according to a single Type
 * that is fixed when the adapter is built. Both Holder, when it is constructed, and convert, on
 * every bind, read the adapter's type field. So one adapter instance keeps one sizing and one
 * loading style for all of its rows.
 */
package com.telvito.adapters;

import android.view.View;

import androidx.annotation.IntDef;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.util.ItemLayoutUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ItemImageAdapter extends BaseQuickAdapter<String, ItemImageAdapter.Holder> {
    
    /**
     * Set once by the constructor and never changed. A value outside the three Type constants
     * matches no case in either switch, so rows are neither sized nor loaded.
     */
    private @Type int type;
    
    public ItemImageAdapter(@Type int type) {
        super(R.layout.item_image_view);
        this.type = type;
    }
    
    @Override
    protected void convert(Holder holder, String s) {
        switch (type) {
            case Type.OPEN_BOX_ALL_BOX_GOODS:
            case Type.OPEN_BOX_RECOMMEND_BOX_GOODS:
                // Both box-goods types share this branch and request the image at 32 by 32.
                ImageLoader.load(getContext(), holder.icon, s, 32, 32);
                break;
            case Type.FIRST_ORDER_FREE:
                // First-order-free rows skip the explicit size and leave sizing to loadByIv.
                ImageLoader.loadByIv(getContext(), holder.icon, s);
                break;
        }
    }
    
    class Holder extends BaseViewHolder {
        private final ImageFilterView icon;
    
        public Holder(View itemView) {
            super(itemView);
            // The cast needs the root view of item_image_view to be the ImageFilterView itself;
            // any other root throws ClassCastException here.
            icon = (ImageFilterView) itemView;
            // Sizing runs once, when the holder is created, so every row keeps the same dimensions
            // for its whole life.
            switch (type) {
                case Type.OPEN_BOX_ALL_BOX_GOODS:
                case Type.OPEN_BOX_RECOMMEND_BOX_GOODS:
                    ItemLayoutUtil.setOpenBoxAllBoxGoodsHolder(icon, 37, 37);
                    break;
                case Type.FIRST_ORDER_FREE:
                    ItemLayoutUtil.setFirstOrderFreeHolder(icon, -1, -1);
                    break;
            }
        }
    }
    
    @IntDef({
            Type.OPEN_BOX_RECOMMEND_BOX_GOODS,
            Type.OPEN_BOX_ALL_BOX_GOODS,
            Type.FIRST_ORDER_FREE,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    
        int OPEN_BOX_ALL_BOX_GOODS = 1;
        int OPEN_BOX_RECOMMEND_BOX_GOODS = 2;
        int FIRST_ORDER_FREE = 3;
    }
}
