/*
 * Re-exports one app drawable id for the banner code to read.
 */
package res

import dmw.mangacat.app.R

/** Drawables under the names the library banner reads. */
object DrawableAttrs {
    @JvmField val bg_banner_mask = R.drawable.bg_banner_mask
}
