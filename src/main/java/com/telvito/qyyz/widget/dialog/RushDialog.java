/*
 * Shows a CombinationEntity as two lists: its parent gift entries in one row of types, and its
 * child entries as a vertical product list. setData must supply the entity before the views are
 * built, because initEvents builds both lists from it.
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

public class RushDialog extends BaseDialog {

    @BindView(R.id.rvProduct)
    RecyclerView rvProduct;
    @BindView(R.id.rvType)
    RecyclerView rvType;

    private CombinationEntity data;

    private TypeAdapter typeAdapter;
    private ProductAdapter productAdapter;

    public static RushDialog getInstance(){
        Bundle bundle=new Bundle();
        RushDialog dialog=new RushDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_rush;
    }

    @Override
    protected void initEvents() {
        // Without setData before show, neither RecyclerView gets a layout manager or adapter, so
        // both lists stay empty.
        if (data == null) return;

        List<GiftEntity> parent = data.getParent();
        // The span count equals the number of parent entries so that all types sit in one row; for
        // example 3 entries give 3 columns. Null or empty uses 1, because GridLayoutManager
        // rejects a span count below 1.
        rvType.setLayoutManager(new GridLayoutManager(requireContext(),
                CollectionUtils.isEmpty(parent) ? 1 : parent.size()));
        typeAdapter = new TypeAdapter(R.layout.item_type);
        rvType.setAdapter(typeAdapter);
        typeAdapter.setNewInstance(parent);

        rvProduct.setLayoutManager(new LinearLayoutManager(requireContext()));
        productAdapter = new ProductAdapter(R.layout.item_product);
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });
        rvProduct.setAdapter(productAdapter);
        productAdapter.setNewInstance(data.getChild());
    }

    /**
     * Returns this for chaining after getInstance. The entity is held only in this field, not in
     * the arguments Bundle.
     */
    public RushDialog setData(CombinationEntity data) {
        this.data = data;
        return this;
    }

    @OnClick(R.id.layoutClose)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutClose:
                dismiss();
                break;
        }
    }
}
