// Stand-in for vlayout's VirtualLayoutManager (com.alibaba.android.vlayout), written from the app's calls.
package com.alibaba.android.vlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical grid layout manager for a DelegateAdapter: each section takes the column count,
 * margins, padding, gaps and background of its LayoutHelper.
 */
public class VirtualLayoutManager extends GridLayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    /** Divisible by every column count from 1 to 8. */
    private static final int TOTAL_SPANS = 840;

    private DelegateAdapter mDelegate;
    private RecyclerView mAttachedTo;

    /**
     * Here this decoration supplies the margins, gaps and background colour, which vlayout's
     * helpers apply in their own layout.
     */
    private final RecyclerView.ItemDecoration mDecoration = new RecyclerView.ItemDecoration() {
        private final Paint paint = new Paint();
        private final Rect bounds = new Rect();

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            LayoutHelper helper = mDelegate == null || position == RecyclerView.NO_POSITION ? null
                    : mDelegate.helperAt(position);
            if (helper == null) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            int offset = mDelegate.offsetInSection(position);
            int count = mDelegate.sectionSize(position);
            int columns = Math.max(1, helper.getColumnCount());
            int column = offset % columns;
            int row = offset / columns;
            int lastRow = (count - 1) / columns;
            int l = helper.getMarginLeftPx();
            int r = helper.getMarginRightPx();
            int g = helper.getHGapPx();
            float perItem = (l + r + (columns - 1) * g) / (float) columns;
            float left = l + column * (g - perItem);
            outRect.left = Math.round(left);
            outRect.right = Math.round(perItem - left);
            outRect.top = row == 0 ? helper.getMarginTopPx() : 0;
            outRect.bottom = row == lastRow ? helper.getMarginBottomPx() : helper.getVGapPx();
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            if (mDelegate == null) {
                return;
            }
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position == RecyclerView.NO_POSITION) {
                    continue;
                }
                LayoutHelper helper = mDelegate.helperAt(position);
                if (helper == null || helper.getBgColorValue() == 0) {
                    continue;
                }
                getDecoratedBoundsWithMargins(child, bounds);
                paint.setColor(helper.getBgColorValue());
                c.drawRect(bounds, paint);
            }
        }
    };

    public VirtualLayoutManager(Context context) {
        this(context, VERTICAL);
    }

    public VirtualLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    public VirtualLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // vlayout's VirtualLayoutManager is a linear layout manager that lets each LayoutHelper
        // lay out its own range. This stub is a GridLayoutManager with 840 spans, so a section's
        // columns come only from the span sizes its helper returns. For example, 280 spans per
        // item puts three items on a row.
        super(context, TOTAL_SPANS, orientation, reverseLayout);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                LayoutHelper helper = mDelegate == null ? null : mDelegate.helperAt(position);
                if (helper == null) {
                    return TOTAL_SPANS;
                }
                int size = helper.getSpanSize(mDelegate.offsetInSection(position),
                        mDelegate.sectionSize(position), TOTAL_SPANS);
                return Math.max(1, Math.min(TOTAL_SPANS, size));
            }
        });
    }

    void setDelegateAdapter(DelegateAdapter delegate) {
        mDelegate = delegate;
        getSpanSizeLookup().invalidateSpanIndexCache();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (mAttachedTo != view) {
            if (mAttachedTo != null) {
                mAttachedTo.removeItemDecoration(mDecoration);
            }
            mAttachedTo = view;
            view.addItemDecoration(mDecoration);
        }
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        getSpanSizeLookup().invalidateSpanIndexCache();
        super.onItemsChanged(recyclerView);
    }
}
