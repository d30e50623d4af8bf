/*
 * Wraps MemberCenterFrag in a plain activity that needs no injection, so initInjector stays empty.
 */
package com.telvito.qyyz.ui.welfare;

import com.telvito.fragments.MemberCenterFrag;
import com.telvito.qyyz.R;
import com.telvito.qyyz.base.activity.BaseActivity;

/**
 * 会员中心 on its own screen: hosts MemberCenterFrag, whose title bar back button finishes this
 * activity.
 */
public class WelfareActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected boolean supportStateController() {
        return false;
    }

    @Override
    protected void initEvents() {
        // After a recreation such as rotation, the fragment manager restores the fragment by
        // itself. Adding it again here would stack a second MemberCenterFrag in flWelfare.
        if (getSupportFragmentManager().findFragmentById(R.id.flWelfare) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flWelfare, new MemberCenterFrag())
                    .commit();
        }
    }
}
