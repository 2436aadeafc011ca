/*
 * Reads and writes a StatusItemModel as a JSON object with the keys "status" (an Int) and
 * "status_name" (a String). fromJson walks the object once. It matches each key against the
 * options table and hands the value to the matching delegate adapter, skipping keys it does not
 * know. Both fields must be present and non-null. toJson writes both keys in a fixed order.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StatusItemModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StatusItemModel>() {

    /**
     * The when branches in fromJson depend on this index order: 0 is "status" and 1 is
     * "status_name".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "status_name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "statusId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "statusName"
    )

    override fun fromJson(reader: JsonReader): StatusItemModel {
        reader.beginObject()
        var statusId: Int? = null
        var statusName: String? = null
        while (reader.hasNext()) {
            // If a key is repeated, it is read again and the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    statusId = intAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once, naming the key; an absent key is
                    // only caught when the model is built after endObject.
                    if (statusId == null) {
                        throw MoshiUtil.unexpectedNull("statusId", "status", reader)
                    }
                }
                1 -> {
                    statusName = stringAdapter.fromJson(reader)
                    if (statusName == null) {
                        throw MoshiUtil.unexpectedNull("statusName", "status_name", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var result = StatusItemModel(
            statusId = statusId ?: throw MoshiUtil.missingProperty("statusId", "status", reader),
            statusName = statusName ?: throw MoshiUtil.missingProperty("statusName", "status_name", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: StatusItemModel?) {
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

    /**
     * The capacity 37 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 15 for
     * "StatusItemModel" and 1 for ")".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("StatusItemModel").append(')')
    }
}
