/*
 * Draws a reader page as layers of two full-size bitmaps and runs its own gesture detection.
 * stateFlags packs a mode (mask 0x700) and a direction (mask 0x70). onDraw uses them to pick which
 * bitmap lies on top and hands both, with scrollX and scrollY, to the renderer that
 * setAnimatorRender chooses. computeScroll moves the offsets along the OverScroller in mode 256
 * and drops back to mode 512 when it ends. onTouchEvent keeps its gesture state in the
 * BookPageTouchHelper held by gestureRouter, posts timed messages, and reports down, tap, scroll
 * and fling to BookPageGestureListener.
 */
package group.deny.app.reader;

import app.task.DispatchRunnable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import androidx.collection.LruCache;

import app.book.dao.AppUtils;
import app.overlay.OverlayDrawable;
import app.overlay2.CountBadgeDrawable;
import app.push.DatabaseHolder;

import com.android.billingclient.api.c0_2;

import dmw.mangacat.app.R;

import group.deny.reader.config.OptionObserver;

import layout.TextLayout;

import app.model.Book;

import ui.paint.EdgeShadowDrawer;
import ui.paint.ModeBitmapDrawer;
import ui.paint.VerticalScrollDrawer;

/**
 * Reacts to reader option changes through onOptionChanged, which setShowAd also calls.
 */
public class BookPageView extends View implements OptionObserver {
    public static final int STATE_IDLE = 0;
    public float battery;
    /**
     * Created in onSizeChanged at the view's size. Mode 512 draws it alone, and the layered modes
     * draw it together with nextBitmap.
     */
    public Bitmap currentBitmap;

    public final OverlayDrawable bookmarkDrawable;

    /**
     * Draws the layers for onDraw. setAnimatorRender swaps it, and onDraw checks for
     * VerticalScrollDrawer to decide which offset sets the layer order.
     */
    public AppUtils renderer;
    /**
     * The second page buffer, made with currentBitmap at the same size, and mode 512 passes null
     * in its place.
     */
    public Bitmap nextBitmap;
    /**
     * Null until setCoverItem runs, and replaced by a new CoverItem on each call.
     */
    public CoverItem coverView;
    /**
     * Feeds scrollX and scrollY while the mode is 256, and the decelerate interpolator slows the
     * motion toward its end.
     */
    public final OverScroller scroller;
    /**
     * Its payload is the BookPageTouchHelper that onTouchEvent casts back on every event, so it
     * must stay a BookPageTouchHelper.
     */
    public final DatabaseHolder gestureRouter;
    /**
     * Offsets passed with both bitmaps to the renderer. computeScroll copies the scroller's
     * position into them and zeroes them when the scroller finishes.
     */
    public float scrollX;
    public float scrollY;
    /**
     * The bits under 0x700 (mask 1792) hold a mode of 256, 512 or 1024, and the bits under 0x70
     * (mask 112) hold 16, 32 or 64. onDraw and computeScroll read the two fields separately.
     */
    public int stateFlags = 0;
    /**
     * onDraw reads these in mode 256 with direction 64, where the sign of offsetX, or of offsetY
     * for the vertical renderer, picks the layer order.
     */
    public int offsetX, offsetY;
    /**
     * Set in onMeasure to the middle half of the view, and empty until the first measure.
     */
    public final Rect tapArea;
    /**
     * Holds at most five entries. Changing the ad setting or calling refreshState with textures or
     * images set empties it.
     */
    public final LruCache bitmapCache = new LruCache(5);
    public int measuredWidth;
    /**
     * Starts true, so a new view begins with ads on until setShowAd says otherwise.
     */
    public boolean showAd = true;

    /**
     * Builds the gesture chain first (listener, touch helper, router), then the scroller, the
     * starting state and the drawables.
     */
    public BookPageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Context context1 = getContext();
        BookPageGestureListener listener = new BookPageGestureListener(this);
        DatabaseHolder gestureDispatcher = new DatabaseHolder();
        BookPageTouchHelper gestureHandler = new BookPageTouchHelper(context1, listener);
        // The payload is set before the router is stored in the final field, so onTouchEvent never
        // sees a router without a helper.
        gestureDispatcher.payload = gestureHandler;
        this.gestureRouter = gestureDispatcher;
        this.scroller = new OverScroller(getContext(), new DecelerateInterpolator(1.25f));

        ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();

