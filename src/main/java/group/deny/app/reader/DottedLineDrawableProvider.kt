/*
 * Each invocation builds a fresh DashedLineDrawable, so no instance is shared.
 */
package group.deny.app.reader

import app.overlay2.DashedLineDrawable

internal object DottedLineDrawableProvider : () -> DashedLineDrawable {
    override fun invoke(): DashedLineDrawable {
        return DashedLineDrawable()
    }
}
