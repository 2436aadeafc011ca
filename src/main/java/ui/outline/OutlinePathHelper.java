/*
 * Passes the path unchanged to Outline.setPath, adding no checks of its own.
 */
package ui.outline;

import android.graphics.Outline;
import android.graphics.Path;

import androidx.annotation.NonNull;

public abstract class OutlinePathHelper {
    public static void applyPath(@NonNull Outline outline, @NonNull Path path){
        outline.setPath(path);
    }
}
