/*
 * Lays out a ten-card open-box result plus an optional eleventh card. Items 0 through 9 fill cards
 * openV1 through openV10, and the eleventh card is only ever drawn as a fixed reselect card.
 */
package com.telvito.qyyz.widget.openBoxView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.CxmOpenBoxEntity;

import java.util.List;

public class OpenBoxTenView extends LinearLayout {
    /**
     * At least ten items are required, or get throws IndexOutOfBoundsException.
     */
    public OpenBoxTenView(Context context, List<CxmOpenBoxEntity.GoodsListDTO> data) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.include_openten_view_layout, this);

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
        OpenBox144View  openV10= view.findViewById(R.id.openV10);
        OpenBox144View  openV11= view.findViewById(R.id.openV11);


        CxmOpenBoxEntity.GoodsListDTO goodsListDTO = data.get(9);

        openV10.setData(data.get(9));

        // Only a list of exactly eleven items shows the extra card, and that card ignores the
        // eleventh item's data, drawing the reselect card through the no-argument setData. Any
        // other size, including twelve or more, hides it.
        if (data.size() == 11) {
            openV11.setVisibility(VISIBLE);
            openV11.setData();
        } else {
            openV11.setVisibility(GONE);
        }
    }
}
