/*
 * Binds WebActivity's views to its fields and forwards layoutBack's click to onViewClicked. unbind
 * undoes both and may run only once.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View layoutBackView;

  public WebActivity_ViewBinding(WebActivity target) {
    // The lookup searches the whole window from its decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // webView and layoutAction are found with ids from com.xm.cxmkj.R, while the other views use
    // the app's own R.
    target.webView = Utils.findRequiredViewAsType(source, com.xm.cxmkj.R.id.webView, "field 'webView'", WebView.class);
    target.layoutAction = Utils.findRequiredView(source, com.xm.cxmkj.R.id.layoutAction, "field 'layoutAction'");
    view = Utils.findRequiredView(source, R.id.layoutBack, "field 'layoutBack' and method 'onViewClicked'");
    target.layoutBack = view;
    layoutBackView = view;
    // The debouncing listener drops a tap that comes right after another, so one quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.layoutAction = null;
    target.layoutBack = null;
    target.tvAction = null;

    // Removing the listener cuts the click path from the view back into the activity.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
  }
}
