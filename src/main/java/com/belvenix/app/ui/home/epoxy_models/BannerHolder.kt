/*
 * Wraps a single StoreRecommendBanner in an otherwise empty holder.
 */
package com.belvenix.app.ui.home.epoxy_models

import app.model.StoreRecommendBanner

class BannerHolder (val banner: StoreRecommendBanner) {
}
