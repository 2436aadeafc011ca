/*
 * Base layout helper storing padding, margins and a background colour as public fields; each
 * reported margin is that side's margin plus its padding.
 */
package d.b.a.a.l;

/**
 * Layout helper with padding (c, d_4, e, f: left, right, top, bottom), margins (g, h, i, j:
 * left, right, top, bottom) and a background colour m (0 for none), all in pixels.
 */
public abstract class b extends d.b.a.a.a {
    public int c;
    public int d_4;
    public int e;
    public int f;
    public int g;
    public int h;
    public int i;
    public int j;
    public int m;

    /** Sets the four margins. */
    public void s(int left, int top, int right, int bottom) {
        // Order matters: top goes to i and right goes to h, unlike the field order.
        g = left;
        i = top;
        h = right;
        j = bottom;
    }

    @Override
    protected int getMarginLeftPx() {
        // With g at 8 and c at 4, the reported left margin is 12.
        return g + c;
    }

    @Override
    protected int getMarginTopPx() {
        return i + e;
    }

    @Override
    protected int getMarginRightPx() {
        return h + d_4;
    }

    @Override
    protected int getMarginBottomPx() {
        return j + f;
    }

    @Override
    protected int getBgColorValue() {
        return m;
    }
}
