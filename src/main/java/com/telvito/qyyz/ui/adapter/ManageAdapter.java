/*
 * Binds address rows showing contact, phone, default flag and full address, and registers four
 * child views as click targets.
 */
package com.telvito.qyyz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.widget.HookCheckBox;

public class ManageAdapter extends BaseQuickAdapter<ManageEntity, BaseViewHolder> {

    public ManageAdapter() {
        super(R.layout.item_manage);

        // Registered ids are dispatched to the adapter's child-click listener, so callers handle
        // edit, select and delete there.
        addChildClickViewIds(R.id.layoutEdit);
        addChildClickViewIds(R.id.selectLayout);
        addChildClickViewIds(R.id.selectLayoutText);
        addChildClickViewIds(com.xm.cxmkj.R.id.del);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManageEntity item) {
        helper.setText(R.id.tvName,item.getContacts());
        helper.setText(R.id.tvPhone,item.getPhone());
        HookCheckBox checkBox = helper.getView(R.id.checkBox);
        // Only the exact string "1" counts as default, and it drives both the checkbox and the
        // selected state of the select layout.
        checkBox.setCheck("1".equals(item.getIsDefault()));
        helper.getView(R.id.selectLayout).setSelected("1".equals(item.getIsDefault()));
        // The address is province, city, area and detail joined with no separator. A null part
        // appears as the text null through string concatenation.
        helper.setText(R.id.tvAddress,item.getProvinceName()+item.getCityName()+item.getAreaName()+item.getAddress());
    }
}
