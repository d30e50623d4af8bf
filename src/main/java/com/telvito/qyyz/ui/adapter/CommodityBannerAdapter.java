/*
 * Feeds a banner carousel with gift goods. Each page inflates item_commdity_banner and loads the
 * good's icon into it. The holder's image field is filled by ButterKnife.bind in the holder's
 * constructor, so it is set before onBindView reads holder.image.
 */
package com.telvito.qyyz.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.utils.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CommodityBannerAdapter extends BannerAdapter<GiftEntity.GoodsVosBean, CommodityBannerAdapter.CommodityBannerHolder> {

    public CommodityBannerAdapter(List<GiftEntity.GoodsVosBean> mDatas) {
        super(mDatas);
    }

    @Override
    public CommodityBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        return new CommodityBannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commdity_banner, parent, false));
    }

    @Override
    public void onBindView(CommodityBannerHolder holder, GiftEntity.GoodsVosBean data, int position, int size) {
        // The application instance is used as the context for loading and for the dp conversion,
        // with a 250 dp size turned into pixels.
        ImageLoader.loadWithContext(App.getInstance(), holder.image, data.getIcon(),
                AutoSizeUtils.dp2px(App.getInstance(), 250));
    }

    static class CommodityBannerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icb_image)
        ImageView image;

        public CommodityBannerHolder(View view) {
            super(view);
            // If the layout has no icb_image view, binding fails here when the holder is created.
            ButterKnife.bind(this, view);
        }
    }
}
