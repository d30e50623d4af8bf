/*
 * Builds a tab bar that pairs each RadioButton tab with a Fragment and shows only the checked
 * tab's fragment. Callers queue tabs with addTab, which fills three parallel lists (buttons, icon
 * state lists, fragments) at the same index. They then call commit with an activity or a fragment,
 * which picks a FragmentManager and runs setRender. setRender adds every fragment hidden, styles
 * and inserts the buttons, and wires a checked-change listener that hides the old fragment and
 * shows the new one, using currPage as the shared index. Style setters only affect tabs if they
 * are called before commit.
 */
package com.telvito.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telvito.qyyz.R;
import com.telvito.util.AnimationUtil;

import java.util.ArrayList;

public class TabHostLayout extends LinearLayout {

    private View viewDivide;
    private final RadioGroup rgTabHost;
    /**
     * Index i of rbTabList, rbTabDrawableList and fragList describes the same tab, because each
     * addTab overload appends to all three together.
     */
    private final ArrayList<RadioButton> rbTabList = new ArrayList<>();
    private final ArrayList<StateListDrawable> rbTabDrawableList = new ArrayList<>();

    private FragmentManager fragmentManager;
    private final ArrayList<Fragment> fragList = new ArrayList<>();

    /**
     * Icon size in px. When a side is 0, setIcon derives it from the drawable and stores the
     * result here, so later tabs reuse the size computed for the first tab.
     */
    private int iconWidth, iconHeight;
    private int textSize, textDefColor, textSelColor;
    private int drawablePad, tabPadding, tabPadLeft, tabPadTop, tabPadRight, tabPadBottom;
    private boolean isTabShake, isShowDivide;
    private int divideColor;

    /**
     * Index of the tab whose fragment is shown. It starts at 0, so the first switch hides fragment
     * 0 before showing the target.
     */
    private int currPage;
    private OnTabClickListener onTabClickListener;

    public TabHostLayout(Context context) {
        this(context, null);
    }

