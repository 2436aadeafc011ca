/*
 * Shows a seven-day check-in card. The caller assigns `sign` before calling `updateViews`, since
 * `sign` is `lateinit`. `updateViews` walks `sign.welfareList` by position to fill each day's
 * reward text, icon selection and count enabled state. It then sets the check-in button's text,
 * icon and enabled or selected flags from `sign.checkInStatus`, and attaches click handlers with
 * codes 0 and 1.
 */
package com.belvenix.app.ui.rewards.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.belvenix.app.ui.rewards.domain.CheckInGroup
import app.binding.CheckInBinding
import dmw.mangacat.app.R
import app.book.dao.AppUtils

class MissionCheckInItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var sign: CheckInGroup

    var checkRuleListener: (() -> Unit)? = null

    var checkInListener: ((CheckInGroup) -> Unit)? = null

    private val binding: CheckInBinding by lazy {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_mission_check_in, this, false)
        addView(view)
        CheckInBinding.bind(view)
    }

    /**
     * Positions 0 to 6 stand for day one to day seven, matching `welfareList` indexes.
     */
    private val dayIvs by lazy {
        listOf(
            binding.dayOneIv,
            binding.dayTwoIv,
            binding.dayThreeIv,
            binding.dayFourIv,
            binding.dayFiveIv,
            binding.daySixIv,
            binding.daySevenIv
        )
    }

    /**
     * Receives the enabled flag for each day.
     */
    private val dayTvs by lazy {
        listOf(
            binding.tvDayOneRewardsCount,
            binding.tvDayTwoRewardsCount,
            binding.tvDayThreeRewardsCount,
            binding.tvDayFourRewardsCount,
            binding.tvDayFiveRewardsCount,
            binding.tvDaySixRewardsCount,
            binding.tvDaySevenRewardsCount
        )
    }

    /**
     * Holds the same seven count views as `dayTvs` and receives the reward text.
     */
    private val dayRewards by lazy {
        listOf(
            binding.tvDayOneRewardsCount,
            binding.tvDayTwoRewardsCount,
            binding.tvDayThreeRewardsCount,
            binding.tvDayFourRewardsCount,
            binding.tvDayFiveRewardsCount,
            binding.tvDaySixRewardsCount,
            binding.tvDaySevenRewardsCount
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun updateViews() {
        // A `welfareList` with more than seven entries throws `IndexOutOfBoundsException` here.
        // With fewer entries, the later days keep whatever an earlier bind set.
        sign.welfareList.forEachIndexed { index, signed ->
            dayRewards[index].text = "+${signed.finalPremium}"
            // Example: an entry with `finalPremium` 30 and status "signed" shows "+30" with its
            // icon selected and its count disabled. "unsign" gives an unselected icon with the
            // count enabled. Any other status makes both flags false.
            dayIvs[index].isSelected = signed.status == "signed"
            dayTvs[index].isEnabled = signed.status == "unsign"
        }
        // Attached before the branch, so the parent stays clickable even in status 2, where only
        // the inner text is disabled.
        binding.checkInBtnParent.setOnClickListener(MissionItemClickListener(this, 0))
        // 2: done for today, 1: watch an ad, otherwise: plain check-in
        when (sign.checkInStatus) {
            2 -> {
                binding.checkInBtnParent.isSelected = true
                binding.checkIn.text = context.getString(
                    R.string.mission_check_in_watch_ad_tomorrow,
                    sign.tomorrowPremium.toInt()
                )
                // Clears the ad-video icon that a status 1 bind may have left on this reused view.
                binding.checkIn.setDrawableLeft(null)
                binding.checkIn.isEnabled = false

            }

            1 -> {
                binding.checkIn.isEnabled = true
                // Resets the selected look that a status 2 bind may have left.
                binding.checkInBtnParent.isSelected = false
                binding.checkIn.text = context.getString(
                    R.string.mission_check_in_watch_ad,
                    sign.watchedCheckInAdVouchers
                )
                binding.checkIn.setDrawableLeft(
                    AppUtils.getDrawable(
                        context,
                        R.drawable.ic_mission_checkin_ad_video
                    )
                )
            }

            else -> {
                binding.checkIn.isEnabled = true
                binding.checkInBtnParent.isSelected = false
                binding.checkIn.text = context.getString(R.string.check_in)
                binding.checkIn.setDrawableLeft(null)
            }
        }
        // The rule link gets code 1, while the check-in button gets code 0.
        binding.checkRule.setOnClickListener(MissionItemClickListener(this, 1))
    }
}
