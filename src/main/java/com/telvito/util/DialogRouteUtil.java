/*
 * Fetches data for several promotional popups and shows each as an AnyLayer layer, through one
 * shared singleton. Five fields hold single-instance dialogs: each create method reuses the field
 * when it is non-null, rebinds data and calls showLayer, and each dismiss listener nulls the field
 * again. showLayer waits 100 ms and then shows the layer only if isExistPopShow finds none of
 * those five visible. Queued popups live in autoPopList instead: create methods add PopAnyLayer
 * instances, showAutoPop shows the head, and each queued layer's dismiss listener removes index 0
 * and shows the next one unless isShowNextAutoPop was cleared. Network calls go through the app's
 * DataManager or ApiHttpUtil, subscribe on the io scheduler and deliver results on the main
 * thread, where the views are built.
 */
package com.telvito.util;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.telvito.bean.HomeAutoDialogListBean;
import com.telvito.infos.SystemNoticeInfo;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.DailyActivityAwardEntity;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.LuckyRouletteAwardEntity;
import com.telvito.qyyz.entity.LuckyRouletteInfoEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.DrawEntity;
import com.telvito.qyyz.entity.response.NoticeEntity;
import com.telvito.qyyz.ui.adapter.DialogDailyActivityAwardAdapter;
import com.telvito.qyyz.ui.adapter.DiscountAdapter;
import com.telvito.qyyz.ui.adapter.DrawAdapter;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.utils.ListSpaceItemDecoration;
import com.telvito.qyyz.utils.Util;
import com.telvito.qyyz.widget.CountdownLayout;
import com.telvito.qyyz.widget.IconTextView;
import com.telvito.qyyz.widget.StyleTextView;
import com.telvito.qyyz.widget.roulette.RouletteLayout;
import com.telvito.qyyz.widget.roulette.RouletteListener;
import com.telvito.widget.Icon2TextView;
import com.telvito.widget.PopAnyLayer;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.utils.AnimatorHelper;

/**
 * 同一时间只允许显示一个
 */
public class DialogRouteUtil {

