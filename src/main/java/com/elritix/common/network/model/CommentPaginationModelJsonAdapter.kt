/*
 * Reads and writes CommentPaginationModel JSON for a given element type T. The init block builds
 * one Moshi adapter per field kind, and the single type argument serves both the list elements and
 * comment_info. fromJson records in a bit mask which defaulted keys appeared. When all five
 * appeared it calls the primary constructor; otherwise it calls Kotlin's defaults constructor
 * through reflection, cached in constructorRef. toJson always writes all six keys in declaration
 * order.
 */
package com.elritix.common.network.model

import com.squareup.moshi.Types
import com.google.common.base.l_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import com.squareup.moshi.internal.Util as MoshiUtil

class CommentPaginationModelJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<CommentPaginationModel<T>>() {

    /**
     * Each key's position here is the index selectName returns, so the when branches in fromJson
     * rely on this order; an unknown key gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "total", "next_offset", "all_total", "next_id", "comment_info")

    private val listOfTNullableAnyAdapter: JsonAdapter<List<T>>

    private val intAdapter: JsonAdapter<Int>

    private val nullableIntAdapter: JsonAdapter<Int?>

    private val nullableStringAdapter: JsonAdapter<String?>

    private val tNullableAnyAdapter: JsonAdapter<T>

    /**
     * Caches the reflective constructor after its first lookup; volatile so other threads see the
     * stored reference, and concurrent first calls only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CommentPaginationModel<T>>? = null

    init {
        // Exactly one type argument is accepted, for example two would throw
        // IllegalArgumentException; types[0] is used below without further checks.
        require(!(types.size != 1)) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
        listOfTNullableAnyAdapter = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                types[0]
            ), emptySet<Annotation>(), "data"
        )
        intAdapter = moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(), "total"
        )
        nullableIntAdapter = moshi.adapter(
            Int::class.javaObjectType,
            emptySet(), "next"
        )
        nullableStringAdapter = moshi.adapter(
            String::class.java,
            emptySet(), "nextToken"
        )
        tNullableAnyAdapter = moshi.adapter(
            types[0], emptySet(),
            "commentInfo"
        )
    }


    override fun fromJson(reader: JsonReader): CommentPaginationModel<T> {
        var data: List<T?>? = null
        var commentInfo: T? = null

        // begins the object; total starts at 0
        var total: Int? = l_2.beginObject(
            reader, "reader", 0
        )

        var next: Int? = null
        var allTotal: Int? = null
        var nextToken: String? = null

        // Bit i set means field i (data, total, next, allTotal, nextToken) was absent and keeps
        // its default; each branch clears its own bit, and commentInfo has no bit since it has no
        // default.
        var mask = -1;
        while (true) {
            if (!reader.hasNext()) break
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    data = listOfTNullableAnyAdapter.fromJson(reader)
                    if (data == null) {
                        throw MoshiUtil.unexpectedNull("data_", "data", reader)
                    }
                    mask = mask and -2
                }

                1 -> {
                    total = intAdapter.fromJson(reader)
                    if (total == null) {
                        throw MoshiUtil.unexpectedNull("total", "total", reader)
                    }

                    mask = mask and -3
                }

                2 -> {
                    next = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit JSON null, so "next_offset": null
                    // yields next = null rather than the default 0.
                    mask = mask and 4.inv()
                }

                3 -> {
                    allTotal = nullableIntAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    nextToken =
                        nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    commentInfo = tNullableAnyAdapter.fromJson(
                        reader
                    )
                    // A present but null comment_info is rejected here; an absent one is caught at
                    // construction by missingProperty.
                    if (commentInfo == null) {
                        throw MoshiUtil.unexpectedNull(
                            "commentInfo", "comment_info",
                            reader
                        )
                    }
                }
            }
        }

        reader.endObject()
        // -1 with bits 0 to 4 cleared is -32, so every defaulted field was read, and the null
        // checks above make the data cast and total!! hold.
        if (mask == -32) {
            return CommentPaginationModel(
                data = data as List<T>, total = total!!, next = next, allTotal = allTotal, nextToken = nextToken, commentInfo = commentInfo
                    ?: throw MoshiUtil.missingProperty(
                        "commentInfo", "comment_info", reader
                    )
            )
        }
        // Some key was missing; for example only data and comment_info leaves mask -2 (bits 1 to 4
        // set), so total, next, allTotal and nextToken take their declared defaults.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // Matches Kotlin's synthetic defaults constructor: the six fields with commentInfo
            // erased to Any, then the int mask and a marker parameter.
            localConstructor = CommentPaginationModel::class.java.getDeclaredConstructor(
                List::class.java,
                // data
                Int::class.javaPrimitiveType,
                // total
                Int::class.javaObjectType,
                // next
                Int::class.javaObjectType,
                // allTotal
                String::class.java,
                // nextToken
                Any::class.java,
                // commentInfo
                Int::class.javaPrimitiveType,
                // mask
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER // DefaultConstructorMarker
            ) as Constructor<CommentPaginationModel<T>>
            constructorRef = localConstructor
        }
        // The trailing null fills the marker parameter; a missing comment_info throws before the
        // call is made.
        return localConstructor.newInstance(data, total, next, allTotal, nextToken,
            commentInfo
                ?: throw MoshiUtil.missingProperty(
                    "commentInfo", "comment_info", reader
                )
            , mask, null
        )
    }


    /**
     * Every key is written even when it holds its default, and a null model throws instead of
     * producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CommentPaginationModel<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfTNullableAnyAdapter.toJson(writer, value_.data)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("next_offset")
        nullableIntAdapter.toJson(writer, value_.next)
        writer.name("all_total")
        nullableIntAdapter.toJson(
            writer,
            value_.allTotal
        )
        writer.name("next_id")
        nullableStringAdapter.toJson(writer, value_.nextToken)
        writer.name("comment_info")
        tNullableAnyAdapter.toJson(writer, value_.commentInfo)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 is the exact length of "GeneratedJsonAdapter(CommentPaginationModel)": 21 + 22 + 1.
        val sb = StringBuilder(/* capacity = */ 44)
        sb.append("GeneratedJsonAdapter(")
        sb.append("CommentPaginationModel")
        sb.append(')')
        return sb.toString()
    }
}
