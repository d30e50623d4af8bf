/*
 * Builds a ViewPager carousel inside a ConstraintLayout, with a row of dot indicators and optional
 * endless looping and timed auto-advance. In looping mode loadData copies the caller's list and
 * pads it with the last item in front and the first item at the end. The adapter asks
 * OnSlideshowListener for each page view, and getNewPosition maps padded indexes back to real ones
 * for every callback. When scrolling settles on a padding page, the page listener jumps without
 * animation to its real twin, so swiping seems endless. A main-looper Handler re-posts itself
 * every cycleInterval to advance one page; touches and window detachment pause it. A
 * FixedSpeedScroller swapped in by reflection sets the scroll duration.
 */
package com.telvito.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telvito.qyyz.R;
import com.telvito.util.BitmapUtil;
import com.telvito.util.ShapeUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图控件
 */
public class SlideshowView extends ConstraintLayout {
    /**
     * Values of indicatorGravity; initLayout turns them into start and end constraints on the
     * indicator row, and any other value leaves the row with only its bottom constraint.
     */
    private final int INDICATOR_GRAVITY_LEFT = 0;
    private final int INDICATOR_GRAVITY_CENTER = 1;
    private final int INDICATOR_GRAVITY_RIGHT = 2;

    /**
     * 整体控件内容
     */
    private ViewPager mViewPager;
    private LinearLayout llyIndicatorContain;

    /**
     * Number of pages the adapter reports, including the two padding pages in looping mode; for
     * three items that loop it is 5.
     */
    private int mCount = 0;

    /**
     * Auto-advance delay in milliseconds, used for every Handler.sendEmptyMessageDelayed call.
     */
    private int cycleInterval = 3000;
    private boolean isCycle;
    private boolean isAutoCycle = true;
    /**
     * Smooth-scroll duration for auto-advance; defaults to 100 only when XML attributes are
     * present, otherwise it stays 0.
     */
    private int scrollDuration;
    /**
     * Index of the indicator dot that is currently selected, so setIndicatorStyle can clear it
     * before selecting the next one.
     */
    private int lastPosition = 0;

    private int indicatorGravity = 1;
    private int indicatorMarginLeft = 0;
    private int indicatorMarginTop = 0;
    private int indicatorMarginRight = 0;
    private int indicatorMarginBottom = 0;
    private int indicatorInterval = 0;
    /**
     * Stays false when the one-argument constructor is used, because no attributes are read, so
     * the indicator row then starts out GONE.
     */
    private boolean isShowIndicator;
    private boolean indicatorBelowViewpager;
    private Drawable indicatorBackground;

    /**
     * Unselected and selected dot images; initIndication falls back to drawn ovals when defBitmap
     * is null.
     */
    private Bitmap defBitmap;
    private Bitmap selBitmap;
    private Handler handler;
    private FixedSpeedScroller mScroller;
    /**
     * Kept so setPrimaryItem can apply it to the current page at position 0.
     */
    private ViewPager.PageTransformer pageTransformer;
    private Context mContext;

    public SlideshowView(@NonNull Context context) {
        this(context, null);
    }

    public SlideshowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // All attribute fields must be read before initLayout runs, because it builds the
            // indicator's margins, divider, background, gravity and the pager's bottom constraint
            // from them.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlideshowView);
            scrollDuration = typedArray.getInt(R.styleable.SlideshowView_scrollDuration, 100);
            isShowIndicator = typedArray.getBoolean(R.styleable.SlideshowView_isShowIndicator, true);
            indicatorBelowViewpager = typedArray.getBoolean(R.styleable.SlideshowView_indicatorBelowViewpager, false);
            indicatorGravity = typedArray.getInt(R.styleable.SlideshowView_indicatorGravity, INDICATOR_GRAVITY_CENTER);
            indicatorMarginLeft = typedArray.getDimensionPixelSize(R.styleable.SlideshowView_indicatorMarginLeft, 0);
            indicatorMarginTop = typedArray.getDimensionPixelSize(R.styleable.SlideshowView_indicatorMarginTop, 0);
            indicatorMarginRight = typedArray.getDimensionPixelSize(R.styleable.SlideshowView_indicatorMarginRight, 0);
            indicatorMarginBottom = typedArray.getDimensionPixelSize(R.styleable.SlideshowView_indicatorMarginBottom, 0);
            indicatorInterval = typedArray.getDimensionPixelSize(R.styleable.SlideshowView_indicatorInterval, 0);
            indicatorBackground = typedArray.getDrawable(R.styleable.SlideshowView_indicatorBackground);

