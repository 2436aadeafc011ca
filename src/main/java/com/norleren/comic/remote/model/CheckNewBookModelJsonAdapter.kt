/*
 * Reads and writes CheckNewBookModel as a JSON object with the keys is_new_book and
 * new_book_limit_time. fromJson accepts the keys in any order, skips unknown ones, throws on a
 * JSON null and tracks the keys it has seen in a two-bit mask. If both keys appear, the public
 * constructor is used. Otherwise a reflective constructor, looked up once and cached, applies the
 * declared defaults of false and 0 for whichever key was absent.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckNewBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<CheckNewBookModel>() {
    /**
     * Cached after the first object that lacks a key; a concurrent first lookup just resolves the
     * same constructor again.
     */
    @Volatile
    private var constructorRef: Constructor<CheckNewBookModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("is_new_book",
            "new_book_limit_time")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "isNewBook")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "time")

    override fun fromJson(reader: JsonReader): CheckNewBookModel {
        var isNewBook: Boolean? = false
        var time: Int? = 0
        reader.beginObject()
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isNewBook = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isNewBook", "is_new_book", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    time = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("time", "new_book_limit_time", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were read.
        if (mask0 == -4) {
            return CheckNewBookModel(isNewBook as Boolean, time as Int)
        }
        // Missing properties take their defaults through the synthetic constructor
        val localConstructor = this.constructorRef
                ?: CheckNewBookModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // With only is_new_book present the mask is -2, because bit 1 is still set, so time falls
        // back to 0 while isNewBook keeps the parsed value.
        return localConstructor.newInstance(
                isNewBook,
                time,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckNewBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written on every call, even when they hold default values.
        writer.beginObject()
        writer.name("is_new_book")
        booleanAdapter.toJson(writer, value_.isNewBook)
        writer.name("new_book_limit_time")
        intAdapter.toJson(writer, value_.time)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CheckNewBookModel)"
}
