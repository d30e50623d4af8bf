/*
 * Feeds a ViewPager2 with the MyCardFragment pages it is given.
 */
package com.telvito.qyyz.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telvito.qyyz.ui.MyCardFragment;

import java.util.List;

/**
 * The card tabs of MyCardActivity: one page per given fragment, in list order.
 */
public class CardPageAdapter extends FragmentStateAdapter {

    /**
     * The list is held as passed in, not copied.
     */
    private final List<MyCardFragment> fragments;

    public CardPageAdapter(@NonNull FragmentActivity fragmentActivity, List<MyCardFragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the list's own instance rather than a new fragment. A position past the end
        // of the list throws.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero pages instead of a crash.
        return fragments == null ? 0 : fragments.size();
    }
}
