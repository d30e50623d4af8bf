/*
 * Runs a prize-wheel screen. initEvents asks the presenter for the wheel info, and
 * setLuckyRouletteInfo loads the award icons off the main thread, then fills the wheel, the cost
 * and balance labels and the rule text on the UI thread. A draw starts from the wheel's go button
 * or the consume-info panel. Either path locks input and shows the flyLayer overlay, then requests
 * an award. setLuckyRouletteAward turns the award id into a slice index and spins the wheel,
 * keeping the award so that the animation-end callback can show it, reload the info and unlock
 * input one second later. The record and rule buttons open AnyLayer dialogs.
 */
package com.telvito.qyyz.ui;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.telvito.qyyz.R;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.LuckyContract;
import com.telvito.qyyz.entity.LuckyRouletteAwardEntity;
import com.telvito.qyyz.entity.LuckyRouletteInfoEntity;
import com.telvito.qyyz.entity.LuckyRouletteRecordEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.presenter.LuckyPresenter;
import com.telvito.qyyz.ui.adapter.LuckyRouletteRecordAdapter;
import com.telvito.qyyz.utils.ListSpaceItemDecoration;
import com.telvito.qyyz.utils.Util;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.telvito.qyyz.widget.dialog.BaseDialog;
import com.telvito.qyyz.widget.dialog.GiftDialog;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.telvito.qyyz.widget.roulette.RouletteLayout;
import com.telvito.qyyz.widget.roulette.RouletteListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import per.goweii.anylayer.AnyLayer;