    /**
     * Lazily created by getInstance and then kept for the life of the process, so every field
     * below is shared by all callers.
     */
    private static DialogRouteUtil instance;

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private DialogRouteUtil() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists. The inner
     * check stops two threads that both passed the outer check from each creating an instance.
     */
    public static DialogRouteUtil getInstance() {
        if (instance == null) {
            synchronized (DialogRouteUtil.class) {
                if (instance == null) {
                    instance = new DialogRouteUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Single-instance dialogs checked by isExistPopShow. A field is non-null from its create
     * method until its onDismissed callback sets it back to null, so the next request builds a
     * fresh layer.
     */
    private Layer dailyTaskDialog, wxWelfareOfficeQrcodeDialog, systemNoticeDialog, couponDialog, anewDrawCardDialog;
    /**
     * Queue of auto-shown popups, where index 0 is the head that showAutoPop presents. Every
     * queued layer's dismiss listener calls removeAutoPop(0) to drop the head. Most builders
     * append to the tail, but the red packet rain and next-win dialogs insert at index 0.
     */
    private ArrayList<PopAnyLayer> autoPopList = new ArrayList<>();
    /**
     * Read by the queued layers' dismiss listeners: when false, the next queued layer is not
     * shown. Each of those listeners resets it to true afterwards, so a false value only
     * suppresses one advance. Close buttons set it true and navigation clicks set it false before
     * dismissing.
     */
    private boolean isShowNextAutoPop = true;
    /**
     * Last award returned by getHomeLuckyRouletteAward. It is written in startDrawLottery and read
     * when the wheel animation ends, and it is not cleared when a roulette dialog closes.
     */
    private LuckyRouletteAwardEntity luckyRouletteAwardEntity;

    //延迟100ms展示Layer，已有弹窗展示时不再展示
    private void showLayer(Layer layer) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one; all callers here run on the main thread. The visibility check runs when
        // the delay expires rather than when the layer is scheduled, so a dialog shown during
        // those 100 ms blocks this one. A blocked layer is not retried.
        new Handler().postDelayed(() -> {
            if (!isExistPopShow()) {
                layer.show();
            }
        }, 100);
    }

    /**
     * 判断是否有弹窗展示
     */
    public boolean isExistPopShow() {
        // Only the five fixed fields are checked, so a showing queued popup does not block a fixed
        // dialog. A showing fixed dialog does block the queue head in showLayer, and that head
        // then stays at index 0 until showAutoPop is called again.
        if (dailyTaskDialog != null && dailyTaskDialog.isShown())
            return true;
        if (wxWelfareOfficeQrcodeDialog != null && wxWelfareOfficeQrcodeDialog.isShown())
            return true;
        if (systemNoticeDialog != null && systemNoticeDialog.isShown())
            return true;
        if (couponDialog != null && couponDialog.isShown())
            return true;
        if (anewDrawCardDialog != null && anewDrawCardDialog.isShown())
            return true;
        return false;
    }

    /**
     * 取消显示弹窗
     */
    @Deprecated
    public void cancelShow() {
        // The fields are checked in a fixed order inside one try block. The first null field
        // raises a NullPointerException, which is caught and printed, and the fields after it are
        // not examined.
        try {
            if (dailyTaskDialog.isShown()) {
                dailyTaskDialog.dismiss(false);
            }
            if (wxWelfareOfficeQrcodeDialog.isShown()) {
                wxWelfareOfficeQrcodeDialog.dismiss(false);
            }
            if (systemNoticeDialog.isShown()) {
                systemNoticeDialog.dismiss(false);
            }
            if (couponDialog.isShown()) {
                couponDialog.dismiss(false);
            }
            if (anewDrawCardDialog.isShown()) {
                anewDrawCardDialog.dismiss(false);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 每日活动
     *
     * @param context
     */
    public void showDailyActivityDialog(Context context) {
        // Returns without effect when ClickUtil.build(1).isFastClick(500) is true; the same guard
        // protects the other public entry points that use ClickUtil.
        if (ClickUtil.build(1).isFastClick(500)) {
            return;
        }
        // A disabled switch in SPManager suppresses the dialog entirely. A logged-out user is sent
        // to login instead, and no request is made.
        if (!SPManager.getDailyActivitySwitch()) {
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            Navigator.openLogin(context);
            return;
        }
        // Failures go to DefaultObserver's own onError, because only onSuccess is overridden here;
        // no dialog is built in that case.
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

    /**
     * 创建活动Dialog
     *
     * @param context
     * @param entity
     */
    private void createDailyActivityDialog(Context context, DailyActivityAwardEntity entity) {
        // The layer is built only when no daily dialog exists yet. It is anchored to the bottom
        // and slides in and out from the bottom. Its dismiss listener stops the countdown started
        // in bindDailyActivityData and clears the field.
        if (dailyTaskDialog == null) {
            dailyTaskDialog = AnyLayer.dialog(context)
                    .contentView(R.layout.dialog_daily_activity)
                    .gravity(Gravity.BOTTOM)
                    .backgroundDimDefault()
                    .contentAnimator(new Layer.AnimatorCreator() {
                        @Override
                        public Animator createInAnimator(View target) {
                            return AnimatorHelper.createBottomInAnim(target);
                        }

                        @Override
                        public Animator createOutAnimator(View target) {
                            return AnimatorHelper.createBottomOutAnim(target);
                        }
                    })
                    .onDismissListener(new Layer.OnDismissListener() {
                        @Override
                        public void onDismissing(Layer layer) {

                        }

                        @Override
                        public void onDismissed(Layer layer) {
                            // Stopping here keeps the countdown started during binding from
                            // running on after the dialog is gone.
                            CountdownLayout clyDailyLimit = layer.getView(R.id.cly_daily_limit);
                            if (clyDailyLimit != null) {
                                clyDailyLimit.stop();
                            }
                            dailyTaskDialog = null;
                        }
                    });
        }
        // The binder is registered before showLayer, so the views are filled from this call's
        // entity whenever the layer binds.
        bindDailyActivityData(context, entity, dailyTaskDialog);
        showLayer(dailyTaskDialog);
    }

    /**
     * 绑定活动数据
     *
     * @param context
     * @param entity
     * @param layer
     */
    private void bindDailyActivityData(Context context, DailyActivityAwardEntity entity, Layer layer) {
        // The anonymous binder keeps view references in fields; initView looks them all up again
        // on each bindData call.
        layer.bindData(new Layer.DataBinder() {

            private Button btnClose;
            private CountdownLayout clyDailyLimit;
            private IconTextView itvRule;
            SeekBar sbConsumeProgress;
            IconTextView itvConsumeMoney;
            private IconTextView itvLimitMoney;
            private StyleTextView stvShortMoney;
            private RecyclerView rvDailyActivity;

            // Looks up all views by id from the layer; the progress bar is made non-interactive
            // because it only displays spending.
            private void initView(Layer layer) {
                btnClose = layer.getView(R.id.btn_close);
                clyDailyLimit = layer.getView(R.id.cly_daily_limit);
                itvRule = layer.getView(R.id.itv_rule);
                sbConsumeProgress = layer.getView(R.id.sb_consume_progress);
                itvConsumeMoney = layer.getView(R.id.itv_consume_money);
                itvLimitMoney = layer.getView(R.id.itv_limit_money);
                stvShortMoney = layer.getView(R.id.stv_short_money);
                rvDailyActivity = layer.getView(R.id.rv_daily_activity);

                sbConsumeProgress.setEnabled(false);//禁止拖动
            }

            @Override
            public void bindData(Layer layer) {
                initView(layer);

                // With a null entity the views are looked up but no listeners, countdown or list
                // are set, so the close button does nothing.
                if (entity == null) {
                    return;
                }

                //点击事件
                View.OnClickListener onClickListener = v -> {
                    switch (v.getId()) {
                        case R.id.btn_close:
                            layer.dismiss(false);
                            break;
                        case R.id.itv_rule:
                            Navigator.openImage(context, "活动规则", entity.getRuleImgUrl());
                            break;
                        default:
                            break;
                    }
                };
                btnClose.setOnClickListener(onClickListener);
                itvRule.setOnClickListener(onClickListener);

                // Countdown length is endTimeLength minus currTimeLength. The end time is parsed
                // from getEndDate with the pattern yyyy-MM-dd HH:mm:ss.
                long currTimeLength = Util.getCurrTimeLength();
                long endTimeLength = Util.getTimeLenByTimeStr(entity.getEndDate(), "yyyy-MM-dd HH:mm:ss");
                // Reached only when getFinish equals "1"; null or any other string counts as not
                // reached.
                boolean isReach = "1".equals(entity.getFinish());//是否达标

                //活动倒计时
                clyDailyLimit.setTime(endTimeLength - currTimeLength);
                // When the countdown runs out the dialog dismisses itself without animation.
                clyDailyLimit.setOnCountdownListener(new CountdownLayout.OnCountdownListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        layer.dismiss(false);
                    }
                });
                clyDailyLimit.start();

                // Both values are truncated to int, so a total of 99.9 with 50.6 spent gives max
                // 99 and progress 50.
                sbConsumeProgress.setMax((int) entity.getTotalConsume());
                sbConsumeProgress.setProgress((int) entity.getHadConsume());
                // Positioning the spending label needs the bar's real width, which is only known
                // after layout. The listener removes itself once it has run with a non-zero width,
                // so the label is placed exactly once.
                sbConsumeProgress.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int width = sbConsumeProgress.getWidth();
                        // A width of 0 means layout has not finished; returning keeps the listener
                        // registered for the next layout pass.
                        if (width == 0) {//尚未完成测量
                            return;
                        }
                        if (isReach) {
                            itvConsumeMoney.setText("恭喜达标");
                        } else {
                            float hadConsume = entity.getHadConsume();
                            if (hadConsume > 0) {
                                itvConsumeMoney.setTextFormat(hadConsume);
                            } else {
                                itvConsumeMoney.setText("未消费");
                            }
                        }
                        itvConsumeMoney.setTranslationMax(width, 0);
                        itvConsumeMoney.setTranslationOffset(-1, 0);
                        // Share of the target already spent. For example, 30 of 120 gives 0.25,
                        // and 150 of 120 gives 1.25, which Math.min clamps to 1 so the label stops
                        // at the translation maximum. A total of 0 makes the float division yield
                        // Infinity, which is clamped to 1, or NaN when nothing was spent either.
                        float percent = entity.getHadConsume() / entity.getTotalConsume();
                        itvConsumeMoney.setTranslation(Math.min(percent, 1), 0);
                        sbConsumeProgress.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

                // The target amount is shown rounded up by FormatUtil.toRoundUp with 0 as the
                // second argument, and is hidden once the target is reached.
                itvLimitMoney.setTextFormat(FormatUtil.toRoundUp(entity.getTotalConsume(), 0));
                itvLimitMoney.setVisibility(isReach ? View.GONE : View.VISIBLE);

                float shortMoney = entity.getTotalConsume() - entity.getHadConsume();

                // Only clicks on the btn_draw child view of each row reach the listener below.
                DialogDailyActivityAwardAdapter dialogDailyActivityAwardAdapter = new DialogDailyActivityAwardAdapter();
                dialogDailyActivityAwardAdapter.addChildClickViewIds(R.id.btn_draw);
                dialogDailyActivityAwardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    // The position indexes entity.getList(), the same list handed to the adapter,
                    // so row and bean stay aligned. Status "1" claims the award, status "0"
                    // navigates, and any other status is ignored.
                    DailyActivityAwardEntity.ListBean bean = entity.getList().get(position);
                    switch (bean.getStatus()) {
                        case "1":
                            App.getInstance().getAppComponent().getDataManager().drawDailyActivityAward(bean)
                                    .compose(RxUtil.transformer())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new DefaultObserver<String>() {
                                        @Override
                                        public void onSuccess(String msg) {
                                            com.telvito.qyyz.utils.AppUtil.getInstance().showToast("领取成功");
                                            // After a successful claim, the claimed row becomes
                                            // "0" and every other row becomes "2". Later clicks on
                                            // the other rows therefore fall into the default
                                            // branch and do nothing.
                                            for (int i = 0; i < entity.getList().size(); i++) {
                                                if (i != position) {
                                                    entity.getList().get(i).setStatus("2");
                                                } else {
                                                    entity.getList().get(i).setStatus("0");
                                                }
                                            }
                                            dialogDailyActivityAwardAdapter.notifyDataSetChanged();
                                            layer.dismiss(false);
                                            // Builds the award text as title, then x, then count:
                                            // a title "Coupon" with count 3 gives "Couponx3",
                                            // shown with the award image.
                                            String format = String.format("%sx%s", bean.getTitle(), bean.getCount());
                                            CommonDialogUtil.show(context, format, bean.getImg());
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                        }
                                    });
                            break;
                        // Status "0" opens a page chosen by getType: "coupon", "fb" and "card"
                        // each map to a Navigator call. The dialog is dismissed afterwards even
                        // when the type matches none of them.
                        case "0":
                            switch (bean.getType()) {
                                case "coupon":
                                    Navigator.openCoupon(context, 0);
                                    break;
                                case "fb":
                                    Navigator.openMain(context, 6);
                                    break;
                                case "card":
                                    Navigator.openCard(context);
                                    break;
                                default:
                                    break;
                            }
                            layer.dismiss(false);
                            break;
                        default:
                            break;
                    }
                });
                rvDailyActivity.setLayoutManager(new LinearLayoutManager(context));
                // Adding a decoration only when none exist prevents spacing from stacking if the
                // same RecyclerView is bound again.
                if (rvDailyActivity.getItemDecorationCount() == 0)
                    rvDailyActivity.addItemDecoration(new ListSpaceItemDecoration(10).setShowSpace(true, true));
                rvDailyActivity.setAdapter(dialogDailyActivityAwardAdapter);
                dialogDailyActivityAwardAdapter.setNewInstance(entity.getList());
            }
        });
    }

    /**
     * 优惠券弹框
     */
    public void setCouponDialog(Context context, int boxId) {
        // Fetches the coupon page for boxId through ApiHttpUtil and builds the dialog on success.
        // A null data list reaches bindCouponData, which treats it as empty.
        if (ClickUtil.build(1).isFastClick(500)) {
            return;
        }
        ApiHttpUtil.getCouponList(boxId, new ApiHttpUtil.Callback<Paging<DiscountEntity>>() {
            @Override
            public void onSuccess(Paging<DiscountEntity> data) {
                List<DiscountEntity> list = data.getData();
                createCouponDialog(context, list, boxId);
            }
        });
    }

    private void createCouponDialog(Context context, List<DiscountEntity> list, int boxId) {
        // Same single-instance pattern as the daily dialog, but centred and closable with the back
        // key or an outside touch. The dismiss listener clears the field so the next call rebuilds
        // it.
        if (couponDialog == null) {
            couponDialog = AnyLayer.dialog(context)
                    .backgroundDimDefault()
                    .contentView(R.layout.dialog_coupon_new)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(true)
                    .cancelableOnTouchOutside(true);
            couponDialog.onDismissListener(new Layer.OnDismissListener() {
                @Override
                public void onDismissing(Layer layer) {

                }

                @Override
                public void onDismissed(Layer layer) {
                    couponDialog = null;
                }
            });
        }
        // The lambda captures this call's list and boxId, replacing any binder set by an earlier
        // call on the same layer.
        couponDialog.bindData(layer -> bindCouponData(context, layer, list, boxId));
        showLayer(couponDialog);
    }

    /**
     * 优惠券数据绑定
     */
    private void bindCouponData(Context context, Layer layer, List<DiscountEntity> list, int boxId) {
        ConstraintLayout clyCouponList = layer.getView(R.id.cly_coupon_list);
        RecyclerView rvCouponList = layer.getView(R.id.rv_coupon_list);
        ImageView ivAllDraw = layer.getView(R.id.iv_all_draw);
        ImageView ivClose = layer.getView(R.id.iv_close);
        ConstraintLayout clyNoCoupon = layer.getView(R.id.cly_no_coupon);
        ImageView ivNoCoupon = layer.getView(R.id.iv_no_coupon);
        ImageView ivNoCouponClose = layer.getView(R.id.iv_no_coupon_close);
        Icon2TextView i2tvEmpty = layer.getView(R.id.i2tv_empty);
        // A missing list container ends binding quietly. Every other view is required: if the
        // layout lacks one, an AssertionError is thrown.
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

        if (i2tvEmpty == null) {
            throw new AssertionError();
        }

        //点击关闭图标
        View.OnClickListener dismissClick = v -> layer.dismiss(false);
        ivClose.setOnClickListener(dismissClick);
        ivNoCouponClose.setOnClickListener(dismissClick);

        // Enabled only when at least one coupon is claimable. The empty branch below disables it
        // again.
        ivAllDraw.setEnabled(isCanDrawCoupon(list));
        if (!CollectionUtils.isEmpty(list)) {
            clyCouponList.setVisibility(View.VISIBLE);
            clyNoCoupon.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            rvCouponList.setLayoutManager(layoutManager);
            // Turning off change animations stops the once-a-second notifyItemChanged calls below
            // from cross-fading every visible row.
            RecyclerView.ItemAnimator itemAnimator = rvCouponList.getItemAnimator();
            if (itemAnimator instanceof DefaultItemAnimator) {
                ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            DiscountAdapter discountAdapter = new DiscountAdapter(R.layout.item_discount, list);
            rvCouponList.setAdapter(discountAdapter);

            // Rebinds only the rows on screen each tick. With rows 2 to 5 visible, positions 2, 3,
            // 4 and 5 are notified. Before layout both positions are -1, so no row matches.
            DefaultObserver<Long> refreshObserver = new DefaultObserver<Long>() {
                @Override
                protected void onSuccess(Long data) {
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
            // This timer fires every 1000 ms, starting immediately. It is stopped when this layer
            // is dismissed.
            Util.timer(0, 1000, refreshObserver);
            // Stops the per-second timer when the layer closes, so it stops notifying this
            // adapter.
            layer.onDismissListener(new Layer.OnDismissListener() {
                @Override
                public void onDismissing(Layer layer) {

                }

                @Override
                public void onDismissed(Layer layer) {
                    refreshObserver.stopTask();
                }
            });
            // Reads the adapter's current data, which receiveCoupon may have replaced, and claims
            // every claimable coupon in one request.
            ivAllDraw.setOnClickListener(v -> {
                //点击全部领取
                if (isCanDrawCoupon(discountAdapter.getData())) {
                    List<Integer> idList = new ArrayList<>();
                    for (DiscountEntity item : discountAdapter.getData()) {
                        if (item.isCanGet()) {
                            idList.add(item.getId());
                        }
                    }
                    receiveCoupon(context, idList, ivAllDraw, discountAdapter, boxId);
                }
            });

            // A claimable coupon is claimed on its own. Otherwise the coupon's end date decides:
            // empty or already past shows the expired toast. A live coupon opens its box detail
            // only when both the target id and the user coupon id are non-zero.
            OnItemChildClickListener listener = (adapter, view, position) -> {
                DiscountEntity item = (DiscountEntity) adapter.getData().get(position);
                if (item.isCanGet()) {
                    List<Integer> idList = new ArrayList<>();
                    idList.add(item.getId());
                    receiveCoupon(context, idList, ivAllDraw, discountAdapter, boxId);
                } else {
                    // getTimeSpanByNow parses the string with the library's default yyyy-MM-dd
                    // HH:mm:ss pattern and returns the end time minus now in seconds, so a
                    // negative result means the date has passed.
                    String userEndDate = item.getUserEndDate();
                    if (TextUtils.isEmpty(userEndDate) || TimeUtils.getTimeSpanByNow(userEndDate, TimeConstants.SEC) < 0) {
                        ToastUtils.showShort("优惠券已失效");
                        return;
                    }
                    int targetId = item.getTargetId();
                    int couponId = item.getUserCouponId();
                    if (targetId != 0 && couponId != 0) {
                        Navigator.openBoxDetail(context, targetId);
                        layer.dismiss(false);
                    } else {
                        ToastUtils.showShort("优惠券无效");
                    }
                }
            };
            discountAdapter.setOnItemChildClickListener(listener);
        } else {
            // The empty state leaves clyCouponList visible and clyNoCoupon unchanged. It shows the
            // empty indicator and makes the list INVISIBLE, which keeps its space in the layout.
            ToastUtils.showShort(context.getString(R.string.hint_coupon_empty));
            i2tvEmpty.setVisibility(View.VISIBLE);
            rvCouponList.setVisibility(View.INVISIBLE);
            ivAllDraw.setEnabled(false);
        }
    }

    /**
     * Returns true as soon as one coupon is claimable; null or empty input gives false.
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

    private void receiveCoupon(Context context, List<Integer> list, ImageView ivAllDraw, DiscountAdapter discountAdapter, int boxId) {
        // Claims the given coupon ids, then reloads page 1 with up to 500 entries, using "1" and
        // the same boxId, and refreshes the button and adapter. The outer onError is overridden
        // without calling super, so a failed claim shows nothing.
        App.getInstance().getAppComponent().getDataManager().getDiscount(list)
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String entity) {
                        ToastUtils.showShort(context.getString(R.string.text_obtain_success));
                        // delay emits on RxJava's computation scheduler, which is why map runs off
                        // the main thread and a second observeOn brings the result back before the
                        // views are touched.
                        App.getInstance().getAppComponent().getDataManager().getDiscountList(1, 500, "1", boxId)
                                .compose(RxUtil.transformer())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .delay(500, TimeUnit.MILLISECONDS)
                                .map(discountEntityPaging -> {
                                    // When either SPManager switch is on, only coupons with a box
                                    // price below 200.0 are kept. For example, 199.9 stays and
                                    // 200.0 is dropped.
                                    if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                                        List<DiscountEntity> data = discountEntityPaging.getData();
                                        ArrayList<DiscountEntity> discountEntities = new ArrayList<>();
                                        for (DiscountEntity d : data) {
                                            if (d.getBoxPrice() < 200.0) {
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
                                        // The button state is recomputed from the refreshed list,
                                        // so it turns off once nothing is left to claim.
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
     * 再次开启弹框
     */
    public void setAnewDrawCardDialog(Context context) {
        // Fetches page 1 of the redraw cards with up to 500 entries and builds the dialog on
        // success. Here map runs on the main thread, because observeOn precedes it and there is no
        // delay.
        if (ClickUtil.build(1).isFastClick(500)) {
            return;
        }
        App.getInstance().getAppComponent().getDataManager().getDrawList(1, 500)
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(drawEntityPaging -> {
                    // With either SPManager switch on, cards are kept only when their price string
                    // parses below 200.0, and a null list becomes empty. A price that
                    // Double.parseDouble cannot parse ends the stream in the empty onError, so no
                    // dialog appears.
                    if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                        if (drawEntityPaging.getData() != null) {
                            List<DrawEntity> data = drawEntityPaging.getData();
                            ArrayList<DrawEntity> drawEntities = new ArrayList<>();
                            for (DrawEntity a : data) {
                                if (Double.parseDouble(a.getBoxPrice()) < 200.0) {
                                    drawEntities.add(a);
                                }
                            }
                            drawEntityPaging.setData(drawEntities);
                        } else {
                            drawEntityPaging.setData(new ArrayList<DrawEntity>());
                        }
                    }
                    return drawEntityPaging;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Paging<DrawEntity>>() {
                    @Override
                    protected void onSuccess(Paging<DrawEntity> data) {
                        List<DrawEntity> list = data.getData();
                        createAnewDrawCardDialog(context, list);
                    }

                    // Overridden without calling super, so request and parse failures are silent.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private void createAnewDrawCardDialog(Context context, List<DrawEntity> list) {
        // Same single-instance pattern as the coupon dialog, using the redraw card layout.
        if (anewDrawCardDialog == null) {
            anewDrawCardDialog = AnyLayer.dialog(context)
                    .backgroundDimDefault()
                    .contentView(R.layout.dialog_anew_draw_card)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(true)
                    .cancelableOnTouchOutside(true);
            anewDrawCardDialog.onDismissListener(new Layer.OnDismissListener() {
                @Override
                public void onDismissing(Layer layer) {

                }

                @Override
                public void onDismissed(Layer layer) {
                    anewDrawCardDialog = null;
                }
            });
        }
        // The binder captures this call's list; bindAnewDrawCardData decides whether to build a
        // new adapter or update the existing one.
        anewDrawCardDialog.bindData(layer -> bindAnewDrawCardData(context, layer, list));
        showLayer(anewDrawCardDialog);
    }

    /**
     * On the first bind this creates the adapter, the timer and the listeners. On a later bind of
     * the same RecyclerView it only replaces rows.
     */
    private void bindAnewDrawCardData(Context context, Layer layer, List<DrawEntity> list) {
        ConstraintLayout clyCard = layer.getView(R.id.cly_card);
        RecyclerView rvCard = layer.getView(R.id.rv_card);
        TextView tvChoose = layer.getView(R.id.tv_choose);
        TextView tvUniversal = layer.getView(R.id.tv_universal);
        ImageView ivClose = layer.getView(R.id.iv_close);
        ImageView ivOneKeyDraw = layer.getView(R.id.iv_one_key_draw);
        ConstraintLayout clyNoCard = layer.getView(R.id.cly_no_card);
        ImageView ivNoCard = layer.getView(R.id.iv_no_card);
        ImageView ivNoCardClose = layer.getView(R.id.iv_no_card_close);
        Icon2TextView i2tvEmpty = layer.getView(R.id.i2tv_empty);
        // A missing card container ends binding quietly. All other views are required, and a
        // missing one throws AssertionError.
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

        if (i2tvEmpty == null) {
            throw new AssertionError();
        }

        //点击关闭图标
        View.OnClickListener dismissClick = v -> layer.dismiss(false);
        ivClose.setOnClickListener(dismissClick);
        ivNoCardClose.setOnClickListener(dismissClick);

        // Enabled only if at least one card is claimable.
        ivOneKeyDraw.setEnabled(isCanDrawAnewDrawCard(list));

        // The two help texts describe the regular redraw card, valid for 24 hours, and the
        // universal redraw card, valid for 72 hours. Each has its label emphasised by
        // FormatUtil.getEmphasizedText.
        tvChoose.setText(FormatUtil.getEmphasizedText("重抽卡：", "开启指定盲盒商品不满意，即可免费再开一次大奖的机会；有效期24小时；不满意可重抽2选1。"));

        tvUniversal.setText(FormatUtil.getEmphasizedText("万能重抽卡：", "开启任意礼盒商品不满意，即可免费再开一次大奖的机会；有效期72小时，同时适用于连抽；不满意可重抽2选1。"));

        if (!CollectionUtils.isEmpty(list)) {
            clyCard.setVisibility(View.VISIBLE);
            clyNoCard.setVisibility(View.GONE);
            // With an adapter already present, each position whose new card is not claimable is
            // overwritten with setData; claimable positions keep their old entries. No timer or
            // listener is added again in this branch.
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
                // Rebinds the visible range once per second. With rows 1 to 4 visible, this
                // notifies 4 items starting at position 1.
                DefaultObserver<Long> refreshObserver = new DefaultObserver<Long>() {
                    @Override
                    protected void onSuccess(Long data) {
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        cardAdapter.notifyItemRangeChanged(firstVisibleItemPosition, lastVisibleItemPosition - firstVisibleItemPosition + 1);
                    }
                };
                Util.timer(0, 1000, refreshObserver);
                layer.onDismissListener(new Layer.OnDismissListener() {
                    @Override
                    public void onDismissing(Layer layer) {

                    }

                    @Override
                    public void onDismissed(Layer layer) {
                        refreshObserver.stopTask();
                    }
                });
                // Claims every claimable card currently in the adapter with one request.
                ivOneKeyDraw.setOnClickListener(v -> {
                    //点击全部领取
                    if (isCanDrawAnewDrawCard(cardAdapter.getData())) {
                        List<Integer> idList = new ArrayList<>();
                        for (DrawEntity item : cardAdapter.getData()) {
                            if (item.isCanGet()) {
                                idList.add(item.getId());
                            }
                        }
                        receiveCard(context, idList, cardAdapter, ivOneKeyDraw);
                    }
                });

                // A claimable card is claimed on its own. Otherwise, an empty or past end date
                // shows the expired toast. Type "1" opens the box detail when the box id is
                // non-empty and not "0", and shows the invalid toast otherwise. Type "2" only
                // closes the dialog, and other types do nothing.
                OnItemChildClickListener listener = (adapter, view, position) -> {
                    DrawEntity item = (DrawEntity) adapter.getData().get(position);
                    if (item.isCanGet()) {
                        List<Integer> idList = new ArrayList<>();
                        idList.add(item.getId());
                        receiveCard(context, idList, cardAdapter, ivOneKeyDraw);
                    } else {
                        String userEndDate = item.getUserEndDate();
                        if (TextUtils.isEmpty(userEndDate) || TimeUtils.getTimeSpanByNow(userEndDate, TimeConstants.SEC) < 0) {
                            ToastUtils.showShort("卡片已失效");
                            return;
                        }
                        String type = item.getType();
                        if ("1".equals(type)) {//boxid
                            String targetId = item.getBoxId();
                            if (!TextUtils.isEmpty(targetId) && !"0".equals(targetId)) {
                                int boxId = Integer.parseInt(targetId);//如果type== 1 boxId != 0
                                Navigator.openBoxDetail(context, boxId);
                                layer.dismiss(false);
                            } else {
                                ToastUtils.showShort("卡片无效");
                            }
                        } else if ("2".equals(type)) {
                            layer.dismiss(false);
                        }
                    }
                };
                cardAdapter.setOnItemChildClickListener(listener);
            }
        } else {
            ToastUtils.showShort(context.getString(R.string.hint_card_empty));
            i2tvEmpty.setVisibility(View.VISIBLE);
            rvCard.setVisibility(View.INVISIBLE);
            ivOneKeyDraw.setEnabled(false);
        }
    }

    /**
     * Same rule as isCanDrawCoupon: true when any card is claimable, false for null or empty.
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

    private void receiveCard(Context context, List<Integer> list, DrawAdapter cardAdapter, ImageView ivOneKeyDraw) {
        // Claims the card ids, then reloads the card list after a 1000 ms delay with the same
        // price filter as setAnewDrawCardDialog. Both onError overrides are empty, so failures are
        // silent.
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
                                            for (DrawEntity a : data) {
                                                if (Double.parseDouble(a.getBoxPrice()) < 200.0) {
                                                    drawEntities.add(a);
                                                }
                                            }
                                            drawEntityPaging.setData(drawEntities);
                                        } else {
                                            drawEntityPaging.setData(new ArrayList<DrawEntity>());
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

                                    // Skips DefaultObserver's default error handling for the
                                    // reload.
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
     * 福利官二维码
     */
    public void setWxWelfareOfficeQrcode(Context context) {
        // Uses Util.isFastClick with 1000 ms rather than ClickUtil.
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
                        // An empty image URL from the server shows nothing.
                        if (!TextUtils.isEmpty(data)) {
                            // The layer is built only when none exists, and the field is cleared
                            // again on dismiss.
                            if (wxWelfareOfficeQrcodeDialog == null) {
                                wxWelfareOfficeQrcodeDialog = AnyLayer.dialog(context)
                                        .backgroundDimDefault()
                                        .contentView(R.layout.dialog_wx_welfare_officer_qrcode)
                                        .gravity(Gravity.CENTER)
                                        .avoidStatusBar(false)
                                        .cancelableOnClickKeyBack(true)
                                        .cancelableOnTouchOutside(true);
                                wxWelfareOfficeQrcodeDialog.onDismissListener(new Layer.OnDismissListener() {
                                    @Override
                                    public void onDismissing(Layer layer) {

                                    }

                                    @Override
                                    public void onDismissed(Layer layer) {
                                        wxWelfareOfficeQrcodeDialog = null;
                                    }
                                });
                            }
                            wxWelfareOfficeQrcodeDialog.bindData(layer -> {
                                ImageView ivIcon = layer.getView(R.id.iv_icon);
                                ImageView ivClose = layer.getView(R.id.iv_close);
                                // The image load is requested before the null checks below.
                                ImageLoader.load(context, ivIcon, data);
                                if (ivIcon == null || ivClose == null) {
                                    return;
                                }
                                ivClose.setOnClickListener(v -> layer.dismiss(false));
                                // A long press saves the image to the gallery. Storage permission
                                // is checked and requested through PermissionUtil, and a refusal
                                // shows a toast and stops.
                                ivIcon.setOnLongClickListener(v -> {
                                    boolean permission = PermissionUtil.checkIsHasPermissionAndRequest(context, 1, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    if (!permission) {
                                        ToastUtils.showShort("请到系统设置授予存储权限");
                                        return false;
                                    }
                                    DownLoadUtil downLoadUtil = new DownLoadUtil();
                                    // A relative path made of the package name and "image", passed
                                    // to DownLoadUtil as the target location.
                                    String imagePath = new File(context.getPackageName(), "image").getPath();
                                    DownLoadUtil.DownloadParam param = new DownLoadUtil.DownloadParam(false, imagePath, "image/*", data);
                                    String filePath = downLoadUtil.getFilePath(context, param);
                                    // An empty path from getFilePath leads to a download, and the
                                    // finished file is then saved; a non-empty path is saved
                                    // directly.
                                    if (BaseUtil.isEmpty(filePath)) {
                                        downLoadUtil.request(context, param, new DownLoadUtil.OnDownloadListener() {
                                            @Override
                                            public void onDownloadProgress(int currProgress, int totalProgress, double percent) {

                                            }

                                            @Override
                                            public void onDownloadFinish(String filePath) {
                                                BitmapUtil.saveImageToGallery(context, new File(filePath));
                                                ToastUtils.showShort("已保存到相册");
                                            }
                                        });
                                    } else {
                                        BitmapUtil.saveImageToGallery(context, new File(filePath));
                                        ToastUtils.showShort("已保存到相册");
                                    }
                                    // Every branch returns false, so the long click is reported as
                                    // not consumed.
                                    return false;
                                });
                            });
                            showLayer(wxWelfareOfficeQrcodeDialog);
                        }
                    }
                });
    }

    /**
     * 系统通知
     *
     * @param context
     */
    public void setSystemNoticeDialog(Context context) {
        // Requests the notice at most once per day, using the time SPManager stored after the last
        // successful response. Every outcome posts a HomeEvent with first argument 1: 2 when
        // already fetched today, 0 for empty content, 1 on request failure, and 3 when the
        // auto-shown notice is dismissed.
        if (TimeUtils.isToday(SPManager.getSystemNoticeTime())) {
            EventBus.getDefault().post(new HomeEvent(1, 2));
            return;
        }
        App.getInstance().getAppComponent().getDataManager().getNotice()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<NoticeEntity>() {
                    @Override
                    public void onSuccess(NoticeEntity entity) {
                        // A null entity returns without storing the time or posting any event.
                        if (entity == null) {
                            return;
                        }
                        // The time is stored before the content check, so an empty notice also
                        // counts as today's fetch.
                        SPManager.setSystemNoticeTime();
                        String url = entity.getContent();
                        if (!TextUtils.isEmpty(url)) {
                            // The content field is used as the image URL. The two boolean
                            // arguments are true only when getSizeType and getCanGetData equal
                            // "1".
                            SystemNoticeInfo info = new SystemNoticeInfo(entity.getTitle(), entity.getDataIdBindBox(), entity.getId(), url, entity.getLink(), entity.getJumpPage(), "1".equals(entity.getSizeType()), "1".equals(entity.getCanGetData()));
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
    }

    /**
     * 系统通知
     *
     * @param context
     */
    public void showSystemNoticeDialog(Context context, SystemNoticeInfo info) {
        // Manual entry: isAuto is false, so dismissing this notice posts no HomeEvent.
        if (ClickUtil.build(1).isFastClick(500)) {
            return;
        }
        createSystemNoticeDialog(context, info, false);
    }

    /**
     * 系统通知
     *
     * @param context
     */
    public void showSystemNoticeDialog(Context context, String imgUrl, boolean isSmall) {
        // Builds a notice from just an image URL and size flag, so the jump page, box id and other
        // fields are whatever that SystemNoticeInfo constructor leaves.
        if (ClickUtil.build(1).isFastClick(500)) {
            return;
        }
        SystemNoticeInfo info = new SystemNoticeInfo(imgUrl, isSmall);
        createSystemNoticeDialog(context, info, false);
    }

    /**
     * Unlike the other dialogs, the listener that clears the field is registered on every call,
     * not only when the layer is created.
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
        systemNoticeDialog.onDismissListener(new Layer.OnDismissListener() {
            @Override
            public void onDismissing(Layer layer) {

            }

            @Override
            public void onDismissed(Layer layer) {
                systemNoticeDialog = null;
            }
        });
        // The small and large image views share one layout: isSmall selects which one is visible
        // and receives the image.
        systemNoticeDialog.bindData(layer -> {
            ImageView ivNoticeImgSmall = layer.getView(R.id.iv_notice_img_small);
            ImageView ivNoticeImgLarge = layer.getView(R.id.iv_notice_img_large);
            ImageView ivClose = layer.getView(R.id.iv_close);
            LinearLayout llyDoubleBtn = layer.getView(R.id.lly_double_btn);
            ImageView ivCancel = layer.getView(R.id.iv_cancel);
            ImageView ivGoBuy = layer.getView(R.id.iv_go_buy);
            // Every view is required here; a missing one throws AssertionError.
            if (ivNoticeImgSmall == null) {
                throw new AssertionError();
            }

            if (ivNoticeImgLarge == null) {
                throw new AssertionError();
            }

            if (ivClose == null) {
                throw new AssertionError();
            }

            if (llyDoubleBtn == null) {
                throw new AssertionError();
            }

            if (ivCancel == null) {
                throw new AssertionError();
            }

            if (ivGoBuy == null) {
                throw new AssertionError();
            }

            // The two-button row appears only for the PAGE_NEW_PLAYER_BOX_AFTER_NEXT jump page.
            if ("PAGE_NEW_PLAYER_BOX_AFTER_NEXT".equals(info.getJumpPage())) {
                llyDoubleBtn.setVisibility(View.VISIBLE);
            } else {
                llyDoubleBtn.setVisibility(View.GONE);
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

            //点击关闭按钮
            View.OnClickListener onClickListener = v -> layer.dismiss(false);

            ivClose.setOnClickListener(onClickListener);
            // Dismisses first and then opens the box detail for the notice's box id.
            ivCancel.setOnClickListener(v -> {
                layer.dismiss(false);
                Navigator.openBoxDetail(context, info.getBoxId());
            });

            // Shared by both images and the go-buy button. If the notice is drawable, drawNotice
            // is sent with the notice id and its result is ignored. Navigation then follows
            // getJumpPage.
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
                // Jump pages "1" to "3" fetch the target box first. The dialog opens the box
                // detail and closes only when the box is on sale (isOnSale 1) and getCanOpen is
                // false; otherwise it stays open.
                if ("1".equals(info.getJumpPage()) || "2".equals(info.getJumpPage()) || "3".equals(info.getJumpPage())) {
                    App.getInstance().getAppComponent().getDataManager().getTargetBox(info.getBoxId())
                            .compose(RxUtil.transformer())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultObserver<CaseEntity>() {
                                @Override
                                protected void onSuccess(CaseEntity data) {
                                    if (data.getIsOnSale() == 1 && !data.getCanOpen()) {
                                        Navigator.openBoxDetail(context, info.getBoxId());
                                        layer.dismiss(false);
                                    }
                                }
                            });
                } else if ("4".equals(info.getJumpPage())) {
                    Navigator.openWeb(context, info.getTitle(), info.getWebLink());
                    layer.dismiss(false);
                } else if ("PAGE_NEW_PLAYER_BOX_AFTER_NEXT".equals(info.getJumpPage())) {
                    // Casts the context to Activity, so this branch requires the dialog to have
                    // been created from an Activity.
                    Navigator.openNewNote((Activity) context, String.valueOf(info.getBoxId()), "3", true, "");
                    layer.dismiss(false);
                }
            };
            ivNoticeImgLarge.setOnClickListener(listener);
            ivNoticeImgSmall.setOnClickListener(listener);
            ivGoBuy.setOnClickListener(listener);

            // A second dismiss listener that posts HomeEvent(1, 3) only for the daily automatic
            // notice.
            layer.onDismissListener(new Layer.OnDismissListener() {
                @Override
                public void onDismissing(Layer layer) {

                }

                @Override
                public void onDismissed(Layer layer) {
                    if (isAuto) {
                        EventBus.getDefault().post(new HomeEvent(1, 3));
                    }
                }
            });
        });
        showLayer(systemNoticeDialog);
    }

    /**
     * 设置幸运大转盘
     */
    public void setLuckyRouletteDialog(Context context) {
        // Gated by an SPManager switch. The dialog is only queued when getIsCanDraw equals "1";
        // showing it is left to showAutoPop.
        if (!SPManager.getIsEnableLuckyRoulette()) {
            return;
        }
        ApiHttpUtil.getHomeLuckyRouletteData(new ApiHttpUtil.Callback<LuckyRouletteInfoEntity>() {
            @Override
            public void onSuccess(LuckyRouletteInfoEntity data) {
                if ("1".equals(data.getIsCanDraw())) {
                    createLuckyRouletteDialog(context, data);
                }
            }
        });
    }

    /**
     * 创建幸运大转盘Dialog
     */
    private void createLuckyRouletteDialog(Context context, LuckyRouletteInfoEntity data) {
        // Each call builds a new PopAnyLayer, tagged "LuckyRouletteDialog", that ignores the back
        // key and outside touches. It can only be closed by the close button or by confirming the
        // award after the last spin.
        List<LuckyRouletteInfoEntity.MhBigWheelAwardVoListBean> dataList = data.getMhBigWheelAwardVoList();
        PopAnyLayer luckyRouletteDialog = (PopAnyLayer) PopAnyLayer.build(context, "LuckyRouletteDialog")
                .backgroundDimDefault()
                .contentView(R.layout.dialog_lucky_roulette)
                .gravity(Gravity.CENTER)
                .avoidStatusBar(false)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false);
        // Removes the head of the queue and shows the next one unless isShowNextAutoPop is false,
        // then resets the flag to true.
        luckyRouletteDialog.onDismissListener(new Layer.OnDismissListener() {
            @Override
            public void onDismissing(Layer layer) {

            }

            @Override
            public void onDismissed(Layer layer) {
                removeAutoPop(0);
                if (isShowNextAutoPop) {
                    showAutoPop();
                }
                isShowNextAutoPop = true;
            }
        });
        luckyRouletteDialog.bindData(layer -> {
            RouletteLayout rlLuckyRoulette = layer.getView(R.id.rl_lucky_roulette);
            ImageView ivClose = layer.getView(R.id.iv_close);
            TextView tvDrawAward = layer.getView(R.id.tv_draw_award);
            TextView tvSurplusTimes = layer.getView(R.id.tv_surplus_times);
            // If any required view is missing, binding stops without configuring the wheel.
            if (rlLuckyRoulette == null || ivClose == null || tvDrawAward == null || tvSurplusTimes == null) {
                return;
            }
            rlLuckyRoulette.setRoulettePieceBg(Color.parseColor("#ffd69d"), Color.parseColor("#ffffff"));// 设置扇区背景
            rlLuckyRoulette.setTextStyle(Color.parseColor("#000000"), 13, true);
            rlLuckyRoulette.setRingStyle(null, 36);
            rlLuckyRoulette.setRoulettePointer(Util.readBitmap(context, R.drawable.icon_home_pop_roulette_go), 128);// 设置指针
            // onGoClick and the draw button both start a draw. onStartAnimation spends one chance,
            // and onEndAnimation shows the stored award and then re-enables the controls.
            rlLuckyRoulette.setAnimationEndListener(new RouletteListener() {
                @Override
                public void onEndAnimation(int position) {
                    // Posted to the wheel's view, so the award dialog opens after the current
                    // frame.
                    rlLuckyRoulette.post(() -> {
                        tvDrawAward.setText("立即抽奖");
                        if (luckyRouletteAwardEntity != null) {
                            CommonDialogUtil.showGroupBookingAward(context, luckyRouletteAwardEntity.getAwardGetText(), luckyRouletteAwardEntity.getAwardIcon(), v -> {
                                // Closes the roulette only when no chances remain. Starting with 1
                                // chance, the spin makes it 0, so confirming the award closes the
                                // dialog; with 2 it becomes 1 and the dialog stays for another
                                // spin.
                                if (data.getResidueDrawCount() == 0) {
                                    layer.dismiss();
                                }
                            });
                        } else {
                            ToastUtils.showShort("数据请求错误,请稍后再试");
                        }
                    });
                    // The controls disabled in startDrawLottery come back 1000 ms after the spin
                    // ends.
                    rlLuckyRoulette.postDelayed(() -> {
                        rlLuckyRoulette.setEnableStartBtn(true);// 恢复开始按钮
                        tvDrawAward.setEnabled(true);
                        ivClose.setEnabled(true);
                    }, 1000);
                }

                @Override
                public void onStartAnimation(Animator animation) {
                    // The count is decremented at the start of each spin: 3 becomes 2. The setter
                    // takes a String, so the value is converted.
                    data.setResidueDrawCount(String.valueOf(data.getResidueDrawCount() - 1));
                    tvSurplusTimes.setText(String.valueOf(data.getResidueDrawCount()));
                }

                @Override
                public void onGoClick() {//点击中间按钮
                    startDrawLottery(rlLuckyRoulette, tvDrawAward, ivClose, dataList);
                }
            });

            tvSurplusTimes.setText(String.valueOf(data.getResidueDrawCount()));//设置抽奖次数
            // Setting the flag true makes the dismiss listener advance to the next queued popup.
            ivClose.setOnClickListener(v -> {
                isShowNextAutoPop = true;
                layer.dismiss();
            });
            tvDrawAward.setOnClickListener(v -> {
                isShowNextAutoPop = true;
                startDrawLottery(rlLuckyRoulette, tvDrawAward, ivClose, dataList);
            });
            // The wheel pieces are built from the award names and icons and committed after all
            // styling is set.
            rlLuckyRoulette.setRoulettePiece(data.getAwardNameList(), data.getAwardIconList()).commit();
        });
        // Appended to the queue tail; nothing is shown here.
        autoPopList.add(luckyRouletteDialog);
    }

    /**
     * 开始抽奖
     */
    private void startDrawLottery(RouletteLayout rlLuckyRoulette, TextView tvDrawAward, ImageView ivClose, List<LuckyRouletteInfoEntity.MhBigWheelAwardVoListBean> dataList) {
        // With no awards loaded, a toast is shown and nothing starts.
        if (!CollectionUtils.isEmpty(dataList)) {
            // All three start or close controls are disabled until the spin ends or the request
            // fails, which prevents a second request mid-draw.
            rlLuckyRoulette.setEnableStartBtn(false);// 禁止开始按钮
            tvDrawAward.setEnabled(false);
            ivClose.setEnabled(false);
            ApiHttpUtil.getHomeLuckyRouletteAward(new ApiHttpUtil.Callback<LuckyRouletteAwardEntity>() {
                @Override
                public void onSuccess(LuckyRouletteAwardEntity data) {
                    // Stored so that onEndAnimation, which runs later, can show this award.
                    luckyRouletteAwardEntity = data;
                    tvDrawAward.setText("正在抽奖");
                    boolean isNullData = false;
                    // Finds the wheel piece whose id matches the awarded id. For ids [11, 12, 13]
                    // and award 12, rotate(1, 200) is called. isNullData ends true only when no
                    // piece matched.
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getId() == data.getId()) {
                            rlLuckyRoulette.rotate(i, 200);
                            isNullData = false;
                            break;
                        } else {
                            isNullData = true;
                        }
                    }
                    // With no matching piece the wheel never spins, so the controls are restored
                    // here.
                    if (isNullData) {//未匹配到奖品，则重置按钮
                        rlLuckyRoulette.setEnableStartBtn(true);// 恢复开始按钮
                        tvDrawAward.setEnabled(true);
                        ivClose.setEnabled(true);
                    }
                }

                // A failed request restores the controls after the default error handling.
                @Override
                public void onError(int code, String errMsg) {
                    super.onError(code, errMsg);
                    rlLuckyRoulette.setEnableStartBtn(true);// 恢复开始按钮
                    tvDrawAward.setEnabled(true);
                    ivClose.setEnabled(true);
                }
            });
        } else {
            ToastUtils.showShort("数据加载中,请稍后再试");
        }
    }

    /**
     * 创建自动弹窗
     */
    public void createHomeAutoDialog(Context context, List<HomeAutoDialogListBean> homeDialog, boolean isSmall) {
        // An empty list posts HomeEvent(9, 5) and queues nothing.
        if (BaseUtil.isEmpty(homeDialog)) {
            EventBus.getDefault().post(new HomeEvent(9, 5));
            return;
        }
        for (HomeAutoDialogListBean info : homeDialog) {
            // Builds one queued layer per entry, tagged with the image URL and appended in list
            // order. The isSmall argument applies to every entry.
            PopAnyLayer homeAutoDialog = (PopAnyLayer) PopAnyLayer.build(context, "HomeAutoDialog" + info.getDialogImage())
                    .backgroundDimDefault()
                    .contentView(R.layout.dialog_notice_new)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(true)
                    .cancelableOnTouchOutside(true);
            homeAutoDialog.bindData(layer -> {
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
                    ImageLoader.loadByIv(context, ivNoticeImgSmall, info.getDialogImage());
                } else {
                    ivNoticeImgSmall.setVisibility(View.GONE);
                    ivNoticeImgLarge.setVisibility(View.VISIBLE);
                    ImageLoader.loadByIv(context, ivNoticeImgLarge, info.getDialogImage());
                }

                // The close icon appears only if the entry is cancelable, but the back key and
                // outside touch still dismiss the layer.
                ivClose.setVisibility(info.isCanCancel() ? View.VISIBLE : View.GONE);
                ivClose.setOnClickListener(v -> {
                    isShowNextAutoPop = true;
                    layer.dismiss(false);
                });

                // Clicking the image clears the flag, routes to the entry's Android jump page
                // through ActivityRouteUtil, and dismisses, so the queue does not advance after
                // navigating.
                View.OnClickListener listener = v -> {
                    isShowNextAutoPop = false;
                    ActivityRouteUtil.getInstance().matcher(context, info.getAndroidJumpPage());
                    layer.dismiss();
                };

                // Removes the head, shows the next popup if the flag allows, then resets the flag
                // to true.
                layer.onDismissListener(new Layer.OnDismissListener() {
                    @Override
                    public void onDismissing(Layer layer) {

                    }

                    @Override
                    public void onDismissed(Layer layer) {
                        removeAutoPop(0);
                        if (isShowNextAutoPop) {
                            showAutoPop();
                        }
                        isShowNextAutoPop = true;
                    }
                });
                ivNoticeImgLarge.setOnClickListener(listener);
                ivNoticeImgSmall.setOnClickListener(listener);
            });
            autoPopList.add(homeAutoDialog);
        }
    }

    /**
     * 展示创建自动弹窗
     */
    public void showAutoPop() {
        // Shows the head through showLayer, so it appears after 100 ms and only if no fixed dialog
        // is visible. It stays at index 0 until its dismiss listener removes it.
        if (!BaseUtil.isEmpty(autoPopList)) {
            showLayer(autoPopList.get(0));
        }
    }

    /**
     * 移除展示自动弹窗
     */
    public void removeAutoPop(int index) {
        // Only emptiness is checked; an index at or beyond the size throws
        // IndexOutOfBoundsException. Every call here passes 0.
        if (!BaseUtil.isEmpty(autoPopList)) {
            autoPopList.remove(index);
        }
    }

    /**
     * 清除并删除所有自动弹窗
     */
    public void clearAndDismissAllAutoPop() {
        // The flag is cleared first, so any dismiss listener that runs during the loop does not
        // show another queued popup.
        isShowNextAutoPop = false;
        for (int i = 0; i < autoPopList.size(); i++) {
            PopAnyLayer popAnyLayer = autoPopList.get(i);
            if (popAnyLayer.isShown()) {
                popAnyLayer.dismiss(false);
            }
        }
        autoPopList.clear();
        // Besides emptying the queue, this also calls PopAnyLayer's static clearPopAnyLayer.
        PopAnyLayer.clearPopAnyLayer();
    }

    /**
     * Returns the live list rather than a copy, so changes by callers alter the queue itself.
     */
    public List<PopAnyLayer> getAutoPopList() {
        return autoPopList;
    }

    /**
     * 创建红包雨
     */
    public void createRedPacketRain(Context context, int dialogCount) {
        // Builds a red packet rain layer that ignores the back key and outside touches and closes
        // when its animation finishes. It is inserted at index 0 so that it becomes the next popup
        // showAutoPop presents.
        PopAnyLayer redPacketRainDialog = (PopAnyLayer) PopAnyLayer.build(context, "redPacketRainDialog" + dialogCount)
                .backgroundDimDefault()
                .contentView(R.layout.dialog_red_rain)
                .gravity(Gravity.CENTER)
                .avoidStatusBar(false)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false);
        // Besides advancing the queue, resumes the "bgMusic" audio that was paused when the layer
        // was shown.
        redPacketRainDialog.onDismissListener(new Layer.OnDismissListener() {
            @Override
            public void onDismissing(Layer layer) {

            }

            @Override
            public void onDismissed(Layer layer) {
                removeAutoPop(0);
                if (isShowNextAutoPop) {
                    showAutoPop();
                }
                isShowNextAutoPop = true;
                //背景音乐播放
                AudioUtil.getInstance("bgMusic").playAudio();
            }
        });
        // If the animation view is missing, binding stops and nothing is played.
        redPacketRainDialog.bindData(layer -> {
            SVGAImageView svgaivRedRain = layer.getView(R.id.svgaiv_red_rain);
            if (svgaivRedRain == null) {
                return;
            }
            String svgaPath;
            // Count 2 selects redrain1299.svga and every other count selects redrain.svga. The
            // sound below differs: count 1 plays red899.mp3 and every other count plays
            // red1299.mp3, so count 3 plays redrain.svga with red1299.mp3.
            switch (dialogCount) {
                case 1:
                    svgaPath = "redrain.svga";
                    break;
                case 2:
                    svgaPath = "redrain1299.svga";
                    break;
                default:
                    svgaPath = "redrain.svga";
                    break;
            }
            // Playback waits until the layer is fully shown: background music pauses, then the
            // asset is decoded from assets.
            layer.onShowListener(new Layer.OnShowListener() {
                @Override
                public void onShowing(Layer layer) {
                }

                @Override
                public void onShown(Layer layer) {
                    AudioUtil.getInstance("bgMusic").pauseAudio();
                    SVGAParser parser = new SVGAParser(context);
                    // The finish callback is attached before the animation starts, so the end of
                    // playback dismisses the layer.
                    svgCallback(layer, svgaivRedRain);
                    svgaivRedRain.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    parser.decodeFromAssets(svgaPath, new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            svgaivRedRain.setVideoItem(svgaVideoEntity);
                            svgaivRedRain.startAnimation();
                            if (dialogCount == 1) {
                                AudioUtil.getInstance("red899").playSingleAudio(context, "red899.mp3");
                            } else {
                                AudioUtil.getInstance("red1299").playSingleAudio(context, "red1299.mp3");
                            }
                        }

                        // Empty, so a decode failure starts no animation and no sound.
                        @Override
                        public void onError() {
                        }
                    }, null);
                }
            });
        });
        //插入到第一个
        autoPopList.add(0, redPacketRainDialog);
    }

