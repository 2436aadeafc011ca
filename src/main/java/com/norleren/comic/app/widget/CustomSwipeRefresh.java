package com.norleren.comic.app.widget;

import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeRefresh extends SwipeRefreshLayout {

    public float downX;

    // 手指有横向移动时不拦截，交给子 view 处理（如左右滑动）
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                MotionEvent e = MotionEvent.obtain(ev);
                downX = e.getX();

                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > 0) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    protected CustomSwipeRefresh() {
        super(null);
    }
}
