/*
 * A RelativeLayout that lays out its children in a square whose side is the height it is offered.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareLayout1 extends RelativeLayout {
    public SquareLayout1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout1(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The main trick. Set the same spec for both height and width.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        // The side comes from the height alone: an offered 300 wide by 200 high gives an exact 200
        // by 200 spec, and an unspecified height gives 0 from getDefaultSize.
        int m = View.MeasureSpec.makeMeasureSpec(getMeasuredHeight(),
                View.MeasureSpec.EXACTLY);

        super.onMeasure(m, m);
    }
}
