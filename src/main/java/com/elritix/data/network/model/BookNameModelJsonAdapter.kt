/*
 * Reads and writes BookNameModel as a JSON object, passing the string value to Moshi's String
 * adapter. fromJson walks the keys and keeps a bitmask of which constructor parameters were
 * supplied. It then calls either the plain constructor or, through reflection, the Kotlin defaults
 * constructor, so missing keys get their declared defaults. The reflected constructor is cached
 * between calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * -- GENERATED CODE -- Do not modify by hand.
 */
class BookNameModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookNameModel>() {

    /**
     * selectName returns index 0 for "book_name" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "bookName")

    /**
     * Volatile makes a constructor found on one thread visible to others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BookNameModel>? = null

    override fun fromJson(reader: JsonReader): BookNameModel {
        var result: BookNameModel? = null
        reader.beginObject()
        var bookName: String? = null
        // With all bits set, every parameter still needs its default; clearing bit 0 marks
        // bookName as read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here instead of falling back to the empty
                    // default.
                    bookName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookName", "book_name", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"book_name":"X"} the mask is exactly 0xfffffffe, so the plain constructor runs. For
        // {} the mask stays -1, and the defaults constructor fills in the empty name.
        if (mask0 == 0xfffffffe.toInt()) {
            result = BookNameModel(
                bookName = bookName!!
            )
        } else {
            val localConstructor: Constructor<BookNameModel> = this.constructorRef ?:
                    BookNameModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The defaults constructor takes the arguments, then the mask, then a marker passed as
            // null.
            result = localConstructor.newInstance(bookName,
                    mask0,
                    null)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: BookNameModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("BookNameModel").append(')')
    }
}
