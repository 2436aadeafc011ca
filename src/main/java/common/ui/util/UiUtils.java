/*
 * Hit-tests a ViewGroup's children at a point, for callers that need the child under a touch.
 */
package common.ui.util;

import android.view.View;
import android.view.ViewGroup;

/** View helpers that the comic version's widgets call under this name. */
public final class UiUtils {

    private UiUtils() {
    }

    /**
     * The visible child of {@code parent} whose bounds hold the point ({@code x}, {@code y}), in the
     * parent's coordinates; the topmost (last drawn) one wins, and null when none does.
     */
    public static View findChildViewUnder(ViewGroup parent, int x, int y) {
        // Walks from the last child, which draws on top, so the topmost hit returns first.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            float left = child.getLeft() + child.getTranslationX();
            float top = child.getTop() + child.getTranslationY();
            // Right and bottom edges are exclusive: a child at left 10 with width 20 takes x from
            // 10 to 29.
            if (x >= left && x < left + child.getWidth() && y >= top && y < top + child.getHeight()) {
                return child;
            }
        }
        return null;
    }
}
