/*
 * A plain holder of a kind and two untyped slots. The caller fills the slots after construction,
 * or all at once through the three-argument constructor.
 */
package androidx.work.impl.model

/**
 * A store of two data sources (network side in b, local side in c), built by Injection for the
 * reader (kind 9) and the extras (kind 17); the repositories cast each slot to what they need.
 */
class c_2(@JvmField val kind: Int) : transition.ImageTransition {
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null

    /** Kind 18: the image transition [c] that the transition builder [b] made, shown as it is. */
    constructor(kind: Int, b: Any?, c: Any?) : this(kind) {
        this.b = b
        this.c = c
    }
}
