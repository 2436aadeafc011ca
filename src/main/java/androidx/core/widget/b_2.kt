/*
 * The same step object is posted again each time, so one instance keeps the banner advancing until
 * its handler is cleared.
 */
package androidx.core.widget

import com.belvenix.app.widgets.RecommendBannerView
import elritix.io.component.widget.BannerView

/**
 * A banner's auto-scroll step (the recommend banner's kind 6, the library banner's kind 23):
 * smooth-scrolls to the next page and posts itself again after the banner's interval, on the
 * banner's own handler, whose removeCallbacksAndMessages stops it.
 */
class b_2(private val owner: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (val banner = owner) {
            is RecommendBannerView -> {
                // The pre-increment moves currentPosition forward before the scroll, for example
                // from 4 to 5, so the stored position matches the page being scrolled to.
                banner.recyclerView.smoothScrollToPosition(++banner.currentPosition)
                banner.handler.postDelayed(this, banner.interval)
            }
            is BannerView -> {
                banner.recyclerView.smoothScrollToPosition(++banner.currentPosition)
                banner.handler.postDelayed(this, banner.intervalMillis)
            }
        }
    }
}
