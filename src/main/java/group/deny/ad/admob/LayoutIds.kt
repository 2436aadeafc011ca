/*
 * Exposes one layout resource id as a static field visible from Java.
 */
package group.deny.ad.admob

import dmw.mangacat.app.R

/** The layouts of the ad pages. */
object LayoutIds {
    @JvmField val fragment_interstitial: Int = R.layout.fragment_interstitial
}
