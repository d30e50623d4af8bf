/*
 * Binds each free task to a row with its title and a fixed button label.
 */
package com.telvito.qyyz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.DailyActivityAwardEntity;

import java.util.List;

/**
 * Free tasks of the daily activity popup: the task title and a go button (tv_task_button) whose
 * click the caller handles.
 */
public class DailyTaskAdapter extends BaseQuickAdapter<DailyActivityAwardEntity.FreeTaskListDTO, BaseViewHolder> {

    /**
     * The caller chooses the layout and the starting list. The layout must hold tv_task_name and
     * tv_task_button.
     */
    public DailyTaskAdapter(int layoutResId, List<DailyActivityAwardEntity.FreeTaskListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DailyActivityAwardEntity.FreeTaskListDTO item) {
        holder.setText(R.id.tv_task_name, item.getTaskTitle());
        // Every row reads "去完成"; the task's own state plays no part in this label.
        holder.setText(R.id.tv_task_button, "去完成");
    }
}
