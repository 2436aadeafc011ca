/*
 * Uses Kotlin ==, which checks for null before calling equals; two nulls count as equal.
 */
package equality

/** Whether two name attribute values are equal. */
object ValueEquality {
    @JvmStatic
    fun areEqual(a: Any?, b: Any?): Boolean = a == b
}
