/*
 * Converts BatchMessageModel to and from a JSON object whose key "message_ids" maps to the Kotlin
 * property sections. fromJson reads the int array, rejects an explicit null and skips any other
 * key. It builds the model directly when the key was present. If the key was absent, a cached
 * reflective defaults constructor supplies an empty array. toJson writes the array back under the
 * JSON name.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class BatchMessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<BatchMessageModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("message_ids")

    /**
     * The adapter is resolved for a primitive int array, matching the IntArray property.
     */
    private val intArrayAdapter: JsonAdapter<IntArray> =
        moshi.adapter(
            IntArray::class.java,
            emptySet(),
            "sections"
        )

    @Volatile
    private var constructorRef: Constructor<BatchMessageModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(BatchMessageModel)"
    }

    override fun fromJson(reader: JsonReader): BatchMessageModel {
        reader.beginObject()

        // The local stays null only when the key is missing, and that case always takes the
        // defaults path.
        var sections: IntArray? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    sections = intArrayAdapter.fromJson(reader)
                    if (sections == null) {
                        // The exception names both the property "sections" and the JSON key
                        // "message_ids", which helps because the two differ.
                        throw MoshiUtil.unexpectedNull(
                            "sections", "message_ids", reader
                        )
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // For example, {"message_ids":[1,2]} clears bit 0 and matches, while {} keeps -1 and gets
        // IntArray(0) from the defaults constructor.
        return if (mask0 == 0xfffffffe.toInt()) {
            BatchMessageModel(
                sections = sections!!
            )
        } else {
            // Missing properties are filled in by the synthetic defaults constructor
            val localConstructor: Constructor<BatchMessageModel> =
                this.constructorRef ?: BatchMessageModel::class.java.getDeclaredConstructor(
                    IntArray::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The null given for sections is ignored because bit 0 is set in the mask.
            localConstructor.newInstance(
                sections,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BatchMessageModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_ids")
        intArrayAdapter.toJson(writer, value_.sections)
        writer.endObject()
    }
}
