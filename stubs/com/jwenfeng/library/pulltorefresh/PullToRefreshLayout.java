// Stand-in for the pull-to-refresh library's PullToRefreshLayout (com.jwenfeng), written from the app's calls:
// dragging down at the content's top asks for refresh(), dragging up at its end asks for loadMore().
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {

    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    private boolean busy;
    private BaseRefreshListener refreshListener;
    private final int touchSlop;
    private float downY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        refreshListener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void finishRefresh() {
        busy = false;
    }

    public void finishLoadMore() {
        busy = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View content = getChildCount() > 0 ? getChildAt(0) : null;
                if (content == null || busy || refreshListener == null) {
                    break;
                }
                // Here refresh() or loadMore() fires as soon as the drag passes the touch slop,
                // and no header or footer view is shown; the library instead pulls out a header or
                // footer and calls the listener when the finger is released.
                if (dy > touchSlop && canRefresh && !content.canScrollVertically(-1)) {
                    busy = true;
                    refreshListener.refresh();
                } else if (-dy > touchSlop && canLoadMore && !content.canScrollVertically(1)) {
                    busy = true;
                    refreshListener.loadMore();
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
