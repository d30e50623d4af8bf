/*
 * Binds one list of group-booking activities in two view types, chosen by each entry's index.
 * Header rows set up the rule view from SPManager and the list's type. Box rows get an image, a
 * name, two prices and two click handlers. Each handler calls the OnItemListener with a request
 * kind, the tapped entry and the list's types flag.
 */
package com.telvito.qyyz.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.entity.MhGroupActivityVo;
import com.telvito.qyyz.ui.home.GroupChildFragment;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.widget.GroupBookingRuleView;

/**
 * Group-booking activities of one type (types true: step groups "1", false: PK groups "2"). The
 * entry with index 1 that the presenter puts first on page one is drawn as the rules header with
 * the quick-join button; every other entry is a box with its group and original price. "开团"
 * asks the listener for the award tiers (GROUP_LIST); tapping the box image asks it for the box
 * contents (BOX_LIST).
 */
public class GroupListChildAdapter extends BaseQuickAdapter<MhGroupActivityVo, BaseViewHolder> {

    /**
     * The view type for an entry with index 1; every other index gives TYPE_ITEM.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 0;

    /**
     * true for step groups and false for PK groups. It is passed back to the listener unchanged.
     */
    private final boolean types;
    /**
     * May be null; the box clicks then do nothing.
     */
    private final OnItemListener listener;

    public GroupListChildAdapter(boolean types, OnItemListener listener) {
        super(R.layout.item_group_list_child);
        this.types = types;
        this.listener = listener;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The type follows the data, not the position: any entry with index 1 is drawn as a
        // header, wherever it sits in the list.
        return getData().get(position).getIndex() == 1 ? TYPE_HEADER : TYPE_ITEM;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Header rows inflate their own layout; every other type falls back to the layout
            // given to the constructor.
            return createBaseViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_group_list_header, parent, false));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder holder, MhGroupActivityVo item) {
        // The header layout has none of the box views, so the method must return before they are
        // looked up.
        if (holder.getItemViewType() == TYPE_HEADER) {
            GroupBookingRuleView ruleView = holder.getView(R.id.gbrv_group_list_rule);
            ruleView.setRuleImgUrl(SPManager.getGroupBookingRule());
            // The rule view is told it shows a PK group when types is false.
            ruleView.setIsPkGroup(!types);
            ruleView.setIsActivityList(true);
            return;
        }
        ImageLoader.loadWithContext(getContext(), holder.getView(R.id.iv_group_box_icon), item.getIcon());
        holder.setText(R.id.tv_group_box_name, item.getGroupBoxName());
        holder.setText(R.id.tv_group_box_price, getContext().getString(R.string.text_rmb, item.getGroupBoxPrice()));
        // The original price gets a ￥ prefix and is passed through getCrossText.
        holder.setText(R.id.tv_group_box_original_price, FormatUtil.getCrossText("￥" + item.getGroupBoxOriginalPrice()));
        // The listeners are set again on every bind, so a recycled row calls back with its current
        // item rather than the one it showed before.
        holder.getView(R.id.tv_group_create).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(GroupChildFragment.GROUP_LIST, item, types);
            }
        });
        holder.getView(R.id.iv_group_box_icon).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(GroupChildFragment.BOX_LIST, item, types);
            }
        });
    }

    public interface OnItemListener {
        /**
         * @param type  GroupChildFragment.GROUP_LIST or BOX_LIST
         * @param bean  the activity tapped
         * @param types the list's type flag, as given to the adapter
         */
        void onClick(int type, MhGroupActivityVo bean, boolean types);
    }
}
