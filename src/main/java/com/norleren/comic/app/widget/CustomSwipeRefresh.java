/*
 * SwipeRefreshLayout that stops intercepting a gesture's moves once the finger has drifted
 * sideways more than the touch slop, leaving those moves to the child.
 */
package com.norleren.comic.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeRefresh extends SwipeRefreshLayout {

    public float downX;

    // 手指横向移动超过触摸阈值时不拦截，交给子 view 处理（如左右滑动）
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                MotionEvent e = MotionEvent.obtain(ev);
                downX = e.getX();

                break;
            case MotionEvent.ACTION_MOVE:
                // Each move is checked against the down position; with a slop of 16, a move 20
                // pixels sideways returns false without consulting the base class.
                if (Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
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

    public CustomSwipeRefresh(Context context) {
        super(context);
    }

    public CustomSwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
