package listener

/**
 * Told when a banner's visibility changes: where it shows, the act id, the position, whether it
 * is visible, the event id and the group id (a payment click passes its own six values).
 */
typealias BannerVisibleListener = (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?
