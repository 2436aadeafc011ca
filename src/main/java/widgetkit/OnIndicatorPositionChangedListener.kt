/*
 * Declares a one-method callback that receives the indicator's new position.
 */
package widgetkit

/** Told when a banner's indicator moves to another item. */
fun interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(position: Int)
}
