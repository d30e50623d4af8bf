/*
 * Lays out five goods cards from one open-box result and fills each card in its layout with the
 * list item at the same position.
 */
package com.telvito.qyyz.widget.openBoxView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.CxmOpenBoxEntity;

import java.util.List;

public class OpenBoxFiveView extends LinearLayout {
    public Context context;

    /**
     * The list needs at least five items or get throws IndexOutOfBoundsException; items past the
     * fifth are not shown.
     */
    public OpenBoxFiveView(Context context,  List<CxmOpenBoxEntity.GoodsListDTO> data) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.include_openfive_view_layout, this);
        OpenBox144View openV1= view.findViewById(R.id.openV1);
        openV1.setData(data.get(0));
        OpenBox144View openV2= view.findViewById(R.id.openV2);
        openV2.setData(data.get(1));
        OpenBox144View openV3= view.findViewById(R.id.openV3);
        openV3.setData(data.get(2));
        OpenBox144View openV4= view.findViewById(R.id.openV4);
        openV4.setData(data.get(3));
        OpenBox144View openV5= view.findViewById(R.id.openV5);
        openV5.setData(data.get(4));
    }
}
