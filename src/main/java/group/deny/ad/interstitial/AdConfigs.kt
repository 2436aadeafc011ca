package group.deny.ad.interstitial

/** A page's ad config under the name the ad pages use. */
typealias AdConfigs = app.model.AdConfig
