/*
 * Binds PreviewActivity's view fields to the views of its layout and sends clicks from thirteen
 * views to the activity's single onViewClicked method, which must tell them apart by the View it
 * receives. The constructor looks up each view under source with ButterKnife's Utils, so an id
 * that is missing, or a view of the wrong type, throws IllegalStateException at bind time and
 * names the field. Between the constructor and unbind, the activity's fields are set and every
 * clickable view holds a listener that refers to the activity. unbind clears both and may run only
 * once.
 */
package com.telvito.qyyz.ui.mall;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class PreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind, so null here means the bindings were
   * already cleared.
   */
  private PreviewActivity target;

  /**
   * Each clickable view is also kept in a field of its own, because unbind needs it to remove the
   * listener. For layoutBack, layoutContent and layoutClose this is the only reference, since the
   * activity has no field for them.
   */
  private View layoutCollectView;

  private View layoutServiceView;

  private View tvExchangeView;

  private View tvPayView;

  private View tvBuyView;

  private View layoutParamsView;

  private View tvSubtractView;

  private View tvPlusView;

  private View layoutCombinationView;

  private View layoutStickyView;

  private View layoutBackView;

  private View layoutContentView;

  private View layoutCloseView;

  /**
   * Uses the window's decor view as the root, so it must run after the activity has set its
   * content view. Before that the ids are not in the tree, and the first lookup throws.
   */
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view whose subtree holds all the ids below. The lookups run in this order
   * and stop at the first failure, which leaves the fields bound before it already set.
   */
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found, stored and given its listener before the
    // next lookup overwrites it.
    View view;
    // findRequiredViewAsType finds and casts in one step. A view that is not a ConstraintLayout
    // throws instead of being assigned.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layoutRoot, "field 'layoutRoot'", ConstraintLayout.class);
    // layoutTool is bound as a plain View, so a view of any type with that id is accepted.
    target.layoutTool = Utils.findRequiredView(source, R.id.layoutTool, "field 'layoutTool'");
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    target.layoutNested = Utils.findRequiredViewAsType(source, R.id.layoutNested, "field 'layoutNested'", NestedScrollView.class);
    target.vpPreview = Utils.findRequiredViewAsType(source, R.id.vpPreview, "field 'vpPreview'", ViewPager2.class);
    target.rvIndicator = Utils.findRequiredViewAsType(source, R.id.rvIndicator, "field 'rvIndicator'", RecyclerView.class);
    target.layoutAbility = Utils.findRequiredView(source, R.id.layoutAbility, "field 'layoutAbility'");
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.layoutCollect, "field 'layoutCollect' and method 'onViewClicked'");
    target.layoutCollect = view;
    layoutCollectView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks on any debounced view until the
    // main thread runs the reset it posts after a click. A fast double tap, or taps on two of
    // these views at once, therefore reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged, and onViewClicked chooses the action by that
        // view or its id.
        target.onViewClicked(p0);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutService, "field 'layoutService' and method 'onViewClicked'");
    target.layoutService = view;
    layoutServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutStorage = Utils.findRequiredView(source, R.id.layoutStorage, "field 'layoutStorage'");
    target.tvStorage = Utils.findRequiredViewAsType(source, R.id.tvStorage, "field 'tvStorage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvExchange, "field 'tvExchange' and method 'onViewClicked'");
    // The view is first found untyped, so the listener and the private reference get it as a View.
    // castView then checks that it is a TextView before it goes into the field.
    target.tvExchange = Utils.castView(view, R.id.tvExchange, "field 'tvExchange'", TextView.class);
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutPrice = Utils.findRequiredView(source, R.id.layoutPrice, "field 'layoutPrice'");
    // This id, like those for tvDescription, webView, ivThumb and tvPlus, is taken from
    // com.xm.cxmkj.R rather than the app's R. The view is still looked up under the same source.
    target.tvPrice = Utils.findRequiredViewAsType(source, com.xm.cxmkj.R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvHalf = Utils.findRequiredViewAsType(source, R.id.tvHalf, "field 'tvHalf'", TextView.class);
    target.tvOriginal = Utils.findRequiredViewAsType(source, R.id.tvOriginal, "field 'tvOriginal'", TextView.class);
    target.layoutPoint = Utils.findRequiredView(source, R.id.layoutPoint, "field 'layoutPoint'");
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
    target.tvEqual = Utils.findRequiredViewAsType(source, R.id.tvEqual, "field 'tvEqual'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, com.xm.cxmkj.R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tvSales, "field 'tvSales'", TextView.class);
    target.layoutDetail = Utils.findRequiredView(source, R.id.layoutDetail, "field 'layoutDetail'");
    target.webView = Utils.findRequiredViewAsType(source, com.xm.cxmkj.R.id.webView, "field 'webView'", WebView.class);
    target.layoutIntroduction = Utils.findRequiredView(source, R.id.layoutIntroduction, "field 'layoutIntroduction'");
    target.textFree = Utils.findRequiredViewAsType(source, R.id.textFree, "field 'textFree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutParams, "field 'layoutParams' and method 'onViewClicked'");
    target.layoutParams = view;
    layoutParamsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivThumb = Utils.findRequiredViewAsType(source, com.xm.cxmkj.R.id.ivThumb, "field 'ivThumb'", ImageView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tvProduct, "field 'tvProduct'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.rvParams = Utils.findRequiredViewAsType(source, R.id.rvParams, "field 'rvParams'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSubtract, "field 'tvSubtract' and method 'onViewClicked'");
    target.tvSubtract = Utils.castView(view, R.id.tvSubtract, "field 'tvSubtract'", TextView.class);
    tvSubtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.xm.cxmkj.R.id.tvPlus, "field 'tvPlus' and method 'onViewClicked'");
    target.tvPlus = Utils.castView(view, com.xm.cxmkj.R.id.tvPlus, "field 'tvPlus'", TextView.class);
    tvPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutCombination, "field 'layoutCombination' and method 'onViewClicked'");
    target.layoutCombination = view;
    layoutCombinationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBox = Utils.findRequiredViewAsType(source, R.id.ivBox, "field 'ivBox'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutSticky, "field 'layoutSticky' and method 'onViewClicked'");
    target.layoutSticky = view;
    layoutStickyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSticky = Utils.findRequiredViewAsType(source, R.id.ivSticky, "field 'ivSticky'", ImageView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    target.tvCombination = Utils.findRequiredViewAsType(source, R.id.tvCombination, "field 'tvCombination'", TextView.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.ivTip, "field 'ivTip'", ImageView.class);
    // layoutBack, layoutContent and layoutClose only get a listener. Their description has no
    // field part because nothing on the activity receives them.
    view = Utils.findRequiredView(source, R.id.layoutBack, "method 'onViewClicked'");
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutContent, "method 'onViewClicked'");
    layoutContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutClose, "method 'onViewClicked'");
    layoutCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The order matters. target is nulled before anything else, so a second call fails at the check.
   * The activity's fields are cleared next, and then each listener is removed.
   */
  @Override
  public void unbind() {
    PreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the activity is null, so the activity's code must not touch
    // these views once unbind has run.
    target.layoutRoot = null;
    target.layoutTool = null;
    target.tvAction = null;
    target.layoutNested = null;
    target.vpPreview = null;
    target.rvIndicator = null;
    target.layoutAbility = null;
    target.layoutCollect = null;
    target.ivCollect = null;
    target.layoutService = null;
    target.layoutStorage = null;
    target.tvStorage = null;
    target.tvExchange = null;
    target.tvPay = null;
    target.layoutPrice = null;
    target.tvPrice = null;
    target.tvHalf = null;
    target.tvOriginal = null;
    target.layoutPoint = null;
    target.tvPoint = null;
    target.tvEqual = null;
    target.tvDescription = null;
    target.tvSales = null;
    target.layoutDetail = null;
    target.webView = null;
    target.layoutIntroduction = null;
    target.textFree = null;
    target.tvBuy = null;
    target.layoutParams = null;
    target.ivThumb = null;
    target.tvProduct = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.rvParams = null;
    target.tvSubtract = null;
    target.tvPlus = null;
    target.tvCount = null;
    target.layoutCombination = null;
    target.ivBox = null;
    target.layoutSticky = null;
    target.ivSticky = null;
    target.tvCoin = null;
    target.tvCombination = null;
    target.ivTip = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity. The private references are then nulled too, so the binding keeps no views.
    layoutCollectView.setOnClickListener(null);
    layoutCollectView = null;
    layoutServiceView.setOnClickListener(null);
    layoutServiceView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    layoutParamsView.setOnClickListener(null);
    layoutParamsView = null;
    tvSubtractView.setOnClickListener(null);
    tvSubtractView = null;
    tvPlusView.setOnClickListener(null);
    tvPlusView = null;
    layoutCombinationView.setOnClickListener(null);
    layoutCombinationView = null;
    layoutStickyView.setOnClickListener(null);
    layoutStickyView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    layoutContentView.setOnClickListener(null);
    layoutContentView = null;
    layoutCloseView.setOnClickListener(null);
    layoutCloseView = null;
  }
}
