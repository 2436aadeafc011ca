/*
 * Re-exposes three members of Moshi's internal Util as static fields and a static method, so Java
 * callers reach them by these short names.
 */
package cc

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

/**
 * Moshi's internal Util under the name the data layer uses: a is the empty annotation set
 * (Util.NO_ANNOTATIONS) passed when asking Moshi for an adapter, [c] the marker of Kotlin's
 * defaults constructors, and [j] builds the error for a JSON null in a non-null property.
 */
object d_2 {
    @JvmField
    val a: Set<Annotation> = Util.NO_ANNOTATIONS

    @JvmField
    val c: Class<*>? = Util.DEFAULT_CONSTRUCTOR_MARKER

    /**
     * Returns the JsonDataException; it does not throw it.
     */
    @JvmStatic
    fun j(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        Util.unexpectedNull(propertyName, jsonName, reader)
}
