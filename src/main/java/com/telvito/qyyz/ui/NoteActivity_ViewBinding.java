/*
 * Binds NoteActivity's view fields to the views with matching ids under a source view. It routes
 * clicks on tvDiscount, ivBack and btnPay to onViewClicked through DebouncingOnClickListener,
 * which collapses rapid repeat taps. Each lookup is required and throws when the id is missing, so
 * binding must happen after the layout is inflated. unbind() nulls the fields and removes the
 * listeners; a second call throws because the target is cleared first.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class NoteActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null means the bindings have already been cleared.
   */
  private NoteActivity target;

  /**
   * Views that received listeners are kept so that unbind() can remove them.
   */
  private View tvDiscountView;

  private View ivBackView;

  private View btnPayView;

  public NoteActivity_ViewBinding(NoteActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public NoteActivity_ViewBinding(final NoteActivity target, View source) {
    this.target = target;

    View view;
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    target.ivBox = Utils.findRequiredViewAsType(source, R.id.ivBox, "field 'ivBox'", ImageView.class);
    target.tvBox = Utils.findRequiredViewAsType(source, R.id.tvBox, "field 'tvBox'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvPositive = Utils.findRequiredViewAsType(source, R.id.tvPositive, "field 'tvPositive'", TextView.class);
    target.tvNegative = Utils.findRequiredViewAsType(source, R.id.tvNegative, "field 'tvNegative'", TextView.class);
    // tvDiscount is both a field and a click target; the activity's setDiscount later replaces
    // this listener with its own.
    view = Utils.findRequiredView(source, R.id.tvDiscount, "field 'tvDiscount' and method 'onViewClicked'");
    target.tvDiscount = Utils.castView(view, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    tvDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allPrice = Utils.findRequiredViewAsType(source, com.xm.cxmkj.R.id.allPrice, "field 'allPrice'", TextView.class);
    target.tvRemind1 = Utils.findRequiredViewAsType(source, R.id.tvRemind1, "field 'tvRemind1'", WebView.class);
    target.layoutDiscount = Utils.findRequiredView(source, R.id.layoutDiscount, "field 'layoutDiscount'");
    target.boxProbability = Utils.findRequiredViewAsType(source, R.id.boxProbability, "field 'boxProbability'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.xm.cxmkj.R.id.btnPay, "method 'onViewClicked'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoteActivity target = this.target;
    // Clearing the target before anything else makes a repeated unbind() fail here instead of
    // dereferencing nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAction = null;
    target.ivBox = null;
    target.tvBox = null;
    target.tvCount = null;
    target.tvPositive = null;
    target.tvNegative = null;
    target.tvDiscount = null;
    target.allPrice = null;
    target.tvRemind1 = null;
    target.layoutDiscount = null;
    target.boxProbability = null;

    // Removing the listeners stops the inner classes from keeping the activity reachable through
    // these views.
    tvDiscountView.setOnClickListener(null);
    tvDiscountView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
