// Stands in for the paint helper (PaintCompat) of emoji2's glyph check: level is the platform's API level.
package paint;

import android.os.Build;

public final class PaintHelper {
    public static final int level = Build.VERSION.SDK_INT;

    private PaintHelper() {
    }
}
