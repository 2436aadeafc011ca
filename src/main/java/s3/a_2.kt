/*
 * A no-argument factory; each create call returns one built object.
 */
package s3

/** A factory whose [create] builds one object. Written from its callers. */
interface a_2 {
    fun create(): Any
}
