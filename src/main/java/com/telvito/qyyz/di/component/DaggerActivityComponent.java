/*
 * Builds a presenter for each of the app's screens and puts it into that screen's activity, taking
 * shared objects from an AppComponent. A caller first goes through Builder with an ActivityModule
 * and an AppComponent, then calls the inject overload that matches the activity's type. Each
 * overload forwards to a private helper. The helper asks a factory method for a new presenter, and
 * that method creates it with the presenter's _Factory.newInstance() and fills its data manager
 * from the AppComponent before returning it. Across calls the component keeps only two things,
 * both set in the constructor: the AppComponent reference and a cached provider of the activity
 * Context.
 */
package com.telvito.qyyz.di.component;

import android.content.Context;

import com.telvito.activity.BoxDetailActivity;
import com.telvito.activity.FirstOrderFreeActivity;
import com.telvito.activity.ForgetPswActivity;
import com.telvito.activity.GoodsDetailActivity;
import com.telvito.activity.GoodsDetailOldActivity;
import com.telvito.activity.GoodsOrderActivity;
import com.telvito.activity.LoginNewActivity;
import com.telvito.activity.MainNewActivity;
import com.telvito.activity.RegisterNewActivity;
import com.telvito.presenter.BoxDetailPresenter;
import com.telvito.presenter.BoxDetailPresenter_Factory;
import com.telvito.presenter.FirstOrderFreePresenter;
import com.telvito.presenter.FirstOrderFreePresenter_Factory;
import com.telvito.presenter.GoodsDetailPresenter;
import com.telvito.presenter.GoodsDetailPresenter_Factory;
import com.telvito.qyyz.base.activity.DaggerActivity_MembersInjector;
import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.di.module.ActivityModule;
import com.telvito.qyyz.di.module.ActivityModule_ProvideActivityContextFactory;
import com.telvito.qyyz.presenter.AccountPresenter;
import com.telvito.qyyz.presenter.AccountPresenter_Factory;
import com.telvito.qyyz.presenter.BoxPresenter;
import com.telvito.qyyz.presenter.BoxPresenter_Factory;
import com.telvito.qyyz.presenter.CardActivityPresenter;
import com.telvito.qyyz.presenter.CardActivityPresenter_Factory;
import com.telvito.qyyz.presenter.CashierPresenter;
import com.telvito.qyyz.presenter.CashierPresenter_Factory;
import com.telvito.qyyz.presenter.ChangeNamePresenter;
import com.telvito.qyyz.presenter.ChangeNamePresenter_Factory;
import com.telvito.qyyz.presenter.CollectionPresenter;
import com.telvito.qyyz.presenter.CollectionPresenter_Factory;
import com.telvito.qyyz.presenter.CxmOpenBoxPresenter;
import com.telvito.qyyz.presenter.CxmOpenBoxPresenter_Factory;
import com.telvito.qyyz.presenter.DailyTaskPresenter;
import com.telvito.qyyz.presenter.DailyTaskPresenter_Factory;
import com.telvito.qyyz.presenter.FeedbackPresenter;
import com.telvito.qyyz.presenter.FeedbackPresenter_Factory;
import com.telvito.qyyz.presenter.GroupPresenter;
import com.telvito.qyyz.presenter.GroupPresenter_Factory;
import com.telvito.qyyz.presenter.KillerPresenter;
import com.telvito.qyyz.presenter.KillerPresenter_Factory;
import com.telvito.qyyz.presenter.LoginPresenter;
import com.telvito.qyyz.presenter.LoginPresenter_Factory;
import com.telvito.qyyz.presenter.LogisticPresenter;
import com.telvito.qyyz.presenter.LogisticPresenter_Factory;
import com.telvito.qyyz.presenter.LuckyPresenter;
import com.telvito.qyyz.presenter.LuckyPresenter_Factory;
import com.telvito.qyyz.presenter.MainPresenter;
import com.telvito.qyyz.presenter.MainPresenter_Factory;
import com.telvito.qyyz.presenter.MallChildPresenter;
import com.telvito.qyyz.presenter.MallChildPresenter_Factory;
import com.telvito.qyyz.presenter.ManagePresenter;
import com.telvito.qyyz.presenter.ManagePresenter_Factory;
import com.telvito.qyyz.presenter.MatchPresenter;
import com.telvito.qyyz.presenter.MatchPresenter_Factory;
import com.telvito.qyyz.presenter.MenuPresenter;
import com.telvito.qyyz.presenter.MenuPresenter_Factory;
import com.telvito.qyyz.presenter.MorePresenter;
import com.telvito.qyyz.presenter.MorePresenter_Factory;
import com.telvito.qyyz.presenter.NewNotePresenter;
import com.telvito.qyyz.presenter.NewNotePresenter_Factory;
import com.telvito.qyyz.presenter.NewPresenter;
import com.telvito.qyyz.presenter.NewPresenter_Factory;
import com.telvito.qyyz.presenter.NotePresenter;
import com.telvito.qyyz.presenter.NotePresenter_Factory;
import com.telvito.qyyz.presenter.PKGroupBookingPresenter;
import com.telvito.qyyz.presenter.PKGroupBookingPresenter_Factory;
import com.telvito.qyyz.presenter.PaymentPresenter;
import com.telvito.qyyz.presenter.PaymentPresenter_Factory;
import com.telvito.qyyz.presenter.PreviewPresent;
import com.telvito.qyyz.presenter.PreviewPresent_Factory;
import com.telvito.qyyz.presenter.ProblemPresenter;
import com.telvito.qyyz.presenter.ProblemPresenter_Factory;
import com.telvito.qyyz.presenter.ProcessPresenter;
import com.telvito.qyyz.presenter.ProcessPresenter_Factory;
import com.telvito.qyyz.presenter.ProductPresenter;
import com.telvito.qyyz.presenter.ProductPresenter_Factory;
import com.telvito.qyyz.presenter.RankPresenter;
import com.telvito.qyyz.presenter.RankPresenter_Factory;
import com.telvito.qyyz.presenter.RedeemCouponsPresenter;
import com.telvito.qyyz.presenter.RedeemCouponsPresenter_Factory;
import com.telvito.qyyz.presenter.RegisterPresenter;
import com.telvito.qyyz.presenter.RegisterPresenter_Factory;
import com.telvito.qyyz.presenter.ResetPresenter;
import com.telvito.qyyz.presenter.ResetPresenter_Factory;
import com.telvito.qyyz.presenter.SearchPresenter;
import com.telvito.qyyz.presenter.SearchPresenter_Factory;
import com.telvito.qyyz.presenter.SecPresenter;
import com.telvito.qyyz.presenter.SecPresenter_Factory;
import com.telvito.qyyz.presenter.SelectorCouponPresenter;
import com.telvito.qyyz.presenter.SelectorCouponPresenter_Factory;
import com.telvito.qyyz.presenter.SellGoodsPresenter;
import com.telvito.qyyz.presenter.SellGoodsPresenter_Factory;
import com.telvito.qyyz.presenter.SettingFragmentPresenter;
import com.telvito.qyyz.presenter.SettingFragmentPresenter_Factory;
import com.telvito.qyyz.presenter.SharePresenter;
import com.telvito.qyyz.presenter.SharePresenter_Factory;
import com.telvito.qyyz.presenter.SignPresenter;
import com.telvito.qyyz.presenter.SignPresenter_Factory;
import com.telvito.qyyz.presenter.SplashPresenter;
import com.telvito.qyyz.presenter.SplashPresenter_Factory;
import com.telvito.qyyz.presenter.StarrySkyPresenter;
import com.telvito.qyyz.presenter.StarrySkyPresenter_Factory;
import com.telvito.qyyz.presenter.StockPresenter;
import com.telvito.qyyz.presenter.StockPresenter_Factory;
import com.telvito.qyyz.presenter.WebPresenter;
import com.telvito.qyyz.presenter.WebPresenter_Factory;
import com.telvito.qyyz.presenter.WishPresenter;
import com.telvito.qyyz.presenter.WishPresenter_Factory;
import com.telvito.qyyz.ui.CommodityActivity;
import com.telvito.qyyz.ui.DailyTasksActivity;
import com.telvito.qyyz.ui.FeedbackActivity;
import com.telvito.qyyz.ui.GroupBookingActivity;
import com.telvito.qyyz.ui.KillerActivity;
import com.telvito.qyyz.ui.LuckyRouletteActivity;
import com.telvito.qyyz.ui.MatchActivity;
import com.telvito.qyyz.ui.MoreActivity;
import com.telvito.qyyz.ui.MyCardActivity;
import com.telvito.qyyz.ui.NewNoteActivity;
import com.telvito.qyyz.ui.NoteActivity;
import com.telvito.qyyz.ui.PaymentActivity;
import com.telvito.qyyz.ui.RankActivity;
import com.telvito.qyyz.ui.RedeemCouponsActivity;
import com.telvito.qyyz.ui.ShareActivity;
import com.telvito.qyyz.ui.SignActivity;
import com.telvito.qyyz.ui.SplashActivity;
import com.telvito.qyyz.ui.WebActivity;
import com.telvito.qyyz.ui.WishActivity;
import com.telvito.qyyz.ui.home.ProductActivity;
import com.telvito.qyyz.ui.login.CashierActivity;
import com.telvito.qyyz.ui.mall.BookActivity;
import com.telvito.qyyz.ui.mall.HistoryActivity;
import com.telvito.qyyz.ui.mall.MenuActivity;
import com.telvito.qyyz.ui.mall.PreviewActivity;
import com.telvito.qyyz.ui.order.BoxDetailsActivity;
import com.telvito.qyyz.ui.order.CxmOpenBoxActivity;
import com.telvito.qyyz.ui.order.LogisticsActivity;
import com.telvito.qyyz.ui.order.OrderDetailsActivity;
import com.telvito.qyyz.ui.setting.AccountCancellationActivity;
import com.telvito.qyyz.ui.setting.ChangeHeaderUrlActivity;
import com.telvito.qyyz.ui.setting.ChangeNameActivity;
import com.telvito.qyyz.ui.setting.CollectionActivity;
import com.telvito.qyyz.ui.setting.GroupActivity;
import com.telvito.qyyz.ui.setting.ManageActivity;
import com.telvito.qyyz.ui.setting.NewActivity;
import com.telvito.qyyz.ui.setting.NewStockActivity;
import com.telvito.qyyz.ui.setting.ProblemActivity;
import com.telvito.qyyz.ui.setting.SelectorCouponActivity;
import com.telvito.qyyz.ui.setting.SellGoodsActivity;
import com.telvito.qyyz.ui.setting.SettingActivity;
import com.telvito.qyyz.ui.setting.StarrySkyActivity;
import com.telvito.qyyz.ui.setting.StockActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ActivityComponent by hand-wiring every binding, with no reflection. Each public
 * method either returns a Context or injects one activity type. Presenters are built fresh on each
 * injection and never stored in a field, so one component can inject many activities and each one
 * gets its own presenter object.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  private final DaggerActivityComponent activityComponent = this;

  /**
   * Assigned once in initialize and never reassigned afterwards. It is wrapped by DoubleCheck, so
   * the module's context factory runs at most once for this component and every later read returns
   * that same Context object.
   */
  private Provider<Context> provideActivityContextProvider;

  /**
   * Supplies the data manager for every presenter and also the application Context. It is read
   * again on every injection rather than cached here, so a presenter gets whatever the
   * AppComponent returns at that moment. Whether that is the same object each time depends on the
   * AppComponent.
   */
  private final AppComponent appComponent;

  /**
   * Private so that construction always goes through Builder, which has already rejected null or
   * missing arguments. The constructor itself checks nothing, so calling it directly with null
   * would only fail later, at first use.
   */
  private DaggerActivityComponent(ActivityModule activityModuleParam, AppComponent appComponentParam) {

    // Assigned before initialize runs, so the field is already set by the time any later injection
    // reads it.
    this.appComponent = appComponentParam;
    // Must run inside the constructor. If it were skipped, provideActivityContextProvider would
    // stay null and getActivityContext would throw a NullPointerException on its first call.
    initialize(activityModuleParam, appComponentParam);

  }

  /**
   * Returns a new, empty Builder on each call, so builders share no state. Both activityModule and
   * appComponent must be set on it before build succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new LoginPresenter on each call, without caching, and returns it only after its data
   * manager is filled. Example: injecting two LoginNewActivity instances yields two distinct
   * presenters. They may still hold the same data manager if the AppComponent returns one shared
   * object.
   */
  private LoginPresenter loginPresenter() {
    return injectLoginPresenter(LoginPresenter_Factory.newInstance());
  }

  /**
   * Creates a new RegisterPresenter with its data manager already set. RegisterNewActivity is the
   * only screen wired to it here.
   */
  private RegisterPresenter registerPresenter() {
    return injectRegisterPresenter(RegisterPresenter_Factory.newInstance());
  }

  /**
   * Creates a new ResetPresenter for ForgetPswActivity. The presenter's type name differs from the
   * activity's, so search for this method rather than for the activity name when tracing the
   * wiring.
   */
  private ResetPresenter resetPresenter() {
    return injectResetPresenter(ResetPresenter_Factory.newInstance());
  }

  /**
   * Creates a new MainPresenter for MainNewActivity. Recreating that activity and injecting it
   * again yields a second presenter, not the first one reused.
   */
  private MainPresenter mainPresenter() {
    return injectMainPresenter(MainPresenter_Factory.newInstance());
  }

  /**
   * Creates a new ProductPresenter. Both ProductActivity and CommodityActivity call this method,
   * and because each call makes its own object, those two screens never share presenter state.
   */
  private ProductPresenter productPresenter() {
    return injectProductPresenter(ProductPresenter_Factory.newInstance());
  }

  /**
   * Creates a new PreviewPresent. Both PreviewActivity and GoodsDetailOldActivity are wired to
   * this type, each receiving a separate instance.
   */
  private PreviewPresent previewPresent() {
    return injectPreviewPresent(PreviewPresent_Factory.newInstance());
  }

  /**
   * Creates a new CollectionPresenter with its data manager filled, for CollectionActivity.
   */
  private CollectionPresenter collectionPresenter() {
    return injectCollectionPresenter(CollectionPresenter_Factory.newInstance());
  }

  /**
   * Creates a new NewPresenter for NewActivity. The construct-then-inject order is the same as in
   * every factory method here.
   */
  private NewPresenter newPresenter() {
    return injectNewPresenter(NewPresenter_Factory.newInstance());
  }

  /**
   * Creates a new WebPresenter with its data manager filled, for WebActivity.
   */
  private WebPresenter webPresenter() {
    return injectWebPresenter(WebPresenter_Factory.newInstance());
  }

  /**
   * Creates a new MallChildPresenter. In this component it is what BookActivity receives.
   */
  private MallChildPresenter mallChildPresenter() {
    return injectMallChildPresenter(MallChildPresenter_Factory.newInstance());
  }

  /**
   * Creates a new ProcessPresenter. GoodsOrderActivity is the screen that receives it.
   */
  private ProcessPresenter processPresenter() {
    return injectProcessPresenter(ProcessPresenter_Factory.newInstance());
  }

  /**
   * Creates a new ManagePresenter with its data manager filled, for ManageActivity.
   */
  private ManagePresenter managePresenter() {
    return injectManagePresenter(ManagePresenter_Factory.newInstance());
  }

  /**
   * Creates a new MenuPresenter with its data manager filled, for MenuActivity.
   */
  private MenuPresenter menuPresenter() {
    return injectMenuPresenter(MenuPresenter_Factory.newInstance());
  }

  /**
   * Creates a new SearchPresenter. HistoryActivity is the screen wired to it.
   */
  private SearchPresenter searchPresenter() {
    return injectSearchPresenter(SearchPresenter_Factory.newInstance());
  }

  /**
   * Creates a new NotePresenter. Both SettingActivity and NoteActivity draw from this method, so
   * each gets its own NotePresenter and state is not shared between them.
   */
  private NotePresenter notePresenter() {
    return injectNotePresenter(NotePresenter_Factory.newInstance());
  }

  /**
   * Creates a new CashierPresenter with its data manager filled, for CashierActivity.
   */
  private CashierPresenter cashierPresenter() {
    return injectCashierPresenter(CashierPresenter_Factory.newInstance());
  }

  /**
   * Creates a new SellGoodsPresenter with its data manager filled, for SellGoodsActivity.
   */
  private SellGoodsPresenter sellGoodsPresenter() {
    return injectSellGoodsPresenter(SellGoodsPresenter_Factory.newInstance());
  }

  /**
   * Creates a new BoxPresenter. BoxDetailsActivity and OrderDetailsActivity both use this type,
   * and each injection makes a fresh object.
   */
  private BoxPresenter boxPresenter() {
    return injectBoxPresenter(BoxPresenter_Factory.newInstance());
  }

  /**
   * Creates a new FeedbackPresenter with its data manager filled, for FeedbackActivity.
   */
  private FeedbackPresenter feedbackPresenter() {
    return injectFeedbackPresenter(FeedbackPresenter_Factory.newInstance());
  }

  /**
   * Creates a new MorePresenter with its data manager filled, for MoreActivity.
   */
  private MorePresenter morePresenter() {
    return injectMorePresenter(MorePresenter_Factory.newInstance());
  }

  /**
   * Creates a new LogisticPresenter. The activity that receives it is LogisticsActivity.
   */
  private LogisticPresenter logisticPresenter() {
    return injectLogisticPresenter(LogisticPresenter_Factory.newInstance());
  }

  /**
   * Creates a new SettingFragmentPresenter. In this component StockActivity is the activity that
   * receives it.
   */
  private SettingFragmentPresenter settingFragmentPresenter() {
    return injectSettingFragmentPresenter(SettingFragmentPresenter_Factory.newInstance());
  }

  /**
   * Creates a new AccountPresenter. AccountCancellationActivity receives it.
   */
  private AccountPresenter accountPresenter() {
    return injectAccountPresenter(AccountPresenter_Factory.newInstance());
  }

  /**
   * Creates a new SplashPresenter with its data manager filled, for SplashActivity.
   */
  private SplashPresenter splashPresenter() {
    return injectSplashPresenter(SplashPresenter_Factory.newInstance());
  }

  /**
   * Creates a new PaymentPresenter with its data manager filled, for PaymentActivity.
   */
  private PaymentPresenter paymentPresenter() {
    return injectPaymentPresenter(PaymentPresenter_Factory.newInstance());
  }

  /**
   * Creates a new SelectorCouponPresenter with its data manager filled, for
   * SelectorCouponActivity.
   */
  private SelectorCouponPresenter selectorCouponPresenter() {
    return injectSelectorCouponPresenter(SelectorCouponPresenter_Factory.newInstance());
  }

  /**
   * Creates a new RankPresenter with its data manager filled, for RankActivity.
   */
  private RankPresenter rankPresenter() {
    return injectRankPresenter(RankPresenter_Factory.newInstance());
  }

  /**
   * Creates a new SharePresenter with its data manager filled, for ShareActivity.
   */
  private SharePresenter sharePresenter() {
    return injectSharePresenter(SharePresenter_Factory.newInstance());
  }

  /**
   * Creates a new MatchPresenter with its data manager filled, for MatchActivity.
   */
  private MatchPresenter matchPresenter() {
    return injectMatchPresenter(MatchPresenter_Factory.newInstance());
  }

  /**
   * Creates a new SignPresenter with its data manager filled, for SignActivity.
   */
  private SignPresenter signPresenter() {
    return injectSignPresenter(SignPresenter_Factory.newInstance());
  }

  /**
   * Creates a new CardActivityPresenter. MyCardActivity is the screen wired to it.
   */
  private CardActivityPresenter cardActivityPresenter() {
    return injectCardActivityPresenter(CardActivityPresenter_Factory.newInstance());
  }

  /**
   * Creates a new ChangeNamePresenter. Both ChangeNameActivity and ChangeHeaderUrlActivity are
   * given one, each a separate instance.
   */
  private ChangeNamePresenter changeNamePresenter() {
    return injectChangeNamePresenter(ChangeNamePresenter_Factory.newInstance());
  }

  /**
   * Creates a new KillerPresenter with its data manager filled, for KillerActivity.
   */
  private KillerPresenter killerPresenter() {
    return injectKillerPresenter(KillerPresenter_Factory.newInstance());
  }

  private SecPresenter secPresenter() {
    return injectSecPresenter(SecPresenter_Factory.newInstance());
  }

  /**
   * Creates a new WishPresenter with its data manager filled, for WishActivity.
   */
  private WishPresenter wishPresenter() {
    return injectWishPresenter(WishPresenter_Factory.newInstance());
  }

  /**
   * Creates a new ProblemPresenter with its data manager filled, for ProblemActivity.
   */
  private ProblemPresenter problemPresenter() {
    return injectProblemPresenter(ProblemPresenter_Factory.newInstance());
  }

  /**
   * Creates a new GroupPresenter with its data manager filled, for GroupActivity.
   */
  private GroupPresenter groupPresenter() {
    return injectGroupPresenter(GroupPresenter_Factory.newInstance());
  }

  /**
   * Creates a new PKGroupBookingPresenter. GroupBookingActivity receives it.
   */
  private PKGroupBookingPresenter pKGroupBookingPresenter() {
    return injectPKGroupBookingPresenter(PKGroupBookingPresenter_Factory.newInstance());
  }

  /**
   * Creates a new DailyTaskPresenter, which DailyTasksActivity receives. The presenter name is
   * singular and the activity name plural.
   */
  private DailyTaskPresenter dailyTaskPresenter() {
    return injectDailyTaskPresenter(DailyTaskPresenter_Factory.newInstance());
  }

  /**
   * Creates a new RedeemCouponsPresenter with its data manager filled, for RedeemCouponsActivity.
   */
  private RedeemCouponsPresenter redeemCouponsPresenter() {
    return injectRedeemCouponsPresenter(RedeemCouponsPresenter_Factory.newInstance());
  }

  /**
   * Creates a new LuckyPresenter. LuckyRouletteActivity is the screen wired to it.
   */
  private LuckyPresenter luckyPresenter() {
    return injectLuckyPresenter(LuckyPresenter_Factory.newInstance());
  }

  /**
   * Creates a new NewNotePresenter with its data manager filled, for NewNoteActivity.
   */
  private NewNotePresenter newNotePresenter() {
    return injectNewNotePresenter(NewNotePresenter_Factory.newInstance());
  }

  /**
   * Creates a new BoxDetailPresenter for BoxDetailActivity. This is a different type from the
   * BoxPresenter used by BoxDetailsActivity.
   */
  private BoxDetailPresenter boxDetailPresenter() {
    return injectBoxDetailPresenter(BoxDetailPresenter_Factory.newInstance());
  }

  /**
   * Creates a new GoodsDetailPresenter with its data manager filled, for GoodsDetailActivity.
   */
  private GoodsDetailPresenter goodsDetailPresenter() {
    return injectGoodsDetailPresenter(GoodsDetailPresenter_Factory.newInstance());
  }

  /**
   * Creates a new CxmOpenBoxPresenter with its data manager filled, for CxmOpenBoxActivity.
   */
  private CxmOpenBoxPresenter cxmOpenBoxPresenter() {
    return injectCxmOpenBoxPresenter(CxmOpenBoxPresenter_Factory.newInstance());
  }

  /**
   * Creates a new StockPresenter. NewStockActivity receives it, while StockActivity is wired to
   * SettingFragmentPresenter instead.
   */
  private StockPresenter stockPresenter() {
    return injectStockPresenter(StockPresenter_Factory.newInstance());
  }

  /**
   * Creates a new StarrySkyPresenter with its data manager filled, for StarrySkyActivity.
   */
  private StarrySkyPresenter starrySkyPresenter() {
    return injectStarrySkyPresenter(StarrySkyPresenter_Factory.newInstance());
  }

  /**
   * Creates a new FirstOrderFreePresenter with its data manager filled, for
   * FirstOrderFreeActivity.
   */
  private FirstOrderFreePresenter firstOrderFreePresenter() {
    return injectFirstOrderFreePresenter(FirstOrderFreePresenter_Factory.newInstance());
  }

  /**
   * Runs once, from the constructor. Only the activity-context binding needs a stored provider,
   * because every presenter is built on demand by the factory methods above and is never cached.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final AppComponent appComponentParam) {
    // DoubleCheck.provider memoizes the module factory. The first get() calls into ActivityModule,
    // and every later get() returns the stored result, using double-checked locking so concurrent
    // first calls still produce a single value.
    this.provideActivityContextProvider = DoubleCheck.provider(ActivityModule_ProvideActivityContextFactory.create(activityModuleParam));
  }

  @Override
  public Context getActivityContext() {
    // Example: the first call invokes the module's context method and caches its result, and a
    // second call returns that identical object without touching the module again.
    return provideActivityContextProvider.get();
  }

  @Override
  public Context getApplicationContext() {
    // Looked up from the AppComponent on every call rather than cached. If the AppComponent
    // returns null, checkNotNullFromComponent throws a NullPointerException here, so callers never
    // receive null from this method.
    return Preconditions.checkNotNullFromComponent(appComponent.getApplicationContext());
  }

  /**
   * The overload is chosen at compile time from the argument's static type. An activity passed
   * under a superclass or Object type would not reach this method. Like every inject overload, it
   * discards the helper's return value.
   */
  @Override
  public void inject(LoginNewActivity activity) {
    injectLoginNewActivity(activity);
  }

  @Override
  public void inject(RegisterNewActivity activity) {
    // Forwards to the helper that gives RegisterNewActivity a new RegisterPresenter.
    injectRegisterNewActivity(activity);
  }

  @Override
  public void inject(ForgetPswActivity activity) {
    // Forwards to the helper that gives ForgetPswActivity a new ResetPresenter.
    injectForgetPswActivity(activity);
  }

  @Override
  public void inject(MainNewActivity activity) {
    // Forwards to the helper that gives MainNewActivity a new MainPresenter.
    injectMainNewActivity(activity);
  }

  @Override
  public void inject(ProductActivity activity) {
    // Forwards to the helper that gives ProductActivity a new ProductPresenter.
    injectProductActivity(activity);
  }

  @Override
  public void inject(PreviewActivity activity) {
    // Forwards to the helper that gives PreviewActivity a new PreviewPresent.
    injectPreviewActivity(activity);
  }

  @Override
  public void inject(CollectionActivity activity) {
    injectCollectionActivity(activity);
  }

  @Override
  public void inject(NewActivity activity) {
    injectNewActivity(activity);
  }

  @Override
  public void inject(WebActivity activity) {
    injectWebActivity(activity);
  }

  @Override
  public void inject(BookActivity activity) {
    // BookActivity is given a MallChildPresenter, not a presenter named after the activity.
    injectBookActivity(activity);
  }

  @Override
  public void inject(ManageActivity activity) {
    injectManageActivity(activity);
  }

  @Override
  public void inject(MenuActivity activity) {
    injectMenuActivity(activity);
  }

  @Override
  public void inject(HistoryActivity activity) {
    // HistoryActivity is given a SearchPresenter.
    injectHistoryActivity(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    // SettingActivity is given a NotePresenter, the same presenter type that NoteActivity
    // receives.
    injectSettingActivity(activity);
  }

  @Override
  public void inject(CashierActivity activity) {
    injectCashierActivity(activity);
  }

  @Override
  public void inject(SellGoodsActivity activity) {
    injectSellGoodsActivity(activity);
  }

  @Override
  public void inject(BoxDetailsActivity activity) {
    // BoxDetailsActivity and OrderDetailsActivity both end up with a BoxPresenter, each a separate
    // instance.
    injectBoxDetailsActivity(activity);
  }

  @Override
  public void inject(OrderDetailsActivity activity) {
    injectOrderDetailsActivity(activity);
  }

  @Override
  public void inject(FeedbackActivity activity) {
    injectFeedbackActivity(activity);
  }

  @Override
  public void inject(MoreActivity activity) {
    injectMoreActivity(activity);
  }

  @Override
  public void inject(LogisticsActivity activity) {
    injectLogisticsActivity(activity);
  }

  @Override
  public void inject(StockActivity activity) {
    // StockActivity is given a SettingFragmentPresenter.
    injectStockActivity(activity);
  }

  @Override
  public void inject(AccountCancellationActivity activity) {
    injectAccountCancellationActivity(activity);
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  @Override
  public void inject(NoteActivity activity) {
    injectNoteActivity(activity);
  }

  @Override
  public void inject(PaymentActivity activity) {
    injectPaymentActivity(activity);
  }

  @Override
  public void inject(SelectorCouponActivity activity) {
    injectSelectorCouponActivity(activity);
  }

  @Override
  public void inject(RankActivity activity) {
    injectRankActivity(activity);
  }

  @Override
  public void inject(ShareActivity activity) {
    injectShareActivity(activity);
  }

  @Override
  public void inject(MatchActivity activity) {
    injectMatchActivity(activity);
  }

  @Override
  public void inject(SignActivity activity) {
    injectSignActivity(activity);
  }

  @Override
  public void inject(MyCardActivity activity) {
    injectMyCardActivity(activity);
  }

  @Override
  public void inject(ChangeNameActivity activity) {
    injectChangeNameActivity(activity);
  }

  @Override
  public void inject(ChangeHeaderUrlActivity activity) {
    // ChangeHeaderUrlActivity is given a ChangeNamePresenter, the same type as ChangeNameActivity.
    injectChangeHeaderUrlActivity(activity);
  }

  @Override
  public void inject(CommodityActivity activity) {
    // CommodityActivity is given a ProductPresenter, separate from the one any ProductActivity
    // holds.
    injectCommodityActivity(activity);
  }

  @Override
  public void inject(KillerActivity activity) {
    injectKillerActivity(activity);
  }

  @Override
  public void inject(WishActivity activity) {
    injectWishActivity(activity);
  }

  @Override
  public void inject(ProblemActivity activity) {
    injectProblemActivity(activity);
  }

  @Override
  public void inject(GroupActivity activity) {
    injectGroupActivity(activity);
  }

  @Override
  public void inject(GroupBookingActivity activity) {
    injectGroupBookingActivity(activity);
  }

  @Override
  public void inject(DailyTasksActivity activity) {
    injectDailyTasksActivity(activity);
  }

  @Override
  public void inject(RedeemCouponsActivity activity) {
    injectRedeemCouponsActivity(activity);
  }

  @Override
  public void inject(LuckyRouletteActivity activity) {
    injectLuckyRouletteActivity(activity);
  }

  @Override
  public void inject(NewNoteActivity activity) {
    injectNewNoteActivity(activity);
  }

  @Override
  public void inject(BoxDetailActivity activity) {
    injectBoxDetailActivity(activity);
  }

  @Override
  public void inject(GoodsDetailActivity activity) {
    injectGoodsDetailActivity(activity);
  }

  @Override
  public void inject(CxmOpenBoxActivity activity) {
    injectCxmOpenBoxActivity(activity);
  }

  @Override
  public void inject(GoodsDetailOldActivity activity) {
    // GoodsDetailOldActivity is given a PreviewPresent.
    injectGoodsDetailOldActivity(activity);
  }

  @Override
  public void inject(GoodsOrderActivity activity) {
    // GoodsOrderActivity is given a ProcessPresenter.
    injectGoodsOrderActivity(activity);
  }

  @Override
  public void inject(NewStockActivity activity) {
    injectNewStockActivity(activity);
  }

  @Override
  public void inject(StarrySkyActivity activity) {
    injectStarrySkyActivity(activity);
  }

  @Override
  public void inject(FirstOrderFreeActivity activity) {
    injectFirstOrderFreeActivity(activity);
  }

  @CanIgnoreReturnValue
  private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
    // Sets the data manager through BasePresenter's members injector. The null check runs before
    // the assignment, so a null from the AppComponent aborts with a NullPointerException and no
    // presenter leaves this helper holding a null data manager taken from here.
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    // Returning the same instance lets the factory method wrap newInstance() in a single
    // expression. @CanIgnoreReturnValue marks that callers may drop it.
    return instance;
  }

  @CanIgnoreReturnValue
  private LoginNewActivity injectLoginNewActivity(LoginNewActivity instance) {
    // The presenter is fully built, data manager included, before it is stored in the activity's
    // mPresenter field. So the activity never sees a half-built presenter. mPresenter is the only
    // member this helper sets on the activity.
    DaggerActivity_MembersInjector.injectMPresenter(instance, loginPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private RegisterPresenter injectRegisterPresenter(RegisterPresenter instance) {
    // Same two-step rule as every presenter helper: fetch from the AppComponent, null-check, then
    // assign.
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private RegisterNewActivity injectRegisterNewActivity(RegisterNewActivity instance) {
    // Gives RegisterNewActivity its own RegisterPresenter by setting the mPresenter field declared
    // on the base activity.
    DaggerActivity_MembersInjector.injectMPresenter(instance, registerPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ResetPresenter injectResetPresenter(ResetPresenter instance) {
    // The data manager is requested from the AppComponent at this moment, not when the component
    // was built.
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private ForgetPswActivity injectForgetPswActivity(ForgetPswActivity instance) {
    // ForgetPswActivity gets a ResetPresenter.
    DaggerActivity_MembersInjector.injectMPresenter(instance, resetPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private MainPresenter injectMainPresenter(MainPresenter instance) {
    // Without this step a MainPresenter would reach MainNewActivity with no data manager set by
    // this component.
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private MainNewActivity injectMainNewActivity(MainNewActivity instance) {
    // Each MainNewActivity injection calls mainPresenter() again, so a recreated activity gets a
    // new presenter rather than the earlier one.
    DaggerActivity_MembersInjector.injectMPresenter(instance, mainPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ProductPresenter injectProductPresenter(ProductPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private ProductActivity injectProductActivity(ProductActivity instance) {
    // ProductActivity gets a fresh ProductPresenter. CommodityActivity's helper calls the same
    // factory method but gets its own instance.
    DaggerActivity_MembersInjector.injectMPresenter(instance, productPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private PreviewPresent injectPreviewPresent(PreviewPresent instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private PreviewActivity injectPreviewActivity(PreviewActivity instance) {
    // PreviewActivity gets a fresh PreviewPresent.
    DaggerActivity_MembersInjector.injectMPresenter(instance, previewPresent());
    return instance;
  }

  @CanIgnoreReturnValue
  private CollectionPresenter injectCollectionPresenter(CollectionPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private CollectionActivity injectCollectionActivity(CollectionActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, collectionPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private NewPresenter injectNewPresenter(NewPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private NewActivity injectNewActivity(NewActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, newPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private WebPresenter injectWebPresenter(WebPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private WebActivity injectWebActivity(WebActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, webPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private MallChildPresenter injectMallChildPresenter(MallChildPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private BookActivity injectBookActivity(BookActivity instance) {
    // BookActivity gets a MallChildPresenter.
    DaggerActivity_MembersInjector.injectMPresenter(instance, mallChildPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ProcessPresenter injectProcessPresenter(ProcessPresenter instance) {
    // This helper fills the ProcessPresenter that GoodsOrderActivity later receives.
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private ManagePresenter injectManagePresenter(ManagePresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private ManageActivity injectManageActivity(ManageActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, managePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private MenuPresenter injectMenuPresenter(MenuPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private MenuActivity injectMenuActivity(MenuActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, menuPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SearchPresenter injectSearchPresenter(SearchPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private HistoryActivity injectHistoryActivity(HistoryActivity instance) {
    // HistoryActivity gets a SearchPresenter.
    DaggerActivity_MembersInjector.injectMPresenter(instance, searchPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private NotePresenter injectNotePresenter(NotePresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private SettingActivity injectSettingActivity(SettingActivity instance) {
    // SettingActivity gets a NotePresenter. NoteActivity, further down, calls the same factory
    // method and gets a separate object.
    DaggerActivity_MembersInjector.injectMPresenter(instance, notePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private CashierPresenter injectCashierPresenter(CashierPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private CashierActivity injectCashierActivity(CashierActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, cashierPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SellGoodsPresenter injectSellGoodsPresenter(SellGoodsPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private SellGoodsActivity injectSellGoodsActivity(SellGoodsActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, sellGoodsPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private BoxPresenter injectBoxPresenter(BoxPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private BoxDetailsActivity injectBoxDetailsActivity(BoxDetailsActivity instance) {
    // BoxDetailsActivity gets a fresh BoxPresenter.
    DaggerActivity_MembersInjector.injectMPresenter(instance, boxPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private OrderDetailsActivity injectOrderDetailsActivity(OrderDetailsActivity instance) {
    // OrderDetailsActivity also gets a BoxPresenter. Because boxPresenter() builds anew each time,
    // changes made through this one do not appear in a BoxDetailsActivity's presenter unless they
    // go through a shared data manager.
    DaggerActivity_MembersInjector.injectMPresenter(instance, boxPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private FeedbackPresenter injectFeedbackPresenter(FeedbackPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, feedbackPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private MorePresenter injectMorePresenter(MorePresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private MoreActivity injectMoreActivity(MoreActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, morePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private LogisticPresenter injectLogisticPresenter(LogisticPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private LogisticsActivity injectLogisticsActivity(LogisticsActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, logisticPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SettingFragmentPresenter injectSettingFragmentPresenter(SettingFragmentPresenter instance) {
    // This helper fills the SettingFragmentPresenter that StockActivity receives.
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private StockActivity injectStockActivity(StockActivity instance) {
    // StockActivity gets a SettingFragmentPresenter.
    DaggerActivity_MembersInjector.injectMPresenter(instance, settingFragmentPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private AccountPresenter injectAccountPresenter(AccountPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private AccountCancellationActivity injectAccountCancellationActivity(
      AccountCancellationActivity instance) {
    // AccountCancellationActivity gets an AccountPresenter.
    DaggerActivity_MembersInjector.injectMPresenter(instance, accountPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SplashPresenter injectSplashPresenter(SplashPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, splashPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private NoteActivity injectNoteActivity(NoteActivity instance) {
    // NoteActivity gets a NotePresenter, with no presenter helper of its own because it reuses
    // notePresenter().
    DaggerActivity_MembersInjector.injectMPresenter(instance, notePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private PaymentPresenter injectPaymentPresenter(PaymentPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private PaymentActivity injectPaymentActivity(PaymentActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, paymentPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SelectorCouponPresenter injectSelectorCouponPresenter(SelectorCouponPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private SelectorCouponActivity injectSelectorCouponActivity(SelectorCouponActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, selectorCouponPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private RankPresenter injectRankPresenter(RankPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private RankActivity injectRankActivity(RankActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, rankPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SharePresenter injectSharePresenter(SharePresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private ShareActivity injectShareActivity(ShareActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, sharePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private MatchPresenter injectMatchPresenter(MatchPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private MatchActivity injectMatchActivity(MatchActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, matchPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SignPresenter injectSignPresenter(SignPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private SignActivity injectSignActivity(SignActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, signPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private CardActivityPresenter injectCardActivityPresenter(CardActivityPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private MyCardActivity injectMyCardActivity(MyCardActivity instance) {
    // MyCardActivity gets a CardActivityPresenter.
    DaggerActivity_MembersInjector.injectMPresenter(instance, cardActivityPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ChangeNamePresenter injectChangeNamePresenter(ChangeNamePresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private ChangeNameActivity injectChangeNameActivity(ChangeNameActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, changeNamePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ChangeHeaderUrlActivity injectChangeHeaderUrlActivity(ChangeHeaderUrlActivity instance) {
    // ChangeHeaderUrlActivity reuses changeNamePresenter(), so it receives a ChangeNamePresenter
    // built the same way as ChangeNameActivity's.
    DaggerActivity_MembersInjector.injectMPresenter(instance, changeNamePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private CommodityActivity injectCommodityActivity(CommodityActivity instance) {
    // CommodityActivity reuses productPresenter(), receiving its own new ProductPresenter.
    DaggerActivity_MembersInjector.injectMPresenter(instance, productPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private KillerPresenter injectKillerPresenter(KillerPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private KillerActivity injectKillerActivity(KillerActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, killerPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private SecPresenter injectSecPresenter(SecPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private WishPresenter injectWishPresenter(WishPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private WishActivity injectWishActivity(WishActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, wishPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ProblemPresenter injectProblemPresenter(ProblemPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private ProblemActivity injectProblemActivity(ProblemActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, problemPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private GroupPresenter injectGroupPresenter(GroupPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private GroupActivity injectGroupActivity(GroupActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, groupPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private PKGroupBookingPresenter injectPKGroupBookingPresenter(
      PKGroupBookingPresenter instance) {
    // The parameter list is wrapped, but the body follows the same fetch, check and assign steps
    // as the other presenter helpers.
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private GroupBookingActivity injectGroupBookingActivity(GroupBookingActivity instance) {
    // GroupBookingActivity gets a PKGroupBookingPresenter.
    DaggerActivity_MembersInjector.injectMPresenter(instance, pKGroupBookingPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private DailyTaskPresenter injectDailyTaskPresenter(DailyTaskPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private DailyTasksActivity injectDailyTasksActivity(DailyTasksActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, dailyTaskPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private RedeemCouponsPresenter injectRedeemCouponsPresenter(RedeemCouponsPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private RedeemCouponsActivity injectRedeemCouponsActivity(RedeemCouponsActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, redeemCouponsPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private LuckyPresenter injectLuckyPresenter(LuckyPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private LuckyRouletteActivity injectLuckyRouletteActivity(LuckyRouletteActivity instance) {
    // LuckyRouletteActivity gets a LuckyPresenter.
    DaggerActivity_MembersInjector.injectMPresenter(instance, luckyPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private NewNotePresenter injectNewNotePresenter(NewNotePresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private NewNoteActivity injectNewNoteActivity(NewNoteActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, newNotePresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private BoxDetailPresenter injectBoxDetailPresenter(BoxDetailPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private BoxDetailActivity injectBoxDetailActivity(BoxDetailActivity instance) {
    // BoxDetailActivity gets a BoxDetailPresenter, distinct from the BoxPresenter type that
    // BoxDetailsActivity gets.
    DaggerActivity_MembersInjector.injectMPresenter(instance, boxDetailPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private GoodsDetailPresenter injectGoodsDetailPresenter(GoodsDetailPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private GoodsDetailActivity injectGoodsDetailActivity(GoodsDetailActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, goodsDetailPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private CxmOpenBoxPresenter injectCxmOpenBoxPresenter(CxmOpenBoxPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private CxmOpenBoxActivity injectCxmOpenBoxActivity(CxmOpenBoxActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, cxmOpenBoxPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private GoodsDetailOldActivity injectGoodsDetailOldActivity(GoodsDetailOldActivity instance) {
    // GoodsDetailOldActivity reuses previewPresent(), so it receives a PreviewPresent and not a
    // GoodsDetailPresenter.
    DaggerActivity_MembersInjector.injectMPresenter(instance, previewPresent());
    return instance;
  }

  @CanIgnoreReturnValue
  private GoodsOrderActivity injectGoodsOrderActivity(GoodsOrderActivity instance) {
    // GoodsOrderActivity gets a ProcessPresenter.
    DaggerActivity_MembersInjector.injectMPresenter(instance, processPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private StockPresenter injectStockPresenter(StockPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private NewStockActivity injectNewStockActivity(NewStockActivity instance) {
    // NewStockActivity gets a StockPresenter.
    DaggerActivity_MembersInjector.injectMPresenter(instance, stockPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private StarrySkyPresenter injectStarrySkyPresenter(StarrySkyPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private StarrySkyActivity injectStarrySkyActivity(StarrySkyActivity instance) {
    DaggerActivity_MembersInjector.injectMPresenter(instance, starrySkyPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private FirstOrderFreePresenter injectFirstOrderFreePresenter(FirstOrderFreePresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private FirstOrderFreeActivity injectFirstOrderFreeActivity(FirstOrderFreeActivity instance) {
    // FirstOrderFreeActivity gets a FirstOrderFreePresenter, the last pairing in this component.
    DaggerActivity_MembersInjector.injectMPresenter(instance, firstOrderFreePresenter());
    return instance;
  }

  /**
   * Fluent builder for the component. Setters can be called in any order and more than once, with
   * the last value kept. build needs both values set.
   */
  public static final class Builder {
    /**
     * Stays null until appComponent(...) is called. build reads it to decide whether the
     * requirement is met.
     */
    private AppComponent appComponent;

    /**
     * Stays null until activityModule(...) is called. It is passed straight to the constructor,
     * which hands it to initialize.
     */
    private ActivityModule activityModule;

    /**
     * Private so that instances come only from DaggerActivityComponent.builder().
     */
    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull throws a NullPointerException right away on null, so a bad argument fails at
      // this call instead of at build time.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Returns this so the call can be chained. A null argument throws here for the same reason as
     * in activityModule.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Checks both requirements before constructing, so the component never exists with a missing
     * dependency.
     */
    public ActivityComponent build() {
      // Throws an IllegalStateException naming ActivityModule if activityModule(...) was never
      // called. Because the setter already rejects null, this check only catches a setter that was
      // never called.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // Same check for the AppComponent. If both are missing, the ActivityModule error is reported
      // first, because that check runs first.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build call makes a separate component with its own memoized context provider. Two
      // builds from one Builder give two components that each call the module's context method on
      // their own.
      return new DaggerActivityComponent(activityModule, appComponent);
    }
  }
}
