/*
 * Always runs on the main looper, whichever thread builds it. Each message reads the helper's down
 * event at the moment it is handled, not the moment it was posted.
 */
package androidx.appcompat.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import group.deny.app.reader.BookPageTouchHelper;

/**
 * The main-thread handler of the book page's gesture helper (kind 3, [owner] a
 * BookPageTouchHelper), as a gesture detector's: message 1 shows the press, message 2 is the long
 * press (the touch is no longer a tap), message 3 confirms a tap, which the page does not listen for.
 */
public final class i_2 extends Handler {
    public final Object owner;
    public final int kind;

    public i_2(Object owner, int kind) {
        super(Looper.getMainLooper());
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Every message casts owner, so owner must be a BookPageTouchHelper.
        BookPageTouchHelper helper = (BookPageTouchHelper) this.owner;
        switch (msg.what) {
            case 1:
                helper.listener.onShowPress(helper.downEvent);
                break;
            case 2:
                // Removing the pending tap confirmation and clearing tapPending stop the same
                // touch from also counting as a tap after the long press.
                removeMessages(3);
                helper.tapPending = false;
                helper.listener.onLongPress(helper.downEvent);
                break;
            case 3:
                break;
            default:
                throw new RuntimeException("Unknown message " + msg);
        }
    }
}
