/*
 * Feeds a Banner with one page per privilege. Each page inflates item_welfare_privilege_banner and
 * fills in its icon and name.
 */
package com.telvito.qyyz.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.WelfarePrivilegeEntity;
import com.telvito.qyyz.utils.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Pages of the level privilege dialog: one privilege per page with its large icon (coloured when
 * reached at the user's level, grey otherwise) and its name.
 */
public class WelfarePrivilegeDialogBannerAdapter extends BannerAdapter<WelfarePrivilegeEntity, WelfarePrivilegeDialogBannerAdapter.Holder> {

    /**
     * Kept for loading the images in onBindView.
     */
    private final Context context;

    public WelfarePrivilegeDialogBannerAdapter(Context context, List<WelfarePrivilegeEntity> datas) {
        // The list goes to BannerAdapter as it is.
        super(datas);
        this.context = context;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        // The page is inflated against the parent without being attached, so it gets the parent's
        // layout params; the Banner attaches it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_welfare_privilege_banner, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindView(Holder holder, WelfarePrivilegeEntity data, int position, int size) {
        // When isThisLevelAward is true the coloured icon is used; when it is false, the grey one.
        String icon = data.isThisLevelAward() ? data.getAwardIcon() : data.getAwardGraynessIcon();
        ImageLoader.loadWithContext(context, holder.ivIcon, icon);
        holder.tvName.setText(data.getAwardName());
    }

    /**
     * Both views are looked up once per page view, so rebinding only sets data.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;

        Holder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_privilege_banner_icon);
            tvName = itemView.findViewById(R.id.tv_privilege_banner_name);
        }
    }
}
