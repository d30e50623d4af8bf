/*
 * Shows a CombinationEntity as two lists: its parent gifts as type cells in a single-row grid, and
 * its child items in a vertical product list. The entity must be set through setData before the
 * view is built. With null data, initEvents returns early, so no layout managers or adapters are
 * attached. Only layoutClose handles a click, and it dismisses the dialog.
 */
package com.telvito.qyyz.widget.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.local.CombinationEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.ui.adapter.ProductAdapter;
import com.telvito.qyyz.ui.adapter.TypeAdapter;

import java.util.List;

public class GroupBoxListDialog extends BaseDialog {

    @BindView(R.id.rvType)
    RecyclerView rvType;
    @BindView(R.id.rvProduct)
    RecyclerView rvProduct;

    /**
     * Set by setData rather than through arguments, so it is not part of the fragment's saved
     * arguments.
     */
    private CombinationEntity data;

    private TypeAdapter typeAdapter;
    private ProductAdapter productAdapter;

    public static GroupBoxListDialog getInstance() {
        Bundle args = new Bundle();
        GroupBoxListDialog fragment = new GroupBoxListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_group_box_list;
    }

    @Override
    protected void initEvents() {
        if (null == data) return;
        List<GiftEntity> parent = data.getParent();

        // The span count equals the number of parents, so all of them fit in one row: 3 parents
        // give 3 columns. A null or empty list falls back to 1, since GridLayoutManager rejects a
        // span count below 1.
        rvType.setLayoutManager(new GridLayoutManager(requireContext(), CollectionUtils.isEmpty(parent) ? 1 : parent.size()));
        typeAdapter = new TypeAdapter(R.layout.item_type);
        rvType.setAdapter(typeAdapter);
        // The adapter is created without data and gets the parent list after it is attached.
        typeAdapter.setNewInstance(parent);

        rvProduct.setLayoutManager(new LinearLayoutManager(requireContext()));
        productAdapter = new ProductAdapter(R.layout.item_product);
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });
        rvProduct.setAdapter(productAdapter);
        // The child list fills the product list.
        productAdapter.setNewInstance(data.getChild());
    }

    /**
     * Returns this so calls can be chained before the dialog is shown.
     */
    public GroupBoxListDialog setData(CombinationEntity data) {
        this.data = data;
        return this;
    }

    @OnClick(R.id.layoutClose)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.layoutClose) {
            dismiss();
        }
    }
}
