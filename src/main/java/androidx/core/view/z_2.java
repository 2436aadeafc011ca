/*
 * An implementer may return the insets unchanged or a consumed form such as b2_2.a.c().
 */
package androidx.core.view;

import android.view.View;

/**
 * The listener a view hands its window-insets values to, under the name the callers use; it
 * returns the insets left for the children. Declared in Java so implementers may take the view
 * and the insets as nullable or not.
 */
public interface z_2 {
    b2_2 i(View view, b2_2 insets);
}
