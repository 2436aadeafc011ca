/*
 * Every item spans totalSpans, taking the whole row width.
 */
package d.b.a.a.l;

/**
 * Layout helper of a section of one full-width item.
 */
public class k_2 extends b {
    @Override
    protected int getSpanSize(int offset, int count, int totalSpans) {
        return totalSpans;
    }
}
