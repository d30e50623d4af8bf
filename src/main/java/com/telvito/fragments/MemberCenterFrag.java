/*
 * Shows the membership level screen: initView binds widgets, configures the level carousel and a
 * two-column privilege grid, and asks the presenter for data, again on each pull-to-refresh. The
 * presenter answers through loadWelfareCenterData, which fills the header by login state, fills
 * the grid and builds the level cards. Selecting a card replaces the grid, the level title and the
 * top background with that level's data. levelRuleImage is the state shared between data loading
 * and the title-bar click that opens the rules page.
 */
package com.telvito.fragments;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telvito.adapters.GridSpacingItemDecoration;
import com.telvito.adapters.WelfareGradePrivilegeAdapter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.fragment.BaseLazyLoadFragment;
import com.telvito.qyyz.contract.WelfareContract;
import com.telvito.qyyz.entity.response.WelfareCenterEntity;
import com.telvito.qyyz.entity.response.WelfareLevelConfigEntity;
import com.telvito.qyyz.entity.response.WelfarePrivilegeEntity;
import com.telvito.qyyz.presenter.WelfarePresenter;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.widget.StyleTextView;
import com.telvito.qyyz.widget.dialog.WelfarePrivilegeDialog;
import com.telvito.util.BaseUtil;
import com.telvito.widget.ActionBarLayout;
import com.telvito.widget.RoundImageView;
import com.telvito.widget.SlideshowView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 会员中心
 */

public class MemberCenterFrag extends BaseLazyLoadFragment<WelfarePresenter> implements WelfareContract.View {
    private ActionBarLayout ablTitle;
    private SmartRefreshLayout srlyMemberCenter;
    private NestedScrollView fwScrollview;
    private RoundImageView rivHead;
    private StyleTextView stvGrowthValue;
    private StyleTextView stvLevelUpShort;
    private SlideshowView ssvLevelImg;
    private WelfareGradePrivilegeAdapter welfareGradePrivilegeAdapter;
    private RecyclerView rvGradePrivilege;
    private ConstraintLayout clyTopImg;
    private StyleTextView stvGradePrivilege;
    /**
     * Filled by loadWelfareCenterData; it is null before the first load, so tapping the rules
     * action then only shows a toast.
     */
    private String levelRuleImage;