        // Starts in mode 512 with direction 64. computeScroll and onDown restore this same pair.
        updateStateFlags(512, 1792);
        updateStateFlags(64, 112);
        tapArea = new Rect();
        ((BookPageTouchHelper) gestureRouter.payload).longPressEnabled = true;
        renderer = new EdgeShadowDrawer();

        // 漫画评论气泡
        Drawable drawable = getResources().getDrawable(R.drawable.ic_reader_comment_bg, null);
        new CountBadgeDrawable(drawable, Color.WHITE);
        drawable = getResources().getDrawable(R.drawable.ic_reader_comment_bg_night, null);
        new CountBadgeDrawable(drawable, Color.parseColor("#FF94938F"));
        // The bookmark icon's bounds are set later by setupBookmarkDrawable, not here.
        bookmarkDrawable = new OverlayDrawable(getResources().getDrawable(R.drawable.ic_icon_bookmark,
                null));
    }

    /** The cover page that draws the book's first page (set by setCoverItem), as the posted setup reads it. */
    public CoverItem getPageRenderer() {
        return coverView;
    }

    public long getCurrentPosition() {
        return 0L;
    }

    public Chapter getPreviousChapter() {
        return null;
    }

    public Chapter getCurrentChapter() {
        return null;
    }

    public Chapter getNextChapter() {
        return null;
    }

    public boolean getStateLackBalance() {
        return false;
    }

    public void setOnUnlockChapterClickListener(OnUnlockChapterClickListener listener) {
    }

    public void setOnChapterEndDrawableClickListener(OnChapterEndDrawableClickListener listener) {
    }

    public void setOnMenuAreaClick(OnMenuAreaClickListener listener) {
    }

    public void setReaderEventListener(ReaderEventListener listener) {
    }

    public void setBattery(float battery) {
        this.battery = battery;
    }

    public void setShowAd(boolean show) {
        // Returning early on an unchanged value skips the cache eviction and the redraw.
        if (showAd == show) {
            return;
        }
        showAd = show;
        // Passes clearBitmaps false and clearTextures true, so the cache is emptied and a redraw
        // is posted.
        onOptionChanged(false, true, false);
    }

    public void setCoverBitmap(Bitmap coverBitmap) {
    }

    public void setCoverItem(Book book) {
        // Each call builds a fresh CoverItem, so the cover follows the latest book passed in.
        coverView = new CoverItem(book, getContext());
        // A zero delay still posts, so the runnable runs on a later pass of the message loop,
        // after the current call returns.
        postDelayed(new DispatchRunnable(this, 28), 0L);
    }

    /**
     * Needs a TextLayout whose width and margins are final, because the bounds are computed only
     * here and are not updated on later layout changes.
     */
    public void setupBookmarkDrawable(TextLayout textLayout) {
        // The int casts truncate the float results of c0_2.d toward zero.
        int drawable_width = (int) c0_2.d(21.0f);
        int drawable_height = (int) c0_2.d(26.0f);
        // Right-aligns the icon inside the end margin. For example, width 1080, end margin 40 and
        // icon width 60 give left 980 and right 1020.
        int drawable_left = (int) (textLayout.width - textLayout.config.getMarginEnd() - drawable_width);
        int marginTop = textLayout.config.getMarginTop();

        // The top is the top margin plus the extra top margin, raised by c0_2.d(4.0f).
        int drawable_top = (int) (textLayout.config.getMarginTopExtra() + marginTop - c0_2.d(4.0f));
        // 书签的图标按钮
        bookmarkDrawable.setBounds(drawable_left, drawable_top, drawable_width + drawable_left, drawable_top + drawable_height);
    }

    public void setCallback(ReaderCallback callback) {
    }

    /**
     * Mode 2 scrolls vertically, 1 and 3 use ModeBitmapDrawer with arguments 1 and 0, and any
     * other value falls back to EdgeShadowDrawer, the constructor's default.
     */
    public void setAnimatorRender(int renderMode) {
        // Each call builds a new renderer, so a matrix or paint from the previous renderer is not
        // carried over.
        AppUtils bitmapDrawer = switch (renderMode) {
            case 2 -> {
                VerticalScrollDrawer scrollDrawer = new VerticalScrollDrawer();
                scrollDrawer.matrix = new Matrix();
                yield scrollDrawer;
            }
            case 1 -> {
                ModeBitmapDrawer modeDrawer = new ModeBitmapDrawer(1);
                // Modes 1 and 3 share ModeBitmapDrawer but fill paintOrMatrix differently: a
                // Matrix for mode 1 and a Paint for mode 3.
                modeDrawer.paintOrMatrix = new Matrix();
                yield modeDrawer;
            }
            case 3 -> {
                ModeBitmapDrawer modeDrawer = new ModeBitmapDrawer(0);
                // Flag 1 is Paint.ANTI_ALIAS_FLAG.
                modeDrawer.paintOrMatrix = new Paint(1);
                yield modeDrawer;
            }
            default -> new EdgeShadowDrawer();
        };
        // No invalidate follows, so the new renderer shows on the next redraw triggered elsewhere.
        this.renderer = bitmapDrawer;
    }


    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Bitmap.createBitmap rejects a zero width or height, which a view can report before it is
        // laid out.
        if (w > 0 && h > 0) {
            // RGB_565 uses two bytes per pixel and has no alpha. At 1080x1920, each of the two
            // page buffers takes about 4.1 MB.
            currentBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            nextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            throw null;
        }
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu) {
        super.onCreateContextMenu(menu);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        System.gc();
    }

    @Override
    public final void computeScroll() {
        // Only mode 256 is driven by the scroller. Every other mode ignores computeScroll.
        if ((stateFlags & 0x700) == 256) {
            // computeScrollOffset returns true while the animation still runs, and it moves
            // getCurrX and getCurrY to the current point.
            if (scroller.computeScrollOffset()) {
                int x = scroller.getCurrX();
                int y = scroller.getCurrY();
                scrollX = x;
                scrollY = y;
                // Invalidating while the scroller still runs brings another computeScroll, which
                // keeps the animation going frame by frame.
                invalidate();
            } else {
                switch (stateFlags & 112) {
                    case 32:
                        throw null;
                    case 16:
                        throw null;
                }
                // Once the scroller finishes, the mode goes back to 512 and the offset is zeroed
                // before the redraw, so the next onDraw paints only currentBitmap.
                updateStateFlags(512, 1792);

                updateStateFlags(64, 112);

                scrollX = 0;
                scrollY = 0;
                invalidate();
            }
        }
    }


    @Override
    public final void onOptionChanged(boolean clearBitmaps, boolean clearTextures, boolean clearImages) {

        if (clearBitmaps) {
            throw null;
        }

        // Either of the two cache flags empties the whole cache, and there is no partial eviction.
        if (clearTextures || clearImages) {
            bitmapCache.evictAll();
            setBattery(battery);
        }

        // postInvalidate also works when called off the UI thread.
        postInvalidate();
    }

    /**
     * Each branch matches a distinct pair of mode and direction, so a frame calls drawLayers at
     * most once. A pair with no branch, such as mode 1024 with direction 64, draws nothing.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // Direction 16 draws currentBitmap over nextBitmap and 32 swaps the two. Modes 1024 and
        // 256 share this rule.
        if ((stateFlags & 0x700) == 1024) {
            if ((stateFlags & 112) == 16) {
                this.renderer.drawLayers(canvas, currentBitmap, nextBitmap, scrollX, scrollY, true);
            }
            else if ((stateFlags & 112) == 32) {
                this.renderer.drawLayers(canvas, nextBitmap, currentBitmap, scrollX, scrollY, true);
            }
        }

        if ((stateFlags & 0x700) == 512) {
            // Mode 512 has a single page, so no second bitmap is passed and the last argument is
            // false instead of true.
            this.renderer.drawLayers(canvas, currentBitmap, null, scrollX, scrollY, false);
        }

        if ((stateFlags & 0x700) == 256 && (stateFlags & 112) == 16) {
            this.renderer.drawLayers(canvas, currentBitmap, nextBitmap, scrollX, scrollY, true);
        }

        if ((stateFlags & 0x700) == 256 && (stateFlags & 112) == 32) {
            this.renderer.drawLayers(canvas, nextBitmap, currentBitmap, scrollX, scrollY, true);
        }

        if ((stateFlags & 0x700) == 256 && (stateFlags & 112) == 64) {
            // Only a strictly positive offset counts as forward. A zero offset, as left by onDown,
            // takes the nextBitmap-first order.
            boolean turningNext = offsetX > 0;
            // The vertical renderer decides by offsetY alone, so a positive offsetX no longer
            // matters, and an offsetY of 0 or below gives the nextBitmap-first order.
            if (renderer instanceof VerticalScrollDrawer) {
                turningNext = offsetY > 0;
            }

            if (turningNext) {
                this.renderer.drawLayers(canvas, currentBitmap, nextBitmap, scrollX, scrollY, true);
            } else {
                this.renderer.drawLayers(canvas, nextBitmap, currentBitmap, scrollX, scrollY, true);
            }
        }
    }

    // Replaces the bits selected by mask with the matching bits of value.
    public final void updateStateFlags(int value, int mask) {
        // Bits of value outside mask are dropped. For example, flags 0x240 with
        // updateStateFlags(256, 0x700) become 0x140.
        stateFlags = value & mask | this.stateFlags & ~mask;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // Covers the middle half of each axis, truncated by integer division. At 1080x1920 that is
        // (270,480) to (810,1440).
        this.tapArea.set(measuredWidth / 4, measuredHeight / 4, (measuredWidth * 3) / 4, (measuredHeight * 3) / 4);
    }

    /**
     * Returns true for every event except an UP that ends a scroll in progress and a MOVE that
     * reports no scroll.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        boolean handled = true;
        BookPageTouchHelper touchHelper = (BookPageTouchHelper) this.gestureRouter.payload;
        int action = ev.getAction();
        // UP and CANCEL recycle the tracker and null it, so it is recreated here. That guarantees
        // a non-null tracker in every branch below.
        if (touchHelper.velocityTracker == null) {
            touchHelper.velocityTracker = VelocityTracker.obtain();
        }
        // Every event, DOWN included, is added before the branches, so the velocity read on UP or
        // POINTER_UP includes this last position.
        touchHelper.velocityTracker.addMovement(ev);
        // Masking with 0xff strips the pointer index from the action. Then 0 is DOWN, 1 UP, 2
        // MOVE, 3 CANCEL, 5 POINTER_DOWN and 6 POINTER_UP.
        int actionMasked = action & 0xff;
        boolean pointerUp = actionMasked == 6;
        // -1 matches no index, so every pointer counts unless this is POINTER_UP.
        int skipIndex = pointerUp ? ev.getActionIndex() : -1;
        int pointerCount = ev.getPointerCount();
        float sumX = 0.0f;
        float sumY = 0.0f;
        for (int i = 0; i < pointerCount; i++) {
            if (skipIndex != i) {
                sumX += ev.getX(i);
                sumY += ev.getY(i);
            }
        }
        // The lifting pointer is left out of the focus average. For example, pointers at x=100 and
        // x=300 with the second one lifting give a focus of 100. POINTER_UP always has at least
        // two pointers, so the divisor is never zero.
        float divisor = pointerUp ? pointerCount - 1 : pointerCount;
        float focusX = sumX / divisor;
        float focusY = sumY / divisor;
        // Messages 1, 2 and 3 posted or removed below go to the touch helper's handler. Removing
        // them on UP, CANCEL and a second pointer keeps stale timeouts from firing.
        Handler handler = touchHelper.handler;
        BookPageGestureListener listener = touchHelper.listener;
        // A DOWN starts a new gesture. The focus becomes both the start and the last point, and a
        // tap is pending until movement or a second pointer clears it.
        if (actionMasked == 0) {
            touchHelper.lastFocusX = focusX;
            touchHelper.downX = focusX;
            touchHelper.lastFocusY = focusY;
            touchHelper.downY = focusY;
            MotionEvent oldDownEvent = touchHelper.downEvent;
            if (oldDownEvent != null) {
                oldDownEvent.recycle();
            }
            // A copy is stored because the framework may reuse ev after dispatch. The previous
            // copy is recycled first so it goes back to the pool.
            touchHelper.downEvent = MotionEvent.obtain(ev);
            touchHelper.tapPending = true;
            touchHelper.scrollInProgress = false;
            // longPressEnabled, which the constructor sets to true, decides whether a DOWN
            // schedules message 2 at all.
            if (touchHelper.longPressEnabled) {
                // Any long-press message still queued from an earlier touch is dropped, so at most
                // one is pending.
                handler.removeMessages(2);
                // Message 2 is due at down time plus the tap timeout plus the long-press timeout.
                // Message 1 is due at down time plus the tap timeout alone.
                handler.sendEmptyMessageAtTime(2, touchHelper.downEvent.getDownTime() + BookPageTouchHelper.TAP_TIMEOUT + BookPageTouchHelper.LONG_PRESS_TIMEOUT);
            }
            handler.sendEmptyMessageAtTime(1, touchHelper.downEvent.getDownTime() + BookPageTouchHelper.TAP_TIMEOUT);
            // The listener gets the live event, while the stored copy stays as the start point for
            // later scroll and fling reports.
            listener.onDown(ev);
        } else if (actionMasked == 1) {
            // This copy ends up as previousEvent, and the copy it replaces is recycled.
            MotionEvent upEvent = MotionEvent.obtain(ev);
            if (touchHelper.isSwiping) {
                throw null;
            }
            // A lift that ends a scroll in progress reports neither a tap nor a fling.
            if (touchHelper.scrollInProgress) {
                handler.removeMessages(3);
                touchHelper.scrollInProgress = false;
                handled = false;
            } else {
                // Still pending means nothing has cleared the flag since DOWN, as a MOVE past the
                // slop or a second pointer would have.
                if (touchHelper.tapPending) {
                    listener.onSingleTapUp(ev);
                } else {
                    VelocityTracker tracker = touchHelper.velocityTracker;
                    // The fling velocity is read for the pointer at index 0 of the UP event.
                    int pointerId = ev.getPointerId(0);
                    // Gives velocities in pixels per second, capped at maximumFlingVelocity.
                    tracker.computeCurrentVelocity(1000, touchHelper.maximumFlingVelocity);
                    float yVelocity = tracker.getYVelocity(pointerId);
                    float xVelocity = tracker.getXVelocity(pointerId);
                    // onFling gets the stored DOWN copy as its first event and the live UP event
                    // as its second.
                    listener.onFling(touchHelper.downEvent, ev, xVelocity, yVelocity);
                }
                handled = true;
            }
            MotionEvent previousEvent = touchHelper.previousEvent;
            if (previousEvent != null) {
                previousEvent.recycle();
            }
            touchHelper.previousEvent = upEvent;
            VelocityTracker velocityTracker = touchHelper.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                touchHelper.velocityTracker = null;
            }
            touchHelper.isSwiping = false;
            // Pending tap and long-press messages are dropped, so neither fires after the finger
            // lifts.
            handler.removeMessages(1);
            handler.removeMessages(2);
        } else if (actionMasked == 2) {
            if (!touchHelper.scrollInProgress) {
                // Distances are the last focus minus the current one, so a move from x 200 to x
                // 230 gives a distanceX of -30.
                float distanceX = touchHelper.lastFocusX - focusX;
                float distanceY = touchHelper.lastFocusY - focusY;
                if (touchHelper.isSwiping) {
                    throw null;
                }
                if (touchHelper.tapPending) {
                    // While the tap is pending, the slop test measures from the down point, not
                    // from the last focus.
                    int deltaX = (int) (focusX - touchHelper.downX);
                    int deltaY = (int) (focusY - touchHelper.downY);
                    // Squared distances are compared so no square root is needed. With a slop of 8
                    // (square 64), a move of (6,6) gives 72 and starts scrolling. The int casts
                    // truncate each delta first.
                    if ((deltaY * deltaY) + (deltaX * deltaX) > touchHelper.touchSlopSquare) {
                        listener.onScroll(touchHelper.downEvent, ev, distanceX, distanceY);
                        touchHelper.lastFocusX = focusX;
                        touchHelper.lastFocusY = focusY;
                        touchHelper.tapPending = false;
                        handler.removeMessages(3);
                        handler.removeMessages(1);
                        handler.removeMessages(2);
                        // Returning here keeps handled true and skips the assignment of false
                        // below.
                        return handled;
                    }
                } else if (Math.abs(distanceX) >= 1.0f || Math.abs(distanceY) >= 1.0f) {
                    // lastFocus is updated only when a scroll is reported, so sub-pixel moves add
                    // up. For example, three moves of 0.4 px report once the total reaches 1.2.
                    listener.onScroll(touchHelper.downEvent, ev, distanceX, distanceY);
                    touchHelper.lastFocusX = focusX;
                    touchHelper.lastFocusY = focusY;
                    return handled;
                }
            }
            // Reached when no scroll was reported: a scroll was already in progress, the move
            // stayed inside the slop, or it was under a pixel.
            handled = false;
        } else if (actionMasked == 3) {
            // A cancel drops all pending messages and gesture flags without telling the listener.
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeMessages(3);
            touchHelper.velocityTracker.recycle();
            touchHelper.velocityTracker = null;
            touchHelper.isSwiping = false;
            touchHelper.tapPending = false;
            if (touchHelper.scrollInProgress) {
                touchHelper.scrollInProgress = false;
            }
        } else if (actionMasked == 5) {
            // A new pointer re-bases the down point and last focus on the new average, so the jump
            // in focus is not read as a move, and it clears the pending tap.
            touchHelper.lastFocusX = focusX;
            touchHelper.downX = focusX;
            touchHelper.lastFocusY = focusY;
            touchHelper.downY = focusY;
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeMessages(3);
            touchHelper.isSwiping = false;
            touchHelper.tapPending = false;
            if (touchHelper.scrollInProgress) {
                touchHelper.scrollInProgress = false;
            }
        } else if (actionMasked == 6) {
            // The focus is re-based on the pointers that stay, for the same reason as on
            // POINTER_DOWN.
            touchHelper.lastFocusX = focusX;
            touchHelper.downX = focusX;
            touchHelper.lastFocusY = focusY;
            touchHelper.downY = focusY;
            // The lifting pointer's own velocity is the reference that each remaining pointer is
            // compared against.
            touchHelper.velocityTracker.computeCurrentVelocity(1000, touchHelper.maximumFlingVelocity);
            int actionIndex = ev.getActionIndex();
            int pointerId = ev.getPointerId(actionIndex);
            float xVelocity = touchHelper.velocityTracker.getXVelocity(pointerId);
            float yVelocity = touchHelper.velocityTracker.getYVelocity(pointerId);
            // Drop the velocity when a remaining pointer moves against the lifted one.
            for (int i = 0; i < pointerCount; i++) {
                if (i != actionIndex) {
                    int otherPointerId = ev.getPointerId(i);
                    // Dot product of the two pointers' velocities. A negative value means they
                    // move in opposing directions.
                    float dotX = touchHelper.velocityTracker.getXVelocity(otherPointerId) * xVelocity;
                    if (touchHelper.velocityTracker.getYVelocity(otherPointerId) * yVelocity + dotX < 0.0f) {
                        // For example, a lifting pointer with x velocity 500 and a remaining one
                        // at -300, both with y velocity 0, give -150000. The tracker is then
                        // cleared, and the first such pointer stops the loop.
                        touchHelper.velocityTracker.clear();
                        break;
                    }
                }
            }
        }
        return handled;
    }

}
