/*
 * Finds the activity's views, stores them in its fields, and routes clicks on the plus text, the
 * add layout and the back icon to onViewClicked. Each clicked view is kept so unbind can detach
 * its listener. unbind also nulls the fields and throws if it is called a second time.
 */
package com.telvito.qyyz.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class ManageActivity_ViewBinding implements Unbinder {
    private ManageActivity target;

    private View tvPlusView;
    private View layoutNewView;
    private View ivBackView;

    public ManageActivity_ViewBinding(ManageActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ManageActivity_ViewBinding(ManageActivity target, View source) {
        this.target = target;

        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
        View view;
        // findRequiredView throws when the id is missing from the layout, and its message names
        // the field and the method.
        view = Utils.findRequiredView(source, com.xm.cxmkj.R.id.tvPlus, "field 'tvPlus' and method 'onViewClicked'");
        target.tvPlus = Utils.castView(view, com.xm.cxmkj.R.id.tvPlus, "field 'tvPlus'", TextView.class);
        tvPlusView = view;
        // The debouncing listener drops further clicks until its posted re-enable runs on the main
        // thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvManage = Utils.findRequiredViewAsType(source, R.id.rvManage, "field 'rvManage'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.layoutNew, "field 'layoutNew' and method 'onViewClicked'");
        target.layoutNew = view;
        layoutNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back icon has no field; only its view is kept so its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAction = null;
        target.tvPlus = null;
        target.rvManage = null;
        target.layoutNew = null;

        // Removing the listeners stops them from calling into the activity after unbinding.
        tvPlusView.setOnClickListener(null);
        tvPlusView = null;
        layoutNewView.setOnClickListener(null);
        layoutNewView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
