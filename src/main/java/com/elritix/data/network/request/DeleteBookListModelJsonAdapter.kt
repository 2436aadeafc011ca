/*
 * Reads and writes DeleteBookListModel as a JSON object with two required int keys, section and
 * sd_id. Neither property has a default, so fromJson needs no mask or reflective constructor.
 * Instead it keeps nullable locals and fails if a key is null or never appears.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class DeleteBookListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeleteBookListModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "section", "sd_id")

    /**
     * One Int adapter serves both properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "section")

    override fun toString(): String = "GeneratedJsonAdapter(DeleteBookListModel)"

    override fun fromJson(reader: JsonReader): DeleteBookListModel {
        // null marks a key not yet read; after the loop it signals a missing property.
        var section: Int? = null
        var sdId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    section = intAdapter.fromJson(reader)
                    if (section == null) {
                        val exception = MoshiUtil.unexpectedNull(
                            "section", "section", reader)
                        throw exception
                    }
                }
                1 -> {
                    sdId = intAdapter.fromJson(reader)
                    if (sdId == null) {
                        val exception = MoshiUtil.unexpectedNull(
                            "id", "sd_id", reader)
                        throw exception
                    }
                }
            }
        }
        reader.endObject()
        // A missing key throws JsonDataException only after the whole object has been consumed by
        // endObject.
        if (section == null) {
            throw MoshiUtil.missingProperty("section", "section", reader)
        }
        if (sdId == null) {
            throw MoshiUtil.missingProperty("id", "sd_id", reader)
        }
        // Smart casts make both locals non-null here, because each null case threw above.
        return DeleteBookListModel(section, sdId)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter,
            value_: DeleteBookListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("section")
        this.intAdapter.toJson(writer, value_.section)
        writer.name("sd_id")
        this.intAdapter.toJson(writer, value_.sdId)
        writer.endObject()
    }
}
