/*
 * Shows one group-buying room and lets the user buy into it, invite others, copy the room number
 * or claim a reward. initEvents binds the views, reads the "roomCode" or "orderId" extra and asks
 * the presenter for data. An order id is first turned into a room code by loadApiDataByOrderId,
 * which then requests the room. The presenter answers through loadApiData, which may first play a
 * one-time lottery countdown for a recently finished PK room, and then renders through
 * setDetailData. Reloads come from pull-to-refresh, the end of the room countdown, a
 * GroupBusMessage on the EventBus, or closing the reward dialog.
 */
package com.telvito.qyyz.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.PKGroupBookingContract;
import com.telvito.qyyz.entity.DrawGroupBookingAwardEntity;
import com.telvito.qyyz.entity.GroupBusMessage;
import com.telvito.qyyz.entity.response.GroupBookingDetailEntity;
import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.presenter.PKGroupBookingPresenter;
import com.telvito.qyyz.ui.adapter.GroupBookingBoxRecordAdapter;
import com.telvito.qyyz.ui.adapter.GroupBookingPeopleAdapter;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.utils.ListDivideDecoration;
import com.telvito.qyyz.utils.ShareUtil;
import com.telvito.qyyz.utils.Util;
import com.telvito.qyyz.widget.CountdownLayout;
import com.telvito.qyyz.widget.GroupBookingRuleView;
import com.telvito.qyyz.widget.MyCheckBox;
import com.telvito.qyyz.widget.StyleTextView;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.telvito.util.AppUtil;
import com.telvito.util.CommonDialogUtil;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnyLayer;

public class GroupBookingActivity extends BaseActivity<PKGroupBookingPresenter> implements PKGroupBookingContract.View, View.OnClickListener {

    private SmartRefreshLayout srlGroupBooking;
    private TextView tvTitle;
    private ImageView ivBoxIcon;
    private TextView tvBoxName;
    private StyleTextView stvSellPrice;
    private StyleTextView stvOriginalPrice;
    private TextView tvLimitBuyNum;
    private TextView tvState;
    private TextView tvJoinPeopleNum;
    private CountdownLayout ctvGroupBooking;
    private TextView tvTeamNum;
    private TextView tvCopyTeamNum;
    private RecyclerView rvJoinPeople;
    private TextView tvBuyJoin;
    private TextView tvInviteJoin;
    private ConstraintLayout clyGroupBookingDetail;
    private GroupBookingRuleView gbrvGroupBookingInfo;

    /**
     * Both constants are compared against two fields. Against getGroupActivityType they tell a
     * step activity from a PK activity. Against getGroupType, "1" means the room is still open for
     * joining and any other value means it has ended.
     */
    private final String TYPE_STEP = "1";
    private final String TYPE_PK = "2";
    private RecyclerView rvBoxRecord;
    private CardView cvBoxRecord;
    private GroupBookingPeopleAdapter peopleAdapter;
    private GroupBookingBoxRecordAdapter recordAdapter;
    private MyCheckBox mcbBoxRecordFooter;
    /**
     * Starts as the intent extra, and is overwritten by loadApiDataByOrderId and setBaseInfo.
     * Every reload uses this value.
     */
    private String roomCode;
    /**
     * Last detail that was rendered. It stays null until the first load, and checkCanGroupBooking
     * returns early while it is null.
     */
    private GroupBookingDetailEntity mData;
    private TextView tvAppLabel;

