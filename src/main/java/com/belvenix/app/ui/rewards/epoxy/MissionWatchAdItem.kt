/*
 * Shows one ad slot's reward. bind writes "+reward" into f, then checks showNum. When it is 0, d
 * is shown and f fades to 30% opacity. Any other value hides d and restores full opacity. ad is
 * lateinit and must be set before bind.
 */
package com.belvenix.app.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.MissionRewardBinding
import com.belvenix.app.ui.rewards.domain.AdsItem
import dmw.mangacat.app.R

class MissionWatchAdItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var ad: AdsItem

    private val binding: MissionRewardBinding by lazy {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_mission_watch_ad, this, false)
        addView(view)
        MissionRewardBinding.bind(view)
    }

    fun bind() {
        binding.f.text = "+${ad.reward}"
        if (ad.showNum == 0) {
            binding.d.visibility = View.VISIBLE
            binding.f.alpha = 0.3f
        } else {
            binding.d.visibility = View.GONE
            binding.f.alpha = 1.0f
        }
    }
}
