/*
 * Reads and writes PaginationModel JSON for one item type T, which is the single type argument
 * handed in at construction. fromJson walks the object once and clears one mask bit for each of
 * data, total and next that it reads. When all three keys were read, it calls the plain
 * constructor. Otherwise it calls Kotlin's defaults constructor, which fills every field whose bit
 * is still set from its declared default, such as an empty list for data. toJson always writes all
 * three keys in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

@Suppress("DEPRECATION")
class PaginationModelJsonAdapter<T>(
    moshi: Moshi,
    types: Array<out Type>,
) : JsonAdapter<PaginationModel<T>>() {

    init {
        // Exactly one type argument is accepted, since types[0] is used below as the list element
        // type.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("data", "total", "next")

    private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "next")

    @Volatile
    private var constructorRef: Constructor<PaginationModel<*>>? = null
    override fun toString(): String = "GeneratedJsonAdapter(PaginationModel)"
    override fun fromJson(reader: JsonReader): PaginationModel<T> {
        var data_: List<T>? = null
        var total: Int? = 0
        var next: Int? = null

        reader.beginObject()
        // All bits start set, and bits 0, 1 and 2 are cleared when data, total and next are read,
        // so any bit still set marks a key that was absent.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for data or total throws instead of falling back to the default,
                    // and a repeated key simply overwrites the earlier value.
                    data_ = listOfTNullableAnyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    total = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("total", "total", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    // next may be null, and an explicit null still clears bit 2, so it stays null
                    // rather than taking the default 0.
                    next = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all clear. For example, {"data":[]} alone leaves mask0
        // at 0xfffffffe, so the slow path runs and total and next both take their default of 0.
        if (mask0 == 0xfffffff8.toInt()) {
            // Single-branch important to inline frequent case; enables skipping default constructor
            // and reified type token
            @Suppress("UNCHECKED_CAST")
            return PaginationModel(
                data = data_ as List<T>,
                total = total as Int,
                next = next
            )
        } else {
            // Slow-path for defaults or absent-yet-required

            val localConstructor: Constructor<PaginationModel<*>> =
                this.constructorRef ?: PaginationModel::class.java.getDeclaredConstructor(
                    java.util.List::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // The mask goes in as the bitmask argument, and the trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                data_,
                total,
                next,
                mask0,
                null
            ) as PaginationModel<T>
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaginationModel<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfTNullableAnyAdapter.toJson(writer, value_.data)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("next")
        nullableIntAdapter.toJson(writer, value_.next)
        writer.endObject()
    }
}
