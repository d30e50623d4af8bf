/*
 * Restyles a constraint layout by a named selection type, changing the background shape, its
 * stroke and the text color of one child view together. Comma-separated attributes become parallel
 * lists in which position i of each belongs to the i-th type. setSelectorType finds the type's
 * position and setStyle applies the entries at that position. Child ids are given as resource
 * names, resolved to ids in the constructor and to views only in onFinishInflate, once the
 * children exist.
 */
package com.telvito.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvito.qyyz.R;
import com.telvito.util.ColorUtil;
import com.telvito.util.ShapeUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 根据选择类型调节自身背景颜色及子控件文字颜色
 */
public class ColorSelectorLayout extends ConstraintLayout {

    public ColorSelectorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ColorSelectorLayout);
            String selectorType = ta.getString(6);
            String layoutBgColor = ta.getString(2);
            String layoutStrokeColor = ta.getString(4);
            layoutStrokeWidth = ta.getDimensionPixelSize(5, 0);
            layoutCornerRadius = ta.getDimensionPixelSize(3, 0);
            String childTextIdName = ta.getString(1);
            String childTextColor = ta.getString(0);
            ta.recycle();
            // For example "a,b" gives type a at position 0 and type b at position 1.
            if (selectorType != null) {
                String[] split = selectorType.split(",");
                selectorTypeList = new ArrayList<>(Arrays.asList(split));
            }
            if (layoutBgColor != null) {
                String[] split = layoutBgColor.split(",");
                for (String s : split) {
                    int i = ColorUtil.formatColor(s);
                    layoutBgColorList.add(i);
                }
            }
            //边框属性有，颜色属性才会有
            if (layoutStrokeColor != null && layoutStrokeWidth != 0) {
                String[] split = layoutStrokeColor.split(",");
                for (String s : split) {
                    int i = ColorUtil.formatColor(s);
                    layoutStrokeColorList.add(i);
                }
            }
            if (childTextIdName!=null){
                String[] split = childTextIdName.split(",");
                for (String s : split) {
                    // getIdentifier returns 0 for a name with no matching id in this package.
                    int i = getResources().getIdentifier(s, "id", context.getPackageName());
                    childTextIdList.add(i);
                }
            }
            if (childTextColor!=null){
                String[] split = childTextColor.split(",");
                for (String s : split) {
                    int i = ColorUtil.formatColor(s);
                    childTextColorList.add(i);
                }
            }
        }
        // Children are not inflated yet, so only the first type's background takes effect here.
        setStyle(0);
    }

    /**
     * 按下标设置子view文字颜色和背景样式
     */
    private void setStyle(int index) {
        // indexOf gives -1 for an unknown type, which leaves the current style unchanged.
        if (index == -1) {
            return;
        }
        // The index is used for the child, text color, background and stroke lists, so each of
        // those lists that is set needs an entry at every type position.
        View view = childViewList.isEmpty() ? null : childViewList.get(index);
        // Only the child at this position is recolored; the other children keep their current
        // color.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(childTextColorList.get(index));
        }
        if (!layoutBgColorList.isEmpty()) {
            // With no stroke colors parsed, a stroke color of 0 is passed.
            GradientDrawable drawable = ShapeUtil.getDrawable(layoutBgColorList.get(index), layoutCornerRadius, layoutStrokeWidth, layoutStrokeColorList.isEmpty() ? 0 : layoutStrokeColorList.get(index));
            setBackground(drawable);
        }
    }

    /**
     * Although declared below the constructor, these initializers run before its body, so the
     * lists are never null there.
     */
    private ArrayList<String> selectorTypeList=new ArrayList<>();
    private ArrayList<Integer> layoutBgColorList=new ArrayList<>();
    private ArrayList<Integer> layoutStrokeColorList=new ArrayList<>();
    private ArrayList<View> childViewList=new ArrayList<>();
    private ArrayList<Integer> childTextIdList=new ArrayList<>();
    private ArrayList<Integer> childTextColorList=new ArrayList<>();
    private int layoutStrokeWidth;
    private int layoutCornerRadius;

    /**
     * 根据选择类型调整背景颜色及子view文字颜色
     */
    public void setSelectorType(String type) {
        int index=selectorTypeList.indexOf(type);
        setStyle(index);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are found in id order, so the i-th view matches the i-th type.
        for (int id : childTextIdList) {
            childViewList.add(findViewById(id));
        }
        // Applied again now that the child views exist, so the first type's text color also shows.
        setStyle(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Layout is left entirely to the base class; a selection changes only colors and
        // background.
        super.onLayout(changed, left, top, right, bottom);
    }
}
