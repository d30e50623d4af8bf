/*
 * Feeds a Spinner with rows built from an untyped list, creating a new TextView for every closed
 * and drop-down row. Only GroupAwardListEntity items get text: the first entry shows its user
 * count as is, and later entries add the "人" suffix. Items of other types produce blank rows.
 * Drop-down rows have a fixed 49dp height.
 */
package com.telvito.qyyz.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.telvito.qyyz.entity.GroupAwardListEntity;

import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SpinnerBaseAdapter extends BaseAdapter implements SpinnerAdapter {

    private final Spinner spinner;
    private final Context mContext;
    private final ArrayList<?> dataList;

    public SpinnerBaseAdapter(Spinner spinner, ArrayList<?> dataList) {
        // The context used to create rows comes from the spinner.
        this.mContext = spinner.getContext();
        this.spinner = spinner;
        this.dataList = dataList;

    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows.
        return dataList != null && dataList.size() > 0 ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when the list is null or empty; otherwise position must be in range.
        return dataList != null && dataList.size() > 0 ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, consistent with hasStableIds returning false.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call builds a new TextView. dataList must be non-null
        // here, since it is read without a check.
        Object bean = dataList.get(position);
        TextView textView = new TextView(mContext);
        textView.setPadding(SizeUtils.dp2px(15), 0, 0, 0);
        textView.setWidth(parent.getWidth());
        textView.setTextColor(Color.parseColor("#1A1A1A"));
        if(bean instanceof GroupAwardListEntity){
            // Position 0 shows the count unformatted, while later positions are formatted, so a
            // count of 5 at position 2 reads "5人".
            if(position == 0){
                textView.setText(((GroupAwardListEntity)bean).getUserCount());
            }else{
                textView.setText(String.format("%s人",((GroupAwardListEntity)bean).getUserCount()));
            }
        }
        return textView;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        Object bean = dataList.get(position);
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Drop-down rows have a fixed 49dp height, with text centered vertically and indented by
        // 15dp.
        int minHeight = AutoSizeUtils.dp2px(parent.getContext(), 49);
        textView.setWidth(parent.getWidth());
        textView.setHeight(minHeight);
        textView.setPadding(SizeUtils.dp2px(15), 0, 0, 0);
        textView.setTextColor(Color.parseColor("#1A1A1A"));
        if(bean instanceof GroupAwardListEntity){
            if(position == 0){
                textView.setText(((GroupAwardListEntity)bean).getUserCount());
            }else{
                textView.setText(String.format("%s人",((GroupAwardListEntity)bean).getUserCount()));
            }
        }
        return textView;
    }
}