    /**
     * Binds every view field and wires the listeners. initEvents calls it first because everything
     * after that uses these fields.
     */
    private void initView() {
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
        clyGroupBookingDetail = findViewById(R.id.cly_group_booking_detail);
        tvTitle = findViewById(R.id.tv_title);
        ivBoxIcon = findViewById(R.id.iv_box_icon);
        srlGroupBooking = findViewById(R.id.srl_group_booking);
        tvBoxName = findViewById(R.id.tv_box_name);
        stvSellPrice = findViewById(R.id.stv_sell_price);
        stvOriginalPrice = findViewById(R.id.stv_original_price);
        tvLimitBuyNum = findViewById(R.id.tv_limit_buy_num);
        tvState = findViewById(R.id.tv_state);
        tvJoinPeopleNum = findViewById(R.id.tv_join_people_num);
        ctvGroupBooking = findViewById(R.id.ctv_group_booking);
        tvTeamNum = findViewById(R.id.tv_team_num);
        tvCopyTeamNum = findViewById(R.id.tv_copy_team_num);
        rvJoinPeople = findViewById(R.id.rv_join_people);
        tvBuyJoin = findViewById(R.id.tv_buy_join);
        tvInviteJoin = findViewById(R.id.tv_invite_join);
        rvBoxRecord = findViewById(R.id.rv_box_record);
        mcbBoxRecordFooter = findViewById(R.id.mcb_box_record_footer);
        cvBoxRecord = findViewById(R.id.cv_box_record);
        tvAppLabel = findViewById(R.id.tv_app_label);
        gbrvGroupBookingInfo = findViewById(R.id.gbrv_group_booking_info);
        ivLotteryCountdown = findViewById(R.id.iv_lottery_countdown);
        // Only pull-to-refresh is used; this screen has no paging.
        srlGroupBooking.setEnableLoadMore(false);
        findViewById(R.id.iv_close).setOnClickListener(this);
        tvCopyTeamNum.setOnClickListener(this);
        tvBuyJoin.setOnClickListener(this);
        tvInviteJoin.setOnClickListener(this);
        ctvGroupBooking.setOnCountdownListener(new CountdownLayout.OnCountdownListener() {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // When the room countdown reaches zero, the room is reloaded after 3 seconds so
                // the ended state comes from the presenter.
                ctvGroupBooking.postDelayed(() -> {
                    isPushToRefresh = true;
                    mPresenter.getApiData(roomCode);
                }, 3000);
            }
        });

    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(GroupBusMessage data) {
        // Skips the reload when Util.isFastClick(2000) reports true, so a burst of messages causes
        // one request instead of many.
        if (!Util.isFastClick(2000)) {
            isPushToRefresh = true;
            mPresenter.getApiData(roomCode);
        }
    }

    /**
     * Read from the intent; when it is non-empty, initEvents resolves the room through
     * getApiDataByOrderId.
     */
    private String orderId;
    private ImageView ivLotteryCountdown;
    private boolean isPushToRefresh;
    /**
     * Room id from the last load; the purchase check sends it as a string.
     */
    private int roomId;
    /**
     * Share text from the last load; the invite button shares it.
     */
    private String shareCodeText;
    private String groupRoomRule;
    private boolean isPauseLife;

