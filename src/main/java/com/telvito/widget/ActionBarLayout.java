/*
 * Builds a title bar from an inflated layout with three text views (left, title, right) and sends
 * their clicks to one optional callback as a ClickType value. When created with XML attributes,
 * the constructor reads text, size, color, padding, icon and bold settings into locals, recycles
 * the TypedArray, then applies them. onFinishInflate uses the immersive flag set by the
 * constructor to push content below the status bar. setScrollGradient hides chosen parts and
 * attaches a scroll listener that calls setScrollState, which turns scroll distance into alpha.
 * The runtime setters change one text view each, and icon work is shared by setIcon and
 * setIconColor.
 */
package com.telvito.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.telvito.qyyz.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Desc: 自定义ActionBar
 */
public class ActionBarLayout extends ConstraintLayout {
    /**
     * The three children come from the inflated layout; they are final, so the layout must contain
     * views with these ids or later calls will fail.
     */
    private final TextView tvLeft;
    private final TextView tvTitle;
    private final TextView tvRight;
    /**
     * Optional receiver for clicks; while it is null, the shared click listener returns without
     * doing anything.
     */
    private OnClickCallback onClickCallback;
    /**
     * Read only when attributes are present, where it defaults to true; without attributes it
     * keeps the Java default of false, so the status bar padding is skipped.
     */
    private boolean ablIsImmersiveStatusBar;

