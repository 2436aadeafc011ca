/*
 * Base class for per-child behaviors in a coordinator layout. Every hook defaults to doing nothing
 * or returning false, so a subclass overrides only the hooks it needs. The nested-scroll entry
 * points filter by input type: only touch scrolls reach acceptsFlag, onPreScroll and
 * onNestedScrollAccepted.
 */
package ui.coordinator;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public abstract class CoordinatorBehavior {
    public boolean isBlocking(View child) {
        return false;
    }

    public void onAttachedToParams(CoordinatorLayoutParams params) {
    }

    public void onDetached() {
    }

    public boolean onInterceptTouch(CoordinatorLayout parent, View child, MotionEvent ev) {
        return false;
    }

    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        return false;
    }

    /**
     * This decides acceptance for touch nested scrolls started through onStartNestedScroll.
     * Because the default returns false, a subclass must override it to accept any nested scroll.
     */
    public boolean acceptsFlag(int axes) {
        return false;
    }

    // Only touch-driven nested scrolls are considered
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target,
        int axes, int type) {
        // Non-touch types, such as fling-driven scrolling, get false here without acceptsFlag
        // being consulted, whatever the axes.
        if (type == ViewCompat.TYPE_TOUCH) {
            return acceptsFlag(axes);
        }
        return false;
    }

    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int type) {
    }

    // Only touch-driven pre-scrolls are forwarded
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy,
        int[] consumed, int type) {
        if (type == ViewCompat.TYPE_TOUCH) {
            onPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        }
    }

    // The unconsumed distances are reported back as consumed
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed,
                               int dyConsumed, int dxUnconsumed, int dyUnConsumed, int type, int[] consumed) {
        // This runs for every type, before the touch check, so a non-touch scroll is fully claimed
        // even though no hook runs. The consumed array needs at least two slots: {0,0} with
        // unconsumed 3 and -7 becomes {3,-7}.
        consumed[0] += dxUnconsumed;
        consumed[1] += dyUnConsumed;
        if (type == ViewCompat.TYPE_TOUCH) {
            // The hook receives dyConsumed and then dyUnConsumed, so both of its int arguments
            // carry vertical distances.
            onNestedScrollAccepted(coordinatorLayout, child, dyConsumed, dyUnConsumed);
        }
    }

    public void onPreScroll(CoordinatorLayout parent, View child, View target, int dx, int dy, int[] consumed) {
    }

    public void onNestedScrollAccepted(CoordinatorLayout parent, View child, int dx, int deltaY) {
    }

    public boolean onNestedFling(CoordinatorLayout parent, View child, View target, float velocityX,
            float velocityY, boolean consumed) {
        return false;
    }

    public boolean onRequestRectangle(CoordinatorLayout parent, View child, Rect rectangle, boolean immediate) {
        return false;
    }

    public boolean onDependentAccepted(CoordinatorLayout parent, View child, View dependency) {
        return false;
    }

    public void onDependentChanged(CoordinatorLayout parent, View child, View dependency) {
    }

    public boolean onRequestFocus(View child) {
        return false;
    }

    public Parcelable saveState(View child) {
        // The default is the shared empty saved state, so restoreState has nothing to read back
        // unless a subclass overrides both methods.
        return View.BaseSavedState.EMPTY_STATE;
    }

    public void restoreState(View child, Parcelable parcelable) {
    }


    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return false;
    }

    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed,
            int parentHeightMeasureSpec) {
        return false;
    }

    public boolean isDependentOn(View child, View dependent) {
        return false;
    }
}
