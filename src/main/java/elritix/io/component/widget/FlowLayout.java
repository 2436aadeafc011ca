/*
 * Arranges the visible children in wrapping rows, using the same row-breaking rule twice.
 * onMeasure walks the children to find the size the rows need, and onLayout walks them again to
 * place each one at its measured size. The two passes must keep the same rule, or children would
 * be placed differently from how they were measured. Every touch on the layout goes to the gesture
 * detector.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right in rows, starting a new row when the next child would not
 * fit; horizontalSpacing and verticalSpacing separate children and rows. Taps on children are
 * reported to itemClickListener by a GestureDispatcher (its FlowLayout case) fed with the layout's
 * touches.
 */
public class FlowLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(FlowLayout parent, View view, int index);
    }

    public int horizontalSpacing;

    public int verticalSpacing;

    public OnItemClickListener itemClickListener;

    private final GestureDetector gestureDetector;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new gesture.GestureDispatcher(this, 1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The result decides whether the layout keeps getting the gesture; returning false on the
        // down event stops the later events from arriving.
        return gestureDetector.onTouchEvent(event);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** Like {@link #setItemClickListener(OnItemClickListener)}, for a listener that only needs the tapped view. */
    public void setItemClickListener(kotlin.jvm.functions.Function1<View, kotlin.Unit> listener) {
        // The wrapper ignores parent and index and passes on only the view.
        this.itemClickListener = (parent, view, index) -> listener.invoke(view);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an unspecified width there is no right edge, so every child stays on the first row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int maxRight = unbounded ? Integer.MAX_VALUE : widthSize - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int usedRight = x;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The x > left padding test keeps at least one child on each row. Example: maxRight
            // 300, left padding 10, spacing 8 and children 120 wide; the first goes at 10, the
            // second at 138 and ends at 258, and the third would end at 386, so it starts a new
            // row at 10.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            // usedRight holds the right edge of the widest row without the trailing spacing, which
            // x already includes.
            usedRight = Math.max(usedRight, x + w);
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
        // resolveSize keeps the wanted size within the parent's limit; for example, an EXACTLY
        // spec gives the spec size whatever the rows need. y is the top of the last row, so adding
        // rowHeight gives the content bottom.
        int width = resolveSize(usedRight + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The width comes from the final bounds, which may differ from what onMeasure assumed, so
        // rows break at the laid-out width.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            // Children keep their measured size and are not shrunk to fit the row.
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
