/*
 * Builds and wires a fresh presenter into each supported fragment type, one page of the app at a
 * time. A caller obtains a component through Builder, which requires both a FragmentModule and an
 * AppComponent; the constructor then prepares a cached activity Context. Every inject call creates
 * a new presenter, gives it AppComponent's DataManager, and stores it in the fragment's mPresenter
 * field. The component holds just two pieces of state, the cached activity-context provider and
 * the AppComponent reference, and everything else is created on demand per call.
 */
package com.telvito.qyyz.di.component;

import android.content.Context;

import com.telvito.fragments.MemberCenterFrag;
import com.telvito.fragments.OpenBoxFrag;
import com.telvito.fragments.WelfareFrag;
import com.telvito.presenter.OpenBoxPresenter;
import com.telvito.presenter.OpenBoxPresenter_Factory;
import com.telvito.presenter.WelfareFragPresenter;
import com.telvito.presenter.WelfareFragPresenter_Factory;
import com.telvito.qyyz.BoxCabinetFragment;
import com.telvito.qyyz.BoxChildFragment;
import com.telvito.qyyz.base.fragment.DaggerFragment_MembersInjector;
import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.di.module.FragmentModule;
import com.telvito.qyyz.di.module.FragmentModule_ProvideActivityContextFactory;
import com.telvito.qyyz.presenter.BoxCabinetPresenter;
import com.telvito.qyyz.presenter.BoxCabinetPresenter_Factory;
import com.telvito.qyyz.presenter.CouponPresenter;
import com.telvito.qyyz.presenter.CouponPresenter_Factory;
import com.telvito.qyyz.presenter.GroupPresenter;
import com.telvito.qyyz.presenter.GroupPresenter_Factory;
import com.telvito.qyyz.presenter.HomePresenter;
import com.telvito.qyyz.presenter.HomePresenter_Factory;
import com.telvito.qyyz.presenter.MainPresenter;
import com.telvito.qyyz.presenter.MainPresenter_Factory;
import com.telvito.qyyz.presenter.MallChildPresenter;
import com.telvito.qyyz.presenter.MallChildPresenter_Factory;
import com.telvito.qyyz.presenter.MallFragmentPresenter;
import com.telvito.qyyz.presenter.MallFragmentPresenter_Factory;
import com.telvito.qyyz.presenter.MyCardPresenter;
import com.telvito.qyyz.presenter.MyCardPresenter_Factory;
import com.telvito.qyyz.presenter.OrderPresenter;
import com.telvito.qyyz.presenter.OrderPresenter_Factory;
import com.telvito.qyyz.presenter.RushPresenter;
import com.telvito.qyyz.presenter.RushPresenter_Factory;
import com.telvito.qyyz.presenter.SettingFragmentPresenter;
import com.telvito.qyyz.presenter.SettingFragmentPresenter_Factory;
import com.telvito.qyyz.presenter.StockPresenter;
import com.telvito.qyyz.presenter.StockPresenter_Factory;
import com.telvito.qyyz.presenter.WelfarePresenter;
import com.telvito.qyyz.presenter.WelfarePresenter_Factory;
import com.telvito.qyyz.ui.MyCardFragment;
import com.telvito.qyyz.ui.RushFragment;
import com.telvito.qyyz.ui.home.GroupChildFragment;
import com.telvito.qyyz.ui.home.HomeFragment;
import com.telvito.qyyz.ui.home.HomeGroupFragment;
import com.telvito.qyyz.ui.mall.ChildFragment;
import com.telvito.qyyz.ui.mall.MallFragment;
import com.telvito.qyyz.ui.order.OrderFragment;
import com.telvito.qyyz.ui.setting.CouponFragment;
import com.telvito.qyyz.ui.setting.GroupFragment;
import com.telvito.qyyz.ui.setting.SettingFragment;
import com.telvito.qyyz.ui.setting.StockFragment;
import com.telvito.qyyz.ui.welfare.WelfareFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerFragmentComponent implements FragmentComponent {
  private final DaggerFragmentComponent fragmentComponent = this;

  /**
   * Wrapped in DoubleCheck by initialize, so the first get() runs FragmentModule's provide method
   * and every later call returns that same Context for the life of this component.
   */
  private Provider<Context> provideActivityContextProvider;

  /**
   * Kept so that getApplicationContext and each presenter injection can read from AppComponent at
   * call time; neither the application context nor the DataManager is cached here.
   */
  private final AppComponent appComponent;

  /**
   * Private: instances come only from Builder.build, which has already checked that both arguments
   * are present and non-null.
   */
  private DaggerFragmentComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(fragmentModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call builds a brand-new presenter with no scope or caching, so BoxChildFragment and
   * StockFragment, which both use this, get separate StockPresenter objects, and injecting the
   * same fragment twice replaces its presenter with a new one. The other presenter factory methods
   * below follow the same pattern.
   */
  private StockPresenter stockPresenter() {
    return injectStockPresenter(StockPresenter_Factory.newInstance());
  }

  private HomePresenter homePresenter() {
    return injectHomePresenter(HomePresenter_Factory.newInstance());
  }

  private MallFragmentPresenter mallFragmentPresenter() {
    return injectMallFragmentPresenter(MallFragmentPresenter_Factory.newInstance());
  }

  private WelfarePresenter welfarePresenter() {
    return injectWelfarePresenter(WelfarePresenter_Factory.newInstance());
  }

  private MallChildPresenter mallChildPresenter() {
    return injectMallChildPresenter(MallChildPresenter_Factory.newInstance());
  }

  private SettingFragmentPresenter settingFragmentPresenter() {
    return injectSettingFragmentPresenter(SettingFragmentPresenter_Factory.newInstance());
  }

  private OrderPresenter orderPresenter() {
    return injectOrderPresenter(OrderPresenter_Factory.newInstance());
  }

  private CouponPresenter couponPresenter() {
    return injectCouponPresenter(CouponPresenter_Factory.newInstance());
  }

  private MyCardPresenter myCardPresenter() {
    return injectMyCardPresenter(MyCardPresenter_Factory.newInstance());
  }

  private RushPresenter rushPresenter() {
    return injectRushPresenter(RushPresenter_Factory.newInstance());
  }

  private GroupPresenter groupPresenter() {
    return injectGroupPresenter(GroupPresenter_Factory.newInstance());
  }

  private MainPresenter mainPresenter() {
    return injectMainPresenter(MainPresenter_Factory.newInstance());
  }

  private OpenBoxPresenter openBoxPresenter() {
    return injectOpenBoxPresenter(OpenBoxPresenter_Factory.newInstance());
  }

  private WelfareFragPresenter welfareFragPresenter() {
    return injectWelfareFragPresenter(WelfareFragPresenter_Factory.newInstance());
  }

  private BoxCabinetPresenter boxCabinetPresenter() {
    return injectBoxCabinetPresenter(BoxCabinetPresenter_Factory.newInstance());
  }

  /**
   * The only binding prepared up front; DoubleCheck.provider makes sure the module method runs at
   * most once, even when getActivityContext is called from several threads.
   */
  private void initialize(final FragmentModule fragmentModuleParam, final AppComponent appComponentParam) {
    this.provideActivityContextProvider = DoubleCheck.provider(FragmentModule_ProvideActivityContextFactory.create(fragmentModuleParam));
  }

  @Override
  public Context getActivityContext() {
    // Returns the cached Context; only the first call on this component reaches FragmentModule.
    return provideActivityContextProvider.get();
  }

  @Override
  public Context getApplicationContext() {
    // Asks AppComponent again on every call; checkNotNullFromComponent throws NullPointerException
    // if AppComponent returns null.
    return Preconditions.checkNotNullFromComponent(appComponent.getApplicationContext());
  }

  /**
   * Each inject overload just forwards to its private helper, which creates the matching presenter
   * and writes it into the fragment; the helper's returned instance is discarded.
   */
  @Override
  public void inject(BoxChildFragment fragment) {
    injectBoxChildFragment(fragment);
  }

  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  @Override
  public void inject(MallFragment fragment) {
    injectMallFragment(fragment);
  }

  @Override
  public void inject(WelfareFragment fragment) {
    injectWelfareFragment(fragment);
  }

  @Override
  public void inject(ChildFragment fragment) {
    injectChildFragment(fragment);
  }

  @Override
  public void inject(SettingFragment fragment) {
    injectSettingFragment(fragment);
  }

  @Override
  public void inject(OrderFragment fragment) {
    injectOrderFragment(fragment);
  }

  @Override
  public void inject(StockFragment fragment) {
    injectStockFragment(fragment);
  }

  @Override
  public void inject(CouponFragment fragment) {
    injectCouponFragment(fragment);
  }

  @Override
  public void inject(MyCardFragment fragment) {
    injectMyCardFragment(fragment);
  }

  @Override
  public void inject(RushFragment fragment) {
    injectRushFragment(fragment);
  }

  @Override
  public void inject(GroupFragment fragment) {
    injectGroupFragment(fragment);
  }

  @Override
  public void inject(HomeGroupFragment fragment) {
    injectHomeGroupFragment(fragment);
  }

  @Override
  public void inject(GroupChildFragment fragment) {
    injectGroupChildFragment(fragment);
  }

  @Override
  public void inject(OpenBoxFrag fragment) {
    injectOpenBoxFrag(fragment);
  }

  @Override
  public void inject(WelfareFrag fragment) {
    injectWelfareFrag(fragment);
  }

  @Override
  public void inject(BoxCabinetFragment fragment) {
    injectBoxCabinetFragment(fragment);
  }

  @Override
  public void inject(MemberCenterFrag fragment) {
    injectMemberCenterFrag(fragment);
  }

  /**
   * The DataManager is set on the new presenter before any fragment receives it, so a fragment
   * never holds a presenter without one. If getDataManager returns null, the call throws
   * NullPointerException here and the fragment is left untouched. Every inject*Presenter helper
   * below works the same way.
   */
  private StockPresenter injectStockPresenter(StockPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  /**
   * Order matters: stockPresenter() fully builds and fills the presenter first, and only then does
   * injectMPresenter store it in the fragment's mPresenter field.
   */
  private BoxChildFragment injectBoxChildFragment(BoxChildFragment instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, stockPresenter());
    return instance;
  }

  private HomePresenter injectHomePresenter(HomePresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, homePresenter());
    return instance;
  }

  private MallFragmentPresenter injectMallFragmentPresenter(MallFragmentPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  private MallFragment injectMallFragment(MallFragment instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, mallFragmentPresenter());
    return instance;
  }

  private WelfarePresenter injectWelfarePresenter(WelfarePresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  private WelfareFragment injectWelfareFragment(WelfareFragment instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, welfarePresenter());
    return instance;
  }

  private MallChildPresenter injectMallChildPresenter(MallChildPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  private ChildFragment injectChildFragment(ChildFragment instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, mallChildPresenter());
    return instance;
  }

  private SettingFragmentPresenter injectSettingFragmentPresenter(SettingFragmentPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  private SettingFragment injectSettingFragment(SettingFragment instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, settingFragmentPresenter());
    return instance;
  }

  private OrderPresenter injectOrderPresenter(OrderPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  private OrderFragment injectOrderFragment(OrderFragment instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, orderPresenter());
    return instance;
  }

  private StockFragment injectStockFragment(StockFragment instance) {
    // Same presenter type as BoxChildFragment, but stockPresenter() gives this fragment its own
    // instance.
    DaggerFragment_MembersInjector.injectMPresenter(instance, stockPresenter());
    return instance;
  }

  private CouponPresenter injectCouponPresenter(CouponPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  private CouponFragment injectCouponFragment(CouponFragment instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, couponPresenter());
    return instance;
  }

  private MyCardPresenter injectMyCardPresenter(MyCardPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  private MyCardFragment injectMyCardFragment(MyCardFragment instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, myCardPresenter());
    return instance;
  }

  private RushPresenter injectRushPresenter(RushPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  private RushFragment injectRushFragment(RushFragment instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, rushPresenter());
    return instance;
  }

  private GroupPresenter injectGroupPresenter(GroupPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  private GroupFragment injectGroupFragment(GroupFragment instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, groupPresenter());
    return instance;
  }

  private MainPresenter injectMainPresenter(MainPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  private HomeGroupFragment injectHomeGroupFragment(HomeGroupFragment instance) {
    // HomeGroupFragment is given a MainPresenter rather than a presenter named after itself.
    DaggerFragment_MembersInjector.injectMPresenter(instance, mainPresenter());
    return instance;
  }

  private GroupChildFragment injectGroupChildFragment(GroupChildFragment instance) {
    // GroupFragment and GroupChildFragment both receive GroupPresenter, but each injection creates
    // a separate one, so no presenter state is shared between them.
    DaggerFragment_MembersInjector.injectMPresenter(instance, groupPresenter());
    return instance;
  }

  private OpenBoxPresenter injectOpenBoxPresenter(OpenBoxPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  private OpenBoxFrag injectOpenBoxFrag(OpenBoxFrag instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, openBoxPresenter());
    return instance;
  }

  private WelfareFragPresenter injectWelfareFragPresenter(WelfareFragPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  private WelfareFrag injectWelfareFrag(WelfareFrag instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, welfareFragPresenter());
    return instance;
  }

  private BoxCabinetPresenter injectBoxCabinetPresenter(BoxCabinetPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataManager()));
    return instance;
  }

  private BoxCabinetFragment injectBoxCabinetFragment(BoxCabinetFragment instance) {
    DaggerFragment_MembersInjector.injectMPresenter(instance, boxCabinetPresenter());
    return instance;
  }

  private MemberCenterFrag injectMemberCenterFrag(MemberCenterFrag instance) {
    // MemberCenterFrag receives a WelfarePresenter, the same type WelfareFragment uses, as a
    // separate instance.
    DaggerFragment_MembersInjector.injectMPresenter(instance, welfarePresenter());
    return instance;
  }

  /**
   * Collects the two required inputs. The setters return this for chaining, and calling a setter
   * again simply overwrites the earlier value.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // checkNotNull throws NullPointerException immediately for a null argument, rather than
      // letting the failure wait until build.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FragmentComponent build() {
      // Throws IllegalStateException naming the missing class if either setter was never called.
      // Each successful build makes an independent component with its own cached activity Context.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFragmentComponent(fragmentModule, appComponent);
    }
  }
}