    /**
     * Values given to OnClickCallback; source retention means they only guide lint checks and are
     * plain ints at runtime.
     */
    @IntDef({ClickType.LEFT, ClickType.TITLE, ClickType.RIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ClickType {
        int LEFT = 100;
        int TITLE = 101;
        int RIGHT = 102;
    }

    public ActionBarLayout(@NonNull Context context) {
        this(context, null);
    }

    /**
     * The layout is inflated into this view before the findViewById calls, so the three children
     * exist when they are looked up.
     */
    public ActionBarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_action_bar, this);
        tvLeft = findViewById(R.id.tv_left);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        // One listener serves all three children and tells them apart by view id, so the callback
        // gets LEFT, TITLE or RIGHT for the view that was tapped.
        OnClickListener onClickListener = v -> {
            if (onClickCallback == null) return;
            int id = v.getId();
            if (id == R.id.tv_left) {
                onClickCallback.onClick(ClickType.LEFT);
            } else if (id == R.id.tv_title) {
                onClickCallback.onClick(ClickType.TITLE);
            } else if (id == R.id.tv_right) {
                onClickCallback.onClick(ClickType.RIGHT);
            }
        };
        tvLeft.setOnClickListener(onClickListener);
        tvTitle.setOnClickListener(onClickListener);
        tvRight.setOnClickListener(onClickListener);
        // A null AttributeSet (the one-argument constructor) skips all styling, so the children
        // keep whatever their layout defines.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ActionBarLayout);
            //解析左侧TextView属性值
            String ablLeftText = ta.getString(R.styleable.ActionBarLayout_ablLeftText);
            // Despite the name, this is 14 sp converted to pixels; it is the default text size for
            // all three children.
            int dp14 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
            int ablLeftSize = ta.getDimensionPixelSize(R.styleable.ActionBarLayout_ablLeftSize, dp14);
            // Text defaults to black; icon tint defaults to transparent, which is 0 and so means
            // no tint in setIcon.
            int ablLeftColor = ta.getColor(R.styleable.ActionBarLayout_ablLeftColor, Color.BLACK);
            // A nonzero all-sides padding overrides the four per-side values when applied below.
            int ablLeftPadding = ta.getDimensionPixelSize(R.styleable.ActionBarLayout_ablLeftPadding, 0);
            int ablLeftPadLeft = ta.getDimensionPixelSize(R.styleable.ActionBarLayout_ablLeftPadLeft, 0);
            int ablLeftPadTop = ta.getDimensionPixelSize(R.styleable.ActionBarLayout_ablLeftPadTop, 0);
            int ablLeftPadRight = ta.getDimensionPixelSize(R.styleable.ActionBarLayout_ablLeftPadRight, 0);
            int ablLeftPadBottom = ta.getDimensionPixelSize(R.styleable.ActionBarLayout_ablLeftPadBottom, 0);
            Drawable ablLeftIcon = ta.getDrawable(R.styleable.ActionBarLayout_ablLeftIcon);
            // A width or height of 0 lets setIcon take that side from the drawable's own size and
            // aspect ratio.
            int ablLeftIconWidth = ta.getDimensionPixelSize(R.styleable.ActionBarLayout_ablLeftIconWidth, 0);
            int ablLeftIconHeight = ta.getDimensionPixelSize(R.styleable.ActionBarLayout_ablLeftIconHeight, 0);
            int ablLeftIconColor = ta.getColor(R.styleable.ActionBarLayout_ablLeftIconColor, Color.TRANSPARENT);

            //解析中间TextView属性值
            String ablTitleText = ta.getString(R.styleable.ActionBarLayout_ablTitleText);
            int ablTitleSize = ta.getDimensionPixelSize(R.styleable.ActionBarLayout_ablTitleSize, dp14);
            int ablTitleColor = ta.getColor(R.styleable.ActionBarLayout_ablTitleColor, Color.BLACK);
            int ablTitlePadding = ta.getDimensionPixelSize(R.styleable.ActionBarLayout_ablTitlePadding, 0);
            int ablTitlePadLeft = ta.getDimensionPixelSize(R.styleable.ActionBarLayout_ablTitlePadLeft, 0);
            int ablTitlePadTop = ta.getDimensionPixelSize(R.styleable.ActionBarLayout_ablTitlePadTop, 0);
            int ablTitlePadRight = ta.getDimensionPixelSize(R.styleable.ActionBarLayout_ablTitlePadRight, 0);
            int ablTitlePadBottom = ta.getDimensionPixelSize(R.styleable.ActionBarLayout_ablTitlePadBottom, 0);
            boolean ablTitleIsBold = ta.getBoolean(R.styleable.ActionBarLayout_ablTitleIsBold, false);

            //解析右侧TextView属性值
            String ablRightText = ta.getString(R.styleable.ActionBarLayout_ablRightText);
            int ablRightSize = ta.getDimensionPixelSize(R.styleable.ActionBarLayout_ablRightSize, dp14);
            int ablRightColor = ta.getColor(R.styleable.ActionBarLayout_ablRightColor, Color.BLACK);
            int ablRightPadding = ta.getDimensionPixelSize(R.styleable.ActionBarLayout_ablRightPadding, 0);
            int ablRightPadLeft = ta.getDimensionPixelSize(R.styleable.ActionBarLayout_ablRightPadLeft, 0);
            int ablRightPadTop = ta.getDimensionPixelSize(R.styleable.ActionBarLayout_ablRightPadTop, 0);
            int ablRightPadRight = ta.getDimensionPixelSize(R.styleable.ActionBarLayout_ablRightPadRight, 0);
            int ablRightPadBottom = ta.getDimensionPixelSize(R.styleable.ActionBarLayout_ablRightPadBottom, 0);
            Drawable ablRightIcon = ta.getDrawable(R.styleable.ActionBarLayout_ablRightIcon);
            int ablRightIconWidth = ta.getDimensionPixelSize(R.styleable.ActionBarLayout_ablRightIconWidth, 0);
            int ablRightIconHeight = ta.getDimensionPixelSize(R.styleable.ActionBarLayout_ablRightIconHeight, 0);
            int ablRightIconColor = ta.getColor(R.styleable.ActionBarLayout_ablRightIconColor, Color.TRANSPARENT);

            //解析其他属性值
            ablIsImmersiveStatusBar = ta.getBoolean(R.styleable.ActionBarLayout_ablIsImmersiveStatusBar, true);

            // Every value is copied into locals before this, because the TypedArray must not be
            // read after recycling.
            ta.recycle();

            //设置左侧TextView属性值
            tvLeft.setText(ablLeftText);
            // getDimensionPixelSize already returned pixels, so the size is set in PX to avoid
            // scaling it a second time.
            tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, ablLeftSize);
            tvLeft.setTextColor(ablLeftColor);
            // Example: ablLeftPadding of 8dp together with ablLeftPadLeft of 16dp gives 8dp on
            // every side, because the single value wins whenever it is nonzero.
            if (ablLeftPadding != 0) {
                tvLeft.setPadding(ablLeftPadding, ablLeftPadding, ablLeftPadding, ablLeftPadding);
            } else {
                tvLeft.setPadding(ablLeftPadLeft, ablLeftPadTop, ablLeftPadRight, ablLeftPadBottom);
            }
            // Returns without change when no icon attribute was given, since setIcon ignores a
            // null drawable.
            setIcon(tvLeft, ablLeftIcon, ablLeftIconWidth, ablLeftIconHeight, ablLeftIconColor, true);

