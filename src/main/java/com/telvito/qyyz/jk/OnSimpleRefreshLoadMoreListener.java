/*
 * Gives empty bodies for both the pull-to-refresh and load-more callbacks, so a subclass overrides
 * only the one it needs.
 */
package com.telvito.qyyz.jk;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class OnSimpleRefreshLoadMoreListener implements OnRefreshLoadMoreListener {
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }
}
