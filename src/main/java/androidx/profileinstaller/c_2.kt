/*
 * A single method that receives an int code and an optional serializable detail.
 */
package androidx.profileinstaller

import java.io.Serializable

/** The callback a profile install reports its result code (and any detail) to. Written from its callers. */
interface c_2 {
    fun b(p0: Int, p1: Serializable?)
}
