package androidx.recyclerview.widget

import com.belvenix.app.widgets.RecommendBannerView

/**
 * The recommend banner's scroll listener (kind 2): once the list comes to rest, the page it
 * snapped to becomes the banner's current position and the indicators follow it.
 */
class u_2(private val banner: RecommendBannerView, @JvmField val kind: Int) : RecyclerView.OnScrollListener() {
    private val snapHelper = PagerSnapHelper()

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager ?: return
        val snapped = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapped)
        if (position == RecyclerView.NO_POSITION) return
        banner.currentPosition = position
        RecommendBannerView.updateIndicators(banner, position)
    }
}
