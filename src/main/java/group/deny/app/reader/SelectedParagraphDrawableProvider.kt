/*
 * Each invocation builds a fresh RedRectDrawable; no instance is shared.
 */
package group.deny.app.reader

import app.overlay2.RedRectDrawable

internal object SelectedParagraphDrawableProvider : () -> RedRectDrawable {
    override fun invoke(): RedRectDrawable {
        return RedRectDrawable()
    }
}
