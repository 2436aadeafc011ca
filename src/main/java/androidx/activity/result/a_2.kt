/*
 * A single callback that takes one untyped result, which may be null.
 */
package androidx.activity.result

/** The callback an activity result is handed to, under the name and method name (c) its callers use. */
interface a_2 {
    fun c(p0: Any?)
}
