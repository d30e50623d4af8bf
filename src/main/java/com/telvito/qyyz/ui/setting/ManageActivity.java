/*
 * Shows the saved addresses and lets each row be edited, made the default or deleted through
 * ManagePresenter. The list is fetched again on every resume, so changes made in the editor opened
 * by Navigator.openNew appear on return. When LAUNCH_MODE is MODE_GET, tapping a row returns that
 * address to the caller as LAUNCH_DATA with RESULT_OK and closes the screen.
 */
package com.telvito.qyyz.ui.setting;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.ManageContract;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.presenter.ManagePresenter;
import com.telvito.qyyz.ui.adapter.ManageAdapter;

import java.util.List;

public class ManageActivity extends
        BaseActivity<ManagePresenter> implements ManageContract.View {


    /**
     * Intent extra key for the mode; any value other than MODE_GET, or no value at all, leaves
     * rows without a row-tap action.
     */
    public static final String LAUNCH_MODE = "launchMode";
    /**
     * Result extra key under which the chosen ManageEntity is returned in MODE_GET.
     */
    public static final String LAUNCH_DATA = "launchData";
    public static final int MODE_GET = 1;

    /**
     * 模式
     */
    private int launchMode;
    @BindView(R.id.tvAction)
    TextView tvAction;
    @BindView(com.xm.cxmkj.R.id.tvPlus)
    TextView tvPlus;
    @BindView(R.id.rvManage)
    RecyclerView rvManage;
    @BindView(R.id.layoutNew)
    View layoutNew;
    private ManageAdapter manageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage;
    }

    @Override
    protected void initEvents() {
        tvAction.setText(R.string.text_address);
        // Hidden until the first load; loadManageAddress shows it only when at least one address
        // exists, because the empty view has its own add button.
        layoutNew.setVisibility(View.GONE);
        launchMode = getIntent().getIntExtra(LAUNCH_MODE, 0);
        manageAdapter = new ManageAdapter();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_manage_empty, null, false);
        view.findViewById(R.id.tvJump).setOnClickListener(new View.OnClickListener() {//点击添加
            @Override
            public void onClick(View view) {
                Navigator.openNew(mActivity);
            }
        });
        manageAdapter.setEmptyView(view);
        manageAdapter.setUseEmpty(true);
        manageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                ManageEntity manageEntity = manageAdapter.getItem(position);
                if (id == R.id.layoutEdit) {//编辑
                    Navigator.openNew(mActivity,manageEntity);
                }
                if(id == R.id.selectLayoutText){//设为默认
                    // An address whose default flag is already "1" is skipped, so no redundant
                    // edit request is sent.
                    if("1".equals(manageEntity.getIsDefault())){
                        return;
                    }
                    mPresenter.editAddress(manageEntity);
                }
                if(id == com.xm.cxmkj.R.id.del){
                    mPresenter.removeAddress(manageEntity.getId());
                }
            }
        });
        // The row-tap listener is attached only in MODE_GET, so in other modes tapping the body of
        // a row does nothing.
        if (launchMode == MODE_GET) {//选中
            manageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (launchMode == MODE_GET) {
                        ManageEntity manageData = manageAdapter.getItem(position);
                        Intent intent = new Intent();
                        intent.putExtra(LAUNCH_DATA, manageData);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }
        rvManage.setLayoutManager(new LinearLayoutManager(this));
        rvManage.setAdapter(manageAdapter);
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, rather than once in initEvents, picks up additions, edits and deletions
        // each time the screen comes back to the front.
        onReload();
    }

    @Override
    public void setPosition() {
    }

    @Override
    public void onReload() {
        // When there is no presenter the reload is skipped, so the call from onResume cannot
        // dereference null.
        if (mPresenter == null) {
            return;
        }
        mPresenter.getManageAddress();
    }

    @OnClick({R.id.ivBack, com.xm.cxmkj.R.id.tvPlus, R.id.layoutNew})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == com.xm.cxmkj.R.id.tvPlus) {
           
        } else if (id == R.id.layoutNew) {//添加收货地址
            Navigator.openNew(this);
        }
    }

    @Override
    public void loadManageAddress(Paging<ManageEntity> paging) {
        List<ManageEntity> manageMentEntities = paging.getData();
        manageAdapter.setNewInstance(manageMentEntities);
        // CollectionUtils.isEmpty also treats a null list as empty, so the add button stays hidden
        // in that case too.
        layoutNew.setVisibility(CollectionUtils.isEmpty(manageMentEntities) ? View.GONE : View.VISIBLE);

    }
}
