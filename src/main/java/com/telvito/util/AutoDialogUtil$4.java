/*
 * Fills the daily activity award dialog each time its layer binds. It looks up the views, wires
 * the close and rule buttons, starts a countdown to the entity's end date that closes the layer
 * when it finishes, and shows spent against required amounts on a read-only seek bar and labels.
 * Placing the spent label waits for a layout pass that gives the bar a real width. Each item's
 * draw button branches on its status: "1" claims the award through the data manager, then marks
 * the claimed item "0" and every other item "2", closes the dialog and shows a reward dialog; "0"
 * opens the stock, card or coupon screen according to the item type.
 */
package com.telvito.util;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.DailyActivityAwardEntity;
import com.telvito.qyyz.ui.adapter.DialogDailyActivityAwardAdapter;
import com.telvito.qyyz.utils.AppUtil;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ListSpaceItemDecoration;
import com.telvito.qyyz.utils.Util;
import com.telvito.qyyz.widget.CountdownLayout;
import com.telvito.qyyz.widget.IconTextView;
import com.telvito.qyyz.widget.StyleTextView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import per.goweii.anylayer.Layer;

class AutoDialogUtil$4 implements Layer.DataBinder {
    final AutoDialogUtil outer;
    /**
     * Read on every bind and mutated in place by the claim success handler, so status changes
     * persist if the same object is bound again.
     */
    final DailyActivityAwardEntity entity;
    final Context context;
    /**
     * Left without private because the layout listener below reads these two fields.
     */
    IconTextView itvConsumeMoney;
    SeekBar sbConsumeProgress;
    private Button btnClose;
    private CountdownLayout clyDailyLimit;
    private IconTextView itvRule;
    private IconTextView itvLimitMoney;
    private StyleTextView stvShortMoney;
    private RecyclerView rvDailyActivity;

    AutoDialogUtil$4(AutoDialogUtil outer, DailyActivityAwardEntity entity, Context context) {
        this.outer = outer;
        this.entity = entity;
        this.context = context;
    }

    /**
     * Must run before anything else in bindData, since every later step reads these fields; the
     * seek bar is disabled so it only displays progress and cannot be dragged.
     */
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
        initView(layer);
        final DailyActivityAwardEntity dailyEntity = entity;
        // With a null entity the views are found but no listener, countdown or list is set up.
        if (dailyEntity == null) {
            return;
        }
        View.OnClickListener onClickListener = v -> {
            switch (v.getId()) {
                case R.id.btn_close:
                    layer.dismiss(false);
                    break;
                case R.id.itv_rule:
                    Navigator.openImage(context, "活动规则", dailyEntity.getRuleImgUrl());
                    break;
                default:
                    break;
            }
        };
        btnClose.setOnClickListener(onClickListener);
        itvRule.setOnClickListener(onClickListener);
        long currentTimeLength = Util.getCurrTimeLength();
        long endTimeLength = Util.getTimeLenByTimeStr(entity.getEndDate(), "yyyy-MM-dd HH:mm:ss");
        // Only the exact string "1" counts as reached; any other value, including null, takes the
        // not-reached branch.
        final boolean isReach = "1".equals(entity.getFinish());//是否已达标
        //限时
        clyDailyLimit.setTime(endTimeLength - currentTimeLength);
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
        // Amounts are floats truncated to int, so total 99.9 and spent 50.7 give max 99 and
        // progress 50.
        sbConsumeProgress.setMax((int) entity.getTotalConsume());
        sbConsumeProgress.setProgress((int) entity.getHadConsume());

