/*
 * Supplier contract: zza_5 returns one non-null value to its caller.
 */
package m8

/** A provider whose [zza_5] hands out one value. Written from its callers. */
interface c_2 {
    fun zza_5(): Any
}
