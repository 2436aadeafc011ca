/*
 * CoordinatorLayout behavior that slides its child down out of view when nested vertical scrolling
 * moves forward, and slides it back when scrolling reverses. Scrolled distance accumulates from
 * the start of each nested scroll and is reset at start and stop, so a change of direction needs
 * at least touchSlop pixels within one gesture. The hide distance is the child's height, refreshed
 * on every layout pass, and the child is also given the window's bottom system inset.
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
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import d.h.a.c.v.c;

public class BottomNavigationViewBehavior extends CoordinatorLayout.Behavior {

    /**
     * Last applied direction: 1 shown, 2 hidden, 0 before any change; a request equal to it is
     * dropped, so an animation is not started again.
     */
    public int scrollState;
    public int touchSlop;
    public int hiddenOffset;
    public int scrollDistance;

    public BottomNavigationViewBehavior() {

    }

    public BottomNavigationViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration vc = ViewConfiguration.get(context);
        // Only this constructor sets the slop; with the no-argument one it stays 0, and any
        // nonzero scroll passes the threshold.
        touchSlop = vc.getScaledTouchSlop();
    }
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        handleScroll((c) child,dyConsumed);
    }

    public void handleScroll(c child, int dyConsumed){
        scrollDistance += dyConsumed;
        // The threshold uses the accumulated sum, but the direction below comes from this event
        // alone. Example: with slop 8 and steps of 3, the third call passes at 9, and that step's
        // sign picks the state.
        if (Math.abs(scrollDistance) < touchSlop) {
            return;
        }
        int state;
        if (dyConsumed > 0) {
            // 状态改变
            state = 2;
        } else if (dyConsumed < 0) {
            state = 1;
        } else {
            state = 3;
        }

        if (state == 3 || state == scrollState) {
            return;
        }

        switch (state){
            case 1:
                scrollState = 1;
                child.clearAnimation();
                // Translation 0 puts the child back in its laid-out place.
                child.animate()
                        .translationY(0)
                        .setDuration(350)
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .start();
                break;
            case 2:
                scrollState = 2;
                child.clearAnimation();
                // Moves the child down by its full height, so it sits just below its laid-out
                // bottom edge.
                child.animate()
                        .translationY(hiddenOffset)
                        .setDuration(350)
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .start();
                break;
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        // Only a purely vertical axes value is claimed here; any other value leaves the decision
        // to the base behavior.
        boolean canScroll = (axes == ViewCompat.SCROLL_AXIS_VERTICAL);
        // 重置滚动距离
        if (canScroll) {
            scrollDistance = 0;
        }
        return canScroll || super.onStartNestedScroll(coordinatorLayout,
                (c) child, directTargetChild, target, axes);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        super.onStopNestedScroll(coordinatorLayout, (c) child, target);
        // 重置滚动距离
        scrollDistance = 0;
    }
    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        c navigationView = (c) child;
        // Read on every layout, so a height change also changes how far the child hides.
        hiddenOffset = navigationView.getHeight();
        return super.onLayoutChild(parent, navigationView, layoutDirection);
    }
    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout coordinatorLayout, View child, WindowInsetsCompat insets) {
        c navigationView = (c) child;
        navigationView.setWindowBottomInset(insets.getSystemWindowInsetBottom());
        return super.onApplyWindowInsets(coordinatorLayout, child, insets);
    }

    @Override
    public boolean getInsetDodgeRect(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull Rect rect) {
        return super.getInsetDodgeRect(coordinatorLayout, (c) child, rect);
    }
}