        sbConsumeProgress.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = sbConsumeProgress.getWidth();
                // Width is 0 until the bar has been laid out; the listener keeps waiting on later
                // layout passes until it is not.
                if (width == 0) {
                    //未绘制
                } else {
                    //已绘制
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
                    itvConsumeMoney.setTranslationMax(width, 0);
                    itvConsumeMoney.setTranslationOffset(-1, 0);
                    // Spent 30 of 120 gives 0.25, putting the label a quarter of the way along the
                    // bar; spent 150 of 120 gives 1.25, capped to 1 at the right end.
                    float percent = entity.getHadConsume() / entity.getTotalConsume();
                    itvConsumeMoney.setTranslation(Math.min(percent, 1f), 0);
                    // Removed after the first real placement so later layout passes do not
                    // reposition the label.
                    sbConsumeProgress.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        itvLimitMoney.setTextFormat(FormatUtil.toRoundUp(entity.getTotalConsume(), 0));
        itvLimitMoney.setVisibility(isReach ? View.GONE : View.VISIBLE);
        // Negative once spending passes the target, e.g. 100 required and 120 spent gives -20,
        // which the max below shows as 0.
        float shortMoney = entity.getTotalConsume() - entity.getHadConsume();
        if (isReach) {
            stvShortMoney.setText("恭喜！今日已达标，请在当天完成领取，逾期失效");
        } else {
            stvShortMoney.setFormatText(FormatUtil.toRoundUp(Math.max(shortMoney, 0f)));
        }
        final DialogDailyActivityAwardAdapter dialogDailyActivityAwardAdapter = new DialogDailyActivityAwardAdapter();
        // Only taps on the draw button of a row reach the child click listener.
        dialogDailyActivityAwardAdapter.addChildClickViewIds(R.id.btn_draw);
        dialogDailyActivityAwardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes entity.getList(), the same list given to the adapter at the end of
            // bindData, so rows and entries line up.
            final DailyActivityAwardEntity.ListBean bean = entity.getList().get(position);
            String status = bean.getStatus();
            switch (status) {
                case "1": { //已达标，领取
                    App.getInstance().getAppComponent()
                            .getDataManager()
                            .drawDailyActivityAward(bean)
                            .compose(RxUtil.transformer())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultObserver<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    AppUtil.getInstance().showToast("领取成功");
                                    // The claimed item becomes "0", so its button later routes to
                                    // the go-use branch; every other item becomes "2", which the
                                    // switch ignores.
                                    for (int i = 0; i < entity.getList().size(); i++) {
                                        if (i != position) {
                                            entity.getList().get(i).setStatus("2");
                                        } else{
                                            entity.getList().get(i).setStatus("0");//已领取
                                        }
                                    }
                                    dialogDailyActivityAwardAdapter.notifyDataSetChanged();
                                    layer.dismiss(false);
                                    // Joins title and count with x, e.g. title "Coupon" and count
                                    // 3 give "Couponx3".
                                    String msg = String.format("%sx%s", bean.getTitle(), bean.getCount());
                                    CommonDialogUtil.show(context, msg, bean.getImg());
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Failures get only the default handling of DefaultObserver;
                                    // item statuses stay unchanged and the dialog stays open.
                                    super.onError(e);
                                }

                            });
                }
                break;
                case "0": {
                    //点击去使用
                    String type = bean.getType();
                    // Types other than the three listed do nothing when tapped.
                    switch (type) {
                        case "fb":
                            Navigator.openStock(context, 0);
                            break;
                        case "card":
                            Navigator.openCard(context);
                            break;
                        case "coupon":
                            //优惠券
                            Navigator.openCoupon(context, 0);
                            break;
                        default:
                            break;
                    }
                }
                break;
                default:
                    break;
            }
        });
        rvDailyActivity.setLayoutManager(new LinearLayoutManager(context));
        // Prevents a second spacing decoration from piling up if the same RecyclerView is bound
        // again.
        if (rvDailyActivity.getItemDecorationCount() == 0) {
            rvDailyActivity.addItemDecoration(new ListSpaceItemDecoration(10).setShowSpace(true, true));
        }
        rvDailyActivity.setAdapter(dialogDailyActivityAwardAdapter);
        // The adapter receives the entity's own list, so the status changes made in the claim
        // handler show after notifyDataSetChanged.
        dialogDailyActivityAwardAdapter.setNewInstance(entity.getList());
    }
}
