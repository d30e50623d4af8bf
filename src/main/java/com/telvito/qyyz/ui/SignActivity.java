/*
 * Shows a check-in calendar as a grid and lets the user check in for the day. On start, initEvents
 * builds a RecyclerView with a GridLayoutManager and adapter, then onReload asks the presenter for
 * check-in data. The data comes back through setLabel, which stores the ClockEntity that the click
 * handlers share, and through loadClockData, which sizes the grid and fills the adapter. A tap on
 * a signable day or on the check-in button opens SignWelfareDialog when the stored entity allows
 * it, and otherwise asks the presenter to punch the clock; punchSuccessful then reloads the data.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.SignContract;
import com.telvito.qyyz.entity.local.SignMultipleEntity;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.PunchEntity;
import com.telvito.qyyz.entity.response.SignEntity;
import com.telvito.qyyz.presenter.SignPresenter;
import com.telvito.qyyz.ui.adapter.SignMultipleNewAdapter;
import com.telvito.qyyz.widget.dialog.BaseDialog;
import com.telvito.qyyz.widget.dialog.GiftDialog;
import com.telvito.qyyz.widget.dialog.SignWelfareDialog;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SignActivity extends BaseActivity<SignPresenter> implements SignContract.View {

    public static String DATA = "DATA";
    public static String INDEX_TYPE = "INDEX_TYPE";

    @BindView(R.id.rv_sign_list)
    RecyclerView rvSign;
    @BindView(R.id.iv_immediately_sign)
    ImageView ivSign;

    @BindView(R.id.fly_action_bar)
    FrameLayout flyActionBar;
    @BindView(R.id.tv_continuous_sign_day)
    TextView tvContinuousSignDay;
    private GridLayoutManager gridLayoutManager;
    private SignMultipleNewAdapter signMultipleAdapter;
    /**
     * Last ClockEntity passed to setLabel. It is null until the first load, and while it is null
     * every check-in tap goes straight to punchTheClock.
     */
    private ClockEntity data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_new;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initEvents() {
        // Moves the action bar content below the status bar, which initStatusBar makes
        // transparent.
        flyActionBar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        // Starts at 7 columns; loadClockData resets the span count once the number of days is
        // known.
        gridLayoutManager = new GridLayoutManager(this, 7);
        rvSign.setLayoutManager(gridLayoutManager);
        signMultipleAdapter = new SignMultipleNewAdapter();
        rvSign.setAdapter(signMultipleAdapter);
        signMultipleAdapter.setOnItemClickListener((adapter, view, position) -> {
            SignMultipleEntity signMultipleEntity = signMultipleAdapter.getData().get(position);
            SignEntity signEntity = signMultipleEntity.getBody();
            // Only days whose isCanSign is 1 respond; taps on any other day are ignored.
            if (signEntity.getIsCanSign() == 1) {
                // Uses the same decision as the check-in button in onViewClicked, so both entry
                // points behave alike.
                if (data != null && data.isCanOpen()) {
                    SignWelfareDialog.checkShow(data, SignActivity.this, getSupportFragmentManager(), null);
                } else {
                    mPresenter.punchTheClock();
                }

            }
        });
        // Runs the first data load, through the same path used to refresh after a successful
        // check-in.
        onReload();
    }

    @OnClick({R.id.iv_immediately_sign, R.id.iv_close, R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_immediately_sign:
                // A null entity, meaning no data has loaded yet, falls through to a direct punch.
                if (data != null && data.isCanOpen()) {
                    SignWelfareDialog.checkShow(data, SignActivity.this, getSupportFragmentManager(), null);
                } else {
                    mPresenter.punchTheClock();
                }
                break;
            case R.id.tv_rule:
                Navigator.openWeb(this, WebActivity.MODE_SIGN);
                break;
        }
    }

    @Override
    public void setLabel(ClockEntity mData, String indexType, boolean clockBool) {
        // Keeps the entity for later taps. indexType becomes the streak text, and clockBool
        // decides whether the check-in button can be pressed.
        this.data = mData;
        tvContinuousSignDay.setText(indexType);
        ivSign.setVisibility(View.VISIBLE);
        ivSign.setEnabled(clockBool);
    }

    @Override
    public void loadClockData(List<SignMultipleEntity> list) {
        // A null or empty list skips the grid setup but still reaches setNewInstance below.
        if (CollectionUtils.isNotEmpty(list)) {
            final int size = list.size();
            // Sets the column count from the list length: 7 days use 3 columns, 14 days use 4, and
            // 31 or any other length use 7.
            if (size == 7) {
                gridLayoutManager.setSpanCount(3);
            } else if (size == 14) {
                gridLayoutManager.setSpanCount(4);
            } else if (size == 31) {
                gridLayoutManager.setSpanCount(7);
            } else {
                gridLayoutManager.setSpanCount(7);
            }
            // Spacing is added only when the RecyclerView has none, so repeated loads do not stack
            // gaps. It is built from the span count in effect at that first load.
            if (rvSign.getItemDecorationCount() == 0) {
                rvSign.addItemDecoration(new GridSpacingItemDecoration(gridLayoutManager.getSpanCount(), AutoSizeUtils.dp2px(this, 7), false));
            }
            // Stretches the last day across the columns left in its row. With 7 days in 3 columns,
            // items 0-5 fill two rows and item 6 spans all 3. With 14 in 4 columns, item 13 sits
            // beside one item and spans 3. With 31 in 7 columns, item 30 follows two items and
            // spans 5.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (size == 7) {
                        if (position == 6) {
                            return 3;
                        }
                        return 1;
                    } else if (size == 14) {
                        if (position == 13) {
                            return 3;
                        }
                        return 1;
                    } else if (size == 31) {
                        if (position == 30) {
                            return 5;
                        }
                        return 1;
                    }
                    // The items before the last one fill (size - 1) % 7 columns of its row, so the
                    // last one takes 8 - mode columns. For 10 days, mode is 3 and the last item
                    // spans 5 beside the 2 before it. When size is a multiple of 7 the row is
                    // already full, so it spans 1.
                    int mode = size % 7;
                    if (position == size - 1) {
                        if (mode == 0) {
                            return 1;
                        }
                        return 8 - mode;
                    }
                    return 1;
                }
            });
        }
        // Replaces the adapter's data whether or not the list was empty.
        signMultipleAdapter.setNewInstance(list);
    }

    @Override
    public void punchSuccessful(PunchEntity data) {
        toast("签到成功");

        // When the response asks for a dialog, the reload waits until the gift dialog is
        // cancelled, so the grid refreshes after it closes; otherwise the reload happens at once.
        if (data.isDialog()) {
            GiftDialog giftDialog = GiftDialog.getInstance(data.getDialogTitle(), data.getDialogImage());
            giftDialog.setOnCancelListener(new BaseDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    mPresenter.getPunchClockData();
                }
            });
            giftDialog.show(getSupportFragmentManager(), "GiftDialog");
        } else {
            mPresenter.getPunchClockData();
        }
    }

    @Override
    public void onReload() {
        mPresenter.getPunchClockData();
    }

    @Override
    protected void initStatusBar() {
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
    }


}
