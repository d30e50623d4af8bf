/*
 * Sends clicks on a NotifyDialog's close layout, reject button and accept button to one
 * onViewClicked, which tells them apart by the clicked view. No dialog fields are bound, so unbind
 * only removes the listeners; calling it twice throws.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class NotifyDialog_ViewBinding implements Unbinder {
  private NotifyDialog target;

  private View layoutCloseView;

  private View btnRejectView;

  private View btnAcceptView;

  public NotifyDialog_ViewBinding(final NotifyDialog target, View source) {
    this.target = target;

    View view;
    // Throws if layoutClose is absent from the layout.
    view = Utils.findRequiredView(source, R.id.layoutClose, "method 'onViewClicked'");
    layoutCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Repeated taps on any of these views are collapsed, so a double tap does not run accept or
    // reject twice.
    view = Utils.findRequiredView(source, R.id.btnReject, "method 'onViewClicked'");
    btnRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAccept, "method 'onViewClicked'");
    btnAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotifyDialog target = this.target;
    // A null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners lets go of the dialog they call.
    layoutCloseView.setOnClickListener(null);
    layoutCloseView = null;
    btnRejectView.setOnClickListener(null);
    btnRejectView = null;
    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
  }
}
