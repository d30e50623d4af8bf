/*
 * Binds an UpdateDialog's close image and two text labels, and sends clicks on the close image and
 * the update image to onViewClicked. unbind clears the three fields and both listeners, and throws
 * if called twice.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  private View ivCloseView;

  private View ivUpdateView;

  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    View view;
    // ivClose is both a field and a click source, so it is found once and cast on the next line.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    // The cast throws if the view at ivClose is not an ImageView.
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tvUpdate, "field 'tvUpdate'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    // ivUpdate has no dialog field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ivUpdate, "method 'onViewClicked'");
    ivUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateDialog target = this.target;
    // A null target means the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvUpdate = null;
    target.tvVersion = null;

    // Removing the listeners releases the dialog.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivUpdateView.setOnClickListener(null);
    ivUpdateView = null;
  }
}
