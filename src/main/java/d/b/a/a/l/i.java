/*
 * Gives each item every span, so items stack as full-width rows.
 */
package d.b.a.a.l;

/**
 * Layout helper of a section of full-width rows one under another.
 */
public class i extends b {
    @Override
    protected int getSpanSize(int offset, int count, int totalSpans) {
        return totalSpans;
    }
}
