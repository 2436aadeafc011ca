package carousel

import widgetkit.BannerClickListener

/** Told when an item of a banner (carousel) is tapped, with the item's data. */
fun interface ItemClickListener : BannerClickListener
