/*
 * Binds DrawDialog's views. The constructor looks up the four bound views in source, assigns them
 * to the dialog's fields, and sends clicks on ivAuto and ivClose to onViewClicked. unbind reverses
 * this by clearing the fields and listeners, and a second call throws because target is already
 * null. The constructor needs the inflated layout, since every lookup is required.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class DrawDialog_ViewBinding implements Unbinder {
  private DrawDialog target;

  private View ivAutoView;

  private View ivCloseView;

  public DrawDialog_ViewBinding(DrawDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and its
    // message names the field.
    target.rvDraw = Utils.findRequiredViewAsType(source, R.id.rvDraw, "field 'rvDraw'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivAuto, "field 'ivAuto' and method 'onViewClicked'");
    target.ivAuto = Utils.castView(view, R.id.ivAuto, "field 'ivAuto'", ImageView.class);
    ivAutoView = view;
    // DebouncingOnClickListener drops a repeat click that comes before the previous one is
    // handled, so a quick double tap on ivAuto reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tvChoose, "field 'tvChoose'", TextView.class);
    target.tvUniversal = Utils.findRequiredViewAsType(source, R.id.tvUniversal, "field 'tvUniversal'", TextView.class);
    // ivClose has no field, only a click handler; its view is kept in ivCloseView so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DrawDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDraw = null;
    target.ivAuto = null;
    target.tvChoose = null;
    target.tvUniversal = null;

    // Removing the listeners stops the views from keeping a reference to the dialog.
    ivAutoView.setOnClickListener(null);
    ivAutoView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
