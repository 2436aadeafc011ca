/*
 * Grid section helper holding column count, gaps and per-item spans, clamping every span to
 * between 1 and the column count.
 */
package d.b.a.a.l;

/**
 * Layout helper of a grid section of r columns. w and x are the horizontal and vertical gaps
 * (C sets both, E the vertical one); a lookup set by D says how many columns an item takes;
 * u asks that a short last row be stretched to fill the width.
 */
public class g extends b {

    /** Columns an item takes; c is the adapter position where the section starts. */
    public abstract static class b {
        public int c;

        public abstract int c(int position);
    }

    public int r;
    public int w;
    public int x;
    public boolean u = true;
    private b lookup;

    public g(int spanCount) {
        // A count below 1 becomes 1, so later divisions by r never divide by zero.
        r = spanCount < 1 ? 1 : spanCount;
    }

    public void C(int gap) {
        w = gap;
        x = gap;
    }

    public void E(int vGap) {
        x = vGap;
    }

    public void D(b spanSizeLookup) {
        lookup = spanSizeLookup;
    }

    @Override
    protected int getColumnCount() {
        return r;
    }

    @Override
    protected int getSpanSize(int offset, int count, int totalSpans) {
        int span;
        if (lookup != null) {
            span = lookup.c(lookup.c + offset);
        } else {
            span = 1;
            // The last row is stretched over the whole width when u is set.
            int lastRowStart = count - count % r;
            if (u && count % r != 0 && offset >= lastRowStart) {
                // With r at 4 and 6 items, the last row holds 2 items from offset 4, and each
                // spans 4 / 2 = 2.
                span = r / (count - lastRowStart);
            }
        }
        span = Math.max(1, Math.min(span, r));
        // Converts columns to spans: totalSpans 12 and r 4 give 3 per column, so a span of 2
        // returns 6.
        return totalSpans / r * span;
    }

    @Override
    protected int getHGapPx() {
        return w;
    }

    @Override
    protected int getVGapPx() {
        return x;
    }
}
