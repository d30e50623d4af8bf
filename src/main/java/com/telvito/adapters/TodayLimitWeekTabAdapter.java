/*
 * Shows a row of weekday tabs and highlights the one for the current day. setTodayWeek stores a
 * 1-based day number and rebinds every row. Each bind compares the row's index to that number
 * minus one to set the selected text and the indicator.
 */
package com.telvito.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;

import java.util.ArrayList;

/**
 * 周几的条目
 */
public class TodayLimitWeekTabAdapter extends BaseQuickAdapter<String, TodayLimitWeekTabAdapter.Holder> {
    
    /**
     * A 1-based day number. Before setTodayWeek is called it is 0, which matches index -1, so no
     * tab is highlighted.
     */
    private int week;
    
    public TodayLimitWeekTabAdapter(ArrayList<String> weekList) {
        super(R.layout.item_today_limit_week_tab, weekList);
    }
    
    @Override
    protected void convert(Holder holder, String week) {
        holder.tvWeekName.setText(week);
        // The week parameter is the tab text and shadows this field, so the day number is read
        // through this.week. With week 3, the tab at index 2 is selected and shows its indicator.
        holder.tvWeekName.setSelected(getItemPosition(week) == this.week - 1);
        holder.ivWeekIndicator.setVisibility(getItemPosition(week) == this.week - 1 ? View.VISIBLE : View.GONE);
        
    }
    
    public void setTodayWeek(int week) {
        this.week = week;
        // The highlight can move from one row to another, so every row is rebound and not only the
        // new one.
        notifyDataSetChanged();
    }
    
    class Holder extends BaseViewHolder {
        
        private final ImageView ivWeekIndicator;
        private final TextView tvWeekName;
        
        public Holder(@NonNull View itemView) {
            super(itemView);
            ivWeekIndicator = itemView.findViewById(R.id.iv_week_indicator);
            tvWeekName = itemView.findViewById(R.id.tv_week_name);
        }
    }
}
