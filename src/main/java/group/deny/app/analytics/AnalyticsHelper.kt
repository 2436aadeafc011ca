package group.deny.app.analytics

/** The analytics object under the name the reader uses. */
typealias AnalyticsHelper = SensorsAnalytics
