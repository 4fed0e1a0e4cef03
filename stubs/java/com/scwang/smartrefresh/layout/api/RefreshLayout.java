// Stand-in for SmartRefreshLayout 1.x's RefreshLayout: ends a refresh or a load after a delay in ms.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh(int delayed);

    void finishLoadMore(int delayed);
}
