/*
 * Renders a watch-ads card: a horizontal carousel of ad models plus one action area whose controls
 * follow `adsGroup.status`. The caller assigns `adsGroup` and `models` first, then calls
 * `setModelsToController`. That method hands the models to the inner controller, sets the title,
 * picks the button, countdown or finished view, and scrolls the carousel to the next ad. The inner
 * controller keeps the latest model list between builds.
 */
package com.belvenix.app.ui.rewards.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.reader_group.TabClickListener
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.belvenix.app.ui.rewards.domain.AdsGroup
import com.belvenix.app.ui.rewards.domain.AdsItem
import com.belvenix.app.widgets.CenterLayoutManager
import app.binding.WatchAdCardBinding
import dmw.mangacat.app.R

class MissionAdsGroupItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
) : FrameLayout(context, attrs, defStyleAttr) {

    var adClickedListener: ((AdsItem) -> Unit)? = null

    var timerFinishedListener: (() -> Unit)? = null

    /**
     * Must be set before `setModelsToController` or `scrollToCurrentItem`, since both read it
     * immediately.
     */
    lateinit var adsGroup: AdsGroup

    var models: List<EpoxyModel<*>> = emptyList()

    private val binding: WatchAdCardBinding by lazy {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_mission_watch_ad_layout, this, false)
        addView(view)
        WatchAdCardBinding.bind(view)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Declared above the `init` block so it already exists when `init` reads `controller.adapter`.
     */
    private val controller = object : EpoxyController() {

        private var currentModels: List<EpoxyModel<*>>? = null

        // Assumes `setModels` ran first, because `currentModels` stays null until then and the
        // `!!` would throw.
        override fun buildModels() {
            add(currentModels!!)
        }

        fun setModels(models: List<EpoxyModel<*>>) {
            currentModels = models
            requestModelBuild()
        }
    }

    fun scrollToCurrentItem() {
        val rv = binding.rvWatchAd
        // The cast holds because `init` installs a `CenterLayoutManager` on this list.
        val layoutManager = rv.layoutManager as CenterLayoutManager
        val index = adsGroup.nextAdIndex
        layoutManager.smoothScrollToCenter(rv, index)
    }

    init {
        binding.rvWatchAd.apply {
            layoutManager = CenterLayoutManager(binding.root.context)
            adapter = controller.adapter
        }
    }

    fun setModelsToController() {
        controller.setModels(models)
        binding.tvDailyTitle.text =
            context.getString(R.string.mission_check_in_watch_ad, adsGroup.totalReward)

        // Read once before the branch, so the click listener set after the `when` carries this ad
        // for every status.
        val nextAd = adsGroup.nextAd
        when (adsGroup.status) {
            1 -> {
                binding.missionAdFinish.visibility = View.GONE
                binding.missionAdTiming.visibility = View.GONE
                binding.missionAdButtonComplete.visibility = View.VISIBLE
                scrollToCurrentItem()
            }

            // Status 2 shows the countdown for `remainingWaitTime`. On finish it only notifies
            // `timerFinishedListener`, leaving the visible controls to whoever rebinds.
            2 -> {
                binding.missionAdFinish.visibility = View.GONE
                binding.missionAdTiming.visibility = View.VISIBLE
                binding.missionAdButtonComplete.visibility = View.GONE
                binding.missionAdTiming.setOnTimerFinishListener {
                    timerFinishedListener?.invoke()
                }
                binding.missionAdTiming.setTimePatterIsMinAndSecond(true)
                binding.missionAdTiming.timePattern = "%1\$02d:%2\$02d"
                binding.missionAdTiming.setLimitDuring(adsGroup.remainingWaitTime.toLong())
                binding.missionAdTiming.start()
                scrollToCurrentItem()
            }

            else -> {
                binding.missionAdFinish.visibility = View.VISIBLE
                binding.missionAdTiming.visibility = View.GONE
                binding.missionAdButtonComplete.visibility = View.GONE
            }
        }

        // Attached on every call, including when the button is hidden.
        binding.missionAdButtonComplete.setOnClickListener(TabClickListener(15, nextAd, this))
    }
}
