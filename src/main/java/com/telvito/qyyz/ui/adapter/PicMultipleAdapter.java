/*
 * Shows a picture grid of two item types: type 0 uses a take-picture layout, and type 2 shows an
 * uploaded image with rounded corners. Clicks on ivAbandon inside any item are reported through
 * the base adapter's child-click listener.
 */
package com.telvito.qyyz.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.PicMultipleEntity;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PicMultipleAdapter extends BaseMultiItemQuickAdapter<PicMultipleEntity, BaseViewHolder> {
    public PicMultipleAdapter(List<PicMultipleEntity> list) {
        super(list);
        // The item type numbers are the values returned by PicMultipleEntity.getItemType; only 0
        // and 2 have layouts.
        addItemType(0, R.layout.item_pic_take);
        addItemType(2, R.layout.item_pic_body);
        addChildClickViewIds(R.id.ivAbandon);
    }

    @Override
    protected void convert(BaseViewHolder holder, PicMultipleEntity entity) {
        // Only type 2 binds data; type 0 items are shown with their layout as inflated.
        switch (entity.getItemType()) {
            case 2:
                String picUrl = entity.getPicUrl();
                // With an empty URL no request starts and ivBody is left as it was.
                if (!TextUtils.isEmpty(picUrl)) {
                    ImageView ivBody = holder.getView(R.id.ivBody);
                    // Center crop runs before the 10dp corner rounding, so the corners are cut
                    // from the cropped image; the same placeholder covers loading and errors.
                    RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(picUrl)
                            .transform(new CenterCrop(), new RoundedCorners(AutoSizeUtils.dp2px(getContext(), 10)))
                            .placeholder(R.drawable.zhanweifu_5)
                            .error(R.drawable.zhanweifu_5);
                    requestBuilder.into(ivBody);
                }
                break;
        }
    }
}
