/*
 * Declares the fragment-level injection contract: two qualified Context accessors plus one inject
 * method for each supported fragment type. It depends on AppComponent, which must supply the
 * DataManager and the application Context that DaggerFragmentComponent reads while injecting.
 */
package com.telvito.qyyz.di.component;

import android.content.Context;

import com.telvito.fragments.MemberCenterFrag;
import com.telvito.fragments.OpenBoxFrag;
import com.telvito.fragments.WelfareFrag;
import com.telvito.qyyz.BoxCabinetFragment;
import com.telvito.qyyz.BoxChildFragment;
import com.telvito.qyyz.di.module.FragmentModule;
import com.telvito.qyyz.di.scope.ContextLife;
import com.telvito.qyyz.di.scope.FragmentScope;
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

import dagger.Component;

@FragmentScope
@Component(modules = {FragmentModule.class},dependencies = AppComponent.class)
public interface FragmentComponent {
    // The ContextLife qualifiers let two Context bindings exist side by side; the "Fragment" one
    // comes from FragmentModule and is cached per component.
    @ContextLife("Fragment")
    Context getActivityContext();

    @ContextLife("Application")
    Context getApplicationContext();

    // The fragment's mPresenter is not set by this component until the matching inject call runs,
    // so each fragment must call it before using its presenter.
    void inject(BoxChildFragment boxChildFragment);

    void inject(HomeFragment homeFragment);

    void inject(MallFragment mallFragment);

    void inject(WelfareFragment welfareFragment);

    void inject(ChildFragment childFragment);

    void inject(SettingFragment settingFragment);

    void inject(OrderFragment orderFragment);

    void inject(StockFragment stockFragment);

    void inject(CouponFragment couponFragment);

    void inject(MyCardFragment myCardFragment);

    void inject(RushFragment rushFragment);

    void inject(GroupFragment groupFragment);

    void inject(HomeGroupFragment homeGroupFragment);

    void inject(GroupChildFragment groupChildFragment);

    void inject(OpenBoxFrag openBoxFrag);

    void inject(WelfareFrag welfareFrag);

    void inject(BoxCabinetFragment boxCabinetFragment);

    void inject(MemberCenterFrag memberCenterFrag);
}