    public TabHostLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_tab_host, this);
        viewDivide = findViewById(R.id.view_divide);
        rgTabHost = findViewById(R.id.rg_tab_host);

        // Defaults are converted from dp to px; for example, 25dp at density 2.0 gives 50 px for
        // both icon sides.
        int defIconWH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        int defTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        int defDrawablePad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        int defTabPad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        // Without attrs, every size, color and flag keeps its Java default of 0 or false, so the
        // divider is hidden and icons fall back to their intrinsic size.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabHostLayout);
            iconWidth = typedArray.getDimensionPixelSize(3, defIconWH);
            iconHeight = typedArray.getDimensionPixelSize(2, defIconWH);

            textSize = typedArray.getDimensionPixelSize(13, defTextSize);
            textDefColor = typedArray.getColor(11, Color.parseColor("#333333"));
            textSelColor = typedArray.getColor(12, Color.RED);

            drawablePad = typedArray.getDimensionPixelSize(1, defDrawablePad);
            tabPadding = typedArray.getDimensionPixelSize(10, defTabPad);
            tabPadLeft = typedArray.getDimensionPixelSize(7, defTabPad);
            tabPadTop = typedArray.getDimensionPixelSize(9, defTabPad);
            tabPadRight = typedArray.getDimensionPixelSize(8, defTabPad);
            tabPadBottom = typedArray.getDimensionPixelSize(6, defTabPad);

            isTabShake = typedArray.getBoolean(4, true);
            isShowDivide = typedArray.getBoolean(5, true);
            divideColor = typedArray.getColor(0, Color.parseColor("#dddddd"));

            // The array is returned to its pool after all reads, so no value may be read from
            // typedArray past this point.
            typedArray.recycle();
        }

        if (isShowDivide) {
            viewDivide.setVisibility(VISIBLE);
            viewDivide.setBackgroundColor(divideColor);
        } else {
            viewDivide.setVisibility(GONE);
        }
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    //添加Tab，并加入Fragment
    public void addTab(int defRes, int selRes, String text, Fragment frag) {
        // The int autoboxes to Integer, so getDrawable(Object) loads it as a resource.
        Drawable defIcon = getDrawable(defRes);
        Drawable selIcon = getDrawable(selRes);
        addTab(defIcon, selIcon, text, frag);
    }

    public void addTab(Bitmap defBmp, Bitmap selBmp, String text, Fragment frag) {
        Drawable defIcon = getDrawable(defBmp);
        Drawable selIcon = getDrawable(selBmp);
        addTab(defIcon, selIcon, text, frag);
    }

    /**
     * The resource must inflate to a StateListDrawable or the cast throws. Its own states decide
     * the icon instead of a built checked/default pair.
     */
    public void addTab(int selectorRes, String text, Fragment frag) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), selectorRes);
        rbTabDrawableList.add((StateListDrawable) drawable);

        RadioButton rbTab = new RadioButton(getContext());
        rbTab.setText(text);
        rbTabList.add(rbTab);
        fragList.add(frag);
    }

    public void addTab(Drawable defDrawable, Drawable selDrawable, String text, Fragment frag) {
        StateListDrawable iconStateList = new StateListDrawable();
        iconStateList.addState(new int[]{android.R.attr.state_checked}, selDrawable);
        // The empty state set matches any state, and StateListDrawable takes the first match, so
        // the checked icon must be added first or it would never show.
        iconStateList.addState(new int[]{}, defDrawable);
        rbTabDrawableList.add(iconStateList);

        RadioButton rbTab = new RadioButton(getContext());
        rbTab.setText(text);
        rbTabList.add(rbTab);
        fragList.add(frag);
    }

    /**
     * Tabs added after this call are not rendered, and a null activity does nothing.
     */
    public void commit(FragmentActivity activity) {
        if (activity != null) {
            fragmentManager = activity.getSupportFragmentManager();
            setRender();
        }
    }

    /**
     * Uses the child FragmentManager, so the tab fragments live inside the given fragment.
     */
    public void commit(Fragment fragment) {
        if (fragment != null) {
            fragmentManager = fragment.getChildFragmentManager();
            setRender();
        }
    }

    private void setRender() {
        //加载Fragment视图
        // Fragments restored into the container from saved state are dropped so only the current
        // tab fragments remain.
        FragmentTransaction restoredTransaction = fragmentManager.beginTransaction();
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored.getId() == R.id.fly_fragment && !fragList.contains(restored)) {
                restoredTransaction.remove(restored);
            }
        }
        restoredTransaction.commit();
        // Each fragment is added hidden, tagged with its class simple name. The listener later
        // shows only the checked one.
        for (Fragment fragment : fragList) {
            fragmentManager.beginTransaction()
                    .add(R.id.fly_fragment, fragment, fragment.getClass().getSimpleName())
                    .hide(fragment).commit();
        }

        //挨个设置选项卡
        int[][] states = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}};
        // The order matches states: the checked color comes first because the empty state set
        // matches everything.
        int[] colors = new int[]{textSelColor, textDefColor};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        for (int i = 0; i < rbTabList.size(); i++) {
            RadioButton radioButton = rbTabList.get(i);
            // tabPadding defaults to 5dp, so the per-side values apply only when it resolves to 0.
            if (tabPadding != 0) {
                radioButton.setPadding(tabPadding, tabPadding, tabPadding, tabPadding);
            } else {
                radioButton.setPadding(tabPadLeft, tabPadTop, tabPadRight, tabPadBottom);
            }
            radioButton.setGravity(Gravity.CENTER);
            // Removes the radio circle, so only the top icon and the text show.
            radioButton.setButtonDrawable(null);
            radioButton.setTextColor(colorStateList);
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            radioButton.setCompoundDrawablePadding(drawablePad);
            radioButton.setBackground(null);

            //设置按钮顶部图标
            setIcon(radioButton, rbTabDrawableList.get(i));

            // A width of 0 with weight 1 splits the group width equally between tabs.
            LinearLayout.LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            rgTabHost.addView(radioButton, layoutParams);
        }

        //添加点击事件
        rgTabHost.setOnCheckedChangeListener((group, checkedId) -> {
            // checkedId is -1 when the group has no checked button, and that case is ignored.
            if (checkedId != -1) {
                RadioButton currView = group.findViewById(checkedId);
                if (onTabClickListener != null) {
                    final boolean intercept = onTabClickListener.click(rbTabList.indexOf(currView));
                    // On intercept the old tab is re-checked, which fires this listener again with
                    // the old id; that pass hides and re-shows the current fragment. The current tab
                    // itself cannot be intercepted, since there is no other tab to return to.
                    if (intercept && rbTabList.indexOf(currView) != currPage) {
                        //终止点击以及动画效果
                        currView.setChecked(false);
                        //把原有选中的选中
                        ((RadioButton) group.getChildAt(currPage)).setChecked(true);
                        return;
                    }
                }
                // The old page is hidden before currPage moves, then the new one is shown. On the
                // first switch from setTab(0), both steps refer to fragment 0.
                fragmentManager.beginTransaction().hide(fragList.get(currPage)).commitAllowingStateLoss();
                currPage = rbTabList.indexOf(currView);
                fragmentManager.beginTransaction().show(fragList.get(currPage)).commitAllowingStateLoss();

                //点击动画效果
                if (isTabShake) {
                    // The shake animation runs only after a switch has been accepted.
                    AnimationUtil.scale(currView, 3, 500, 1.3f, 0.7f, 1.0f, 1.15f, 0.85f, 1.0f);
                }
            }
        });

        // Checking the first tab fires the listener above, which shows fragment 0. With no tabs,
        // nothing happens because setTab range-checks its index.
        setTab(0);
    }

    public void isTabShake(boolean isTabShake) {
        this.isTabShake = isTabShake;
    }

    //根据class获取Fragment
    public <T extends Fragment> T getFragment(Class<T> targetFrag) {
        // Matches by exact class name, so subclasses don't match. The first match wins, and null
        // is returned when nothing matches or the class is null.
        if (targetFrag != null) {
            for (Fragment fragment : fragList) {
                if (fragment.getClass().getName().equals(targetFrag.getName())) {
                    return (T) fragment;
                }
            }
        }
        return null;
    }

    //切换到指定Fragment
    public void setTab(Class<? extends Fragment> targetFrag) {
        // A null class goes to tab 0, while a class with no matching fragment leaves the tab
        // unchanged.
        if (targetFrag != null) {
            for (int i = 0; i < fragList.size(); i++) {
                Fragment fragment = fragList.get(i);
                if (fragment.getClass().getName().equals(targetFrag.getName())) {
                    setTab(i);
                    return;
                }
            }
        } else {
            setTab(0);
        }
    }

    //获取tab索引
    public int getTab(Class<? extends Fragment> targetFrag) {
        // Returns -1 for a null class or when no fragment has that exact class name.
        if (targetFrag != null) {
            for (int i = 0; i < fragList.size(); i++) {
                Fragment fragment = fragList.get(i);
                if (fragment.getClass().getName().equals(targetFrag.getName())) {
                    return i;
                }
            }
        }
        return -1;
    }

    //获取当前位置
    public int getCurrTab() {
        return currPage;
    }

    public Fragment getCurrFrag() {
        // Throws IndexOutOfBoundsException when no tabs were added, since currPage is 0.
        return fragList.get(currPage);
    }

    //切换到指定标签
    public void setTab(int tab) {
        // Out-of-range indexes are ignored. performClick checks the button, which lets the group
        // listener run the interception and the fragment switch.
        if (tab >= 0 && tab < rbTabList.size()) {
            rbTabList.get(tab).performClick();
        }
    }

    /**
     * These colors are applied only in setRender, so set them before commit.
     */
    public void setTextColor(int defColor, int selColor) {
        this.textDefColor = defColor;
        this.textSelColor = selColor;
    }

    public void setTextSize(int textSize) {
        // Converts sp to px before storing; for example, 14 at a scaled density of 2.0 gives 28
        // px. Like the other setters, it only takes effect before commit.
        this.textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics());
    }

    public void setTextSizeByPx(int textSize) {
        this.textSize = textSize;
    }

    //重新加载(会移除原有页面)
    public void reloadFragView(int tab, Fragment frag) {
        // The new fragment takes the same index, so the buttons still map to the right pages. It
        // is added hidden and shown only when its tab is current.
        if (frag != null && tab >= 0 && tab < fragList.size()) {
            fragmentManager.beginTransaction()
                    .remove(fragList.get(tab))
                    .commit();
            fragList.remove(fragList.get(tab));
            fragList.add(tab, frag);
            fragmentManager.beginTransaction()
                    .add(R.id.fly_fragment, frag)
                    .hide(frag).commit();
            if (tab == currPage) {
                fragmentManager.beginTransaction().show(frag).commit();
            }
        }
    }

    /**
     * Turns a resource id, a Bitmap or a Drawable into a Drawable; any other type, or null, yields
     * null.
     */
    private Drawable getDrawable(Object drawableImg) {
        Drawable drawable = null;
        if (drawableImg instanceof Integer) {
            drawable = ContextCompat.getDrawable(getContext(), (Integer) drawableImg);
        } else if (drawableImg instanceof Bitmap) {
            drawable = new BitmapDrawable(getResources(), (Bitmap) drawableImg);
        } else if (drawableImg instanceof Drawable) {
            drawable = (Drawable) drawableImg;
        }
        return drawable;
    }

    private void setIcon(RadioButton rbTab, StateListDrawable drawable) {
        // Example: a 48x96 intrinsic icon has scale 2.0. With iconHeight 50 and iconWidth 0, the
        // width becomes (int)(50/2+0.5)=25; with iconWidth 30 and iconHeight 0, the height becomes
        // (int)(30*2+0.5)=60.
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        //图标比例
        float drawableScale = drawableHeight * 1.0f / drawableWidth;
        //如果宽高都为0，则取图片的宽高；只有一边为0时按图标比例计算
        if (iconWidth == 0 && iconHeight == 0) {
            iconWidth = drawableWidth;
            iconHeight = drawableHeight;
        } else if (iconWidth == 0) {
            iconWidth = (int) ((iconHeight / drawableScale) + 0.5f);
        } else if (iconHeight == 0) {
            iconHeight = (int) ((iconWidth * drawableScale) + 0.5f);
        }
        //设置按钮图标宽高
        drawable.setBounds(0, 0, iconWidth, iconHeight);
        // setCompoundDrawables uses the bounds set above and places the icon over the text.
        rbTab.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Returning true from click cancels the switch to that position, except when the position is
     * the current tab.
     */
    public interface OnTabClickListener {
        boolean click(int position);
    }
}