            final Drawable indicatorDefIcon = typedArray.getDrawable(R.styleable.SlideshowView_indicatorDefIcon);
            final Drawable indicatorSelIcon = typedArray.getDrawable(R.styleable.SlideshowView_indicatorSelIcon);
            // These sizes are raw pixels from dimension resources, while setIndicatorColor takes
            // dp values.
            final int indicatorWidth = typedArray.getDimensionPixelSize(R.styleable.SlideshowView_indicatorWidth, 20);
            final int indicatorHeight = typedArray.getDimensionPixelSize(R.styleable.SlideshowView_indicatorHeight, 20);

            // Colour resources become drawn ovals and bitmap resources are scaled to the given
            // size. If the two drawables are of different or other types, both bitmaps stay null
            // and initIndication later supplies grey and white defaults.
            if (indicatorDefIcon instanceof ColorDrawable && indicatorSelIcon instanceof ColorDrawable) {//传递的是颜色资源时
                final int indicatorDefColor = typedArray.getColor(R.styleable.SlideshowView_indicatorDefIcon, Color.GRAY);
                final int indicatorSelColor = typedArray.getColor(R.styleable.SlideshowView_indicatorSelIcon, Color.WHITE);
                defBitmap = drawOval(indicatorWidth, indicatorHeight, indicatorDefColor);
                selBitmap = drawOval(indicatorWidth, indicatorHeight, indicatorSelColor);
            } else if (indicatorDefIcon instanceof BitmapDrawable && indicatorSelIcon instanceof BitmapDrawable) {
                defBitmap = BitmapUtil.drawableToBitmap(indicatorDefIcon, indicatorWidth, indicatorHeight);
                selBitmap = BitmapUtil.drawableToBitmap(indicatorSelIcon, indicatorWidth, indicatorHeight);
            }
            typedArray.recycle();
        }

        // The pager, the indicator row and the reflected scroller must exist before the handler
        // and the visibility line below use them.
        initLayout(context);

        // Each message moves the pager forward one padded index with the auto-advance duration and
        // then schedules the next one. Clearing isAutoCycle stops the loop at the next tick,
        // because nothing is re-posted.
        handler = new Handler(Looper.getMainLooper(), msg -> {
            if (mViewPager != null && isAutoCycle) {
                setCurrentItem(mViewPager.getCurrentItem() + 1, scrollDuration);
                handler.sendEmptyMessageDelayed(0, cycleInterval);
            }
            return false;
        });

        // Runs after initLayout because the indicator container is created there.
        llyIndicatorContain.setVisibility(isShowIndicator ? VISIBLE : GONE);
    }

    /**
     * @param dataList      集合
     * @param isCycle       是否轮播
     * @param slideListener 监听
     * @param <VIEW>        view类型：没有数据绑定即不是VIEW，传View即可；若需要自定义VIEW（有数据绑定）传自定义（根据自定义ViewBinding，LayoutXxxBinding）
     * @param <DATA>        数据：实体类对象
     */
    public <VIEW extends View, DATA> void loadData(List<DATA> dataList, boolean isCycle, OnSlideshowListener<VIEW, DATA> slideListener) {
        // A repeat load tears down the old adapter, listeners and pages. Only a refresh of an
        // attached view restarts auto-cycling here; otherwise onAttachedToWindow starts it.
        boolean isRefresh = false;
        // An existing adapter marks this call as a refresh of an earlier load.
        if (mViewPager.getAdapter() != null) {
            isRefresh = true;

            // Pending ticks are dropped so they cannot advance the pager while its adapter is
            // being replaced.
            if (isAutoCycle) handler.removeCallbacksAndMessages(null);
            //清除布局所有监听器和View
            mViewPager.setAdapter(null);
            mViewPager.clearOnPageChangeListeners();
            mViewPager.removeAllViews();
        }

        // A null or empty list returns with the pager already emptied and with no adapter set.
        if (dataList == null || dataList.isEmpty()) return;
        // Copy so the padding below never changes the caller's list.
        List<DATA> newDataList = new ArrayList<>(dataList);

        // Padding example: [A, B, C] becomes [C, A, B, C, A], so swiping left from A shows C and
        // swiping right from C shows A.
        if (isCycle && dataList.size() > 1) {
            final DATA firstObj = dataList.get(0);
            final DATA lastObj = dataList.get(dataList.size() - 1);
            newDataList.add(0, lastObj);
            newDataList.add(newDataList.size(), firstObj);

            this.isCycle = true;
        } else {
            // A non-looping load also turns auto-advance off, and a later looping load does not
            // turn it back on; only setAutoCycle does.
            this.isCycle = false;
            isAutoCycle = false;
        }

        mCount = newDataList.size();
        // Keeps up to three pages on each side alive; for one or two pages the limit equals the
        // page count.
        mViewPager.setOffscreenPageLimit(mCount > 2 ? 3 : mCount);
        SlideshowAdapter<VIEW, DATA> slideshowAdapter = new SlideshowAdapter<>(slideListener, newDataList);
        mViewPager.setAdapter(slideshowAdapter);
        mViewPager.addOnPageChangeListener(new SlideshowPageListener<>(slideListener));

        // Padded index 1 is the first real item, so a looping carousel opens on it rather than on
        // the padding copy.
        if (this.isCycle) {
            mViewPager.setCurrentItem(1, false);
            setCurrentItem(1, 1, false);
        }
        // Rebuilds the dots for the new count and selects the first one.
        initIndication();

        if (isRefresh && isAutoCycle && isAttachedToWindow()) handler.sendEmptyMessageDelayed(0, cycleInterval);
    }

    /**
     * 设置滑动时间
     *
     * @param index    position：实际位置
     * @param duration 持续时间
     */
    private void setCurrentItem(int index, int duration) {
        // Smooth-scrolls to a padded index using the given duration.
        setCurrentItem(index, duration, true);
    }

    /**
     * FixedSpeedScroller ignores the duration ViewPager asks for, so the wanted one is set just
     * before the scroll starts. The reset to 150 afterwards restores the default for scrolls this
     * method does not start, such as ones that follow a swipe.
     */
    private void setCurrentItem(int index, int duration, boolean sSmoothScroll) {
        if (sSmoothScroll) mScroller.setDuration(duration);
        mViewPager.setCurrentItem(index, sSmoothScroll);
        mScroller.setDuration(150);
    }

    /**
     * @param isShow 是否显示指示器
     */
    public void setShowIndicator(boolean isShow) {
        // Only changes visibility; the dots are kept.
        llyIndicatorContain.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * @param gravity 指示器位置
     */
    public void setIndicatorGravity(int gravity) {
        // Sets the LinearLayout gravity of the dots inside the row, not the row's constraints
        // within this layout.
        llyIndicatorContain.setGravity(gravity);
    }

    /**
     * 设置指示器样式：颜色块
     *
     * @param defColor 默认颜色
     * @param selColor 选中颜色
     */
    public void setIndicatorColor(int indicatorWidth, int indicatorHeight, int defColor, int selColor) {
        // Converts dp to pixels and rounds to nearest: 8 dp at density 2.0 gives 16.0 + 0.5,
        // truncated to 16 px.
        final int bitmapW = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorWidth, getResources().getDisplayMetrics()) + .5f);
        final int bitmapH = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, getResources().getDisplayMetrics()) + .5f);
        defBitmap = drawOval(bitmapW, bitmapH, defColor);
        selBitmap = drawOval(bitmapW, bitmapH, selColor);

        // Rebuilds the dots so existing ones pick up the new bitmaps; selection restarts at the
        // first dot.
        initIndication();
    }

    /**
     * 设置指示器样式：图片资源
     *
     * @param defDrawableRes 默认状态图片
     * @param selDrawableRes 选中状态图片
     */
    public void setIndicatorRes(int defDrawableRes, int selDrawableRes) {
        // Replaces both bitmaps, and initIndication then rebuilds the dots with them.
        defBitmap = BitmapUtil.readBitmap(getContext(), defDrawableRes);
        selBitmap = BitmapUtil.readBitmap(getContext(), selDrawableRes);

        initIndication();
    }

    /**
     * 设置两边部分显示：控件和内容控件不给限定宽高！（内容控件宽高自定义）
     *
     * @param vpWidth  ViewPager宽度
     * @param vpHeight ViewPager高度
     */
    public void setShowBothSidesPart(int vpWidth, int vpHeight, int pageMargin) {
        final int width = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, vpWidth, getResources().getDisplayMetrics()) + .5f);
        final int height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, vpHeight, getResources().getDisplayMetrics()) + .5f);
        final int margin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pageMargin, getResources().getDisplayMetrics()) + .5f);

        if (mViewPager == null) return;
        // Clipping is turned off on both this layout and the pager, so scaled neighbour pages can
        // be drawn outside the pager's own bounds.
        this.setClipChildren(false);
        mViewPager.setClipChildren(false);
        mViewPager.setPageMargin(margin);

        // The size is applied once, after the first global layout, and the listener then removes
        // itself so later layouts do not set it again.
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams vpParam = mViewPager.getLayoutParams();
                vpParam.width = width;
                vpParam.height = height;
                mViewPager.setLayoutParams(vpParam);

                mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 设置两边部分显示：控件和内容控件不给限定宽高！（内容控件宽高自定义）
     *
     * @param horMargin  ViewPager左右两边(与父布局的)的间距
     * @param pageMargin ViewPager内容间的间距
     */
    public void setShowBothSidesPart(int horMargin, int pageMargin) {
        final int horizontalMargin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horMargin, getResources().getDisplayMetrics()) + .5f);
        final int margin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pageMargin, getResources().getDisplayMetrics()) + .5f);
        // The dp values are already converted to pixels above, so the listener below only applies
        // them.
        if (mViewPager == null) return;

        this.setClipChildren(false);
        mViewPager.setClipChildren(false);
        mViewPager.setPageMargin(margin);

        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The cast holds because the pager was added with ConstraintLayout.LayoutParams,
                // which extend MarginLayoutParams.
                MarginLayoutParams vpParam = (MarginLayoutParams) mViewPager.getLayoutParams();
                vpParam.leftMargin = horizontalMargin;
                vpParam.rightMargin = horizontalMargin;
                mViewPager.setLayoutParams(vpParam);

                mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 设置两边部分显示：控件和内容控件不给限定宽高！（内容控件宽高自定义）
     *
     * @param margin ViewPager间距
     */
    public void setShowBothSidesPart(int margin) {
        final int pageMargin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, getResources().getDisplayMetrics()) + .5f);
        if (mViewPager == null) return;

        // Only the page gap changes here; the pager keeps the size and margins its constraints
        // give it.
        this.setClipChildren(false);
        mViewPager.setClipChildren(false);
        mViewPager.setPageMargin(pageMargin);
    }

    /**
     * 设置页面切换动画（传入自定义实现的）
     *
     * @param transformer 自定义页面切换动画
     */
    public void setPageTransformer(ViewPager.PageTransformer transformer) {
        pageTransformer = transformer;
        // The false argument draws pages in normal order; setPrimaryItem also uses the stored
        // transformer for the centred page.
        mViewPager.setPageTransformer(false, transformer);
    }

    /**
     * 设置页面自带的页面切换动画（使用默认值0.8f）：包含两边适配
     */
    public void setPageScale() {
        // Zero for both values selects the transformer's defaults of 0.8 for side pages and 1 for
        // the centre page.
        setPageScale(0, 0);
    }

    public void setPageScale(float minScale, float maxScale) {
        pageTransformer = new ShowBothSidesPartTransformer(minScale, maxScale);
        mViewPager.setPageTransformer(false, pageTransformer);
    }

    /**
     * @param autoCycle 是否轮播
     * @param interval  轮播间隔
     */
    public void setAutoCycle(boolean autoCycle, int interval) {
        // Only stores the values; cycling starts on the next attach, touch release or refresh
        // load. Setting false stops a running loop at its next tick.
        isAutoCycle = autoCycle;
        cycleInterval = interval;
    }

    /**
     * 解决子控件中scrollView和viewPager滑动冲突问题
     *
     * @param view 需要加事件的布局
     */
    public void requestDisallowInterceptTouchEvent(View view) {
        // Replaces any earlier touch listener on the pager. The given view is disabled during a
        // drag so it does not react to it, and enabled again on release.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            private boolean isViewDisabled;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP://恢复该view
                        view.setEnabled(true);
                        isViewDisabled = false;
                        break;
                    case MotionEvent.ACTION_MOVE://滑动时禁用该view
                        // The flag keeps setEnabled(false) from running again on every move event
                        // of one drag.
                        if (!isViewDisabled) {
                            view.setEnabled(false);
                            isViewDisabled = true;
                        }
                        break;
                }

                return false;//ViewPager自己可以继续获的按下、移动、抬起的事件（不影响ViewPager滑动切换项）
            }
        });
    }

    /**
     * 设置显示项
     *
     * @param position 位置，默认情况下，从0开始
     */
    public void setCurrentPage(int position) {
        // Converts a real index to a padded one: in looping mode, real 0 becomes padded 1.
        int newPos = position;
        if (isCycle) newPos += 1;

        mViewPager.setCurrentItem(newPos, false);
    }

    /**
     * 设置【轮播情况下】显示项
     *
     * @param index 位置（包含了轮播）
     */
    public void setCurrentPageIndex(int index) {
        // Takes a padded index and jumps without animation; the duration argument is unused
        // because it is only applied to smooth scrolls.
        setCurrentItem(index, 1, false);
    }

    /**
     * 根据轮播情况获取当前位置
     *
     * @param position 位置（包含了轮播）
     * @return 获取真实位置
     */
    private int getNewPosition(int position) {
        // Maps a padded index to a real one. With mCount 5 from [A, B, C], padded 0 gives 2 (C),
        // padded 4 gives 0 (A), and padded 2 gives 1 (B). Outside looping mode the index is
        // returned unchanged.
        int newPos = position;
        if (isCycle) {
            if (position == 0) {
                newPos = mCount - 3;
            } else if (position == mCount - 1) {
                newPos = 0;
            } else newPos -= 1;
        }
        return newPos;
    }

    /**
     * 初始化布局
     *
     * @param context 此布局内容：ViewPager，指示器
     */
    private void initLayout(Context context) {
        mContext = context;
        mViewPager = new ViewPager(context);
        // Generated ids let the pager and indicator be constrained to each other.
        mViewPager.setId(View.generateViewId());
        mViewPager.setOverScrollMode(OVER_SCROLL_NEVER);

        llyIndicatorContain = new LinearLayout(context);
        llyIndicatorContain.setId(View.generateViewId());
        llyIndicatorContain.setOrientation(LinearLayout.HORIZONTAL);
        // A transparent divider sized to indicatorInterval in both directions makes an even gap
        // between dots and none at the ends.
        llyIndicatorContain.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        llyIndicatorContain.setBackground(indicatorBackground);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        drawable.setSize(indicatorInterval, indicatorInterval);
        llyIndicatorContain.setDividerDrawable(drawable);
        // The row is not focusable or clickable, so it does not take focus or clicks meant for the
        // pages.
        llyIndicatorContain.setFocusable(false);
        llyIndicatorContain.setFocusableInTouchMode(false);
        llyIndicatorContain.setClickable(false);

        // MATCH_CONSTRAINT sizes the pager from its constraints. When the indicator sits below,
        // the pager's bottom stops at the indicator's top; otherwise the pager fills the parent
        // and the indicator overlaps it.
        LayoutParams vpParams = new LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT);
        vpParams.topToTop = LayoutParams.PARENT_ID;
        vpParams.startToStart = LayoutParams.PARENT_ID;
        vpParams.endToEnd = LayoutParams.PARENT_ID;
        if (indicatorBelowViewpager) {
            vpParams.bottomToTop = llyIndicatorContain.getId();
        } else {
            vpParams.bottomToBottom = LayoutParams.PARENT_ID;
        }
        addView(mViewPager, vpParams);

        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.leftMargin = indicatorMarginLeft;
        indicatorParams.topMargin = indicatorMarginTop;
        indicatorParams.rightMargin = indicatorMarginRight;
        indicatorParams.bottomMargin = indicatorMarginBottom;

        // The indicator is always pinned to the parent's bottom. Left pins only its start, right
        // only its end, and center pins both so the row is centred.
        indicatorParams.bottomToBottom = LayoutParams.PARENT_ID;
        if (indicatorGravity == INDICATOR_GRAVITY_LEFT || indicatorGravity == INDICATOR_GRAVITY_CENTER) {
            indicatorParams.startToStart = LayoutParams.PARENT_ID;
        }
        if (indicatorGravity == INDICATOR_GRAVITY_RIGHT || indicatorGravity == INDICATOR_GRAVITY_CENTER) {
            indicatorParams.endToEnd = LayoutParams.PARENT_ID;
        }
        if (indicatorBelowViewpager) {
            indicatorParams.topToBottom = mViewPager.getId();
        }
        addView(llyIndicatorContain, indicatorParams);

        try {
            //利用反射替换ViewPager的Scroller以控制滑动时间
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            mScroller = new FixedSpeedScroller(getContext(), new AccelerateInterpolator());
            mField.set(mViewPager, mScroller);
            mScroller.setDuration(150);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化指示器
     */
    private void initIndication() {
        // Defaults are 20 by 15 pixel grey and white ovals, and they apply only when no bitmaps
        // were set earlier.
        if (defBitmap == null) { //设置默认样式颜色块
            defBitmap = drawOval(20, 15, Color.GRAY);
            selBitmap = drawOval(20, 15, Color.WHITE);
        }

        llyIndicatorContain.removeAllViews();
        lastPosition = 0;
        // One dot per real item: in looping mode the two padding pages are left out, so mCount 5
        // gives three dots. Before any data is loaded mCount is 0 and no dots are made.
        for (int i = 0; i < mCount - (isCycle ? 2 : 0); i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setAdjustViewBounds(true);

            // Each dot gets a state list that shows selBitmap when selected and defBitmap
            // otherwise, so selection changes only flip setSelected.
            StateListDrawable bgEffect = ShapeUtil.createBgEffect(getContext(), android.R.attr.state_selected, defBitmap, selBitmap);
            imageView.setImageDrawable(bgEffect);

            // Selection always restarts at the first dot, as lastPosition does above.
            imageView.setSelected(i == 0);
            llyIndicatorContain.addView(imageView);
        }
    }

    /**
     * Turns padded positions into real ones before they reach the caller's listener, keeps the
     * dots in step with the page, and runs the jump that makes looping seamless.
     */
    private class SlideshowPageListener<VIEW extends View, DATA> implements ViewPager.OnPageChangeListener {
        private final OnSlideshowListener<VIEW, DATA> callback;

        public SlideshowPageListener(OnSlideshowListener<VIEW, DATA> callback) {
            this.callback = callback;
        }

        /**
         * @param position             新的位置
         * @param positionOffset       0~99%
         * @param positionOffsetPixels 当前位置偏移像素（从0开始增大到屏幕宽度，再从屏幕宽度减小到0）
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Positions passed to the caller are real indexes, so in looping mode a scroll across
            // a padding page reports the matching real item.
            callback.onPageScrolled(getNewPosition(position), positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            callback.onPageSelected(getNewPosition(position));
            if (isCycle) {
                // In looping mode, padded page 0 selects the last dot and the last padded page
                // selects the first one, matching the item they copy.
                setIndicatorStyle(getNewPosition(position));
            } else {
                setIndicatorStyle(position);
            }
        }

        /**
         * lastPosition must be a valid child index; each reload's initIndication resets it to 0.
         */
        private void setIndicatorStyle(int position) {
            // Skipped when no dots exist, such as before any data is loaded.
            if (llyIndicatorContain.getChildCount() > 0) {
                ((ImageView) llyIndicatorContain.getChildAt(lastPosition)).setSelected(false);
                ((ImageView) llyIndicatorContain.getChildAt(position)).setSelected(true);
                lastPosition = position;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (isCycle) {
                // Only when the pager has settled: idle on padded 0 with mCount 5 jumps to 3 (C),
                // and idle on 4 jumps to 1 (A), both without animation, so the user lands on the
                // real copy.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    int currentItem = mViewPager.getCurrentItem();
                    if (currentItem == 0) {
                        setCurrentItem(mCount - 2, 1, false);
                    } else if (currentItem == (mCount - 1)) {
                        setCurrentItem(1, 1, false);
                    } else {
                        // A settled real page gets a smooth scroll to its own index with
                        // scrollDuration, which sets the scroller duration and then resets it to
                        // 150.
                        setCurrentItem(currentItem, scrollDuration);
                    }
                }
            }
            // The caller is told about every state change, looping or not, after any jump above.
            callback.onPageScrollStateChanged(state);
        }
    }

    /**
     * 模拟一个base轮播图适配器，继承自pagerAdapter
     */
    private class SlideshowAdapter<VIEW extends View, DATA> extends PagerAdapter {
        /**
         * Shares mCount with the enclosing view as its count, so the count and the padded list
         * stay in step only through loadData.
         */
        private final OnSlideshowListener<VIEW, DATA> callback;
        private final List<DATA> dataList;
        private View currView;

        public SlideshowAdapter(OnSlideshowListener<VIEW, DATA> callback, List<DATA> dataList) {
            this.callback = callback;
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            return mCount;
        }

        /**
         * 核心方法：布局的创建
         *
         * @param position 当前创建布局位置（包含轮播位置）
         */
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int newPosition = getNewPosition(position);
            // Data is fetched with the padded index, but callbacks receive the mapped real index.
            // A null view still returns a placeholder object; isViewFromObject will never match
            // it, and destroyItem and setPrimaryItem skip it.
            VIEW view = callback.onBindView(container, dataList.get(position), newPosition);
            if (view == null) return new Object(); //没有返回布局时
            container.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            // The click listener captures both indexes, so clicks report the real index with the
            // padded item, which holds the same data.
            view.setOnClickListener(v -> callback.onItemClick(view, dataList.get(position), newPosition));
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Placeholder objects from a null view are not Views and are not removed.
            if (object instanceof View) container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every page count as changed on notifyDataSetChanged, so the
            // pager destroys and rebuilds them all.
            return POSITION_NONE;//轮播故刷新最新数据
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            // Placeholder pages have no view to transform.
            if (!(object instanceof View)) return; //没有返回布局时
            currView = (View) object;

            //为当前页面唯一状态：自定义页面切换动画中的首动画状态设置
            if (pageTransformer != null) pageTransformer.transformPage(currView, 0);
        }

        /**
         * Returns the last page made primary, or null before any has been.
         */
        public View getCurrView() {
            return currView;
        }
    }

    /**
     * 页面动画
     */
    private class ShowBothSidesPartTransformer implements ViewPager.PageTransformer {
        /**
         * Alpha bounds equal the scale bounds, so a side page at scale 0.8 is also drawn at alpha
         * 0.8.
         */
        private final float MIN_SCALE;
        private final float MIN_ALPHA;
        private final float MAX_SCALE;
        private final float MAX_ALPHA;

        /**
         * @param minScale 另外两个页面的缩放比例
         * @param maxScale 中间页面的缩放比例
         */
        public ShowBothSidesPartTransformer(float minScale, float maxScale) {
            // Zero picks the defaults: 0.8 for side pages and 1 for the centre page.
            MIN_SCALE = minScale == 0 ? 0.8f : minScale;
            MIN_ALPHA = minScale != 0 ? minScale : 0.8f;
            MAX_SCALE = maxScale == 0 ? 1 : maxScale;
            MAX_ALPHA = maxScale != 0 ? maxScale : 1f;
        }

        @Override
        public void transformPage(@NonNull View view, float position) {
            // Pages more than one page width to the left get the side-page scale and alpha.
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
                view.setAlpha(MIN_ALPHA);
            } else if (position == 0) {//原地
                view.setScaleX(MAX_SCALE);
                view.setScaleY(MAX_SCALE);
                view.setAlpha(MAX_ALPHA);

                //【轮播】特殊处理：位于第一项时将最后一个子控件设为缩小状态
                if (isCycle && mViewPager.getCurrentItem() == 1) {
                    mViewPager.getChildAt(mViewPager.getChildCount() - 1).setScaleX(MIN_SCALE);
                    mViewPager.getChildAt(mViewPager.getChildCount() - 1).setScaleY(MIN_SCALE);
                    mViewPager.getChildAt(mViewPager.getChildCount() - 1).setAlpha(MIN_ALPHA);
                }
            } else if (position <= 1) { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                float alphaFactor = MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position));

                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setAlpha(alphaFactor);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
                view.setAlpha(MIN_ALPHA);
            }
        }
    }

    /**
     * Draws a filled ellipse the full size of the bitmap in one colour; the drawOval over the
     * whole rectangle covers the wedge drawn by drawArc.
     */
    private Bitmap drawOval(int bitmapW, int bitmapH, int color) {
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);

        // ARGB_8888 keeps the pixels outside the oval transparent.
        Bitmap bitmap = Bitmap.createBitmap(bitmapW, bitmapH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RectF oval = new RectF(0f, 0f, bitmapW, bitmapH);
        canvas.drawArc(oval, (float) bitmapW / 2, (float) bitmapH / 2, true, mPaint);
        oval.set(0f, 0f, bitmapW, bitmapH);
        canvas.drawOval(oval, mPaint);

        return bitmap;
    }

    /**
     * 按下时暂停自动轮播，松手后恢复
     *
     * @param ev 事件对象
     * @return 是否消费
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event other than release or cancel, including each move, clears pending ticks, so
        // cycling stays paused while a finger is down. Release or cancel schedules a single new
        // tick a full interval later.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP://松手直接恢复
            case MotionEvent.ACTION_CANCEL:
                if (isAutoCycle) handler.sendEmptyMessageDelayed(0, cycleInterval);
                break;
            default:
                if (isAutoCycle) handler.removeCallbacksAndMessages(null);
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the auto-advance loop so no ticks reach the view while it is off screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts cycling after every attach; an initial load on a view that is not yet attached
        // relies on this.
        if (isAutoCycle) handler.sendEmptyMessageDelayed(0, cycleInterval);
    }

    /**
     * Scroller that ignores the duration ViewPager asks for and always uses mDuration, so the
     * carousel alone controls scroll speed.
     */
    private static class FixedSpeedScroller extends Scroller {

        /**
         * Replaced by 150 right after construction in initLayout, so 1000 never applies to the
         * carousel.
         */
        private int mDuration = 1000;

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            //忽略传入的时间，使用设置的时间
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // The four-argument overload is also routed to mDuration, so no scroll falls back to
            // Scroller's own default.
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        //设置动画的duration 持续时间
        public void setDuration(int time) {
            // Applies only to scrolls started after this call.
            mDuration = time;
        }
    }

    /**
     * 主要为了实现泛型用法
     */
    public abstract static class OnSlideshowListener<VIEW extends View, DATA> {
        /**
         * Returns the view for one page from the padded item and its real index; returning null
         * leaves that page empty.
         */
        public abstract VIEW onBindView(ViewGroup container, DATA dataBean, int position);

        /**
         * Optional hooks with empty defaults; each receives a real index, never a padded one.
         */
        public void onItemClick(VIEW view, DATA dataBean, int position) {
        }

        /**
         * @param position             新的位置
         * @param positionOffset       0~99%
         * @param positionOffsetPixels 当前位置偏移像素（从0开始增大到屏幕宽度，再从屏幕宽度减小到0）
         */
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }
}
