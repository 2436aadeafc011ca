/*
 * Converts DailyTipsModel to and from a JSON object with a single "desc" key. fromJson records in
 * one mask bit whether the key appeared. If it did, fromJson builds the model through the primary
 * constructor. If not, it uses Kotlin's defaults constructor, cached in constructorRef, so text
 * falls back to its declared default.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DailyTipsModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DailyTipsModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("desc")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "text")

    @Volatile
    private var constructorRef: Constructor<DailyTipsModel>? = null

    override fun fromJson(reader: JsonReader): DailyTipsModel? {
        var textValue: String? = null
        // Bit 0 starts set and is cleared only when "desc" is read with a non-null value; a JSON
        // null under "desc" throws instead.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    textValue = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("text", "desc", reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was present, so the primary constructor can be used directly
        if (mask == 0xfffffffe.toInt()) {
            return DailyTipsModel(
                    textValue as String)
        }
        // Example: {} leaves mask at -1, so a null textValue is passed with bit 0 set and the
        // constructor uses the declared default for text.
        val localMask = mask
        // The lookup happens on the first object without "desc", and the result is reused by later
        // calls.
        val localConstructor: Constructor<DailyTipsModel> = this.constructorRef
                ?: DailyTipsModel::class.java.getDeclaredConstructor(String::class.java,
                      Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }

        return localConstructor.newInstance(textValue, localMask, null)
    }

    /**
     * Always writes "desc", even when text holds its default, so reading an object without the key
     * and writing it back adds the key.
     */
    override fun toJson(writer: JsonWriter, value_: DailyTipsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DailyTipsModel)"
    }
}
