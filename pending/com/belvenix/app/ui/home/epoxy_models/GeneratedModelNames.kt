package com.belvenix.app.ui.home.epoxy_models

// The load-more footer models under the generated names the controllers use.
typealias LoadMoreEndedItemModel_ = LoadMoreEndedItemModel
typealias LoadMoreFailedItemModel_ = LoadMoreFailedItemModel
typealias LoadMoreViewItemModel_ = LoadMoreViewItemModel
