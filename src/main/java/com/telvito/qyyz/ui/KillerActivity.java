/*
 * Shows a flash-sale screen whose tabs are time segments and whose pager holds one page per
 * segment, with a countdown for one chosen segment. Setup registers the tab and page listeners,
 * starts a one-second timer and asks the presenter for segment data. The presenter's callbacks
 * replace the shared data list, rebuild the pager adapter and tab mediator, and choose the segment
 * to open. The timer reads that list and the chosen index daojishi on every tick, and asks for
 * fresh data once that segment has ended. Status strings "0", "1" and "2" are shown as ended,
 * selling and about to start.
 */
package com.telvito.qyyz.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.KillerContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.response.DurationEntity;
import com.telvito.qyyz.presenter.KillerPresenter;
import com.telvito.qyyz.ui.adapter.RushFragmentAdapter;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the presenter's view and as the listener for its own tab layout; the page callback below
 * drives the header, while the tab callbacks restyle the tab views themselves.
 */
public class KillerActivity extends BaseActivity<KillerPresenter> implements KillerContract.View, TabLayout.OnTabSelectedListener {

    @BindView(R.id.tabDuration)
    TabLayout tabDuration;
    @BindView(R.id.vpKiller)
    ViewPager2 vpKiller;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.layoutTimer)
    View layoutTimer;
    @BindView(R.id.tvHour)
    TextView tvHour;
    @BindView(R.id.tvMinute)
    TextView tvMinute;
    @BindView(R.id.tvSecond)
    TextView tvSecond;
    /**
     * Index of the page last reported by the pager callback.
     */
    private int mPosition;

    /**
     * Matches the header above the countdown to the segment on the newly selected page: for "1" it
     * shows the ends-in text and the timer, for "0" and "2" it shows a message and hides the
     * timer. Any other status leaves the header as it was.
     */
    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            mPosition = position;
            RecyclerView.Adapter adapter = vpKiller.getAdapter();
            if (adapter instanceof RushFragmentAdapter) {
                // Guards against an empty list, an index outside it and null entries, because the
                // list and the pager's adapter are replaced in separate steps.
                if (CollectionUtils.isEmpty(data)) {
                    return;
                }
                if (position < 0 || position >= data.size()) {
                    return;
                }
                DurationEntity entity = data.get(position);
                if (entity == null) {
                    return;
                }
                String status = entity.getSalesStatus();
                if ("0".equals(status)) {
                    tvState.setText("限时限量 先抢先得");
                    layoutTimer.setVisibility(View.GONE);
                } else if ("1".equals(status)) {
                    tvState.setText("距离本场结束还剩");
                    layoutTimer.setVisibility(View.VISIBLE);
                } else if ("2".equals(status)) {
                    tvState.setText("活动很快开始啦，快去设置提醒吧！");
                    layoutTimer.setVisibility(View.GONE);
                }

            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_killer;
    }

    /**
     * Listeners are registered before onReload so the adapter and page selection built from the
     * first data reach them; the timer starts at once but skips every tick while daojishi is -1.
     */
    @Override
    protected void initEvents() {
        tabDuration.addOnTabSelectedListener(this);
        vpKiller.registerOnPageChangeCallback(pageCallback);
        startTimer();
        onReload();
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initStatusBar() {
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
    }

    /**
     * Clearing both indices stops the timer from reading stale positions until new data arrives,
     * and loadDurationData relies on this because it does not reset them itself. The timer passes
     * 1 instead of 0 when it asks for data after a segment ends.
     */
    @Override
    public void onReload() {
        daojishi = -1;
        daojishi1 = -1;
        mPresenter.getDurationData(0);
    }

    /**
     * Disposes the timer and removes the page callback, so neither keeps updating views after
     * release.
     */
    @Override
    protected void releaseEvents() {
        super.releaseEvents();
        stopTimer();
        vpKiller.unregisterOnPageChangeCallback(pageCallback);
    }

    /**
     * Highlights the selected tab's own custom view and rewrites its status label from the current
     * list; the local tvState here is the tab's label and shadows the header field of the same
     * name.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView tvDuration = view.findViewById(R.id.tvDuration);
            TextView tvState = view.findViewById(R.id.tvState);
            tvDuration.setTextColor(ContextCompat.getColor(mActivity, R.color.color_ff8824));
            tvState.setTextColor(ContextCompat.getColor(mActivity, R.color.color_ff8824));
            RecyclerView.Adapter adapter = vpKiller.getAdapter();
            // Tab events can arrive before any data is loaded or with a position outside a newly
            // replaced list, hence the adapter, emptiness and range checks.
            if (adapter instanceof RushFragmentAdapter && CollectionUtils.isNotEmpty(data)) {
                int position = tab.getPosition();
                if (position < 0 || position >= data.size()) {
                    return;
                }
                DurationEntity entity = data.get(position);
                String state = entity.getSalesStatus();
                if ("0".equals(state)) {
                    tvState.setText("已结束");
                } else if ("1".equals(state)) {
                    tvState.setText("抢购中");
                } else if ("2".equals(state)) {
                    tvState.setText("即将开抢");
                }

                LogUtils.d(" ---123--- " + " position" + position + "\n" + new Gson().toJson(entity));

            }
        }
    }

    /**
     * Restores the unselected tab to its normal colors, refreshes its status label and stores its
     * position in tabIndex.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView tvDuration = view.findViewById(R.id.tvDuration);
            TextView tvState = view.findViewById(R.id.tvState);
            tvDuration.setTextColor(ContextCompat.getColor(mActivity, R.color.color_1a1a1a));
            tvState.setTextColor(ContextCompat.getColor(mActivity, R.color.color_666666));

            RecyclerView.Adapter adapter = vpKiller.getAdapter();
            if (adapter instanceof RushFragmentAdapter && CollectionUtils.isNotEmpty(data)) {
                int position = tab.getPosition();
                if (position < 0 || position >= data.size()) {
                    return;
                }
                DurationEntity entity = data.get(position);
                String state = entity.getSalesStatus();
                // The ended label is the default and stays when the status is none of the three
                // known codes.
                tvState.setText("已结束");
                if ("0".equals(state)) {
                    tvState.setText("已结束");
                } else if ("1".equals(state)) {
                    tvState.setText("抢购中");
                } else if ("2".equals(state)) {
                    tvState.setText("即将开抢");
                }
                tabIndex = position;

                LogUtils.d(" ---123--- " + "position" + position + "\n" + new Gson().toJson(entity));

            }
        }
    }

    int tabIndex = 0;

    /**
     * Only logs; reselecting a tab changes nothing on screen.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        LogUtils.d(" ---123--- " + new Gson().toJson(123123121));
    }

    /**
     * Back closes the screen. Share first sends a user who is not logged in to the login screen
     * and returns; otherwise it opens sharing with argument 2.
     */
    @OnClick({R.id.layoutBack, R.id.ivShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutBack: {
                finish();
            }
            break;
            case R.id.ivShare: {
                if (!UserManager.getInstance().isLogin()) {
                    Navigator.openLogin(this);
                    return;
                }
                Navigator.openShare(this, 2);
            }
            break;
        }
    }

    RushFragmentAdapter rushFragmentAdapter;
    TabLayoutMediator tabLayoutMediator;
    /**
     * Index in data of the segment whose countdown is shown and on which the pager opens, or -1
     * when there is none.
     */
    int daojishi = -1;
    /**
     * Index of the first segment with status "2", the fallback for daojishi when no segment is
     * selling.
     */
    int daojishi1 = -1;

    /**
     * Replaces the list, then rebuilds the pager. The old mediator is detached first so it stops
     * filling the tab layout, a new adapter is set, and a new mediator without smooth scrolling
     * creates one tab per page.
     */
    @Override
    public void loadDurationData(List<DurationEntity> data) {
        for (int i = 0; i < data.size(); i++) {
            LogUtils.d(" --23567----position " + i + "\n" + new Gson().toJson(data.get(i)));
        }
        this.data = data;

        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        rushFragmentAdapter = new RushFragmentAdapter(this, this.data);
        vpKiller.setAdapter(rushFragmentAdapter);
        // With autoRefresh true the mediator rebuilds the tabs when the adapter's contents change;
        // onConfigureTab runs for each page position, filling the tab with the segment's start
        // time and status label.
        tabLayoutMediator = new TabLayoutMediator(tabDuration, vpKiller, true, false, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setCustomView(R.layout.item_duration);
                if (CollectionUtils.isEmpty(KillerActivity.this.data)) {
                    return;
                }
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    DurationEntity durationEntity = KillerActivity.this.data.get(position);
                    TextView tvDuration = tabView.findViewById(R.id.tvDuration);
                    tvDuration.setText(durationEntity.getSegmentBeginTimeValue());

                    TextView tvState = tabView.findViewById(R.id.tvState);
                    String status = durationEntity.getSalesStatus();
                    if ("0".equals(status)) {
                        tvState.setText("已结束");
                    } else if ("1".equals(status)) {
                        tvState.setText("抢购中");
                    } else if ("2".equals(status)) {
                        tvState.setText("即将开抢");
                    }

                    LogUtils.d(" ---123--- " + new Gson().toJson(durationEntity));
                }
            }
        });
        tabLayoutMediator.attach();

        // Chooses the page to open: daojishi ends on the last segment with status "1", daojishi1
        // on the first with status "2", and daojishi1 is used when nothing is selling. Statuses
        // 0,0,1,2,2 give 2, statuses 0,0,2,2 also give 2, and all 0 leave -1.
        for (int i = 0; i < data.size(); i++) {
            DurationEntity entity = data.get(i);
            if ("1".equals(entity.getSalesStatus())) {
                daojishi = i;
            }
            if ("2".equals(entity.getSalesStatus()) && daojishi1 == -1) {
                daojishi1 = i;
            }

        }
        if (daojishi == -1) {
            daojishi = daojishi1;
        }

        vpKiller.setCurrentItem(daojishi);
    }

    /**
     * Segment list read by the pager adapter, the tab configurer, both listeners and the timer;
     * each load replaces the reference instead of editing the list.
     */
    private List<DurationEntity> data = new ArrayList<>();

    /**
     * Does the same rebuild as loadDurationData, except that it resets and computes both indices
     * itself before the pager is rebuilt, and its new mediator scrolls smoothly between tabs.
     */
    @Override
    public void loadDurationData1(List<DurationEntity> data) {
        this.data = new ArrayList<>();
        this.data = data;
        daojishi1 = -1;
        daojishi = -1;
        for (int i = 0; i < this.data.size(); i++) {
            DurationEntity entity = this.data.get(i);
            if ("1".equals(entity.getSalesStatus())) {
                daojishi = i;
            }
            if ("2".equals(entity.getSalesStatus()) && daojishi1 == -1) {
                daojishi1 = i;
            }

        }
        if (daojishi == -1) {
            daojishi = daojishi1;
        }
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        rushFragmentAdapter = new RushFragmentAdapter(this, this.data);
        vpKiller.setAdapter(rushFragmentAdapter);
        tabLayoutMediator = new TabLayoutMediator(tabDuration, vpKiller, true, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setCustomView(R.layout.item_duration);
                if (CollectionUtils.isEmpty(KillerActivity.this.data)) {
                    return;
                }
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    DurationEntity durationEntity = KillerActivity.this.data.get(position);
                    TextView tvDuration = tabView.findViewById(R.id.tvDuration);
                    tvDuration.setText(durationEntity.getSegmentBeginTimeValue());

                    TextView tvState = tabView.findViewById(R.id.tvState);
                    String status = durationEntity.getSalesStatus();
                    if ("0".equals(status)) {
                        tvState.setText("已结束");
                    } else if ("1".equals(status)) {
                        tvState.setText("抢购中");
                    } else if ("2".equals(status)) {
                        tvState.setText("即将开抢");
                    }

                    LogUtils.d(" ---123--- " + new Gson().toJson(durationEntity));
                }
            }
        });
        tabLayoutMediator.attach();
        vpKiller.setCurrentItem(daojishi);
    }

    /**
     * Subscription of the running countdown, captured in onSubscribe so stopTimer can dispose it.
     */
    private Disposable timer;

    /**
     * 每秒刷新当前场次的倒计时，本场结束后重新请求场次数据
     */
    private void startTimer() {
        // Disposing any earlier subscription first keeps a single interval running.
        stopTimer();
        // Ticks from the start and then every second on a computation thread, and delivers on the
        // main thread because the handler writes to views.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(bindToLife())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        timer = d;
                    }

                    @Override
                    protected void onSuccess(Long data) {
                        if (daojishi == -1) {
                            return;
                        }
                        RecyclerView.Adapter adapter = vpKiller.getAdapter();
                        if (!(adapter instanceof RushFragmentAdapter)) {
                            return;
                        }
                        if (CollectionUtils.isEmpty(KillerActivity.this.data)) {
                            return;
                        }

                        // Counts down to the end of the segment at daojishi, whichever page the
                        // user is looking at.
                        DurationEntity model = KillerActivity.this.data.get(daojishi);
                        if (model == null) {
                            return;
                        }
                        String endTime = model.getSegmentEndTime();
                        if (TextUtils.isEmpty(endTime)) {
                            return;
                        }
                        // getTimeSpanByNow with unit 1000 gives whole seconds from now to the
                        // given time, positive while that time lies ahead and truncated toward
                        // zero.
                        long second = TimeUtils.getTimeSpanByNow(endTime, 1000);
                        long begin = TimeUtils.getTimeSpanByNow(model.getSegmentBeginTime(), 1000);
                        // Splits the span: 3725 seconds gives sec 5, minute 62, hour 1 and min 2,
                        // shown as 01:02:05.
                        long sec = second % 60;//秒
                        long minute = second / 60;//分钟
                        long hour = minute / 60;//小时
                        long min = minute % 60;
                        if (hour < 10) {
                            tvHour.setText("0" + hour);
                        } else {
                            tvHour.setText(String.valueOf(hour));
                        }
                        if (min < 10) {
                            tvMinute.setText("0" + min);
                        } else {
                            tvMinute.setText(String.valueOf(min));
                        }
                        if (sec < 10) {
                            // Past the end the span is negative and Java's remainder keeps the
                            // sign, so -2 seconds gives sec -2, shown as 00, while hour and min
                            // come out 0.
                            if (sec < 0) {
                                tvSecond.setText("00");
                            } else {
                                tvSecond.setText("0" + sec);
                            }
                        } else {
                            tvSecond.setText(String.valueOf(sec));
                        }
                        // Asks for new segment data on every tick whose remainder is below -1,
                        // starting two seconds after the end, skipping ticks whose remainder is 0
                        // or -1. This repeats until reloaded data changes daojishi or the end
                        // time.
                        if (sec < -1) {
                            mPresenter.getDurationData(1);
                        }
                        // begin is -1 only while the start lies between one and two seconds in the
                        // past, so this page is refreshed about once as the segment starts
                        // selling.
                        if (begin == -1 && rushFragmentAdapter != null) {
                            rushFragmentAdapter.refresh(daojishi);
                        }
                    }

                    // If the interval stream completes, the data are reloaded, which also resets
                    // both indices.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        onReload();
                    }
                });


    }

    private void stopTimer() {
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
    }
}
