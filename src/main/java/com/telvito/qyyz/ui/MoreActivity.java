/*
 * Shows the blind-box list as a two-column grid. The title depends on the MODE_UNIVERSAL intent
 * extra. The box list is loaded through getBoxList("0") at start and again on onReload, and each
 * result replaces the adapter's data in loadBoxList. Tapping a box records an analytics event with
 * the box name, then opens its product page through Navigator.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.MoreContract;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.presenter.MorePresenter;
import com.telvito.qyyz.ui.adapter.MoreAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreActivity extends BaseActivity<MorePresenter> implements MoreContract.View {
    @BindView(R.id.rvBox)
    RecyclerView rvBox;
    @BindView(R.id.tvAction)
    TextView tvAction;
    /**
     * 万能卡
     */
    public static final String MODE_UNIVERSAL = "modeUniversal";

    private MoreAdapter moreAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initEvents() {
        // An absent extra reads as 0; only the value 1 selects the universal-card title, and any
        // other value shows the default text.
        int modeUniversal = getIntent().getIntExtra(MODE_UNIVERSAL, 0);
        if (modeUniversal != 1) {
            tvAction.setText(R.string.text_more);
        } else {
            tvAction.setText("万能卡");
        }
        rvBox.setLayoutManager(new GridLayoutManager(this, 2));
        moreAdapter = new MoreAdapter(R.layout.item_more);
        moreAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                BoxEntity boxEntity = moreAdapter.getItem(position);
                // The event records the fixed type text and the box name under "box_Model" before
                // the product page opens.
                Map<String, Object> map = new HashMap<>();
                map.put("type", "点击盲盒");
                map.put("name", boxEntity.getName());
                MobclickAgent.onEventObject(App.getInstance(), "box_Model", map);
                Navigator.openProduct(MoreActivity.this, boxEntity);
            }
        });
        rvBox.setAdapter(moreAdapter);
        // Same request as onReload, so a reload fetches the same list as the first load.
        mPresenter.getBoxList("0");
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public void onReload() {
        mPresenter.getBoxList("0");
    }

    @Override
    public void loadBoxList(List<BoxEntity> data) {
        // Replaces the whole list instead of appending to it.
        moreAdapter.setNewInstance(data);
    }
}
