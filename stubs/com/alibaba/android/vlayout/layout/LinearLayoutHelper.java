// Stand-in for vlayout's LinearLayoutHelper (com.alibaba.android.vlayout), written from the app's calls.
package com.alibaba.android.vlayout.layout;

/** One full-width item per row, with an optional divider gap between rows. */
public class LinearLayoutHelper extends BaseLayoutHelper {

    private int mDividerHeight;

    public LinearLayoutHelper() {
        this(0);
    }

    public LinearLayoutHelper(int dividerHeight) {
        mDividerHeight = dividerHeight;
    }

    public void setDividerHeight(int dividerHeight) {
        mDividerHeight = dividerHeight;
    }

    @Override
    protected int getSpanSize(int offset, int count, int totalSpans) {
        return totalSpans;
    }

    @Override
    protected int getVGapPx() {
        return mDividerHeight;
    }
}
