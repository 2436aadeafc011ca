/*
 * Converts SectionsModel to and from a JSON object holding one key, section_ids, mapped to an int
 * array. fromJson skips every other key, rejects a null array, and records in bit 0 of mask
 * whether the key appeared. It then builds the result with the plain constructor. When the key was
 * absent it uses the reflective default-argument constructor instead, so sections falls back to an
 * empty array.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class SectionsModelJsonAdapter(moshi: Moshi) : JsonAdapter<SectionsModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("section_ids")

    private val intArrayAdapter: JsonAdapter<IntArray> =
        moshi.adapter<IntArray>(IntArray::class.java, emptySet(), "sections")

    @Volatile
    private var constructorRef: Constructor<SectionsModel>? = null

    override fun fromJson(reader: JsonReader): SectionsModel {
        var sections: IntArray? = null
        // A set bit marks a parameter that was not read and keeps its default value
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sections = this.intArrayAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("sections", "section_ids", reader)
                    // Using and -2 clears bit 0, the same as and 1.inv() in the other adapters.
                    mask = mask and -2
                }
            }
        }

        reader.endObject()
        // mask is -2 only when section_ids was read, which also guarantees that sections is
        // non-null for the cast; {} leaves mask at -1.
        return if (mask == -2) {
            SectionsModel(sections as IntArray)
        } else {
            val constructorRef = this.constructorRef
                    ?: SectionsModel::class.java.getDeclaredConstructor(
                            IntArray::class.java,
                            Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java
                    ).also { this.constructorRef = it }
            // sections is null here, but bit 0 is set, so the constructor ignores it and uses
            // intArrayOf().
            constructorRef.newInstance(sections, mask, null as DefaultConstructorMarker?)
        }
    }

    override fun toJson(writer: JsonWriter, value: SectionsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section_ids")
        this.intArrayAdapter.toJson(writer, value.sections)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SectionsModel)"
    }
}
