/*
 * Converts SectionsModel to and from a JSON object whose one known key, "section_ids", holds an
 * int array handled by Moshi's IntArray adapter. Unknown keys are skipped and an explicit null
 * throws. When the key is missing, fromJson builds the model through a reflected defaults
 * constructor cached in constructorRef, so the model's empty-array default applies. toJson always
 * writes the key.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class SectionsModelJsonAdapter(moshi: Moshi) : JsonAdapter<SectionsModel>() {

    @Volatile
    private var constructorRef: Constructor<SectionsModel>? = null

    private val options = JsonReader.Options.of("section_ids")

    /**
     * "sections" here and in unexpectedNull is the Kotlin property name, used only in error
     * messages; the JSON key is "section_ids".
     */
    private val intArrayAdapter: JsonAdapter<kotlin.IntArray> = moshi.adapter(
        kotlin.IntArray::class.java, emptySet(), "sections"
    )

    override fun fromJson(reader: JsonReader): SectionsModel {
        reader.beginObject()
        var sections: kotlin.IntArray? = null
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sections = (intArrayAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "sections", "section_ids", reader
                    ))
                    // -2 clears bit 0, the sections bit, which tells the defaults path that a
                    // value was supplied.
                    mask = -2
                }
            }
        }
        reader.endObject()
        if (mask == -2) {
            return SectionsModel(sections = sections as kotlin.IntArray)
        }
        // A missing property is left to the model's default value via the synthetic constructor.
        val constructor = constructorRef ?: SectionsModel::class.java.getDeclaredConstructor(
            kotlin.IntArray::class.java,
            Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // With mask -1 and sections still null, the defaults constructor substitutes intArrayOf().
        // For example, {} or {"other":1} both yield an empty sections array.
        return constructor.newInstance(sections, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: SectionsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section_ids")
        intArrayAdapter.toJson(writer, value.sections)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(SectionsModel)"
}
