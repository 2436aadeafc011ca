/*
 * Draws a rounded vertical thumb for a RecyclerView and lets the user drag it to jump through the
 * list. ScrollListener and DataObserver keep scrollRange, scrollOffset and scrollExtent in step
 * with the list. onDraw maps those values onto this view's height, and dragging maps a finger
 * position back to an adapter position. The show and hide runnables fade the view in while
 * scrolling or dragging and out one second after it goes idle. The recyclerView field must be set
 * before any callback runs, because updateScrollInfo reads it directly.
 */
package elritix.io.component.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import component.res.attrs.Styleables;

import core.ui.kit.android.view.utils.UiUtils;

public class FastScroller extends View {
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public ScrollListener scrollListener = new ScrollListener();
    public DataObserver dataObserver = new DataObserver();
    public int thumbWidth;
    public Paint paint;
    public float radius;
    public boolean enabled = true;
    /**
     * Thumb length in pixels (36dp) used for long lists while enabled, so the thumb stays
     * grabbable however long the list is.
     */
    public int minThumbHeight;
    // scrollRange 滚动范围，手指可以滚动的控件范围大小
    // scrollOffset 滚动范围内偏移
    // scrollExtent 即内容控件可见范围
    public int scrollRange;
    public int scrollOffset;
    public final static int ZERO = 0;
    public int scrollExtent;
    /**
     * True from an ACTION_DOWN on the thumb until ACTION_UP; it stops an idle scroll state from
     * scheduling a hide in the middle of a drag.
     */
    public boolean dragging = false;
    /**
     * Bounds of the last drawn thumb; ACTION_DOWN is hit-tested against its top and bottom.
     */
    public RectF thumbRect = new RectF();
    /**
     * Cancels any running fade, then fades to alpha 0.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            animate().cancel();
            animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The view becomes GONE only once the fade-out finishes, so it stays visible
                    // while fading.
                    setVisibility(View.GONE);
                }
            });
        }
    };

    /**
     * Cancels any running fade and fades to alpha 1, making the view VISIBLE as the fade starts so
     * the change can be seen.
     */
    public Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            animate().cancel();
            animate().alpha(1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    setVisibility(View.VISIBLE);
                }
            });
        }
    };

    public FastScroller(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        float density = context.getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.FastScroller);
        int barColor = ta.getColor(Styleables.FastScroller_fastScrollBarColor, Color.DKGRAY);
        // Defaults to 8dp when the attribute is absent, converted with the screen density.
        thumbWidth = (int) ta.getDimension(Styleables.FastScroller_fastScrollBarWidth, 8 * density);
        ta.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(barColor);
        paint.setStyle(Paint.Style.FILL);
        radius = 2 * density;

        minThumbHeight = UiUtils.dpToPx(36);
        // Starts hidden; only showRunnable brings it back.
        setAlpha(0);
        setVisibility(View.GONE);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (recyclerView != null) {
            // Refreshes the range on every layout, so onDraw has a range before any scroll event.
            scrollRange = recyclerView.computeVerticalScrollRange();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Caps the width at three thumb widths; the thumb is drawn in the middle third.
        super.onMeasure(MeasureSpec.makeMeasureSpec(thumbWidth * 3, MeasureSpec.AT_MOST), heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A list counts as long when the content range is more than twice this view's height, e.g.
        // an 800px view and a 2000px range.
        boolean longList = getMeasuredHeight() * 2 < scrollRange;
        float maxTrackLength;
        float maxOffset;
        int scrollBarLength;
        if (enabled && longList) {
            // The fixed thumb travels height minus thumb length over the scrollable distance. E.g.
            // height 800, thumb 108, range 4000, extent 800, offset 1600 gives a top of
            // 692*1600/3200 = 346.
            maxTrackLength = getMeasuredHeight() - minThumbHeight;
            maxOffset = scrollRange - scrollExtent;
        } else {
            // The thumb is proportional: track and offset use the full height and range. E.g.
            // height 800, range 1200, offset 400 gives a top of 266.
            maxTrackLength = getMeasuredHeight();
            maxOffset = scrollRange;
        }
        int thumbTop = (int) (maxTrackLength * (1.0f * scrollOffset / maxOffset));
        int thumbHeight = (int) getThumbLength(longList);
        thumbRect.set(thumbWidth, thumbTop, 2*thumbWidth, thumbTop+thumbHeight);

        canvas.drawRoundRect(thumbRect, radius, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean longList = getMeasuredHeight() * 2 < scrollRange;
        // Returning false lets touches pass through when there is nothing to drag.
        if (!enabled || !longList) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The hit area is the full view width but only the thumb's vertical span; a miss
                // leaves the switch and returns false.
                boolean press = new RectF(0, thumbRect.top, getMeasuredWidth(), thumbRect.bottom).contains(event.getX(), event.getY());
                if (!press) {
                    break;
                }
                animate().cancel();
                removeCallbacks(hideRunnable);
                post(showRunnable);

                float offset = event.getY();

                dragging = true;
                // Keeps the parent from taking over the drag as a scroll of its own.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Maps the finger's y onto the thumb's travel, then onto an adapter position. E.g.
                // track 800-108=692, y 346 gives 0.5, and with 200 items that is position 100.
                float percentage = event.getY() / (getMeasuredHeight() - getThumbLength(true));
                recyclerView.scrollToPosition((int) (percentage * recyclerView.getAdapter().getItemCount()));
                // scrollToPosition jumps, so offset and range are re-read rather than accumulated.
                updateScrollInfo();
                postInvalidate();
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(showRunnable);
                postDelayed(hideRunnable, 1000);
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
        return false;
    }

    /**
     * In the enabled long-list case the length is minThumbHeight. Otherwise it is the view height
     * times extent/range, truncated, e.g. 800*800/1200 = 533.
     */
    public final float getThumbLength(boolean longList) {
        float thumbHeight = 0;
        if (enabled && longList) {
            thumbHeight = minThumbHeight;
        } else {
            float proportion = 1.0f * (float) scrollExtent / scrollRange;
            thumbHeight = (int) (getMeasuredHeight() * proportion);
        }
        return thumbHeight;
    }

    public void setFastScrollBarColor(@ColorInt int color) {
        paint.setColor(color);
        postInvalidate();
    }

    /**
     * Disabling also switches onDraw to a proportional thumb and makes onTouchEvent ignore
     * touches.
     */
    public void setFastScrollEnabled(boolean enabled) {
        this.enabled = enabled;
        postInvalidate();
    }

    /**
     * Any adapter change can alter the range, so each callback re-reads range and offset.
     */
    public class DataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            updateScrollInfo();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            updateScrollInfo();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateScrollInfo();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateScrollInfo();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateScrollInfo();
        }
    }

    public class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Adds dy to the stored offset for a cheap per-frame update; updateScrollInfo later
            // overwrites it with the computed offset.
            scrollOffset = scrollOffset + dy;
            scrollExtent = recyclerView.computeVerticalScrollExtent();
            postInvalidate();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // When the list is idle and the thumb is not held, the hide runs after one second. Any
            // other state cancels a pending hide, shows the bar and refreshes the stored values.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !dragging) {
                removeCallbacks(showRunnable);
                postDelayed(hideRunnable, 1000);
            } else {
                removeCallbacks(hideRunnable);
                post(showRunnable);
                updateScrollInfo();
            }
        }
    }

    /**
     * Always overwrites scrollOffset but invalidates only when the range changed; callers that
     * move the offset invalidate on their own.
     */
    public final void updateScrollInfo() {
        int range = recyclerView.computeVerticalScrollRange();
        scrollOffset = recyclerView.computeVerticalScrollOffset();
        if (range != scrollRange) {
            scrollRange = range;
            postInvalidate();
        }
    }
}
