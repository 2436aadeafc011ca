package com.belvenix.app.ui.home.epoxy_models

/** One banner of the store page's banner row, as the banner widget takes it. */
typealias BannerModel = BannerHolder