            //设置中间TextView属性值
            tvTitle.setText(ablTitleText);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ablTitleSize);
            tvTitle.setTextColor(ablTitleColor);
            if (ablTitlePadding != 0) {
                tvTitle.setPadding(ablTitlePadding, ablTitlePadding, ablTitlePadding, ablTitlePadding);
            } else {
                tvTitle.setPadding(ablTitlePadLeft, ablTitlePadTop, ablTitlePadRight, ablTitlePadBottom);
            }
            // Only bold is applied; false leaves the typeface that the layout gave the title.
            if (ablTitleIsBold) {
                tvTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            }

            //设置右侧TextView属性值
            tvRight.setText(ablRightText);
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, ablRightSize);
            tvRight.setTextColor(ablRightColor);
            if (ablRightPadding != 0) {
                tvRight.setPadding(ablRightPadding, ablRightPadding, ablRightPadding, ablRightPadding);
            } else {
                tvRight.setPadding(ablRightPadLeft, ablRightPadTop, ablRightPadRight, ablRightPadBottom);
            }
            setIcon(tvRight, ablRightIcon, ablRightIconWidth, ablRightIconHeight, ablRightIconColor, false);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 延伸状态栏效果 view | 布局
        if (getContext() instanceof Activity && ablIsImmersiveStatusBar) {
            // Runs after XML inflation, when the flag is already set. A nonzero top padding from
            // XML is kept; only a zero top padding is replaced by the status bar height, so
            // content sits below it.
            int paddingTop = getPaddingTop() == 0 ? BarUtils.getStatusBarHeight() : getPaddingTop();
            setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), getPaddingBottom());
        }
    }

    /**
     * 设置点击事件回传
     *
     * @param onClickCallback 点击事件监听
     */
    public void setOnClickCallback(OnClickCallback onClickCallback) {
        // Replaces any earlier callback; passing null turns click delivery off.
        this.onClickCallback = onClickCallback;
    }

    public interface OnClickCallback {
        /**
         * Receives LEFT, TITLE or RIGHT depending on which child was tapped.
         */
        void onClick(@ClickType int clickType);
    }

    /**
     * 当滚动视图的Y轴发生变化时，设置对应ActionBarLayout组件的状态
     *
     * @param scrollView    视图. 必须为ScrollView ⏐ NestedScrollView ⏐ RecyclerView
     * @param isLeft        是否仅设置左侧孩子为随之变化视图
     * @param isTitle       是否仅设置中间孩子为随之变化视图
     * @param isRight       是否仅设置右侧孩子为随之变化视图
     * @param isBg          是否仅设置自身为随之变化视图
     * @param maxScrollDist 控件的最大的滚动距离
     */
    public <T extends View> void setScrollGradient(T scrollView, boolean isLeft, boolean isTitle, boolean isRight, boolean isBg, int maxScrollDist) {
        // When all three children are selected, the whole bar is faded and made GONE instead of
        // each child, and setScrollState follows the same split.
        if (isLeft && isTitle && isRight) {
            setAlpha(0f);
            setVisibility(GONE);
        } else {
            if (isLeft) {
                tvLeft.setAlpha(0f);
                tvLeft.setVisibility(GONE);
            }
            if (isTitle) {
                tvTitle.setAlpha(0f);
                tvTitle.setVisibility(GONE);
            }
            if (isRight) {
                tvRight.setAlpha(0f);
                tvRight.setVisibility(GONE);
            }
        }
        if (isBg) {
            // mutate() gives this view its own drawable state, so setting its alpha does not
            // change other views that share the same drawable.
            Drawable background = getBackground();
            if (background != null) {
                background.mutate().setAlpha(0);
            }
        }

        // 设置滚动逻辑
        if (scrollView instanceof NestedScrollView) {
            NestedScrollView nsv = (NestedScrollView) scrollView;
            // The cast picks NestedScrollView's own listener type over View's, and this path works
            // at every API level.
            nsv.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                    setScrollState(isLeft, isTitle, isRight, isBg, maxScrollDist, scrollY));
        } else if (scrollView instanceof ScrollView) {
            ScrollView sv = (ScrollView) scrollView;
            // View.setOnScrollChangeListener needs API 23; on older devices no listener is
            // attached and the parts hidden above stay hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sv.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                        setScrollState(isLeft, isTitle, isRight, isBg, maxScrollDist, scrollY));
            }
        } else if (scrollView instanceof RecyclerView) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                RecyclerView rv = (RecyclerView) scrollView;
                rv.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                        setScrollState(isLeft, isTitle, isRight, isBg, maxScrollDist, rv.computeVerticalScrollOffset()));
            }
        }
    }

    private void setScrollState(boolean isLeft, boolean isTitle, boolean isRight, boolean isBg, int maxScrollDist, int scrollY) {
        // maxScrollDist must be positive: with 0, the float division gives Infinity, or NaN at
        // scrollY 0. Example: maxScrollDist 300 and scrollY 150 give 0.5, and scrollY 600 gives
        // 2.0, which is not clamped here.
        float alpha = 1.0f * scrollY / maxScrollDist;
        if (isLeft && isTitle && isRight) {
            setAlpha(alpha);
            // A view is GONE only at alpha exactly 0, which means at scroll offset 0; any
            // scrolling at all makes it VISIBLE again.
            setVisibility(alpha == 0 ? GONE : VISIBLE);
        } else {
            if (isLeft) {
                tvLeft.setAlpha(alpha);
                tvLeft.setVisibility(alpha == 0 ? GONE : VISIBLE);
            }
            if (isTitle) {
                tvTitle.setAlpha(alpha);
                tvTitle.setVisibility(alpha == 0 ? GONE : VISIBLE);
            }
            if (isRight) {
                tvRight.setAlpha(alpha);
                tvRight.setVisibility(alpha == 0 ? GONE : VISIBLE);
            }
        }
        if (isBg) {
            Drawable background = getBackground();
            if (background != null) {
                // Alpha is capped at 1 before scaling to 0..255; example: 0.5 gives 127 and 2.0
                // gives 255.
                background.mutate().setAlpha((int) (Math.min(alpha, 1) * 255));
            }
        }
    }

    // -------- 左侧TextView --------
    public void setLeftText(CharSequence cs) {
        tvLeft.setText(cs);
    }

    public CharSequence getLeftText() {
        return tvLeft.getText();
    }

    public void setLeftColor(@ColorInt int colorInt) {
        tvLeft.setTextColor(colorInt);
    }

    /**
     * This setter takes sp, while the XML path sets sizes in pixels.
     */
    public void setLeftSize(@Dimension(unit = Dimension.SP) int size) {
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * 设置左侧TextView的Padding
     *
     * @param lDp left dp单位
     * @param tDp top dp单位
     * @param rDp right dp单位
     * @param bDp bottom dp单位
     */
    public void setLeftPadding(int lDp, int tDp, int rDp, int bDp) {
        // Each dp value is converted to pixels for the current density and truncated by the int
        // cast; example: 3 dp at density 2.75 gives 8.25, which becomes 8 px.
        int lDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lDp, getResources().getDisplayMetrics());
        int tDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tDp, getResources().getDisplayMetrics());
        int rDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rDp, getResources().getDisplayMetrics());
        int bDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bDp, getResources().getDisplayMetrics());
        tvLeft.setPadding(lDip, tDip, rDip, bDip);
    }

    /**
     * 设置左侧TextView的Margin
     *
     * @param lDp left dp单位
     * @param tDp top dp单位
     * @param rDp right dp单位
     * @param bDp bottom dp单位
     */
    public void setLeftMargin(int lDp, int tDp, int rDp, int bDp) {
        final int lDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lDp, getResources().getDisplayMetrics());
        final int tDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tDp, getResources().getDisplayMetrics());
        final int rDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rDp, getResources().getDisplayMetrics());
        final int bDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bDp, getResources().getDisplayMetrics());
        // The update is posted to the view's message queue, so reading the margins right after
        // this call still gives the old values; the cast requires the child's params to be
        // MarginLayoutParams.
        tvLeft.post(() -> {
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) tvLeft.getLayoutParams();
            marginLayoutParams.leftMargin = lDip;
            marginLayoutParams.topMargin = tDip;
            marginLayoutParams.rightMargin = rDip;
            marginLayoutParams.bottomMargin = bDip;
            // Setting the params again makes the view request a new layout so the margins take
            // effect.
            tvLeft.setLayoutParams(marginLayoutParams);
        });
    }

    /**
     * Tints whatever drawable is already in the left slot; with no left icon, nothing changes.
     */
    public void setLeftIconColor(@ColorInt int colorInt) {
        setIconColor(tvLeft, colorInt, true);
    }

    /**
     * 设置左侧TextView的Icon
     *
     * @param drawableId 需要请求到的Icon的Id
     * @param width      宽度dp单位
     * @param height     高度dp单位
     * @param colorInt   颜色叠加
     */
    public void setLeftIcon(@DrawableRes int drawableId, int width, int height, @ColorInt int colorInt) {
        // A width or height of 0 stays 0 after conversion, so setIcon still treats it as "derive
        // from the aspect ratio".
        int widthDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics());
        int heightDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics());
        // If no drawable is returned, setIcon returns early and the existing icon stays in place.
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId);
        setIcon(tvLeft, drawable, widthDip, heightDip, colorInt, true);
    }

    // -------- 中间TextView --------
    public void setTitleText(CharSequence cs) {
        tvTitle.setText(cs);
    }

    public CharSequence getTitleText() {
        return tvTitle.getText();
    }

    public void setTitleColor(@ColorInt int colorInt) {
        tvTitle.setTextColor(colorInt);
    }

    public void setTitleSize(@Dimension(unit = Dimension.SP) int size) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Expects a Typeface style constant such as Typeface.BOLD or Typeface.NORMAL, always applied
     * to the default family.
     */
    public void setTitleTypeface(int typeface) {
        tvTitle.setTypeface(Typeface.DEFAULT, typeface);
    }

    /**
     * 设置中间TextView的Padding
     *
     * @param lDp left dp单位
     * @param tDp top dp单位
     * @param rDp right dp单位
     * @param bDp bottom dp单位
     */
    public void setTitlePadding(int lDp, int tDp, int rDp, int bDp) {
        int lDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lDp, getResources().getDisplayMetrics());
        int tDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tDp, getResources().getDisplayMetrics());
        int rDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rDp, getResources().getDisplayMetrics());
        int bDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bDp, getResources().getDisplayMetrics());
        tvTitle.setPadding(lDip, tDip, rDip, bDip);
    }

    /**
     * 设置中间TextView的Margin
     *
     * @param lDp left dp单位
     * @param tDp top dp单位
     * @param rDp right dp单位
     * @param bDp bottom dp单位
     */
    public void setTitleMargin(int lDp, int tDp, int rDp, int bDp) {
        // Same as setLeftMargin, but applied to the title view.
        final int lDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lDp, getResources().getDisplayMetrics());
        final int tDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tDp, getResources().getDisplayMetrics());
        final int rDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rDp, getResources().getDisplayMetrics());
        final int bDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bDp, getResources().getDisplayMetrics());
        tvTitle.post(() -> {
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) tvTitle.getLayoutParams();
            marginLayoutParams.leftMargin = lDip;
            marginLayoutParams.topMargin = tDip;
            marginLayoutParams.rightMargin = rDip;
            marginLayoutParams.bottomMargin = bDip;
            tvTitle.setLayoutParams(marginLayoutParams);
        });
    }

    // -------- 右侧TextView --------
    public void setRightText(CharSequence cs) {
        tvRight.setText(cs);
    }

    public CharSequence getRightText() {
        return tvRight.getText();
    }

    public void setRightColor(@ColorInt int colorInt) {
        tvRight.setTextColor(colorInt);
    }

    public void setRightSize(@Dimension(unit = Dimension.SP) int size) {
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * 设置右侧TextView的Icon
     *
     * @param drawableId 需要请求到的Icon的Id
     * @param width      宽度dp单位
     * @param height     高度dp单位
     * @param colorInt   颜色叠加
     */
    public void setRightIcon(@DrawableRes int drawableId, int width, int height, @ColorInt int colorInt) {
        // Same conversion as setLeftIcon, but the drawable goes into the right slot of the right
        // view.
        int widthDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics());
        int heightDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics());
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId);
        setIcon(tvRight, drawable, widthDip, heightDip, colorInt, false);
    }

    /**
     * 设置右侧TextView的Padding
     *
     * @param lDp left dp单位
     * @param tDp top dp单位
     * @param rDp right dp单位
     * @param bDp bottom dp单位
     */
    public void setRightPadding(int lDp, int tDp, int rDp, int bDp) {
        int lDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lDp, getResources().getDisplayMetrics());
        int tDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tDp, getResources().getDisplayMetrics());
        int rDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rDp, getResources().getDisplayMetrics());
        int bDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bDp, getResources().getDisplayMetrics());
        tvRight.setPadding(lDip, tDip, rDip, bDip);
    }

    /**
     * 设置右侧TextView的Margin
     *
     * @param lDp left dp单位
     * @param tDp top dp单位
     * @param rDp right dp单位
     * @param bDp bottom dp单位
     */
    public void setRightMargin(int lDp, int tDp, int rDp, int bDp) {
        final int lDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lDp, getResources().getDisplayMetrics());
        final int tDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tDp, getResources().getDisplayMetrics());
        final int rDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rDp, getResources().getDisplayMetrics());
        final int bDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bDp, getResources().getDisplayMetrics());
        // Deferred like the left margin, so the new margins show up only after the posted runnable
        // has run.
        tvRight.post(() -> {
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) tvRight.getLayoutParams();
            marginLayoutParams.leftMargin = lDip;
            marginLayoutParams.topMargin = tDip;
            marginLayoutParams.rightMargin = rDip;
            marginLayoutParams.bottomMargin = bDip;
            tvRight.setLayoutParams(marginLayoutParams);
        });
    }

    /**
     * Tints the drawable already in the right slot; with no right icon, nothing changes.
     */
    public void setRightIconColor(@ColorInt int colorInt) {
        setIconColor(tvRight, colorInt, false);
    }

    private void setIconColor(TextView tv, @ColorInt int colorInt, boolean isLeft) {
        // getCompoundDrawables returns left, top, right, bottom, in that order.
        Drawable[] drawables = tv.getCompoundDrawables();
        // Index 0 is the left compound drawable and 2 the right; if that slot is empty, nothing
        // is changed.
        Drawable drawable = drawables[isLeft ? 0 : 2];
        if (drawable == null) return;
        // A color of 0 leaves any existing filter on the drawable as it is.
        if (colorInt != 0) {
            drawable.setColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP);
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Bounds are reset to the drawable's own size, so a custom size set through setIcon is
        // lost. Example: a 48 px icon shown at 24 px becomes 48 px again after this call.
        drawable.setBounds(0, 0, width, height);
        // Only the chosen side is kept; the other slot and the top and bottom slots are cleared.
        tv.setCompoundDrawables(isLeft ? drawable : null, null, isLeft ? null : drawable, null);
    }

    /**
     * Adds an optional tint, fills in a missing width or height from the drawable's aspect ratio,
     * sets the bounds, and puts the drawable on one side of the view.
     */
    private void setIcon(TextView tv, Drawable drawable, int width, int height, @ColorInt int colorInt, boolean isLeft) {
        if (drawable == null) return;

        if (colorInt != 0) {
            drawable.setColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP);
        }

        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // The ratio is height over width and is used only when exactly one of the sizes is 0.
        float drawableScale = 1.0f * intrinsicHeight / intrinsicWidth;
        if (width == 0 && height == 0) {
            width = intrinsicWidth;
            height = intrinsicHeight;
        } else if (width == 0) {
            width = (int) (height / drawableScale);
        } else if (height == 0) {
            height = (int) (width * drawableScale);
        }
        drawable.setBounds(0, 0, width, height);
        // Sizes given in pixels are used as they are, and every other drawable slot on this view
        // is cleared.
        tv.setCompoundDrawables(isLeft ? drawable : null, null, isLeft ? null : drawable, null);
    }
}
