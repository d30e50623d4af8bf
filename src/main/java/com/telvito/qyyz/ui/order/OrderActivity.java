/*
 * Shows a tabbed pager of order pages: tab titles come from the column string array, pages come
 * from OrderPageAdapter, and a TabLayoutMediator keeps the selected tab and the visible page in
 * step. The caller can choose the starting page through the CHOOSE_POSITION extra, and the back
 * icon closes the screen.
 */
package com.telvito.qyyz.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.qyyz.R;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.ui.adapter.OrderPageAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Arrays;
import java.util.List;

public class OrderActivity extends
        BaseActivity  {


    /**
     * Intent extra key holding the zero-based page to open; when it is absent, initEvents starts
     * on page 0.
     */
    public static final String CHOOSE_POSITION = "choosePosition";

    @BindView(R.id.tvAction)
    TextView tvAction;
    @BindView(R.id.tab_column)
    TabLayout tabColumn;
    @BindView(R.id.vpOrder)
    ViewPager2 vpOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initEvents() {
        int mPosition = getIntent().getIntExtra(CHOOSE_POSITION,0);
        //初始化viewPager
        final List<String> columns = Arrays.asList(getResources().getStringArray(R.array.arrayOfColumn));
        OrderPageAdapter orderPageAdapter = new OrderPageAdapter(this);
        vpOrder.setAdapter(orderPageAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching to a nearby
        // tab does not rebuild it.
        vpOrder.setOffscreenPageLimit(3);
        vpOrder.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

            }
        });
        //连接TabLayout和ViewPager2
        new TabLayoutMediator(
                tabColumn,
                vpOrder,
                true,
                true,
                (tab, position) -> tab.setText(columns.get(position))
        ).attach();
        // Jumps without animation, so the requested page appears at once instead of scrolling past
        // the pages before it; the attached mediator then selects the matching tab.
        vpOrder.setCurrentItem(mPosition, false);
    }

    @Override
    protected void initInjector() {

    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        }
    }
}
