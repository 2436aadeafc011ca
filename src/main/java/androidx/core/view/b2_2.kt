/*
 * Holds three inset values that are fixed at construction, and its inner helper answers from those
 * same values.
 */
package androidx.core.view

/**
 * A view's window-insets values as the insets listeners read them: [a] the top, [b] the bottom,
 * [c] the system-bar height. Written from its callers.
 */
open class b2_2(private val top: Int = 0, private val bottom: Int = 0, private val barHeight: Int = 0) {
    fun a(): Int = top

    fun b(): Int = bottom

    fun c(): Int = barHeight

    /** The top system-window inset (the same as [a]). */
    fun d(): Int = top

    /** The insets' operations: [Insets.c] consumes them (what is left for the children: none). */
    @JvmField
    val a = Insets()

    inner class Insets {
        // Consuming returns a fresh all-zero instance rather than changing this one, so m on the
        // result's helper is true.
        fun c(): b2_2 = b2_2()

        /** Whether nothing is left of the insets (all of them zero, as after c()). */
        fun m(): Boolean = top == 0 && bottom == 0 && barHeight == 0
    }
}
