package com.belvenix.app.ui.home.epoxy_models

/** The banner row's tap and indicator listener (its banner row is bannerItem). */
typealias HomeBannerItemListener = HomeBannerItemHolder
