/*
 * Builds banner pages for PointEntity items, each showing a box icon plus a seckill price and an
 * original price. The Activity passed in is kept only as the Glide context for image loads. Each
 * page is inflated from a layout in onCreateHolder and filled in onBindView.
 */
package com.telvito.qyyz.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.PointEntity;
import com.telvito.qyyz.utils.FormatUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<PointEntity, ImageAdapter.BannerViewHolder> {
    Activity activity;

    public ImageAdapter(List<PointEntity> mData, Activity self) {
        super(mData);
        activity = self;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the banner attach the page itself while still
        // taking layout params from the parent.
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_banner_layout, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, PointEntity data, int position, int size) {
        // Skips the memory cache and stores only the source data on disk. Each bind therefore
        // decodes the image again, from disk after the first load.
        Glide.with(activity)
                .load(data.getBoxIcon())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(holder.ivRush);

        // The seckill price is rounded to two decimals, then FormatUtil splits it across two text
        // views. An empty or null price clears both views, so a recycled page does not keep the
        // previous price.
        if (!TextUtils.isEmpty(data.getSeckillPrice())) {
            holder.tvPositive.setText(FormatUtil.getPositiveHalf(FormatUtil.getStringByRound(data.getSeckillPrice(), 2)));
            holder.tvNegative.setText(FormatUtil.getNegativeHalf(FormatUtil.getStringByRound(data.getSeckillPrice(), 2)));
        } else {
            holder.tvPositive.setText("");
            holder.tvNegative.setText("");
        }

        // The original price goes through FormatUtil.getCrossText. It is cleared when empty, for
        // the same recycling reason as the price above.
        if (!TextUtils.isEmpty(data.getBoxPrice())) {
            holder.tvOriginal.setText(FormatUtil.getCrossText(data.getBoxPrice()));
        } else {
            holder.tvOriginal.setText("");
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivRush;
        public TextView tvPositive;
        public TextView tvNegative;
        public TextView tvOriginal;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            ivRush = itemView.findViewById(R.id.ivRush);
            tvPositive = itemView.findViewById(R.id.tvPositive);
            tvNegative = itemView.findViewById(R.id.tvNegative);
            tvOriginal = itemView.findViewById(R.id.tvOriginal);
        }
    }
}
