package com.belvenix.app.ui.home

// Classes that this package names are the ones declared below: the exposure-tracking view model
// that the store, search, rewards, payment and reader-end pages ask DefaultViewModelFactory(9) for.
typealias HomeViewModel2 = SensorsAnalyticsViewModel
