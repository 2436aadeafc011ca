/*
 * Prints exactly as the wrapped e_2 prints, adding nothing of its own.
 */
package androidx.core.view

/** A content-info value (clip, source, flags) wrapping the [e_2] that answers for it. Written from its callers. */
class f(@JvmField val a: e_2) {
    override fun toString(): String = a.toString()
}
