package com.belvenix.app.ui.rewards

/** The rewards page's view model under the name the page and the view-model factory use. */
typealias RewardsViewModel = MissionViewModel
