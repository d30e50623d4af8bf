/*
 * Fills an open-box dialog with purchase options. Each entry is keyed by a times string, one of
 * "1", "3", "5" or "10", which picks the row title, its background color and the colors of the
 * price texts through four SelectorUtil lookup tables. The tables are built on the first convert
 * and not in the constructor, because they need getContext(). Row padding also depends on the
 * total item count and the row position, which lays out two- and three-item lists.
 */
package com.telvito.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.bean.OpenBoxDataBean;
import com.telvito.qyyz.R;
import com.telvito.qyyz.widget.StyleTextView;
import com.telvito.util.BaseUtil;
import com.telvito.util.ScreenUtil;
import com.telvito.util.SelectorUtil;
import com.telvito.widget.MoneyView;

import java.util.List;

/**
 * 开盒Dialog 数量和价格列表
 */
public class OpenBoxDialogAdapter extends BaseQuickAdapter<OpenBoxDataBean, OpenBoxDialogAdapter.Holder> {

    /**
     * The given list becomes the adapter's initial data.
     */
    public OpenBoxDialogAdapter(List<OpenBoxDataBean> listBeanList) {
        super(R.layout.dialog_open_box_item_type, listBeanList);
    }

    /**
     * Color tables keyed by times. They stay null until initSelector runs on the first bind.
     */
    private SelectorUtil bgSelector;
    private SelectorUtil typeTitleSelector;
    private SelectorUtil sellPriceSelector;
    private SelectorUtil oPriceSelector;

    /**
     * Builds all four tables together, each mapping the four times keys to a color resource or a
     * hex color string.
     */
    private void initSelector() {
        bgSelector = new SelectorUtil();
        bgSelector.add(getContext(), "1", R.color.cxm_btn_bg_color_black);
        bgSelector.add(getContext(), "3",  R.color.cxm_btn_bg_color_orange);
        bgSelector.add(getContext(), "5",  R.color.cxm_btn_bg_color);
        bgSelector.add("10",  "#A405D2");

        typeTitleSelector = new SelectorUtil();
        typeTitleSelector.add(getContext(), "1",  R.color.cxm_btn_bg_color_orange);
        typeTitleSelector.add(getContext(), "3",  R.color.white);
        typeTitleSelector.add(getContext(), "5",  R.color.cxm_btn_bg_color_black);
        typeTitleSelector.add(getContext(), "10",  R.color.white);

        sellPriceSelector = new SelectorUtil();
        sellPriceSelector.add(getContext(), "1",  R.color.cxm_btn_bg_color_orange);
        sellPriceSelector.add(getContext(), "3",  R.color.white);
        sellPriceSelector.add(getContext(), "5",  R.color.cxm_btn_bg_color_black);
        sellPriceSelector.add(getContext(), "10",  R.color.white);

        oPriceSelector = new SelectorUtil();
        oPriceSelector.add("1",  "#99FF9600");
        oPriceSelector.add("3",  "#99FFFFFF");
        oPriceSelector.add("5",  "#992E384D");
        oPriceSelector.add("10",  "#99FFFFFF");
    }

