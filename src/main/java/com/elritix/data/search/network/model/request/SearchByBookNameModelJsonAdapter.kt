/*
 * Reads and writes SearchByBookNameModel, whose four properties all have defaults. fromJson
 * records which keys it saw by clearing bits in mask0. If all four keys were present, it calls the
 * normal constructor. Otherwise it calls the Kotlin defaults constructor through reflection and
 * passes the mask, so missing properties get their declared defaults. That constructor is looked
 * up once and cached in constructorRef. toJson writes all four keys in order, handing nullable
 * fields to their adapter even when null.
 */
package com.elritix.data.search.network.model.request

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SearchByBookNameModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchByBookNameModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "offset",
        "limit",
        "book_name",
        "section"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "offset"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "limit"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "bookName"
    )

    /**
     * Volatile, so a constructor stored by one thread is seen by the others. Two threads may each
     * look it up and store equal values.
     */
    @Volatile
    private var constructorRef: Constructor<SearchByBookNameModel>? = null

    override fun fromJson(reader: JsonReader): SearchByBookNameModel {
        // This 0 is not what fills an absent offset. In that case bit 1 stays set, and the
        // defaults constructor supplies the declared default.
        var offset: Int? = 0
        var limit: Int? = null
        var bookName: String? = null
        var section: Int? = null
        // Starts with all bits set. Bit 1 stands for offset, 2 for limit, 4 for book_name and 8
        // for section. Each bit is cleared when its key appears, even if the value is null.
        var mask0 = -1
        reader.beginObject()
        var result: SearchByBookNameModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    offset = intAdapter.fromJson(reader)
                    if (offset == null) {
                        throw MoshiUtil.unexpectedNull("offset", "offset", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // An explicit null is kept as null, whereas a missing book_name gets the
                    // default "" through the mask.
                    bookName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    section = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four low bits were cleared. For example,
        // {"offset":5,"book_name":"x"} leaves mask0 at 0xfffffffa, so bits 2 and 8 send limit and
        // section to their defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            result = SearchByBookNameModel(
                // Non-null value is guaranteed by asserting mask0
                offset = offset!!,
                limit = limit,
                bookName = bookName,
                section = section
            )
        } else {
            var localConstructor: Constructor<SearchByBookNameModel>? = constructorRef
            if (localConstructor == null) {
                // The parameter list is the four property types, then an Int mask and the marker
                // type, matching the defaults constructor Kotlin generates.
                localConstructor = SearchByBookNameModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // The trailing null fills the marker parameter; only the mask decides which arguments
            // are replaced by defaults.
            result = localConstructor!!.newInstance(
                offset,
                limit,
                bookName,
                section,
                mask0,
                null
            )
        }
        return result!!
    }

    override fun toJson(writer: JsonWriter, value: SearchByBookNameModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offset")
        intAdapter.toJson(writer, value.offset)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value.limit)
        writer.name("book_name")
        nullableStringAdapter.toJson(writer, value.bookName)
        writer.name("section")
        nullableIntAdapter.toJson(writer, value.section)
        writer.endObject()
    }

    /**
     * 43 is the exact length: 21 for "GeneratedJsonAdapter(", 21 for "SearchByBookNameModel" and 1
     * for ")".
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SearchByBookNameModel").append(')')
    }
}
