/*
 * Turns the ad list into one Epoxy row per AdConfig, each given a copy of its config with a
 * computed state and cooldown timer. setData replaces the list and schedules a rebuild. Row clicks
 * are forwarded to adClickedListener, which is read at click time, so it may be set after the rows
 * are built.
 */
package com.belvenix.app.ui.rewards.dialog

import app.model.AdConfig
import com.airbnb.epoxy.EpoxyController
import com.belvenix.app.ui.rewards.epoxy.MissionAdItemModel

class MissionAdsController : EpoxyController() {

    var adClickedListener: ((AdConfig) -> Unit)? = null
    private var data: List<AdConfig>? = null

    override fun buildModels() {

        data?.let { data ->
            var flag = true
            data.forEachIndexed { index, adConfig ->
                // 只有第一个次数不为0的广告可操作，前一个广告未冷却完时计算剩余冷却时间
                var state = 3
                var coolDownTime = 0L
                if (adConfig.remainCount == 0) {
                    state = 3
                } else {
                    if (flag) {
                        flag = false
                        if (index > 0) {
                            // lastShowTime is in ms and interval in seconds. With interval 30 and
                            // the previous ad shown 10 s ago, 10000 < 30000 gives state 2 and
                            // coolDownTime 20000 ms.
                            if (System.currentTimeMillis() - data[index - 1].lastShowTime < data[index - 1].interval * 1000L) {
                                state = 2
                                coolDownTime =  data[index - 1].interval * 1000L - (System.currentTimeMillis() - data[index - 1].lastShowTime)
                            } else {
                                state = 1
                            }
                        }else {
                            state = 1
                        }
                    } else {
                        state = 5
                    }
                }
                MissionAdItemModel()
                    .id("missionAdItem ${adConfig.page}")
                    .adConfig(
                        adConfig.copy(
                            state = state,
                            timer = coolDownTime
                        )
                    )
                    .adClickedListener { adClickedListener?.invoke(it) }
                    .addTo(this)
            }
        }
    }

    fun setData(adList: List<AdConfig>) {
        this.data = adList
        requestModelBuild()
    }
}
