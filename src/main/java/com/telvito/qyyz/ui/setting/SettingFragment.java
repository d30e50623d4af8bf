/*
 * Builds the profile tab. initView sizes the status-bar spacer, caches the header views, wires the
 * taps, and fills the shortcut grid and the menu list from static entity data. Each time the tab
 * becomes visible the presenter is asked for the user. It answers through setUserData and
 * setUserTreasure, or through setEmpty, which resets the header to the login prompt. Grid and menu
 * rows lead to the same contact dialog, whose result goes back to the presenter and ends in the
 * toast in commitState.
 */
package com.telvito.qyyz.ui.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.fragment.BaseLazyLoadFragment;
import com.telvito.qyyz.contract.SettingFragmentContract;
import com.telvito.qyyz.entity.SettingFragmentEntity;
import com.telvito.qyyz.entity.SettingListEntity;
import com.telvito.qyyz.entity.response.ByGoodsContEntity;
import com.telvito.qyyz.entity.response.LoginEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;
import com.telvito.qyyz.presenter.SettingFragmentPresenter;
import com.telvito.qyyz.ui.adapter.SettListItemAdapter;
import com.telvito.qyyz.ui.adapter.SettingAdapter;
import com.telvito.qyyz.utils.DialogUtils;
import com.telvito.qyyz.utils.ImageLoader;

import kotlin.Unit;

/**
 * 我的: the user's header (login entry when logged out, settings when logged in), the treasure
 * counts, the member-center entry, the shortcut grid and the personal-center menu.
 */
public class SettingFragment extends BaseLazyLoadFragment<SettingFragmentPresenter> implements SettingFragmentContract.View {

    /**
     * Set in initView; the presenter callbacks below assume initView has already run.
     */
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvFb;
    private TextView tvBox;
    private TextView tvGoods;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The bar view is sized to the status bar height, so whatever follows it in the layout
        // starts below the status bar.
        view.findViewById(R.id.bar).getLayoutParams().height = BarUtils.getStatusBarHeight();
        ivHead = view.findViewById(R.id.ivHead);
        tvName = view.findViewById(R.id.tvName);
        tvFb = view.findViewById(R.id.tvFb);
        tvBox = view.findViewById(R.id.tvBox);
        tvGoods = view.findViewById(R.id.tvGoods);

        // Logged out, the header leads to login; logged in, to the settings screen.
        view.findViewById(R.id.layoutUser).setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                Navigator.openSetting(mActivity);
            } else {
                Navigator.openLogin(mActivity);
            }
        });
        View tvLevel = view.findViewById(R.id.tvLevel);
        // The level entry appears only when SPManager.getSwitchLevel() is true. GONE also gives up
        // its space in the layout.
        tvLevel.setVisibility(SPManager.getSwitchLevel() ? View.VISIBLE : View.GONE);
        tvLevel.setOnClickListener(v -> Navigator.openWelfare(mActivity));

        // A tap on the avatar changes it (logged out, the Navigator sends to login).
        ivHead.setOnClickListener(v -> Navigator.openChangeHeaderUrl(mActivity, ivHead));

        RecyclerView rvGrid = view.findViewById(R.id.rvGrid);
        // Four columns, filled from the static list that SettingFragmentEntity builds.
        rvGrid.setLayoutManager(new GridLayoutManager(mActivity, 4));
        // showSliver returns Unit, so it can be passed directly as this callback.
        rvGrid.setAdapter(new SettingAdapter(new SettingFragmentEntity().getSettingData(), this::showSliver));
        RecyclerView rvMenu = view.findViewById(R.id.rvMenu);
        rvMenu.setLayoutManager(new LinearLayoutManager(mActivity));
        // Row 15 of the list and row 8 of the grid (business cooperation) are the only rows the
        // adapters hand back.
        rvMenu.setAdapter(new SettListItemAdapter(new SettingListEntity().getSettingData(), item -> showSliver()));
    }

    /** Opens the contact form, whose content is sent as a type 3 sheet. */
    private Unit showSliver() {
        // The dialog hands back the name, phone and content. The presenter sends them and reports
        // success through commitState.
        new DialogUtils().showSliver(mActivity, (name, phone, content) -> {
            mPresenter.commitSheet(name, phone, content);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    @Override
    public void onFragmentVisble() {
        super.onFragmentVisble();
        // Runs each time the tab becomes visible, so a login or avatar change made on another
        // screen shows when the user returns.
        mPresenter.getUserData();
    }

    @Override
    public void setUserData(LoginEntity data) {
        // The nickname is used when set. A null or empty one falls back to the user name, so
        // nickName "" with userName "abc" shows "abc".
        tvName.setText(TextUtils.isEmpty(data.getNickName()) ? data.getUserName() : data.getNickName());
        if (TextUtils.isEmpty(data.getHeaderUrl())) {
            // With no header URL the default avatar is set, which also replaces an avatar left by
            // an earlier user.
            ivHead.setImageResource(R.drawable.icon_head_image);
        } else {
            ImageLoader.load(mActivity, ivHead, data.getHeaderUrl(), 60, 60);
        }
    }

    @Override
    public void setEmpty() {
        // Returns the header to its logged-out look: the login prompt, the default avatar, and
        // every count at 0.
        tvName.setText("登录/注册");
        ivHead.setImageResource(R.drawable.icon_head_image);
        tvFb.setText("0");
        tvBox.setText("0");
        tvGoods.setText("0");
    }

    @Override
    public void onErrors() {
    }

    @Override
    public void setOrderData(ByGoodsContEntity data) {
    }

    @Override
    public void setUserTreasure(TreasureEntity entity) {
        // Each count is written as its decimal text, so 12 shows as "12".
        tvFb.setText(String.valueOf(entity.getFbCount()));
        tvBox.setText(String.valueOf(entity.getBoxCount()));
        tvGoods.setText(String.valueOf(entity.getGoodsCount()));
    }

    @Override
    public void commitState() {
        toast("提交成功");
    }
}
