/*
 * Maps each of six fixed tab positions to the fragment for that page.
 */
package com.telvito.qyyz.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telvito.fragments.OpenBoxFrag;
import com.telvito.fragments.WelfareFrag;
import com.telvito.qyyz.BoxCabinetFragment;
import com.telvito.qyyz.ui.home.HomeFragment;
import com.telvito.qyyz.ui.mall.MallFragment;
import com.telvito.qyyz.ui.setting.SettingFragment;

/**
 * The tab pages of the main screen, in page order: 0 home (open a box), 1 mall, 2 welfare
 * (sign-in and daily tasks), 3 cabinet, 4 mine, 5 blind boxes (the older home page).
 */
public class PageAdapter extends FragmentStateAdapter {

    /**
     * Must match the cases below: positions 0 to 5, with the last one handled by default.
     */
    private static final int PAGE_COUNT = 6;

    public PageAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The order of the cases is the tab order, so moving a case moves its page. Positions 0 to
        // 4 build a new fragment on each call.
        switch (position) {
            case 0:
                return new OpenBoxFrag();
            case 1:
                return new MallFragment();
            case 2:
                return new WelfareFrag();
            case 3:
                return new BoxCabinetFragment();
            case 4:
                return new SettingFragment();
            default:
                // Position 5, and any other position, gets HomeFragment.getInstance().
                return HomeFragment.getInstance();
        }
    }

    @Override
    public int getItemCount() {
        return PAGE_COUNT;
    }
}
