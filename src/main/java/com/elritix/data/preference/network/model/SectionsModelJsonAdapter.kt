package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Moshi adapter for SectionsModel (one field, section); a missing section reads as no sections. */
class SectionsModelJsonAdapter(moshi: Moshi) : JsonAdapter<SectionsModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("section")

    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java)

    override fun fromJson(reader: JsonReader): SectionsModel {
        var sections: IntArray? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sections = intArrayAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (sections == null) SectionsModel() else SectionsModel(sections)
    }

    override fun toJson(writer: JsonWriter, value_: SectionsModel?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("section")
        intArrayAdapter.toJson(writer, value_.sections)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SectionsModel)"
}
