/*
 * Holds configuration and per-gesture state for tracking touches on a book page. The constructor
 * stores a BookPageGestureListener and a handler object built from this helper and the value 3. It
 * then rejects a null context and reads the touch slop and maximum fling velocity from that
 * context's ViewConfiguration. The remaining mutable fields are left at their defaults by the
 * constructor.
 */
package group.deny.app.reader;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.appcompat.app.i_2;

public final class BookPageTouchHelper {

    /**
     * These static ViewConfiguration getters need no Context, so they are read once, when the
     * class loads.
     */
    public static final int LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();

    static {
        ViewConfiguration.getDoubleTapTimeout();
    }

    public final int maximumFlingVelocity;
    public float lastFocusX;
    public float lastFocusY;
    public boolean scrollInProgress;
    public boolean tapPending;
    /**
     * Stored squared. For example, a slop of 8 pixels is stored as 64.
     */
    public final int touchSlopSquare;
    public MotionEvent previousEvent;
    public float downX;
    public float downY;
    public MotionEvent downEvent;
    public VelocityTracker velocityTracker;
    public boolean isSwiping;
    public boolean longPressEnabled;
    public final BookPageGestureListener listener;
    public final androidx.appcompat.app.i_2 handler;

    public BookPageTouchHelper(Context context, BookPageGestureListener bookPageGestureListener) {
        // The handler is built before the null check, so it is constructed even when the context
        // is null.
        androidx.appcompat.app.i_2 messageHandler = new androidx.appcompat.app.i_2(this, 3);

        this.handler = messageHandler;
        this.listener = bookPageGestureListener;
        if ((Object) bookPageGestureListener instanceof GestureDetector.OnDoubleTapListener) {
            GestureDetector.OnDoubleTapListener onDoubleTapListener = (GestureDetector.OnDoubleTapListener) (Object) bookPageGestureListener;
        }
        // The listener and handler are assigned before this check, so those assignments run even
        // when it throws.
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }
        this.longPressEnabled = true;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        int scaledTouchSlop = viewConfiguration.getScaledTouchSlop();
        viewConfiguration.getScaledDoubleTapSlop();
        viewConfiguration.getScaledMinimumFlingVelocity();
        // Scaled values are in pixels for the density of the context's display.
        this.maximumFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        this.touchSlopSquare = scaledTouchSlop * scaledTouchSlop;
    }

}