    /**
     * isPauseLife is true between onPause and onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPauseLife = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPauseLife = true;
    }

    /**
     * Stores the data, then decides whether to show the lottery countdown. This path is taken only
     * for a PK activity whose room has ended, and only while this activity is on top. If the
     * finish time fails to parse, the code falls through to a normal render at the end.
     */
    @Override
    public void loadApiData(GroupBookingDetailEntity data) {
        mData = data;
        if (TYPE_PK.equals(data.getGroupActivityType()) && AppUtil.isActivityTop(mActivity)) {
            boolean isCanGroupBooking = TYPE_STEP.equals(data.getGroupType());
            if (!isCanGroupBooking) {
                try {
                    Date time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(data.getFinishTime());
                    if (time != null) {
                        long now = time.getTime();
                        long currTime = System.currentTimeMillis();
                        ArrayList<String> isGroupBookingCountdownAnim = SPManager.getIsGroupBookingCountdownAnim();
                        // The saved list holds the rooms that already played the animation. A
                        // match renders right away and returns, so each room animates at most
                        // once.
                        for (String s : isGroupBookingCountdownAnim) {
                            if (TextUtils.equals(s, data.getGroupRoomNo())) {
                                setDetailData(data);
                                return;
                            }
                        }
                        // Play the lottery countdown once per room if it finished less than 15 minutes ago
                        if (currTime - now < 15 * 60 * 1000) {
                            // The entity is switched to the open state so the screen renders as in
                            // progress while the five-frame countdown runs.
                            data.setGroupType(TYPE_STEP);
                            setDetailData(data);
                            // The room is saved before the animation starts, so the reload that
                            // follows sees it and renders directly.
                            SPManager.setIsGroupBookingCountdownAnim(data.getGroupRoomNo());
                            Util.countdownAnim(ivLotteryCountdown, 5, "icon_countdown_", new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Restores the real state. The fresh response then drives the
                                    // final render, because this room is now in the saved list.
                                    data.setGroupType(TYPE_PK);
                                    mPresenter.getApiData(roomCode);
                                }
                            });
                            return;
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        setDetailData(data);
    }

    /**
     * This response is used only for its room code; the full detail is then fetched by code. An
     * empty code leaves the screen unchanged.
     */
    @Override
    public void loadApiDataByOrderId(GroupBookingDetailEntity data) {
        roomCode = data.getGroupRoomNo();
        if (!TextUtils.isEmpty(roomCode)) {
            mPresenter.getApiData(roomCode);
        }
    }

    /**
     * setInitStyle must run before setListInfo because it creates both adapters on the first call.
     * The type-dependent styling is fixed by that first load.
     */
    private void setDetailData(GroupBookingDetailEntity data) {
        setInitStyle(TYPE_STEP.equals(data.getGroupActivityType()));
        setGroupBookingBtnStateStyle(data);
        setBaseInfo(data);
        setListInfo(data);
    }

    /**
     * Uses the room size as the column count, with zero treated as 1. The people list is copied
     * and padded with nulls up to that count. Example: a size of 3 with one joined member gives
     * [member, null, null], so the grid shows the empty seats. A list already at or above the
     * count is not padded.
     */
    private void setListInfo(GroupBookingDetailEntity data) {
        int rvCount = data.getGroupUserCount() == 0 ? 1 : data.getGroupUserCount();
        if (rvJoinPeople.getItemDecorationCount() == 0) {
            // The spacing decoration is added only once, using the column count of the first load.
            // Later loads change only the layout manager.
            rvJoinPeople.addItemDecoration(new GridSpacingItemDecoration(rvCount, AutoSizeUtils.dp2px(this, 10), false));
        }
        rvJoinPeople.setLayoutManager(new GridLayoutManager(this, rvCount));
        List<GroupBookingDetailEntity.ListBean> peopleList = new ArrayList<>(data.getList());
        int surplus = rvCount - peopleList.size();
        while (surplus > 0) {
            peopleList.add(null);
            surplus = rvCount - peopleList.size();
        }
        peopleAdapter.setNewInstance(peopleList);
        peopleAdapter.setIsCanGroupBooking(TYPE_STEP.equals(data.getGroupType()));
        // Only PK rooms show the box record list. With more than two records, the footer becomes
        // an enabled expand toggle. Otherwise it is disabled and shows a waiting or ended status
        // instead.
        if (TYPE_PK.equals(data.getGroupActivityType())) {
            List<GroupBookingDetailEntity.RecordListBean> recordList = data.getRecordList();
            if (recordList.size() > 2) {
                mcbBoxRecordFooter.setText("展开全部");
                mcbBoxRecordFooter.setSelector(ContextCompat.getDrawable(this, R.drawable.sel_expand_arrow_top_bottom_gray));
                mcbBoxRecordFooter.setEnabled(true);
            } else {
                boolean isCanGroupBooking = TYPE_STEP.equals(data.getGroupType());
                if (isCanGroupBooking) {
                    mcbBoxRecordFooter.setText("等待好友参团");
                } else {
                    mcbBoxRecordFooter.setText("拼团已结束");
                }
                mcbBoxRecordFooter.setSelector(null);
                mcbBoxRecordFooter.setEnabled(false);
            }
            recordAdapter.setNewInstance(recordList);
            recordAdapter.setIsCanGroupBooking(TYPE_STEP.equals(data.getGroupType()));
        }
    }

    /**
     * Caches the rule, the share text, the id and the room code for the click handlers, then fills
     * the header.
     */
    private void setBaseInfo(GroupBookingDetailEntity data) {
        clyGroupBookingDetail.setVisibility(View.VISIBLE);
        groupRoomRule = data.getGroupRoomRule();
        shareCodeText = data.getShareCodeText();
        roomId = data.getId();
        roomCode = data.getGroupRoomNo();
        ImageLoader.load(this, ivBoxIcon, data.getBoxIcon());
        gbrvGroupBookingInfo.setRuleImgUrl(groupRoomRule);
        gbrvGroupBookingInfo.setAward(data.getTopAwardText());
        gbrvGroupBookingInfo.setIsPkGroup(TYPE_PK.equals(data.getGroupActivityType()));
        gbrvGroupBookingInfo.setIsActivityList(false);

        tvBoxName.setText(data.getBoxName());
        stvSellPrice.setFormatText2("¥%s", "-", FormatUtil.toRoundUp(data.getOrderPrice()));
        stvOriginalPrice.setFormatText2("原价：¥%s", "-", FormatUtil.toRoundUp(data.getBoxPrice()));
        // Zero is shown as 1, the same fallback used for the grid columns.
        int groupUserCount = data.getGroupUserCount() == 0 ? 1 : data.getGroupUserCount();
        tvJoinPeopleNum.setText(String.valueOf(groupUserCount));
        // The countdown starts only while the room is open. Its length is finish time minus now,
        // both in milliseconds.
        if (TYPE_STEP.equals(data.getGroupType())) {
            try {
                long currTime = System.currentTimeMillis();
                Date time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(data.getFinishTime());
                if (time != null) {
                    long endTime = time.getTime();
                    ctvGroupBooking.setTime(endTime - currTime);
                    ctvGroupBooking.start();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        tvTeamNum.setText(data.getGroupRoomNo());
    }

    /**
     * An empty errMsg means the user may join. A RushEntity is then built from the last detail
     * with isLeader "0", and the purchase screen is opened. Integer.parseInt throws
     * NumberFormatException when boxId is not numeric. A non-empty message is only shown as a
     * toast.
     */
    @Override
    public void checkCanGroupBooking(String errMsg) {
        if (TextUtils.isEmpty(errMsg)) {
            if (mData == null) return;
            RushEntity rushEntity = new RushEntity();
            rushEntity.setBoxIcon(mData.getBoxIcon());
            rushEntity.setGroupActivityId(mData.getGroupActivityId() + "");
            rushEntity.setIsLeader("0");
            rushEntity.setBoxId(Integer.parseInt(mData.getBoxId()));
            rushEntity.setRoomId(mData.getId() + "");
            rushEntity.setType(String.valueOf(mData.getGroupActivityType()));
            rushEntity.setBoxName(mData.getBoxName());
            rushEntity.setSeckillPrice(String.valueOf(mData.getOrderPrice()));
            Navigator.openSec(this, rushEntity);
        } else {
            toast(errMsg);
        }
    }

    /**
     * A null award shows nothing. Otherwise a centered dialog shows the award; it cannot be
     * dismissed by touching outside it. Its button closes the dialog and reloads the room, so the
     * main button can update to its claimed state.
     */
    @Override
    public void drawGroupBookingAward(DrawGroupBookingAwardEntity data, String errMsg) {
        if (data != null) {
            AnyLayer.dialog(this)
                    .contentView(R.layout.dialog_group_booking_draw_award)
                    .gravity(Gravity.CENTER)
                    .cancelableOnTouchOutside(false)
                    .backgroundDimDefault()
                    .bindData(layer -> {
                        TextView tvAwardName = layer.getView(R.id.tv_award_name);
                        ImageView ivAwardIcon = layer.getView(R.id.iv_award_icon);
                        TextView tvDrawAward = layer.getView(R.id.tv_draw_award);

                        assert tvAwardName != null;
                        assert ivAwardIcon != null;
                        assert tvDrawAward != null;

                        tvAwardName.setText(data.getAwardName());
                        Glide.with(ivAwardIcon).load(data.getAwardIcon()).into(ivAwardIcon);

                        tvDrawAward.setOnClickListener(v -> {
                            layer.dismiss();
                            mPresenter.getApiData(roomCode);
                        });
                    })
                    .show();
        }
    }

    /**
     * Sets the main button and the status label from canBuy, the room state and the award flags.
     * If the user can buy, the button shows "购买". If the room is still open, it shows a disabled
     * waiting text. If the room has ended, it shows an enabled claim button when an award is
     * available, and a disabled claimed or try-again text otherwise. onClicks chooses its action
     * from this exact text, so both places must change together.
     */
    private void setGroupBookingBtnStateStyle(GroupBookingDetailEntity data) {
        boolean isCanGroupBooking = TYPE_STEP.equals(data.getGroupType());
        boolean isCanBuy = "1".equals(data.getCanBuy());
        boolean isCanGetAward = "1".equals(data.getCanGetAward());
        tvState.setText(isCanGroupBooking ? "拼团中" : "拼团\n结束");
        if (!isCanGroupBooking) ctvGroupBooking.stop();
        if (!isCanGroupBooking) tvInviteJoin.setVisibility(View.GONE);
        // Clears the previous text first, so a branch that sets no label cannot leave an old
        // action on the button.
        tvBuyJoin.setText("");
        if (isCanBuy) {
            tvBuyJoin.setVisibility(View.VISIBLE);
            tvBuyJoin.setText("购买");
        } else {
            // When buying is not possible, the invite button's look is switched through its
            // selected state for step activities and its hovered state for PK.
            if (TYPE_STEP.equals(data.getGroupActivityType())) {
                tvInviteJoin.setSelected(true);
            } else {
                tvInviteJoin.setHovered(true);
            }
            tvBuyJoin.setVisibility(!isCanGroupBooking ? View.VISIBLE : View.GONE);
            if (!isCanGroupBooking) {
                if (isCanGetAward) {
                    tvBuyJoin.setText("领取奖励");
                    tvBuyJoin.setEnabled(true);
                } else {
                    tvBuyJoin.setText("1".equals(data.getIsGetAward()) ? "已领取" : "再接再厉");
                    tvBuyJoin.setEnabled(false);
                }
            } else {
                tvBuyJoin.setText("已购买,等待开奖");
                tvBuyJoin.setEnabled(false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_booking;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    /**
     * Dispatches on view id. The buy button is further dispatched on its current label: "领取奖励"
     * claims the award, "购买" checks eligibility, and any other label does nothing.
     */
    @Override
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                this.finish();
                break;
            case R.id.tv_copy_team_num:
                Util.copyText(this, roomCode);
                // The room code goes to the clipboard, and the share dialog is built from the last
                // loaded detail.
                CommonDialogUtil.groupBookingCopyShare(mActivity, mData);
                break;
            case R.id.tv_buy_join:
                if ("领取奖励".equals(tvBuyJoin.getText().toString())) {
                    mPresenter.drawGroupBookingAward(roomCode);
                } else if ("购买".equals(tvBuyJoin.getText().toString())) {
                    mPresenter.checkCanGroupBooking(String.valueOf(roomId));
                }
                break;
            case R.id.tv_invite_join:
                ShareUtil.shareText(shareCodeText);
                break;
        }
    }

    /**
     * initView must come first. A room code and an order id can both be present, and each one
     * starts its own request.
     */
    @Override
    protected void initEvents() {
        initView();
        roomCode = getIntent().getStringExtra("roomCode");
        orderId = getIntent().getStringExtra("orderId");
        srlGroupBooking.setOnRefreshListener(refreshLayout -> {
            mPresenter.getApiData(roomCode);
            refreshLayout.finishRefresh();
        });
        // The footer toggles the record list between 5 rows when expanded and 2 rows when
        // collapsed.
        mcbBoxRecordFooter.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                recordAdapter.setItemCount(5);
                mcbBoxRecordFooter.setText("折叠全部");
            } else {
                recordAdapter.setItemCount(2);
                mcbBoxRecordFooter.setText("展开全部");
            }
        });
        if (!TextUtils.isEmpty(roomCode)) {
            mPresenter.getApiData(roomCode);
        }
        if (!TextUtils.isEmpty(orderId)) {
            mPresenter.getApiDataByOrderId(orderId);
        }
    }

    /**
     * Runs only once, guarded by the adapter being null. Step versus PK styling is applied through
     * each view's activated state. The record card is hidden for step activities. Both adapters
     * are created here, and later loads reuse them.
     */
    private void setInitStyle(boolean isStep) {
        if (peopleAdapter != null) return;
        tvTitle.setText(isStep ? "阶梯拼团" : "PK拼团");
        clyGroupBookingDetail.setActivated(isStep);
        stvSellPrice.setActivated(isStep);
        tvLimitBuyNum.setActivated(isStep);
        tvState.setActivated(isStep);
        tvTeamNum.setActivated(isStep);
        tvBuyJoin.setActivated(isStep);
        tvInviteJoin.setActivated(isStep);
        tvAppLabel.setActivated(isStep);

        cvBoxRecord.setVisibility(isStep ? View.GONE : View.VISIBLE);

        peopleAdapter = new GroupBookingPeopleAdapter(R.layout.item_group_booking_people);
        peopleAdapter.setIsStep(isStep);
        rvJoinPeople.setAdapter(peopleAdapter);

        rvBoxRecord.setLayoutManager(new LinearLayoutManager(this));
        rvBoxRecord.addItemDecoration(new ListDivideDecoration(this, R.drawable.line_lr10_ebebeb));
        recordAdapter = new GroupBookingBoxRecordAdapter(R.layout.item_group_booking_box_record);
        rvBoxRecord.setAdapter(recordAdapter);
    }
}
