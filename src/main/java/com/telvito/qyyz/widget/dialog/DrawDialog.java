/*
 * Shows a list of draw cards in a dialog and passes a tap on one card, or on the claim-all button,
 * to an OnDrawListener that the caller supplies. The caller sets the list with setData before the
 * view is built, because initEvents reads that field to create the adapter and to decide whether
 * ivAuto starts enabled. Later refreshes go through setNewData, which needs the adapter that
 * initEvents created. The isOnClick flag gates both click paths: claim-all turns it off, and
 * setData or setNewData turns it back on. While the dialog is shown, a one-second interval rebinds
 * every row.
 */
package com.telvito.qyyz.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.telvito.qyyz.R;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.response.DrawEntity;
import com.telvito.qyyz.ui.adapter.DrawAdapter;
import com.telvito.qyyz.utils.FormatUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DrawDialog extends BaseDialog {

    @BindView(R.id.rvDraw)
    RecyclerView rvDraw;
    @BindView(R.id.ivAuto)
    ImageView ivAuto;
    @BindView(R.id.tvChoose)
    TextView tvChoose;
    @BindView(R.id.tvUniversal)
    TextView tvUniversal;

    /**
     * List handed in by setData; it only seeds the adapter, and later updates go to the adapter
     * instead of this field.
     */
    private List<DrawEntity> data;

    private OnDrawListener onDrawListener;

    private Disposable timer;

    private DrawAdapter drawAdapter;

    /**
     * The arguments bundle stays empty, because the card list and the listener are passed through
     * setData and setOnDrawListener rather than through arguments.
     */
    public static DrawDialog getInstance() {
        Bundle args = new Bundle();
        DrawDialog fragment = new DrawDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_draw;
    }

    @Override
    protected void initEvents() {
        tvChoose.setText(FormatUtil.getEmphasizedText("重抽卡：", "开启指定礼盒商品不满意，即可免费再开一次大奖的机会；有效期24小时。"));
        tvUniversal.setText(FormatUtil.getEmphasizedText("万能重抽卡：", "开启任意礼盒商品不满意，即可免费再开一次大奖的机会；有效期72小时，同时适用于连抽。"));

        // ivAuto ends up enabled only when at least one card reports isCanGet; a null or empty
        // list leaves it disabled.
        ivAuto.setEnabled(false);
        if (CollectionUtils.isNotEmpty(data)) {
            for (DrawEntity child : data) {
                if (child.isCanGet()) {
                    ivAuto.setEnabled(true);
                    break;
                }
            }
        } else {
            ivAuto.setEnabled(false);
        }

        rvDraw.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Turning off change animations stops the per-second notifyItemChanged calls from
        // startTimer from cross-fading every row on each tick.
        RecyclerView.ItemAnimator itemAnimator = rvDraw.getItemAnimator();
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        drawAdapter = new DrawAdapter(R.layout.item_draw, data);
        drawAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored after claim-all has set isOnClick to false, until setData or
                // setNewData resets it.
                if (!isOnClick) return;
                if (view.getId() == R.id.ivObtain) {
                    DrawEntity drawEntity = drawAdapter.getItem(position);
                    if (onDrawListener != null) {
                        // A claimable card is claimed on its own as a one-element id list;
                        // otherwise the card's end date and type decide what happens.
                        if (drawEntity.isCanGet()) {
                            //可领取
                            List<Integer> ids = new ArrayList<>();
                            ids.add(drawEntity.getId());
                            onDrawListener.onDrawObtain(ids);
                        } else {
                            String userEndDate = drawEntity.getUserEndDate();
                            if (!TextUtils.isEmpty(userEndDate)) {
                                // getTimeSpanByNow in seconds is the end date minus now, so an end
                                // date one hour ahead gives 3600 and the card counts as valid,
                                // while one an hour past gives -3600 and reports it as expired.
                                if (TimeUtils.getTimeSpanByNow(userEndDate, TimeConstants.SEC) >= 0) {
                                    //未失效
                                    String type = drawEntity.getType();
                                    // Type "1" needs a usable box id, type "2" goes straight to
                                    // onDrawUniversal, and any other type does nothing.
                                    if ("1".equals(type)) {
                                        //重抽卡
                                        String boxId = drawEntity.getBoxId();
                                        // An empty or "0" box id only shows the invalid-card
                                        // message. Any other id dismisses the dialog, even when
                                        // parsing fails: "abc" reports the invalid message and
                                        // then dismisses.
                                        if (!TextUtils.isEmpty(boxId) && !"0".equals(boxId)) {
                                            try {
                                                int id = Integer.parseInt(boxId);
                                                onDrawListener.onDrawUse(id);
                                            } catch (NumberFormatException e) {
                                                onDrawListener.onDrawText("卡片无效");
                                            }
                                            dismiss();
                                        } else {
                                            onDrawListener.onDrawText("卡片无效");
                                        }
                                    } else if ("2".equals(type)) {
                                        //万能重抽卡
                                        onDrawListener.onDrawUniversal();
                                    }
                                } else {
                                    onDrawListener.onDrawText("卡片已失效");
                                }
                            } else {
                                onDrawListener.onDrawText("卡片已失效");
                            }
                        }
                    }
                }
            }
        });
        rvDraw.setAdapter(drawAdapter);

        // Started after setAdapter because every tick reads drawAdapter.
        startTimer();
    }

    @OnClick({R.id.ivAuto, R.id.ivClose})
    public void onViewClicked(View view) {
        if (!isOnClick) return;
        int id = view.getId();
        if (id == R.id.ivAuto) {
            // Reads the adapter's current list rather than the data field, so it sees lists passed
            // in later through setNewData.
            List<DrawEntity> data = drawAdapter.getData();
            List<Integer> ids = new ArrayList<>();
            for (DrawEntity child : data) {
                if (child.isCanGet()) {
                    ids.add(child.getId());
                }
            }
            // With no claimable card or no listener nothing changes; otherwise the button is
            // disabled and all clicks are blocked until the caller supplies fresh data.
            if (ids.size() > 0 && onDrawListener != null) {
                ivAuto.setEnabled(false);
                isOnClick = false;
                onDrawListener.onDrawObtain(ids);
            }
        } else if (id == R.id.ivClose) {
            dismiss();
        }
    }

    /**
     * True while clicks are handled; false from a claim-all request until setData or setNewData.
     */
    boolean isOnClick = true;

    /**
     * Must run before the dialog's view is built, since initEvents reads data; it returns this so
     * calls can be chained.
     */
    public DrawDialog setData(List<DrawEntity> data) {
        isOnClick = true;
        this.data = data;
        return this;
    }

    /**
     * Needs initEvents to have run, since it uses drawAdapter. It re-enables clicks and enables
     * ivAuto on the first claimable card; otherwise ivAuto ends disabled.
     */
    public void setNewData(List<DrawEntity> data) {
        isOnClick = true;
        drawAdapter.setNewInstance(data);
        if (CollectionUtils.isNotEmpty(data)) {
            for (DrawEntity child : data) {
                if (child.isCanGet()) {
                    ivAuto.setEnabled(true);
                    return;
                }
            }
        }
        ivAuto.setEnabled(false);
    }

    private void startTimer() {
        stopTimer();
        // An initial delay of 0 makes the first tick fire at once and then every second; the ticks
        // are delivered on the main thread, where adapter notifications must happen.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(bindToLife())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Long>() {
                    @Override
                    protected void onSuccess(Long data) {
                        List<DrawEntity> list = drawAdapter.getData();
                        for (int i = 0; i < list.size(); i++) {
                            drawAdapter.notifyItemChanged(i);
                        }
                    }
                });
    }

    private void stopTimer() {
        if (null != timer && !timer.isDisposed()) {
            timer.dispose();
        }
    }

    /**
     * May stay null; both click paths check it before calling.
     */
    public DrawDialog setOnDrawListener(OnDrawListener onDrawListener) {
        this.onDrawListener = onDrawListener;
        return this;
    }

    /**
     * 抽奖回调
     */
    public interface OnDrawListener {

        /**
         * 领取卡片回调
         *
         * @param cardIds 卡片id集合
         */
        void onDrawObtain(List<Integer> cardIds);

        /**
         * 使用重抽卡回调
         *
         * @param cardId 礼盒id
         */
        void onDrawUse(int cardId);

        /**
         * 使用万能重抽卡回调
         */
        void onDrawUniversal();

        /**
         * 消息回调
         *
         * @param msg 消息
         */
        void onDrawText(String msg);
    }
}
