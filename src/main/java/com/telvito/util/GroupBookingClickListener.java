/*
 * Forwards a plain view click to the static AutoDialogUtil.onCreateGroupBookingClick, so no
 * AutoDialogUtil instance is held. The spinner, list, activity entity, flag, context and layer are
 * fixed at construction and passed along with the clicked view on every click.
 */
package com.telvito.util;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import com.telvito.qyyz.entity.MhGroupActivityVo;

import java.util.ArrayList;

import per.goweii.anylayer.Layer;

public final class GroupBookingClickListener implements View.OnClickListener {
    public final Spinner spinner;
    public final ArrayList list;
    public final MhGroupActivityVo vo;
    public final boolean flag;
    public final Context context;
    public final Layer layer;

    public GroupBookingClickListener(Spinner spinner, ArrayList list, MhGroupActivityVo vo, boolean flag, Context context, Layer layer) {
        this.spinner = spinner;
        this.list = list;
        this.vo = vo;
        this.flag = flag;
        this.context = context;
        this.layer = layer;
    }

    @Override
    public final void onClick(View view) {
        AutoDialogUtil.onCreateGroupBookingClick(this.spinner, this.list, this.vo, this.flag, this.context, this.layer, view);
    }
}
