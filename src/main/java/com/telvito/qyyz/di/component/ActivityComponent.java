/*
 * Declares the activity-level Dagger component, one instance per activity scope, built on top of
 * AppComponent, whose exposed bindings it can use, and ActivityModule. It exposes an activity
 * Context and an application Context, told apart by qualifier, and lists the activity classes
 * whose @Inject fields it fills. An activity gets its dependencies only after it builds this
 * component and calls the matching inject with itself.
 */
package com.telvito.qyyz.di.component;

import android.content.Context;

import com.telvito.qyyz.di.module.ActivityModule;
import com.telvito.qyyz.di.scope.ActivityScope;
import com.telvito.qyyz.di.scope.ContextLife;

import dagger.Component;

/**
 * Bindings marked with this scope are created once per component instance, so they live as long as
 * the activity that builds it.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

        /**
         * The qualifier string must match the one on the providing method. Without it, the two
         * Context methods would clash as duplicate bindings of the same type.
         */
        @ContextLife("Activity")
        Context getActivityContext();

        /**
         * This binding has to come from ActivityModule, or from AppComponent under the same
         * qualifier; otherwise Dagger rejects the graph.
         */
        @ContextLife("Application")
        Context getApplicationContext();


        /**
         * 以下是  增加注入的class文件
         */
        void inject(com.telvito.activity.BoxDetailActivity activity);
        void inject(com.telvito.activity.FirstOrderFreeActivity activity);
        void inject(com.telvito.activity.ForgetPswActivity activity);
        void inject(com.telvito.activity.GoodsDetailActivity activity);
        void inject(com.telvito.activity.GoodsDetailOldActivity activity);
        void inject(com.telvito.activity.GoodsOrderActivity activity);
        void inject(com.telvito.activity.LoginNewActivity activity);
        void inject(com.telvito.activity.MainNewActivity activity);
        void inject(com.telvito.activity.RegisterNewActivity activity);

    /**
     * The parameter type selects which members-injector runs, so two activities never share one
     * method.
     */
    void inject(com.telvito.qyyz.ui.CommodityActivity activity);
    void inject(com.telvito.qyyz.ui.DailyTasksActivity activity);
    void inject(com.telvito.qyyz.ui.FeedbackActivity activity);
    void inject(com.telvito.qyyz.ui.GroupBookingActivity activity);
    void inject(com.telvito.qyyz.ui.KillerActivity activity);
    void inject(com.telvito.qyyz.ui.LuckyRouletteActivity activity);
    void inject(com.telvito.qyyz.ui.MatchActivity activity);
    void inject(com.telvito.qyyz.ui.MoreActivity activity);
    void inject(com.telvito.qyyz.ui.MyCardActivity activity);
    void inject(com.telvito.qyyz.ui.NewNoteActivity activity);
    void inject(com.telvito.qyyz.ui.NoteActivity activity);
    void inject(com.telvito.qyyz.ui.PaymentActivity activity);
    void inject(com.telvito.qyyz.ui.RankActivity activity);
    void inject(com.telvito.qyyz.ui.RedeemCouponsActivity activity);
    void inject(com.telvito.qyyz.ui.ShareActivity activity);
    void inject(com.telvito.qyyz.ui.SignActivity activity);
    void inject(com.telvito.qyyz.ui.SplashActivity activity);
    void inject(com.telvito.qyyz.ui.WebActivity activity);
    void inject(com.telvito.qyyz.ui.WishActivity activity);
    void inject(com.telvito.qyyz.ui.home.ProductActivity activity);
    void inject(com.telvito.qyyz.ui.login.CashierActivity activity);
    void inject(com.telvito.qyyz.ui.mall.BookActivity activity);
    void inject(com.telvito.qyyz.ui.mall.HistoryActivity activity);
    void inject(com.telvito.qyyz.ui.mall.MenuActivity activity);
    void inject(com.telvito.qyyz.ui.mall.PreviewActivity activity);
    void inject(com.telvito.qyyz.ui.order.BoxDetailsActivity activity);
    void inject(com.telvito.qyyz.ui.order.CxmOpenBoxActivity activity);
    void inject(com.telvito.qyyz.ui.order.LogisticsActivity activity);
    void inject(com.telvito.qyyz.ui.order.OrderDetailsActivity activity);
    void inject(com.telvito.qyyz.ui.setting.AccountCancellationActivity activity);
    void inject(com.telvito.qyyz.ui.setting.ChangeHeaderUrlActivity activity);
    void inject(com.telvito.qyyz.ui.setting.ChangeNameActivity activity);
    void inject(com.telvito.qyyz.ui.setting.CollectionActivity activity);
    void inject(com.telvito.qyyz.ui.setting.GroupActivity activity);
    void inject(com.telvito.qyyz.ui.setting.ManageActivity activity);
    void inject(com.telvito.qyyz.ui.setting.NewActivity activity);
    void inject(com.telvito.qyyz.ui.setting.NewStockActivity activity);
    void inject(com.telvito.qyyz.ui.setting.ProblemActivity activity);
    void inject(com.telvito.qyyz.ui.setting.SelectorCouponActivity activity);
    void inject(com.telvito.qyyz.ui.setting.SellGoodsActivity activity);
    void inject(com.telvito.qyyz.ui.setting.SettingActivity activity);
    void inject(com.telvito.qyyz.ui.setting.StarrySkyActivity activity);
    void inject(com.telvito.qyyz.ui.setting.StockActivity activity);
}
