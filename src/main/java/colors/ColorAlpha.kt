/*
 * Replaces only a colour's alpha byte and keeps its red, green and blue.
 */
package colors

import androidx.core.graphics.ColorUtils

/** A colour with another alpha (0..255): the reader pages' fading marks take the page background so. */
object ColorAlpha {
    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)
}