    @Override
    protected void convert(Holder holder, OpenBoxDataBean listBean) {
        // Checking only bgSelector is enough, because initSelector always assigns all four tables
        // in one call.
        if (bgSelector == null) {
            initSelector();
        }
        holder.tvTimesName.setText(getTimesName(listBean.getTimes()));
        holder.ivCanUseCard.setVisibility(listBean.getCanUseCard() ? View.VISIBLE : View.GONE);

        // With a non-empty discount, the row shows the discounted price with the regular price as
        // the second value, plus a discount badge. Otherwise it shows the price with an empty
        // second value and hides the badge.
        if (!BaseUtil.isEmpty(listBean.getDiscount())) {
            holder.mvPrice.setText(listBean.getDiscountPrice(), listBean.getPrice());
            holder.stvDiscount.setVisibility(View.VISIBLE);
            holder.stvDiscount.setStvText(listBean.getDiscount());
        } else {
            holder.mvPrice.setText(listBean.getPrice(), "");
            holder.stvDiscount.setVisibility(View.GONE);
        }

        // The row background follows the entry's times key.
        bgSelector.setBackground(holder.clyContent, listBean.getTimes(), 10);
        typeTitleSelector.setTextColor(holder.tvTimesName, listBean.getTimes());
        // Walks the MoneyView's child views and colors them by type. StyleTextView children get
        // the original-price colors and other TextViews get the sell-price colors. StyleTextView
        // is tested first, so it gets its own colors even if it is also a TextView.
        for (int i = 0; i < holder.mvPrice.getChildCount(); i++) {
            View childAt = holder.mvPrice.getChildAt(i);
            if (childAt instanceof StyleTextView)
                oPriceSelector.setTextColor((StyleTextView) childAt, listBean.getTimes());
            else if (childAt instanceof TextView)
                sellPriceSelector.setTextColor((TextView) childAt, listBean.getTimes());
        }
        // Looks up this bean's index in the adapter data, which drives the padding choice below.
        int itemPosition = getItemPosition(listBean);
        //适配两行盲盒的布局
        if (getItemCount() == 3) {
            if (itemPosition == 1) {//代表第2个元素
                holder.clyItemView.setPadding(0, ScreenUtil.dip2px(getContext(), 10), ScreenUtil.dip2px(getContext(), 10), 0);
            } else if (itemPosition == 2) {//代表第3个元素
                holder.clyItemView.setPadding(ScreenUtil.dip2px(getContext(), 10), ScreenUtil.dip2px(getContext(), 10), 0, 0);
            }
        } else if (getItemCount() == 2) {
            if (itemPosition == 0) {//代表第1个元素
                holder.clyItemView.setPadding(0, ScreenUtil.dip2px(getContext(), 10), ScreenUtil.dip2px(getContext(), 10), 0);
            } else {//代表第2个元素
                holder.clyItemView.setPadding(ScreenUtil.dip2px(getContext(), 10), ScreenUtil.dip2px(getContext(), 10), 0, 0);
            }
        }
    }

    /**
     * Maps times to selected and activated flags: "1" and "10" clear both, "3" sets only activated
     * and "5" sets only selected. Any other key leaves both flags as they were, and a null times
     * throws NullPointerException in the switch.
     */
    private void setStyle(View view, String times) {
        switch (times) {
            case "1":
                view.setSelected(false);
                view.setActivated(false);
                break;
            case "3":
                view.setSelected(false);
                view.setActivated(true);
                break;
            case "5":
                view.setSelected(true);
                view.setActivated(false);
                break;
            case "10":
                view.setActivated(false);
                view.setSelected(false);
                break;
        }
    }

    /**
     * Returns the fixed title for 1, 3, 5 or 10 draws and a general fallback title for any other
     * count. A null times throws NullPointerException in the switch.
     */
    private String getTimesName(String times) {
        switch (times) {
            case "1":
                return "一发入魂";
            case "3":
                return "欧气三连";
            case "5":
                return "五连绝世";
            case "10":
                return "霸气十连";
        }
        return "超值连抽";
    }


    /**
     * Looks up the views of dialog_open_box_item_type once per recycled row.
     */
    class Holder extends BaseViewHolder {

        private final ConstraintLayout clyItemView;
        private final ConstraintLayout clyContent;
        private TextView tvTimesName;
        private MoneyView mvPrice;
        private StyleTextView stvDiscount;
        private ImageView ivCanUseCard;

        public Holder(@NonNull View itemView) {
            super(itemView);
            clyItemView = itemView.findViewById(R.id.cly_item_view);
            clyContent = itemView.findViewById(R.id.cly_content);
            tvTimesName = itemView.findViewById(R.id.tv_times_name);
            mvPrice = itemView.findViewById(R.id.mv_price);
            stvDiscount = itemView.findViewById(R.id.stv_discount);
            ivCanUseCard = itemView.findViewById(R.id.iv_can_use_card);
        }
    }
}
