/*
 * Abstract base whose pairWith returns a two-item list, this instance first, then the argument.
 */
package app.layout

abstract class GravityBase() {
    fun pairWith(locationGravity: GravityBase): List<GravityBase> {
        return listOf(this, locationGravity)
    }
}
