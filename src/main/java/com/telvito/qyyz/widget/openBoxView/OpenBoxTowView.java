/*
 * Fills a two-slot open-box layout from the first two list items, setting each slot's product
 * image, rank badge, price and name. The list must hold at least two items, and any others are not
 * shown.
 */
package com.telvito.qyyz.widget.openBoxView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.CxmOpenBoxEntity;
import com.telvito.qyyz.utils.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

public class OpenBoxTowView extends LinearLayout {
    public Context context;

    public OpenBoxTowView(Context context, List<CxmOpenBoxEntity.GoodsListDTO> data) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.include_opentow_view_layout, this);
        // The first product image goes through ImageLoader, while the second image and both rank
        // badges are loaded with Glide directly.
        ImageLoader.load(context,(ImageView)view.findViewById(R.id.shopImage),data.get(0).getIcon());
        Glide.with(context).load(data.get(1).getIcon()).into((ImageView) view.findViewById(R.id.shopImage1));
        Glide.with(context).load(data.get(0).getRankIcon()).into((ImageView) view.findViewById(R.id.prank0));
        Glide.with(context).load(data.get(1).getRankIcon()).into((ImageView) view.findViewById(R.id.prank1));

        TextView tvPrice0 = view.findViewById(R.id.tvPrice0);
        TextView tvPrice1 = view.findViewById(R.id.tvPrice1);

        TextView title = view.findViewById(R.id.title);
        TextView title1 = view.findViewById(R.id.title1);

        // Prices are shown without trailing zeros or exponent notation, so 100.00 appears as 100.
        tvPrice0.setText(new BigDecimal(data.get(0).getPriceCash()).stripTrailingZeros().toPlainString());
        tvPrice1.setText(new BigDecimal(data.get(1).getPriceCash()).stripTrailingZeros().toPlainString());

        title.setText(data.get(0).getGoodsName());
        title1.setText(data.get(1).getGoodsName());


    }
}
