// Stand-in for vlayout's LayoutHelper (com.alibaba.android.vlayout), written from the app's calls.
package com.alibaba.android.vlayout;

/**
 * How one DelegateAdapter section is laid out by VirtualLayoutManager: how many of the manager's
 * spans each item takes, plus the section's margins, padding, gaps and background.
 */
public abstract class LayoutHelper {

    /** Spans the item at offset {@code offset} of a section of {@code count} items takes out of {@code totalSpans}. */
    protected abstract int getSpanSize(int offset, int count, int totalSpans);

    /** Columns per row in this section (1 for full-width rows). */
    protected int getColumnCount() {
        return 1;
    }

    protected int getMarginLeftPx() {
        return 0;
    }

    protected int getMarginTopPx() {
        return 0;
    }

    protected int getMarginRightPx() {
        return 0;
    }

    protected int getMarginBottomPx() {
        return 0;
    }

    protected int getHGapPx() {
        return 0;
    }

    protected int getVGapPx() {
        return 0;
    }

    /** Background colour of the section, 0 for none. */
    protected int getBgColorValue() {
        return 0;
    }

    /** Width / height of each item, or 0 to keep the item's own height. */
    protected float getItemAspectRatio() {
        return 0;
    }
}
