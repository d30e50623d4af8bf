/*
 * Binds the home screen's views to HomeFragment's fields and sends the clicks of many of them to
 * the single method target.onViewClicked. The constructor looks each view up under source and
 * stores it in the fragment. For each clickable view it also keeps the view in a field here, so
 * unbind can detach the listener later. unbind must run once, after the constructor has finished.
 * It nulls every fragment field the constructor set and removes every listener; a second call
 * throws.
 */
package com.telvito.qyyz.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind, which is how a second unbind is detected.
   */
  private HomeFragment target;

  /**
   * Each of these fields holds a view whose click this class wired, so unbind can clear its
   * listener even after the fragment's own fields are nulled. The name follows the view's field in
   * the fragment or, for views with no such field, the numeric id the view was found by.
   */
  private View ivPlayerView;

  private View ivSignView;

  private View layoutCouponView;

  private View layoutDrawView;

  private View layoutKillerView;

  private View layoutRushView;

  private View ivMoreView;

  private View openPlayerView;

  private View ivFreeView;

  /**
   * These views are found only by a numeric id and bound only for their click. The fragment holds
   * no field for them, so these are the only references this class keeps.
   */
  private View view2131362607;

  private View view2131362608;

  private View view2131362630;

  private View view2131362611;

  private View view2131362481;

  private View view2131362499;

  private View view2131362579;

  private View view2131362657;

  private View view2131362670;

  private View view2131362580;

  private View view2131362553;

  /**
   * source must be the fragment's inflated root. findRequiredView throws if a view is missing, and
   * castView and findRequiredViewAsType throw if it has the wrong class. So a layout change that
   * drops or retypes any of these views fails here, at bind time, rather than later when the view
   * is used.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // @OnClick 2131362494 is R.id.ivPlayer (res/values/public.xml)
    view = Utils.findRequiredView(source, R.id.ivPlayer, "field 'ivPlayer' and method 'onViewClicked'");
    // The one view that was found serves as both the typed field and the click source, so each
    // view is looked up only once.
    target.ivPlayer = Utils.castView(view, R.id.ivPlayer, "field 'ivPlayer'", ImageView.class);
    ivPlayerView = view;
    // DebouncingOnClickListener shares one enabled flag among all its instances and sets it back
    // by posting to the main thread. A second tap in the same moment is dropped, even on another
    // view of this screen, so onViewClicked runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click in this class ends in this one method, so onViewClicked must branch on p0's
        // id. Adding a clickable view here also means adding a case there.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and typed. The fh_guide_icon id is stored as
    // guideIcon.
    target.guideIcon = Utils.findRequiredViewAsType(source, R.id.fh_guide_icon, "field 'guideIcon'", ImageView.class);
    target.vpLantern = Utils.findRequiredViewAsType(source, R.id.vpLantern, "field 'vpLantern'", ViewPager2.class);
    target.vpBox = Utils.findRequiredViewAsType(source, R.id.vpBox, "field 'vpBox'", ViewPager2.class);
    target.rvIndicator = Utils.findRequiredViewAsType(source, R.id.rvIndicator, "field 'rvIndicator'", RecyclerView.class);
    target.vpItem = Utils.findRequiredViewAsType(source, R.id.vpItem, "field 'vpItem'", ViewPager2.class);
    target.layoutPopup = Utils.findRequiredView(source, R.id.layoutPopup, "field 'layoutPopup'");
    target.tvPopup = Utils.findRequiredViewAsType(source, R.id.tvPopup, "field 'tvPopup'", TextView.class);
    target.layoutTip = Utils.findRequiredView(source, R.id.layoutTip, "field 'layoutTip'");
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.listStar = Utils.findRequiredViewAsType(source, R.id.listStar, "field 'listStar'", RecyclerView.class);
    // @OnClick 2131362504 is R.id.ivSign (res/values/public.xml)
    view = Utils.findRequiredView(source, R.id.ivSign, "field 'ivSign' and method 'onViewClicked'");
    // ivSign must be an SVGAImageView at runtime; castView checks the class and throws if it is
    // not.
    target.ivSign = Utils.castView(view, R.id.ivSign, "field 'ivSign'", SVGAImageView.class);
    ivSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // @OnClick 2131362618 is R.id.layoutCoupon (res/values/public.xml)
    view = Utils.findRequiredView(source, R.id.layoutCoupon, "field 'layoutCoupon' and method 'onViewClicked'");
    // layoutCoupon is stored as a plain View, so no cast is made and a view of any class at that
    // id passes.
    target.layoutCoupon = view;
    layoutCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCouponDot = Utils.findRequiredViewAsType(source, R.id.tvCouponDot, "field 'tvCouponDot'", TextView.class);
    // @OnClick 2131362623 is R.id.layoutDraw (res/values/public.xml)
    view = Utils.findRequiredView(source, R.id.layoutDraw, "field 'layoutDraw' and method 'onViewClicked'");
    target.layoutDraw = view;
    layoutDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDrawDot = Utils.findRequiredViewAsType(source, R.id.tvDrawDot, "field 'tvDrawDot'", TextView.class);
    // @OnClick 2131362637 is R.id.layoutKiller (res/values/public.xml)
    view = Utils.findRequiredView(source, R.id.layoutKiller, "field 'layoutKiller' and method 'onViewClicked'");
    target.layoutKiller = view;
    layoutKillerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bannerKiller must be a Banner; findRequiredViewAsType checks the class as it looks the view
    // up.
    target.bannerKiller = Utils.findRequiredViewAsType(source, R.id.bannerKiller, "field 'bannerKiller'", Banner.class);
    // @OnClick 2131362658 is R.id.layoutRush (res/values/public.xml)
    view = Utils.findRequiredView(source, R.id.layoutRush, "field 'layoutRush' and method 'onViewClicked'");
    target.layoutRush = view;
    layoutRushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvRush = Utils.findRequiredViewAsType(source, R.id.rvRush, "field 'rvRush'", RecyclerView.class);
    target.layoutProduct = Utils.findRequiredViewAsType(source, R.id.layoutProduct, "field 'layoutProduct'", ConstraintLayout.class);
    // @OnClick 2131362485 is R.id.ivMore (res/values/public.xml)
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
    // ivMore, like layoutCoupon, is kept as a plain View, so its class is not checked.
    target.ivMore = view;
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toggleAgree = Utils.findRequiredViewAsType(source, R.id.toggleAgree, "field 'toggleAgree'", ImageView.class);
    // @OnClick 2131362883 is R.id.openPlayer (res/values/public.xml)
    view = Utils.findRequiredView(source, R.id.openPlayer, "field 'openPlayer' and method 'onViewClicked'");
    // openPlayer is a second SVGAImageView and is checked the same way as ivSign.
    target.openPlayer = Utils.castView(view, R.id.openPlayer, "field 'openPlayer'", SVGAImageView.class);
    openPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLabelDiscount = Utils.findRequiredViewAsType(source, R.id.tv_label_discount, "field 'tvLabelDiscount'", TextView.class);
    target.ivHand = Utils.findRequiredViewAsType(source, R.id.ivHand, "field 'ivHand'", ImageView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    // tvPrice, and tvMessage below, are looked up with ids from com.xm.cxmkj.R instead of the
    // app's R. The inflated layout must hold a view with that id, or the lookup throws.
    target.tvPrice = Utils.findRequiredViewAsType(source, com.xm.cxmkj.R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.ivDiscount = Utils.findRequiredViewAsType(source, R.id.ivDiscount, "field 'ivDiscount'", ImageView.class);
    // @OnClick 2131362473 is R.id.ivFree (res/values/public.xml)
    view = Utils.findRequiredView(source, R.id.ivFree, "field 'ivFree' and method 'onViewClicked'");
    // ivFree is kept as a plain View and needs no cast.
    target.ivFree = view;
    ivFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    // tvMessage is found by the ivMessage id and typed ImageView, while ivHuawei is typed
    // TextView. The class arguments, not the field names, say what each view is.
    target.tvMessage = Utils.findRequiredViewAsType(source, com.xm.cxmkj.R.id.ivMessage, "field 'tvMessage'", ImageView.class);
    target.ivHuawei = Utils.findRequiredViewAsType(source, R.id.ivHuawei, "field 'ivHuawei'", TextView.class);
    // 2131362607 = R.id.layoutBalance (res/values/public.xml)
    view = Utils.findRequiredView(source, 2131362607, "method 'onViewClicked'");
    view2131362607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // 2131362608 = R.id.layoutBean (res/values/public.xml)
    view = Utils.findRequiredView(source, 2131362608, "method 'onViewClicked'");
    view2131362608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // 2131362630 = R.id.layoutGuide (res/values/public.xml)
    view = Utils.findRequiredView(source, 2131362630, "method 'onViewClicked'");
    view2131362630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // 2131362611 = R.id.layoutClient (res/values/public.xml)
    view = Utils.findRequiredView(source, 2131362611, "method 'onViewClicked'");
    view2131362611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // 2131362481 = R.id.ivLeft (res/values/public.xml)
    view = Utils.findRequiredView(source, 2131362481, "method 'onViewClicked'");
    view2131362481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // 2131362499 = R.id.ivRight (res/values/public.xml)
    view = Utils.findRequiredView(source, 2131362499, "method 'onViewClicked'");
    view2131362499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // 2131362579 = R.id.iv_wool (res/values/public.xml)
    view = Utils.findRequiredView(source, 2131362579, "method 'onViewClicked'");
    view2131362579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // 2131362657 = R.id.layoutRule (res/values/public.xml)
    view = Utils.findRequiredView(source, 2131362657, "method 'onViewClicked'");
    view2131362657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // 2131362670 = R.id.layoutToggle (res/values/public.xml)
    view = Utils.findRequiredView(source, 2131362670, "method 'onViewClicked'");
    view2131362670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // 2131362580 = R.id.iv_wx_welfare (res/values/public.xml)
    view = Utils.findRequiredView(source, 2131362580, "method 'onViewClicked'");
    view2131362580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // 2131362553 = R.id.iv_notarization (res/values/public.xml)
    view = Utils.findRequiredView(source, 2131362553, "method 'onViewClicked'");
    view2131362553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local so the field can be nulled first and a second call caught by the
    // check below.
    HomeFragment target = this.target;
    // A second unbind throws "Bindings already cleared." instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree. Any fragment code
    // that runs after unbind finds these fields null.
    target.ivPlayer = null;
    target.guideIcon = null;
    target.vpLantern = null;
    target.vpBox = null;
    target.rvIndicator = null;
    target.vpItem = null;
    target.layoutPopup = null;
    target.tvPopup = null;
    target.layoutTip = null;
    target.tvTip = null;
    target.listStar = null;
    target.ivSign = null;
    target.smartRefreshLayout = null;
    target.layoutCoupon = null;
    target.tvCouponDot = null;
    target.layoutDraw = null;
    target.tvDrawDot = null;
    target.layoutKiller = null;
    target.bannerKiller = null;
    target.layoutRush = null;
    target.rvRush = null;
    target.layoutProduct = null;
    target.ivMore = null;
    target.toggleAgree = null;
    target.openPlayer = null;
    target.tvLabelDiscount = null;
    target.ivHand = null;
    target.tvAmount = null;
    target.tvPrice = null;
    target.ivDiscount = null;
    target.ivFree = null;
    target.tvBalance = null;
    target.tvMessage = null;
    target.ivHuawei = null;

    // The listeners are removed as well, since each one captures target and would keep the
    // fragment reachable through its views. These fields are read without null checks, so unbind
    // is valid only after the constructor has completed.
    ivPlayerView.setOnClickListener(null);
    ivPlayerView = null;
    ivSignView.setOnClickListener(null);
    ivSignView = null;
    layoutCouponView.setOnClickListener(null);
    layoutCouponView = null;
    layoutDrawView.setOnClickListener(null);
    layoutDrawView = null;
    layoutKillerView.setOnClickListener(null);
    layoutKillerView = null;
    layoutRushView.setOnClickListener(null);
    layoutRushView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    openPlayerView.setOnClickListener(null);
    openPlayerView = null;
    ivFreeView.setOnClickListener(null);
    ivFreeView = null;
    // The views kept under their numeric ids are cleared the same way, since the fragment has no
    // field for them.
    view2131362607.setOnClickListener(null);
    view2131362607 = null;
    view2131362608.setOnClickListener(null);
    view2131362608 = null;
    view2131362630.setOnClickListener(null);
    view2131362630 = null;
    view2131362611.setOnClickListener(null);
    view2131362611 = null;
    view2131362481.setOnClickListener(null);
    view2131362481 = null;
    view2131362499.setOnClickListener(null);
    view2131362499 = null;
    view2131362579.setOnClickListener(null);
    view2131362579 = null;
    view2131362657.setOnClickListener(null);
    view2131362657 = null;
    view2131362670.setOnClickListener(null);
    view2131362670 = null;
    view2131362580.setOnClickListener(null);
    view2131362580 = null;
    view2131362553.setOnClickListener(null);
    view2131362553 = null;
  }
}
