package androidx.core.view

import android.view.View

/** ViewCompat's z and elevation setters under the short name the views use. */
object o0_2 {
    /** Sets [view]'s z (its elevation plus translationZ). */
    @JvmStatic
    fun n(view: View, z: Float) = ViewCompat.setZ(view, z)

    /** Sets [view]'s elevation. */
    @JvmStatic
    fun k(view: View, elevation: Float) = ViewCompat.setElevation(view, elevation)
}
