/*
 * Binds the commodity screen's views from a root view into fields of a CommodityActivity and sends
 * clicks on ten views to its single onViewClicked handler. The constructor finds each view by id,
 * casting it where the field needs a concrete type, and keeps its own reference to every clickable
 * view. unbind later nulls the activity fields, removes those click listeners and drops those
 * references. Construction must happen before unbind, and unbind may run only once.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.youth.banner.Banner;

public class CommodityActivity_ViewBinding implements Unbinder {
  private CommodityActivity target;

  /**
   * Each of these View fields holds a clickable view so unbind can clear its listener; layoutBack,
   * tvPlus, layoutHeader, layoutBox and tvRule have no field on the activity, so these are the
   * only references kept to them.
   */
  private View layoutTurnView;

  private View btnTurnView;

  private View btnGetView;

  private View btnOpenView;

  private View noticeTitleView;

  private View layoutBackView;

  private View tvPlusView;

  private View layoutHeaderView;

  private View layoutBoxView;

  private View tvRuleView;

  public CommodityActivity_ViewBinding(CommodityActivity target) {
    // Uses the window's decor view as the search root, so every bound id must already be in the
    // activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id, so any inflated hierarchy that contains these ids
   * can be bound.
   */
  public CommodityActivity_ViewBinding(final CommodityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error when the id is missing or the view has another
    // type; the quoted text names the field in that error.
    target.layoutNested = Utils.findRequiredViewAsType(source, R.id.layoutNested, "field 'layoutNested'", NestedScrollView.class);
    target.layoutTool = Utils.findRequiredView(source, R.id.layoutTool, "field 'layoutTool'");
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.preview_banner, "field 'mBanner'", Banner.class);
    target.tvOriginal = Utils.findRequiredViewAsType(source, R.id.tvOriginal, "field 'tvOriginal'", TextView.class);
    target.tvCommodity = Utils.findRequiredViewAsType(source, R.id.tvCommodity, "field 'tvCommodity'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.rvTurn = Utils.findRequiredViewAsType(source, R.id.rvTurn, "field 'rvTurn'", RecyclerView.class);
    target.toggleAgree = Utils.findRequiredViewAsType(source, R.id.toggleAgree, "field 'toggleAgree'", ImageView.class);
    // When a view is both stored and clickable it is looked up once, stored on the activity, and
    // also kept here untyped so unbind can reach it.
    View view = Utils.findRequiredView(source, R.id.layoutTurn, "field 'layoutTurn' and method 'onViewClicked'");
    target.layoutTurn = view;
    layoutTurnView = view;
    // The debouncing listener drops repeat clicks that come before the main thread runs its queued
    // reset, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler, so onViewClicked must branch on p0's id.
        target.onViewClicked(p0);
      }
    });
    // The same local view is reused for each clickable view; the cast below types it for the
    // field, while btnTurnView keeps the plain View.
    view = Utils.findRequiredView(source, R.id.btnTurn, "field 'btnTurn' and method 'onViewClicked'");
    target.btnTurn = Utils.castView(view, R.id.btnTurn, "field 'btnTurn'", ImageView.class);
    btnTurnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnGet, "field 'btnGet' and method 'onViewClicked'");
    target.btnGet = Utils.castView(view, R.id.btnGet, "field 'btnGet'", Button.class);
    btnGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGetPopup = Utils.findRequiredViewAsType(source, R.id.tv_get_popup, "field 'tvGetPopup'", TextView.class);
    target.layoutPopup = Utils.findRequiredView(source, R.id.layoutPopup, "field 'layoutPopup'");
    target.tvPopup = Utils.findRequiredViewAsType(source, R.id.tvPopup, "field 'tvPopup'", TextView.class);
    target.ivDiscount = Utils.findRequiredViewAsType(source, R.id.ivDiscount, "field 'ivDiscount'", ImageView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    // tvPrice, tvPlus and layoutBox take their ids from the com.xm.cxmkj R class rather than this
    // package's R, so the layout must use those ids.
    target.tvPrice = Utils.findRequiredViewAsType(source, com.xm.cxmkj.R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.layoutTip = Utils.findRequiredView(source, R.id.layoutTip, "field 'layoutTip'");
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOpen, "field 'btnOpen' and method 'onViewClicked'");
    // btnOpen must be an SVGAImageView in the layout, or the cast fails while binding.
    target.btnOpen = Utils.castView(view, R.id.btnOpen, "field 'btnOpen'", SVGAImageView.class);
    btnOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // huaweilayout, btnDemo and huaweiRule are only stored; no click handler is attached to them
    // here.
    target.huaweilayout = Utils.findRequiredView(source, R.id.huaweilayout, "field 'huaweilayout'");
    target.btnDemo = Utils.findRequiredView(source, R.id.btnDemo, "field 'btnDemo'");
    target.huaweiRule = Utils.findRequiredViewAsType(source, R.id.huaweiRule, "field 'huaweiRule'", WebView.class);
    view = Utils.findRequiredView(source, R.id.noticeTitle, "field 'noticeTitle' and method 'onViewClicked'");
    target.noticeTitle = Utils.castView(view, R.id.noticeTitle, "field 'noticeTitle'", TextView.class);
    noticeTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNotarization = Utils.findRequiredViewAsType(source, R.id.iv_notarization, "field 'ivNotarization'", ImageView.class);
    // Only the method is named in the error text because layoutBack has no activity field; it is
    // kept just in layoutBackView.
    view = Utils.findRequiredView(source, R.id.layoutBack, "method 'onViewClicked'");
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.xm.cxmkj.R.id.tvPlus, "method 'onViewClicked'");
    tvPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutHeader, "method 'onViewClicked'");
    layoutHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.xm.cxmkj.R.id.layoutBox, "method 'onViewClicked'");
    layoutBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRule, "method 'onViewClicked'");
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommodityActivity target = this.target;
    // target is cleared before any other step, so a second unbind throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, any code in the activity that reads these fields gets null.
    target.layoutNested = null;
    target.layoutTool = null;
    target.tvAction = null;
    target.mBanner = null;
    target.tvOriginal = null;
    target.tvCommodity = null;
    target.ivArrow = null;
    target.rvTurn = null;
    target.toggleAgree = null;
    target.layoutTurn = null;
    target.btnTurn = null;
    target.rvType = null;
    target.rvProduct = null;
    target.btnGet = null;
    target.tvGetPopup = null;
    target.layoutPopup = null;
    target.tvPopup = null;
    target.ivDiscount = null;
    target.tvAmount = null;
    target.tvPrice = null;
    target.layoutTip = null;
    target.tvTip = null;
    target.btnOpen = null;
    target.huaweilayout = null;
    target.btnDemo = null;
    target.huaweiRule = null;
    target.noticeTitle = null;
    target.ivNotarization = null;

    // Each listener captured target, so removing them breaks the link from the views back to the
    // activity.
    layoutTurnView.setOnClickListener(null);
    layoutTurnView = null;
    btnTurnView.setOnClickListener(null);
    btnTurnView = null;
    btnGetView.setOnClickListener(null);
    btnGetView = null;
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
    noticeTitleView.setOnClickListener(null);
    noticeTitleView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    tvPlusView.setOnClickListener(null);
    tvPlusView = null;
    layoutHeaderView.setOnClickListener(null);
    layoutHeaderView = null;
    layoutBoxView.setOnClickListener(null);
    layoutBoxView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
  }
}
