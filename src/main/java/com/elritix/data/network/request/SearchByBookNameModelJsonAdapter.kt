/*
 * Converts SearchByBookNameModel to and from a JSON object with the keys offset, limit, book_name
 * and section. fromJson walks the object once. It matches each key by its index in options, stores
 * the value and clears that key's bit in mask, and it skips unknown keys. When all four keys were
 * seen it calls the plain constructor. Otherwise it calls the Kotlin default-argument constructor
 * through reflection, passing mask so that absent keys keep their defaults. toJson writes the same
 * four keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as MoshiUtil
import com.google.common.base.l_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class SearchByBookNameModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchByBookNameModel>() {
    /**
     * The order here fixes the indexes that selectName returns: offset is 0, limit 1, book_name 2
     * and section 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("offset", "limit", "book_name", "section")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "offset")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "limit")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "bookName")

    @Volatile
    private var constructorRef: Constructor<SearchByBookNameModel>? = null

    override fun fromJson(reader: JsonReader): SearchByBookNameModel {
        var offset = l_2.beginObject(reader, "reader", 0)
        var limit: Int? = null
        var bookName: String? = null
        var section: Int? = null
        // A set bit marks a parameter that was not read and keeps its default value
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for offset is rejected with an exception instead of being read
                    // as 0.
                    offset = this.intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("offset", "offset", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    limit = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    bookName = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    section = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with its low four bits cleared, so every key was present; for example
        // {"offset":0,"limit":5} leaves mask at -1 & ~1 & ~2 = -4 and takes the reflective path.
        return if (mask == -16) {
            SearchByBookNameModel(offset, limit, bookName, section)
        } else {
            val constructorRef = this.constructorRef
                ?: SearchByBookNameModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
                    ).also { this.constructorRef = it }
            constructorRef.newInstance(offset, limit, bookName, section, mask, null as DefaultConstructorMarker?)
        }
    }

    override fun toJson(writer: JsonWriter, value: SearchByBookNameModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offset")
        l_2.writeValueAndName(value.offset, this.intAdapter, writer, "limit")
        this.nullableIntAdapter.toJson(writer, value.limit)
        writer.name("book_name")
        this.nullableStringAdapter.toJson(writer, value.bookName)
        writer.name("section")
        this.nullableIntAdapter.toJson(writer, value.section)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SearchByBookNameModel)"
    }
}
