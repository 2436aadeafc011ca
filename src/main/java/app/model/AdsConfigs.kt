/*
 * Only updateTime and ads belong to the data class's constructor.
 */
package app.model

/**
 * The ad placements the API configures, by page name, and when the server last changed them
 * (repositories part, written from the mappers that fill it). timestamp is the time, in seconds,
 * at which the app fetched them.
 */
data class AdsConfigs(
    val updateTime: Long,
    val ads: Map<String, AdConfig>
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString. Two configs
     * that differ only in timestamp compare equal.
     */
    var timestamp: Long = 0
}
