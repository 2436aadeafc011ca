/*
 * A single plain object with no state, shared by every caller that locks on it.
 */
package androidx.core.view

/** The view helpers' shared lock, under the short name the views read before setting z and elevation. */
object x0_2 {
    @JvmField
    val a = Any()
}
