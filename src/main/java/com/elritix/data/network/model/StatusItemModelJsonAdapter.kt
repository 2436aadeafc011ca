/*
 * Converts between StatusItemModel and a JSON object with the keys status and status_name.
 * fromJson reads the object in one pass, dispatches each matched key to an Int or String adapter
 * from Moshi, skips unknown keys, and requires both values before it calls the constructor. toJson
 * writes both keys in that order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StatusItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<StatusItemModel>() {
    /**
     * Index 0 is status and index 1 is status_name. This order must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "status_name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "statusId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "statusName")

    override fun fromJson(reader: JsonReader): StatusItemModel {
        // These locals start as null so that a key absent from the input can be told apart from
        // one that was present.
        var statusId: Int? = null
        var statusName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for either key throws at once, and a repeated key keeps the
                // last value.
                0 -> statusId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("statusId", "status", reader)
                1 -> statusName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("statusName", "status_name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown name and its whole value are skipped together.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key never appeared, missingProperty throws, naming both the property and the
        // JSON key.
        return StatusItemModel(
                statusId = statusId ?: throw MoshiUtil.missingProperty("statusId", "status", reader),
                statusName = statusName ?: throw MoshiUtil.missingProperty("statusName", "status_name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StatusItemModel?) {
        // A null model is not written as JSON null. The caller must use nullSafe for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value.statusId)
        writer.name("status_name")
        stringAdapter.toJson(writer, value.statusName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StatusItemModel)"
}
