/*
 * Starts with no user id and the mark cleared; the reference lets a caller set the id and the mark
 * together in one atomic step.
 */
package androidx.appcompat.widget

import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * A crash report's user metadata (from its callers): [g] the user id still to be written, marked
 * while it is unwritten, [a] the store it is written to and [c] the session it belongs to.
 */
class r3_2(@JvmField val a: Any?, @JvmField val c: String?) {
    @JvmField
    val g = AtomicMarkableReference<String?>(null, false)
}
