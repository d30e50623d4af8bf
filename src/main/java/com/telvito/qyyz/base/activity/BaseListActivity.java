/*
 * Paged list screen built on BaseActivity. initEvents binds a RecyclerView inside a
 * SmartRefreshLayout plus an empty-state panel, and the subclass supplies the adapter, the empty
 * image and text, and initUrl to fetch a page. pagerNumber is the shared cursor: refresh resets it
 * to 1, while load more and reload keep it. The observer from getCallBack replaces the data on
 * page 1, appends otherwise, and advances pagerNumber only after a non-empty page. Every result
 * ends with closeLoding, so the refresh and load-more indicators stop.
 */
package com.telvito.qyyz.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.dialog.DialogLayer;

/**
 * 功能描述：带列表的基类
 */
public abstract class BaseListActivity<M,T extends BaseContract.BasePresenter> extends BaseActivity<T>
        implements OnRefreshLoadMoreListener {

    private static final int FAST_CLICK_DELAY_TIME = 1000;

    public RecyclerView list;

    public SmartRefreshLayout refreshLayout;

    public BaseQuickAdapter listAdapter;

    protected Activity mActivity;

    LinearLayout empty;

    public TextView emptyText;

    public ImageView emptyImage;

    public TextView emptyEnter;

    /**
     * Separate from BaseActivity's dialogLayer. Because showDialog and dismiss are both overridden
     * here, BaseActivity's onShow, toast and onError reach this one.
     */
    DialogLayer dialogLayer;

    /**
     * Next page to request; starts at 1, and only the success callback increments it.
     */
    public int pagerNumber = 1;

    abstract protected int getLayoutId();

    private long lastClickTime = 0;

    abstract protected void initUrl();

    abstract protected BaseQuickAdapter getListAdapter();

    abstract protected int getEmptyImage();

    abstract protected int getEmptyText();

    /**
     * Runs when emptyEnter is tapped, and emptyEnter is visible only when getNextText returns
     * non-empty text.
     */
    public void onEmptyClick() {
        Navigator.openMain(this, 9);// 点击空白处理事件
    }

    protected String getNextText() {
        return "";// 空白页面点击文案
    }

    public String getTitles() {
        return getTitle().toString();
    }

    protected RecyclerView.LayoutManager getLayoutLayoutManager() {
        return new LinearLayoutManager(this);
    }


    /**
     * Each call builds a new observer that reads pagerNumber when the result arrives. If
     * pagerNumber changes between the request and the result, the replace or append branch is
     * chosen for the wrong page.
     */
    public DefaultObserver<ArrayList<M>> getCallBack() {
        return new DefaultObserver<ArrayList<M>>(BaseListActivity.this) {

            @Override
            protected void onSuccess(ArrayList<M> data) {
                // Trace: a refresh returns 10 items, so page 1 replaces the data, pagerNumber
                // becomes 2 and load more stays on. A load more then returns none, so the 10 rows
                // stay visible, pagerNumber stays 2 and load more is turned off.
                runOnUiThread(() -> {
                    if (data != null) {
                        if (data.size() > 0) {
                            if (pagerNumber == 1) {
                                listAdapter.setNewData(data);
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                listAdapter.addData(data);
                            }
                            pagerNumber++;
                            empty.setVisibility(View.GONE);
                            list.setVisibility(View.VISIBLE);
                            setEnableLoadMore(true);
                        } else {
                            if (pagerNumber == 1) {
                                listAdapter.setNewData(new ArrayList<>());
                            }
                            int count = listAdapter.getData().size();
                            if (count == 0) {
                                empty.setVisibility(View.VISIBLE);
                                list.setVisibility(View.GONE);
                            }
                            setEnableLoadMore(false);
                        }
                    } else {
                        // A null list is handled like an empty one: page 1 clears the adapter, and
                        // the empty panel appears only when no rows remain.
                        if (pagerNumber == 1) {
                            listAdapter.setNewData(new ArrayList<>());
                        }
                        int count = listAdapter.getData().size();
                        if (count == 0) {
                            empty.setVisibility(View.VISIBLE);
                            list.setVisibility(View.GONE);
                        }
                        setEnableLoadMore(false);
                    }

                    closeLoding();
                });
            }

            @Override
            public void onError(Throwable e) {
                // pagerNumber is left alone, so a retry asks for the same page; rows that are
                // already loaded keep the list shown.
                int count = listAdapter.getData().size();
                if (count == 0) {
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

    public void setEnableLoadMore(boolean isrefresh) {
        refreshLayout.setEnableLoadMore(isrefresh);
    }

    public void closeLoding() {
        if (refreshLayout != null) {
            // Stops both indicators, whichever one started the request.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        initUrl();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before initUrl so the result replaces the existing rows instead of being appended.
        pagerNumber = 1;
        initUrl();
    }

    /**
     * BaseActivity.onCreate calls this after setContentView and binding, so these lookups find the
     * inflated layout. A subclass override that skips super leaves list, refreshLayout and
     * listAdapter null, and the success callback dereferences them.
     */
    protected void initEvents() {
        mActivity = this;
        list = findViewById(R.id.list);
        refreshLayout = findViewById(R.id.refreshLayout);
        empty = findViewById(com.xm.cxmkj.R.id.empty);
        emptyImage = findViewById(R.id.empty_image);
        emptyText = findViewById(R.id.empty_text);
        emptyEnter = findViewById(com.xm.cxmkj.R.id.empty_enter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        list.setLayoutManager(getLayoutLayoutManager());
        listAdapter = getListAdapter();
        list.setAdapter(listAdapter);
        emptyImage.setImageDrawable(getResources().getDrawable(getEmptyImage()));// 空白页面图片
        emptyText.setText(getResources().getString(getEmptyText()));//空白页面图片下面显示文案
        emptyEnter.setText(getNextText());
        // The default getNextText is empty, so the button stays hidden unless a subclass supplies
        // text.
        emptyEnter.setVisibility(TextUtils.isEmpty(getNextText()) ? View.GONE : View.VISIBLE);
        emptyEnter.setOnClickListener(v -> onEmptyClick());//空白页面点击事件

    }

    @Override
    public void onReload() {
        // Unlike onRefresh, this keeps pagerNumber, so initUrl requests the page the cursor
        // currently points to.
        initUrl();
    }

    protected void initBeforeBindLayout() {
    }

    protected boolean supportEventBus() {
        return false;
    }

    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered((this))) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered((this))) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void setScreenOrientation() {
        // BEHIND takes the orientation of the activity beneath this one in the stack.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
    }


    protected boolean supportStateController() {
        return true;
    }

    protected boolean supportSwipeBack() {
        return true;
    }


    @Override
    public void jumpToLogin() {

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Also ends any refresh or load-more animation when the presenter hides the loading state.
        closeLoding();
    }


    /**
     * 触摸事件把软键盘隐藏掉
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Uses the same strict outside-the-box test as BaseActivity, but this version leaves focus on
     * the EditText when it returns true.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    @Override
    protected void hideKeyboard(View view) {
        InputMethodManager im = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        if (im != null) {
            im.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void showDialog() {
        if (dialogLayer == null) {
            // Built once without a data binder, so no GIF is loaded into this dialog.
            dialogLayer = AnyLayer.dialog(this)
                    .contentView(R.layout.item_progressbar)
                    .gravity(Gravity.CENTER)
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false);
        }
        dialogLayer.show();
    }

    @Override
    public void dismiss() {
        if (dialogLayer != null) {
            dialogLayer.dismiss();
        }
    }

    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Uses its own lastClickTime with the same 1000 ms debounce; ignored clicks do not move
        // the window.
        if (currentTime - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = currentTime;
        onClicks(v);
    }

    public void onClicks(View v) {
    }
}
