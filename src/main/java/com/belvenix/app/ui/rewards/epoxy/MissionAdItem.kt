/*
 * Shows one reward-ad mission row whose controls depend on `ad.state`. The row's layout is
 * inflated the first time `binding` is used. The caller must assign `ad` before calling
 * `userProps`, because `ad` is `lateinit` and is read at once. `userProps` sets the reward caption
 * and picks which of three controls is visible (claim button, countdown, finished mark). It also
 * starts the countdown when needed and wires the button click.
 */
package com.belvenix.app.ui.rewards.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.model.AdConfig
import com.belvenix.app.ui.home.epoxy_models.ItemClickDispatcher
import app.binding.MissionAdBinding
import dmw.mangacat.app.R

class MissionAdItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var ad: AdConfig

    var adClickedListener: ((AdConfig) -> Unit)? = null

    /**
     * `attachToRoot` is false and `addView` then adds the inflated child once, so the lazy block
     * yields a single child for the life of this view.
     */
    private val binding: MissionAdBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_mission_ad, this, false)
        addView(view)
        MissionAdBinding.bind(view)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun userProps() {
        binding.adDesc.text =
            context.resources.getString(R.string.purchase_sku_caption_prize, ad.reward.toString())

        // States 1 and 5 show the button, 2 shows the countdown and 3 shows the finished mark. Any
        // other state, for example 4, leaves all three hidden.
        binding.missionAdButtonComplete.visibility =
            if (ad.state == 1 || ad.state == 5) View.VISIBLE else View.GONE
        binding.missionAdTiming.visibility =
            if (ad.state == 2) View.VISIBLE else View.GONE
        binding.missionAdFinish.visibility =
            if (ad.state == 3) View.VISIBLE else View.GONE
        // Clears the finish callback from an earlier bind, so a countdown set up for a previous
        // state cannot flip the controls after a rebind.
        binding.missionAdTiming.setOnTimerFinishListener(null)

        if (ad.state == 2) {
            // When the countdown ends, this swaps it for a claimable button in place, without
            // waiting for a rebind.
            binding.missionAdTiming.setOnTimerFinishListener {
                binding.missionAdButtonComplete.visibility = View.VISIBLE
                binding.missionAdButtonComplete.setBackgroundResource(R.drawable.button_mission_ad_claim)
                binding.missionAdTiming.visibility = View.GONE
            }
            binding.missionAdTiming.setTimePatterIsMinAndSecond(true)
            binding.missionAdTiming.timePattern = "%1\$02d:%2\$02d"
            // Treats `ad.timer` as milliseconds remaining and passes an end time in epoch seconds.
            // For example, a `timer` of 90,000 gives a value 90 seconds past the current second.
            binding.missionAdTiming.setElapseTime(
                (ad.timer + System.currentTimeMillis()) / 1000)
            binding.missionAdTiming.start()
        } else if (ad.state == 1) {
            binding.missionAdButtonComplete.setBackgroundResource(R.drawable.button_mission_ad_claim)
        } else {
            // Reached for state 5, where the button shows with the non-clickable look, and for
            // states where the button is hidden anyway.
            binding.missionAdButtonComplete.setBackgroundResource(R.drawable.button_mission_ad_claim_no_click)
        }
        binding.missionAdButtonComplete.setOnClickListener(ItemClickDispatcher(this, 21))
    }
}
