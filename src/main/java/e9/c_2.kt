/*
 * Seven public, untyped, nullable fields that stay null until a caller sets them; the class has no
 * behaviour.
 */
package e9

/** The parts a resource-job factory holds until it builds a job. Written from its callers. */
class c_2 {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var f: Any? = null
    @JvmField var g: Any? = null
}