public class LuckyRouletteActivity extends BaseActivity<LuckyPresenter> implements LuckyContract.View,
        View.OnClickListener {

    /**
     * Holds this activity; it is the context for Glide and the AnyLayer dialogs, and it is set in
     * initEvents before anything uses it.
     */
    private LuckyRouletteActivity activity;
    private RouletteLayout rlLuckyRoulette;
    private TextView tvConsumeQidou;
    private TextView tvUserSurplusQidou;
    private LinearLayout llyConsumeInfo;
    private FrameLayout flyLayer;
    /**
     * Awards in the same order as the wheel slices, so index i here is slice i on the wheel; stays
     * null until the first info response arrives.
     */
    private List<LuckyRouletteInfoEntity.MhBigWheelAwardVoListBean> dataList;
    private ImageView ivTitle;
    /**
     * Rule text from the last info response; while it is null or empty, the rule dialog keeps its
     * layout's own text.
     */
    private String activityRule;


    /**
     * Returns true only when java.net.URL parses the value, URLUtil accepts it and
     * Patterns.WEB_URL matches the whole string; a parse failure yields false.
     */
    private boolean isValid(String value) {
        try {
            new URL(value);
            return URLUtil.isValidUrl(value) && Patterns.WEB_URL.matcher(value).matches();
        } catch (MalformedURLException exception) {
            return false;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_roulette;
    }

    @Override
    protected void initStatusBar() {
        StatusBarPlus.setTransparent(this);
    }


    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initEvents() {
        activity = this;
        initView();
        //获取转盘信息
        mPresenter.getLuckyRouletteInfo();
    }

    /**
     * start draw
     */
    private void startDrawLottery() {
        // The info has not loaded yet, so this undoes all three locks set by the caller (start
        // button, panel, overlay), letting the user try again.
        if (CollectionUtils.isEmpty(dataList)) {
            ToastUtils.showShort("数据加载中,请稍后再试");
            rlLuckyRoulette.setEnableStartBtn(true);
            llyConsumeInfo.setEnabled(true);
            flyLayer.setVisibility(View.GONE);
            return;
        }
        //获取抽奖中奖结果
        mPresenter.getLuckyRouletteAward();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A visible overlay means a draw is running; super is skipped, so key presses such as back
        // cannot close the screen mid-spin.
        if (flyLayer.getVisibility() == View.VISIBLE) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        ivTitle = findViewById(R.id.iv_title);
        rlLuckyRoulette = findViewById(R.id.rl_lucky_roulette);
        tvConsumeQidou = findViewById(R.id.tv_consume_qidou);
        tvUserSurplusQidou = findViewById(R.id.tv_user_surplus_qidou);
        ImageView ivBack = findViewById(R.id.iv_back);
        flyLayer = findViewById(R.id.fly_layer);

        ivBack.setOnClickListener(this);
        findViewById(R.id.tv_award_record).setOnClickListener(this);
        findViewById(R.id.tv_rule).setOnClickListener(this);
        llyConsumeInfo = findViewById(R.id.lly_consume_info);
        llyConsumeInfo.setOnClickListener(this);

        // The status-bar height is applied only after layout, pushing the back button below the
        // transparent status bar; the listener removes itself only once the params were non-null,
        // so the margin is set one time.
        ivBack.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ivBack.getLayoutParams();
                if (params != null) {
                    params.topMargin = BarUtils.getStatusBarHeight();
                    ivBack.setLayoutParams(params);
                    ivBack.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

            }
        });

        rlLuckyRoulette.setRoulettePieceBg(Color.parseColor("#FFDF3E"), Color.parseColor("#FFFEEB"));//转盘文字颜色背景
        rlLuckyRoulette.setTextStyle(Color.parseColor("#FF4B14"), 16, true);//奖品文字颜色
        rlLuckyRoulette.setRingStyle(Util.readBitmap(this, R.drawable.bg_roulette), Util.readBitmap(this, R.drawable.bg_roulette2), 57);
        rlLuckyRoulette.setRoulettePointer(Util.readBitmap(this, R.drawable.icon_roulette_arrow), 100);
        // These callbacks drive a draw from the tap to the unlock.
        rlLuckyRoulette.setAnimationEndListener(new RouletteListener() {
            @Override
            public void onEndAnimation(int position) {
                // showResult uses the award stored before the spin, and reloading the info
                // refreshes the balance label.
                showResult();
                mPresenter.getLuckyRouletteInfo();
                // Input stays locked for one more second after the wheel stops.
                llyConsumeInfo.postDelayed(() -> {
                    //开启按钮的可点击
                    rlLuckyRoulette.setEnableStartBtn(true);
                    llyConsumeInfo.setEnabled(true);
                    flyLayer.setVisibility(View.GONE);
                }, 1000);
            }

            @Override
            public void onStartAnimation(Animator animation) {

            }

            @Override
            public void onGoClick() {
                // Unlike the panel path in onClick, this path leaves the start button's enabled
                // state as it is.
                llyConsumeInfo.setEnabled(false);
                flyLayer.setVisibility(View.VISIBLE);
                startDrawLottery();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Any click that Util.isFastClick(1000) reports as too fast is dropped before the switch.
        if (Util.isFastClick(1000)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.lly_consume_info:
                // Locks the panel, the start button and the screen, in the same way as the
                // go-button path.
                llyConsumeInfo.setEnabled(false);
                rlLuckyRoulette.setEnableStartBtn(false);
                flyLayer.setVisibility(View.VISIBLE);
                startDrawLottery();
                break;
            case R.id.tv_award_record://中奖记录
                mPresenter.getLuckyRouletteRecord();
                break;
            case R.id.tv_rule://规则
                AnyLayer.dialog(activity)
                        .backgroundDimDefault()
                        .contentView(R.layout.dialog_lucky_roulette_rule)
                        .gravity(Gravity.CENTER)
                        .avoidStatusBar(false)
                        .cancelableOnClickKeyBack(true)
                        .cancelableOnTouchOutside(true)
                        .bindData(layer -> {
                            ImageView ivClose = layer.getView(R.id.iv_close);
                            TextView tvRule = layer.getView(R.id.tv_rule);
                            // The dialog layout must contain both views; a missing one fails with
                            // an AssertionError instead of a later null dereference.
                            if (ivClose == null) {
                                throw new AssertionError();
                            }
                            if (tvRule == null) {
                                throw new AssertionError();
                            }
                            ivClose.setOnClickListener(v1 -> {
                                layer.dismiss();
                            });

                            if (!TextUtils.isEmpty(activityRule)) {
                                tvRule.setText(activityRule);
                            }
                            // Lets a long rule scroll inside the dialog.
                            tvRule.setMovementMethod(ScrollingMovementMethod.getInstance());
                        })
                        .show();
                break;
        }

    }

    @Override
    public void setLuckyRouletteInfo(LuckyRouletteInfoEntity data) {
        // Glide's submit().get() blocks, so the icons are fetched one by one on a new thread.
        new Thread(() -> {
            ArrayList<Bitmap> awardIconList = new ArrayList<>();
            ArrayList<String> awardNameList = new ArrayList<>();
            dataList = data.getMhBigWheelAwardVoList();
            for (LuckyRouletteInfoEntity.MhBigWheelAwardVoListBean bean : dataList) {
                // Each slice's label is the award count as text.
                awardNameList.add(String.valueOf(bean.getAwardCount()));
                Bitmap bitmap;
                try {
                    bitmap = Glide.with(activity)
                            .asBitmap()
                            .load(bean.getAwardIcon())
                            .submit()
                            .get();
                    awardIconList.add(bitmap);
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                    // A failed load still adds a 1x1 transparent bitmap, so the icon list stays
                    // the same length as the name list and as dataList.
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                    bitmap.setHasAlpha(true);
                    awardIconList.add(bitmap);
                }
            }
            // View changes are posted back to the UI thread.
            runOnUiThread(() -> {
                rlLuckyRoulette.setRoulettePiece(awardNameList, awardIconList).commit();
                tvConsumeQidou.setText(String.valueOf(data.getUseFb()));
                tvUserSurplusQidou.setText(String.valueOf(data.getUserFb()));
                activityRule = data.getActivityRule();
            });
        }).start();
    }

    @Override
    public void setLuckyRouletteInfoError() {
        // On an info error, the same three locks are released as in the empty-data case of
        // startDrawLottery.
        rlLuckyRoulette.setEnableStartBtn(true);
        llyConsumeInfo.setEnabled(true);
        flyLayer.setVisibility(View.GONE);
        LogUtils.d(" ----------------- 9999 ");
    }

    /**
     * Award waiting to be shown between the start of a spin and its end; null when none is
     * pending.
     */
    LuckyRouletteAwardEntity luckyRouletteAwardEntity;

    @Override
    public void setLuckyRouletteAward(LuckyRouletteAwardEntity data) {
        // Linear search by award id. For example, if id 7 sits at index 2, rotate(2, 200) runs; if
        // no id matches, the wheel does not turn, but the award is still stored below.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId() == data.getId()) {
                rlLuckyRoulette.rotate(i, 200);
                break;
            }
        }
        luckyRouletteAwardEntity = data;
    }

    private void showResult() {
        if (luckyRouletteAwardEntity == null) {
            return;
        }
        // A non-zero award count opens a GiftDialog with the award text and icon; a count of zero
        // only toasts the award name.
        if (luckyRouletteAwardEntity.getAwardCount() != 0) {
            GiftDialog dialog = GiftDialog.getInstance(luckyRouletteAwardEntity.getAwardGetText(), luckyRouletteAwardEntity.getAwardIcon());
            dialog.setOnCancelListener(new BaseDialog.OnCancelListener() {
                @Override
                public void onCancel() {

                }
            });
            dialog.show(getSupportFragmentManager(), "GiftDialog");
        } else {
            toast(luckyRouletteAwardEntity.getAwardName());
        }
        // Cleared, so a later animation end with no new award shows nothing.
        luckyRouletteAwardEntity = null;
    }

    @Override
    public void setLuckyRouletteRecord(Paging<LuckyRouletteRecordEntity> data) {
        // Builds the record dialog from the page returned by the presenter.
        AnyLayer.dialog(activity)
                .backgroundDimDefault()
                .contentView(R.layout.dialog_lucky_roulette_record)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .bindData(layer -> {
                    ImageView ivClose = layer.getView(R.id.iv_close);
                    RecyclerView rvRecord = layer.getView(R.id.rv_record);
                    TextView tvNoRecord = layer.getView(R.id.tv_no_record);
                    if (ivClose == null) {
                        throw new AssertionError();
                    }
                    if (rvRecord == null) {
                        throw new AssertionError();
                    }
                    if (tvNoRecord == null) {
                        throw new AssertionError();
                    }
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                    rvRecord.setLayoutManager(layoutManager);
                    // Adds the spacing decoration only once, so it does not stack if the same
                    // RecyclerView is bound again.
                    if (rvRecord.getItemDecorationCount() == 0) {
                        rvRecord.addItemDecoration(new ListSpaceItemDecoration(16).setShowSpace(true, true));
                    }
                    LuckyRouletteRecordAdapter adapter = new LuckyRouletteRecordAdapter();
                    rvRecord.setAdapter(adapter);
                    adapter.setNewInstance(data.getData());
                    ivClose.setOnClickListener(v1 -> {
                        layer.dismiss();
                    });
                    // The "no record" text shows only when the page's data is null or empty.
                    if (CollectionUtils.isEmpty(data.getData())) {
                        tvNoRecord.setVisibility(View.VISIBLE);
                    } else {
                        tvNoRecord.setVisibility(View.GONE);
                    }
                })
                .show();
    }


}
