/*
 * Lists the boxes of one flash-sale slot and reacts to taps on them. getInstance stores the slot
 * in the fragment's arguments, and initView reads it back and wires the adapter. Every load goes
 * through loadData with the slot's activity and segment ids, whether it comes from the first show,
 * onReload or refreshSetting. The presenter answers through loadRushData, loadBoxList and
 * notifyChange.
 */
package com.telvito.qyyz.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvito.qyyz.R;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.fragment.BaseLazyLoadFragment;
import com.telvito.qyyz.contract.RushContract;
import com.telvito.qyyz.entity.local.CombinationEntity;
import com.telvito.qyyz.entity.response.DurationEntity;
import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.presenter.RushPresenter;
import com.telvito.qyyz.ui.adapter.RushAdapter;
import com.telvito.qyyz.widget.dialog.RushDialog;

import java.util.List;

/**
 * 秒杀场次：the boxes of one flash-sale time slot, one page of KillerActivity. A tap buys (slot
 * selling) or sets a reminder (slot upcoming); a tap on the picture shows the box's prizes.
 */
public class RushFragment extends BaseLazyLoadFragment<RushPresenter> implements RushContract.View {

    /**
     * Arguments key under which getInstance stores the slot and initView reads it back.
     */
    private static final String DURATION = "DURATION";

    private DurationEntity duration;
    private RushAdapter rushAdapter;

    public static RushFragment getInstance(DurationEntity duration) {
        RushFragment fragment = new RushFragment();
        Bundle bundle = new Bundle();
        // The slot is passed as an argument rather than a field, so it is kept when the system
        // recreates the fragment.
        bundle.putSerializable(DURATION, duration);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rush;
    }

    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public void initView(View rootView) {
        // requireArguments throws if the fragment was not made by getInstance. A missing slot
        // gives null, and loadData then sends nothing.
        duration = (DurationEntity) requireArguments().getSerializable(DURATION);
        RecyclerView rvRush = rootView.findViewById(R.id.rvRush);
        rvRush.setLayoutManager(new LinearLayoutManager(mActivity));
        rushAdapter = new RushAdapter(R.layout.item_rush);
        // A tap on the picture goes to the child listener and asks for the prizes. A tap elsewhere
        // on the row goes to the item listener.
        rushAdapter.addChildClickViewIds(R.id.ivCommodity);
        rushAdapter.setOnItemChildClickListener((adapter, view, position) ->
                mPresenter.getBoxList(rushAdapter.getItem(position).getBoxId()));
        rushAdapter.setOnItemClickListener((adapter, view, position) ->
                onRushClick(rushAdapter.getItem(position)));
        rvRush.setAdapter(rushAdapter);
    }

    @Override
    public void onFragmentFirst() {
        loadData();
    }

    @Override
    public void onReload() {
        loadData();
    }

    private void loadData() {
        if (duration != null) {
            mPresenter.getRushData(duration.getActivityId(), duration.getSegmentId());
        }
    }

    /**
     * Called by KillerActivity when the slot's state may have changed (e.g. it has just begun).
     * Before the page has loaded, only the slot is kept; the first load uses it.
     */
    public void refreshSetting(DurationEntity duration) {
        this.duration = duration;
        // rushAdapter is null until initView has run, so this check also keeps loadData from
        // firing before the view exists.
        if (rushAdapter != null && isResumed()) {
            loadData();
        }
    }

    private void onRushClick(RushEntity item) {
        // Login is checked first: a logged-out tap only opens the login screen, whatever state the
        // slot is in.
        if (!UserManager.getInstance().isLogin()) {
            Navigator.openLogin(requireActivity());
            return;
        }
        String status = item.getSalesStatus();
        // Status "1" buys only while stock is left, "2" sets the reminder, and any other value,
        // null included, shows the sold-out toast. For example, "1" with currentCount 0 also shows
        // sold out.
        if ("1".equals(status)) {
            if (item.getCurrentCount() > 0) {
                Navigator.openSec(requireActivity(), item);
            } else {
                toast("被抢光啦");
            }
        } else if ("2".equals(status)) {
            mPresenter.changeNotify(item.getActivityId(), item.getSegmentId());
        } else {
            toast("被抢光啦");
        }
    }

    @Override
    public void loadRushData(List<RushEntity> data) {
        rushAdapter.setNewInstance(data);
    }

    @Override
    public void loadBoxList(CombinationEntity data) {
        // The dialog is shown on the child fragment manager, so it belongs to this page.
        RushDialog.getInstance().setData(data).show(getChildFragmentManager(), "RushDialog");
    }

    @Override
    public void notifyChange() {
        toast("设置提醒成功，开抢前将通知您");
    }
}
