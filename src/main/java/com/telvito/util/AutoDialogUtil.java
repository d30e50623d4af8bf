/*
 * Builds, binds and shows the app's pop-up dialogs as AnyLayer layers: the daily activity sheet, a
 * welfare menu, a QR code image, group booking, a gift box offer, coupon and redraw card lists, a
 * full return image and system notices. Most public methods fetch data through the app's data
 * manager with RxJava on the io scheduler and handle the result on the main thread. The result
 * goes to a create method that builds a layer once, caches it in a field of the shared singleton,
 * binds its views and passes it to showLayer. showLayer waits 100 ms and shows the layer only if
 * isExistPopShow finds none of the twelve cached layers on screen, and each layer's dismiss
 * listener sets its field back to null. The auto variants report each outcome (nothing to show,
 * request error, already shown today, dismissed) as a HomeEvent posted on EventBus.
 */
package com.telvito.util;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.telvito.infos.SystemNoticeInfo;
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
import com.telvito.qyyz.entity.event.RefreshDailyActivityUserInfoEvent;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.DrawEntity;
import com.telvito.qyyz.entity.response.NoticeEntity;
import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.ui.adapter.DailyTaskAdapter;
import com.telvito.qyyz.ui.adapter.DialogNewPlayerGiftGoodsAdapter;
import com.telvito.qyyz.ui.adapter.DiscountAdapter;
import com.telvito.qyyz.ui.adapter.DrawAdapter;
import com.telvito.qyyz.ui.adapter.ImageAdapter2;
import com.telvito.qyyz.ui.adapter.RedEnvelopeAdapter;
import com.telvito.qyyz.ui.adapter.SpinnerBaseAdapter;
import com.telvito.qyyz.utils.AppUtil;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.utils.ListSpaceItemDecoration;
import com.telvito.qyyz.utils.Util;
import com.telvito.qyyz.widget.AutoPollRecyclerViewLeft;
import com.telvito.qyyz.widget.CountdownLayout;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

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
 * All mutable state is the twelve cached layers below. showLayer creates its Handler on the
 * calling thread, which is the main thread whenever it is reached from the RxJava callbacks here,
 * because they observe on AndroidSchedulers.mainThread.
 */
public class AutoDialogUtil {

    /**
     * Set once by getInstance and then reused, so every caller shares the same set of cached
     * dialog fields.
     */
    private static AutoDialogUtil instance = null;

    /**
     * Each field holds one built layer from its creation until its onDismissed callback sets it
     * back to null. A non-null field alone does not mean the dialog is visible: during showLayer's
     * 100 ms delay the layer exists but is not shown, which is why isExistPopShow also asks
     * isShown.
     */
    private Layer dailyTaskDialog;
    private Layer woolWelfareDialog;
    private Layer wxWelfareOfficeQrcodeDialog;
    private Layer systemNoticeDialog;
    /**
     * Auto and manual variants of the same dialog are cached in separate fields, so each can be
     * built on its own, and only the auto variants post a HomeEvent when they are dismissed.
     */
    private Layer newPlayerGiftAutoDialog;
    private Layer newPlayerGiftDialog;
    private Layer couponAutoDialog;
    private Layer couponDialog;
    private Layer anewDrawCardAutoDialog;
    private Layer anewDrawCardDialog;
    private Layer allMoneyReturnAutoDialog;
    private Layer allMoneyReturnDialog;

    /**
     * Private so that getInstance is the only way to obtain the shared instance and its cached
     * layers.
     */
    private AutoDialogUtil() {
    }

    /**
     * Double-checked creation: the outer null test avoids taking the class lock once the instance
     * exists, and the inner test under the lock stops two threads that both passed the outer test
     * from creating two instances.
     */
    public static AutoDialogUtil getInstance() {
        if (instance == null) {
            synchronized (AutoDialogUtil.class) {
                if (instance == null) {
                    instance = new AutoDialogUtil();
                }
            }
        }
        return instance;
    }

    /**
     * The show runs 100 ms later and rechecks isExistPopShow at that moment, not at call time. If
     * any tracked dialog is visible then, this layer is simply not shown and no retry is
     * scheduled; its field stays set because onDismissed never runs for a layer that was not
     * shown.
     */
    private void showLayer(Layer layer) {
        new Handler().postDelayed(() -> {

            if (!isExistPopShow()) {
                layer.show();
            }

        },100);
    }


