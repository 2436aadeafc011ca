/*
 * Maps BookListIdModel to and from a JSON object whose only key, "sd_id", holds an integer read
 * through Moshi's primitive int adapter. fromJson notes in a bit mask whether the key appeared. If
 * it did, the model is built directly; if not, a cached reflective constructor applies the class
 * default. toJson writes the key unconditionally.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class BookListIdModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookListIdModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sd_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "bookListId")

    @Volatile
    private var constructorRef: Constructor<BookListIdModel>? = null

    override fun fromJson(reader: JsonReader): BookListIdModel? {
        // This starts at 0 rather than null, so the reflective call passes a non-null boxed value
        // for the primitive int parameter. The constructor still substitutes the default because
        // bit 0 of the mask stays set.
        var bookListId: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bookListId = intAdapter.fromJson(reader)
                    // A JSON null for "sd_id" throws instead of defaulting to 0.
                    if (bookListId == null) {
                        throw MoshiUtil.unexpectedNull("bookListId", "sd_id", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means "sd_id" was read. For example, {"sd_id": 7} gives BookListIdModel(7), while {}
        // reaches the reflective call with mask -1.
        return if (mask0 == -2) {
            BookListIdModel(bookListId!!)
        } else {
            val localConstructor: Constructor<BookListIdModel> = this.constructorRef ?:
                    BookListIdModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            localConstructor.newInstance(bookListId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookListIdModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sd_id")
        intAdapter.toJson(writer, value_.bookListId)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("BookListIdModel").append(')') }
}
