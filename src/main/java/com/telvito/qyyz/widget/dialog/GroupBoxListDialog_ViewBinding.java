/*
 * Binds a GroupBoxListDialog's two lists, type and product, and routes clicks on layoutClose to
 * onViewClicked. unbind nulls the list fields, removes the listener and throws if called twice.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class GroupBoxListDialog_ViewBinding implements Unbinder {
  private GroupBoxListDialog target;

  private View layoutCloseView;

  public GroupBoxListDialog_ViewBinding(final GroupBoxListDialog target, View source) {
    this.target = target;

    View view;
    // Throws if either list id is missing or is not a RecyclerView.
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerView.class);
    // layoutClose has no dialog field and is looked up only for its click.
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
    GroupBoxListDialog target = this.target;
    // A null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvType = null;
    target.rvProduct = null;

    // Removing the listener drops the reference to the dialog.
    layoutCloseView.setOnClickListener(null);
    layoutCloseView = null;
  }
}
