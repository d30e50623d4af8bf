/*
 * Hosts the coupon pages in a ViewPager2 with one tab for each entry of the type string array,
 * linked by a TabLayoutMediator. A boolean "TYPE" extra, true when absent, is given to
 * CouponPageAdapter when it is created. A later intent delivered to this same instance passes its
 * new value through refreshBack, and the pager is not rebuilt.
 */
package com.telvito.qyyz.ui.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.qyyz.R;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.ui.adapter.CouponPageAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Arrays;
import java.util.List;

public class CouponActivity extends
        BaseActivity  {


    @BindView(R.id.tvAction)
    TextView tvAction;
    @BindView(R.id.tabType)
    TabLayout tabType;
    @BindView(R.id.vpCoupon)
    ViewPager2 vpCoupon;
    /**
     * Kept as a field so onNewIntent can reach the same adapter that initEvents built.
     */
    CouponPageAdapter couponPageAdapter ;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initEvents() {
        tvAction.setText(R.string.text_coupon);
        //初始化viewPager
        final List<String> types = Arrays.asList(getResources().getStringArray(R.array.arrayOfType));
        // The "TYPE" flag is read here only once; later changes reach the adapter only through
        // onNewIntent.
        couponPageAdapter = new CouponPageAdapter(this,getIntent().getBooleanExtra("TYPE",true));
        vpCoupon.setOffscreenPageLimit(3);
        vpCoupon.setAdapter(couponPageAdapter);
        //连接TabLayout和ViewPager2
        new TabLayoutMediator(
                tabType,
                vpCoupon,
                true,
                true,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(TabLayout.Tab tab, int position) {
                        tab.setText(types.get(position));
                    }
                }
        ).attach();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The adapter exists only after initEvents has run, so this check skips the refresh
        // instead of dereferencing null.
        if(couponPageAdapter!=null){
            couponPageAdapter.refreshBack(intent.getBooleanExtra("TYPE",true));
        }
    }

    @Override
    protected void initInjector() {

    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        }
    }
}
