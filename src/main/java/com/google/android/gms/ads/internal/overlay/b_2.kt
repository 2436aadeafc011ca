/*
 * Chooses the page label from kind, then dispatches on the runtime type of the clicked item. Items
 * of any other type are ignored, as are pairs whose first value is not numeric text.
 */
package com.google.android.gms.ads.internal.overlay

import androidx.fragment.app.Fragment
import app.navigation.DeepLinkHandler
import com.belvenix.app.ui.home.ItemSensorData
import com.belvenix.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.google.android.gms.measurement.internal.x_2

/**
 * The item clicks of a recommendation list screen ([fragment]; kind 2 is the sub-recommendation
 * screen, which names its page "channel"): a link opens through the deep-link handler, a book
 * (a Pair whose first value is its id) opens its detail page.
 */
class b_2(private val fragment: Fragment, private val kind: Int) : EpoxyOnItemClickListener {
    override fun onClick(position: Int, item: Any?, tag: String?, sensorData: ItemSensorData?) {
        val page = if (kind == 2) "channel" else "home"
        when (item) {
            is String -> DeepLinkHandler().openUrl(fragment.requireContext(), item, page)
            is Pair<*, *> -> (item.first as? String)?.toIntOrNull()?.let {
                // Mask 20 sets bits 4 and 16, so the reader opens at its default chapter with a
                // null extra and keeps the page label; the 0 and null given here are replaced.
                x_2.startReader(fragment.requireContext(), it, 0, page, null, 20)
            }
        }
    }
}
