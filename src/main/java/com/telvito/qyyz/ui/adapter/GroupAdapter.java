/*
 * Serves ViewPager2 pages from a fixed list of fragments and can ask the pages already showing to
 * reload.
 */
package com.telvito.qyyz.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telvito.qyyz.base.fragment.BaseFragment;

import java.util.List;

/**
 * Pages of the group-booking tabs (activity lists, my groups): one page per given fragment, in
 * list order.
 */
public class GroupAdapter extends FragmentStateAdapter {

    /**
     * The wildcard lets a list of any BaseFragment subtype be passed in.
     */
    private final List<? extends BaseFragment<?>> fragments;

    public GroupAdapter(@NonNull FragmentActivity fragmentActivity, List<? extends BaseFragment<?>> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The same instance is returned every time, which is what lets refresh reach the pages the
        // pager shows.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * Reloads the pages that are already showing; pages not created yet load when they are.
     */
    public void refresh() {
        if (fragments == null) {
            return;
        }
        for (BaseFragment<?> fragment : fragments) {
            // isAdded alone is not enough, because an added fragment can have its view destroyed,
            // as off-screen pages may. Calling onReload then would have nothing to fill.
            if (fragment.isAdded() && fragment.getView() != null) {
                fragment.onReload();
            }
        }
    }
}
