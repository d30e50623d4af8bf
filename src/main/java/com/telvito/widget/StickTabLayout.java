/*
 * Wraps a Material TabLayout inside a FrameLayout and drives it through custom TextView tabs.
 * Titles are queued with addTab. Then commit binds the TabLayout to a ViewPager, attaches each
 * queued view to the tab at the same index, and applies backgrounds, text size and bold, text
 * colours and finally a posted height pass. The style setters store their values in fields that
 * the private update methods read, so values set before commit are applied there, and most setters
 * also reapply at once to tabs that already exist. A tab listener keeps size and bold in step with
 * the selection, and a nested Drawable paints a centred, optionally rounded indicator.
 */
package com.telvito.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.telvito.util.BaseUtil;
import com.telvito.util.ColorUtil;
import com.telvito.util.ShapeUtil;
import com.telvito.util.TextViewUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * @describe 吸顶型TabLayout
 */
@SuppressLint("RestrictedApi")
public class StickTabLayout extends FrameLayout {
    //-2147483647 表示未设置背景颜色
    private int defTabBgColor = -2147483647;
    /**
     * Holds the same unset marker as the default colour above, and updateTabBackground uses this
     * int pair only when neither field still holds it; it checks this pair before the resource and
     * hex pairs.
     */
    private int selTabBgColor = -2147483647;
    /**
     * The hex pair is the last choice for backgrounds, used only when both strings are non-empty
     * and neither the int pair nor the resource pair is fully set.
     */
    private String defTabBgColorHex;
    private String selTabBgColorHex;
    /**
     * -1 marks an unset drawable resource; the pair is used only when both ids are set and the int
     * colour pair is not.
     */
    private int defTabBgRes = -1;
    private int selTabBgRes = -1;
    /**
     * Zero means unset. Sizes are applied only when both the selected and default sizes are
     * non-zero, and they are read in the unit held by typedValue.
     */
    private float selTabTextSize;
    private float defTabTextSize;
    private boolean isBold;
    private boolean isSelBold;
    private int typedValue; //字体单位
    /**
     * Spacing and vertical padding are kept in pixels, converted from dp by setTabPadding and read
     * by updateTabBackground and updateTabLayoutHeight.
     */
    private int tabSpace = 0;
    private int tabPadTop = 0;
    private int tabPadBottom = 0;
    private boolean tabPadIsIncludeEdge; //间隔分割线是否包含两端
    /**
     * Always the same object as this; it is assigned once in the constructor.
     */
    private StickTabLayout that;
    /**
     * Stays null until a text colour setter runs, and updateTabTextColor does nothing while it is
     * null.
     */
    private ColorStateList textColorSelector;

    public StickTabLayout(Context context) {
        this(context, null);
    }

