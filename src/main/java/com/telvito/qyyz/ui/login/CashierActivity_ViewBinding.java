/*
 * Looks up the cashier screen's views under a root view and stores them in the activity's fields.
 * It also wires the pay button and the back icon to the activity's onViewClicked handler through
 * debouncing click listeners. The constructor does every lookup at once and fails on any missing
 * view. unbind reverses this by clearing the fields and listeners, and it may run only once per
 * binding.
 */
package com.telvito.qyyz.ui.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class CashierActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; null after unbind, which marks the binding as
   * cleared.
   */
  private CashierActivity target;

  /**
   * Kept only so unbind can detach the pay button's listener after target.btnPay has been nulled.
   */
  private View btnPayView;

  private View ivBackView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public CashierActivity_ViewBinding(CashierActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashierActivity_ViewBinding(final CashierActivity target, View source) {
    this.target = target;

    View view;
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, com.xm.cxmkj.R.id.webView, "field 'webView'", WebView.class);
    target.tvCashier = Utils.findRequiredViewAsType(source, R.id.tvCashier, "field 'tvCashier'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvHalf = Utils.findRequiredViewAsType(source, R.id.tvHalf, "field 'tvHalf'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tvSub, "field 'tvSub'", TextView.class);
    target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tvMethod, "field 'tvMethod'", TextView.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tvPostage, "field 'tvPostage'", TextView.class);
    target.rvCashier = Utils.findRequiredViewAsType(source, R.id.rvCashier, "field 'rvCashier'", RecyclerView.class);
    target.layoutSecond = Utils.findRequiredView(source, R.id.layoutSecond, "field 'layoutSecond'");
    // One lookup serves both the field and the click handler, so the description names both uses
    // if the view is missing.
    view = Utils.findRequiredView(source, com.xm.cxmkj.R.id.btnPay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, com.xm.cxmkj.R.id.btnPay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // The debouncing listener keeps a rapid double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.market = Utils.findRequiredView(source, R.id.market, "field 'market'");
    target.ruler1 = Utils.findRequiredViewAsType(source, R.id.ruler1, "field 'ruler1'", WebView.class);
    target.openRuler = Utils.findRequiredViewAsType(source, R.id.openRuler, "field 'openRuler'", TextView.class);
    target.marketList = Utils.findRequiredViewAsType(source, R.id.marketList, "field 'marketList'", RecyclerView.class);
    // ivBack has no field; the view is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashierActivity target = this.target;
    // A second unbind call throws here instead of touching an activity that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAction = null;
    target.webView = null;
    target.tvCashier = null;
    target.tvUnit = null;
    target.tvTotal = null;
    target.tvHalf = null;
    target.tvSub = null;
    target.tvMethod = null;
    target.tvPostage = null;
    target.rvCashier = null;
    target.layoutSecond = null;
    target.btnPay = null;
    target.market = null;
    target.ruler1 = null;
    target.openRuler = null;
    target.marketList = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
