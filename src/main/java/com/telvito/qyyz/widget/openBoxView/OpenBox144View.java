/*
 * Renders one goods card from an open-box result. The card shows a product image, name, rank badge
 * and price, or a fixed reselect card in place of a product. Each of the four constructors
 * inflates the card layout into this view and caches its child views in the fields, so either
 * setData call can run right after construction.
 */
package com.telvito.qyyz.widget.openBoxView;

import android.content.Context;
import android.util.AttributeSet;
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

public class OpenBox144View extends LinearLayout {
    /**
     * Kept from initView and passed to the image loaders in setData.
     */
    public Context context;

    ImageView prank0;

    TextView tvPrices;
    TextView text;
    TextView title;
    ImageView image;

    public OpenBox144View(Context context) {
        super(context);
        initView(context);
    }

    public OpenBox144View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OpenBox144View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public OpenBox144View(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * An item whose index is 1 is drawn as the reselect card. In that branch the price text is
     * cleared as well.
     */
    public void setData(CxmOpenBoxEntity.GoodsListDTO data) {
        // Any index other than 1 is drawn as a real product. The rank badge is made visible again
        // because an earlier reselect call on this same card may have hidden it.
        if(  data.getIndex()!=1){
            prank0.setVisibility(VISIBLE);
            ImageLoader.load(context,image,data.getIcon());
            // The price is shown with trailing zeros stripped and without exponent notation, so a
            // value of 100.00 prints as 100 rather than 1E+2.
            tvPrices.setText( new BigDecimal(data.getPriceCash()).stripTrailingZeros().toPlainString());
            title.setText(data.getGoodsName());
            text.setText("￥");
            ImageLoader.load(context,prank0,data.getRankIcon());
        }else {
            Glide.with(context).load(R.drawable.img_reselect).into(image);
            title.setText("万能卡");
            tvPrices.setText("");
            text.setText("");
            prank0.setVisibility(GONE);
        }
    }
    /**
     * Draws the reselect card without needing an entity, doing the same steps as the index 1
     * branch above.
     */
    public void setData() {
        Glide.with(context).load(R.drawable.img_reselect).into(image);
        title.setText("万能卡");
        tvPrices.setText("");
        text.setText("");
        prank0.setVisibility(GONE);
    }

    void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_144_layout, this);

        image = view.findViewById(R.id.shopImage);
        tvPrices = view.findViewById(R.id.tvPrice0);
        title = view.findViewById(R.id.title);
        text = view.findViewById(R.id.text);
        prank0 = view.findViewById(R.id.prank0);
    }
}
