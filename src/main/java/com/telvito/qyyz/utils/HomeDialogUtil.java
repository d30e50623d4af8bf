/*
 * Builds and shows the home screen's pop-up dialogs with AnyLayer. Dialog entry points such as
 * showDailyActivityDialog first request data from the app's data manager through an Rx chain that
 * subscribes on the IO scheduler and delivers on the main thread. A private create method then
 * builds the layer, a bind method wires its views, and the layer is shown. Each tracked layer is
 * stored in dialogMap under its Type key. Before showing, isExistPopShow scans that map, so a new
 * dialog stays hidden while another tracked one is visible. Flows started with isAutoPop report
 * their outcome by posting a HomeEvent on the default EventBus, so a listener elsewhere can chain
 * the next dialog.
 */
package com.telvito.qyyz.utils;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.contract.HomeContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.AllMoneyReturnEntity;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.DailyActivityAwardEntity;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.GroupAwardListEntity;
import com.telvito.qyyz.entity.MhGroupActivityVo;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.entity.response.DrawEntity;
import com.telvito.qyyz.entity.response.NoticeEntity;
import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.ui.adapter.DialogDailyActivityAwardAdapter;
import com.telvito.qyyz.ui.adapter.DialogNewPlayerGiftGoodsAdapter;
import com.telvito.qyyz.ui.adapter.DiscountAdapter;
import com.telvito.qyyz.ui.adapter.DrawAdapter;
import com.telvito.qyyz.ui.adapter.ImageAdapter2;
import com.telvito.qyyz.ui.adapter.SpinnerBaseAdapter;
import com.telvito.qyyz.widget.AutoPollRecyclerViewLeft;
import com.telvito.qyyz.widget.CountdownLayout;
import com.telvito.qyyz.widget.IconTextView;
import com.telvito.qyyz.widget.StyleTextView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.utils.AnimatorHelper;

/**
 * 首页所有的弹窗dialog单例工具类
 */
public class HomeDialogUtil {

    /**
     * Single shared instance, created lazily by getInstance on first use and then kept for the
     * life of the process.
     */
    private static HomeDialogUtil instance;
    /**
     * Keyed by the Type constants. Each create method puts its new Layer here before deciding
     * whether to show it, replacing any earlier layer for the same key. getDialog therefore
     * returns the latest layer for a type even after it was dismissed or never shown, and
     * isExistPopShow scans every entry.
     */
    private final SparseArray<Layer> dialogMap = new SparseArray<>();
    /**
     * Rebuilt on every bind of the daily activity dialog. It is kept as a field so the claim
     * callback can call notifyDataSetChanged on the adapter currently attached to the list.
     */
    private DialogDailyActivityAwardAdapter dialogDailyActivityAwardAdapter;
    /**
     * Home screen text view for the bean count, handed in through setHomeQidouTextview. A daily
     * award claim of type "fb" writes the new total into it. While it is null that update is
     * skipped.
     */
    private TextView tvQidou;

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private HomeDialogUtil() {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        /**
         * 每日盲盒活动弹窗
         */
        int DAILY_ACTIVITY = 1;
        /**
         * 薅羊毛弹窗
         */
        int WOOL_WELFARE = 2;
        /**
         * 新手礼包弹窗
         */
        int NEW_PLAYER_GIFT = 3;
        /**
         * 官方公告弹窗
         */
        int SYSTEM_NOTICE = 4;
        /**
         * 优惠券弹窗
         */
        int COUPON = 5;
        /**
         * 重抽机会弹窗
         */
        int ANEW_DRAW_CARD = 6;
        /**
         * 全额返弹窗
         */
        int ALL_MONEY_RETURN = 7;
        /**
         * 微信福利号二维码弹窗
         */
        int WX_WELFARE_OFFICE = 8;
    }

