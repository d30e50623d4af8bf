/*
 * Sends clicks on three views of SettingActivity's layout to its onViewClicked method, without
 * storing any of them on the activity. The views are found by literal integer ids instead of R.id
 * constants, so each number must equal the id the layout's view actually gets. A mismatch throws
 * IllegalStateException in the constructor. unbind removes all three listeners and throws if the
 * bindings were already cleared.
 */
package com.telvito.qyyz.ui.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each field is named after the literal id it was found by and is kept only so that unbind can
   * detach that view's listener.
   */
  private View view2131362458;

  private View view2131362653;

  private View view2131362016;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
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
    view = Utils.findRequiredView(source, 2131362653, "method 'onViewClicked'");
    view2131362653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // 2131362016 = R.id.btnExit (res/values/public.xml)
    view = Utils.findRequiredView(source, 2131362016, "method 'onViewClicked'");
    view2131362016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131362458.setOnClickListener(null);
    view2131362458 = null;
    view2131362653.setOnClickListener(null);
    view2131362653 = null;
    view2131362016.setOnClickListener(null);
    view2131362016 = null;
  }
}