    @Override
    public int getLayoutId() {
        return R.layout.frag_member_center;
    }

    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public void initView(android.view.View v) {
        super.initView(v);
        ablTitle = v.findViewById(R.id.abl_title);
        srlyMemberCenter = v.findViewById(R.id.srly_member_center);
        fwScrollview = v.findViewById(R.id.fw_scrollview);
        rivHead = v.findViewById(R.id.riv_head);
        stvGrowthValue = v.findViewById(R.id.stv_growth_value);
        stvLevelUpShort = v.findViewById(R.id.stv_level_up_short);
        ssvLevelImg = v.findViewById(R.id.ssv_level_img);
        rvGradePrivilege = v.findViewById(R.id.rv_grade_privilege);
        clyTopImg = v.findViewById(R.id.cly_top_img);
        stvGradePrivilege = v.findViewById(R.id.stv_grade_privilege);

        ssvLevelImg.setShowBothSidesPart(20, 10);
        // Auto-cycling is off, so pages change only by swiping or by setCurrentPage in
        // setLevelCard.
        ssvLevelImg.setAutoCycle(false, 0);
        srlyMemberCenter.setEnableLoadMore(false);
        rvGradePrivilege.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvGradePrivilege.addItemDecoration(new GridSpacingItemDecoration(2, 20, false));
        welfareGradePrivilegeAdapter = new WelfareGradePrivilegeAdapter();
        rvGradePrivilege.setAdapter(welfareGradePrivilegeAdapter);
        // Reads the adapter's data at click time, so after a carousel page change the dialog gets
        // the selected level's privileges, together with the tapped position.
        welfareGradePrivilegeAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<WelfarePrivilegeEntity> dataList = welfareGradePrivilegeAdapter.getData();
            if (BaseUtil.isEmpty(dataList)) return;
            WelfarePrivilegeDialog dialog = new WelfarePrivilegeDialog();
            dialog.setData(dataList, position);
            dialog.show(getChildFragmentManager(), "WelfarePrivilegeDialog");
        });
        // Id 100 closes the hosting activity and 102 opens the rules page; any other id does
        // nothing.
        ablTitle.setOnClickCallback(clickId -> {
            switch (clickId) {
                case 100:
                    mActivity.finish();
                    break;
                case 102:
                    if (TextUtils.isEmpty(levelRuleImage)) {
                        toast("获取链接失败");
                        return;
                    }
                    Navigator.openWeb(mActivity, 8, levelRuleImage);
                    break;
            }
        });

        // Issued after the adapter and listeners are in place, so loadWelfareCenterData finds them
        // ready.
        mPresenter.getWelfareCenterData(1);

        srlyMemberCenter.setOnRefreshListener(refreshLayout -> {
            mPresenter.getWelfareCenterData(1);
            // finishRefresh runs as soon as the request is issued, not when data arrives, so the
            // spinner closes before the new data is shown.
            refreshLayout.finishRefresh();
        });
    }

    @Override
    public void loadWelfareCenterData(WelfareCenterEntity data) {
        // Stored before the login check so the rules link works in both login states.
        levelRuleImage = data.getLevelRuleImage();
        if (UserManager.getInstance().isLogin()) {
            // Logged in: growth value and the amount still needed for the next level; the avatar
            // is loaded at 50 by 50, or the default head image is used when no URL is given.
            stvGrowthValue.setStvText(data.getSumPayMoney());
            stvLevelUpShort.setStvText(String.valueOf(data.getNextLevelPayMoney()));
            if (!TextUtils.isEmpty(data.getHeaderUrl())) {
                ImageLoader.load(mActivity, rivHead, data.getHeaderUrl(), 50, 50);
            } else {
                rivHead.setImageResource(R.drawable.icon_head_image);
            }
        } else {
            rivHead.setImageResource(R.drawable.icon_head_image);
            stvGrowthValue.setText("登录/注册");
            stvLevelUpShort.setText("登录后查看成长值");
            // Logged out: one shared listener makes the avatar and both text views open the login
            // screen.
            android.view.View.OnClickListener clickListener = view -> Navigator.openLogin(mActivity);
            rivHead.setOnClickListener(clickListener);
            stvGrowthValue.setOnClickListener(clickListener);
            stvLevelUpShort.setOnClickListener(clickListener);
        }
        // Initial grid content; onPageSelected later replaces it with the selected level's list.
        welfareGradePrivilegeAdapter.setNewInstance(data.getMhLevelConfigAwardVoList());
        setLevelCard(data);
    }

    /**
     * Hands the level list to the carousel, which calls onBindView per card and onPageSelected
     * when a card is shown, then moves to the user's level; both callbacks capture this response.
     */
    private void setLevelCard(WelfareCenterEntity data) {
        ssvLevelImg.loadData(data.getMhLevelList(), false, new SlideshowView.OnSlideshowListener<android.view.View, WelfareLevelConfigEntity>() {

            @Override
            public android.view.View onBindView(ViewGroup container, WelfareLevelConfigEntity entity, int index) {
                android.view.View inflate = android.view.View.inflate(mActivity, R.layout.layout_member_center_level, null);
                ImageView ivLevelIcon = inflate.findViewById(R.id.iv_level_icon);
                StyleTextView stvGrowthValueShort = inflate.findViewById(R.id.stv_growth_value_short);
                ProgressBar pbGradeExp = inflate.findViewById(R.id.pb_grade_exp);
                TextView tvMin = inflate.findViewById(R.id.tv_min);
                TextView tvMax = inflate.findViewById(R.id.tv_max);
                ImageLoader.load(mActivity, ivLevelIcon, entity.getLevelLogo());
                // 判断是哪级
                String myGrowthValue = data.getSumPayMoney();
                // Only a logged-in user's card flagged as their own level can show the progress
                // bar; every other case hides it.
                if (UserManager.getInstance().isLogin()) {
                    if (entity.isMyLevel()) {
                        // 当自己成长值大于该级app成长值小于下一级app成长值 显示进度
                        if (BaseUtil.math(myGrowthValue, entity.getGroupUpValueStr()).moreThanEq() &&
                                BaseUtil.math(myGrowthValue, entity.getNextGroupUpValue()).lessThan()) {
                            // Growth value inside the level's range: thresholds 100 and 500 with
                            // growth 320 give a bar from 100 to 500 at 320, labelled 100 and 500.
                            stvGrowthValueShort.setText("您当前等级");
                            // ProgressBar.setMin exists only from API 26; on older devices the
                            // minimum stays 0, so that example bar runs from 0 to 500.
                            if (Build.VERSION.SDK_INT >= 26) {
                                pbGradeExp.setMin(Integer.parseInt(FormatUtil.toInt(entity.getGroupUpValueStr())));
                            }
                            // The maximum goes through Double.parseDouble and an int cast, so
                            // 500.7 becomes 500, while minimum and progress go through
                            // Integer.parseInt; a string either parse rejects throws
                            // NumberFormatException.
                            pbGradeExp.setMax((int) Double.parseDouble(entity.getNextGroupUpValue()));
                            pbGradeExp.setProgress(Integer.parseInt(FormatUtil.toInt(myGrowthValue)));
                            tvMin.setText(FormatUtil.toInt(entity.getGroupUpValueStr()));
                            tvMax.setText(FormatUtil.toInt(entity.getNextGroupUpValue()));
                        } else {
                            // Flagged level whose range excludes the growth value, e.g. growth 700
                            // on a 100 to 500 level: label only, no bar.
                            stvGrowthValueShort.setText("已达成等级");
                            pbGradeExp.setVisibility(android.view.View.GONE);
                            tvMin.setVisibility(android.view.View.GONE);
                            tvMax.setVisibility(android.view.View.GONE);
                        }
                    } else {
                        stvGrowthValueShort.setStvText(FormatUtil.toInt(entity.getGroupUpValueStr()));
                        pbGradeExp.setVisibility(android.view.View.GONE);
                        tvMin.setVisibility(android.view.View.GONE);
                        tvMax.setVisibility(android.view.View.GONE);
                    }
                } else {
                    stvGrowthValueShort.setText("提升等级解锁更多特权");
                    pbGradeExp.setVisibility(android.view.View.GONE);
                    tvMin.setVisibility(android.view.View.GONE);
                    tvMax.setVisibility(android.view.View.GONE);
                }
                return inflate;
            }

            @Override
            public void onPageSelected(int position) {
                // position indexes the same list given to loadData, so both must be the same list.
                WelfareLevelConfigEntity welfareLevelConfigEntity = data.getMhLevelList().get(position);
                stvGradePrivilege.setStvText(welfareLevelConfigEntity.getLevelName());
                // Glide loads the background asynchronously; onLoadCleared is empty, so the old
                // background stays until the new one is ready. The cast requires mActivity to be
                // an Activity.
                Glide.with((Activity) mActivity).asDrawable().load(welfareLevelConfigEntity.getBackgroundImage()).into(new CustomTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        clyTopImg.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
                // Replaces the grid with this level's privileges, which the item click then reads.
                welfareGradePrivilegeAdapter.setNewInstance(welfareLevelConfigEntity.getMhLevelConfigAwardVoList());
            }
        });
        // Walks from index 0 while isMyLevel is true and keeps the last such index: flags true,
        // true, false, true give 1; a false first entry or an empty list leaves 0.
        int myLevelIndex = 0;
        for (int i = 0; i < data.getMhLevelList().size(); i++) {
            if (data.getMhLevelList().get(i).isMyLevel()) {
                myLevelIndex = i;
            } else {
                break;
            }
        }
        ssvLevelImg.setCurrentPage(myLevelIndex);
    }
}
