/*
 * Hosts a TabLayout above a ViewPager in a vertical LinearLayout and keeps the two in step. initUI
 * adopts a TabLayout and a ViewPager placed inside it in XML, or creates whichever is absent.
 * Pages are queued with addPager, which appends a tab view to customViewList and a new fragment to
 * fragList at the same index; setParam or setParams fill the arguments of the fragment queued
 * last. A commit overload then supplies a FragmentManager, builds the adapter and links the tabs,
 * after which further addPager and commit calls are ignored. The styling setters store their
 * values in fields that the private update methods apply to the tab views.
 */
package com.telvito.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.CollectionUtils;
import com.telvito.qyyz.R;
import com.telvito.util.BaseUtil;
import com.telvito.util.ColorUtil;
import com.telvito.util.ScreenUtil;
import com.telvito.util.ShapeUtil;
import com.telvito.util.TextViewUtil;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 与tablayout、viewpager的关系：一种嵌套关系
 * 使用：在布局中把TabLayout和ViewPager放入到这个控件就可以了
 */
public class TabViewPager extends LinearLayout {

    /**
     * 加载的子控件
     */
    private ViewPager viewPager;
    /**
     * Either a TabLayout found among the direct children or one created in initUI; nearly every
     * public setter dereferences it without a null check.
     */
    private TabLayout tabLayout;

    /**
     * When no ViewPager child exists and isWrapHeight is false, true makes initUI create a
     * MyViewPager instead of a plain ViewPager.
     */
    private boolean isNest;
    /**
     * 为true时使用WrapHeightViewpager，切换页面时重新计算高度
     */
    private boolean isWrapHeight;

    /**
     * When true, the default tab styling in initUI is applied even to a TabLayout declared in XML,
     * not only to one created here.
     */
    private boolean isUsedAttr;

    /**
     * Always this instance, set first in the constructor; the code uses it in place of this,
     * including inside listener and post callbacks.
     */
    private TabViewPager that;
    /**
     * Null until a commit overload runs; it is then the FragmentManager used by the adapter and by
     * clear.
     */
    @Nullable
    private FragmentManager mFM;
    /**
     * Index i holds the fragment shown on page i and under tab i; the adapter reads this list
     * directly, so it must not change while an adapter is attached.
     */
    private final ArrayList<Fragment> fragList = new ArrayList<>();
    /**
     * Index i holds the custom view given to tab i; tab backgrounds, text size, bold and colour
     * are all applied to these views, not to the TabLayout's own tab views.
     */
    private final ArrayList<View> customViewList = new ArrayList<>();

    /**
     * The fragment created by the latest successful addPager call; setParam and setParams write
     * its arguments.
     */
    private Fragment currAddFrag;
    private boolean isBold;
    private boolean isSelBold;
    /**
     * Unit passed to TextView.setTextSize together with the two sizes below, for example
     * TypedValue.COMPLEX_UNIT_SP.
     */
    private int typedValue;
    /**
     * A value of 0 means not set; sizes are applied only when both selTabTextSize and
     * defTabTextSize are non-zero.
     */
    private float selTabTextSize;
    private float defTabTextSize;
    /**
     * This value marks the colour as unset; updateTabBackground uses colour backgrounds only when
     * neither default nor selected colour still holds it.
     */
    private int defTabBgColor = -2147483647;
    private int selTabBgColor = -2147483647;
    /**
     * -1 marks the resource as unset; resource backgrounds are the second choice after colour
     * ints.
     */
    private int defTabBgRes = -1;
    private int selTabBgRes = -1;
    /**
     * Hex colour strings, the third and last background choice; both must be non-empty to be used.
     */
    private String defTabBgColorHex;
    private String selTabBgColorHex;

    /**
     * Gap between tabs in pixels, drawn as a divider of the tab strip only when greater than 0.
     */
    private int tabSpace = 0;
    private int tabPadTop = 0;
    private int tabPadBottom = 0;
    /**
     * True adds the divider before the first and after the last tab as well as between tabs.
     */
    private boolean tabPadIsIncludeEdge;

    /**
     * Colour list applied to every TextView custom tab; while null, updateTabTextColor changes
     * nothing.
     */
    private ColorStateList textColorSelector;

    private OnTabViewPagerListener onTabViewPagerListener;

    /**
     * Modes for setOffscreenPageLimit in commit: every page, half of the pages, or
     * offscreenPageLimitNum.
     */
    private final int OFFSCREEN_PAGE_LIMIT_TYPE_ALL = 1;
    private final int OFFSCREEN_PAGE_LIMIT_TYPE_HALF = 2;
    private final int OFFSCREEN_PAGE_LIMIT_TYPE_CUSTOM = 3;

    /**
     * Read from attributes with HALF as default; a view built from code keeps 0, which matches no
     * mode, so commit leaves the ViewPager's own limit.
     */
    private int offscreenPageLimitType;
    private int offscreenPageLimitNum;

    /**
     * A viewPagerHeight of 0 makes initUI give the ViewPager weight 1 instead of these fixed
     * sizes.
     */
    private int viewPagerWidth;
    private int viewPagerHeight;

    /**
     * pageMargin is the pixel gap between pages; tabLayoutMargin becomes the left and right margin
     * of the TabLayout after commit.
     */
    private int pageMargin;
    private int tabLayoutMargin;

    /**
     * Callback fired after a tab is selected and the ViewPager has been told to move to the same
     * position.
     */
    public interface OnTabViewPagerListener {
        void onTabSelected(TabLayout.Tab tab, int index);
    }

    /**
     * Passing null attributes makes the two-argument constructor run initUI at once, since no
     * inflated children will follow.
     */
    public TabViewPager(Context context) {
        this(context, null);
    }

