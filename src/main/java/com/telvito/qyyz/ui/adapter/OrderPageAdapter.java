/*
 * Supplies a ViewPager2 with four order-list pages, each an OrderFragment built for an order
 * status code that depends on the page position.
 */
package com.telvito.qyyz.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telvito.qyyz.ui.order.OrderFragment;

public class OrderPageAdapter extends FragmentStateAdapter {
    public OrderPageAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        // Positions map to non-contiguous codes: 0→0, 1→1, 2→3 and 3→4, so code 2 is never
        // requested by any page.
        switch (position) {
            case 0:
                fragment = OrderFragment.getInstance(0);
                break;
            case 1:
                fragment = OrderFragment.getInstance(1);
                break;
            case 2:
                fragment = OrderFragment.getInstance(3);
                break;
            case 3:
                fragment = OrderFragment.getInstance(4);
                break;
            default:
                // Positions above 3 pass straight through, but getItemCount of 4 never produces
                // them.
                fragment = OrderFragment.getInstance(position);
                break;
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Must stay in step with the cases above; raising it reaches the default branch.
        return 4;
    }
}
