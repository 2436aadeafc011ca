package group.deny.app.analytics

/** The analytics object under the name the reader settings use. */
typealias Analytics = SensorsAnalytics