    /**
     * Installs the callback whose finish event ends the rain popup.
     */
    private void svgCallback(Layer layer, SVGAImageView svgaivRedRain) {
        if (svgaivRedRain != null) {
            svgaivRedRain.setCallback(new SVGACallback() {
                @Override
                public void onPause() {

                }

                @Override
                public void onFinished() {
                    // The flag is set true so that the dismiss listener shows the next queued
                    // popup.
                    isShowNextAutoPop = true;
                    layer.dismiss();
                    // Stops and clears the animation, then removes the callback so this finish
                    // handler cannot run again.
                    svgaivRedRain.stopAnimation(true);
                    svgaivRedRain.setCallback(null);
                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onStep(int frame, double percentage) {

                }
            });
        }
    }

    /**
     * 创建下一单必中弹窗
     */
    public void createNextMustBeWinningDialog(Context context, int dialogCount, SystemNoticeInfo info) {
        // Only counts 1 and 2 build a dialog; any other value returns without queuing.
        if (dialogCount != 1 && dialogCount != 2) {
            return;
        }
        // Each count gets its own tag and a notice-style layer that the back key and outside touch
        // can close.
        PopAnyLayer dialogLayer = (PopAnyLayer) PopAnyLayer.build(context, "nextMustBeWinningDialog" + dialogCount)
                .backgroundDimDefault()
                .contentView(R.layout.dialog_notice_new)
                .gravity(Gravity.CENTER)
                .avoidStatusBar(false)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true);
        // Same queue advance as the other queued layers, followed by resetting the flag to true.
        dialogLayer.onDismissListener(new Layer.OnDismissListener() {
            @Override
            public void onDismissing(Layer layer) {

            }

            @Override
            public void onDismissed(Layer layer) {
                removeAutoPop(0);
                if (isShowNextAutoPop) {
                    showAutoPop();
                }
                isShowNextAutoPop = true;
            }
        });
        dialogLayer.bindData(layer -> {
            ImageView ivNoticeImgSmall = layer.getView(R.id.iv_notice_img_small);
            ImageView ivNoticeImgLarge = layer.getView(R.id.iv_notice_img_large);
            ImageView ivClose = layer.getView(R.id.iv_close);
            LinearLayout llyDoubleBtn = layer.getView(R.id.lly_double_btn);
            ImageView ivCancel = layer.getView(R.id.iv_cancel);
            ImageView ivGoBuy = layer.getView(R.id.iv_go_buy);

            if (ivNoticeImgSmall == null) {
                throw new AssertionError();
            }

            if (ivNoticeImgLarge == null) {
                throw new AssertionError();
            }
            if (ivClose == null) {
                throw new AssertionError();
            }
            if (llyDoubleBtn == null) {
                throw new AssertionError();
            }
            if (ivCancel == null) {
                throw new AssertionError();
            }
            if (ivGoBuy == null) {
                throw new AssertionError();
            }

            // Uses the same layout and visibility rules as the system notice, but the images have
            // no click listener here.
            if ("PAGE_NEW_PLAYER_BOX_AFTER_NEXT".equals(info.getJumpPage())) {
                llyDoubleBtn.setVisibility(View.VISIBLE);
            } else {
                llyDoubleBtn.setVisibility(View.GONE);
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
            //点击关闭按钮
            View.OnClickListener onClickListener = v -> {
                // Closing with the icon allows the next queued popup to appear.
                isShowNextAutoPop = true;
                layer.dismiss(false);
            };
            ivClose.setOnClickListener(onClickListener);
            // Cancel clears the flag, dismisses, and opens the box detail, so the queue stays on
            // hold.
            ivCancel.setOnClickListener(v -> {
                isShowNextAutoPop = false;
                layer.dismiss(false);
                Navigator.openBoxDetail(context, info.getBoxId());
            });
            // Clears the flag, and opens the note page and dismisses only for the
            // PAGE_NEW_PLAYER_BOX_AFTER_NEXT jump page. The cast requires an Activity context.
            View.OnClickListener listener = v -> {
                isShowNextAutoPop = false;
                if ("PAGE_NEW_PLAYER_BOX_AFTER_NEXT".equals(info.getJumpPage())) {
                    Navigator.openNewNote((Activity) context, String.valueOf(info.getBoxId()), "3", true, "");
                    layer.dismiss(false);
                }
            };
            ivGoBuy.setOnClickListener(listener);
        });
        // Inserted at the head, ahead of anything already queued.
        autoPopList.add(0, dialogLayer);
    }

}
