/*
 * Reads and writes AllTagLevel3Model as a JSON object whose "tag_name" key maps to the name
 * property and whose "status" key holds an integer. fromJson collects both values and records in
 * mask0 which keys appeared. It then picks either the plain constructor or the reflective defaults
 * constructor held in constructorRef. toJson writes the same two keys back.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("NullableProblems", "UNCHECKED_CAST")
class AllTagLevel3ModelJsonAdapter(moshi: Moshi) : JsonAdapter<AllTagLevel3Model>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tag_name", "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    /**
     * This uses the primitive int adapter, so a fractional status such as 1.5 makes fromJson
     * throw.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "status"
    )

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AllTagLevel3Model").append(')')
    }

    override fun fromJson(reader: JsonReader): AllTagLevel3Model {
        var name: String? = null
        var status: Int? = 0
        // Each property read clears its bit; -4 means all properties were present.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // The error names both the property and its JSON key, because the two differ
                    // here.
                    name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "name", "tag_name", reader
                    )
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    status = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "status", "status", reader
                    )
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // If tag_name is missing, mask0 is -3 and bit 0 stays set. The reflective constructor then
        // gives name its default empty string, while status is passed as it was read.
        return if (mask0 == 0xfffffffc.toInt()) {

            AllTagLevel3Model(
                name!!,
                status!!
            )
        } else {
            // The lookup runs only while constructorRef is null; after the first partial object,
            // the cached constructor is reused.
            val localConstructor: Constructor<AllTagLevel3Model> =
                this.constructorRef ?: AllTagLevel3Model::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            localConstructor.newInstance(name, status, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AllTagLevel3Model?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        // The JSON key is written as tag_name rather than the property name, so the output reads
        // back through fromJson.
        writer.name("tag_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<AllTagLevel3Model>? = null
}
