/*
 * Wraps a MissionAdsDialog as a callback that receives the clicked AdConfig.
 */
package com.belvenix.app.ui.rewards.dialog

import app.model.AdConfig

class MissionAdClickHandler(private val dialog: MissionAdsDialog) : (AdConfig) -> Unit {

    override fun invoke(it: AdConfig) {

        dialog.viewModel

    }
}
