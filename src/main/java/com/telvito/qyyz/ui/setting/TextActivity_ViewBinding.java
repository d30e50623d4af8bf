/*
 * Attaches click listeners to two views of TextActivity, and both forward to target.onViewClicked
 * with the clicked view; unbind removes them again. The one-argument constructor looks the views
 * up from the window's decor view, so the content view must already be set.
 */
package com.telvito.qyyz.ui.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TextActivity_ViewBinding implements Unbinder {
  private TextActivity target;

  private View view2131362458;

  private View view2131363450;

  public TextActivity_ViewBinding(TextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TextActivity_ViewBinding(final TextActivity target, View source) {
    this.target = target;

    View view;
    // 2131362458 = R.id.ivBack (res/values/public.xml)
    view = Utils.findRequiredView(source, 2131362458, "method 'onViewClicked'");
    view2131362458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363450, "method 'onViewClicked'");
    view2131363450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TextActivity target = this.target;
    // A second unbind throws; clearing target right after the check is what makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // activity reachable.
    view2131362458.setOnClickListener(null);
    view2131362458 = null;
    view2131363450.setOnClickListener(null);
    view2131363450 = null;
  }
}
