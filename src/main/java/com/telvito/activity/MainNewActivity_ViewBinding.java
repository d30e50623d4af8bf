/*
 * Connects MainNewActivity to its layout. It looks up the tab bar, the view pager and the six tab
 * buttons, stores them in the activity's fields, and sends every tab click to the activity's
 * onViewClicked. The constructor searches the window's decor view, so it must run after the
 * content view is set. It keeps its own references to the six clickable views so that unbind can
 * later remove their listeners and clear the activity's fields.
 */
package com.telvito.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

/**
 * Each instance serves one binding: after unbind it holds no views, and a second unbind throws.
 */
public class MainNewActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind has run, and unbind uses that to refuse a second call.
     */
    private MainNewActivity target;

    /**
     * Kept only so unbind can remove the listeners; Mall, Setting, Cabinet and BlindBox have no
     * activity field, so these are their only references.
     */
    private View layoutHomeView;
    private View layoutWelfareView;
    private View layoutMallView;
    private View layoutSettingView;
    private View layoutCabinetView;
    private View layoutBlindBoxView;

    /**
     * Binds against the whole window, so every id must be present in the activity's current
     * content view or the lookup fails.
     */
    public MainNewActivity_ViewBinding(MainNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainNewActivity_ViewBinding(MainNewActivity target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, com.xm.cxmkj.R.id.tabLayout, "field 'tabLayout'", LinearLayout.class);
        // The required lookup throws if the view is missing, and the quoted text names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.layoutHome, "field 'layoutHome' and method 'onViewClicked'");
        target.layoutHome = view;
        layoutHomeView = view;
        // The debouncing listener drops a second tap that comes before the next frame, so a fast
        // double tap reaches onViewClicked once, with the tapped view as its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutWelfare, "field 'layoutWelfare' and method 'onViewClicked'");
        target.layoutWelfare = view;
        layoutWelfareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vpContainer, "field 'vpContainer'", ViewPager2.class);
        // Mall and the tabs after it get only a click listener; the activity keeps no field for
        // them.
        view = Utils.findRequiredView(source, R.id.layoutMall, "method 'onViewClicked'");
        layoutMallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutSetting, "method 'onViewClicked'");
        layoutSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutCabinet, "method 'onViewClicked'");
        layoutCabinetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutBlindBox, "method 'onViewClicked'");
        layoutBlindBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list order is the page order, so index i of each list belongs to page i.
        target.tabImageList = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.ivHome, "field 'tabImageList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.ivMall, "field 'tabImageList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.ivWelfare, "field 'tabImageList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.ivCabinet, "field 'tabImageList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.ivSetting, "field 'tabImageList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.ivBlindBox, "field 'tabImageList'", ImageView.class));
        // Required lookups throw rather than return null, so both lists always hold six views and
        // an icon and its label share an index.
        target.tabTextList = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tabTextList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tvMall, "field 'tabTextList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tvWelfare, "field 'tabTextList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tvCabinet, "field 'tabTextList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tvSetting, "field 'tabTextList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tvBlindBox, "field 'tabTextList'", TextView.class));
    }

    @Override
    public void unbind() {
        // Copying target first and then nulling the field makes a second call fail with the
        // exception below instead of clearing the bindings again.
        MainNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields keeps the activity from using views of a layout that is gone.
        target.tabLayout = null;
        target.layoutHome = null;
        target.layoutWelfare = null;
        target.vpContainer = null;
        target.tabImageList = null;
        target.tabTextList = null;

        // Removing the listeners drops the anonymous classes' hold on target, so the views no
        // longer reach the activity.
        layoutHomeView.setOnClickListener(null);
        layoutHomeView = null;
        layoutWelfareView.setOnClickListener(null);
        layoutWelfareView = null;
        layoutMallView.setOnClickListener(null);
        layoutMallView = null;
        layoutSettingView.setOnClickListener(null);
        layoutSettingView = null;
        layoutCabinetView.setOnClickListener(null);
        layoutCabinetView = null;
        layoutBlindBoxView.setOnClickListener(null);
        layoutBlindBoxView = null;
    }
}
