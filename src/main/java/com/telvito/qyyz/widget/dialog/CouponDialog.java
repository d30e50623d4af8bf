/*
 * Lists coupons and lets the user claim one, claim every claimable coupon at once, or use a coupon
 * already held, reporting each action to OnCouponListener. Data arrives through setData before
 * initEvents, or through setNewData afterwards. Either way, the auto-claim button is enabled only
 * when at least one coupon can be claimed. A one-second interval, bound with bindToLife, redraws
 * the rows of coupons that cannot be claimed.
 */
package com.telvito.qyyz.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.ui.adapter.DiscountAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * desc   : 优惠券
 */
public class CouponDialog extends BaseDialog {

    @BindView(R.id.ivAuto)
    ImageView ivAuto;
    @BindView(R.id.rvCoupon)
    RecyclerView rvCoupon;

    private List<DiscountEntity> data;
    private DiscountAdapter discountAdapter;
    private OnCouponListener onCouponListener;
    private Disposable timer;
    /**
     * Cleared when a claim-all is sent and set again by setData or setNewData, so every click is
     * ignored until a new list arrives.
     */
    boolean isOnClick = true;


    public static CouponDialog getInstance() {
        Bundle args = new Bundle();
        CouponDialog fragment = new CouponDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_coupon;
    }


    @Override
    protected void initEvents() {
        // The button starts disabled and is enabled at the first claimable coupon found.
        ivAuto.setEnabled(false);
        if (CollectionUtils.isNotEmpty(data)) {
            for (DiscountEntity child : data) {
                if (child.isCanGet()) {
                    ivAuto.setEnabled(true);
                    break;
                }
            }
        } else {
            ivAuto.setEnabled(false);
        }

        rvCoupon.setLayoutManager(new LinearLayoutManager(requireContext()));
        RecyclerView.ItemAnimator itemAnimator = rvCoupon.getItemAnimator();
        // Turning off change animations stops the per-second notifyItemChanged calls from
        // animating those rows.
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        discountAdapter = new DiscountAdapter(R.layout.item_discount, data);
        discountAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!isOnClick) {
                    return;
                }

                if (view.getId() == R.id.ivObtain) {
                    DiscountEntity coupon = discountAdapter.getItem(position);
                    if (onCouponListener != null) {
                        // A single claimable coupon is claimed by sending a one-element id list.
                        if (coupon.isCanGet()) {
                            List<Integer> ids = new ArrayList<>();
                            ids.add(coupon.getId());
                            onCouponListener.onCouponObtain(ids);
                        } else {
                            String userEndDate = coupon.getUserEndDate();
                            if (TextUtils.isEmpty(userEndDate)) {
                                onCouponListener.onCouponText("优惠券已失效");
                                return;
                            }
                            // This gives the end date minus now, in seconds. Example: an end date
                            // 10 seconds ago gives -10, which reports the coupon as expired.
                            long timeSpanByNow = TimeUtils.getTimeSpanByNow(userEndDate, TimeConstants.SEC);
                            if (timeSpanByNow < 0) {
                                onCouponListener.onCouponText("优惠券已失效");
                            } else {
                                int targetId = coupon.getTargetId();
                                int couponId = coupon.getUserCouponId();
                                // A zero in either id marks the coupon invalid. Otherwise
                                // onCouponUse receives both ids and the dialog closes.
                                if (targetId == 0 || couponId == 0) {
                                    onCouponListener.onCouponText("优惠券无效");
                                    return;
                                }

                                onCouponListener.onCouponUse(targetId, couponId);
                                dismiss();
                            }
                        }
                    }
                }

            }
        });

        rvCoupon.setAdapter(discountAdapter);
        startTimer();
    }

    public CouponDialog setData(List<DiscountEntity> data) {
        this.data = data;
        isOnClick = true;
        return this;
    }

    /**
     * Uses discountAdapter and ivAuto, so it may only be called after initEvents has run.
     */
    public void setNewData(List<DiscountEntity> data) {
        isOnClick = true;
        discountAdapter.setNewInstance(data);
        if (CollectionUtils.isNotEmpty(data)) {
            for (DiscountEntity child : data) {
                if (child.isCanGet()) {
                    ivAuto.setEnabled(true);
                    return;
                }
            }
        }
        ivAuto.setEnabled(false);
    }

    public CouponDialog setOnCouponListener(OnCouponListener onCouponListener) {
        this.onCouponListener = onCouponListener;
        return this;
    }


    @OnClick({R.id.ivAuto, R.id.ivClose})
    public void onViewClicked(View view) {
        if (!isOnClick) {
            return;
        }

        int id = view.getId();
        if (id == R.id.ivAuto) {
            // Collects the ids of every claimable coupon in the adapter. Nothing is sent when
            // there are none, and isOnClick is cleared only if a listener receives the ids.
            List<DiscountEntity> data = discountAdapter.getData();
            List<Integer> ids = new ArrayList<>();
            for (DiscountEntity child : data) {
                if (child.isCanGet()) {
                    ids.add(child.getId());
                }
            }
            if (ids.size() > 0) {
                if (onCouponListener != null) {
                    isOnClick = false;
                    onCouponListener.onCouponObtain(ids);
                }
            }
        } else if (id == R.id.ivClose) {
            dismiss();
        }
    }

    private void startTimer() {
        stopTimer();
        // The interval emits at once and then every second. It ticks on the computation scheduler
        // and delivers on the main thread, where each coupon that cannot be claimed has its row
        // redrawn.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(bindToLife())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Long>() {
                    @Override
                    protected void onSuccess(Long data) {
                        List<DiscountEntity> data1 = discountAdapter.getData();
                        for (int i = 0; i < data1.size(); i++) {
                            DiscountEntity child = data1.get(i);
                            if (!child.isCanGet()) {
                                discountAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                });
    }

    private void stopTimer() {
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
    }


    /**
     * onCouponObtain receives ids to claim, onCouponUse a target and user-coupon id pair, and
     * onCouponText a message to show.
     */
    public interface OnCouponListener {

        void onCouponObtain(List<Integer> ids);

        void onCouponUse(int targetId, int couponId);

        void onCouponText(String msg);
    }


}
