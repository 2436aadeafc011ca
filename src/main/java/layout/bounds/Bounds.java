/*
 * Stores a rectangle's four edges plus an extra value; width is right minus left.
 */
package layout.bounds;

public final class Bounds {
    public int top;
    public int bottom;
    public int left;
    public int right;
    public int extra;

    public final int width() {
        return this.right - this.left;
    }
}
