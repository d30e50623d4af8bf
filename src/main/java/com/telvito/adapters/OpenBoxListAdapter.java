/*
 * Shows a box list with two row kinds: getItemType on each BoxEntity picks the common layout or
 * the limited layout. Common rows show the box image, name, details, a maximum-discount badge, a
 * labeled price, a hot marker, a card-usable note and a nested four-column grid of goods icons.
 * Limited rows show a smaller set of these. The nested grid's adapter and spacing decoration are
 * created once per holder and reused on later binds, so recycling a row swaps in new data instead
 * of building new objects.
 */
package com.telvito.adapters;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.widget.StyleTextView;
import com.telvito.util.BaseUtil;
import com.telvito.widget.MoneyView;

public class OpenBoxListAdapter extends BaseMultiItemQuickAdapter<BoxEntity, OpenBoxListAdapter.Holder> {
    
    /**
     * Item type values that BoxEntity.getItemType returns; the constructor maps each one to its
     * own layout.
     */
    public static final int COMMON_BOX = 0;
    public static final int LIMIT_BOX = 1;
    
    public OpenBoxListAdapter() {
        addItemType(COMMON_BOX, R.layout.item_open_box_list);
        addItemType(LIMIT_BOX, R.layout.item_open_box_list_special);
    }
    
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(OpenBoxListAdapter.Holder holder, BoxEntity listBean) {
        if (listBean.getItemType() == COMMON_BOX) {
            
            
            ImageLoader.load(getContext(), holder.ivBoxIcon, listBean.getIcon(), 135, 137);
            holder.tvBoxName.setText(listBean.getName());
            holder.tvBoxDescribe.setText(listBean.getDetails());
            // Daily-open-box entries always label the price as after-coupon and use the daily
            // price, with the regular price as the second value.
            if (listBean.getIsDailyOpenBox()) {
                if (!BaseUtil.isEmpty(listBean.getMaxDiscount())) {
                    holder.stvMaxDiscount.setVisibility(View.VISIBLE);
                    holder.stvMaxDiscount.setStvText(listBean.getMaxDiscount());
                } else {
                    holder.stvMaxDiscount.setVisibility(View.GONE);
                }
                
                // String.valueOf turns the daily price into text for MoneyView.
                holder.mvPrice.setText("券后价", String.valueOf(listBean.getDailyOpenBoxPrice()), listBean.getPrice());
            } else {
                if (!BaseUtil.isEmpty(listBean.getMaxDiscount())) {
                    holder.stvMaxDiscount.setVisibility(View.VISIBLE);
                    holder.stvMaxDiscount.setStvText(listBean.getMaxDiscount());
                } else {
                    holder.stvMaxDiscount.setVisibility(View.GONE);
                }
                // Only a discount price exactly equal to "0" falls back to the plain sale label.
                // For example, a discount price of "0" and a price of "99" show 售价 99, while "79"
                // and "99" show 券后价 79 with 99 as the second value.
                if (!BaseUtil.equals(listBean.getDiscountPrice(), "0")) {
                    holder.mvPrice.setText("券后价", listBean.getDiscountPrice(), listBean.getPrice());
                } else {
                    holder.mvPrice.setText("售价", listBean.getPrice(), "");
                }
            }
            holder.ivHotIcon.setVisibility(listBean.isHot() ? View.VISIBLE : View.GONE);
            // The hot flag also drives the row container's selected state, so a state-list
            // background can mark hot boxes.
            holder.clyItemView.setSelected(listBean.isHot());
            holder.tvCanCardRemark.setVisibility(listBean.isCanUseCard() ? View.VISIBLE : View.GONE);
            holder.rvBoxGoods.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // Holders are recycled, so the decoration is added only on the first bind; adding it
            // on every bind would stack the spacing.
            if (holder.rvBoxGoods.getItemDecorationCount() == 0)
                holder.rvBoxGoods.addItemDecoration(new GridSpacingItemDecoration(4, 10, false));
            // Passes touches on the inner grid to the row container and returns its result, so
            // touches in the goods area are handled by the row itself.
            holder.rvBoxGoods.setOnTouchListener((v, event) -> holder.clyItemView.onTouchEvent(event));
    
            ItemImageAdapter adapter;
            // The first bind creates the inner adapter and also stores it as the RecyclerView's
            // tag. Later binds get it back from the tag, so each holder keeps one
            // ItemImageAdapter.
            if(holder.rvBoxGoods.getAdapter() == null) {
                adapter = new ItemImageAdapter(ItemImageAdapter.Type.OPEN_BOX_ALL_BOX_GOODS);
                holder.rvBoxGoods.setAdapter(adapter);
                holder.rvBoxGoods.setTag(adapter);
            } else {
                adapter = (ItemImageAdapter) holder.rvBoxGoods.getTag();
            }
            // Replaces the inner adapter's data with this box's icon list.
            adapter.setNewInstance(listBean.getGoodsIcons());
            
        } else if (listBean.getItemType() == LIMIT_BOX) {
            ImageLoader.load(getContext(), holder.ivBoxIcon, listBean.getIcon(), 135, 137);
            holder.tvBoxName.setText(listBean.getName());
            holder.tvBoxDescribe.setText(listBean.getDetails());
            holder.tvCanCardRemark.setVisibility(listBean.isCanUseCard() ? View.VISIBLE : View.GONE);
            if (!BaseUtil.equals(listBean.getDiscountPrice(), "0")) {
                holder.mvPrice.setText(listBean.getDiscountPrice(), listBean.getPrice());
            } else {
                holder.mvPrice.setText(listBean.getPrice());
            }
        }
    }
    
    
    /**
     * Used for both layouts and looks up every view id in each one; only the views that the
     * matching convert branch touches are used.
     */
    class Holder extends BaseViewHolder {
        
        private final ConstraintLayout clyItemView;
        private final ImageView ivBoxIcon;
        private final ImageView ivHotIcon;
        private final TextView tvCanCardRemark;
        private final StyleTextView stvMaxDiscount;
        private final TextView tvBoxName;
        private final TextView tvBoxDescribe;
        private final MoneyView mvPrice;
        private final RecyclerView rvBoxGoods;
        
        public Holder(@NonNull View itemView) {
            super(itemView);
            clyItemView = itemView.findViewById(R.id.cly_item_view);
            ivBoxIcon = itemView.findViewById(R.id.iv_box_icon);
            ivHotIcon = itemView.findViewById(R.id.iv_hot_icon);
            tvCanCardRemark = itemView.findViewById(R.id.tv_can_card_remark);
            stvMaxDiscount = itemView.findViewById(R.id.stv_max_discount);
            tvBoxName = itemView.findViewById(R.id.tv_box_name);
            tvBoxDescribe = itemView.findViewById(R.id.tv_box_describe);
            mvPrice = itemView.findViewById(R.id.mv_price);
            rvBoxGoods = itemView.findViewById(R.id.rv_box_goods);
        }
    }
}
