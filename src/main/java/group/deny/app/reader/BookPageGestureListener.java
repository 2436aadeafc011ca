/*
 * Receives gesture callbacks for a BookPageView and works directly on its public fields. A down
 * event either stops the view's running scroller or sets new state bits through updateStateFlags,
 * depending on the current state, and in both cases clears the view's x and y offsets. The other
 * callbacks report events as handled or do nothing, and set no view fields.
 */
package group.deny.app.reader;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class BookPageGestureListener implements GestureDetector.OnGestureListener {
    public final BookPageView pageView;

    public BookPageGestureListener(BookPageView bookPageView2) {
        this.pageView = bookPageView2;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        int state = BookPageView.STATE_IDLE;
        BookPageView bookPageView2 = this.pageView;
        // Mask 0x700 covers bits 8 to 10. A result of 256 means that, of those three bits, only
        // bit 8 is set.
        if ((bookPageView2.stateFlags & 0x700) == 256) {
            bookPageView2.scroller.forceFinished(true);
        } else {
            // In each call the first argument lies inside the bits of the second: 64 is within
            // 0x70, and 512 is within 0x700, the same mask tested above.
            bookPageView2.updateStateFlags(64, 112);
            bookPageView2.updateStateFlags(512, 1792);
        }
        // Runs after either branch, so each gesture starts with zero offsets.
        bookPageView2.offsetX = 0;
        bookPageView2.offsetY = 0;
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        BookPageView bookPageView2 = this.pageView;
        // Both coordinates are truncated to int before the hit test against tapArea.
        int x = (int) motionEvent.getX();
        bookPageView2.tapArea.contains(x, (int) motionEvent.getY());
        return true;
    }
}
