/*
 * Forwards a plain view click to AutoDialogUtil.onAnewDrawCardClick on the instance given at
 * construction, passing the captured list, context, draw adapter and image view plus the clicked
 * view.
 */
package com.telvito.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.telvito.qyyz.ui.adapter.DrawAdapter;

import java.util.List;

public final class DrawCardClickListener implements View.OnClickListener {
    public final AutoDialogUtil util;
    public final List list;
    public final Context context;
    public final DrawAdapter drawAdapter;
    public final ImageView imageView;

    public DrawCardClickListener(AutoDialogUtil util, List list, Context context, DrawAdapter drawAdapter, ImageView imageView) {
        this.util = util;
        this.list = list;
        this.context = context;
        this.drawAdapter = drawAdapter;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        util.onAnewDrawCardClick(this.list, this.context, this.drawAdapter, this.imageView, view);
    }
}