    public StickTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.tabLayout = new TabLayout(context);
        this.that = this;
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setBackgroundColor(Color.TRANSPARENT);
        tabLayout.setTabTextColors(Color.BLACK, Color.BLUE);
        tabLayout.setTabIndicatorFullWidth(false);
        tabLayout.setTabRippleColorResource(android.R.color.transparent);
        tabLayout.setMinimumHeight(0);
        tabLayout.setMinimumWidth(0);
        // The indicator is hidden by default, with a transparent resource, a transparent colour
        // and a height of 0.
        setSelectedTabIndicator(android.R.color.transparent, 0);
        setSelectedTabIndicatorColor(Color.TRANSPARENT, 0);
        // Selecting or unselecting a tab resizes and rebolds only that tab's custom view, so
        // exactly the old and new selections change.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextSizeAndBold(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextSizeAndBold(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and the view's own start and end padding
        // becomes the TabLayout's side margins.
        LinearLayout.LayoutParams tabParam = new LinearLayout.LayoutParams(-1, -2);
        tabParam.leftMargin = getPaddingStart();
        tabParam.rightMargin = getPaddingEnd();
        that.addView(tabLayout, tabParam);
        // Padding is cleared after it has been copied into the margins so the horizontal inset is
        // not applied twice; top and bottom padding are dropped.
        setPadding(0, 0, 0, 0);
    }

    /**
     * 用于存放TAB的自定义View
     */
    private final ArrayList<View> customViewList = new ArrayList<>();

    private TabLayout tabLayout;

    /**
     * 添加标签
     */
    public StickTabLayout addTab(String title) {
        // Only queues the view. No tab exists yet, and list index i becomes the custom view of tab
        // i the next time commit runs.
        TextView tv = new TextView(getContext());
        tv.setTextSize(14);
        tv.setText(title);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        customViewList.add(tv);
        return this;
    }

    /**
     * addTab must be called first. setupWithViewPager creates one tab per adapter page, and the
     * queued views are then matched to those tabs by position.
     */
    public void commit(ViewPager viewPager) {
        tabLayout.setupWithViewPager(viewPager);
        // Queued titles beyond the number of tabs get no tab, and tabs beyond the queued titles
        // keep their default view.
        for (int i = 0; i < customViewList.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(customViewList.get(i));
            }
        }
        // Styling runs after the custom views are attached because each update reads the views
        // through customViewList or tab.getCustomView; the height pass comes last so it measures
        // the final text sizes.
        updateTabBackground();
        initTabTextSizeAndBold();
        updateTabTextColor();
        updateTabLayoutHeight();
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public void setTabLayoutBackgroundColor(@ColorInt int color) {
        tabLayout.setBackgroundColor(color);
    }

    public void setTabLayoutBackgroundResource(@ColorRes int colorRes) {
        tabLayout.setBackgroundResource(colorRes);
    }

    /**
     * An out-of-range position gives a null tab and is ignored. The selection is posted so it runs
     * after pending layout work, and the listener then restyles the old and new tabs.
     */
    public void setTab(int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tabLayout.post(() -> tabLayout.selectTab(tab));
        }
    }

    /**
     * 设置文本是否加粗
     *
     * @param isBold    全部加粗
     * @param isSelBold 加粗选中项
     */
    public void setTabTextBold(boolean isBold, boolean isSelBold) {
        // The flags are reapplied at once, with index 0 treated as the selected tab.
        this.isBold = isBold;
        this.isSelBold = isSelBold;
        initTabTextSizeAndBold();
    }

    /**
     * 设置字体颜色，使用状态选择器，默认黑色和蓝色
     */
    public void setTabTextColorRes(@ColorRes int colorRes) {
        // Both colours are resolved from the same resource, so the selected and unselected states
        // get one colour.
        @SuppressLint("NewApi")
        int defTextColor = ContextCompat.getColor(getContext(), colorRes);
        @SuppressLint("NewApi")
        int selTextColor = ContextCompat.getColor(getContext(), colorRes);
        // The selector is keyed on state_selected. It is stored so updateTabTextColor can set it
        // on each custom TextView, and the TabLayout's own text colours are set as well.
        that.textColorSelector = ShapeUtil.createColorEffect(android.R.attr.state_selected, defTextColor, selTextColor);
        that.tabLayout.setTabTextColors(defTextColor, selTextColor);
        updateTabTextColor();
    }

    /**
     * 设置字体颜色，使用状态选择器
     *
     * @param defColorResId 未选中的颜色
     * @param selColorResId 选中后的颜色
     */
    public void setTabTextColorRes(@ColorRes int defColorResId, @ColorRes int selColorResId) {
        @SuppressLint("NewApi")
        int defTextColor = ContextCompat.getColor(getContext(), defColorResId);
        @SuppressLint("NewApi")
        int selTextColor = ContextCompat.getColor(getContext(), selColorResId);
        that.textColorSelector = ShapeUtil.createColorEffect(android.R.attr.state_selected, defTextColor, selTextColor);
        tabLayout.setTabTextColors(defTextColor, selTextColor);
        updateTabTextColor();
    }

    /**
     * 设置字体颜色，使用状态选择器，默认黑色和蓝色
     *
     * @param defColor 未选中颜色
     * @param selColor 选中颜色
     */
    public void setTabTextColor(@ColorInt int defColor, @ColorInt int selColor) {
        that.textColorSelector = ShapeUtil.createColorEffect(android.R.attr.state_selected, defColor, selColor);
        that.tabLayout.setTabTextColors(defColor, selColor);
        updateTabTextColor();
    }

    /**
     * 设置字体颜色，使用状态选择器，默认黑色和蓝色
     *
     * @param defColorHex 未选中颜色
     * @param selColorHex 选中颜色
     */
    public void setTabTextColor(String defColorHex, String selColorHex) {
        // The strings are turned into colour ints by ColorUtil.formatColor before the same
        // selector path runs.
        @ColorInt int defColor = ColorUtil.formatColor(defColorHex);
        @ColorInt int selColor = ColorUtil.formatColor(selColorHex);
        that.textColorSelector = ShapeUtil.createColorEffect(android.R.attr.state_selected, defColor, selColor);
        that.tabLayout.setTabTextColors(defColor, selColor);
        updateTabTextColor();
    }

    /**
     * 设置字体颜色，使用传入的颜色状态列表
     */
    public void setTabTextColor(ColorStateList csl) {
        that.textColorSelector = csl;
        that.tabLayout.setTabTextColors(csl);
        updateTabTextColor();
    }

    /**
     * 设置字体大小(适用于都一样大小的字体，单位SP)
     */
    public void setTabTextSize(float sizeSp) {
        // One size is used for both states, so only the bold rule can tell the selected tab apart
        // from the others.
        that.typedValue = TypedValue.COMPLEX_UNIT_SP;
        that.selTabTextSize = sizeSp;
        that.defTabTextSize = sizeSp;
        initTabTextSizeAndBold();
    }

    /**
     * 设置自定义字体大小（默认单位SP）
     *
     * @param defSizeSp 未选中字体大小
     * @param selSizeSp 选中字体大小
     */
    public void setTabTextSize(float defSizeSp, float selSizeSp) {
        that.typedValue = TypedValue.COMPLEX_UNIT_SP;
        that.defTabTextSize = defSizeSp;
        that.selTabTextSize = selSizeSp;
        initTabTextSizeAndBold();
    }

    /**
     * 设置自定义字体大小
     *
     * @param typedValue 字体单位
     * @param defSize    未选中字体大小
     * @param selSize    选中字体大小
     */
    public void setTabTextSize(int typedValue, float defSize, float selSize) {
        // typedValue takes a TypedValue unit constant such as COMPLEX_UNIT_DIP or COMPLEX_UNIT_PX
        // and is used for both sizes.
        that.typedValue = typedValue;
        that.defTabTextSize = defSize;
        that.selTabTextSize = selSize;
        initTabTextSizeAndBold();
    }

    /**
     * 设置背景资源
     *
     * @param defBgRes 未选中背景资源
     * @param selBgRes 选中后背景资源
     */
    public void setTabBackgroundResource(@DrawableRes int defBgRes, @DrawableRes int selBgRes) {
        that.defTabBgRes = defBgRes;
        that.selTabBgRes = selBgRes;
        // Backgrounds are rebuilt at once for existing tabs. If an int colour pair is already set,
        // it still takes precedence over these resources.
        updateTabBackground();
    }

    /**
     * 设置背景颜色
     *
     * @param defBgColor 未选中背景颜色
     * @param selBgColor 选中后背景颜色
     */
    public void setTabBackgroundColor(@ColorInt int defBgColor, @ColorInt int selBgColor) {
        that.defTabBgColor = defBgColor;
        that.selTabBgColor = selBgColor;
        updateTabBackground();
    }

    /**
     * 设置背景颜色
     *
     * @param defBgColorHex 未选中背景颜色
     * @param selBgColorHex 选中后背景颜色
     */
    public void setTabBackgroundColor(String defBgColorHex, String selBgColorHex) {
        that.defTabBgColorHex = defBgColorHex;
        that.selTabBgColorHex = selBgColorHex;
        updateTabBackground();
    }

    /**
     * 设置TAB上下内边距和TAB间距(DP)
     */
    public void setTabPadding(int topDp, int bottomDp, int spaceDp, boolean padIsIncludeEdge) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 2.625 gives
        // 7.875, then 8.375, then 8 px. These values are not applied here; they take effect on the
        // next updateTabBackground, which runs from commit or a background setter.
        that.tabSpace = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spaceDp, getResources().getDisplayMetrics()) + 0.5f);
        that.tabPadTop = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topDp, getResources().getDisplayMetrics()) + 0.5f);
        that.tabPadBottom = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomDp, getResources().getDisplayMetrics()) + 0.5f);
        that.tabPadIsIncludeEdge = padIsIncludeEdge;
    }

    /**
     * 设置TAB滚动块颜色
     *
     * @param color    颜色
     * @param heightDp 高度(DP)
     */
    public void setSelectedTabIndicatorColor(@ColorInt int color, int heightDp) {
        // The height is set before the colour, and a height of 0 keeps the indicator invisible
        // whatever the colour.
        int height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, getResources().getDisplayMetrics()) + 0.5f);
        that.tabLayout.setSelectedTabIndicatorHeight(height);
        that.tabLayout.setSelectedTabIndicatorColor(color);
    }

    /**
     * 设置TAB滚动块
     *
     * @param resId    图片资源
     * @param heightDp 图片高度(DP)
     */
    public void setSelectedTabIndicator(@DrawableRes int resId, int heightDp) {
        int height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, getResources().getDisplayMetrics()) + 0.5f);
        that.tabLayout.setSelectedTabIndicator(resId);
        that.tabLayout.setSelectedTabIndicatorHeight(height);
    }

    /**
     * 设置TAB滚动块
     *
     * @param indicatorDrawable 图片
     * @param heightDp          图片高度(DP)   为负数时  自适应子View高
     */
    public void setSelectedTabIndicator(Drawable indicatorDrawable, int heightDp) {
        // When heightDp is negative, the converted height is computed but only the layout-listener
        // branch below sets the height.
        int height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, getResources().getDisplayMetrics()) + 0.5f);
        that.tabLayout.setSelectedTabIndicator(indicatorDrawable);
        //高度不小于0  使用用户设定的高度
        if (heightDp < 0) {
            // The TabLayout's first child is cast to LinearLayout and treated as the strip that
            // holds the tab views.
            final LinearLayout child = (LinearLayout) that.tabLayout.getChildAt(0);
            //动态更改高度
            child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //获取LienarLayout子View个数大于0 表示子View加载完成  设置指示高度
                    if (child.getHeight() > 0 && child.getChildCount() > 0) {
                        // The first tab's measured height is used as the indicator height for
                        // every tab.
                        that.tabLayout.setSelectedTabIndicatorHeight(child.getChildAt(0).getHeight());
                        that.tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
            return;
        }
        that.tabLayout.setSelectedTabIndicatorHeight(height);
    }

    /**
     * 设置TAB滚动块
     *
     * @param widthDp     宽度(DP)
     * @param heightDp    高度(DP)
     * @param colorRes    颜色
     * @param wholeRadius 是否使用全圆角大小
     */
    public void setSelectedTabIndicatorRes(int widthDp, int heightDp, @ColorRes int colorRes, boolean wholeRadius) {
        @SuppressLint("NewApi")
        int color = ContextCompat.getColor(getContext(), colorRes);
        setSelectedTabIndicator(widthDp, heightDp, color, wholeRadius);
    }

    /**
     * 设置TAB滚动块
     *
     * @param widthDp     宽度(DP)
     * @param heightDp    高度(DP)
     * @param color       颜色
     * @param wholeRadius 是否使用全圆角大小
     */
    public void setSelectedTabIndicator(int widthDp, int heightDp, @ColorInt int color, boolean wholeRadius) {
        // Width and height are each converted from dp once, for example 24 dp wide and 3 dp high
        // at density 2 give 48 by 6 px.
        int width = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, getResources().getDisplayMetrics()) + 0.5f);
        int height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, getResources().getDisplayMetrics()) + 0.5f);
        Drawable drawable = new IndicatorDrawable(width, color, wholeRadius);
        // The pixel height is passed where a dp value is expected, so the next line sets the
        // height again to the single conversion; a negative height therefore also ends at a fixed
        // pixel value.
        setSelectedTabIndicator(drawable, height);
        that.tabLayout.setSelectedTabIndicatorHeight(height);
    }

    /**
     * 移除滚动块
     */
    public void removeSelectedTabIndicator() {
        // Clearing the drawable and setting the height to 0 removes the indicator until one of the
        // indicator setters runs again.
        that.tabLayout.setSelectedTabIndicatorHeight(0);
        that.tabLayout.setSelectedTabIndicator(null);
    }

    /**
     * 设置TAB模式
     */
    public void setTabMode(int tabMode) {
        that.tabLayout.setTabMode(tabMode);
    }

    /**
     * 设置平分模式 不设置此方式会导致  addTab()添加的View不能填充满 其他View
     */
    public void setTabGravity(int tabGravity) {
        // This is passed straight to the TabLayout; the constructor's default is GRAVITY_FILL
        // together with MODE_SCROLLABLE.
        that.tabLayout.setTabGravity(tabGravity);
    }

    /**
     * 更新TAB背景色
     */
    private void updateTabBackground() {
        //设置TAB间距线
        if (that.tabSpace > 0) {
            //获取Tab标签的父布局，设置间距
            LinearLayout child = (LinearLayout) that.tabLayout.getChildAt(0);
            // The divider is built from tabSpace pixels and a second argument of 1, and the strip
            // repeats it between tab views.
            GradientDrawable tabGradient = ShapeUtil.createAlphaDrawable(tabSpace, 1);
            child.setDividerDrawable(tabGradient);
            // With edges included, the spacing also appears before the first tab and after the
            // last one.
            if (tabPadIsIncludeEdge)
                child.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
            else
                child.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        }
        //设置TAB宽高背景
        for (int i = 0; i < that.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = that.tabLayout.getTabAt(i);
            if (tab != null) {
                // The vertical padding from setTabPadding is set on the tab view itself, with zero
                // start and end padding.
                if (that.tabPadTop >= 0 && that.tabPadBottom >= 0)
                    ViewCompat.setPaddingRelative(tab.view, 0, that.tabPadTop, 0, that.tabPadBottom);
                // Minimum sizes are cleared so the tab's size comes only from its content and
                // padding.
                tab.view.setMinimumHeight(0);
                tab.view.setMinimumWidth(0);
                StateListDrawable listDrawable = null;
                // The three pairs are checked in a fixed order: int colours, then drawable
                // resources, then hex strings. A half-set pair is skipped, and when no pair is
                // complete the existing backgrounds are left as they are.
                if (that.selTabBgColor != -2147483647 && that.defTabBgColor != -2147483647) {
                    listDrawable = ShapeUtil.createBgEffect(android.R.attr.state_selected, that.defTabBgColor, that.selTabBgColor);
                } else if (that.selTabBgRes != -1 && that.defTabBgRes != -1) {
                    listDrawable = ShapeUtil.createBgEffect(getContext(), android.R.attr.state_selected, that.defTabBgRes, that.selTabBgRes);
                } else if (!BaseUtil.isEmpty(that.selTabBgColorHex) && !BaseUtil.isEmpty(that.defTabBgColorHex)) {
                    listDrawable = ShapeUtil.createBgEffect(android.R.attr.state_selected, that.defTabBgColorHex, that.selTabBgColorHex);
                }
                if (listDrawable != null) {
                    // The background is placed on the custom view at the same index, not on
                    // tab.view. Tabs beyond the titles added are skipped.
                    if (i < customViewList.size())
                        ViewCompat.setBackground(customViewList.get(i), listDrawable);
                }
            }
        }
    }

    /**
     * @param tab 当前操作Tab对象
     * @describe 更新TAB字体大小和是否加粗
     */
    private void updateTabTextSizeAndBold(TabLayout.Tab tab) {
        // The guard stops a tab whose position has no queued custom view from indexing past the
        // end of the list.
        if (customViewList.isEmpty() || tab.getPosition() >= customViewList.size()) return;
        // The tab position is used as an index into customViewList. Tabs beyond the titles added
        // through addTab are skipped.
        View tabView = customViewList.get(tab.getPosition());
        if (tabView instanceof TextView) {
            TextView tv = (TextView) tabView;
            // Same non-zero rule as initTabTextSizeAndBold. Bold switching below follows the
            // selection whenever isSelBold is on.
            if (that.selTabTextSize != 0 && that.defTabTextSize != 0) {
                //根据选中状态改变字体大小
                if (tab.isSelected()) {
                    // The selected state is read from the Tab at call time, so a tab that was just
                    // unselected gets the default size.
                    tv.setTextSize(typedValue, selTabTextSize);
                } else {
                    tv.setTextSize(typedValue, defTabTextSize);
                }
            }
            if (isSelBold) {
                tv.setTypeface(tab.isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }
    }

    /**
     * 初始化TAB文本字体大小
     * 1.设置有效时，默认选中第一Item
     * 2.设置自定义选中Item 使用setTab() 回调 updateTabTextSizeAndBold()方法
     */
    private void initTabTextSizeAndBold() {
        //获取最大字体
        float maxTextSize = 0;
        // This runs before any selection event can be relied on, so it assumes tab 0 is selected
        // and styles every queued TextView to match.
        for (int i = 0; i < customViewList.size(); i++) {
            View tabView = customViewList.get(i);
            if (tabView instanceof TextView) {
                TextView tv = (TextView) tabView;

                // The size is read in pixels before this pass changes it, so the maximum reflects
                // the previous sizes.
                maxTextSize = Math.max(maxTextSize, tv.getTextSize());

                // Index 0 gets the selected size and every other tab the default size, which
                // matches the default selection made by setupWithViewPager.
                if (that.selTabTextSize != 0 && that.defTabTextSize != 0) {
                    if (i == 0) {//改变选中字体大小
                        tv.setTextSize(typedValue, selTabTextSize);
                    } else {//改变未选中字体大小
                        tv.setTextSize(typedValue, defTabTextSize);
                    }
                }

                if (isSelBold) {
                    tv.setTypeface(i == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                } else if (isBold) {
                    // Bold for all tabs applies only when selection bold is off. Turning both
                    // flags off later leaves existing bold typefaces unchanged.
                    if (tv.getTypeface() != Typeface.DEFAULT_BOLD) {
                        tv.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                }
            }
        }

        // The pixel maximum is compared with the configured values in typedValue units. For
        // example, 14 sp tabs at density 3 read 42 px against a configured 14, so the height pass
        // runs.
        if (maxTextSize != Math.max(that.defTabTextSize, that.selTabTextSize)) {
            updateTabLayoutHeight();
        }
    }

    /**
     * 更新TAB字体颜色
     */
    private void updateTabTextColor() {
        // Each custom TextView gets the same selector, so its colour follows its selected state
        // without further calls.
        if (that.textColorSelector != null) {
            for (int i = 0; i < customViewList.size(); i++) {
                View tabView = customViewList.get(i);
                if (tabView instanceof TextView) {
                    TextView tv = (TextView) tabView;
                    tv.setTextColor(that.textColorSelector);
                }
            }
        }
    }

    /**
     * 更新TabLayout的高度
     */
    private void updateTabLayoutHeight() {
        // The pass is posted so that measured child heights are available when it runs.
        that.tabLayout.post(() -> {
            int maxHeight = 0;
            for (int i = 0; i < that.tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = that.tabLayout.getTabAt(i);
                if (tab != null) {
                    // 获取原始的 TabView 的高度
                    View tabView = tab.getCustomView();
                    // A tab with no custom view is measured as the sum of its children's laid-out
                    // heights plus the stored top and bottom padding.
                    if (tabView == null) {
                        LinearLayout container = tab.view;
                        int totalHeight = 0;
                        for (int y = 0; y < container.getChildCount(); y++) {
                            View child = container.getChildAt(y);
                            totalHeight += child.getHeight();
                        }
                        //合并高度
                        int compoundHeight = totalHeight + that.tabPadTop + that.tabPadBottom;
                        // 记录最大高度
                        maxHeight = Math.max(maxHeight, compoundHeight);
                    } else {
                        int customTabHeight = 0;
                        if (tabView instanceof TextView) {
                            TextView textView = (TextView) tabView;
                            textView.setIncludeFontPadding(false);
                            // Text tabs are measured from a sample glyph through
                            // TextViewUtil.getTextRect at 1.5 times the current size. A 42 px text
                            // gives a 63 px sample, whose bounds height plus the padding becomes
                            // the tab height.
                            Rect rect = TextViewUtil.getTextRect("好", textView.getTextSize() * 1.5f);
                            customTabHeight = rect.height() + that.tabPadTop + that.tabPadBottom;
                        } else
                            customTabHeight = tabView.getHeight() + that.tabPadTop + that.tabPadBottom;
                        maxHeight = Math.max(maxHeight, customTabHeight);
                    }
                }
            }
            // 更新 TabLayout 的布局高度，使其容纳所有的 TabView
            ViewGroup.LayoutParams layoutParams = that.tabLayout.getLayoutParams();
            // The TabLayout gets a fixed height equal to the tallest tab, and it becomes 0 when
            // there are no tabs.
            layoutParams.height = maxHeight;
            that.tabLayout.setLayoutParams(layoutParams);
        });
    }

    /**
     * TAB指示块
     */
    private static class IndicatorDrawable extends Drawable {

        /**
         * indicatorWidth is in pixels, and 0 means full width; draw replaces 0 with the first
         * bounds width it sees and keeps that value.
         */
        private int indicatorWidth;
        private final boolean isRound;
        private final Paint mPaint;

        public IndicatorDrawable(int indicatorWidth, @ColorInt int color, boolean wholeRadius) {
            // A round indicator uses half its height as the corner radius, which gives fully
            // rounded ends.
            isRound = wholeRadius;
            this.indicatorWidth = indicatorWidth;
            mPaint = new Paint();
            mPaint.setColor(color);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            //获取指示块边界(左，右)和高度
            float left = getBounds().left;
            float right = getBounds().right;
            // Despite its name, this value is the bounds height and is used only to derive the
            // corner radius.
            float bottom = getBounds().bottom - getBounds().top;

            //圆角半径，非全圆角时为直角
            float rx = isRound ? (float) bottom / 2 : 0;
            float ry = isRound ? (float) bottom / 2 : 0;
            // The fallback is stored in the field, so later draws with wider bounds keep the first
            // width.
            if (indicatorWidth == 0) indicatorWidth = (int) (right - left);

            // The sum of left and right halved is the horizontal centre of the bounds, around
            // which the fixed width is placed.
            float cWidth = right + left;
            float centerX = cWidth / 2;

            // Nothing is drawn when the bounds start left of zero, are empty, or are narrower than
            // the indicator width.
            if (left >= 0 && right > left && indicatorWidth <= (right - left)) {
                //固定指示宽度   RectF( left, top, right, bottom)
                float rectLeft = centerX - indicatorWidth / 2f;
                float rectTop = getBounds().top;
                float rectRight = indicatorWidth / 2f + centerX;
                float rectBottom = getBounds().bottom;
                RectF rectF = new RectF(rectLeft, rectTop, rectRight, rectBottom);
                //画圆角矩形
                canvas.drawRoundRect(rectF, rx, ry, mPaint);
            }
        }

        /**
         * Alpha and colour filters are ignored, so the Paint keeps the colour given to the
         * constructor.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            // 0 is PixelFormat.UNKNOWN, so no opacity is reported for the drawable.
            return 0;
        }

        @Override
        public void setColorFilter(int color, @NonNull PorterDuff.Mode mode) {
            // Both overrides only delegate to Drawable's own handling.
            super.setColorFilter(color, mode);
        }

        @Override
        public void setTint(int tintColor) {
            super.setTint(tintColor);
        }
    }

}
