/*
 * Fills a three-slot open-box layout directly rather than through card views. The first two list
 * items are always drawn as products with image, price, name and rank badge, while the third may
 * be drawn as the reselect card. The list must hold at least three items.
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

public class OpenBoxThreeView extends LinearLayout {
    public OpenBoxThreeView(Context context,  List<CxmOpenBoxEntity.GoodsListDTO> data) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.include_openthree_view_layout, this);
        ImageLoader.load(context,(ImageView)view.findViewById(R.id.shopImage),data.get(0).getIcon());
        ImageLoader.load(context,(ImageView)view.findViewById(R.id.shopImage1),data.get(1).getIcon());


        TextView tvPrice0 = view.findViewById(R.id.tvPrice0);
        TextView tvPrice1 = view.findViewById(R.id.tvPrice1);
        TextView tvPrice2 = view.findViewById(R.id.tvPrice2);

        TextView title = view.findViewById(R.id.title);
        TextView title1 = view.findViewById(R.id.title1);
        TextView title2 = view.findViewById(R.id.title2);



        // Prices drop trailing zeros and avoid exponent notation, so 100.00 shows as 100.
        tvPrice0.setText(new BigDecimal(data.get(0).getPriceCash()).stripTrailingZeros().toPlainString());
        tvPrice1.setText(new BigDecimal(data.get(1).getPriceCash()).stripTrailingZeros().toPlainString());

        title.setText(data.get(0).getGoodsName());
        title1.setText(data.get(1).getGoodsName());

        Glide.with(context).load(data.get(0).getRankIcon()).into((ImageView)view.findViewById(R.id.prank0));
        Glide.with(context).load(data.get(1).getRankIcon()).into((ImageView)view.findViewById(R.id.prank1));
        CxmOpenBoxEntity.GoodsListDTO orderBoxEntity = data.get(2);
        // An index of 1 on the third item selects the reselect card, which has a fixed title, a
        // blank price and a hidden rank badge. Any other index shows the product and makes the
        // badge visible again.
        if(orderBoxEntity.getIndex()==1){
            title2.setText("万能卡");
            tvPrice2.setText("");
            view.findViewById(R.id.prank2).setVisibility(GONE);
        }else {
            tvPrice2.setText(new BigDecimal( orderBoxEntity.getPriceCash()).stripTrailingZeros().toPlainString());
            title2.setText(orderBoxEntity.getGoodsName());
            view.findViewById(R.id.prank2).setVisibility(VISIBLE);
            Glide.with(context).load(orderBoxEntity.getRankIcon()).into((ImageView)view.findViewById(R.id.prank2));
        }
        // One Glide call covers both cases for the third image: it loads the reselect drawable
        // resource when the index is 1 and the item's icon otherwise.
        Glide.with(context).load(orderBoxEntity.getIndex()==1? R.drawable.img_reselect:orderBoxEntity.getIcon()).into((ImageView)view.findViewById(R.id.shopImage2));

    }
}
