/*
 * Hosts two StockFragment pages in a ViewPager2. Each page carries its index in an INDEX argument
 * and is given the shared listener. The adapter keeps its own map from index to fragment, so
 * refresh can route server data to a page. getDialog uses the same map to ask the current page for
 * pending data and open that page's dialog through the listener.
 */
package com.telvito.qyyz.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.entity.StockEntity;
import com.telvito.qyyz.ui.setting.StockFragment;

import java.util.HashMap;

public class StockPageAdapter extends FragmentStateAdapter {

    StockFragment.Listener listener;
    /**
     * Maps page index to fragment, filled both by createFragment and by the constructor for
     * restored pages.
     */
    HashMap<Integer, StockFragment> fragmentHashMap = new HashMap<>();

    public StockPageAdapter(FragmentActivity fragmentActivity, StockFragment.Listener listener) {
        super(fragmentActivity);
        this.listener = listener;
        this.fragmentHashMap = new HashMap<>();
        // Pages restored with a recreated activity don't pass through createFragment.
        for (Fragment fragment : fragmentActivity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StockFragment) {
                ((StockFragment) fragment).setListener(listener);
                // requireArguments throws if a StockFragment has no arguments; pages made by
                // createFragment always carry INDEX.
                fragmentHashMap.put(fragment.requireArguments().getInt("INDEX"), (StockFragment) fragment);
            }
        }
    }

    @Override
    public Fragment createFragment(int position) {
        StockFragment fragment = new StockFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("INDEX", position);
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        fragmentHashMap.put(position, fragment);
        return fragment;
    }

    /**
     * Data for a page whose fragment is not in the map is dropped.
     */
    public void refresh(StockEntity.DataBean mStockEntity, int page) {
        StockFragment fragment = fragmentHashMap.get(page);
        if (fragment != null) {
            fragment.next(mStockEntity, page);
        }
    }


    /**
     * Page 0 opens the goods dialog only when the stored preference allows it. Any other page
     * opens the box dialog only when the user's new-user-guide flag is set. Nothing happens
     * without a mapped fragment, pending data or a listener.
     */
    public void getDialog(int currentItem) {
        StockFragment fragment = fragmentHashMap.get(currentItem);
        if (fragment != null) {
            StockEntity.DataBean showDaialog = fragment.getShowDaialog();
            if (showDaialog == null) {
                return;
            }
            if (listener != null) {
                if (currentItem == 0) {
                    if (SPManager.getShowFBDialog()) {
                        listener.onShowGoodsDialog(showDaialog);
                    }
                } else {
                    if (UserManager.getInstance().getUser().isNewUserGuide()) {
                        listener.onShowBoxDialog(showDaialog);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The page count is fixed at two, and getDialog treats index 0 differently from the other
        // page.
        return 2;
    }
}
