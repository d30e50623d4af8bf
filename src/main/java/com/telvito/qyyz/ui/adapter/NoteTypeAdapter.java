/*
 * Shows each level as an icon loaded at 40dp with its display probability and a percent sign
 * beneath it.
 */
package com.telvito.qyyz.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.SelectBoxConfirmEntity;
import com.telvito.qyyz.utils.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class NoteTypeAdapter extends BaseQuickAdapter<SelectBoxConfirmEntity.LevelVoListDTO, BaseViewHolder> {
    public NoteTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectBoxConfirmEntity.LevelVoListDTO levelVoListDTO) {
        ImageView ivType = baseViewHolder.getView(R.id.ivType);
        ImageLoader.loadWithContext(getContext(),ivType,levelVoListDTO.getLevelIcon(), AutoSizeUtils.dp2px(getContext(),40));
        // The probability is joined to "%" as it is, so a value of 12.5 appears as "12.5%" without
        // rounding.
        baseViewHolder.setText(R.id.tvType,levelVoListDTO.getShowProbability() + "%" );
    }

}
