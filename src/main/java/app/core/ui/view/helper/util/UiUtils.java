/*
 * Static helpers: one reads the status bar height from the system's resources, the other forwards
 * a hit test to common.ui.util.UiUtils.
 */
package app.core.ui.view.helper.util;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/** View helpers that the comic version's widgets call under this name. */
public final class UiUtils {

    /**
     * No instances; all members are static.
     */
    private UiUtils() {
    }

    /** The system status bar's height in pixels, or 0 when the system does not declare one. */
    public static int getStatusBarHeight() {
        // The system resources, not the app's, hold the framework's status_bar_height dimen.
        Resources resources = Resources.getSystem();
        // getIdentifier returns 0 when no such resource exists, and the check below turns that
        // into a height of 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The same as {@link common.ui.util.UiUtils#findChildViewUnder}. */
    public static View findChildViewUnder(ViewGroup parent, int x, int y) {
        // Arguments pass through unchanged.
        return common.ui.util.UiUtils.findChildViewUnder(parent, x, y);
    }
}
