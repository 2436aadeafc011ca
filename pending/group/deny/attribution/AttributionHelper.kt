package group.deny.attribution

/** The attribution manager under the name the main screen uses. */
typealias AttributionHelper = AttributionManager
