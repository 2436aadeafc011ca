/*
 * Acts only when scrolling stops. It finds the snap view through its own snap helper and copies
 * that view's adapter position into the banner before refreshing the indicators.
 */
package androidx.recyclerview.widget

import android.widget.ImageView
import com.belvenix.app.widgets.RecommendBannerView
import elritix.io.component.widget.BannerView

/**
 * The recommend banner's scroll listener (kind 2): once the list comes to rest, the page it
 * snapped to becomes the banner's current position and the indicators follow it. The library
 * banner (kind 4) does the same for its dots and tells its indicator listener.
 */
class u_2(private val banner: Any, @JvmField val kind: Int) : RecyclerView.OnScrollListener() {
    private val snapHelper = PagerSnapHelper()

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Dragging and settling states are skipped, so the indicators change once per settle
        // instead of on every frame.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager ?: return
        val snapped = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapped)
        // A snapped view that has no adapter position yet leaves the banner untouched.
        if (position == RecyclerView.NO_POSITION) return
        when (banner) {
            is RecommendBannerView -> {
                banner.currentPosition = position
                RecommendBannerView.updateIndicators(banner, position)
            }
            is BannerView -> {
                banner.currentPosition = position
                val dots = banner.indicatorLayout
                // With no dots there is nothing to mark, and this also avoids a modulo by zero.
                if (dots.childCount == 0) return
                // The position wraps onto the dots: position 7 with 3 dots selects dot 1 and shows
                // the other two as normal.
                val index = position % dots.childCount
                for (i in 0 until dots.childCount) {
                    (dots.getChildAt(i) as ImageView).setImageDrawable(if (i == index) banner.selectedDot else banner.normalDot)
                }
                banner.indicatorListener?.onIndicatorPositionChanged(index)
            }
        }
    }
}