    /**
     * Double-checked lazy creation. The unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from
     * creating two instances.
     */
    public static HomeDialogUtil getInstance() {
        if (instance == null) {
            synchronized (HomeDialogUtil.class) {
                if (instance == null) {
                    instance = new HomeDialogUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a key whose dialog has never been created in this process.
     */
    public Layer getDialog(@Type int key) {
        return dialogMap.get(key);
    }

    /**
     * The singleton keeps this reference until another call replaces it.
     */
    public void setHomeQidouTextview(TextView tvQidou) {
        this.tvQidou = tvQidou;
    }

    /**
     * Returns the live map itself, so anything a caller changes affects every later isExistPopShow
     * and getDialog call.
     */
    public SparseArray<Layer> getDialogMap() {
        return dialogMap;
    }

    /**
     * 查找已经展示的弹窗
     * return false：未找到， true:找到
     */
    public boolean isExistPopShow() {
        // Pauses the calling thread for 100 ms before scanning. The create methods call this from
        // subscribers that run on the main thread, so the pause happens there.
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Stops at the first entry that is non-null and shown. The create methods put their new
        // layer into the map before calling this, but that layer is not shown yet, so it never
        // blocks itself. Example: with only SYSTEM_NOTICE visible, a new COUPON layer finds it and
        // stays hidden.
        for (int i = 0; i < getInstance().getDialogMap().size(); i++) {
            Layer layer = getInstance().getDialogMap().valueAt(i);
            if (layer != null && layer.isShown()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 每日活动弹窗
     */
    public void showDailyActivityDialog(Context context) {
        // A logged-out user is sent to the login screen, and no data is requested.
        if (!UserManager.getInstance().isLogin()) {
            Navigator.openLogin(context);
            return;
        }
        // When the stored switch is off, nothing is fetched, no dialog appears and no event is
        // posted.
        if (SPManager.getDailyActivitySwitch()) {
            App.getInstance().getAppComponent().getDataManager().getDailyActivityAward()
                    .compose(RxUtil.transformer())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<DailyActivityAwardEntity>() {
                        @Override
                        public void onSuccess(DailyActivityAwardEntity entity) {
                            // Runs on the main thread because of observeOn. A null entity still
                            // yields a dialog, whose binder returns right after looking up its
                            // views.
                            createDailyActivityDialog(context, entity);
                        }
                    });
        }
    }

    /**
     * 创建每日福利弹窗
     */
    private void createDailyActivityDialog(Context context, DailyActivityAwardEntity entity) {
        // Bottom sheet that slides in and out from the bottom edge over the default dimmed
        // background.
        Layer layer = AnyLayer.dialog(context)
                .contentView(R.layout.dialog_daily_activity)
                .gravity(Gravity.BOTTOM) // 设置动画在从 底部 弹入
                .backgroundDimDefault() // 设置背景灰色半透明，模式为从透明到灰色半透明渐现
                .contentAnimator(new Layer.AnimatorCreator() { // 设置动画对象
                    @Override
                    public Animator createInAnimator(View content) {
                        return AnimatorHelper.createBottomInAnim(content);
                    }

                    @Override
                    public Animator createOutAnimator(View content) {
                        return AnimatorHelper.createBottomOutAnim(content);
                    }
                }).onDismissListener(new Layer.OnDismissListener() {
                    @Override
                    public void onDismissing(Layer layer) {
                    }

                    // Stops the countdown when the sheet closes, so no ticks outlive it. getView
                    // may return null if the content was never inflated, which is why the result
                    // is checked.
                    @Override
                    public void onDismissed(Layer layer) {
                        CountdownLayout clyDailyLimit = layer.getView(R.id.cly_daily_limit);
                        if (clyDailyLimit != null) {
                            clyDailyLimit.stop();
                        }
                    }
                });
        // Registered before the show decision, so the layer stays reachable through getDialog even
        // if another dialog keeps it from appearing.
        dialogMap.put(Type.DAILY_ACTIVITY, layer);
        // The binder is attached on every create, before show is called, so the views are wired
        // when the layer is displayed.
        bindDailyActivityData(context, entity, layer);
        // Shows only when this layer is not already up and no other tracked dialog is visible.
        // Otherwise the layer stays unshown in the map, and nothing retries it later.
        if (!layer.isShown() && !getInstance().isExistPopShow()) {
            layer.show();
        }
    }

    /**
     * 每日活动弹窗数据绑定
     */
    private void bindDailyActivityData(Context context, DailyActivityAwardEntity entity, Layer layer) {
        // Anonymous binder whose fields cache the dialog's views for the steps inside bindData.
        layer.bindData(new Layer.DataBinder() {
            private Button btnClose;
            private CountdownLayout clyDailyLimit;
            private IconTextView itvRule;
            private SeekBar sbConsumeProgress;
            private IconTextView itvConsumeMoney;
            private IconTextView itvLimitMoney;
            private StyleTextView stvShortMoney;
            private RecyclerView rvDailyActivity;

            // Looks up every view by id. Disabling the SeekBar makes it display-only, so the user
            // cannot drag the progress.
            private void initView(Layer layer) {
                btnClose = layer.getView(R.id.btn_close);
                clyDailyLimit = layer.getView(R.id.cly_daily_limit);
                itvRule = layer.getView(R.id.itv_rule);
                sbConsumeProgress = layer.getView(R.id.sb_consume_progress);
                itvConsumeMoney = layer.getView(R.id.itv_consume_money);
                itvLimitMoney = layer.getView(R.id.itv_limit_money);
                stvShortMoney = layer.getView(R.id.stv_short_money);
                rvDailyActivity = layer.getView(R.id.rv_daily_activity);
                sbConsumeProgress.setEnabled(false);
            }

            @Override
            public void bindData(Layer layer) {
                // initView runs before the null check, so the view fields are filled even when the
                // entity is null and the binder returns early.
                initView(layer);
                DailyActivityAwardEntity entity1 = entity;
                if (entity1 == null) {
                    return;
                }
                // One listener serves both buttons and branches on the clicked id. Any other id
                // does nothing.
                View.OnClickListener onClickListener = v -> {
                    switch (v.getId()) {
                        case R.id.btn_close:
                            layer.dismiss();
                            break;
                        case R.id.itv_rule:
                            Navigator.openImage(context, "活动规则", entity1.getRuleImgUrl());
                            break;
                        default:
                            break;
                    }
                };
                btnClose.setOnClickListener(onClickListener);
                itvRule.setOnClickListener(onClickListener);
                // The remaining time is the end time, parsed with the given pattern, minus the
                // current time, both taken from Util's helpers. If the end time has already
                // passed, the value handed to setTime is negative.
                long currTimeLength = Util.getCurrTimeLength();
                long endTimeLength = Util.getTimeLenByTimeStr(entity.getEndDate(), "yyyy-MM-dd HH:mm:ss");
                // Only the exact string "1" counts as reached. Any other value, including null,
                // leaves isReach false.
                boolean isReach = "1".equals(entity.getFinish());// 是否已达标
                clyDailyLimit.setTime(endTimeLength - currTimeLength);
                //倒计时
                clyDailyLimit.setOnCountdownListener(new CountdownLayout.OnCountdownListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown runs out the dialog closes, which triggers
                        // onDismissed and stops the countdown.
                        layer.dismiss();
                    }
                });
                clyDailyLimit.start();
                // 设置SeekBar
                sbConsumeProgress.setMax((int) entity.getTotalConsume());// 最大值
                sbConsumeProgress.setProgress((int) entity.getHadConsume());// 默认进度
                // 布局完成后按消费进度定位已消费金额
                sbConsumeProgress.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int width = sbConsumeProgress.getWidth();
                        if (width != 0) {
                            if (isReach) {
                                itvConsumeMoney.setText("已达标");
                            } else {
                                float hadConsume = entity.getHadConsume();
                                if (hadConsume > 0) {
                                    itvConsumeMoney.setTextFormat(hadConsume);
                                } else {
                                    itvConsumeMoney.setText("未消费");
                                }

                            }
                            // The label's translation range is set to the measured bar width, and
                            // its position is given as the fraction consumed.
                            itvConsumeMoney.setTranslationMax(width, 0);
                            itvConsumeMoney.setTranslationOffset(-1, 0);
                            // Fraction consumed, capped at 1. Example: 30 of 100 gives 0.3. 150 of
                            // 100 gives 1.5, which is clamped to 1 so the label stays at the bar's
                            // end.
                            float percent = entity.getHadConsume() / entity.getTotalConsume();
                            itvConsumeMoney.setTranslation(Math.min(percent, 1), 0);
                            sbConsumeProgress.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
                // The target amount is formatted through FormatUtil.toRoundUp with 0 as the scale,
                // and it is hidden once the target is reached.
                itvLimitMoney.setTextFormat(FormatUtil.toRoundUp(entity.getTotalConsume(), 0));
                itvLimitMoney.setVisibility(isReach ? View.GONE : View.VISIBLE);
                // 富文本
                float shortMoney = entity.getTotalConsume() - entity.getHadConsume();
                if (isReach) {
                    stvShortMoney.setText("恭喜！今日已达标，请在当天完成领取，逾期失效");
                } else {
                    stvShortMoney.setFormatText(FormatUtil.toRoundUp(Math.max(shortMoney, 0)));
                }
                // A fresh adapter is created on each bind and overwrites the field, so the claim
                // callback below always notifies the one currently attached.
                dialogDailyActivityAwardAdapter = new DialogDailyActivityAwardAdapter();
                dialogDailyActivityAwardAdapter.addChildClickViewIds(R.id.btn_draw);
                dialogDailyActivityAwardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    // position indexes entity.getList(), the same list handed to the adapter
                    // through setNewInstance, so row and bean stay aligned.
                    DailyActivityAwardEntity.ListBean bean = entity.getList().get(position);
                    // Branches on the row's status string. A status other than "1", "2" or "0"
                    // does nothing.
                    switch (bean.getStatus()) {
                        case "1":
                            //可以领取
                            App.getInstance().getAppComponent().getDataManager().drawDailyActivityAward(bean)
                                    .compose(RxUtil.transformer())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new DefaultObserver<String>() {
                                        @Override
                                        public void onSuccess(String msg) {
                                            AppUtil.getInstance().showToast("领取成功");
                                            // For "fb" awards, the new home total is the user's
                                            // stored count plus the claimed count. Totals under
                                            // 10000 are shown as plain digits, and larger ones in
                                            // units of 10000 with two decimals rounded half up.
                                            // Example: 9000 plus 3345 gives 12345, shown as
                                            // "1.23万". Integer.parseInt throws if the count is not
                                            // a whole number.
                                            if ("fb".equals(bean.getType())) {
                                                String qidouCount = bean.getCount();
                                                int qdCount = UserManager.getInstance().getUser().getAccountVo().getFbCount();
                                                if (!TextUtils.isEmpty(qidouCount) && tvQidou != null) {
                                                    int qidou = Integer.parseInt(qidouCount);
                                                    int fbCount = qdCount + qidou;
                                                    if (fbCount < 10000) {
                                                        tvQidou.setText(String.valueOf(fbCount));
                                                    } else {
                                                        tvQidou.setText(new BigDecimal(fbCount).divide(new BigDecimal("10000"), 2, BigDecimal.ROUND_HALF_UP).toString()+"万");
                                                    }
                                                }
                                            }
                                            //从新加载数据
                                            for (int i = 0; i < entity.getList().size(); i++) {
                                                if (i != position) {
                                                    entity.getList().get(i).setStatus("2");//不可以领取
                                                } else {
                                                    entity.getList().get(i).setStatus("0");//领取成功置为已领取
                                                }
                                            }
                                            dialogDailyActivityAwardAdapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // Error handling is left entirely to DefaultObserver.
                                            super.onError(e);
                                        }
                                    });
                            break;
                        case "2":
                            //不可以领取
                            break;
                        case "0":
                            //已经领取 跳转对应列表
                            switch (bean.getType()) {
                                case "fb":
                                    Navigator.openStock(context, 0);
                                    break;
                                case "coupon":
                                    Navigator.openCoupon(context, 0);
                                    break;
                                case "card":
                                    Navigator.openCard(context);
                                    break;
                            }
                            break;
                    }
                });
                // bindData can run again on the same RecyclerView, so the spacing decoration is
                // added only when none is present yet, which stops the gaps from stacking.
                rvDailyActivity.setLayoutManager(new LinearLayoutManager(context));
                if (rvDailyActivity.getItemDecorationCount() == 0) {
                    rvDailyActivity.addItemDecoration(new ListSpaceItemDecoration(16).setShowSpace(true, true));
                }
                rvDailyActivity.setAdapter(dialogDailyActivityAwardAdapter);
                dialogDailyActivityAwardAdapter.setNewInstance(entity.getList());
            }
        });
    }

    /**
     * 薅羊毛弹窗
     *
     * @param context 上下文
     */
    public void setWoolWelfareDialog(HomeContract.Presenter mPresenter, Context context) {
        // Uses the same getNewPlayerBuyGift request as setNewPlayerGiftDialog. The BoxEntity it
        // returns decides whether the new-player tile is offered. Failures are swallowed without
        // any event.
        App.getInstance().getAppComponent().getDataManager().getNewPlayerBuyGift().compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BoxEntity>() {
                    @Override
                    public void onSuccess(BoxEntity entity) {
                        createWoolWelfareDialog(entity, context, mPresenter);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private void createWoolWelfareDialog(BoxEntity entity, Context context, HomeContract.Presenter mPresenter) {
        // Centered dialog that ignores the back key and outside touches, so it closes only through
        // its close icon or by tapping a tile.
        Layer woolWelfareDialog = AnyLayer.dialog(context).backgroundDimDefault()
                .contentView(R.layout.dialog_wool_welfare_new)
                .gravity(Gravity.CENTER).avoidStatusBar(false)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false);
        // The layer is stored even when it does not get shown. A binder is attached only in the
        // branch that shows it, so a blocked layer stays unbound.
        dialogMap.put(Type.WOOL_WELFARE, woolWelfareDialog);
        if (!woolWelfareDialog.isShown() && !getInstance().isExistPopShow()) {
            bindWoolWelfareData2(entity, context, mPresenter, woolWelfareDialog);
            woolWelfareDialog.show();
        }
    }

    /**
     * 绑定薅羊毛弹窗
     *
     * @param context        上下文
     * @param woolWelfareDialog  弹窗
     */
    private void bindWoolWelfareData2(BoxEntity entity, Context context, HomeContract.Presenter mPresenter,
                                      Layer woolWelfareDialog) {
        // Builds the tile list fresh each time the layer binds.
        woolWelfareDialog.bindData(layer -> {
            ImageView ivClose = layer.getView(R.id.iv_close);
            RecyclerView rvWoolWelfare = layer.getView(R.id.rv_wool_welfare);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            rvWoolWelfare.setLayoutManager(layoutManager);
            if (rvWoolWelfare.getItemDecorationCount() == 0) {
                rvWoolWelfare.addItemDecoration(new ListSpaceItemDecoration(12));
            }
            ImageAdapter2<Integer> adapter2 = new ImageAdapter2<>(-1, 110, 0, 0, 0, 0);
            rvWoolWelfare.setAdapter(adapter2);
            // list and idList are parallel. Entry i pairs a tile image with the action id that the
            // switch below runs for it. Example: daily box on, coupon off, picked on and the rest
            // off give action ids [1, 2, 4]. Tapping position 2 then runs case "4".
            List<Integer> list = new ArrayList<>();
            List<Integer> idList = new ArrayList<>();
            if (entity.getIsDailyOpenBox()) {
                list.add(R.drawable.icon_wool_new_player_gift_start);
                idList.add(1);
            }
            // The group booking tile is added without any switch check.
            list.add(R.drawable.icon_wool_group_booking_activity);
            idList.add(2);
            if (SPManager.getSwitchCoupon()) {
                list.add(R.drawable.icon_wool_coupon);
                idList.add(3);
            }
            // The picked switch controls the re-draw card tile (id 4), and the coupon switch above
            // controls the coupon tile (id 3). The dialogs opened below check the same pairing.
            if (SPManager.getSwitchPicked()) {
                list.add(R.drawable.icon_wool_again_draw_card);
                idList.add(4);
            }
            if (SPManager.getSwitchSign()) {
                list.add(R.drawable.icon_wool_sign);
                idList.add(5);
            }
            if (SPManager.getIsEnableExchangeCoupon()) {
                list.add(R.drawable.icon_wool_exchange_coupon);
                idList.add(6);
            }
            if (SPManager.getIsEnableLuckyRoulette()) {
                list.add(R.drawable.icon_wool_lucky_roulette);
                idList.add(7);
            }
            if (SPManager.getIsEnableTaskCenter()) {
                list.add(R.drawable.icon_wool_task_center);
                idList.add(8);
            }
            // Taps within 1000 ms of the previous one are ignored, and every accepted tap closes
            // this dialog before opening the chosen one.
            adapter2.setData(list, (iv, position, integer) -> {
                if (Util.isFastClick(1000)) {
                    return;
                }
                layer.dismiss();
                // The id is compared as a string, so each case label must match the Integer's
                // decimal form.
                switch (String.valueOf(idList.get(position))) {
                    case "1":
                        // Checks the flag again on the entity captured at fetch time. Before
                        // opening the gift dialog, the time is recorded through
                        // SPManager.setNewPlayerGiftDialogTime.
                        if (entity.getIsDailyOpenBox()) {
                            SPManager.setNewPlayerGiftDialogTime();
                            layer.dismiss();
                            getInstance().setNewPlayerGiftDialog(context);
                        } else {
                            AppUtil.getInstance().showToast("该活动已结束");
                        }
                        break;
                    case "2":
                        // Switches the main screen with the argument 5.
                        Navigator.openMain(context, 5);
                        break;
                    case "3":
                        if (!UserManager.getInstance().isLogin()) {
                            Navigator.openLogin(context);
                        } else {
                            // Opened with isAutoPop false, so the coupon dialog is always created
                            // and no HomeEvent is posted for it.
                            getInstance().setCouponDialog(context, false, mPresenter);
                        }
                        break;
                    case "4":
                        if (!UserManager.getInstance().isLogin()) {
                            Navigator.openLogin(context);
                        } else {
                            getInstance().setAnewDrawCardDialog(context, false, mPresenter);
                        }
                        break;
                    case "5":
                        Navigator.openSign(context);
                        break;
                    case "6":
                        Navigator.openRedeemCoupons(context);
                        break;
                    case "7":
                        Navigator.openLuckyRoulette(context);
                        break;
                    case "8":
                        Navigator.openDailyTasks(context);
                        break;
                }
            });
            ivClose.setOnClickListener(v -> {
                layer.dismiss();
            });
        });
    }

    /**
     * 新手礼包弹窗
     *
     * @param context 上下文
     */
    public void setNewPlayerGiftDialog(Context context) {
        // The manual variant. With isAutoPop false no HomeEvent is posted, and an ended activity
        // shows a toast instead.
        setNewPlayerGiftDialog(context, false);
    }

    /**
     * The response is held for 200 ms before it is moved to the main thread. In auto-pop mode
     * every outcome posts a HomeEvent with first argument 2: second argument 0 for a null or ended
     * activity, and 1 for a failure. An active activity creates the dialog, whose dismissal then
     * reports the result.
     */
    public void setNewPlayerGiftDialog(Context context, boolean isAutoPop) {
        App.getInstance().getAppComponent().getDataManager().getNewPlayerBuyGift().compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .delay(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BoxEntity>() {
                    @Override
                    public void onSuccess(BoxEntity entity) {
                        if (entity == null) {
                            if (isAutoPop) {
                                EventBus.getDefault().post(new HomeEvent(2, 0));
                            }
                            return;
                        }
                        if (entity.getIsDailyOpenBox()) {
                            createNewPlayerDialog(context, entity, isAutoPop);
                        } else if (isAutoPop) {
                            EventBus.getDefault().post(new HomeEvent(2, 0));
                        } else {
                            ToastUtils.showShort("该活动已结束");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isAutoPop) {
                            EventBus.getDefault().post(new HomeEvent(2, 1));
                        }
                    }
                });
    }

    /**
     * Centered dialog that ignores the back key and outside touches, so it closes only through its
     * close or buy images.
     */
    private void createNewPlayerDialog(Context context, BoxEntity giftEntity, boolean isAutoPop) {
        Layer newPlayerGiftDialog = AnyLayer.dialog(context).backgroundDimDefault()
                .contentView(R.layout.dialog_new_player_gift_buy2)
                .gravity(Gravity.CENTER).avoidStatusBar(false)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false);
        dialogMap.put(Type.NEW_PLAYER_GIFT, newPlayerGiftDialog);
        // In auto-pop mode, the dismissal posts second argument 4 when the buy image carries the
        // tag "open", and 3 otherwise. The first argument is Type.WOOL_WELFARE, which equals the
        // literal 2 used in setNewPlayerGiftDialog.
        newPlayerGiftDialog.onDismissListener(new Layer.OnDismissListener() {
            @Override
            public void onDismissing(Layer layer) {
            }

            @Override
            public void onDismissed(Layer layer) {
                if (isAutoPop) {
                    View view = layer.getView(R.id.iv_immediately_buy);
                    // Only the buy image is inspected. A close tap tags the close image with
                    // "cancel", so the buy image has no "open" tag and the dismissal reports 3.
                    if (view != null && "open".equals(view.getTag())) {
                        EventBus.getDefault().post(new HomeEvent(Type.WOOL_WELFARE, 4));
                    } else {
                        EventBus.getDefault().post(new HomeEvent(Type.WOOL_WELFARE, 3));
                    }
                }
            }
        });
        // The binder is attached only when the dialog will really be shown.
        if (!newPlayerGiftDialog.isShown() && !getInstance().isExistPopShow()) {
            bindNewPlayerGiftData(context, giftEntity, newPlayerGiftDialog);
            newPlayerGiftDialog.show();
        }
    }

    /**
     * 绑定新手礼包弹窗
     */
    private void bindNewPlayerGiftData(Context context, BoxEntity giftEntity, Layer newPlayerGiftDialog) {
        newPlayerGiftDialog.bindData(layer -> {
            AutoPollRecyclerViewLeft recyclerView = layer.getView(R.id.rv_goods_list);
            if (recyclerView != null) {
                // Horizontal goods strip that can scroll only when there are more than four goods.
                // Example: four goods stay fixed, and five can scroll.
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                    @Override
                    public boolean canScrollHorizontally() {
                        if (giftEntity.getDaydayOpenBoxIndexShowGoodsVos().size() > 4) {
                            return super.canScrollHorizontally();
                        }
                        return false;
                    }
                });
                DialogNewPlayerGiftGoodsAdapter adapter = new DialogNewPlayerGiftGoodsAdapter();
                recyclerView.setAdapter(adapter);
                adapter.setNewInstance(giftEntity.getDaydayOpenBoxIndexShowGoodsVos());
            }
        }).onClick((layer, view) -> {
            // One handler serves both ids listed after it. The dialog is dismissed first, and then
            // the tapped view is tagged for the dismiss listener.
            layer.dismiss();
            if (view.getId() == R.id.iv_immediately_buy) {
                view.setTag("open");
                // The product screen receives the entity itself, so its id is overwritten with the
                // box id first. An analytics event "box_Model" with the box name is also sent
                // through MobclickAgent.
                giftEntity.setId(giftEntity.getBoxId());
                Map<String, Object> params = new HashMap<>();
                params.put("type", "点击盲盒");
                params.put("name", giftEntity.getName());
                MobclickAgent.onEventObject(App.getInstance(), "box_Model", params);
                Navigator.openProduct(context, giftEntity);
            } else {
                view.setTag("cancel");
            }
        }, R.id.iv_close, R.id.iv_immediately_buy);
    }

    /**
     * 系统公告弹窗
     *
     * @param context 上下文
     */
    public void setSystemNoticeDialog(Context context) {
        // The notice is fetched at most once per day. If the stored notice time is already today,
        // HomeEvent(1, 2) is posted at once without any request.
        if (!TimeUtils.isToday(SPManager.getSystemNoticeTime())) {
            App.getInstance().getAppComponent().getDataManager().getNotice().compose(RxUtil.transformer())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<NoticeEntity>() {
                        @Override
                        public void onSuccess(NoticeEntity entity) {
                            if (entity == null) {
                                return;
                            }
                            // Marks today as shown as soon as any non-null notice arrives,
                            // including one with empty content.
                            SPManager.setSystemNoticeTime();
                            String url = entity.getContent();
                            if (!TextUtils.isEmpty(url)) {
                                // Derives the flags. sizeType "1" means the small image. Any
                                // jumpPage other than "0", including null, enables the jump. Only
                                // canGetData "1" enables the claim.
                                createSystemNoticeDialog(context, url,
                                        "1".equals(entity.getSizeType()),
                                        !"0".equals(entity.getJumpPage()),
                                        "1".equals(entity.getCanGetData()),
                                        entity.getDataIdBindBox(), entity.getId());
                            } else {
                                // A notice with no image is reported as HomeEvent(1, 0), and a
                                // failed request as HomeEvent(1, 1).
                                EventBus.getDefault().post(new HomeEvent(1, 0));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            EventBus.getDefault().post(new HomeEvent(1, 1));
                        }
                    });
        } else {
            EventBus.getDefault().post(new HomeEvent(1, 2));
        }
    }

    /**
     * 系统公告弹窗
     *
     * @param context  上下文
     * @param imgUrl   图片地址
     * @param isSmall  是否为小图（false为大图）
     * @param isJump   是否支持跳转
     * @param isCanDraw    是否领取公告领取盲盒
     * @param boxId      跳转传输
     * @param noticeId 公告id
     */
    public void showSystemNoticeDialog(Context context, String imgUrl, boolean isSmall,
                                       boolean isJump, boolean isCanDraw, int boxId, int noticeId) {
        // Shows a notice from data the caller already has, with no once-per-day check and no
        // fetch.
        createSystemNoticeDialog(context, imgUrl, isSmall, isJump, isCanDraw, boxId, noticeId);
    }

    /**
     * 系统公告弹窗
     *
     * @param context 上下文
     * @param imgUrl  图片地址
     * @param isSmall 是否为小图（false为大图）
     */
    public void showSystemNoticeDialog(Context context, String imgUrl, boolean isSmall) {
        // Image-only variant: jump and claim are off and both ids are 0, so tapping the image does
        // nothing.
        createSystemNoticeDialog(context, imgUrl, isSmall, false, false, 0, 0);
    }

    private void createSystemNoticeDialog(Context context, String imgUrl, boolean isSmall,
                                          boolean isJump, boolean isCanDraw, int boxId, int noticeId) {
        // Unlike the gift dialogs, this one can be closed with the back key or by touching
        // outside.
        Layer dialogLayer = AnyLayer.dialog(context).backgroundDimDefault()
                .contentView(R.layout.dialog_notice_new)
                .gravity(Gravity.CENTER).avoidStatusBar(false)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true);
        dialogMap.put(Type.SYSTEM_NOTICE, dialogLayer);
        dialogLayer.bindData(layer -> {
            ImageView ivNoticeImgSmall = layer.getView(R.id.iv_notice_img_small);
            ImageView ivNoticeImgLarge = layer.getView(R.id.iv_notice_img_large);
            ImageView ivClose = layer.getView(R.id.iv_close);
            // The layout must contain all three views. A missing one stops binding with an
            // AssertionError.
            if (ivNoticeImgSmall == null) throw new AssertionError();
            if (ivNoticeImgLarge == null) throw new AssertionError();
            if (ivClose == null) throw new AssertionError();
            // Only one of the two image views is visible. isSmall picks which one receives the
            // URL.
            if (isSmall) {
                ivNoticeImgLarge.setVisibility(View.GONE);
                ivNoticeImgSmall.setVisibility(View.VISIBLE);
                ImageLoader.load(context, ivNoticeImgSmall, imgUrl);
            } else {
                ivNoticeImgSmall.setVisibility(View.GONE);
                ivNoticeImgLarge.setVisibility(View.VISIBLE);
                ImageLoader.load(context, ivNoticeImgLarge, imgUrl);
            }
            ivClose.setOnClickListener(v -> layer.dismiss());
            // Image tap: with isCanDraw, the notice id is sent to drawNotice and the response is
            // ignored. With isJump, the box opens and the dialog closes. With both flags false the
            // tap does nothing.
            View.OnClickListener listener = v -> {
                if (isCanDraw) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", String.valueOf(noticeId));
                    App.getInstance().getAppComponent().getDataManager().drawNotice(map).compose(RxUtil.transformer())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultObserver<String>() {
                                @Override
                                protected void onSuccess(String data) {
                                }
                            });
                }
                if (isJump) {
                    Navigator.openProduct(context, boxId);
                    layer.dismiss();
                }
            };
            ivNoticeImgLarge.setOnClickListener(listener);
            ivNoticeImgSmall.setOnClickListener(listener);
            // Registered while binding, so it exists only once the layer has been bound. It posts
            // HomeEvent(1, 3) on every dismissal, whether the notice came from the daily fetch or
            // from showSystemNoticeDialog.
            layer.onDismissListener(new Layer.OnDismissListener() {
                @Override
                public void onDismissing(Layer layer) {
                }

                @Override
                public void onDismissed(Layer layer) {
                    EventBus.getDefault().post(new HomeEvent(1, 3));
                }
            });
        });
        // Same gate as the other dialogs: hidden while any tracked dialog is visible.
        if (!dialogLayer.isShown() && !getInstance().isExistPopShow()) {
            dialogLayer.show();
        }
    }

    /**
     * 优惠券弹窗
     *
     * @param context 上下文
     */
    public void setCouponDialog(Context context, boolean isAutoPop, HomeContract.Presenter mPresenter) {
        // Public entry. isReceiveRefresh is false, so an auto-pop with nothing claimable posts
        // HomeEvent(3, 0) instead of showing.
        setCouponDialog(context, isAutoPop, false, mPresenter);
    }

    private void setCouponDialog(Context context, boolean isAutoPop, boolean isReceiveRefresh,
                                 HomeContract.Presenter mPresenter) {
        // 接收到优惠券开关关闭的消息时，不弹窗
        if (!SPManager.getSwitchCoupon()) {
            if (isAutoPop) {
                EventBus.getDefault().post(new HomeEvent(3, 0));
            }
            return;
        }
        // Requests up to 500 coupons on the first page. The 500 ms delay moves the emission onto
        // RxJava's computation scheduler, so the filtering map runs there, and the second
        // observeOn brings the result back to the main thread.
        App.getInstance().getAppComponent().getDataManager().getDiscountList(1, 500, "1")
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .delay(500, TimeUnit.MILLISECONDS)
                .map(discountEntityPaging -> {

                    // 是安卓应用市场版本，查看当前的是否是oppo和华为的
                    if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                        List<DiscountEntity> data = discountEntityPaging.getData();
                        ArrayList<DiscountEntity> discountEntities = new ArrayList<>();
                        for (DiscountEntity d : data) {
                            if (d.getBoxPrice() < 200) {
                                discountEntities.add(d);
                            }
                        }
                        discountEntityPaging.setData(discountEntities);
                    }
                    return discountEntityPaging;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Paging<DiscountEntity>>() {
                    @Override
                    protected void onSuccess(Paging<DiscountEntity> data) {
                        List<DiscountEntity> list = data.getData();
                        // Auto-pop shows the dialog only if some coupon is claimable, or if this
                        // run follows a claim, so the open dialog is rebound. Otherwise it posts
                        // HomeEvent(3, 0). The manual path always builds or rebinds.
                        if (isAutoPop) {
                            if (isCanDrawCoupon(list) || isReceiveRefresh) {
                                createCouponDialog(context, list, true, mPresenter);
                            } else {
                                EventBus.getDefault().post(new HomeEvent(3, 0));
                            }
                        } else {
                            createCouponDialog(context, list, false, mPresenter);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isAutoPop) {
                            EventBus.getDefault().post(new HomeEvent(3, 1));
                        }
                    }
                });
    }

    private void createCouponDialog(Context context, List<DiscountEntity> list, boolean isAutoPop,
                                    HomeContract.Presenter mPresenter) {
        // A refresh after a claim rebinds the dialog that is still open instead of stacking a new
        // one over it.
        Layer shownLayer = dialogMap.get(Type.COUPON);
        if (shownLayer != null && shownLayer.isShown()) {
            bindCouponData(context, shownLayer, list, mPresenter, isAutoPop);
            return;
        }
        Layer dialogLayer = AnyLayer.dialog(context).backgroundDimDefault()
                .contentView(R.layout.dialog_coupon_new)
                .gravity(Gravity.CENTER).avoidStatusBar(false)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true);
        // Stored before binding, so the rebind check at the top of this method finds it on the
        // next refresh.
        dialogMap.put(Type.COUPON, dialogLayer);
        dialogLayer.bindData(layer -> bindCouponData(context, layer, list, mPresenter, isAutoPop));
        // In auto-pop mode, any dismissal posts HomeEvent(3, 3), whether it comes from back, an
        // outside touch or a button.
        dialogLayer.onDismissListener(new Layer.OnDismissListener() {
            @Override
            public void onDismissing(Layer layer) {
            }

            @Override
            public void onDismissed(Layer layer) {
                if (isAutoPop) {
                    EventBus.getDefault().post(new HomeEvent(3, 3));
                }
            }
        });
        // Auto-pop: shows only if something is claimable, and posts HomeEvent(3, 0) for an empty
        // list. A non-empty list with nothing claimable neither shows the dialog nor posts an
        // event.
        if (isAutoPop) {
            if (isCanDrawCoupon(list)) {
                if (!dialogLayer.isShown() && !getInstance().isExistPopShow()) {
                    dialogLayer.show();
                }
            } else if (CollectionUtils.isEmpty(list)){
                EventBus.getDefault().post(new HomeEvent(3, 0));
            }
        } else {
            if (!dialogLayer.isShown() && !getInstance().isExistPopShow()) {
                dialogLayer.show();
            }
        }
    }

    /**
     * Wires the coupon dialog's views for the given list. It runs both on first bind and on each
     * rebind after a claim, and returns silently if the list container is missing.
     */
    private void bindCouponData(Context context, Layer layer, List<DiscountEntity> list,
                                HomeContract.Presenter mPresenter, boolean isAutoPop) {
        ConstraintLayout clyCouponList = layer.getView(R.id.cly_coupon_list);
        RecyclerView rvCouponList = layer.getView(R.id.rv_coupon_list);
        ImageView ivAllDraw = layer.getView(R.id.iv_all_draw);
        ImageView ivClose = layer.getView(R.id.iv_close);
        ConstraintLayout clyNoCoupon = layer.getView(R.id.cly_no_coupon);
        ImageView ivNoCoupon = layer.getView(R.id.iv_no_coupon);
        ImageView ivNoCouponClose = layer.getView(R.id.iv_no_coupon_close);
        if (clyCouponList == null) return;
        if (rvCouponList == null) throw new AssertionError();
        if (ivAllDraw == null) throw new AssertionError();
        if (ivClose == null) throw new AssertionError();
        if (clyNoCoupon == null) throw new AssertionError();
        if (ivNoCoupon == null) throw new AssertionError();
        if (ivNoCouponClose == null) throw new AssertionError();
        // Shared by both close icons. Only the main close icon posts HomeEvent(3, 3), and only in
        // auto-pop mode.
        View.OnClickListener dismissClick = v -> {
            layer.dismiss();
            if (v.getId() == R.id.iv_close && isAutoPop) {
                EventBus.getDefault().post(new HomeEvent(3, 3));
            }
        };
        ivClose.setOnClickListener(dismissClick);
        ivNoCouponClose.setOnClickListener(dismissClick);
        // Claims every claimable coupon in one request. It does nothing when none is claimable,
        // and the button is also disabled in that case.
        ivAllDraw.setOnClickListener(v -> {
            if (isCanDrawCoupon(list)) {
                List<Integer> idList = new ArrayList<>();
                for (DiscountEntity item : list) {
                    if (item.isCanGet()) {
                        idList.add(item.getId());
                    }
                }
                receiveCoupon(context, idList, mPresenter, isAutoPop, true);
            }
        });
        // Enabled only while at least one coupon in this list can be claimed.
        ivAllDraw.setEnabled(isCanDrawCoupon(list));
        if (!CollectionUtils.isEmpty(list)) {
            clyCouponList.setVisibility(View.VISIBLE);
            clyNoCoupon.setVisibility(View.GONE);
            // On a rebind, rows are matched by index. Only rows that are no longer claimable are
            // replaced with the new entry at the same position, and the claimable rows are left as
            // they were.
            if (rvCouponList.getAdapter() != null) {
                DiscountAdapter discountAdapter = (DiscountAdapter) rvCouponList.getAdapter();
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).isCanGet()) {
                        discountAdapter.setData(i, list.get(i));
                    }
                }
            } else {
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                rvCouponList.setLayoutManager(layoutManager);
                // Change animations are turned off so the per-second notifyItemChanged calls
                // redraw rows without a cross-fade.
                RecyclerView.ItemAnimator itemAnimator = rvCouponList.getItemAnimator();
                if (itemAnimator instanceof DefaultItemAnimator) {
                    ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                }
                DiscountAdapter discountAdapter = new DiscountAdapter(R.layout.item_discount, list);
                rvCouponList.setAdapter(discountAdapter);
                // Each tick redraws only the rows currently on screen. Example: with rows 2 to 5
                // visible, rows 2, 3, 4 and 5 are notified. With no row laid out, both positions
                // are -1 and nothing is notified.
                DefaultObserver<Long> refreshObserver = new DefaultObserver<Long>() {
                    @Override
                    protected void onSuccess(Long data) {
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        List<DiscountEntity> list = discountAdapter.getData();
                        for (int i = 0; i < list.size(); i++) {
                            if (!(i < firstVisibleItemPosition) && !(i > lastVisibleItemPosition)) {
                                discountAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                };
                // Starts the ticks that drive refreshObserver, with 0 and 1000 as the timer's
                // first two arguments.
                Util.timer(0, 1000, refreshObserver);
                // The timer is stopped when this layer is dismissed.
                layer.onDismissListener(new Layer.OnDismissListener() {
                    @Override
                    public void onDismissing(Layer layer) {
                    }

                    @Override
                    public void onDismissed(Layer layer) {
                        refreshObserver.stopTask();
                    }
                });
                // This listener is set up only on the first bind, when the adapter is created. A
                // claimable row claims just that coupon, and any other row tries to use the coupon
                // it already owns.
                discountAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    DiscountEntity item = list.get(position);
                    if (item.isCanGet()) {
                        List<Integer> idList = new ArrayList<>();
                        idList.add(item.getId());
                        receiveCoupon(context, idList, mPresenter, isAutoPop, true);
                    } else {
                        String userEndDate = item.getUserEndDate();
                        // An empty end date, or one already in the past, means the coupon is
                        // expired. getTimeSpanByNow returns the end time minus now in seconds.
                        // Example: an end time one hour ago gives -3600.
                        if (TextUtils.isEmpty(userEndDate) || (TimeUtils.getTimeSpanByNow(userEndDate, TimeConstants.SEC) < 0)) {
                            ToastUtils.showShort("优惠券已失效");
                            return;
                        }
                        int targetId = item.getTargetId();
                        int userCouponId = item.getUserCouponId();
                        // Both ids must be non-zero. The presenter is then asked for the target
                        // box with true as the first argument, and the dialog closes.
                        if (targetId != 0 && userCouponId != 0) {
                            mPresenter.getTargetBox(true, targetId, userCouponId);
                            layer.dismiss();
                        } else {
                            ToastUtils.showShort("优惠券无效");
                        }
                    }
                });
            }
        } else {
            // Empty list: a toast, the empty-state panel, and an image loaded with the application
            // context when a URL is stored.
            ToastUtils.showShort(context.getString(R.string.hint_coupon_empty));
            clyNoCoupon.setVisibility(View.VISIBLE);
            clyCouponList.setVisibility(View.GONE);
            String url = SPManager.getCouponEmptyImages();
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.loadWithContext(App.getInstance(), ivNoCoupon, url);
            }
        }
    }

    /**
     * True as soon as one coupon can be claimed. A null or empty list gives false.
     */
    private boolean isCanDrawCoupon(List<DiscountEntity> list) {
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }
        boolean isCanDraw = false;
        for (DiscountEntity child : list) {
            if (child.isCanGet()) {
                isCanDraw = true;
                break;
            }
        }
        return isCanDraw;
    }

    /**
     * Sends the ids to be claimed. Both callers pass true as isReceiveRefresh, so a successful
     * claim always re-runs setCouponDialog in refresh mode. Failures are ignored.
     */
    private void receiveCoupon(Context context, List<Integer> list, HomeContract.Presenter mPresenter,
                               boolean isAutoPop, boolean isReceiveRefresh) {
        App.getInstance().getAppComponent().getDataManager().getDiscount(list)
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String entity) {
                        ToastUtils.showShort(context.getString(R.string.text_obtain_success));
                        // After a claim succeeds, the whole flow is rerun with isReceiveRefresh so
                        // the list reflects the server state. The open dialog is rebound with it.
                        setCouponDialog(context, isAutoPop, isReceiveRefresh, mPresenter);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * 重抽卡弹窗
     *
     * @param context     上下文
     * @param isAutoPop   是否是自动弹窗
     * @param mPresenter  获取盲池时需要用到
     */
    public void setAnewDrawCardDialog(Context context, boolean isAutoPop, HomeContract.Presenter mPresenter) {
        setAnewDrawCardDialog(context, isAutoPop, false, mPresenter);
    }

    /**
     * Same flow as setCouponDialog for re-draw cards, reporting with HomeEvent first argument 4: 0
     * for nothing to show, 1 for failure and 3 for dismissal.
     */
    private void setAnewDrawCardDialog(Context context, boolean isAutoPop, boolean isReceiveRefresh,
                                       HomeContract.Presenter mPresenter) {
        // 接收到重抽卡开关关闭的消息时，不弹窗
        if (!SPManager.getSwitchPicked()) {
            if (isAutoPop) {
                EventBus.getDefault().post(new HomeEvent(4, 0));
            }
            return;
        }
        // Requests up to 500 cards on the first page. There is no delay here, so the map runs on
        // the main thread.
        App.getInstance().getAppComponent().getDataManager().getDrawList(1, 500)
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(drawEntityPaging -> {
                    // 是安卓应用市场版本，查看当前的是否是oppo和华为的
                    if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                        if (drawEntityPaging.getData() != null) {
                            List<DrawEntity> data = drawEntityPaging.getData();
                            ArrayList<DrawEntity> drawEntities = new ArrayList<>();
                            for (DrawEntity drawEntity : data) {
                                // boxPrice is a string and is parsed as a double. Example: "199.9"
                                // stays and "250" is dropped. With the flag set, a null data list
                                // becomes an empty one.
                                if (Double.parseDouble(drawEntity.getBoxPrice()) < 200) {
                                    drawEntities.add(drawEntity);
                                }
                            }
                            drawEntityPaging.setData(drawEntities);
                        } else {
                            drawEntityPaging.setData(new ArrayList<>());
                        }
                    }
                    return drawEntityPaging;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Paging<DrawEntity>>() {
                    @Override
                    protected void onSuccess(Paging<DrawEntity> data) {
                        List<DrawEntity> list = data.getData();
                        if (isAutoPop) {
                            // Auto-pop shows only if a card is claimable or this run follows a
                            // claim. Otherwise it posts HomeEvent(4, 0).
                            if (isCanDrawAnewDrawCard(list) || isReceiveRefresh) {
                                createAnewDrawCardDialog(context, list, true, mPresenter);
                            } else {
                                EventBus.getDefault().post(new HomeEvent(4, 0));
                            }
                        } else {
                            createAnewDrawCardDialog(context, list, false, mPresenter);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isAutoPop) {
                            EventBus.getDefault().post(new HomeEvent(4, 1));
                        }
                    }
                });
    }

    private void createAnewDrawCardDialog(Context context, List<DrawEntity> list, boolean isAutoPop,
                                          HomeContract.Presenter mPresenter) {
        // Unlike createCouponDialog, this always builds a new layer and does not rebind one that
        // is already open.
        Layer dialogLayer = AnyLayer.dialog(context).backgroundDimDefault()
                .contentView(R.layout.dialog_anew_draw_card)
                .gravity(Gravity.CENTER).avoidStatusBar(false)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true);
        dialogMap.put(Type.ANEW_DRAW_CARD, dialogLayer);
        dialogLayer.bindData(layer -> bindAnewDrawCardData(context, layer, list, mPresenter, isAutoPop));
        dialogLayer.onDismissListener(new Layer.OnDismissListener() {
            @Override
            public void onDismissing(Layer layer) {
            }

            @Override
            public void onDismissed(Layer layer) {
                if (isAutoPop) {
                    EventBus.getDefault().post(new HomeEvent(4, 3));
                }
            }
        });
        // Same show rules as the coupon dialog. A non-empty list with nothing claimable neither
        // shows the dialog nor posts an event in auto-pop mode.
        if (isAutoPop) {
            if (isCanDrawAnewDrawCard(list)) {
                if (!dialogLayer.isShown() && !getInstance().isExistPopShow()) {
                    dialogLayer.show();
                }
            } else if (CollectionUtils.isEmpty(list)) {
                EventBus.getDefault().post(new HomeEvent(4, 0));
            }
        } else {
            if (!dialogLayer.isShown() && !getInstance().isExistPopShow()) {
                dialogLayer.show();
            }
        }
    }

    /**
     * Wires the card dialog. It returns silently without the card container, and every other view
     * must be present.
     */
    private void bindAnewDrawCardData(Context context, Layer layer, List<DrawEntity> list,
                                      HomeContract.Presenter mPresenter, boolean isAutoPop) {
        ConstraintLayout clyCard = layer.getView(R.id.cly_card);
        RecyclerView rvCard = layer.getView(R.id.rv_card);
        TextView tvChoose = layer.getView(R.id.tv_choose);
        TextView tvUniversal = layer.getView(R.id.tv_universal);
        ImageView ivClose = layer.getView(R.id.iv_close);
        ImageView ivOneKeyDraw = layer.getView(R.id.iv_one_key_draw);
        ConstraintLayout clyNoCard = layer.getView(R.id.cly_no_card);
        ImageView ivNoCard = layer.getView(R.id.iv_no_card);
        ImageView ivNoCardClose = layer.getView(R.id.iv_no_card_close);
        if (clyCard == null) return;
        if (rvCard == null) throw new AssertionError();
        if (tvChoose == null) throw new AssertionError();
        if (tvUniversal == null) throw new AssertionError();
        if (ivClose == null) throw new AssertionError();
        if (ivOneKeyDraw == null) throw new AssertionError();
        if (clyNoCard == null) throw new AssertionError();
        if (ivNoCard == null) throw new AssertionError();
        if (ivNoCardClose == null) throw new AssertionError();
        // Shared by both close icons. Only the main close icon posts HomeEvent(4, 3), and only in
        // auto-pop mode.
        View.OnClickListener dismissClick = v -> {
            layer.dismiss();
            if (v.getId() == R.id.iv_close && isAutoPop) {
                EventBus.getDefault().post(new HomeEvent(4, 3));
            }
        };
        ivClose.setOnClickListener(dismissClick);
        ivNoCardClose.setOnClickListener(dismissClick);
        // Enabled only while the given list holds a claimable card.
        ivOneKeyDraw.setEnabled(isCanDrawAnewDrawCard(list));
        // Fixed explanatory lines for the two card kinds, each with an emphasized label.
        tvChoose.setText(FormatUtil.getEmphasizedText("重抽卡：",
                "开启指定礼盒商品不满意，即可免费再开一次大奖的机会；有效期24小时。"));
        tvUniversal.setText(FormatUtil.getEmphasizedText("万能重抽卡：",
                "开启任意礼盒商品不满意，即可免费再开一次大奖的机会；有效期72小时，同时适用于连抽。"));
        if (!CollectionUtils.isEmpty(list)) {
            clyCard.setVisibility(View.VISIBLE);
            clyNoCard.setVisibility(View.GONE);
            // On a rebind, rows are matched by index, and only non-claimable entries are replaced,
            // as in the coupon dialog.
            if (rvCard.getAdapter() != null) {
                DrawAdapter cardAdapter = (DrawAdapter) rvCard.getAdapter();
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).isCanGet()) {
                        cardAdapter.setData(i, list.get(i));
                    }
                }
            } else {
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                rvCard.setLayoutManager(layoutManager);
                RecyclerView.ItemAnimator itemAnimator = rvCard.getItemAnimator();
                if (itemAnimator instanceof DefaultItemAnimator) {
                    ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                }
                DrawAdapter cardAdapter = new DrawAdapter(R.layout.item_draw, list);
                rvCard.setAdapter(cardAdapter);
                // Each tick redraws one contiguous range of visible rows. Example: first 3 and
                // last 7 notify 5 rows starting at 3.
                DefaultObserver<Long> refreshObserver = new DefaultObserver<Long>() {
                    @Override
                    protected void onSuccess(Long data) {
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        cardAdapter.notifyItemRangeChanged(firstVisibleItemPosition,
                                lastVisibleItemPosition - firstVisibleItemPosition + 1);
                    }
                };
                Util.timer(0, 1000, refreshObserver);
                // The timer is stopped when this layer is dismissed.
                layer.onDismissListener(new Layer.OnDismissListener() {
                    @Override
                    public void onDismissing(Layer layer) {
                    }

                    @Override
                    public void onDismissed(Layer layer) {
                        refreshObserver.stopTask();
                    }
                });
                // Reads the adapter's current data rather than the captured list, so it sees the
                // list that receiveCard swapped in. Only claimable card ids are sent.
                ivOneKeyDraw.setOnClickListener(v -> {
                    if (isCanDrawAnewDrawCard(cardAdapter.getData())) {
                        List<Integer> idList = new ArrayList<>();
                        for (DrawEntity item : cardAdapter.getData()) {
                            if (item.isCanGet()) {
                                idList.add(item.getId());
                            }
                        }
                        receiveCard(context, idList, cardAdapter);
                    }
                });
                cardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    // Reads the row from the adapter, so it stays in step with data replaced after
                    // a claim.
                    DrawEntity item = cardAdapter.getItem(position);
                    if (item.isCanGet()) {
                        List<Integer> idList = new ArrayList<>();
                        idList.add(item.getId());
                        receiveCard(context, idList, cardAdapter);
                    } else {
                        String userEndDate = item.getUserEndDate();
                        // The card is expired when its end date is empty or already past, judged
                        // in seconds by getTimeSpanByNow.
                        if (TextUtils.isEmpty(userEndDate) || (TimeUtils.getTimeSpanByNow(userEndDate, TimeConstants.SEC) < 0)) {
                            ToastUtils.showShort("卡片已失效");
                            return;
                        }
                        String type = item.getType();
                        // Type "1" cards need a box id other than empty or "0". A non-numeric id
                        // shows an invalid-card toast, and the dialog is still dismissed. Type "2"
                        // opens the more screen with 1, and any other type does nothing.
                        if ("1".equals(type)) {
                            String targetId = item.getBoxId();
                            if (!TextUtils.isEmpty(targetId) && !"0".equals(targetId)) {
                                try {
                                    // false marks a card request rather than a coupon, and -1
                                    // stands in place of a user coupon id.
                                    mPresenter.getTargetBox(false, Integer.parseInt(targetId), -1);
                                } catch (NumberFormatException e) {
                                    ToastUtils.showShort("卡片无效");
                                }
                                layer.dismiss();
                            } else {
                                ToastUtils.showShort("卡片无效");
                            }
                        } else if ("2".equals(type)) {
                            Navigator.openMore(context, 1);
                        }
                    }
                });
            }
        } else {
            ToastUtils.showShort(context.getString(R.string.hint_card_empty));
            clyNoCard.setVisibility(View.VISIBLE);
            clyCard.setVisibility(View.GONE);
            String url = SPManager.getCardEmptyImages();
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.loadWithContext(App.getInstance(), ivNoCard, url);
            }
        }
    }

    /**
     * True as soon as one card can be claimed. A null or empty list gives false.
     */
    private boolean isCanDrawAnewDrawCard(List<DrawEntity> list) {
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }
        boolean isCanDraw = false;
        for (DrawEntity child : list) {
            if (child.isCanGet()) {
                isCanDraw = true;
                break;
            }
        }
        return isCanDraw;
    }

    /**
     * Sends the ids to be claimed. On success it reloads the list into the existing adapter
     * instead of rebuilding the dialog. Failures are ignored.
     */
    private void receiveCard(Context context, List<Integer> list, DrawAdapter cardAdapter) {
        App.getInstance().getAppComponent().getDataManager().getDraw(list)
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String entity) {
                        ToastUtils.showShort(context.getString(R.string.text_obtain_success));
                        // After a claim, the list is reloaded after a 1000 ms delay and swapped
                        // into the existing adapter. As with coupons, the dialog is not rebuilt,
                        // and the same under-200 price filter is applied again.
                        App.getInstance().getAppComponent().getDataManager().getDrawList(1, 500)
                                .compose(RxUtil.transformer())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .delay(1000, TimeUnit.MILLISECONDS)
                                .map(drawEntityPaging -> {
                                    // 是安卓应用市场版本，查看当前的是否是oppo和华为的
                                    if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                                        if (drawEntityPaging.getData() != null) {
                                            List<DrawEntity> data = drawEntityPaging.getData();
                                            ArrayList<DrawEntity> drawEntities = new ArrayList<>();
                                            for (DrawEntity drawEntity : data) {
                                                if (Double.parseDouble(drawEntity.getBoxPrice()) < 200) {
                                                    drawEntities.add(drawEntity);
                                                }
                                            }
                                            drawEntityPaging.setData(drawEntities);
                                        } else {
                                            drawEntityPaging.setData(new ArrayList<>());
                                        }
                                    }
                                    return drawEntityPaging;
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DefaultObserver<Paging<DrawEntity>>() {
                                    @Override
                                    protected void onSuccess(Paging<DrawEntity> data) {
                                        // Replaces the adapter's data with the fresh list. The
                                        // one-key button's enabled state is not recomputed here.
                                        cardAdapter.setNewInstance(data.getData());
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * 全额返弹窗
     *
     * @param context   上下文
     * @param isSmall   是否为小图（false为大图）
     * @param isAutoPop 是否是自动弹窗
     */
    public void setAllMoneyReturn(Context context, boolean isSmall, boolean isAutoPop) {
        // Shows the full-return image dialog. Only failures are left to DefaultObserver, and no
        // event is posted for them.
        App.getInstance().getAppComponent().getDataManager().getAllMoneyReturnData()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<AllMoneyReturnEntity>() {
                    @Override
                    protected void onSuccess(AllMoneyReturnEntity data) {
                        String fullReturnImage = data.getFullReturnImage();
                        int fullReturnBoxId = data.getFullReturnBoxId();
                        // Skips with HomeEvent(5, 0) when there is no image, or in auto-pop mode
                        // when the dialog was already recorded today. A manual call ignores the
                        // day check.
                        if (TextUtils.isEmpty(fullReturnImage) || (TimeUtils.isToday(SPManager.getAllMoneyReturnTime()) && isAutoPop)) {
                            EventBus.getDefault().post(new HomeEvent(5, 0));
                        } else {
                            createAllMoneyReturnDialog(context, isSmall, fullReturnImage, String.valueOf(fullReturnBoxId), isAutoPop);
                        }
                    }
                });
    }

    private void createAllMoneyReturnDialog(Context context, boolean isSmall, String fullReturnImage,
                                            String fullReturnBoxId, boolean isAutoPop) {
        // The day is recorded before the show check, so a dialog blocked by another one still
        // counts as shown today.
        SPManager.setAllMoneyReturnTime();
        // Reuses the notice layout and its small and large image views.
        Layer dialogLayer = AnyLayer.dialog(context).backgroundDimDefault()
                .contentView(R.layout.dialog_notice_new)
                .gravity(Gravity.CENTER).avoidStatusBar(false)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true);
        dialogMap.put(Type.ALL_MONEY_RETURN, dialogLayer);
        dialogLayer.bindData(layer -> {
            ImageView ivNoticeImgSmall = layer.getView(R.id.iv_notice_img_small);
            ImageView ivNoticeImgLarge = layer.getView(R.id.iv_notice_img_large);
            ImageView ivClose = layer.getView(R.id.iv_close);
            if (ivNoticeImgSmall == null) throw new AssertionError();
            if (ivNoticeImgLarge == null) throw new AssertionError();
            if (ivClose == null) throw new AssertionError();
            if (isSmall) {
                ivNoticeImgLarge.setVisibility(View.GONE);
                ivNoticeImgSmall.setVisibility(View.VISIBLE);
                ImageLoader.load(context, ivNoticeImgSmall, fullReturnImage);
            } else {
                ivNoticeImgSmall.setVisibility(View.GONE);
                ivNoticeImgLarge.setVisibility(View.VISIBLE);
                ImageLoader.load(context, ivNoticeImgLarge, fullReturnImage);
            }
            // Only the close icon reports HomeEvent(5, 3), in auto-pop mode. There is no dismiss
            // listener, so closing with back or an outside touch posts nothing.
            ivClose.setOnClickListener(v -> {
                layer.dismiss();
                if (isAutoPop) {
                    EventBus.getDefault().post(new HomeEvent(5, 3));
                }
            });
            View.OnClickListener l = v -> {
                layer.dismiss();
                // The id string was built from an int with String.valueOf, so parsing it back
                // always succeeds.
                Navigator.openProduct(context, Integer.parseInt(fullReturnBoxId));
            };
            ivNoticeImgSmall.setOnClickListener(l);
            ivNoticeImgLarge.setOnClickListener(l);
        });
        if (!dialogLayer.isShown() && !getInstance().isExistPopShow()) {
            dialogLayer.show();
        }
    }

    /**
     * 微信福利号二维码弹窗
     */
    public void setWxWelfareOfficeQrcode(Context context) {
        // Shows the QR image dialog only when a non-empty image URL arrives. An empty result or a
        // failure shows nothing and posts no event.
        App.getInstance().getAppComponent().getDataManager().getWxWelfareOfficeQrcode()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        if (!TextUtils.isEmpty(data)) {
                            Layer qrcodeDialog = AnyLayer.dialog(context).backgroundDimDefault()
                                    .contentView(R.layout.dialog_wx_welfare_officer_qrcode)
                                    .gravity(Gravity.CENTER).avoidStatusBar(false)
                                    .cancelableOnClickKeyBack(true)
                                    .cancelableOnTouchOutside(true)
                                    .bindData(layer -> {
                                        // The image view is used without a null check, while the
                                        // close icon must exist.
                                        ImageView ivIcon = layer.getView(R.id.iv_icon);
                                        ImageView ivClose = layer.getView(R.id.iv_close);
                                        ImageLoader.load(context, ivIcon, data);
                                        if (ivClose == null) throw new AssertionError();
                                        ivClose.setOnClickListener(v -> layer.dismiss());
                                    });
                            // Stored only after it is built. Because the layer is new, only
                            // isExistPopShow is checked before showing.
                            dialogMap.put(Type.WX_WELFARE_OFFICE, qrcodeDialog);
                            if (!HomeDialogUtil.getInstance().isExistPopShow()) {
                                qrcodeDialog.show();
                            }
                        }
                    }
                });
    }

    /**
     * Group booking dialog. It is neither stored in dialogMap nor held back by isExistPopShow, so
     * it shows even over another tracked dialog.
     */
    public void setCreateGroupBooking(Context context, ArrayList<GroupAwardListEntity> data,
                                      MhGroupActivityVo itemData, boolean types) {
        AnyLayer.dialog(context).backgroundDimDefault()
                .contentView(R.layout.dialog_new_create_group_booking)
                .gravity(Gravity.CENTER).avoidStatusBar(false)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .bindData(layer -> {
                    Spinner spinnerPeopleNum = layer.getView(R.id.spinner_people_num);
                    TextView tvAwardName = layer.getView(R.id.tv_award_name);
                    TextView tvCancel = layer.getView(R.id.tv_cancel);
                    TextView tvCreate = layer.getView(R.id.tv_create);
                    if (spinnerPeopleNum == null) {
                        throw new AssertionError();
                    }
                    if (tvAwardName == null) {
                        throw new AssertionError();
                    }
                    if (tvCancel == null) {
                        throw new AssertionError();
                    }
                    if (tvCreate == null) {
                        throw new AssertionError();
                    }
                    // Placeholder row that makes spinner position 0 mean that nothing has been
                    // chosen yet.
                    GroupAwardListEntity groupAwardListEntity1 = new GroupAwardListEntity();
                    groupAwardListEntity1.setAwardContent("暂无奖品");
                    groupAwardListEntity1.setUserCount("请选择拼团人数");
                    // 在首位插入一个占位选项
                    data.add(0, groupAwardListEntity1);
                    // The dropdown opens 49 dp below the spinner and is shifted left by the
                    // spinner's left padding.
                    spinnerPeopleNum.setDropDownVerticalOffset(AutoSizeUtils.dp2px(context, 49));
                    spinnerPeopleNum.setDropDownHorizontalOffset(-spinnerPeopleNum.getPaddingLeft());
                    SpinnerBaseAdapter adapter = new SpinnerBaseAdapter(spinnerPeopleNum, data);
                    spinnerPeopleNum.setAdapter(adapter);
                    spinnerPeopleNum.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Shows the selected row's award text. At position 0 the placeholder's
                            // "暂无奖品" appears.
                            GroupAwardListEntity groupAwardListEntity = data.get(position);
                            tvAwardName.setText(groupAwardListEntity.getAwardContent());
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    tvCancel.setOnClickListener(v -> {
                        layer.dismiss();
                    });
                    tvCreate.setOnClickListener(v -> {
                        // Position 0 is the placeholder, so creation is refused with a toast until
                        // a real size is picked.
                        int selectedItemPosition = spinnerPeopleNum.getSelectedItemPosition();
                        if (selectedItemPosition == 0) {
                            AppUtil.getInstance().showToast("请选择拼团人数");
                            return;
                        }
                        GroupAwardListEntity groupAwardListEntity = data.get(selectedItemPosition);
                        RushEntity rushEntity = new RushEntity();
                        rushEntity.setGroupActivityId(itemData.getId());
                        rushEntity.setIsLeader("1");
                        rushEntity.setRoomId("");
                        // types true becomes "1", and false becomes "2".
                        rushEntity.setType(!types ? "2": "1");
                        rushEntity.setBoxName(itemData.getGroupBoxName());
                        rushEntity.setSeckillPrice(itemData.getGroupBoxPrice());
                        rushEntity.setBoxIcon(itemData.getIcon());
                        // The group box id is a string and is parsed to an int. A non-numeric
                        // value throws here.
                        rushEntity.setBoxId(Integer.parseInt(itemData.getGroupBoxId()));
                        rushEntity.setActivityAwardId(groupAwardListEntity.getId());
                        // context must be an Activity for this cast. The dialog closes only after
                        // the navigation call.
                        Navigator.openSec((Activity) context, rushEntity);
                        layer.dismiss();
                    });
                })
                .show();
    }
}
