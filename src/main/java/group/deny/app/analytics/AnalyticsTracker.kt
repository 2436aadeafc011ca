package group.deny.app.analytics

/** The analytics object under the name the reader and its settings use. */
typealias AnalyticsTracker = SensorsAnalytics
