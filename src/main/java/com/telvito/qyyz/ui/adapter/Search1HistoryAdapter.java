/*
 * Renders search history records as tags in a flow layout. getView inflates a row, and initView
 * fills it with the record's title and caps its width. Tapping a tag opens the entry through
 * Navigator, using the record's type id and title.
 */
package com.telvito.qyyz.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.db.HistorySql;
import com.telvito.qyyz.utils.flow.FlowAdapter;

public class Search1HistoryAdapter extends FlowAdapter<HistorySql> {
    /**
     * The available width in pixels, given at construction; each tag's text is capped at this
     * value minus 64dp.
     */
    int with;
    public Activity activity;


    public Search1HistoryAdapter(Activity activity, int w) {
        this.activity = activity;
        with = w;
    }

    @Override
    public View getView(ViewGroup parent, final HistorySql item, int position) {
        // With a null root the attach flag has no effect, so the inflated layout's own root is
        // returned without parent layout params.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.table_layout, null, true);
    }

    @Override
    public void initView(View convertView, final HistorySql item, int position) {
        TextView tv_catalog = convertView.findViewById(com.xm.cxmkj.R.id.name);
        tv_catalog.setText(item.title);
        // With a width of 1080px on a 3x density screen, 64dp is 192px, so the text is capped at
        // 888px.
        tv_catalog.setMaxWidth(with - SizeUtils.dp2px(64));
        tv_catalog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openBook(activity, item.typeid, item.title);
            }
        });
    }

}
