/*
 * Shows a vertical list of boxes for the type id passed in the "typeId" argument, and opens a
 * box's detail page when an item is tapped. onCreateView builds the RecyclerView and its adapter
 * in code. onResume and setArguments both call getHomeBoxList, which fetches the list for the
 * current typeId and replaces the adapter's data. Both callers wait until the adapter exists, so
 * no request goes out before the list is built.
 */
package com.telvito.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvito.adapters.OpenBoxListAdapter;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.utils.ListSpaceItemDecoration;
import com.telvito.util.ApiHttpUtil;

import java.util.List;

public class RecycleViewFrag extends Fragment {
    /**
     * Box type sent with each list request; Bundle.getInt gives 0 when the "typeId" key is absent.
     */
    private int typeId;
    /**
     * Null until onCreateView builds the list, and both reload paths check it before fetching.
     */
    private OpenBoxListAdapter openBoxListAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments or a context no list is built, and the method falls through to
        // Fragment's own onCreateView at the end.
        if (getArguments() != null) {
            typeId = getArguments().getInt("typeId");
            if (getContext() != null) {
                RecyclerView recyclerView = new RecyclerView(getContext());
                recyclerView.setBackgroundColor(Color.parseColor("#F2F3F7"));
                //给RecyclerView添加设置LayoutManager
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new ListSpaceItemDecoration(12).setShowSpace(true, true));
                }
                //给RecyclerView设置适配器
                openBoxListAdapter = new OpenBoxListAdapter();
                recyclerView.setAdapter(openBoxListAdapter);
                openBoxListAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // The item at the tapped position is cast to BoxEntity, and only its id is
                    // passed to the detail page.
                    BoxEntity boxEntity = (BoxEntity) openBoxListAdapter.getData().get(position);
                    Navigator.openBoxDetail(getContext(), boxEntity.getId());
                });
                // Converts 16dp to pixels and rounds to the nearest pixel by adding 0.5 before
                // truncating: at density 2.625 this is 42.0 + 0.5, giving 42, and at density 1.5
                // it gives 24.
                int p = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()) + 0.5F);
                recyclerView.setPadding(p, 0, p, 0);
                return recyclerView;
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Reloads the list every time the fragment resumes while not hidden, but only after
     * onCreateView has built the adapter. The first resume may come before the view is attached to
     * a window.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && null != openBoxListAdapter) {
            getHomeBoxList();
        }
    }

    private void getHomeBoxList() {
        ApiHttpUtil.getHomeBoxList(typeId, new ApiHttpUtil.Callback<List<BoxEntity>>() {
            @Override
            public void onSuccess(List<BoxEntity> data) {
                // Each successful fetch replaces the whole list with the returned data rather than
                // appending to it.
                openBoxListAdapter.setNewInstance(data);
            }
        });
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (null != args) {
            typeId = args.getInt("typeId");
            // Reloads at once only when the fragment is visible and its list already exists;
            // otherwise the new typeId is picked up by the next onResume.
            if (isVisible() && null != openBoxListAdapter) {
                getHomeBoxList();
            }
        }
    }
}
