/*
 * Supplies three CouponFragment pages to a ViewPager2, at positions 0 to 2, each created with the
 * current isOnClick flag. Every created fragment is kept by position, so refreshBack can push a
 * new flag to the existing pages, and pages created later pick it up from the field.
 */
package com.telvito.qyyz.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telvito.qyyz.ui.setting.CouponFragment;

import java.util.HashMap;
import java.util.Set;

public class CouponPageAdapter extends FragmentStateAdapter {

    boolean isOnClick = true;

    HashMap<Integer, CouponFragment> couponFragmentHashMap = new HashMap<>();

    public CouponPageAdapter(FragmentActivity fragmentActivity, boolean isOnClick) {
        super(fragmentActivity);
        this.isOnClick = isOnClick;
    }

    @Override
    public Fragment createFragment(int position) {
        CouponFragment couponFragment = CouponFragment.getInstance(position, isOnClick);
        // A page re-created at the same position replaces the older entry in the map.
        couponFragmentHashMap.put(position, couponFragment);
        return couponFragment;
    }

    public void refreshBack(boolean isOnClick) {
        this.isOnClick = isOnClick;
        Set<Integer> integers = couponFragmentHashMap.keySet();
        for (Integer key : integers) {
            CouponFragment couponFragment = couponFragmentHashMap.get(key);
            couponFragment.refreshAdapterBack(isOnClick);
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so createFragment only receives positions 0, 1 and 2.
        return 3;
    }
}
