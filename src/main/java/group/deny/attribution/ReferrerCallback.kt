/*
 * Each lookup ends in one of two calls: with a referrer or without.
 */
package group.deny.attribution

/** Told the install referrer the store gave, or that there is none to attribute the install to. */
interface ReferrerCallback {
    fun onReferrer(referrer: String)

    fun onNoReferrer()
}
