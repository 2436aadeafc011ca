/*
 * Home banner carousel row that shows a list of StoreRecommendBanner entries and reports taps and
 * visibility to callers. Callers assign banners, listener and visibleChangeListener, then call
 * setupBanners, which maps each banner to a BannerModel and registers HomeBannerItemHolder for
 * clicks and indicator changes. onStateChanged records the latest state in lastState, and states 5
 * and 6 also report the current banner with a visible flag of true or false.
 * onIndicatorPositionChanged reports a newly shown banner only while lastState is 5.
 */
package com.belvenix.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.RecommendBannerBinding
import dmw.mangacat.app.R
import java.util.Objects
import listener.ItemListener
import app.model.StoreRecommendBanner

class HomeBannerItem @JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        RecommendBannerBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.home_recommend_banner, this, false)
                .also { addView(it) }
        )
    }

    lateinit var banners: List<StoreRecommendBanner>
    var listener: ((Int, StoreRecommendBanner) -> Unit)? = null
    var visibleChangeListener: ItemListener? = null
    /**
     * Starts at 6, the same state that reports banners as not visible.
     */
    var lastState = 6

    /**
     * Read from the banner widget on every access; banners[currentBannerPosition] throws if this
     * falls outside banners.
     */
    private val currentBannerPosition: Int get() = binding.banner.currentIndex

    fun setupBanners() {
        binding.banner.apply {
            adapter.placeholderRes = R.drawable.banner_placeholder
            adapter.errorRes = R.drawable.banner_placeholder
            // map keeps the order of banners, so positions in the banner widget match indexes in
            // banners.
            setData(banners.map(::BannerModel))
            // Two separate HomeBannerItemHolder objects serve the click callback and the indicator
            // callback.
            setOnItemClickListener(HomeBannerItemHolder(this@HomeBannerItem))
            setOnIndicatorPositionChangedListener(HomeBannerItemHolder(this@HomeBannerItem))
        }
    }

    fun onStateChanged(newState: Int) {
        // Any state other than 3, 4, 5 or 6 leaves lastState unchanged and reports nothing.
        when (newState) {
            // For example, state 6 while banner index 2 is showing calls
            // visibleChangeListener(banners[2], 2, false).
            6 -> {
                Objects.toString(binding.root)
                lastState = newState
                visibleChangeListener?.invoke(
                    banners[currentBannerPosition],
                    currentBannerPosition,
                    false
                )
            }
            5 -> {
                Objects.toString(binding.root)
                lastState = newState
                visibleChangeListener?.invoke(
                    banners[currentBannerPosition],
                    currentBannerPosition,
                    true
                )
            }
            // States 3 and 4 only update lastState and report nothing.
            3 -> {
                Objects.toString(binding.root)
                lastState = newState
            }
            4 -> {
                Objects.toString(binding.root)
                lastState = newState
            }
        }
    }

    /** The tap listener under the name the banner adapter's click handler calls. */
    val onBannerClick: ((Int, StoreRecommendBanner) -> Unit)? get() = listener

    /** A tap on the banner [data] (a BannerModel): the listener gets its place and its banner. */
    fun handleBannerClick(data: Any?) {
        // Data that is not a BannerModel is ignored.
        val banner = (data as? BannerModel)?.banner ?: return
        // indexOf compares with equals and gives -1 when the banner is no longer in banners.
        listener?.invoke(banners.indexOf(banner), banner)
    }

    /** The banner shown changed: while the row is on screen (state 5) the new one is reported as seen. */
    fun onIndicatorPositionChanged(position: Int) {
        // The range check keeps a stale position from indexing past banners, so position 3 with
        // two banners reports nothing.
        if (lastState == 5 && position in banners.indices) {
            visibleChangeListener?.invoke(banners[position], position, true)
        }
    }

    // Debug logging leftover.
    fun debugLog() {
        val root = binding.root
        System.identityHashCode(this)
        Objects.toString(root)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
