/*
 * Shows the single-result view of an open-box draw. Its product image, rank badge, name and price
 * are set from plain strings, and a stock label appears only after setButton. Each constructor
 * inflates the layout into this view and caches the child views before any setter is used.
 */
package com.telvito.qyyz.widget.openBoxView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvito.qyyz.R;
import com.telvito.qyyz.utils.ImageLoader;

import java.math.BigDecimal;

public class OpenBoxSingleView extends LinearLayout {
    public Context context;
    ImageView shopImage;
    ImageView rankIcon;
    TextView goodsName;

    TextView myStock;
    TextView price;

    public OpenBoxSingleView(Context context) {
        super(context);
        initView(context);
    }

    public OpenBoxSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OpenBoxSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public OpenBoxSingleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }
    /**
     * The context must be an Activity because it is cast for both image loads; any other Context
     * type throws ClassCastException. p must be a decimal string: 12.50 becomes 12.5 and 100.00
     * becomes 100, while a non-numeric value makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    public void setData( String spImage,String rIcon,String gName,String p){
        goodsName.setText(gName);
        ImageLoader.load((Activity)context,shopImage,spImage);
        ImageLoader.load((Activity)context,rankIcon,rIcon);
        price.setText(new BigDecimal(p).stripTrailingZeros().toPlainString());
    }

    void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.include_opensingle_view_layout, this);
        shopImage=view.findViewById(R.id.shopImage);
        rankIcon=view.findViewById(R.id.rankIcon);
        goodsName=view.findViewById(R.id.goodsName);
        myStock=view.findViewById(R.id.myStock);
        price=view.findViewById(com.xm.cxmkj.R.id.price);
    }

    /**
     * Makes the stock label visible and applies the given typeface to it.
     */
    public void setButton(Typeface typeface){
        myStock.setVisibility(VISIBLE);
        myStock.setTypeface(typeface);
    }
}
