/*
 * Converts PaginationModel<T> to and from JSON, building the element adapter for data from the
 * single type argument it is given. fromJson reads the six keys in any order. It rejects JSON null
 * only for data and total; for the other four it stores an explicit null instead of the default. A
 * bit mask of keys read decides between the plain constructor and a reflected one that fills
 * unread properties with defaults. toJson writes all six keys in a fixed order. Keys, when
 * branches and mask bits share one index each.
 */
package com.elritix.common.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * types holds the actual type arguments. For PaginationModel<Foo> it is [Foo], and data is then
 * read with a List<Foo> adapter.
 */
class PaginationModelJsonAdapter<T>(moshi: Moshi, types: Array<java.lang.reflect.Type>) :
    JsonAdapter<PaginationModel<T>>() {

    @Volatile
    private var constructorRef: Constructor<PaginationModel<T>>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "total", "next_offset", "next_id", "all_total", "kol_info")

    private val listOfTNullableAnyAdapter: JsonAdapter<List<T>>
    private val intAdapter: JsonAdapter<Int>
    private val nullableIntAdapter: JsonAdapter<Int?>
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableKolInfoModelAdapter: JsonAdapter<KolInfoModel?>

    init {
        val T = types;
        // Anything other than exactly one type argument cannot be matched to T, so construction
        // fails before any adapter is created.
        if (T.size != 1) {
            throw IllegalArgumentException(
                "TypeVariable mismatch: Expecting ${1} type for generic type variables [${"T"}], but received ${T.size}")
        }

        listOfTNullableAnyAdapter = moshi.adapter<List<T>>(
            Types.newParameterizedType(List::class.java, T[0]), emptySet(), "data")
        intAdapter = moshi.adapter(Int::class.java, emptySet(), "total")
        // Requesting the boxed Integer type gives an adapter that accepts JSON null. This adapter
        // is shared by next_offset and all_total.
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "next")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "nextToken")
        nullableKolInfoModelAdapter = moshi.adapter(KolInfoModel::class.java, emptySet(), "kolInfo")
    }

    override fun fromJson(reader: JsonReader): PaginationModel<T> {
        var data: List<T>? = null
        var total: Int? = 0
        var next: Int? = null
        var nextToken: String? = null
        var allTotal: Int? = null
        var kolInfo: KolInfoModel? = null
        // A set bit marks a field that was not read and takes its default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = listOfTNullableAnyAdapter.fromJson(
                        reader) ?: throw MoshiUtil.unexpectedNull("data_", "data", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    total = intAdapter.fromJson(
                        reader) ?: throw MoshiUtil.unexpectedNull("total", "total", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // Unlike a missing key, an explicit null still clears the bit. So
                    // "next_offset": null yields next = null, while an absent key yields the
                    // default 0.
                    next = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    nextToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    allTotal = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    kolInfo = nullableKolInfoModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All six bits cleared leaves -64. The nullable properties may still hold null here,
        // because they were read as null.
        if (mask0 == -64) {
            // All fields were present
            @Suppress("UNCHECKED_CAST")
            return PaginationModel(
                data = data as List<T>,
                total = total as Int,
                next = next,
                nextToken = nextToken,
                allTotal = allTotal,
                kolInfo = kolInfo
            )
        }
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<PaginationModel<T>> = this.constructorRef
            ?: (PaginationModel::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java,
                Int::class.javaObjectType, KolInfoModel::class.java, Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ) as Constructor<PaginationModel<T>>).also { this.constructorRef = it }
        return localConstructor.newInstance(data, total, next, nextToken, allTotal, kolInfo, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: PaginationModel<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfTNullableAnyAdapter.toJson(writer, value.data)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("next_offset")
        // A null next, nextToken, allTotal or kolInfo goes out as JSON null; whether the key is
        // kept depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value.next)
        writer.name("next_id")
        nullableStringAdapter.toJson(writer, value.nextToken)
        writer.name("all_total")
        nullableIntAdapter.toJson(writer, value.allTotal)
        writer.name("kol_info")
        nullableKolInfoModelAdapter.toJson(writer, value.kolInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PaginationModel)"
}
