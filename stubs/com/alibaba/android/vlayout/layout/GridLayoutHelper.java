// Stand-in for vlayout's GridLayoutHelper (com.alibaba.android.vlayout), written from the app's calls.
package com.alibaba.android.vlayout.layout;

/** Lays the section's items out in rows of spanCount equal columns. */
public class GridLayoutHelper extends BaseLayoutHelper {

    private int mSpanCount;
    private int mHGap;
    private int mVGap;

    public GridLayoutHelper(int spanCount) {
        setSpanCount(spanCount);
    }

    public GridLayoutHelper(int spanCount, int itemCount) {
        // In this stub itemCount is dropped, here and in the four-argument constructor, so it
        // never reaches the helper; vlayout's constructors pass it to setItemCount.
        this(spanCount);
    }

    public GridLayoutHelper(int spanCount, int itemCount, int gap) {
        this(spanCount, itemCount, gap, gap);
    }

    public GridLayoutHelper(int spanCount, int itemCount, int vGap, int hGap) {
        this(spanCount);
        mVGap = vGap;
        mHGap = hGap;
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        mSpanCount = spanCount;
    }

    public void setGap(int gap) {
        mHGap = gap;
        mVGap = gap;
    }

    public int getHGap() {
        return mHGap;
    }

    public int getVGap() {
        return mVGap;
    }

    public void setHGap(int hGap) {
        mHGap = hGap;
    }

    public void setVGap(int vGap) {
        mVGap = vGap;
    }

    @Override
    protected int getSpanSize(int offset, int count, int totalSpans) {
        return Math.max(1, totalSpans / mSpanCount);
    }

    @Override
    protected int getColumnCount() {
        return mSpanCount;
    }

    @Override
    protected int getHGapPx() {
        return mHGap;
    }

    @Override
    protected int getVGapPx() {
        return mVGap;
    }
}
