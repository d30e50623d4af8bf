/*
 * A text view whose constructor converts 8 through ScreenUtil.dip2px and passes that value to five
 * ShapeUtil.getGradient calls, each with its own two-colour pair and a top-to-bottom orientation.
 * Two list fields are declared for gradients and names.
 */
package com.telvito.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.telvito.util.ScreenUtil;
import com.telvito.util.ShapeUtil;

import java.util.ArrayList;

public class LevelView extends AppCompatTextView {
    private ArrayList<GradientDrawable> levelBgList = new ArrayList<>();
    private ArrayList<String> levelNameList = new ArrayList<>();

    public LevelView(Context context) { this(context, null); }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Computed once and passed as both the second and fifth argument of every getGradient call
        // below, so changing it changes all five in step.
        int level1_2 = ScreenUtil.dip2px(context, 8);

        // The five calls differ only in their colour pair; every other argument is identical.
        ShapeUtil.getGradient(new int[]{Color.parseColor("#4FF5BF"), Color.parseColor("#02A87F")}, level1_2, 0
                , 0, level1_2, GradientDrawable.Orientation.TOP_BOTTOM);
        ShapeUtil.getGradient(new int[]{Color.parseColor("#22DCFD"), Color.parseColor("#008BEB")}, level1_2, 0
                , 0, level1_2, GradientDrawable.Orientation.TOP_BOTTOM);
        ShapeUtil.getGradient(new int[]{Color.parseColor("#E47AFF"), Color.parseColor("#7F00C1")}, level1_2, 0
                , 0, level1_2, GradientDrawable.Orientation.TOP_BOTTOM);
        ShapeUtil.getGradient(new int[]{Color.parseColor("#FACC22"), Color.parseColor("#F84600")}, level1_2, 0
                , 0, level1_2, GradientDrawable.Orientation.TOP_BOTTOM);
        ShapeUtil.getGradient(new int[]{Color.parseColor("#FFAB96"), Color.parseColor("#FF0F47")}, level1_2, 0
                , 0, level1_2, GradientDrawable.Orientation.TOP_BOTTOM);
    }
}
