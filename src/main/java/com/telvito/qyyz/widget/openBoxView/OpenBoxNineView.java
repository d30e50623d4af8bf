/*
 * Lays out nine goods cards from one open-box result, binding list items 0 through 8 in order to
 * cards openV1 through openV9. Each card then chooses between product and reselect display from
 * the item's index.
 */
package com.telvito.qyyz.widget.openBoxView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.CxmOpenBoxEntity;

import java.util.List;

public class OpenBoxNineView extends LinearLayout {
    /**
     * Requires at least nine items, since a get past the end throws IndexOutOfBoundsException; any
     * further items are left undrawn.
     */
    public OpenBoxNineView(Context context, List<CxmOpenBoxEntity.GoodsListDTO> data) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.include_opennine_view_layout, this);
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
        OpenBox144View openV6= view.findViewById(R.id.openV6);
        openV6.setData(data.get(5));
        OpenBox144View openV7= view.findViewById(R.id.openV7);
        openV7.setData(data.get(6));
        OpenBox144View openV8= view.findViewById(R.id.openV8);
        openV8.setData(data.get(7));
        OpenBox144View openV9= view.findViewById(R.id.openV9);
        openV9.setData(data.get(8));
    }
}
