/*
 * Attaches click listeners to the left and right views of BoxDetailsActivity's layout and routes
 * both to the activity's onViewClicked, without putting either view in an activity field. The
 * binding holds the two views only so that unbind can remove their listeners. unbind throws
 * IllegalStateException if called a second time.
 */
package com.telvito.qyyz.ui.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class BoxDetailsActivity_ViewBinding implements Unbinder {
  private BoxDetailsActivity target;

  private View leftView;

  private View rightView;

  public BoxDetailsActivity_ViewBinding(BoxDetailsActivity target) {
    // The decor view is searched, so this needs the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public BoxDetailsActivity_ViewBinding(final BoxDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "method 'onViewClicked'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BoxDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later call fail at the check above.
    this.target = null;

    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
