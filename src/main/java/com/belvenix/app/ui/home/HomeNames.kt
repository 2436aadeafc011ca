package com.belvenix.app.ui.home

// Classes that this package names are the ones declared below: the exposure-tracking view model
// that the store, search, rewards, payment and reader-end pages ask DefaultViewModelFactory(9) for.
typealias HomeViewModel2 = SensorsAnalyticsViewModel

// The same view model under the names the exclusive-channel and genre pages use.
typealias HomeSensorsViewModel = SensorsAnalyticsViewModel
typealias SaViewModel = SensorsAnalyticsViewModel

// The store page's request state for one page of appended books, and a book of a top tag's list.
typealias ResId = state.CostBookState
typealias MyBook = app.model.Book

// A recommended book's tracking data under the name the download list uses.
typealias RecommendTrackItem = ItemSensorData
