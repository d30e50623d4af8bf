/*
 * Lists daily activity awards in a dialog through its own Holder, which looks up the image, name,
 * info and button views once per row. convert fills those views and sets the button from the row's
 * status. Status "1" enables it, "0" enables it with a different label, and "2" disables it. For
 * status "2", the label depends on whether any row in the whole list still has status "0".
 */
package com.telvito.qyyz.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.DailyActivityAwardEntity;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.widget.StyleTextView;

import java.util.List;

public class DialogDailyActivityAwardAdapter extends BaseQuickAdapter<DailyActivityAwardEntity.ListBean, DialogDailyActivityAwardAdapter.Holder> {

    public DialogDailyActivityAwardAdapter() {
        super(R.layout.dialog_item_daily_activity_award);
    }


    @Override
    protected void convert(@org.jetbrains.annotations.NotNull Holder holder, DailyActivityAwardEntity.ListBean bean) {
        ImageLoader.load(getContext(), holder.ivCardImg, bean.getImg());
        // The name is formatted as title, "x", then count, so "Card" and 3 give "Cardx3".
        // setFixText is then given the title alone.
        holder.stvCardName.setFormatText("%sx%s", bean.getTitle(), bean.getCount());
        holder.stvCardName.setFixText(bean.getTitle());
        holder.stvCardInfo.setText(bean.getRemark());
        switch (bean.getStatus()) {
            case "1":
                holder.btnDraw.setEnabled(true);
                holder.btnDraw.setText("领取");
                break;
            case "2":
                // This scans every item, not just this row, so the label of a status "2" row
                // depends on the other rows. The loop stops at the first "0" it finds.
                boolean flag = false;
                List<DailyActivityAwardEntity.ListBean> data = getData();
                for (DailyActivityAwardEntity.ListBean listBean : data) {
                    if (listBean.getStatus().equals("0")) {
                        flag = true;
                        break;
                    }
                }
                holder.btnDraw.setEnabled(false);
                // The two-line label is shown when some row is still "0". Otherwise the row shows
                // the same label as status "1", but disabled.
                holder.btnDraw.setText(flag ? "明日\n再来" : "领取");
                break;
            case "0":
                holder.btnDraw.setEnabled(true);
                holder.btnDraw.setText("查看");
                break;
        }
    }

    @Override
    public void setNewInstance(List<DailyActivityAwardEntity.ListBean> list) {
        super.setNewInstance(list);
    }

    /**
     * Keeps the row's views, found by id in the constructor, so convert does not search the view
     * tree on every bind.
     */
    class Holder extends BaseViewHolder {

        private ImageView ivCardImg;
        private StyleTextView stvCardName;
        private StyleTextView stvCardInfo;
        private Button btnDraw;

        public Holder(View view) {
            super(view);
            ivCardImg = view.findViewById(R.id.iv_card_img);
            stvCardName = view.findViewById(R.id.stv_card_name);
            stvCardInfo = view.findViewById(R.id.stv_card_info);
            btnDraw = view.findViewById(R.id.btn_draw);

        }
    }
}
