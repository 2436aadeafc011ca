/*
 * A CoordinatorLayout behavior that hides the BottomNavigationBar while content scrolls down and
 * shows it on scroll up. Each vertical nested scroll starts with scrollDistance at zero, and
 * consumed vertical deltas add up. Once their magnitude reaches touchSlop, the sign of the latest
 * delta picks a target: 2 hide, 1 show, 3 nothing. state remembers the last applied target, so
 * repeated deltas in one direction do nothing, and onStopNestedScroll clears both fields for the
 * next gesture.
 */
package com.norleren.comic.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

/**
 * Same hide and show logic as the other behavior, driven through BottomNavigationBar's own calls
 * instead of a translation animation.
 */
public class BottomNavigationBarBehavior extends CoordinatorLayout.Behavior {

    /**
     * The last applied target: 1 shown, 2 hidden, 3 none. It starts at 0, so the first target
     * always differs from it.
     */
    public int state;
    /**
     * Stays 0 when built with the no-argument constructor, so any nonzero distance passes the slop
     * check.
     */
    public int touchSlop;
    /**
     * The sum of consumed vertical deltas since the gesture began; its sign can differ from the
     * latest delta's.
     */
    public int scrollDistance;

    public BottomNavigationBarBehavior() {

    }

    public BottomNavigationBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
    }
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // The cast throws ClassCastException if this behavior is attached to any other kind of
        // view.
        handleScroll((BottomNavigationBar) child,dyConsumed);
    }

    public void handleScroll(BottomNavigationBar child, int dyConsumed){
        scrollDistance += dyConsumed;
        // Example: with touchSlop 8, deltas 3 and 4 sum to 7 and return here. A further 2 makes 9
        // and falls through.
        if (Math.abs(scrollDistance) < touchSlop) {
            return;
        }
        int targetState;
        // The direction comes from this delta, not the sum. After 20 down then 1 up, the sum 19
        // passes the slop and the bar is shown.
        if (dyConsumed > 0) {
            // 状态改变
            targetState = 2;
        } else if (dyConsumed < 0) {
            targetState = 1;
        } else {
            targetState = 3;
        }

        if (targetState == 3 || targetState == state) {
            return;
        }

        switch (targetState){
            case 1:
                state = 1;
                // child.isHidden() is checked before calling into the bar, so an already shown or hidden
                // bar is not toggled twice.
                if (child.isHidden()){
                    child.show();
                }
                break;
            case 2:
                state = 2;
                if (!child.isHidden()) {
                    // hide(true) sets the flag before it moves the bar, which keeps a reentrant scroll from
                    // starting the hide again.
                    child.hide(true);
                }
                break;
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        // Only an axes value of exactly vertical is accepted here; anything else is left to the
        // superclass.
        boolean canScroll = (axes == ViewCompat.SCROLL_AXIS_VERTICAL);
        // 重置滚动距离
        if (canScroll) {
            scrollDistance = 0;
        }
        return canScroll || super.onStartNestedScroll(coordinatorLayout,
                (BottomNavigationBar) child, directTargetChild, target, axes);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        super.onStopNestedScroll(coordinatorLayout, (BottomNavigationBar) child, target);
        // 重置滚动距离
        scrollDistance = 0;
        // Resetting to 3 at the end of a gesture lets the next gesture re-apply the same
        // direction, even when the bar was moved in between.
        state = 3;
    }
    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        BottomNavigationBar bar = (BottomNavigationBar) child;
        bar.getHeight();
        return super.onLayoutChild(parent, bar, layoutDirection);
    }
    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout coordinatorLayout, View child, WindowInsetsCompat insets) {
        BottomNavigationBar bar = (BottomNavigationBar) child;
        return super.onApplyWindowInsets(coordinatorLayout, bar, insets);
    }

    @Override
    public boolean getInsetDodgeRect(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull Rect rect) {
        return super.getInsetDodgeRect(coordinatorLayout, (BottomNavigationBar) child, rect);
    }
}
