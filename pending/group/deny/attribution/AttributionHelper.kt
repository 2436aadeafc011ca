package group.deny.attribution

/** The attribution singleton under the name the main screen uses (its instance and reset()). */
typealias AttributionHelper = AttributionManager
