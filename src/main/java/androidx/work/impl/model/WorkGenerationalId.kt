/*
 * Identifies one generation of a work spec; SystemIdInfo lookups use it as their key.
 */
package androidx.work.impl.model

data class WorkGenerationalId(

    @JvmField
    val workSpecId: String,

    @JvmField
    val generation: Int
)