    /**
     * When inflated, attributes are only read here; initUI waits for onFinishInflate because XML
     * children are not attached yet.
     */
    public TabViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        that = this;
        //初始化成垂直
        setOrientation(LinearLayout.VERTICAL);

        if (attrs != null) {
            final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TabViewPager);
            isNest = ta.getBoolean(0, false);
            isWrapHeight = ta.getBoolean(1, false);
            // Default mode is HALF and the custom count defaults to 3, used only with the CUSTOM
            // mode.
            offscreenPageLimitType = ta.getInt(3, OFFSCREEN_PAGE_LIMIT_TYPE_HALF);
            offscreenPageLimitNum = ta.getInt(2, 3);
            // Width defaults to MATCH_PARENT; height 0 means the ViewPager fills the remaining
            // space by weight.
            viewPagerWidth = ta.getDimensionPixelSize(8, ViewGroup.LayoutParams.MATCH_PARENT);
            viewPagerHeight = ta.getDimensionPixelSize(7, 0);
            pageMargin = ta.getDimensionPixelSize(4, 0);
            tabLayoutMargin = ta.getDimensionPixelSize(6, 0);
            isUsedAttr = ta.getBoolean(5, false);
            ta.recycle();
        } else {
            // Android calls onFinishInflate only for inflated views, so a view built in code must
            // set itself up here.
            initUI();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The XML children now exist, so initUI can adopt the TabLayout and ViewPager declared
        // inside this view.
        initUI();
    }

    private void initUI() {
        // Scans direct children only; if several ViewPagers or TabLayouts exist, the last of each
        // type is kept.
        if (that.getChildCount() > 0) {
            //获得孩子
            for (int i = 0; i < that.getChildCount(); i++) {
                View child = that.getChildAt(i);
                if (child instanceof ViewPager) {
                    this.viewPager = (ViewPager) child;
                } else if (child instanceof TabLayout) {
                    this.tabLayout = (TabLayout) child;
                }
            }
        }

        // Styling is applied to a TabLayout created here, or to an XML one when isUsedAttr is
        // true.
        if (this.tabLayout == null || isUsedAttr) {
            if (this.tabLayout == null) {
                this.tabLayout = new TabLayout(getContext());
            }
            this.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            this.tabLayout.setBackgroundColor(0);
            this.tabLayout.setTabTextColors(Color.BLACK, Color.BLUE);
            //指示器不占满整个tab的宽度
            this.tabLayout.setTabIndicatorFullWidth(false);
            this.tabLayout.setTabRippleColorResource(android.R.color.transparent);
            this.tabLayout.setMinimumHeight(0);
            this.tabLayout.setMinimumWidth(0);
            // The indicator is hidden by a transparent drawable and a zero height;
            // setSelectedTabIndicator overloads can later give it a visible one.
            setSelectedTabIndicator(android.R.color.transparent, 0);
            setSelectedTabIndicatorColor(Color.TRANSPARENT, 0);
            // A created TabLayout has no parent and is added now, before the ViewPager, so it sits
            // on top in the vertical layout.
            if (this.tabLayout.getParent() == null) {
                LayoutParams tabParam = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                that.addView(this.tabLayout, tabParam);
            }
        }

        // Both children get an id when missing, because the adapter's fragment transactions attach
        // pages to the ViewPager by its id.
        if (this.tabLayout.getId() == NO_ID) {
            this.tabLayout.setId(View.generateViewId());
        }
        // Selection resizes and bolds the new tab, moves the pager, then notifies the listener;
        // unselection restores the old tab's size and weight.
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextSizeAndBold(tab);
                viewPager.setCurrentItem(tab.getPosition());
                if(onTabViewPagerListener != null) {
                    onTabViewPagerListener.onTabSelected(tab, tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextSizeAndBold(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Precedence when no ViewPager child exists: wrap-height pager first, then the nested
        // pager, then a plain ViewPager.
        if (this.viewPager == null) {
            if (isWrapHeight) {
                this.viewPager = new WrapHeightViewpager(getContext());
            } else if (isNest) {
                this.viewPager = new MyViewPager(getContext());
            } else {
                this.viewPager = new ViewPager(getContext());
            }
        }

        this.viewPager.setOverScrollMode(OVER_SCROLL_NEVER);
        this.viewPager.setPageMargin(pageMargin);

        LayoutParams vpParam;
        // With weight 1 and height 0, the ViewPager takes all vertical space left under the
        // TabLayout.
        if (viewPagerHeight == 0) {
            vpParam = new LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0, 1);
        } else {
            vpParam = new LayoutParams(viewPagerWidth, viewPagerHeight);
        }
        // A ViewPager declared in XML already has a parent; only a ViewPager created here is
        // added.
        if (this.viewPager.getParent() == null) {
            that.addView(this.viewPager, vpParam);
        }

        // Posted so the TabLayout has a screen position and height; for example a 1920 px screen,
        // tab top at 200 and tab height 120 give a minimum page height of 1600.
        if (isWrapHeight) {
            tabLayout.post(() -> {
                //获得控件左上角在屏幕上的坐标
                int[] outLocation = new int[2];
                this.tabLayout.getLocationOnScreen(outLocation);
                int minHeight = ScreenUtil.getHeightPixel(getContext()) - outLocation[1] - this.tabLayout.getHeight(); //最小高度 = 屏幕高度 - （控件顶部的屏幕Y轴位置 + 控件本身的高度）
                ((WrapHeightViewpager) this.viewPager).setMinHeight(minHeight);
            });

            // Each newly selected page makes the wrap-height pager recompute its height for that
            // position.
            this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    ((WrapHeightViewpager) viewPager).resetHeight(position);
                }
            });
        }

        if (this.viewPager.getId() == NO_ID) {
            this.viewPager.setId(View.generateViewId());
        }
    }

    /**
     * tab左右两边各有一部分ViewPage的页面显示在外面
     *
     * @param vpWidthDp
     * @param vpHeightDp
     * @param pageMarginDp
     */
    public void setShowBothSidesPart(int vpWidthDp, int vpHeightDp, int pageMarginDp) {
        // Turning off child clipping lets the neighbouring pages draw outside the narrower
        // ViewPager bounds.
        setClipChildren(false);
        // Each dp value becomes rounded pixels; 300 dp at density 2.0 gives 600 + 0.5, truncated
        // to 600.
        final int vpWidth = (int) (android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_DIP,
                vpWidthDp,
                getResources().getDisplayMetrics()) + 0.5f);
        final int vpHeight = (int) (android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_DIP,
                vpHeightDp,
                getResources().getDisplayMetrics()) + 0.5f);
        final int pageMargin = (int) (android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_DIP,
                pageMarginDp,
                getResources().getDisplayMetrics()) + 0.5f);

        // The new size is written once, on the first global layout, and the listener then removes
        // itself so it does not run again.
        if (this.viewPager != null) {
            this.viewPager.setPageMargin(pageMargin);

            //设置vp的宽高
            viewPager.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            ViewGroup.LayoutParams vpParam = viewPager.getLayoutParams();
                            vpParam.width = vpWidth;
                            vpParam.height = vpHeight;

                            viewPager.setLayoutParams(vpParam);
                            viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
        }
    }

    public void setOnTabViewPagerListener(OnTabViewPagerListener onTabViewPagerListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        that.onTabViewPagerListener = onTabViewPagerListener;
    }

    /**
     * 必须是你添加进来的，否则返回null
     *
     * @param clazz
     * @param <T>
     * @return
     */
    public <T extends Fragment> T getFragment(Class<T> clazz) {
        // Compares exact class names, so a subclass of clazz does not match; the first match in
        // page order is returned.
        for (Fragment fragment : fragList) {
            if (fragment.getClass().getName().equals(clazz.getName())) {
                return (T) fragment;
            }
        }
        return null;
    }

    public Fragment getCurrFrag() {
        // When pages exist, the selected tab position is used directly as the index into fragList.
        if (BaseUtil.isEmpty(fragList)) {
            return null;
        }
        return fragList.get(tabLayout.getSelectedTabPosition());
    }

    public TabViewPager addPager(String tabText, @NonNull Class<? extends Fragment> clazz) {
        // Once the adapter is attached, new pages are ignored and the call just returns this view
        // for chaining.
        if (viewPager.getAdapter() != null) {
            return that;
        }

        // Builds a default tab: 14 sp black text centred, then queues it like any custom tab view.
        TextView tabView = new TextView(getContext());
        tabView.setTextSize(14.0f);
        tabView.setText(tabText);
        tabView.setTextColor(Color.BLACK);
        tabView.setGravity(Gravity.CENTER);
        addPager(tabView, clazz);
        return that;
    }

    /**
     * 添加一个tab及其对应的fragment
     *
     * @param customView
     * @param clazz
     * @return
     */
    public TabViewPager addPager(View customView, @NonNull Class<? extends Fragment> clazz) {
        if (viewPager.getAdapter() != null) {
            return that;
        }

        // The view is queued before the fragment is created, so it is kept even when instantiation
        // fails.
        customViewList.add(customView);

        // Class.newInstance needs an accessible no-argument constructor; on failure the stack
        // trace is printed, fragList is not extended and currAddFrag keeps its old value.
        try {
            // 因为newInstance() 方法调用的是类的无参构造函数
            that.currAddFrag = clazz.newInstance();
            fragList.add(that.currAddFrag);
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }

        return that;
    }

    /**
     * 在fragment用
     *
     * @param fragment
     */
    public void commit(@NonNull Fragment fragment) {
        // The child FragmentManager of the given fragment hosts the pages when this view lives
        // inside a fragment.
        if (viewPager.getAdapter() != null) {
            return;
        }
        this.mFM = fragment.getChildFragmentManager();
        commit();
    }

    /**
     * 在activity用
     *
     * @param fragmentActivity
     */
    public void commit(@NonNull FragmentActivity fragmentActivity) {
        // The activity's support FragmentManager hosts the pages when this view lives directly in
        // an activity.
        if (viewPager.getAdapter() != null) {
            return;
        }
        this.mFM = fragmentActivity.getSupportFragmentManager();
        commit();
    }

    private void commit() {
        if (viewPager.getAdapter() != null) {
            return;
        }

        // With no queued pages nothing is built, so addPager and commit may still be called later.
        if (fragList.size() == 0 || viewPager == null || tabLayout == null) {
            return;
        }

        final TabViewPager.ViewPagerAdapter viewPagerAdapter = new TabViewPager.ViewPagerAdapter(mFM);

        // For five pages, ALL keeps 5 neighbouring pages alive, HALF keeps 5 / 2 = 2, and CUSTOM
        // keeps offscreenPageLimitNum.
        if (offscreenPageLimitType == OFFSCREEN_PAGE_LIMIT_TYPE_ALL) {
            viewPager.setOffscreenPageLimit(fragList.size());
        } else if (offscreenPageLimitType == OFFSCREEN_PAGE_LIMIT_TYPE_HALF) {
            viewPager.setOffscreenPageLimit(fragList.size() / 2);
        } else if (offscreenPageLimitType == OFFSCREEN_PAGE_LIMIT_TYPE_CUSTOM) {
            viewPager.setOffscreenPageLimit(offscreenPageLimitNum);
        }
        viewPager.setAdapter(viewPagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so custom views can only be
        // attached after it, matched by index.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < customViewList.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(customViewList.get(i));
            }
        }

        // The update steps need the tabs created above; the height update is posted and measures
        // after layout.
        updateTabBackground();
        initTabTextSizeAndBold();
        updateTabTextColor();
        updateTabLayoutHeight();

        //布局完成后再设置tabLayout的左右外边距
        tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                MarginLayoutParams params = (MarginLayoutParams) that.tabLayout.getLayoutParams();
                if (params == null) {
                    return;
                }
                params.leftMargin = tabLayoutMargin;
                params.rightMargin = tabLayoutMargin;
                that.tabLayout.setLayoutParams(params);
                tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    public boolean isCommit() {
        // True once commit has attached the adapter and false again after clear.
        return viewPager.getAdapter() != null;
    }

    /**
     * 用新的参数替换第tabIndex个fragment的arguments
     *
     * @param tabIndex
     * @param paramKey 对应取值
     * @param paramVal
     */
    public void notifyDataSetChanged(int tabIndex, String paramKey, @NonNull Object paramVal) {
        // The fragment's arguments are replaced by a bundle holding only this one key; tabIndex
        // must be a valid page index.
        if (CollectionUtils.isEmpty(fragList)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(paramKey, paramVal);
        setArguments(fragList.get(tabIndex), params);
    }

    /**
     * 慎用
     */
    public void clear() {
        // Does nothing before commit, because mFM is only set by commit.
        if (this.viewPager == null || this.viewPager.getAdapter() == null) {
            return;
        }
        for (Fragment frag : fragList) {
            try {
                // If a normal commit throws, for example after state has been saved, the removal
                // is retried with commitAllowingStateLoss.
                mFM.beginTransaction().remove(frag).commit();
            } catch (Exception e) {
                mFM.beginTransaction().remove(frag).commitAllowingStateLoss();
            }
        }

        // After the adapter, pages and tabs are reset, isCommit is false and new pages can be
        // added and committed again.
        this.viewPager.setAdapter(null);
        this.viewPager.removeAllViews();
        this.fragList.clear();
        this.customViewList.clear();
        this.tabLayout.setupWithViewPager(null);
        this.tabLayout.removeAllTabs();
    }

    /**
     * 给TabViewPager添加一个底部下划线
     *
     * @param lineColor
     */
    public void addUnderline(int lineColor) {
        // A 2 px line inserted at child index 1, directly after the first child, which is the
        // TabLayout when initUI created it.
        LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 2);
        ImageView ivLine = new ImageView(getContext());
        ivLine.setBackgroundColor(lineColor);
        that.addView(ivLine, 1, lineParam);
    }

    public int getPageCount() {
        // Counts queued fragments, which may be more than the tabs shown before commit.
        return this.fragList.size();
    }

    /**
     * 设置tabLayout上下左右的padding，参数真实代表的单位是dp
     */
    public void setTabLayoutPadding(int padLeftDp, int padTopDp, int padRightDp, int padBottomDp) {
        // Each dp value is turned into rounded pixels before being set as the TabLayout padding.
        int padLeft = (int) (android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_DIP,
                padLeftDp,
                getResources().getDisplayMetrics()) + 0.5f);
        int padTop = (int) (android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_DIP,
                padTopDp,
                getResources().getDisplayMetrics()) + 0.5f);
        int padRight = (int) (android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_DIP,
                padRightDp,
                getResources().getDisplayMetrics()) + 0.5f);
        int padBottom = (int) (android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_DIP,
                padBottomDp,
                getResources().getDisplayMetrics()) + 0.5f);
        that.tabLayout.setPadding(padLeft, padTop, padRight, padBottom);
    }

    /**
     * 设置tabLayout的外边距，参数真实代表的单位是dp
     */
    public void setTabLayoutMargin(int marginLeftDp, int marginTopDp, int marginRightDp, int padBottomDp) {
        // Posted so the TabLayout has layout params; the fourth argument is used as the bottom
        // margin.
        that.tabLayout.post(() -> {
            int marginLeft = (int) (android.util.TypedValue.applyDimension(
                    android.util.TypedValue.COMPLEX_UNIT_DIP,
                    marginLeftDp,
                    getResources().getDisplayMetrics()) + 0.5f);
            int marginTop = (int) (android.util.TypedValue.applyDimension(
                    android.util.TypedValue.COMPLEX_UNIT_DIP,
                    marginTopDp,
                    getResources().getDisplayMetrics()) + 0.5f);
            int marginRight = (int) (android.util.TypedValue.applyDimension(
                    android.util.TypedValue.COMPLEX_UNIT_DIP,
                    marginRightDp,
                    getResources().getDisplayMetrics()) + 0.5f);
            int padBottom = (int) (android.util.TypedValue.applyDimension(
                    android.util.TypedValue.COMPLEX_UNIT_DIP,
                    padBottomDp,
                    getResources().getDisplayMetrics()) + 0.5f);

            MarginLayoutParams p = (MarginLayoutParams) that.tabLayout.getLayoutParams();
            p.leftMargin = marginLeft;
            p.topMargin = marginTop;
            p.rightMargin = marginRight;
            p.bottomMargin = padBottom;
            that.tabLayout.setLayoutParams(p);
        });
    }

    public void setTabLayoutBackgroundColor(int color) {
        // Colours the whole tab bar, unlike setTabBackgroundColor, which colours each tab.
        that.tabLayout.setBackgroundColor(color);
    }

    public void setTabLayoutBackgroundResource(int colorRes) {
        that.tabLayout.setBackgroundResource(colorRes);
    }

    public void setTab(int index) {
        // Only a tab that already exists is selected; the switch is posted so it runs after
        // pending layout work.
        TabLayout.Tab tab = that.tabLayout.getTabAt(index);
        if (tab != null) {
            viewPager.post(() -> {
                // Jumps without animation, then selectTab runs the tab listener, which applies
                // size and bold and notifies the callback.
                viewPager.setCurrentItem(index, false);
                that.tabLayout.selectTab(tab);
            });
        }
    }

    /**
     * @param isBold    全部加粗
     * @param isSelBold 加粗选中项
     */
    public void setTabTextBold(boolean isBold, boolean isSelBold) {
        // initTabTextSizeAndBold lets isSelBold win: when both flags are true only the selected
        // tab is bold.
        that.isBold = isBold;
        that.isSelBold = isSelBold;
        initTabTextSizeAndBold();
    }

    public void setTabTextColorRes(int colorRes) {
        // Both colours come from the same resource, so selected and unselected tabs share one
        // colour.
        int defColor = ContextCompat.getColor(getContext(), colorRes);
        int selColor = ContextCompat.getColor(getContext(), colorRes);

        that.textColorSelector = ShapeUtil.createColorEffect(
                android.R.attr.state_selected,
                defColor, selColor);
        // TabLayout colours affect its default tab text; textColorSelector is what reaches
        // TextView custom tabs.
        that.tabLayout.setTabTextColors(defColor, selColor);
        updateTabTextColor();
    }

    public void setTabTextColorRes(int defColorResId, int selColorResId) {
        int defColor = ContextCompat.getColor(getContext(), defColorResId);
        int selColor = ContextCompat.getColor(getContext(), selColorResId);

        that.textColorSelector = ShapeUtil.createColorEffect(
                android.R.attr.state_selected,
                defColor, selColor);
        tabLayout.setTabTextColors(defColor, selColor);
        updateTabTextColor();
    }

    public void setTabTextColor(int defColor, int selColor) {
        // The selector maps state_selected to selColor and other states to defColor.
        that.textColorSelector = ShapeUtil.createColorEffect(
                android.R.attr.state_selected,
                defColor, selColor);
        that.tabLayout.setTabTextColors(defColor, selColor);
        updateTabTextColor();
    }

    public void setTabTextColor(String defColorHex, String selColorHex) {
        // Hex strings are converted by ColorUtil.formatColor before building the selector.
        int defColor = ColorUtil.formatColor(defColorHex);
        int selColor = ColorUtil.formatColor(selColorHex);

        that.textColorSelector = ShapeUtil.createColorEffect(
                android.R.attr.state_selected,
                defColor, selColor);
        that.tabLayout.setTabTextColors(defColor, selColor);
        updateTabTextColor();
    }

    public void setTabTextColor(ColorStateList csl) {
        // The list is used as given for both the custom TextViews and the TabLayout.
        that.textColorSelector = csl;
        that.tabLayout.setTabTextColors(csl);
        updateTabTextColor();
    }

    /**
     * 设置tab的文字大小，参数真实代表的单位是sp
     * 调用该方法默认单位是TypedValue.COMPLEX_UNIT_SP
     */
    public void setTabTextSize(float sizeSp) {
        // Setting both sizes equal keeps the text size fixed while still turning on size handling,
        // which needs both non-zero.
        that.typedValue = TypedValue.COMPLEX_UNIT_SP;
        that.selTabTextSize = sizeSp;
        that.defTabTextSize = sizeSp;
        initTabTextSizeAndBold();
    }

    /**
     * 设置tab的文字大小，参数真实代表的单位是sp
     * 调用该方法默认单位是TypedValue.COMPLEX_UNIT_SP
     */
    public void setTabTextSize(float defSizeSp, float selSizeSp) {
        // Sizes are in sp; the selected tab takes selSizeSp and the others defSizeSp.
        that.typedValue = TypedValue.COMPLEX_UNIT_SP;
        that.defTabTextSize = defSizeSp;
        that.selTabTextSize = selSizeSp;
        initTabTextSizeAndBold();
    }

    public void setTabTextSize(int typedValue, float defSize, float selSize) {
        // Any TypedValue complex unit may be given, for example COMPLEX_UNIT_PX for raw pixels.
        that.typedValue = typedValue;
        that.defTabTextSize = defSize;
        that.selTabTextSize = selSize;
        initTabTextSizeAndBold();
    }

    /**
     * 设置tab的背景图片
     */
    public void setTabBackgroundResource(int defBgRes, int selBgRes) {
        // Used only when no colour-int pair is set, since updateTabBackground checks colours
        // first.
        that.defTabBgRes = defBgRes;
        that.selTabBgRes = selBgRes;
        updateTabBackground();
    }

    /**
     * 设置tab的背景色
     */
    public void setTabBackgroundColor(int defBgColor, int selBgColor) {
        // Colour ints take precedence over resources and hex strings when both values are set.
        that.defTabBgColor = defBgColor;
        that.selTabBgColor = selBgColor;
        updateTabBackground();
    }

    /**
     * 设置tab的背景色
     */
    public void setTabBackgroundColor(String defBgColorHex, String selBgColorHex) {
        // Hex strings are the last choice, used only when neither colour ints nor resources are
        // set.
        that.defTabBgColorHex = defBgColorHex;
        that.selTabBgColorHex = selBgColorHex;
        updateTabBackground();
    }

    /**
     * 设置tab间的分割距离、tab上内边距、tab下内边距，参数真实代表的单位是dp
     */
    public void setTabPadding(int tabPadTopDp, int tabPadBottomDp, int tabSpaceDp, boolean tabPadIsIncludeEdge) {
        // Values are only stored and converted to pixels; they take effect at the next
        // updateTabBackground, which runs in commit and in the background setters.
        that.tabSpace = (int) (android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_DIP,
                tabSpaceDp,
                getResources().getDisplayMetrics()) + 0.5f);
        that.tabPadTop = (int) (android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_DIP,
                tabPadTopDp,
                getResources().getDisplayMetrics()) + 0.5f);
        that.tabPadBottom = (int) (android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_DIP,
                tabPadBottomDp,
                getResources().getDisplayMetrics()) + 0.5f);
        that.tabPadIsIncludeEdge = tabPadIsIncludeEdge;
    }

    /**
     * @param color    指示器的颜色
     * @param heightDp 指示器的高度，单位是dp
     */
    public void setSelectedTabIndicatorColor(int color, int heightDp) {
        // The height is set in rounded pixels from dp, then the colour is set.
        final int height = (int) (android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_DIP,
                heightDp,
                getResources().getDisplayMetrics()) + 0.5f);
        that.tabLayout.setSelectedTabIndicatorHeight(height);
        that.tabLayout.setSelectedTabIndicatorColor(color);
    }

    /**
     * 设置tab选中项的指示器
     *
     * @param resId    指示器的背景资源地址
     * @param heightDp 指示器的高度，单位是dp
     */
    public void setSelectedTabIndicator(@DrawableRes int resId, int heightDp) {
        // The drawable resource replaces the indicator, then the converted height is applied.
        final int height = (int) (android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_DIP,
                heightDp,
                getResources().getDisplayMetrics()) + 0.5f);
        that.tabLayout.setSelectedTabIndicator(resId);
        that.tabLayout.setSelectedTabIndicatorHeight(height);
    }

    /**
     * 设置tab选中项的指示器
     *
     * @param drawable 指示器的背景
     * @param heightDp 指示器的高度，单位是dp
     */
    public void setSelectedTabIndicator(Drawable drawable, int heightDp) {
        final int height = (int) (android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_DIP,
                heightDp,
                getResources().getDisplayMetrics()) + 0.5f);
        that.tabLayout.setSelectedTabIndicator(drawable);
        // Negative heightDp switches to measuring the first tab after layout instead of a fixed
        // height.
        if (heightDp < 0) {
            //高度为负时，布局完成后用第一个tab的高作为指示器的高
            final LinearLayout child = (LinearLayout) that.tabLayout.getChildAt(0);
            // The first child of the TabLayout is cast to LinearLayout; its children are the tab
            // views, and the listener keeps firing until the strip and its first tab have a
            // height.
            child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (child.getHeight() > 0 && child.getChildCount() > 0) {
                        //取第一个tab的高
                        that.tabLayout.setSelectedTabIndicatorHeight(child.getChildAt(0).getHeight());
                        //界面绘制完成， 移除该 listener
                        that.tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        } else {
            that.tabLayout.setSelectedTabIndicatorHeight(height);
        }
    }

    /**
     * @param widthDp 指示器的宽度
     * @param heightDp 指示器的高度
     * @param colorRes 指示器的颜色
     * @param isRound 指示器是否圆弧
     */
    public void setSelectedTabIndicatorRes(int widthDp, int heightDp, int colorRes, boolean isRound) {
        // Resolves the colour resource, then builds the indicator like the colour-int overload.
        int color = ContextCompat.getColor(getContext(), colorRes);
        setSelectedTabIndicator(widthDp, heightDp, color, isRound);
    }

    public void setSelectedTabIndicator(int widthDp, int heightDp, int color, boolean isRound) {
        // A widthDp of 0 gives width 0, which IndicatorDrawable replaces with its full bounds
        // width on first draw.
        int width = (int) (android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_DIP,
                widthDp,
                getResources().getDisplayMetrics()) + 0.5f);
        int height = (int) (android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_DIP,
                heightDp,
                getResources().getDisplayMetrics()) + 0.5f);
        setSelectedTabIndicator(new IndicatorDrawable(width, color, isRound), height);
        // The height is set again after the Drawable overload, which already set the same value
        // when heightDp is not negative.
        that.tabLayout.setSelectedTabIndicatorHeight(height);
    }

    public void removeSelectedTabIndicator() {
        // Zero height plus a null drawable hides the indicator entirely.
        that.tabLayout.setSelectedTabIndicatorHeight(0);
        that.tabLayout.setSelectedTabIndicator(null);
    }

    /**
     * 对应 TabLayout.setTabMode();
     *
     * @param mode
     */
    public void setTabMode(@TabLayout.Mode int mode) {
        that.tabLayout.setTabMode(mode);
    }

    /**
     * 对应 TabLayout.setTabGravity
     *
     * @param gravity
     */
    public void setTabGravity(@TabLayout.TabGravity int gravity) {
        that.tabLayout.setTabGravity(gravity);
    }

    /////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////内部慎用/////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////

    public ViewPager getViewPager() {
        return that.viewPager;
    }

    /**
     * 给最近添加的fragment设置参数
     *
     * @param params
     * @return
     */
    public TabViewPager setParams(Map<String, Object> params) {
        // Does nothing before the first successful addPager; otherwise the whole argument bundle
        // of the latest fragment is replaced.
        if (that.currAddFrag == null) {
            return that;
        }
        setArguments(that.currAddFrag, params);//这里传入当前添加的frag
        return that;
    }

    /**
     * 给最近添加的fragment设置一个参数
     *
     * @return
     */
    public TabViewPager setParam(String key, Object param) {
        // Builds a one-entry map, so a second call replaces the first key instead of adding to it.
        if (that.currAddFrag == null) {
            return that;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(key, param);
        setArguments(that.currAddFrag, params);//这里传入当前添加的frag
        return that;
    }


    /**
     * 给fragment设置arguments
     *
     * @param fragment
     * @param params
     */
    public TabViewPager setArguments(Fragment fragment, @NonNull Map<String, Object> params) {
        // A fresh bundle is built each time, so keys from earlier calls to the same fragment are
        // lost.
        Bundle bundle = new Bundle();
        Iterator it = params.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            final Object val = params.get(key);
            // Checks run in this order, so a value that is both Parcelable and Serializable is
            // stored as Parcelable; null and other types are skipped.
            if (val instanceof String) {
                bundle.putString(key, (String) val);
            } else if (val instanceof Integer) {
                bundle.putInt(key, (int) val);
            } else if (val instanceof Boolean) {
                bundle.putBoolean(key, (boolean) val);
            } else if (val instanceof Float) {
                bundle.putFloat(key, (float) val);
            } else if (val instanceof Long) {
                bundle.putLong(key, (long) val);
            } else if (val instanceof Byte) {
                // Byte, Character and Short values are widened and stored with putLong, so the
                // fragment must read them with getLong.
                bundle.putLong(key, (byte) val);
            } else if (val instanceof Character) {
                bundle.putLong(key, (char) val);
            } else if (val instanceof Short) {
                bundle.putLong(key, (short) val);
            } else if (val instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) val);
            } else if (val instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) val);
            } else if (val instanceof Collection<?>) {
                try {
                    bundle.putParcelableArrayList(key, (ArrayList) val);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        fragment.setArguments(bundle);
        return that;
    }

    /**
     * Applies tab spacing, vertical padding and selected or unselected backgrounds; the loop runs
     * only over tabs that exist, so before commit just the divider part can apply.
     */
    private void updateTabBackground() {
        //处理tab间的分割距离
        if (that.tabSpace > 0) {
            // Child 0 of the TabLayout is cast to LinearLayout and gets a drawable built from
            // tabSpace as its divider, so the gap appears between the tabs.
            final LinearLayout child = (LinearLayout) that.tabLayout.getChildAt(0);
            final GradientDrawable drawable = ShapeUtil.createAlphaDrawable(tabSpace, 1);
            //给linearLayout设置分割线
            child.setDividerDrawable(drawable);
            if (tabPadIsIncludeEdge) {
                //在中间和两边生效
                child.setShowDividers(
                        LinearLayout.SHOW_DIVIDER_MIDDLE
                                | LinearLayout.SHOW_DIVIDER_BEGINNING
                                | LinearLayout.SHOW_DIVIDER_END
                );
            } else {
                //在中间生效
                child.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            }
        }
        //处理tab的背景
        for (int i = 0; i < that.tabLayout.getTabCount(); i++) {
            final TabLayout.Tab tab = that.tabLayout.getTabAt(i);
            if (tab != null) {
                //上下内边距都不为负时才设置
                if ((that.tabPadTop >= 0) && (that.tabPadBottom >= 0)) {
                    ViewCompat.setPaddingRelative(tab.view, 0, tabPadTop, 0, tabPadBottom);
                }

                //去掉tab默认的最小宽高
                tab.view.setMinimumHeight(0);
                tab.view.setMinimumWidth(0);
                StateListDrawable bgEffect;
                // Colour ints, then resources, then hex strings; when no pair is complete the tab
                // keeps its background and the loop moves on.
                if (that.selTabBgColor != -2147483647
                        && that.defTabBgColor != -2147483647) {
                    bgEffect = ShapeUtil.createBgEffect(
                            android.R.attr.state_selected,
                            that.defTabBgColor, that.selTabBgColor);
                } else if (that.selTabBgRes != -1
                        && that.defTabBgRes != -1) {
                    bgEffect = ShapeUtil.createBgEffect(getContext(), android.R.attr.state_selected,
                            that.defTabBgRes,
                            that.selTabBgRes);
                } else if (!BaseUtil.isEmpty(that.selTabBgColorHex)
                        && !BaseUtil.isEmpty(that.defTabBgColorHex)) {
                    bgEffect = ShapeUtil.createBgEffect(
                            android.R.attr.state_selected,
                            that.defTabBgColorHex, that.selTabBgColorHex);
                } else {
                    continue;
                }
                // The background goes on the custom view at the same index, so every tab needs an
                // entry in customViewList.
                ViewCompat.setBackground(customViewList.get(i), bgEffect);
            }
        }
    }

    /**
     * 设置tab选中与非选中文字的尺寸以及加粗
     *
     * @param tab
     */
    private void updateTabTextSizeAndBold(TabLayout.Tab tab) {
        // Tabs without custom views are left untouched, and so are custom views that are not
        // TextViews.
        if (customViewList.isEmpty()) {
            return;
        }

        View view = customViewList.get(tab.getPosition());
        if (!(view instanceof TextView)) {
            return;
        }

        final TextView textView = (TextView) view;
        // Sizes change only when both are non-zero; bold follows selection only when isSelBold is
        // set.
        if ((that.selTabTextSize != 0) && (that.defTabTextSize != 0)) {
            if (tab.isSelected()) {
                textView.setTextSize(this.typedValue, that.selTabTextSize);
            } else {
                textView.setTextSize(this.typedValue, that.defTabTextSize);
            }
        }
        // Bold switching follows the selection whenever isSelBold is set; with isBold alone,
        // initTabTextSizeAndBold has already made every tab bold and selection does not change it.
        if (that.isSelBold) {
            textView.setTypeface(tab.isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    /**
     * 初始化tab文字的大小和加粗，字号变化时重新计算tabLayout的高
     */
    private void initTabTextSizeAndBold() {
        // Assumes tab 0 is selected, giving it the selected size and weight, and gives all others
        // the default ones.
        float maxTextSize = 0;
        for (int i = 0; i < customViewList.size(); i++) {
            View view = customViewList.get(i);
            if (!(view instanceof TextView)) {
                continue;
            }
            TextView textView = (TextView) view;
            // Records the largest current text size in pixels, read before the new size is set.
            maxTextSize = Math.max(maxTextSize, textView.getTextSize());
            if ((that.selTabTextSize != 0) && (that.defTabTextSize != 0)) {
                if (i == 0) {
                    textView.setTextSize(this.typedValue, that.selTabTextSize);
                } else {
                    textView.setTextSize(this.typedValue, that.defTabTextSize);
                }
            }
            if (that.isSelBold) {
                textView.setTypeface(i == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            } else if (that.isBold) {
                if (textView.getTypeface() != Typeface.DEFAULT_BOLD) {
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
        }

        // Compares the old pixel size with the configured sizes in typedValue units; 14 sp at
        // density 3 reads 42 px, which differs from 16, so the height is recomputed.
        if (maxTextSize != Math.max(that.defTabTextSize, that.selTabTextSize)) {
            updateTabLayoutHeight();
        }
    }

    private void updateTabTextColor() {
        // With no selector set, TextView custom tabs keep the colour they already have.
        if (that.textColorSelector != null) {
            for (int i = 0; i < customViewList.size(); i++) {
                View view = customViewList.get(i);
                if (!(view instanceof TextView)) {
                    continue;
                }
                TextView textView = (TextView) view;
                textView.setTextColor(that.textColorSelector);
            }
        }
    }

    /**
     * 按最高的tab内容加上下内边距设置tabLayout的高
     */
    private void updateTabLayoutHeight() {
        // 获取 tabLayout的高
        that.tabLayout.post(() -> {
            // Posted so tab views are measured; the TabLayout height becomes the tallest tab
            // content plus tabPadTop and tabPadBottom.
            int maxHeight = 0;
            for (int i = 0; i < that.tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = that.tabLayout.getTabAt(i);
                if (tab == null) {
                    continue;
                }
                View customView = tab.getCustomView();

                LinearLayout realTab = tab.view;

                if (customView == null) {//用户没有给tab设置自定义view
                    //通过循环获取高度
                    int p_textHeightSum = 0;
                    // A tab without a custom view is measured as the sum of its children's
                    // heights.
                    for (int childIdx = 0; childIdx < realTab.getChildCount(); childIdx++) {
                        View tv_textTab = realTab.getChildAt(childIdx);
                        p_textHeightSum += tv_textTab.getHeight();
                    }

                    int fullHeight = that.tabPadTop + p_textHeightSum + that.tabPadBottom;
                    //因为有些tab中可能是文字，有些可能是有图片的tab，故比较得出最大的值
                    maxHeight = Math.max(maxHeight, fullHeight);
                } else {//用户给tab设置了自定义view
                    int fullHeight;
                    if (customView instanceof TextView) {
                        TextView textView = (TextView) customView;
                        // A TextView tab is sized from the bounds of a fixed sample character at
                        // 1.5 times its text size; a 60 px text height with 10 px top and bottom
                        // padding gives 80.
                        textView.setIncludeFontPadding(false);
                        Rect featRect = TextViewUtil.getTextRect("好", textView.getTextSize() * 1.5f);
                        int textHeight = featRect.height();
                        fullHeight = textHeight + that.tabPadTop + that.tabPadBottom;
                    } else {
                        // Other custom views use their measured height, which is 0 if not yet laid
                        // out.
                        fullHeight = customView.getHeight() + that.tabPadTop + that.tabPadBottom;
                    }
                    maxHeight = Math.max(maxHeight, fullHeight);
                }
            }

            ViewGroup.LayoutParams params = that.tabLayout.getLayoutParams();
            params.height = maxHeight;
            that.tabLayout.setLayoutParams(params);
        });
    }

    /**
     * 带圆角的tab指示器
     */
    private static class IndicatorDrawable extends Drawable {

        /**
         * mPaint holds the fill colour; indicatorWidth is the bar width in pixels, and 0 means the
         * full bounds width.
         */
        private final Paint mPaint;
        private int indicatorWidth;//底部划线的宽度
        private final boolean isRound;

        public IndicatorDrawable(int width, int color, boolean isRound) {
            this.isRound = isRound;
            this.indicatorWidth = width;
            this.mPaint = new Paint();
            this.mPaint.setColor(color);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Draws a bar of indicatorWidth centred in the bounds; bounds from 100 to 300 give
            // centre 200, and a 60 px bar spans 170 to 230.
            float indicatorLeft = getBounds().left;
            float indicatorRight = getBounds().right;
            float indicatorHeight = getBounds().bottom - getBounds().top;
            // Rounded bars use half the bounds height as corner radius, giving pill-shaped ends.
            float indicatorRX = isRound ? indicatorHeight / 2 : 0;
            // A width of 0 takes the bounds width on the first draw and keeps it for every later
            // draw.
            if (this.indicatorWidth == 0) {
                this.indicatorWidth = (int) (indicatorRight - indicatorLeft);
            }
            final float indicatorCenter = (indicatorRight + indicatorLeft) / 2;
            // Nothing is drawn when the bounds start left of 0, are empty, or are narrower than
            // the bar.
            if ((indicatorLeft >= 0) && (indicatorRight > indicatorLeft)
                    && (indicatorWidth <= indicatorRight - indicatorLeft)) {
                final RectF rectF = new RectF(
                        indicatorCenter - indicatorWidth / 2.0f,
                        getBounds().top,
                        indicatorWidth / 2.0f + indicatorCenter,
                        getBounds().bottom);
                canvas.drawRoundRect(rectF, indicatorRX, indicatorRX, mPaint);
            }
        }

        @Override
        public void setAlpha(int i) {

        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {

        }

        @Override
        public void setColorFilter(int color, PorterDuff.Mode mode) {
            super.setColorFilter(color, mode);
        }

        @Override
        public void setTint(int tintColor) {
            super.setTint(tintColor);
        }

        @Override
        public int getOpacity() {
            // Reports UNKNOWN opacity to callers that ask how the drawable blends.
            return PixelFormat.UNKNOWN;
        }
    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            // With this behaviour only the current page's fragment is resumed, while the other
            // created pages stay at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance created in addPager rather than a new one, so arguments set
            // earlier are kept.
            return fragList.get(position);
        }

        @Override
        public int getCount() {
            return fragList.size();
        }

    }

}
