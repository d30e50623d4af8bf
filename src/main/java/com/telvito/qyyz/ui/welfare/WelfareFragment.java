/*
 * Subclass of MemberCenterFrag that changes only injection, calling the WelfareFragment overload
 * of inject on mFragmentComponent.
 */
package com.telvito.qyyz.ui.welfare;

import com.telvito.fragments.MemberCenterFrag;

/**
 * The old main screen's welfare tab. The welfare (member) center itself now lives in
 * MemberCenterFrag, on the same WelfarePresenter; this name keeps FragmentComponent's injection of
 * the old tab working and shows that same center.
 */
public class WelfareFragment extends MemberCenterFrag {

    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }
}
