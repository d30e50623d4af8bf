/*
 * Supplies one RushFragment per DurationEntity to a ViewPager2. It remembers each created fragment
 * by position, so fresh data can later be pushed into fragments that already exist instead of
 * rebuilding them.
 */
package com.telvito.qyyz.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.blankj.utilcode.util.CollectionUtils;
import com.telvito.qyyz.entity.response.DurationEntity;
import com.telvito.qyyz.ui.RushFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RushFragmentAdapter extends FragmentStateAdapter {
    private List<DurationEntity> data = new ArrayList<>();
    /**
     * Maps each position to the fragment createFragment made for it; entries are added or
     * replaced, never removed.
     */
    HashMap<Integer, RushFragment> hashMap = new HashMap<>();

    public RushFragmentAdapter(FragmentActivity fragmentActivity, List<DurationEntity> data) {
        super(fragmentActivity);
        this.data = data;
    }

    @Override
    public Fragment createFragment(int position) {
        // When data is null or empty, a fragment is still created, from a null entity.
        if (CollectionUtils.isNotEmpty(data)) {
            DurationEntity durationEntity = data.get(position);
            RushFragment rushFragment = RushFragment.getInstance(durationEntity);
            hashMap.put(position, rushFragment);
            return rushFragment;
        } else {
            RushFragment rushFragment1 = RushFragment.getInstance(null);
            hashMap.put(position, rushFragment1);
            return rushFragment1;
        }
    }

    /**
     * Replaces the list, then hands each entry to the fragment at the same position if one was
     * created. The new list must be non-null, because its size is read directly.
     */
    public void refresh(List<DurationEntity> durationEntityList) {
        this.data = durationEntityList;

        for (int i = 0; i < data.size(); i++) {
            RushFragment rushFragment = hashMap.get(i);
            if (rushFragment != null) {
                rushFragment.refreshSetting(data.get(i));
            }
        }
    }

    /**
     * Pushes the current entry at this position to its fragment; position must lie within the
     * data.
     */
    public void refresh(int position) {
        RushFragment rushFragment = hashMap.get(position);
        if (rushFragment != null) {
            rushFragment.refreshSetting(data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty data yields zero pages.
        if (CollectionUtils.isNotEmpty(data)) {
            return data.size();
        } else {
            return 0;
        }
    }

    public List<DurationEntity> getData() {
        return data;
    }
}
