/*
 * Binds the views of a goods detail screen to fields of GoodsDetailOldActivity and routes clicks
 * on thirteen of them to that activity's single onViewClicked method. The constructor looks up
 * each view by id under a root view, assigns it to the matching activity field, and for clickable
 * views also keeps its own reference and attaches a debouncing listener. unbind reverses this by
 * nulling the activity's fields, detaching every listener and dropping the kept references. The
 * two calls are meant to be paired: one successful construction followed by at most one unbind.
 */
package com.telvito.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

/**
 * Holds the activity and the clickable views between binding and unbind; it is the only place that
 * knows which views carry listeners, so unbind must go through this object.
 */
public class GoodsDetailOldActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards; unbind uses null as the marker
   * that bindings were already cleared.
   */
  private GoodsDetailOldActivity target;

  /**
   * The thirteen View fields keep the raw clickable views. These include back, content and close,
   * which have no field on the activity, so unbind can detach their listeners without going
   * through target.
   */
  private View layoutCombinationView;

  private View layoutStickyView;

  private View layoutCollectView;

  private View layoutServiceView;

  private View tvBuyView;

  private View tvExchangeView;

  private View tvPayView;

  private View layoutParamsView;

  private View tvSubtractView;

  private View tvPlusView;

  private View layoutBackView;

  private View layoutContentView;

  private View layoutCloseView;

  public GoodsDetailOldActivity_ViewBinding(GoodsDetailOldActivity target) {
    // Uses the window's decor view as the lookup root, so every id in the window is reachable. The
    // activity's layout must already be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The views are looked up under source, not under the activity itself, so a caller can bind
   * against any view tree that contains these ids. A few ids come from com.xm.cxmkj.R rather than
   * com.telvito.qyyz.R, so the inflated layout has to carry ids from both resource classes.
   */
  public GoodsDetailOldActivity_ViewBinding(final GoodsDetailOldActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the id is absent,
    // and the AsType variants also throw when the view is of another class. A failure part way
    // leaves earlier activity fields assigned and earlier listeners attached, with no binding
    // object returned to unbind them.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layoutRoot, "field 'layoutRoot'", ConstraintLayout.class);
    target.layoutNested = Utils.findRequiredViewAsType(source, R.id.layoutNested, "field 'layoutNested'", NestedScrollView.class);
    target.layoutTool = Utils.findRequiredView(source, R.id.layoutTool, "field 'layoutTool'");
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    // Reused as a scratch slot for every clickable view, so each view's reference is copied into
    // its own field before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.layoutCombination, "field 'layoutCombination' and method 'onViewClicked'");
    target.layoutCombination = view;
    layoutCombinationView = view;
    // All thirteen listeners forward to the same onViewClicked, so that method must tell the views
    // apart itself, for example by p0's id. The debouncing is shared across all such listeners, so
    // a second click on any of these views before the main thread's next posted task runs is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBox = Utils.findRequiredViewAsType(source, R.id.ivBox, "field 'ivBox'", ImageView.class);
    target.tvCombination = Utils.findRequiredViewAsType(source, R.id.tvCombination, "field 'tvCombination'", TextView.class);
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
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.ivTip, "field 'ivTip'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, com.xm.cxmkj.R.id.webView, "field 'webView'", WebView.class);
    target.layoutAbility = Utils.findRequiredView(source, R.id.layoutAbility, "field 'layoutAbility'");
    view = Utils.findRequiredView(source, R.id.layoutCollect, "field 'layoutCollect' and method 'onViewClicked'");
    target.layoutCollect = view;
    layoutCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
    // The view is first found as a plain View and only then cast. This way tvBuyView keeps the
    // untyped reference for listener removal while the activity field gets a TextView. A failed
    // cast throws IllegalStateException instead of ClassCastException.
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvExchange, "field 'tvExchange' and method 'onViewClicked'");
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
    target.vpPreview = Utils.findRequiredViewAsType(source, R.id.vpPreview, "field 'vpPreview'", ViewPager2.class);
    target.rvIndicator = Utils.findRequiredViewAsType(source, R.id.rvIndicator, "field 'rvIndicator'", RecyclerView.class);
    target.layoutPrice = Utils.findRequiredView(source, R.id.layoutPrice, "field 'layoutPrice'");
    target.tvPrice = Utils.findRequiredViewAsType(source, com.xm.cxmkj.R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvHalf = Utils.findRequiredViewAsType(source, R.id.tvHalf, "field 'tvHalf'", TextView.class);
    target.tvOriginal = Utils.findRequiredViewAsType(source, R.id.tvOriginal, "field 'tvOriginal'", TextView.class);
    // The error text uses the field name tvPopOriginal, not the id name tv_pop_original, so a
    // missing-view message points at the Java field.
    target.tvPopOriginal = Utils.findRequiredViewAsType(source, R.id.tv_pop_original, "field 'tvPopOriginal'", TextView.class);
    target.layoutPoint = Utils.findRequiredView(source, R.id.layoutPoint, "field 'layoutPoint'");
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, com.xm.cxmkj.R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.layoutDetail = Utils.findRequiredView(source, R.id.layoutDetail, "field 'layoutDetail'");
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tvSales, "field 'tvSales'", TextView.class);
    target.layoutIntroduction = Utils.findRequiredView(source, R.id.layoutIntroduction, "field 'layoutIntroduction'");
    view = Utils.findRequiredView(source, R.id.layoutParams, "field 'layoutParams' and method 'onViewClicked'");
    target.layoutParams = view;
    layoutParamsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivThumb = Utils.findRequiredViewAsType(source, com.xm.cxmkj.R.id.ivThumb, "field 'ivThumb'", ImageFilterView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tvProduct, "field 'tvProduct'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.tvEqual = Utils.findRequiredViewAsType(source, R.id.tvEqual, "field 'tvEqual'", TextView.class);
    target.rvParams = Utils.findRequiredViewAsType(source, R.id.rvParams, "field 'rvParams'", RecyclerView.class);
    target.tvStorage = Utils.findRequiredViewAsType(source, R.id.tvStorage, "field 'tvStorage'", TextView.class);
    // Subtract and plus both feed onViewClicked like the other buttons; any count change shown in
    // tvCount is left to the activity, since this class only wires the click.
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
    target.tvBoxPrice = Utils.findRequiredViewAsType(source, R.id.tv_box_price, "field 'tvBoxPrice'", TextView.class);
    target.textFree = Utils.findRequiredViewAsType(source, R.id.textFree, "field 'textFree'", TextView.class);
    // Only a method is bound here, so the activity gets no field for this view and layoutBackView
    // is its sole reference. The same holds for layoutContent and layoutClose below.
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
   * Not thread-safe and not reentrant; it reads and clears target without synchronization, so it
   * belongs on the thread that built the binding.
   */
  @Override
  public void unbind() {
    GoodsDetailOldActivity target = this.target;
    // A second call, or a call after the fields were already cleared, fails here before touching
    // any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so even if a later step throws, a repeat call still
    // reports the bindings as cleared and does not run twice.
    this.target = null;

    // After these assignments every bound activity field is null, so activity code that runs after
    // unbind and uses them without a null check gets a NullPointerException.
    target.layoutRoot = null;
    target.layoutNested = null;
    target.layoutTool = null;
    target.tvAction = null;
    target.layoutCombination = null;
    target.ivBox = null;
    target.tvCombination = null;
    target.layoutSticky = null;
    target.ivSticky = null;
    target.ivTip = null;
    target.webView = null;
    target.layoutAbility = null;
    target.layoutCollect = null;
    target.layoutService = null;
    target.layoutStorage = null;
    target.tvCoin = null;
    target.tvBuy = null;
    target.ivCollect = null;
    target.tvExchange = null;
    target.tvPay = null;
    target.vpPreview = null;
    target.rvIndicator = null;
    target.layoutPrice = null;
    target.tvPrice = null;
    target.tvHalf = null;
    target.tvOriginal = null;
    target.tvPopOriginal = null;
    target.layoutPoint = null;
    target.tvPoint = null;
    target.tvDescription = null;
    target.layoutDetail = null;
    target.tvSales = null;
    target.layoutIntroduction = null;
    target.layoutParams = null;
    target.ivThumb = null;
    target.tvProduct = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvEqual = null;
    target.rvParams = null;
    target.tvStorage = null;
    target.tvSubtract = null;
    target.tvPlus = null;
    target.tvCount = null;
    target.tvBoxPrice = null;
    target.textFree = null;

    // Each listener captures target, so detaching it stops the views from holding the activity
    // alive. These fields are all set by a completed constructor, so none is null here unless the
    // constructor threw.
    layoutCombinationView.setOnClickListener(null);
    layoutCombinationView = null;
    layoutStickyView.setOnClickListener(null);
    layoutStickyView = null;
    layoutCollectView.setOnClickListener(null);
    layoutCollectView = null;
    layoutServiceView.setOnClickListener(null);
    layoutServiceView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    layoutParamsView.setOnClickListener(null);
    layoutParamsView = null;
    tvSubtractView.setOnClickListener(null);
    tvSubtractView = null;
    tvPlusView.setOnClickListener(null);
    tvPlusView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    layoutContentView.setOnClickListener(null);
    layoutContentView = null;
    layoutCloseView.setOnClickListener(null);
    // Once every kept reference is dropped, this object holds neither the activity nor its views,
    // and only the IllegalStateException path remains for further calls.
    layoutCloseView = null;
  }
}
