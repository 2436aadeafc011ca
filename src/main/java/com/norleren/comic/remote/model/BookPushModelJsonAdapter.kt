/*
 * Converts BookPushModel to and from JSON with Moshi, reading batch_time as a string and list as a
 * List of BookModel. fromJson tracks the keys it saw in a two-bit mask. When either key is absent,
 * it falls back to a cached, reflectively found default-argument constructor.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookPushModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookPushModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("batch_time", "list")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "batchTime")

    /**
     * Built with Types.newParameterizedType so that Moshi resolves an adapter for the element type
     * BookModel rather than for a raw List.
     */
    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BookModel::class.java), emptySet(),
                "books")

    @Volatile
    private var constructorRef: Constructor<BookPushModel>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("BookPushModel").append(')')
    }

    override fun fromJson(reader: JsonReader): BookPushModel {
        var batchTime: String? = null
        var books: List<BookModel>? = null
        // Bit 0 marks batch_time and bit 1 marks list, and reading both clears them to -4. If only
        // batch_time arrives, the mask is -2, so the default constructor gives books an empty
        // list.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present but null throws rather than taking the default.
                    batchTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "batchTime", "batch_time", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    books = listOfBookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "books", "list", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Both properties were read: no defaults needed
        if (mask0 == -4) {
            return BookPushModel(batchTime as String, books as List<BookModel>)
        }
        return constructorRef.let { ctor ->
            if (ctor == null) {
                // The signature is the two properties, then the Int mask and the
                // default-constructor marker, which is passed as null.
                val localCtor = BookPushModel::class.java.getDeclaredConstructor(String::class.java,
                        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localCtor
                localCtor
            } else {
                ctor
            }
        }.newInstance(batchTime, books, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: BookPushModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written unconditionally, so an empty list is emitted as [] rather than
        // omitted.
        writer.beginObject()
        writer.name("batch_time")
        stringAdapter.toJson(writer, value_.batchTime)
        writer.name("list")
        listOfBookModelAdapter.toJson(writer, value_.books)
        writer.endObject()
    }
}
