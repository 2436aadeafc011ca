/*
 * Tells a tap on a new bottom-nav item apart from a repeat tap.
 */
package menu

/** Told which item of a LottieBottomNav was tapped: a new one, or the one already selected. */
interface MenuCallback {
    fun onItemSelected(index: Int)

    fun onItemReselected(index: Int)
}