    /**
     * Returns true when at least one of the twelve cached layers is non-null and on screen. Each
     * nested if passes only when its layer is null or hidden, so false is reached only when all
     * twelve pass, and the first visible layer drops out to return true. Layers that are not
     * cached in a field, such as the group booking dialog, never count.
     */
    public boolean isExistPopShow() {

        if (dailyTaskDialog == null || !dailyTaskDialog.isShown()) {
            if (woolWelfareDialog == null || !woolWelfareDialog.isShown()) {
                if (wxWelfareOfficeQrcodeDialog == null || !wxWelfareOfficeQrcodeDialog.isShown()) {
                    if (systemNoticeDialog == null || !systemNoticeDialog.isShown()) {
                        if (newPlayerGiftAutoDialog == null || !newPlayerGiftAutoDialog.isShown()) {
                            if (newPlayerGiftDialog == null || !newPlayerGiftDialog.isShown()) {
                                if (couponAutoDialog == null || !couponAutoDialog.isShown()) {
                                    if (couponDialog == null || !couponDialog.isShown()) {
                                        if (anewDrawCardAutoDialog == null || !anewDrawCardAutoDialog.isShown()) {
                                            if (anewDrawCardDialog == null || !anewDrawCardDialog.isShown()) {
                                                if (allMoneyReturnAutoDialog == null || !allMoneyReturnAutoDialog.isShown()) {
                                                    if (allMoneyReturnDialog == null || !allMoneyReturnDialog.isShown()) {
                                                        return false;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * 关闭所有正在显示的弹窗
     */
    public void cancelShow() {
        // Each visible cached layer is dismissed without animation, and its own dismiss listener
        // then clears its field. A NullPointerException raised part way is printed, and the layers
        // after that point are left as they were.
        try {

        if (dailyTaskDialog != null && dailyTaskDialog.isShown()) {
            dailyTaskDialog.dismiss(false);
        }

        if (woolWelfareDialog != null && woolWelfareDialog.isShown()) {
            woolWelfareDialog.dismiss(false);
        }

        if (wxWelfareOfficeQrcodeDialog != null && wxWelfareOfficeQrcodeDialog.isShown()) {
            wxWelfareOfficeQrcodeDialog.dismiss(false);
        }

        if (systemNoticeDialog != null && systemNoticeDialog.isShown()) {
            systemNoticeDialog.dismiss(false);
        }

        if (newPlayerGiftAutoDialog != null && newPlayerGiftAutoDialog.isShown()) {
            newPlayerGiftAutoDialog.dismiss(false);
        }

        if (newPlayerGiftDialog != null && newPlayerGiftDialog.isShown()) {
            newPlayerGiftDialog.dismiss(false);
        }

        if (couponAutoDialog != null && couponAutoDialog.isShown()) {
            couponAutoDialog.dismiss(false);
        }

        if (couponDialog != null && couponDialog.isShown()) {
            couponDialog.dismiss(false);
        }

        if (anewDrawCardAutoDialog != null && anewDrawCardAutoDialog.isShown()) {
            anewDrawCardAutoDialog.dismiss(false);
        }

        if (anewDrawCardDialog != null && anewDrawCardDialog.isShown()) {
            anewDrawCardDialog.dismiss(false);
        }

        if (allMoneyReturnAutoDialog != null && allMoneyReturnAutoDialog.isShown()) {
            allMoneyReturnAutoDialog.dismiss(false);
        }

        if (allMoneyReturnDialog != null && allMoneyReturnDialog.isShown()) {
            allMoneyReturnDialog.dismiss(false);
        }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * A user who is not logged in is sent to the login screen and nothing is fetched. When
     * SPManager's daily activity switch is off the method does nothing. Otherwise the award data
     * is fetched and, on success, handed to createDailyActivityDialog on the main thread.
     */
    public void showDailyActivityDialog(Context context) {
        // Returns at once while ClickUtil.build(1).isFastClick(500) reports true, so repeated taps
        // do not start several requests or stack several sheets.
        if (ClickUtil.build(1).isFastClick(500)) {
            return;
        }

        if (!UserManager.getInstance().isLogin()) {
            Navigator.openLogin(context);
            return;
        }

        if (SPManager.getDailyActivitySwitch()) {
            // Only onSuccess is overridden, so a failed request falls to DefaultObserver's own
            // error handling and no sheet is built.
            App.getInstance().getAppComponent().getDataManager().getDailyActivityAward()
                    .compose(RxUtil.transformer())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<DailyActivityAwardEntity>() {
                        @Override
                        public void onSuccess(DailyActivityAwardEntity entity) {
                            createDailyActivityDialog(context, entity);
                        }
                    });
        }
    }

    /**
     * The bottom sheet is built only when no daily layer is cached; a cached one is reused and
     * rebound with the new entity before the delayed show is scheduled.
     */
    private void createDailyActivityDialog(Context context, DailyActivityAwardEntity entity) {
        if (dailyTaskDialog == null) {
            dailyTaskDialog = AnyLayer.dialog(context)
                    .contentView(R.layout.dialog_daily_activity)
                    .gravity(Gravity.BOTTOM)
                    .backgroundDimDefault()
                    .contentAnimator(new Layer.AnimatorCreator() {
                        @Override
                        public Animator createInAnimator(@NonNull View target) {
                            return AnimatorHelper.createBottomInAnim(target);
                        }

                        @Override
                        public Animator createOutAnimator(@NonNull View target) {
                            return AnimatorHelper.createBottomOutAnim(target);
                        }
                    })
                    .onDismissListener(new Layer.OnDismissListener() {
                        @Override
                        public void onDismissing(@Nullable Layer layer) {

                        }

                        @Override
                        public void onDismissed(@Nullable Layer layer) {
                            // The countdown is stopped when the sheet closes, so its timer does
                            // not keep ticking for a view that is no longer on screen.
                            CountdownLayout clyDailyLimit = layer.getView(R.id.cly_daily_limit);
                            if (clyDailyLimit != null) {
                                clyDailyLimit.stop();
                            }
                            // Clearing the field makes the next call build a fresh layer and lets
                            // isExistPopShow treat this sheet as gone.
                            dailyTaskDialog = null;
                        }
                    });
        }
        bindDailyActivityData(context, entity, dailyTaskDialog);
        showLayer(dailyTaskDialog);
    }

    /**
     * Registers a binder that fills the sheet from entity: title count, task list, red envelope
     * list, countdown and both close buttons. The binder captures context and entity, so a reused
     * layer shows whatever was passed on the latest create call.
     */
    private void bindDailyActivityData(Context context, DailyActivityAwardEntity entity, Layer layer) {
        layer.bindData(new Layer.DataBinder() {
            @Override
            public void bindData(@NonNull Layer layer) {
                // 标题
                TextView tvTaskTitle = layer.getView(R.id.tv_task_title);
                // 关闭
                ImageView ivClose = layer.getView(R.id.iv_close);
                // 任务
                RecyclerView rvTask = layer.getView(R.id.rv_task);
                // 任务为空布局
                ConstraintLayout clyNoTask = layer.getView(R.id.cly_no_task);
                // 红包为空布局
                ConstraintLayout clyNoRedEnvelope = layer.getView(R.id.cly_no_red_envelope);
                // 红包
                RecyclerView rvRedEnvelope = layer.getView(R.id.rv_red_envelope);
                // 红包为空关闭
                ImageView ivNoRedEnvelopeClose = layer.getView(R.id.iv_no_red_envelope_close);
                // 倒计时
                CountdownLayout clyDailyLimit = layer.getView(R.id.cly_daily_limit);

                // 标题
                String titleText = "每日活动（" + entity.getCompleteTaskNum() + "/"
                        + (entity.getFreeTaskList() == null ? 0 : entity.getFreeTaskList().size()) + "）";
                // The title shows completed tasks over the number of tasks, counting 0 tasks when
                // the list is null; for example completeTaskNum 2 with five tasks gives 每日活动（2/5）.
                tvTaskTitle.setText(titleText);
                // 任务
                List<DailyActivityAwardEntity.FreeTaskListDTO> freeTaskList = entity.getFreeTaskList();
                // With tasks, the empty layout is hidden and a new DailyTaskAdapter is attached;
                // with a null or empty list only the empty layout is shown and the RecyclerView is
                // left as it was.
                if (!CollectionUtils.isEmpty(freeTaskList)) {
                    clyNoTask.setVisibility(View.GONE);
                    DailyTaskAdapter taskAdapter = new DailyTaskAdapter(R.layout.item_daily_task, freeTaskList);
                    rvTask.setLayoutManager(new LinearLayoutManager(context));
                    rvTask.setAdapter(taskAdapter);
                    // item子控件点击
                    taskAdapter.addChildClickViewIds(R.id.tv_task_button);
                    // Only tv_task_button is registered as a clickable child, so taps elsewhere in
                    // a row do nothing. Task ids 2, 6 and 5 record the same analytics event with
                    // the task title, open the daily tasks, lucky roulette or sign screen and
                    // dismiss the sheet; any other id ignores the tap.
                    taskAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            DailyActivityAwardEntity.FreeTaskListDTO item = (DailyActivityAwardEntity.FreeTaskListDTO)
                                    adapter.getData().get(position);
                            if (item.getId() == 2) {
                                MobclickAgent.onEvent(context, "welfare_taskcenter_go", item.getTaskTitle());
                                Navigator.openDailyTasks(context);
                                layer.dismiss(false);
                            } else if (item.getId() == 6) {
                                MobclickAgent.onEvent(context, "welfare_taskcenter_go", item.getTaskTitle());
                                Navigator.openLuckyRoulette(context);
                                layer.dismiss(false);
                            } else if (item.getId() == 5) {
                                MobclickAgent.onEvent(context, "welfare_taskcenter_go", item.getTaskTitle());
                                Navigator.openSign(context);
                                layer.dismiss(false);
                            }
                        }
                    });
                } else {
                    clyNoTask.setVisibility(View.VISIBLE);
                }
                // 红包
                List<DailyActivityAwardEntity.ActivityListDTO> activityList = entity.getActivityList();
                // Red envelopes follow the same pattern as tasks: a non-empty list hides its empty
                // layout and gets a new RedEnvelopeAdapter, an empty or null list shows the empty
                // layout.
                if (!CollectionUtils.isEmpty(activityList)) {
                    clyNoRedEnvelope.setVisibility(View.GONE);
                    RedEnvelopeAdapter redEnvelopeAdapter = new RedEnvelopeAdapter(R.layout.item_red_envelope, activityList);
                    rvRedEnvelope.setLayoutManager(new LinearLayoutManager(context));
                    rvRedEnvelope.setAdapter(redEnvelopeAdapter);
                    // item子控件点击
                    redEnvelopeAdapter.addChildClickViewIds(R.id.tv_red_envelope_info);
                    // Only a row whose state is below zero opens the red envelope screen for its
                    // box id and closes the sheet; rows with state zero or higher ignore the tap.
                    redEnvelopeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            DailyActivityAwardEntity.ActivityListDTO item = (DailyActivityAwardEntity.ActivityListDTO)
                                    adapter.getData().get(position);
                            if (item.getState() < 0) {
                                Navigator.openRedEnvelopeActivity(context, item.getBoxId());
                                layer.dismiss(false);
                            }
                        }
                    });
                } else {
                    clyNoRedEnvelope.setVisibility(View.VISIBLE);
                }
                // 红包为空关闭
                ivNoRedEnvelopeClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing from the empty red envelope view dismisses and posts the same
                        // RefreshDailyActivityUserInfoEvent as the main close button below.
                        layer.dismiss(false);
                        EventBus.getDefault().post(new RefreshDailyActivityUserInfoEvent());
                    }
                });
                // 倒计时
                String endDate = entity.getNowTime() + " 00:00:00";
                // endDate is midnight at the start of the day given by nowTime, and getTimeSpan
                // subtracts it from endTime in milliseconds, both strings parsed with TimeUtils'
                // default pattern. For example an endTime 90 minutes after that midnight gives
                // 5,400,000, and the countdown starts from that value; zero or less hides the
                // countdown instead.
                long diff = TimeUtils.getTimeSpan(entity.getEndTime(), endDate, TimeConstants.MSEC);
                if (diff > 0) {
                    clyDailyLimit.setVisibility(View.VISIBLE);
                    clyDailyLimit.setTime(diff).start();
                } else {
                    clyDailyLimit.setVisibility(View.GONE);
                }
                // 关闭
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After dismissing, posts RefreshDailyActivityUserInfoEvent to EventBus
                        // for any subscriber of that event.
                        layer.dismiss(false);
                        EventBus.getDefault().post(new RefreshDailyActivityUserInfoEvent());
                    }
                });
            }
        });
    }

    /**
     * Fetches the gift box data and builds the welfare menu from it; the entity decides whether
     * the daily box entry appears and what that entry does. Errors go to the empty onError, so a
     * failed request shows nothing.
     */
    public void setWoolWelfareDialog(HomeContract.Presenter mPresenter, Context context) {
        if (ClickUtil.build(1).isFastClick(500)) {
            return;
        }
        App.getInstance().getAppComponent().getDataManager().getNewPlayerBuyGift()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BoxEntity>() {
                    @Override
                    public void onSuccess(BoxEntity entity) {
                        // The entity reaches the binder unchanged, so entry 1 later checks the
                        // same getIsDailyOpenBox value that decided whether the entry was listed.
                        createWoolWelfareDialog(entity, context, mPresenter);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * The centered menu is built once, with the back key and outside taps both disabled, so only
     * its own views close it; every call rebinds the cached layer with the latest entity and
     * presenter.
     */
    private void createWoolWelfareDialog(BoxEntity entity, Context context, HomeContract.Presenter mPresenter) {
        if (woolWelfareDialog == null) {
            woolWelfareDialog = AnyLayer.dialog(context)
                    .backgroundDimDefault()
                    .contentView(R.layout.dialog_wool_welfare_new)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(false)
                    .cancelableOnTouchOutside(false)
                    .onDismissListener(new Layer.OnDismissListener() {
                        @Override
                        public void onDismissing(@Nullable Layer layer) {

                        }

                        @Override
                        public void onDismissed(@Nullable Layer layer) {
                            // Clearing the field lets the next request build a new menu layer
                            // instead of rebinding one that is gone.
                            woolWelfareDialog = null;
                        }
                    });
        }
        bindWoolWelfareData2(entity, context, mPresenter, woolWelfareDialog);
        showLayer(woolWelfareDialog);
    }

    /**
     * Fills the menu with one image per enabled entry. list holds the drawable ids shown, and
     * idList holds the matching action number at the same index, so a tapped position is mapped
     * through idList to an action. Entry 2 is always added; the others depend on the box flag and
     * SPManager switches.
     */
    private void bindWoolWelfareData2(BoxEntity entity, Context context, HomeContract.Presenter mPresenter, Layer woolWelfareDialog) {
        woolWelfareDialog.bindData(layer -> {
            ImageView ivClose = layer.getView(R.id.iv_close);
            RecyclerView rvWoolWelfare = layer.getView(R.id.rv_wool_welfare);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            rvWoolWelfare.setLayoutManager(layoutManager);
            // The 12 spacing decoration is added only when none exists, so rebinding a cached
            // layer does not stack extra spacing between rows.
            if (rvWoolWelfare.getItemDecorationCount() == 0) {
                rvWoolWelfare.addItemDecoration(new ListSpaceItemDecoration(12));
            }
            ImageAdapter2<Integer> adapter2 = new ImageAdapter2<>(-1, 110, 0, 0, 0, 0);
            rvWoolWelfare.setAdapter(adapter2);
            List<Integer> list = new ArrayList<>();
            List<Integer> idList = new ArrayList<>();
            // Entry 1 is listed only while getIsDailyOpenBox is true.
            if (entity.getIsDailyOpenBox()) {
                list.add(R.drawable.icon_wool_new_player_gift_start);
                idList.add(1);
            }
            list.add(R.drawable.icon_wool_group_booking_activity);
            idList.add(2);
            // The coupon switch adds entry 3, which opens the coupon dialog, while the picked
            // switch adds entry 4, which opens the redraw card dialog. This matches the auto
            // variants: setCouponAutoDialog checks the coupon switch and setAnewDrawCardAutoDialog
            // checks the picked switch.
            if (SPManager.getSwitchCoupon()) {
                list.add(R.drawable.icon_wool_coupon);
                idList.add(3);
            }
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

            // Worked example: with the daily box flag false and only the coupon and sign switches
            // on, list and idList each get three items and idList is [2, 3, 5]; tapping position 1
            // looks up 3 and opens the coupon dialog.
            adapter2.setData(list, (iv, position, integer) -> {
                // Taps are ignored while Util.isFastClick(1000) reports true.
                if (Util.isFastClick(1000)) {
                    return;
                }
                // The menu is dismissed before any action runs, so it is no longer on screen when
                // the next dialog's delayed show checks isExistPopShow.
                layer.dismiss(false);
                switch (String.valueOf(idList.get(position))) {
                    // Entry 1 rechecks the box flag; when it is still true the gift dialog time is
                    // recorded in SPManager and setNewPlayerGiftDialog fetches fresh data for its
                    // own dialog, otherwise a toast reports that the activity has ended.
                    case "1": if (entity.getIsDailyOpenBox()) {
                        SPManager.setNewPlayerGiftDialogTime();
                        layer.dismiss(false);
                        setNewPlayerGiftDialog(context);
                    } else {
                        AppUtil.getInstance().showToast("该活动已结束");
                    }
                        break;
                    // Entries 2 and 5 to 8 only navigate; entry 2 passes 5 to Navigator.openMain.
                    case "2": Navigator.openMain(context, 5);
                        break;
                    // The coupon and card entries send a logged-out user to the login screen
                    // instead of opening their dialogs.
                    case "3": if (!UserManager.getInstance().isLogin()) {
                        Navigator.openLogin(context);
                        break;
                    }
                    setCouponDialog(context, mPresenter);
                        break;
                    case "4": if (!UserManager.getInstance().isLogin()) {
                        Navigator.openLogin(context);
                        break;
                    }
                    setAnewDrawCardDialog(context, mPresenter);
                        break;
                    case "5": Navigator.openSign(context);
                        break;
                    case "6": Navigator.openRedeemCoupons(context);
                        break;
                    case "7": Navigator.openLuckyRoulette(context);
                        break;
                    case "8": Navigator.openDailyTasks(context);
                        break;
                    default: break;

                }
            });

            ivClose.setOnClickListener(v -> layer.dismiss(false));
        });
    }

    /**
     * Fetches an image URL and shows it in a centered dialog that the back key or an outside tap
     * can close. An empty or null result shows nothing, and the layer is built only once while
     * cached.
     */
    public void setWxWelfareOfficeQrcode(Context context) {
        if (Util.isFastClick(1000)) {
            return;
        }
        App.getInstance().getAppComponent().getDataManager().getWxWelfareOfficeQrcode()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        if (!TextUtils.isEmpty(data)) {
                            if (wxWelfareOfficeQrcodeDialog == null) {
                                wxWelfareOfficeQrcodeDialog = AnyLayer.dialog(context)
                                        .backgroundDimDefault()
                                        .contentView(R.layout.dialog_wx_welfare_officer_qrcode)
                                        .gravity(Gravity.CENTER)
                                        .avoidStatusBar(false)
                                        .cancelableOnClickKeyBack(true)
                                        .cancelableOnTouchOutside(true)
                                        .onDismissListener(new Layer.OnDismissListener() {
                                            @Override
                                            public void onDismissing(@Nullable Layer layer) {

                                            }

                                            @Override
                                            public void onDismissed(@Nullable Layer layer) {
                                                wxWelfareOfficeQrcodeDialog = null;
                                            }
                                        });
                            }
                            // Each bind loads the URL into iv_icon. The close view must exist in
                            // the layout, otherwise binding throws AssertionError.
                            wxWelfareOfficeQrcodeDialog.bindData(layer -> {
                                ImageView ivIcon = layer.getView(R.id.iv_icon);
                                ImageView ivClose = layer.getView(R.id.iv_close);
                                ImageLoader.load(context, ivIcon, data);
                                if (ivClose == null) {
                                    throw new AssertionError();
                                }
                                ivClose.setOnClickListener(v -> layer.dismiss(false));
                            });
                            showLayer(wxWelfareOfficeQrcodeDialog);
                        }
                    }
                });
    }

    /**
     * Shown straight away with show() instead of showLayer, so it is neither delayed nor blocked
     * by isExistPopShow, is not cached in any field and does not count as a visible dialog for the
     * others.
     */
    public void setCreateGroupBooking(Context context, ArrayList<GroupAwardListEntity> data, MhGroupActivityVo itemData, boolean types) {
        if (Util.isFastClick(1000)) {
            return;
        }

        AnyLayer.dialog(context)
                .backgroundDimDefault()
                .contentView(R.layout.dialog_new_create_group_booking)
                .gravity(Gravity.CENTER)
                .avoidStatusBar(false)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .bindData(layer -> {
                    Spinner spinnerPeopleNum = layer.getView(R.id.spinner_people_num);
                    TextView tvAwardName = layer.getView(R.id.tv_award_name);
                    TextView tvCancel = layer.getView(R.id.tv_cancel);
                    TextView tvCreate = layer.getView(R.id.tv_create);
                    // Each of these four views must exist in dialog_new_create_group_booking; a
                    // missing one throws AssertionError during binding.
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


                    // A placeholder award is inserted at index 0 of the caller's list, which is
                    // changed in place. Spinner position 0 is therefore the placeholder and
                    // positions from 1 map straight to data, as onCreateGroupBookingClick expects.
                    // For example three server awards give a four-row spinner, and row 2 selects
                    // the second server award.
                    GroupAwardListEntity noAwardEntity = new GroupAwardListEntity();
                    noAwardEntity.setAwardContent("暂无奖品");
                    noAwardEntity.setUserCount("请选择拼团人数");
                    data.add(0, noAwardEntity);

                    // The drop-down opens 49 dp (converted to device pixels) below the spinner's
                    // top and is shifted left by the spinner's left padding.
                    spinnerPeopleNum.setDropDownVerticalOffset(AutoSizeUtils.dp2px(context, 49));
                    spinnerPeopleNum.setDropDownHorizontalOffset(-spinnerPeopleNum.getPaddingLeft());

                    SpinnerBaseAdapter adapter = new SpinnerBaseAdapter(spinnerPeopleNum, data);
                    spinnerPeopleNum.setAdapter(adapter);
                    spinnerPeopleNum.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The award text follows the selection; at position 0 it shows the
                            // placeholder's 暂无奖品.
                            GroupAwardListEntity groupAwardListEntity = data.get(position);
                            tvAwardName.setText(groupAwardListEntity.getAwardContent());
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    tvCancel.setOnClickListener(v -> layer.dismiss(false));

                    // GroupBookingClickListener is constructed with every value that
                    // onCreateGroupBookingClick takes apart from the clicked view.
                    tvCreate.setOnClickListener(new GroupBookingClickListener(spinnerPeopleNum, data, itemData, types, context, layer));

                }).show();
    }

    /**
     * Manual path to the gift dialog: a null entity or a false getIsDailyOpenBox shows 活动已结束 as a
     * toast, and a failed request shows 请求失败; only an open box builds the dialog.
     */
    public void setNewPlayerGiftDialog(Context context) {
        if (ClickUtil.build(1).isFastClick(500)) {
            return;
        }

        App.getInstance().getAppComponent().getDataManager().getNewPlayerBuyGift()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BoxEntity>() {
                    @Override
                    public void onSuccess(BoxEntity entity) {
                        if (entity == null) {
                            ToastUtils.showShort("活动已结束");
                            return;
                        }

                        if (entity.getIsDailyOpenBox()) {

                            createNewPlayerDialog(context, entity);

                        } else {
                            ToastUtils.showShort("活动已结束");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("请求失败");
                    }
                });
    }

    /**
     * The manual gift layer is built once, closable only through its own views, and rebound with
     * the latest entity before the show is scheduled. It shares its layout and binding with the
     * auto variant, but its dismiss posts no event.
     */
    private void createNewPlayerDialog(Context context, BoxEntity giftEntity) {
        if (newPlayerGiftDialog == null) {
            newPlayerGiftDialog = AnyLayer.dialog(context)
                    .backgroundDimDefault()
                    .contentView(R.layout.dialog_new_player_gift_buy2)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(false)
                    .cancelableOnTouchOutside(false)
                    .onDismissListener(new Layer.OnDismissListener() {
                        @Override
                        public void onDismissing(@Nullable Layer layer) {

                        }

                        @Override
                        public void onDismissed(@Nullable Layer layer) {
                            newPlayerGiftDialog = null;
                        }
                    });
        }
        bindNewPlayerGiftData(context, giftEntity, newPlayerGiftDialog);
        showLayer(newPlayerGiftDialog);
    }

    /**
     * Auto path with no fast-click check: it posts HomeEvent(2, 0) when the entity is null or the
     * box is not open, HomeEvent(2, 1) on a request error, and otherwise builds the auto gift
     * layer.
     */
    public void setNewPlayerGiftAutoDialog(Context context) {

        App.getInstance().getAppComponent().getDataManager().getNewPlayerBuyGift()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BoxEntity>() {
                    @Override
                    public void onSuccess(BoxEntity entity) {
                        if (entity == null) {
                            EventBus.getDefault().post(new HomeEvent(2, 0));
                            return;
                        }

                        if (entity.getIsDailyOpenBox()) {

                            createNewPlayerAutoDialog(context, entity);

                        } else {
                            EventBus.getDefault().post(new HomeEvent(2, 0));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        EventBus.getDefault().post(new HomeEvent(2, 1));
                    }
                });
    }

    /**
     * Same layer settings as the manual gift dialog, but cached in its own field, and its dismiss
     * listener reports which button closed it.
     */
    private void createNewPlayerAutoDialog(Context context, BoxEntity giftEntity) {
        if (newPlayerGiftAutoDialog == null) {
            newPlayerGiftAutoDialog = AnyLayer.dialog(context)
                    .backgroundDimDefault()
                    .contentView(R.layout.dialog_new_player_gift_buy2)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(false)
                    .cancelableOnTouchOutside(false)
                    .onDismissListener(new Layer.OnDismissListener() {
                        @Override
                        public void onDismissing(@Nullable Layer layer) {

                        }

                        @Override
                        public void onDismissed(@Nullable Layer layer) {

                            // Reads the tag that the click handler in bindNewPlayerGiftData sets
                            // on iv_immediately_buy: open, set by the buy button, posts
                            // HomeEvent(2, 4); any other tag, no tag or a missing view posts
                            // HomeEvent(2, 3).
                            View view = layer.getView(R.id.iv_immediately_buy);
                            if (view != null && "open".equals(view.getTag())) {
                                EventBus.getDefault().post(new HomeEvent(2, 4));
                            } else {
                                EventBus.getDefault().post(new HomeEvent(2, 3));
                            }
                            newPlayerGiftAutoDialog = null;
                        }
                    });
        }
        bindNewPlayerGiftData(context, giftEntity, newPlayerGiftAutoDialog);
        showLayer(newPlayerGiftAutoDialog);
    }

    /**
     * Fills the horizontal goods strip and wires two buttons. A press on iv_close or
     * iv_immediately_buy tags that view, runs the buy actions only for iv_immediately_buy, and
     * always dismisses the layer without animation.
     */
    private void bindNewPlayerGiftData(Context context, BoxEntity giftEntity, Layer newPlayerGiftDialog) {
        newPlayerGiftDialog.bindData(layer -> {
            AutoPollRecyclerViewLeft recyclerView = layer.getView(R.id.rv_goods_list);
            if (recyclerView != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                    @Override
                    public boolean canScrollHorizontally() {
                        // Horizontal scrolling is allowed only with more than four goods; with
                        // four or fewer the strip stays fixed. The size is read on every call, so
                        // it follows the entity as it is then.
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
            // The tag is set before the layer is dismissed, so the auto variant's onDismissed
            // reads it even though this dismiss is not animated.
            if (view.getId() == R.id.iv_immediately_buy) {
                view.setTag("open");
                // The box id is copied into the entity's id before the entity is passed to
                // Navigator.openProduct, so that screen receives an entity whose getId returns the
                // box id.
                giftEntity.setId(giftEntity.getBoxId());
                // Records a box_Model analytics event with the tap type and the box name before
                // opening the product screen.
                Map<String, Object> params = new HashMap<>();
                params.put("type", "点击盲盒");
                params.put("name", giftEntity.getName());
                MobclickAgent.onEventObject(App.getInstance(), "box_Model", params);
                Navigator.openProduct(context, giftEntity);
            } else {
                view.setTag("cancel");
            }
            layer.dismiss(false);
        }, R.id.iv_close, R.id.iv_immediately_buy);
    }

    /**
     * Manual coupon path: the discount list is fetched, filtered by price when a store flag is
     * set, and the dialog is built for any list, an empty one included, which then binds the empty
     * layout. Request errors reach the empty onError and show nothing.
     */
    public void setCouponDialog(Context context, HomeContract.Presenter mPresenter) {
        if (ClickUtil.build(1).isFastClick(500)) {
            return;
        }

        App.getInstance().getAppComponent().getDataManager().getDiscountList(1, 500, "1")
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(discountEntityPaging -> {
                    // When SPManager.isOppoOpen or isHuaweiOpen is true, only coupons with a box
                    // price below 200 are kept; exactly 200 is dropped. For example prices 99, 200
                    // and 350 leave only the 99 coupon. With neither flag set the page passes
                    // through unchanged.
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
                        // After filtering the list may be empty; bindCouponData then shows the
                        // empty layout and a toast.
                        createCouponDialog(context, list, mPresenter);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Builds the coupon layer once and rebinds it with the latest list each call, leaving all view
     * setup to bindCouponData.
     */
    private void createCouponDialog(Context context, List<DiscountEntity> list, HomeContract.Presenter mPresenter) {
        if (couponDialog == null) {
            couponDialog = AnyLayer.dialog(context)
                    .backgroundDimDefault()
                    .contentView(R.layout.dialog_coupon_new)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(true)
                    .cancelableOnTouchOutside(true)
                    .onDismissListener(new Layer.OnDismissListener() {
                        @Override
                        public void onDismissing(@Nullable Layer layer) {

                        }

                        @Override
                        public void onDismissed(@Nullable Layer layer) {
                            couponDialog = null;
                        }
                    });
        }
        couponDialog.bindData(layer -> bindCouponData(context, layer, list, mPresenter));
        showLayer(couponDialog);
    }

    /**
     * Auto coupon path: with the coupon switch off it posts HomeEvent(3, 0) without a request. The
     * list is handled 500 ms after it arrives and filtered as in setCouponDialog; a request error
     * posts HomeEvent(3, 1).
     */
    public void setCouponAutoDialog(Context context, HomeContract.Presenter mPresenter) {
        if (!SPManager.getSwitchCoupon()) {
            EventBus.getDefault().post(new HomeEvent(3, 0));
            return;
        }

        App.getInstance().getAppComponent().getDataManager().getDiscountList(1, 500, "1")
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .delay(500, TimeUnit.MILLISECONDS)
                .map(discountEntityPaging -> {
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

                        // The auto dialog is built only when at least one coupon can be claimed;
                        // otherwise HomeEvent(3, 0) is posted and no layer is created.
                        if (!isCanDrawCoupon(list)) {
                            EventBus.getDefault().post(new HomeEvent(3, 0));
                        } else {
                            createCouponAutoDialog(context, list, mPresenter);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        EventBus.getDefault().post(new HomeEvent(3, 1));
                    }
                });
    }

    private void createCouponAutoDialog(Context context, List<DiscountEntity> list, HomeContract.Presenter mPresenter) {
        if (couponAutoDialog == null) {
            couponAutoDialog = AnyLayer.dialog(context)
                    .backgroundDimDefault()
                    .contentView(R.layout.dialog_coupon_new)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(true)
                    .cancelableOnTouchOutside(true)
                    .onDismissListener(new Layer.OnDismissListener() {
                        @Override
                        public void onDismissing(@Nullable Layer layer) {

                        }

                        @Override
                        public void onDismissed(@Nullable Layer layer) {
                            // Dismissing the auto coupon dialog posts HomeEvent(3, 3) before the
                            // field is cleared.
                            EventBus.getDefault().post(new HomeEvent(3, 3));
                            couponAutoDialog = null;
                        }
                    });
        }
        couponAutoDialog.bindData(layer -> bindCouponData(context, layer, list, mPresenter));
        // The claimable check is repeated here; in the other branch HomeEvent(3, 0) is posted only
        // for a null or empty list.
        if (isCanDrawCoupon(list)) {
            showLayer(couponAutoDialog);
        } else {
            if (CollectionUtils.isEmpty(list)) {
                EventBus.getDefault().post(new HomeEvent(3, 0));
            }
        }
    }

    /**
     * Binds the coupon layout. A missing cly_coupon_list makes binding return quietly, any other
     * missing view throws AssertionError. Both close views dismiss without animation, and the
     * claim-all button is enabled only while some coupon is claimable.
     */
    private void bindCouponData(Context context, Layer layer, List<DiscountEntity> list, HomeContract.Presenter mPresenter) {
        ConstraintLayout clyCouponList = layer.getView(R.id.cly_coupon_list);
        RecyclerView rvCouponList = layer.getView(R.id.rv_coupon_list);
        // 一键领取
        ImageView ivAllDraw = layer.getView(R.id.iv_all_draw);
        // 关闭
        ImageView ivClose = layer.getView(R.id.iv_close);
        ConstraintLayout clyNoCoupon = layer.getView(R.id.cly_no_coupon);
        ImageView ivNoCoupon = layer.getView(R.id.iv_no_coupon);
        ImageView ivNoCouponClose = layer.getView(R.id.iv_no_coupon_close);
        if (clyCouponList == null) {
            return;
        }
        if (rvCouponList == null) {
            throw new AssertionError();
        }
        if (ivAllDraw == null) {
            throw new AssertionError();
        }
        if (ivClose == null) {
            throw new AssertionError();
        }
        if (clyNoCoupon == null) {
            throw new AssertionError();
        }
        if (ivNoCoupon == null) {
            throw new AssertionError();
        }
        if (ivNoCouponClose == null) {
            throw new AssertionError();
        }

        View.OnClickListener dismissClick = v -> {
            layer.dismiss(false);
        };
        ivClose.setOnClickListener(dismissClick);
        ivNoCouponClose.setOnClickListener(dismissClick);
        ivAllDraw.setEnabled(isCanDrawCoupon(list));
        // A non-empty list shows the list area with a new DiscountAdapter, a once-a-second refresh
        // and the claim handlers; a null or empty list shows a toast and the empty layout instead.
        if (!CollectionUtils.isEmpty(list)) {
            clyCouponList.setVisibility(View.VISIBLE);
            clyNoCoupon.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            rvCouponList.setLayoutManager(layoutManager);
            RecyclerView.ItemAnimator itemAnimator = rvCouponList.getItemAnimator();
            if (itemAnimator instanceof DefaultItemAnimator) {
                ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            DiscountAdapter discountAdapter = new DiscountAdapter(R.layout.item_discount, list);
            rvCouponList.setAdapter(discountAdapter);
            // Refreshes the visible rows every second, presumably for countdown text. Change
            // animations are turned off above so these refreshes do not flicker. The timer is
            // stopped when this layer is dismissed.
            DefaultObserver<Long> refreshObserver = new DefaultObserver<Long>() {
                @Override
                protected void onSuccess(Long data) {
                    // Only rows inside the visible range are notified; when nothing is laid out
                    // both positions are -1, so no row index from 0 upward matches and nothing is
                    // notified.
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    List<DiscountEntity> list = discountAdapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        if (i >= firstVisibleItemPosition && i <= lastVisibleItemPosition) {
                            discountAdapter.notifyItemChanged(i);
                        }
                    }
                }
            };
            Util.timer(0, 1000, refreshObserver);
            layer.onDismissListener(new Layer.OnDismissListener() {
                @Override
                public void onDismissing(@Nullable Layer layer) {
                }

                @Override
                public void onDismissed(@Nullable Layer layer) {
                    refreshObserver.stopTask();
                }
            });
            // 一键领取
            ivAllDraw.setOnClickListener(new CouponClickListener(this, list, context, ivAllDraw, discountAdapter));
            // item 子控件点击
            discountAdapter.setOnItemChildClickListener(new CouponItemChildClickListener(this, context, ivAllDraw, discountAdapter, mPresenter, layer));

        } else {
            ToastUtils.showShort(context.getString(R.string.hint_coupon_empty));
            clyNoCoupon.setVisibility(View.VISIBLE);
            clyCouponList.setVisibility(View.GONE);
            // The empty image comes from SPManager and is loaded with the application context;
            // with no URL stored the view keeps its layout image.
            String url = SPManager.getCouponEmptyImages();
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.loadWithContext(App.getInstance(), ivNoCoupon, url);
            }
        }
    }

    /**
     * Returns false for a null or empty list and true at the first coupon whose isCanGet is true;
     * for example flags false, true, false return true after the second coupon without reading the
     * third.
     */
    private boolean isCanDrawCoupon(List<DiscountEntity> list) {
        boolean isCanDraw;
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }
        isCanDraw = false;
        for (DiscountEntity child: list) {
            if (child.isCanGet()) {
                isCanDraw = true;
                break;
            }
        }
        return isCanDraw;
    }

    /**
     * Claims the given coupon ids in one request. On success it shows a toast, waits 500 ms,
     * reloads and filters the list as the dialogs do, then updates the claim-all button and
     * replaces the adapter data. A failed claim is ignored and the list stays as it was.
     */
    private void receiveCoupon(Context context, List<Integer> list, ImageView ivAllDraw, DiscountAdapter discountAdapter) {
        App.getInstance().getAppComponent().getDataManager().getDiscount(list)
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String entity) {
                        ToastUtils.showShort(context.getString(R.string.text_obtain_success));
                        App.getInstance().getAppComponent().getDataManager().getDiscountList(1, 500, "1")
                                .compose(RxUtil.transformer())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .delay(500, TimeUnit.MILLISECONDS)
                                .map(discountEntityPaging -> {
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
                                        // The button state and the adapter both follow the new
                                        // list; the refresh timer reads discountAdapter.getData on
                                        // its next tick, so it walks the new rows.
                                        ivAllDraw.setEnabled(isCanDrawCoupon(data.getData()));
                                        discountAdapter.setNewInstance(data.getData());
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Manual redraw card path, matching setCouponDialog: the draw list is fetched, filtered by
     * price under the same flags, and the dialog is built for any result, an empty list included.
     * Request errors show nothing.
     */
    public void setAnewDrawCardDialog(Context context, HomeContract.Presenter mPresenter) {
        if (ClickUtil.build(1).isFastClick(500)) {
            return;
        }

        App.getInstance().getAppComponent().getDataManager().getDrawList(1, 500)
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(drawEntityPaging -> {
                    // Card prices arrive as strings and go through Double.parseDouble, so a price
                    // that is not a number throws inside map and the chain ends in the empty
                    // onError. Under the flags a null data list becomes an empty list; without
                    // them the page passes through unchanged.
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
                        List<DrawEntity> list = data.getData();
                        createAnewDrawCardDialog(context, list, mPresenter);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Builds the card layer once and rebinds it through bindAnewDrawCardData with the latest list
     * each call.
     */
    private void createAnewDrawCardDialog(Context context, List<DrawEntity> list, HomeContract.Presenter mPresenter) {
        if (anewDrawCardDialog == null) {
            anewDrawCardDialog = AnyLayer.dialog(context)
                    .backgroundDimDefault()
                    .contentView(R.layout.dialog_anew_draw_card)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(true)
                    .cancelableOnTouchOutside(true)
                    .onDismissListener(new Layer.OnDismissListener() {
                        @Override
                        public void onDismissing(@Nullable Layer layer) {

                        }

                        @Override
                        public void onDismissed(@Nullable Layer layer) {
                            anewDrawCardDialog = null;
                        }
                    });
        }
        anewDrawCardDialog.bindData(layer -> bindAnewDrawCardData(context, layer, list, mPresenter));
        showLayer(anewDrawCardDialog);
    }

    /**
     * Auto card path: with the picked switch off it posts HomeEvent(4, 0) without a request.
     * Otherwise the dialog is built only when a card can be claimed, HomeEvent(4, 0) is posted
     * when none can, and HomeEvent(4, 1) on a request error. Unlike the auto coupon path, the
     * result is not delayed.
     */
    public void setAnewDrawCardAutoDialog(Context context, HomeContract.Presenter mPresenter) {
        if (!SPManager.getSwitchPicked()) {
            EventBus.getDefault().post(new HomeEvent(4, 0));
            return;
        }

        App.getInstance().getAppComponent().getDataManager().getDrawList(1, 500)
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(drawEntityPaging -> {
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
                        List<DrawEntity> list = data.getData();
                        if (!isCanDrawAnewDrawCard(list)) {
                            EventBus.getDefault().post(new HomeEvent(4, 0));
                        } else {
                            createAnewDrawCardAutoDialog(context, list, mPresenter);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        EventBus.getDefault().post(new HomeEvent(4, 1));
                    }
                });
    }

    private void createAnewDrawCardAutoDialog(Context context, List<DrawEntity> list, HomeContract.Presenter mPresenter) {
        if (anewDrawCardAutoDialog == null) {
            anewDrawCardAutoDialog = AnyLayer.dialog(context)
                    .backgroundDimDefault()
                    .contentView(R.layout.dialog_anew_draw_card)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(true)
                    .cancelableOnTouchOutside(true)
                    .onDismissListener(new Layer.OnDismissListener() {
                        @Override
                        public void onDismissing(@Nullable Layer layer) {

                        }

                        @Override
                        public void onDismissed(@Nullable Layer layer) {
                            // Dismissing the auto card dialog posts HomeEvent(4, 3) before the
                            // field is cleared.
                            EventBus.getDefault().post(new HomeEvent(4, 3));
                            anewDrawCardAutoDialog = null;
                        }
                    });
        }
        anewDrawCardAutoDialog.bindData(layer -> bindAnewDrawCardData(context, layer, list, mPresenter));
        // Shown only when a card is claimable; in the other branch HomeEvent(4, 0) is posted only
        // for a null or empty list.
        if (isCanDrawAnewDrawCard(list)) {
            showLayer(anewDrawCardAutoDialog);
        } else {
            if (CollectionUtils.isEmpty(list)) {
                EventBus.getDefault().post(new HomeEvent(4, 0));
            }

        }
    }

    /**
     * Binds the card layout. A missing cly_card returns quietly, any other missing view throws
     * AssertionError. Both close views dismiss, the claim-all button is enabled only while some
     * card is claimable, and both explanation texts are set with their labels emphasized by
     * FormatUtil.
     */
    private void bindAnewDrawCardData(Context context, Layer layer, List<DrawEntity> list, HomeContract.Presenter mPresenter) {
        ConstraintLayout clyCard = layer.getView(R.id.cly_card);
        RecyclerView rvCard = layer.getView(R.id.rv_card);
        TextView tvChoose = layer.getView(R.id.tv_choose);
        TextView tvUniversal = layer.getView(R.id.tv_universal);
        ImageView ivClose = layer.getView(R.id.iv_close);
        // 一键领取
        ImageView ivOneKeyDraw = layer.getView(R.id.iv_one_key_draw);
        ConstraintLayout clyNoCard = layer.getView(R.id.cly_no_card);
        ImageView ivNoCard = layer.getView(R.id.iv_no_card);
        ImageView ivNoCardClose = layer.getView(R.id.iv_no_card_close);
        if (clyCard == null) {
            return;
        }
        if (rvCard == null) {
            throw new AssertionError();
        }
        if (tvChoose == null) {
            throw new AssertionError();
        }
        if (tvUniversal == null) {
            throw new AssertionError();
        }
        if (ivClose == null) {
            throw new AssertionError();
        }
        if (ivOneKeyDraw == null) {
            throw new AssertionError();
        }
        if (clyNoCard == null) {
            throw new AssertionError();
        }
        if (ivNoCard == null) {
            throw new AssertionError();
        }
        if (ivNoCardClose == null) {
            throw new AssertionError();
        }

        View.OnClickListener dismissClick = v -> {
            layer.dismiss(false);
        };
        ivClose.setOnClickListener(dismissClick);
        ivNoCardClose.setOnClickListener(dismissClick);
        ivOneKeyDraw.setEnabled(isCanDrawAnewDrawCard(list));
        tvChoose.setText(FormatUtil.getEmphasizedText("重抽卡：",
                "开启指定礼盒商品不满意，即可免费再开一次大奖的机会；有效期24小时。"));
        tvUniversal.setText(FormatUtil.getEmphasizedText("万能重抽卡：",
                "开启任意礼盒商品不满意，即可免费再开一次大奖的机会；有效期72小时，同时适用于连抽。"));

        if (!CollectionUtils.isEmpty(list)) {
            clyCard.setVisibility(View.VISIBLE);
            clyNoCard.setVisibility(View.GONE);

            // 适配器已存在时，只刷新不可领取的卡片数据
            if (rvCard.getAdapter() != null) {
                // The cast relies on rv_card's adapter having been set by the branch below. Rows
                // are matched by index with the new list, so claimable rows keep their earlier
                // data. The refresh timer, the claim-all listener and the row listener set on the
                // first binding stay in place and hold the first binding's list and adapter.
                DrawAdapter cardAdapter = (DrawAdapter)rvCard.getAdapter();
                for (int i = 0; i < list.size(); i++) {
                    DrawEntity drawEntity = list.get(i);
                    if (!drawEntity.isCanGet()) {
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
                // One-second refresh of the visible rows, the same as the coupon list. It is
                // stopped when this layer is dismissed.
                DefaultObserver<Long> refreshObserver = new DefaultObserver<Long>() {
                    @Override
                    protected void onSuccess(Long data) {
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        // The visible rows are notified as one block; for example first 3 and last
                        // 7 notify five rows starting at row 3.
                        cardAdapter.notifyItemRangeChanged(firstVisibleItemPosition, lastVisibleItemPosition - firstVisibleItemPosition + 1);
                    }
                };
                Util.timer(0, 1000, refreshObserver);
                layer.onDismissListener(new Layer.OnDismissListener() {
                    @Override
                    public void onDismissing(@Nullable Layer layer) {
                    }

                    @Override
                    public void onDismissed(@Nullable Layer layer) {
                        refreshObserver.stopTask();
                    }
                });
                // 一键领取
                ivOneKeyDraw.setOnClickListener(new DrawCardClickListener(this, list, context, cardAdapter, ivOneKeyDraw));

                // A claimable card is claimed alone. Otherwise a card with no end date or an end
                // date already past is reported expired. Type 1 needs a box id that is neither
                // empty nor 0: the presenter loads that box with coupon id -1 and the dialog
                // closes, a non-numeric id shows 卡片无效 and still closes. Type 2 opens the more
                // screen with 1; other types do nothing.
                OnItemChildClickListener listener = (adapter, view, position) -> {
                    DrawEntity item = (DrawEntity) adapter.getData().get(position);
                    if (item.isCanGet()) {
                        List<Integer> idList = new ArrayList<>();
                        idList.add(item.getId());
                        receiveCard(context, idList, cardAdapter, ivOneKeyDraw);
                    } else {
                        String userEndDate = item.getUserEndDate();
                        // getTimeSpanByNow returns the end date minus now in seconds, so a
                        // negative span means the end date has passed.
                        if (TextUtils.isEmpty(userEndDate) || TimeUtils.getTimeSpanByNow(userEndDate, TimeConstants.SEC) < 0) {
                            ToastUtils.showShort("卡片已失效");
                            return;
                        }
                        String type = item.getType();
                        if ("1".equals(type)) {
                            String targetId = item.getBoxId();
                            if (!TextUtils.isEmpty(targetId) && !"0".equals(targetId)) {
                                try {
                                    mPresenter.getTargetBox(false, Integer.parseInt(targetId), -1);
                                } catch (NumberFormatException e) {
                                    ToastUtils.showShort("卡片无效");
                                }
                                layer.dismiss(false);
                            } else {
                                ToastUtils.showShort("卡片无效");
                            }
                        } else if ("2".equals(type)) {
                            Navigator.openMore(context, 1);
                        }
                    }
                };
                cardAdapter.setOnItemChildClickListener(listener);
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
     * Same rule as isCanDrawCoupon for cards: false for a null or empty list, true at the first
     * card whose isCanGet is true.
     */
    private boolean isCanDrawAnewDrawCard(List<DrawEntity> list) {
        boolean isCanDraw;
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }
        isCanDraw = false;
        for (DrawEntity child: list) {
            if (child.isCanGet()) {
                isCanDraw = true;
                break;
            }
        }
        return isCanDraw;
    }

    /**
     * Claims the given card ids, then after a 1000 ms delay reloads and filters the list and
     * updates the claim-all button and adapter data. A failure in either request leaves the dialog
     * unchanged.
     */
    private void receiveCard(Context context, List<Integer> list, DrawAdapter cardAdapter, ImageView ivOneKeyDraw) {
        App.getInstance().getAppComponent().getDataManager().getDraw(list)
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String entity) {
                        ToastUtils.showShort(context.getString(R.string.text_obtain_success));
                        App.getInstance().getAppComponent().getDataManager().getDrawList(1, 500)
                                .compose(RxUtil.transformer())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .delay(1000, TimeUnit.MILLISECONDS)
                                .map(drawEntityPaging -> {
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
                                        ivOneKeyDraw.setEnabled(isCanDrawAnewDrawCard(data.getData()));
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
     * Manual full return path: an empty image URL shows nothing; otherwise the box id is passed on
     * as a string and parsed back to an int when the image is tapped.
     */
    public void setAllMoneyReturnDialog(Context context, boolean isSmall) {
        if (ClickUtil.build(1).isFastClick(500)) {
            return;
        }

        App.getInstance().getAppComponent().getDataManager().getAllMoneyReturnData()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<AllMoneyReturnEntity>() {
                    @Override
                    protected void onSuccess(AllMoneyReturnEntity data) {
                        String fullReturnImage = data.getFullReturnImage();
                        int fullReturnBoxId = data.getFullReturnBoxId();
                        if (TextUtils.isEmpty(fullReturnImage)) {
                            return;
                        }
                        createAllMoneyReturnDialog(context, isSmall, fullReturnImage, String.valueOf(fullReturnBoxId));
                    }
                });
    }

    private void createAllMoneyReturnDialog(Context context, boolean isSmall, String fullReturnImage, String fullReturnBoxId) {
        // The shown time is stored before the layer is built or shown, so it is recorded even if
        // showLayer later finds another dialog on screen; setAllMoneyReturnAutoDialog reads this
        // time.
        SPManager.setAllMoneyReturnTime();
        if (allMoneyReturnDialog == null) {
            allMoneyReturnDialog = AnyLayer.dialog(context)
                    .backgroundDimDefault()
                    .contentView(R.layout.dialog_notice_new)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(true)
                    .cancelableOnTouchOutside(true)
                    .onDismissListener(new Layer.OnDismissListener() {
                        @Override
                        public void onDismissing(@Nullable Layer layer) {

                        }

                        @Override
                        public void onDismissed(@Nullable Layer layer) {
                            allMoneyReturnDialog = null;
                        }
                    });
        }
        bindAllMoneyReturnData(context, allMoneyReturnDialog, isSmall, fullReturnImage, fullReturnBoxId);
        showLayer(allMoneyReturnDialog);
    }

    /**
     * Auto variant with no fast-click check: it posts HomeEvent(5, 0) when the image URL is empty
     * or when either create method already stored today as the shown time, so after one full
     * return dialog today this path only reports.
     */
    public void setAllMoneyReturnAutoDialog(Context context, boolean isSmall) {
        App.getInstance().getAppComponent().getDataManager().getAllMoneyReturnData()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<AllMoneyReturnEntity>() {
                    @Override
                    protected void onSuccess(AllMoneyReturnEntity data) {
                        String fullReturnImage = data.getFullReturnImage();
                        int fullReturnBoxId = data.getFullReturnBoxId();
                        if (TextUtils.isEmpty(fullReturnImage) || TimeUtils.isToday(SPManager.getAllMoneyReturnTime())) {
                            EventBus.getDefault().post(new HomeEvent(5, 0));
                            return;
                        }
                        createAllMoneyReturnAutoDialog(context, isSmall, fullReturnImage, String.valueOf(fullReturnBoxId));
                    }
                });
    }

    private void createAllMoneyReturnAutoDialog(Context context, boolean isSmall, String fullReturnImage, String fullReturnBoxId) {
        SPManager.setAllMoneyReturnTime();
        if (allMoneyReturnAutoDialog == null) {
            allMoneyReturnAutoDialog = AnyLayer.dialog(context)
                    .backgroundDimDefault()
                    .contentView(R.layout.dialog_notice_new)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(true)
                    .cancelableOnTouchOutside(true)
                    .onDismissListener(new Layer.OnDismissListener() {
                        @Override
                        public void onDismissing(@Nullable Layer layer) {

                        }

                        @Override
                        public void onDismissed(@Nullable Layer layer) {
                            // Dismissing the auto variant posts HomeEvent(5, 3) before the field
                            // is cleared.
                            EventBus.getDefault().post(new HomeEvent(5, 3));
                            allMoneyReturnAutoDialog = null;
                        }
                    });
        }
        bindAllMoneyReturnData(context, allMoneyReturnAutoDialog, isSmall, fullReturnImage, fullReturnBoxId);
        showLayer(allMoneyReturnAutoDialog);
    }

    /**
     * Shows the image in the small or large view chosen by isSmall and hides the other. The close
     * view only dismisses; tapping either image dismisses and opens the product screen with the
     * box id parsed back to an int.
     */
    private void bindAllMoneyReturnData(Context context, Layer dialogLayer, boolean isSmall, String fullReturnImage, String fullReturnBoxId) {
        dialogLayer.bindData(layer -> {
            ImageView ivNoticeImgSmall = layer.getView(R.id.iv_notice_img_small);
            ImageView ivNoticeImgLarge = layer.getView(R.id.iv_notice_img_large);
            ImageView ivClose = layer.getView(R.id.iv_close);
            if (ivNoticeImgSmall == null) {
                throw new AssertionError();
            }
            if (ivNoticeImgLarge == null) {
                throw new AssertionError();
            }
            if (ivClose == null) {
                throw new AssertionError();
            }

            if (isSmall) {
                ivNoticeImgLarge.setVisibility(View.GONE);
                ivNoticeImgSmall.setVisibility(View.VISIBLE);
                ImageLoader.load(context, ivNoticeImgSmall, fullReturnImage);
            } else {
                ivNoticeImgSmall.setVisibility(View.GONE);
                ivNoticeImgLarge.setVisibility(View.VISIBLE);
                ImageLoader.load(context, ivNoticeImgLarge, fullReturnImage);
            }

            ivClose.setOnClickListener(v -> {
                layer.dismiss(false);
            });
            View.OnClickListener l = v -> {
                layer.dismiss(false);
                Navigator.openProduct(context, Integer.parseInt(fullReturnBoxId));
            };

            ivNoticeImgSmall.setOnClickListener(l);
            ivNoticeImgLarge.setOnClickListener(l);
        });
    }

    /**
     * Automatic notice, at most once a day: when the stored notice time is today it posts
     * HomeEvent(1, 2) without a request. A null entity ends with nothing posted. Otherwise the
     * time is stored before content is checked, so a notice with empty content still counts for
     * today and posts HomeEvent(1, 0). A request error posts HomeEvent(1, 1).
     */
    public void setSystemNoticeDialog(Context context) {
        if (!TimeUtils.isToday(SPManager.getSystemNoticeTime())) {
            App.getInstance().getAppComponent().getDataManager().getNotice()
                    .compose(RxUtil.transformer())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<NoticeEntity>() {
                        @Override
                        public void onSuccess(NoticeEntity entity) {
                            if (entity == null) {
                                return;
                            }
                            SPManager.setSystemNoticeTime();
                            String url = entity.getContent();
                            if (!TextUtils.isEmpty(url)) {
                                // content becomes the image URL, sizeType 1 selects the small
                                // image view and canGetData 1 makes an image tap claim the notice;
                                // isAuto true makes dismissal post HomeEvent(1, 3).
                                SystemNoticeInfo info = new SystemNoticeInfo(entity.getTitle(), entity.getDataIdBindBox()
                                        , entity.getId(), url, entity.getLink(), entity.getJumpPage(), "1".equals(entity.getSizeType()), "1".equals(entity.getCanGetData()));
                                createSystemNoticeDialog(context, info, true);
                            } else {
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
     * Manual notice from an already built SystemNoticeInfo, guarded against fast repeated taps and
     * posting no event when dismissed.
     */
    public void showSystemNoticeDialog(Context context, SystemNoticeInfo info) {
        if (ClickUtil.build(1).isFastClick(500)) {
            return;
        }
        createSystemNoticeDialog(context, info, false);
    }

    /**
     * Manual notice from just an image URL and size flag; what the remaining info fields hold is
     * set by that SystemNoticeInfo constructor.
     */
    public void showSystemNoticeDialog(Context context, String imgUrl, boolean isSmall) {
        if (ClickUtil.build(1).isFastClick(500)) {
            return;
        }
        SystemNoticeInfo info = new SystemNoticeInfo(imgUrl, isSmall);
        createSystemNoticeDialog(context, info, false);
    }

    /**
     * Builds the notice layer once, then on every call attaches the dismiss listener and the
     * binder for the given info before scheduling the show, so a cached layer is rebound with the
     * newest notice.
     */
    private void createSystemNoticeDialog(Context context, SystemNoticeInfo info, boolean isAuto) {
        if (systemNoticeDialog == null) {
            systemNoticeDialog = AnyLayer.dialog(context)
                    .backgroundDimDefault()
                    .contentView(R.layout.dialog_notice_new)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(true)
                    .cancelableOnTouchOutside(true);
        }
        // Attached on every call, whether the layer was just built or cached, and clears
        // systemNoticeDialog when the notice closes.
        systemNoticeDialog.onDismissListener(new Layer.OnDismissListener() {
            @Override
            public void onDismissing(@Nullable Layer layer) {

            }

            @Override
            public void onDismissed(@Nullable Layer layer) {
                systemNoticeDialog = null;
            }
        });
        systemNoticeDialog.bindData(layer -> {
            ImageView ivNoticeImgSmall = layer.getView(R.id.iv_notice_img_small);
            ImageView ivNoticeImgLarge = layer.getView(R.id.iv_notice_img_large);
            ImageView ivClose = layer.getView(R.id.iv_close);
            if (ivNoticeImgSmall == null) {
                throw new AssertionError();
            }
            if (ivNoticeImgLarge == null) {
                throw new AssertionError();
            }
            if (ivClose == null) {
                throw new AssertionError();
            }

            if (info.isSmall()) {
                ivNoticeImgLarge.setVisibility(View.GONE);
                ivNoticeImgSmall.setVisibility(View.VISIBLE);
                ImageLoader.load(context, ivNoticeImgSmall, info.getImgUrl());
            } else {
                ivNoticeImgSmall.setVisibility(View.GONE);
                ivNoticeImgLarge.setVisibility(View.VISIBLE);
                ImageLoader.load(context, ivNoticeImgLarge, info.getImgUrl());
            }

            ivClose.setOnClickListener(v -> {
                layer.dismiss(false);
            });
            // An image tap does two independent things. A claimable notice sends drawNotice with
            // its id and ignores the result. Then jumpPage picks the action: pages 1 to 3 load the
            // target box and, only when it is on sale (1) and getCanOpen is false, open its
            // product page and close the dialog; page 4 opens the web link under the notice title
            // without closing; other values do nothing more.
            View.OnClickListener listener = v -> {
                if (info.isCanDraw()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", String.valueOf(info.getNoticeId()));
                    App.getInstance().getAppComponent().getDataManager().drawNotice(map)
                            .compose(RxUtil.transformer())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultObserver<String>() {
                                @Override
                                protected void onSuccess(String data) {

                                }
                            });
                }

                if ("1".equals(info.getJumpPage()) || "2".equals(info.getJumpPage()) || "3".equals(info.getJumpPage())) {
                    App.getInstance().getAppComponent().getDataManager().getTargetBox(info.getBoxId())
                            .compose(RxUtil.transformer())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultObserver<CaseEntity>() {
                                @Override
                                protected void onSuccess(CaseEntity data) {
                                    if (data.getIsOnSale() == 1) {
                                        if (!data.getCanOpen()) {
                                            Navigator.openProduct(context, info.getBoxId());
                                            layer.dismiss(false);
                                        }
                                    }
                                }
                            });
                } else if ("4".equals(info.getJumpPage())) {
                    Navigator.openWeb(context, info.getTitle(), info.getWebLink());
                }
            };

            ivNoticeImgLarge.setOnClickListener(listener);
            ivNoticeImgSmall.setOnClickListener(listener);

            // Added during binding, so it sees isAuto from this call; only automatic notices post
            // HomeEvent(1, 3) when dismissed.
            layer.onDismissListener(new Layer.OnDismissListener() {
                @Override
                public void onDismissing(@Nullable Layer layer) {

                }

                @Override
                public void onDismissed(@Nullable Layer layer) {
                    if (isAuto) {
                        EventBus.getDefault().post(new HomeEvent(1, 3));
                    }
                }
            });
        });
        showLayer(systemNoticeDialog);

    }

    /**
     * 一键领取优惠券（CouponClickListener）
     */
    void onCouponClick(List<DiscountEntity> list, Context context, ImageView ivAllDraw, DiscountAdapter discountAdapter, View v) {
        // Gathers the ids of every claimable coupon and claims them in one request; with none
        // claimable nothing is sent. For example rows with ids 4, 7 and 9 where only 7 and 9 are
        // claimable send [7, 9].
        if (isCanDrawCoupon(list)) {
            List<Integer> idList = new ArrayList<>();
            for (DiscountEntity item: list) {
                if (item.isCanGet()) {
                    idList.add(item.getId());
                }
            }
            receiveCoupon(context, idList, ivAllDraw, discountAdapter);
        }
    }

    /**
     * 优惠券 item 子控件点击（CouponItemChildClickListener）
     */
    void onCouponItemChildClick(Context context, ImageView ivAllDraw, DiscountAdapter discountAdapter, HomeContract.Presenter mPresenter, Layer layer, BaseQuickAdapter adapter, View view, int position) {
        // A claimable coupon is claimed alone. Otherwise an empty or past end date reports 优惠券已失效;
        // a coupon with nonzero target box and user coupon ids asks the presenter to load that box
        // with the coupon and closes the dialog, while a zero in either id shows 优惠券无效.
        DiscountEntity item = (DiscountEntity) adapter.getData().get(position);
        if (item.isCanGet()) {
            List<Integer> idList = new ArrayList<>();
            idList.add(item.getId());
            receiveCoupon(context, idList, ivAllDraw, discountAdapter);
        } else {
            String userEndDate = item.getUserEndDate();
            if (TextUtils.isEmpty(userEndDate) || TimeUtils.getTimeSpanByNow(userEndDate, TimeConstants.SEC) < 0) {
                ToastUtils.showShort("优惠券已失效");
                return;
            }
            int targetId = item.getTargetId();
            int couponId = item.getUserCouponId();
            if (targetId != 0 && couponId != 0) {
                mPresenter.getTargetBox(true, targetId, couponId);
                layer.dismiss(false);
            } else {
                ToastUtils.showShort("优惠券无效");
            }
        }
    }

    /**
     * 一键领取重抽卡（DrawCardClickListener）
     */
    void onAnewDrawCardClick(List<DrawEntity> list, Context context, DrawAdapter cardAdapter, ImageView ivOneKeyDraw, View v) {
        // Same as onCouponClick for cards: the ids of all claimable cards are sent in one
        // receiveCard call, and nothing is sent when none qualify.
        if (isCanDrawAnewDrawCard(list)) {
            List<Integer> idList = new ArrayList<>();
            for (DrawEntity item: list) {
                if (item.isCanGet()) {
                    idList.add(item.getId());
                }
            }
            receiveCard(context, idList, cardAdapter, ivOneKeyDraw);
        }
    }

    /**
     * 创建拼团（GroupBookingClickListener）
     */
    static void onCreateGroupBookingClick(Spinner spinnerPeopleNum, ArrayList<GroupAwardListEntity> data, MhGroupActivityVo itemData, boolean types, Context context, Layer layer, View v) {
        // Position 0 is the placeholder row inserted in setCreateGroupBooking, so it only shows a
        // toast. Any other position reads the award at that index and builds a RushEntity as group
        // leader with an empty room id, type 1 when types is true and 2 otherwise, plus the box
        // details from itemData, then opens the next screen and closes the dialog.
        int selectedItemPosition = spinnerPeopleNum.getSelectedItemPosition();
        if (selectedItemPosition == 0) {
            AppUtil.getInstance().showToast("请选择拼团人数");
        } else {
            GroupAwardListEntity groupAwardListEntity = data.get(selectedItemPosition);
            RushEntity rushEntity = new RushEntity();
            rushEntity.setGroupActivityId(itemData.getId());
            rushEntity.setIsLeader("1");
            rushEntity.setRoomId("");
            rushEntity.setType(!types ? "2" : "1");
            rushEntity.setBoxName(itemData.getGroupBoxName());
            rushEntity.setSeckillPrice(itemData.getGroupBoxPrice());
            rushEntity.setBoxIcon(itemData.getIcon());
            // groupBoxId must hold an integer string, since Integer.parseInt throws
            // NumberFormatException otherwise and the screen is not opened.
            rushEntity.setBoxId(Integer.parseInt(itemData.getGroupBoxId()));
            rushEntity.setActivityAwardId(groupAwardListEntity.getId());
            // The cast requires context to be an Activity; any other Context throws
            // ClassCastException here, before the dialog is dismissed.
            Navigator.openSec((Activity) context, rushEntity);
            layer.dismiss(false);
        }
    }
}
