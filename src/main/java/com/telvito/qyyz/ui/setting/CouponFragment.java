/*
 * Lists coupons of one status in a paged, pull-to-refresh list. The tab index from the arguments
 * is mapped to a status code, which is used by both the CouponAdapter and every getCouponList
 * request, each asking for 20 items. loadCouponData replaces the list for page 1 and appends later
 * pages, keeping the last Paging so the next page number can be worked out. Page 1 is reloaded on
 * pull-to-refresh, on a CouponEvent from the event bus, and on the first resume after
 * loadTargetBox has stored a coupon id.
 */
package com.telvito.qyyz.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.fragment.BaseFragment;
import com.telvito.qyyz.contract.CouponContract;
import com.telvito.qyyz.entity.CouponEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.event.CouponEvent;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.presenter.CouponPresenter;
import com.telvito.qyyz.ui.adapter.CouponAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponFragment extends
        BaseFragment<CouponPresenter> implements CouponContract.View, OnRefreshLoadMoreListener {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rvCoupon)
    RecyclerView rvCoupon;
    private CouponAdapter couponAdapter;
    /**
     * Status code sent to the server and given to the adapter; it stays 0 when the arguments are
     * missing or hold an index other than 0, 1 or 2.
     */
    private int couponType ;
    private Paging<CouponEntity> mPaging;
    public static final String COUPON_TYPE = "couponType";
    public static final String COUPON_IS_ON_CLICK = "ONCLICK";
    
    /**
     * Decides whether tapping a coupon may open its box; it is read from the arguments and can be
     * changed later through refreshAdapterBack.
     */
    boolean isOnClick = true;

    /**
     * Stores the tab index and click flag as fragment arguments so initEvents can read them back,
     * including after the system recreates the fragment.
     */
    public static CouponFragment getInstance(int couponType,boolean isOnClick) {
        Bundle bundle = new Bundle();
        bundle.putInt(COUPON_TYPE, couponType);
        bundle.putBoolean(COUPON_IS_ON_CLICK, isOnClick);
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initEvents() {
        Bundle bundle = getArguments();
        if(bundle !=null){
            // map the tab index to the coupon status used by the server
            int couponType = bundle.getInt(COUPON_TYPE);
            // Example: tab 0 becomes status 1, tab 1 becomes status 0, and tab 2 stays 2.
            if(couponType == 0){
                this.couponType = 1;
            }else if(couponType == 1){
                this.couponType = 0;
            }else if(couponType == 2){
                this.couponType = 2;
            }
            isOnClick = bundle.getBoolean(COUPON_IS_ON_CLICK);
        }
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        couponAdapter = new CouponAdapter(couponType,isOnClick);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_coupon_empty, null, false);
        view.findViewById(R.id.tvJump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openMain(mActivity,9);
            }
        });
        couponAdapter.setEmptyView(view);
        couponAdapter.setUseEmpty(true);
        //优惠券跳到盒子详情
        couponAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // couponType here refers to the field holding the mapped status, because the local
                // of the same name is out of scope. Only status-1 coupons react to a tap, and only
                // while isOnClick is true.
                if(couponType == 1){
                    if(!isOnClick){
                        return;
                    }
                    CouponEntity couponEntity = couponAdapter.getItem(position);
                    int targetId = couponEntity.getTargetId();
                    couponEntity.getId();
                    try {
                        // The parsed value itself is not used; a multi-count that is not a whole
                        // number throws, and then the box detail is not opened.
                        Integer.parseInt(couponEntity.getMultiCount());
                        Navigator.openBoxDetail(requireActivity(), targetId);
                        
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        rvCoupon.setLayoutManager(new LinearLayoutManager(mActivity));
        rvCoupon.setAdapter(couponAdapter);
        mPresenter.getCouponList(1,20,couponType);
       
    }

    /**
     * Passes the new flag to the adapter and redraws every row so the rows follow it.
     */
    public void refreshAdapterBack(boolean isOnClick){
        this.isOnClick = isOnClick;
        couponAdapter.setOnClick(isOnClick);
        couponAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public void onReload() {
        mPresenter.getCouponList(1,20,couponType);
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  receiveCouponEvent(CouponEvent couponEvent){
        onReload();
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh indicator closes after 2000 ms on its own, whether or not the reload has
        // answered by then.
        refreshLayout.finishRefresh(2000);
        onReload();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore(2000);
        // mPaging is null until the first page has loaded, and then there is no page number to
        // continue from, so no request is sent.
        if (mPaging!=null){
            mPresenter.getCouponList(mPaging.getPageNo()+1,20,couponType);
        }
    }

    @Override
    public void loadCouponData(Paging<CouponEntity> paging) {
        mPaging = paging;
        // Example: page 1 of 3 replaces the list and ends the refresh; page 3 of 3 appends and
        // marks no more data, so load-more is no longer offered.
        if(paging.getPageNo() ==1){
            couponAdapter.setNewInstance(mPaging.getData());
            if(mPaging.getPageNo()>=mPaging.getTotalPage()){
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                smartRefreshLayout.finishRefresh();
            }
        }else {
            couponAdapter.addData(mPaging.getData());
            if(mPaging.getPageNo()>=mPaging.getTotalPage()){
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-zero id stored by loadTargetBox makes the next resume clear it and reload page 1
        // once.
        if(mCouponId!=0){
            mCouponId = 0;
            mPresenter.getCouponList(1,20,couponType);
        }

    }

    private int mCouponId = 0;
    @Override
    public void loadTargetBox(CaseEntity caseEntity, int couponId,int count) {
        // A box is handled only when isOnSale is 1. If getCanOpen is false, the coupon id is kept
        // for the reload in onResume; otherwise the level message is shown. A box that is not on
        // sale shows the offline text.
        if(caseEntity.getIsOnSale() == 1){
            if(!caseEntity.getCanOpen()){
                mCouponId = couponId;
            }else {
                toast(caseEntity.getLevelReturnMsg());
            }
        }else {
            toast(getString(R.string.text_box_offline));
        }
    }
}
