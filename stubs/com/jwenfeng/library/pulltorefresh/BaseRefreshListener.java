// Stand-in for the pull-to-refresh library's BaseRefreshListener (com.jwenfeng), written from the app's calls.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
