/*
 * One call per change, carrying the new state as a bare integer.
 */
package ads

/** Told when an ad view's state changes (0: hidden). Written from its callers. */
interface AdViewListener {
    fun onStateChanged(state: Int)
}
