/*
 * Declares a one-method callback that receives a tapped item's data.
 */
package widgetkit

/** Told when a banner item is tapped, with the item's data. */
fun interface BannerClickListener {
    fun onBannerClick(data: Any?)
}
