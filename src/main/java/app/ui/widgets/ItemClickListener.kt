/*
 * Handles a click on a home list item. Mode 0 reports a banner through the adapter's extra
 * listener, and any other mode passes a LibraryItem's act to the carousel listener. Both paths
 * finish by reporting the click to the SensorsData tracker.
 */
package app.ui.widgets

import android.view.View
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.belvenix.app.ui.home.epoxy_models.BannerHolder
import com.belvenix.app.ui.home.epoxy_models.HomeBannerItemListener
import com.belvenix.app.ui.library.LibraryItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import widgetkit.BannerClickListener

class ItemClickListener(val owner: Adapter<*>, val holder: ViewHolder, val mode: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                owner as HomeListAdapter
                val clickListener = owner.extra as BannerClickListener?
                val position = (holder as BannerViewHolder).adapterPosition
                // A missing listener or a negative adapterPosition skips the callback but not the
                // tracking call.
                if (clickListener != null && position >= 0) {
                    // Position wraps over items, so position 12 with 5 items reads index 2.
                    val index = position % owner.items.size
                    val item = owner.items[index] as BannerHolder
                    val banner = item.banner
                    val bannerItem = (clickListener as HomeBannerItemListener).bannerItem
                    if (banner != null) {
                        // An empty banners list yields 0 and avoids a division by zero; otherwise
                        // index wraps again over banners.
                        val bannerIndex = if (bannerItem.banners.isEmpty()) 0 else index % bannerItem.banners.size
                        bannerItem.onBannerClick?.invoke(bannerIndex, banner)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                owner as HomeListAdapter
                val clickListener = owner.extra as carousel.ItemClickListener?
                val position = (holder as carousel.LibraryItemViewHolder).adapterPosition
                if (clickListener != null && position >= 0) {
                    val index = position % owner.items.size
                    val item = owner.items[index] as LibraryItem
                    val operation = when (item.kind) {
                        0 -> item.act
                        else -> item.act
                    }
                    // Only the act value reaches the listener, not the item itself.
                    clickListener.onBannerClick(operation)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
