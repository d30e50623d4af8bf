/*
 * Binds a RushDialog's product and type lists and routes clicks on layoutClose to onViewClicked.
 * unbind nulls both fields, removes the listener and throws on a second call.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class RushDialog_ViewBinding implements Unbinder {
  private RushDialog target;

  private View layoutCloseView;

  public RushDialog_ViewBinding(final RushDialog target, View source) {
    this.target = target;

    View view;
    // Throws if either id is missing or is not a RecyclerView.
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
    // layoutClose has no field and is looked up only for its click.
    view = Utils.findRequiredView(source, R.id.layoutClose, "method 'onViewClicked'");
    layoutCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RushDialog target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProduct = null;
    target.rvType = null;

    // Removing the listener drops the hold on the dialog.
    layoutCloseView.setOnClickListener(null);
    layoutCloseView = null;
  }
}
