/*
 * Adds paged list handling on top of the lazy-load fragment: initView wires a RecyclerView, a
 * SmartRefreshLayout and an empty view, and subclasses fetch a page in initUrl, passing the
 * observer from getCallBack. A refresh resets pagerNumber to 1, while load-more keeps its current
 * value; the callback then replaces or appends data, advances the page and toggles both the empty
 * view and load-more. Every path of the callback ends the refresh and load-more animations through
 * closeLoding. It swaps the base progress dialog for a plain one kept in its own field.
 */
package com.telvito.qyyz.base.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.dialog.DialogLayer;

/**
 *   用于只有一直列表的fragment
 *
 */
public abstract class BaseListFragment<M, T extends BaseContract.BasePresenter> extends BaseLazyLoadFragment<T> implements OnRefreshLoadMoreListener {

    public RecyclerView list;
    public BaseQuickAdapter listAdapter;
    public SmartRefreshLayout refreshLayout;
    /**
     * When false, pagerNumber stays the same after a page arrives.
     */
    public boolean isAdd = true;
    /**
     * One-based page index; while it is 1, the next successful result replaces the adapter
     * contents instead of appending to them.
     */
    public int pagerNumber = 1;
    LinearLayout empty;
    ImageView emptyImage;
    TextView emptyText, emptyEnter;
    /**
     * Hides the dialogLayer field of BaseFragment, so the showDialog and dismiss methods here work
     * on a separate dialog.
     */
    DialogLayer dialogLayer;

    protected abstract BaseQuickAdapter getListAdapter();

    protected abstract void initUrl();

    protected abstract int getEmptyImage();

    protected abstract int getEmptyText();
    public void onEmptyClick() {
    }

    /**
     * An empty string hides the empty-view button in initView.
     */
    protected String getNextText() {
        return "";
    }

    protected RecyclerView.LayoutManager getLayoutLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    public boolean isAdd() {
        return isAdd;
    }

    /**
     * Returns a new observer on each call, tied to this fragment through the DefaultObserver
     * constructor.
     */
    public DefaultObserver<ArrayList<M>> getCallBack() {
        return new DefaultObserver<ArrayList<M>>(this) {
            @Override
            protected void onSuccess(ArrayList<M> data) {
                // A null list means initView has not assigned the views yet, so the result is
                // dropped.
                if (list == null) {
                    return;
                }
                // Adapter and visibility changes are posted to the UI thread.
                getActivity().runOnUiThread(() -> {
                    if (data != null) {
                        // Example: on page 1 with 20 items, the adapter is replaced, pagerNumber
                        // becomes 2, and the next load-more appends the items of page 2.
                        if (data.size() > 0) {
                            if (pagerNumber == 1) {
                                listAdapter.setNewInstance(data);
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                listAdapter.addData(data);
                            }
                            if (isAdd()) {
                                pagerNumber++;
                            }
                            empty.setVisibility(View.GONE);
                            list.setVisibility(View.VISIBLE);
                            setEnableLoadMore(true);
                        } else {
                            // An empty page ends paging: page 1 clears the adapter, the empty view
                            // shows only if the adapter is left empty, and load-more stays off
                            // until a refresh or a non-empty page turns it back on.
                            if (pagerNumber == 1) {
                                listAdapter.setNewData(new ArrayList<>());
                            }
                            if (listAdapter.getData().size() == 0) {
                                empty.setVisibility(View.VISIBLE);
                                list.setVisibility(View.GONE);
                            }
                            setEnableLoadMore(false);
                        }
                    } else {
                        // A null result is handled the same way as an empty page.
                        if (pagerNumber == 1) {
                            listAdapter.setNewInstance(new ArrayList<>());
                        }
                        if (listAdapter.getData().size() == 0) {
                            empty.setVisibility(View.VISIBLE);
                            list.setVisibility(View.GONE);
                        }
                        setEnableLoadMore(false);
                    }
                    closeLoding();
                });

            }

            @Override
            public void onError(Throwable throwable) {
                // On failure, rows already loaded stay visible, the empty view appears only if the
                // adapter holds nothing, and pagerNumber is left unchanged.
                if (listAdapter.getData().size() == 0) {
                    empty.setVisibility(View.VISIBLE);
                    list.setVisibility(View.GONE);
                } else {
                    empty.setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);
                }
                closeLoding();
            }
        };
    }

    @Override
    public void onDismiss() {
        // Closing the dialog also stops the pull indicators, so a presenter's onDismiss ends both.
        super.onDismiss();
        closeLoding();
    }

    public void setEnableLoadMore(boolean isrefresh) {
        refreshLayout.setEnableLoadMore(isrefresh);
    }

    public void setEnableRefresh(boolean isrefresh) {
        refreshLayout.setEnableRefresh(isrefresh);
    }

    public void autoRefresh() {
        if (null != refreshLayout) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Ends both the load-more and refresh animations, since the callback does not know which of
     * them started the request.
     */
    public void closeLoding() {
        if (null != refreshLayout) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Reads the subclass hooks for the empty image, text and button, then attaches the layout
     * manager and adapter; every id looked up here must exist in the layout, because the results
     * are used without null checks.
     */
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        list = rootView.findViewById(R.id.list);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        empty = rootView.findViewById(com.xm.cxmkj.R.id.empty);
        emptyImage = rootView.findViewById(R.id.empty_image);
        emptyText = rootView.findViewById(R.id.empty_text);
        emptyEnter = rootView.findViewById(com.xm.cxmkj.R.id.empty_enter);
        emptyImage.setImageDrawable(getResources().getDrawable(getEmptyImage()));
        emptyText.setText(getResources().getString(getEmptyText()));
        emptyEnter.setText(getNextText());
        emptyEnter.setVisibility(TextUtils.isEmpty(getNextText()) ? View.GONE : View.VISIBLE);
        emptyEnter.setOnClickListener(v -> onEmptyClick());
        refreshLayout.setOnRefreshLoadMoreListener(this);
        list.setLayoutManager(getLayoutLayoutManager());
        listAdapter = getListAdapter();
        list.setAdapter(listAdapter);
    }

    @Override
    public void onReload() {
        // A reload from the error view requests again without resetting pagerNumber.
        initUrl();
    }

    @Override
    public void jumpToLogin() {

    }
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Load-more reuses pagerNumber, which the success callback has already advanced.
        initUrl();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes the next success replace the adapter contents.
        pagerNumber = 1;
        initUrl();
    }

    @Override
    public void showDialog() {

        // This dialog has no data binder, so it shows the progress layout without loading the GIF
        // that the base class uses.
        if (dialogLayer == null) {
            dialogLayer = AnyLayer.dialog(getActivity())
                    .contentView(R.layout.item_progressbar)
                    .gravity(Gravity.CENTER)
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false);
        }
        dialogLayer.show();
    }
    @Override
    public void dismiss() {
        if (null != dialogLayer) {
            dialogLayer.dismiss();
        }
    }
}
