// Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh), written from the app's calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishLoadMore();
}
