package group.deny.app.analytics

/** The analytics object under the name the top-fans screen calls (sendGiftClick). */
typealias AppAnalytics = SensorsAnalytics
