/*
 * Moshi adapter that converts BookCoverModel to and from a JSON object with a single "vert" string
 * key. fromJson skips unknown keys, rejects a null vert, and tracks in mask0 whether vert
 * appeared. When vert is present, the primary constructor builds the result; when it is missing, a
 * cached reflective call to the default-argument constructor lets the model's empty-string default
 * apply. toJson always writes vert.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class BookCoverModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookCoverModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("vert")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "vert")

    @Volatile
    private var constructorRef: Constructor<BookCoverModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BookCoverModel)"

    override fun fromJson(reader: JsonReader): BookCoverModel {
        var vert: String? = null
        // Bit 0 set means vert is missing; reading vert clears it, leaving 0xfffffffe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    vert = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("vert", "vert", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            return BookCoverModel(
                vert = vert!!)
        } else {
            // Reached when vert is absent, with vert null and mask0 still -1, so the constructor
            // substitutes the declared default of an empty string.
            val localConstructor = constructorRef ?:
                BookCoverModel::class.java.getDeclaredConstructor(String::class.java,
                kotlin.Int::class.javaPrimitiveType!!, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                vert,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookCoverModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vert")
        stringAdapter.toJson(writer, value_.vert)
        writer.endObject()
    }
}
