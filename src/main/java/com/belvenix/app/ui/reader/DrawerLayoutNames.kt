/*
 * Matches drawers by absolute horizontal side, so a START or END request finds children declared
 * LEFT or RIGHT, and the reverse, under the current layout direction.
 */
package com.belvenix.app.ui.reader

import android.view.Gravity
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

// The drawer lookup the reader's menu makes.

/** The drawer child laid out at [gravity] (START, END, LEFT or RIGHT), or null when there is none. */
internal fun DrawerLayout.drawerWithGravity(gravity: Int): View? {
    // Resolves START and END for the layout direction and keeps only the horizontal bits; under
    // right-to-left, START becomes RIGHT.
    val side = GravityCompat.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        // Children without DrawerLayout params are skipped, and the first match in child order
        // wins.
        val childGravity = (child.layoutParams as? DrawerLayout.LayoutParams)?.gravity ?: continue
        if (GravityCompat.getAbsoluteGravity(childGravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK == side) return child
    }
    return null
}
