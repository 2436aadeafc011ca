/*
 * Lays out children in a fixed number of equal-width columns and reports single taps on a child.
 * onMeasure gives each visible child an exact column width and adds up the heights of the wrapped
 * rows. A gesture detector turns confirmed taps into itemClickListener calls with the child's
 * index. Placement of the children is left to the FlowLayout superclass.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import common.ui.util.UiUtils;
import component.res.attrs.Styleables;

public class GridFlowLayout extends FlowLayout {

    /**
     * Columns per row, read from attributes with a default of 4. onMeasure divides by it, so it
     * must be positive.
     */
    public int spanCount = 1;

    public GestureDetectorCompat gestureDetector;

    public GridFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.GridFlowLayout);
        spanCount = typedArray.getInt(Styleables.GridFlowLayout_span_count, 4);
        typedArray.recycle();
        gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector see the rest of the gesture and
                // confirm the tap.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                int x = (int) e.getX();
                int y = (int) e.getY();
                final View childView = UiUtils.findChildViewUnder(GridFlowLayout.this, x, y);
                if (childView != null && itemClickListener != null) {
                    // indexOfChild counts GONE children too, so the index matches child order, not
                    // visible position.
                    int index = GridFlowLayout.this.indexOfChild(childView);
                    itemClickListener.onItemClick(GridFlowLayout.this, childView, index);
                    return true;
                }
                return super.onSingleTapConfirmed(e);
            }
        });
        // No long-press callback is raised, so a hold never becomes a long press.
        gestureDetector.setIsLongpressEnabled(false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a desired size of 0, an EXACTLY or AT_MOST spec yields its own size and UNSPECIFIED
        // yields 0.
        int widthSize = resolveSize(0, widthMeasureSpec);
        int basePaddingLeft = getPaddingLeft();
        int basePaddingTop = getPaddingTop();
        int basePaddingRight = getPaddingRight();
        int basePaddingBottom = getPaddingBottom();
        int paddingLeft = basePaddingLeft;
        int paddingTop = basePaddingTop;
        int paddingRight = basePaddingRight;
        int actualWidth = widthSize - paddingLeft - paddingRight;
        int maxHeight = 0;
        final int count = getChildCount();
        // Each column gets an equal share of the width left after the spacing gaps. E.g. a width
        // of 400, spacing 10 and 4 spans give (400-30)/4 = 92.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(
            (actualWidth - horizontalSpacing * (spanCount - 1)) / spanCount, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() != GONE) {
                // Every child gets the same exact width, one span column
                child.measure(childWidthSpec, heightMeasureSpec);

                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                maxHeight = Math.max(childHeight, maxHeight);

                // paddingLeft serves as the running x cursor and paddingTop as the current row's
                // top. With 92px children and spacing 10, four fit (cursor 408), and the fifth
                // wraps because 408+92 > 400.
                if (paddingLeft + childWidth + paddingRight > widthSize) {
                    paddingTop += maxHeight + verticalSpacing;
                    // A new row starts, so the tallest height restarts from the child that
                    // wrapped.
                    maxHeight = childHeight;
                    paddingLeft = basePaddingLeft + childWidth;
                } else {
                    paddingLeft += childWidth + horizontalSpacing;
                }
            }
        }

        // The height is the last row's top plus its tallest child plus the bottom padding, then
        // fitted to the height spec.
        int size = paddingTop + maxHeight + basePaddingBottom;
        int heightSize = resolveSize(size, heightMeasureSpec);

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, which returns true on down so the layout receives the
        // whole gesture.
        return gestureDetector.onTouchEvent(event);
    }

    public FlowLayout.OnItemClickListener itemClickListener;

    @Override
    public void setItemClickListener(FlowLayout.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The column width depends on spanCount, so a new layout pass is needed.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        requestLayout();
    }

}
