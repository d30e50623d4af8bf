/*
 * Binds a NoticeDialog's notice image and sends clicks on the close image to onViewClicked. unbind
 * nulls the field, removes the listener and throws if run twice.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class NoticeDialog_ViewBinding implements Unbinder {
  private NoticeDialog target;

  private View ivCloseView;

  public NoticeDialog_ViewBinding(final NoticeDialog target, View source) {
    this.target = target;

    View view;
    // Throws if ivNotice is missing or is not an ImageView.
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.ivNotice, "field 'ivNotice'", ImageView.class);
    // ivClose has no dialog field; it is looked up only for its click.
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
    NoticeDialog target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNotice = null;

    // Removing the listener releases the dialog.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
