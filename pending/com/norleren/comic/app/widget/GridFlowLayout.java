/*
 * Lays children out as a grid: each child is measured to one exact column width derived from
 * spanCount, and a row wraps when the next child would pass the right padding. The view's height
 * is the sum of the row heights plus line spacing and padding. A gesture detector fed from
 * onTouchEvent turns a confirmed single tap into an item click, finding the child under the tap
 * and passing it with its child index to itemClickListener.
 */
package com.norleren.comic.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GestureDetectorCompat;

import component.res.attrs.Styleables;

import app.core.ui.view.helper.util.UiUtils;

import elritix.io.component.widget.FlowLayout;

public class GridFlowLayout extends FlowLayout {
    public int spanCount = 1;
    public GestureDetectorCompat gestureDetector;
    public OnItemClickListener itemClickListener;

    public GridFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.GridFlowLayout);
        // Reads index 0 of the styleable as the column count, falling back to 4 when the attribute
        // is absent; the field's initial value of 1 is replaced here.
        spanCount = a.getInt(0, 4);

        a.recycle();

        gestureDetector = new GestureDetectorCompat(context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        // Claiming the down event makes onTouchEvent return true for it, so the
                        // rest of the gesture reaches the detector and a tap can be confirmed.
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        int x = (int) e.getX();
                        int y = (int) e.getY();
                        View childView = UiUtils.findChildViewUnder(GridFlowLayout.this, x, y);
                        if (childView != null && itemClickListener != null) {
                            // The reported position is the child's index in this layout, which is
                            // also its order in the grid because children are placed in index
                            // order.
                            int position = indexOfChild(childView);
                            itemClickListener.onItemClick(GridFlowLayout.this, childView, position);
                            return true;
                        }
                        return super.onSingleTapConfirmed(e);
                    }
                });
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        // Column width depends on spanCount, so a new measure pass is needed; spanCount must stay
        // positive because onMeasure divides by it.
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int suggestedWidth = 0;
        // With a desired size of 0, resolveSize gives the spec size only under EXACTLY; AT_MOST
        // and UNSPECIFIED give 0, so this layout needs an exact width.
        int width = ViewGroup.resolveSize(suggestedWidth, widthMeasureSpec);

        // determine the variety of padding, margin and so on.
        int linesStartX = getPaddingLeft();
        int linesStartY = getPaddingTop();
        int linesEndX = getPaddingRight();
        int linesEndY = getPaddingBottom();

        int xPos = linesStartX;
        int yPos = linesStartY;
        int maxChildHeightInLine = 0;

        int c = getChildCount();

        //计算itemWith
        int emptyWidth = width - (spanCount - 1) * itemSpacing - linesStartX - linesEndX;
        // Example: width 1000, padding 20 on each side, itemSpacing 10 and spanCount 4 leave 930
        // free pixels and columns 232 wide; the fifth child would start at x 988, 988 + 232 + 20
        // passes 1000, so it wraps.
        int itemWith = emptyWidth / spanCount;
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(itemWith, MeasureSpec.EXACTLY);

        for (int i = 0; i < c; i++) {
            View child = getChildAt(i);
            measureChild(child, childWidthMeasureSpec, heightMeasureSpec);

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            int widthInLine = childWidth;
            if (xPos + widthInLine + linesEndX > width) {
                xPos = linesStartX;
                yPos += maxChildHeightInLine + lineSpacing;
                maxChildHeightInLine = childHeight;
            } else {
                // add the spacing between two children.
                widthInLine += itemSpacing;
            }
            // Counted after the wrap, so a new row's child only sets the height of its own row.
            maxChildHeightInLine = Math.max(childHeight, maxChildHeightInLine);
            xPos += widthInLine;
        }
        yPos += maxChildHeightInLine;

        yPos += linesEndY;
        // Set the dimensions of view
        setMeasuredDimension(
                width,
                ViewGroup.resolveSize(yPos, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
