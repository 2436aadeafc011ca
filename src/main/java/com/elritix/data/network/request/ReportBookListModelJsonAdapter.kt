/*
 * Reads and writes ReportBookListModel as a JSON object. A primitive Int adapter handles section,
 * sd_id and show_status, and a boxed, nullable Int adapter handles block_user_id and
 * complaint_type. fromJson fills nullable locals while scanning the keys, then builds the model,
 * and fails if a required value never arrived. toJson emits all five keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReportBookListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportBookListModel>() {

    /**
     * Positions 0 to 4 are what selectName returns and what the when branches switch on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("section", "sd_id", "show_status", "block_user_id", "complaint_type")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "section")

    /**
     * Uses the boxed Integer type so that JSON null is accepted and decoded as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "userId")

    override fun fromJson(reader: JsonReader): ReportBookListModel {
        // Locals start as null, so after the loop a null means the key was absent.
        var section: Int? = null
        var id: Int? = null
        var type: Int? = null
        var userId: Int? = null
        var cmplaintType: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Required values get two checks. A JSON null fails here with unexpectedNull, and
                // a missing key fails later with missingProperty. For {"section":1,"sd_id":null}
                // the error comes from the sd_id branch.
                0 -> section = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("section", "section", reader)

                1 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "sd_id", reader)

                2 -> type = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "show_status", reader)

                // No null check here: both an explicit null and an absent key leave userId null.
                3 -> userId = nullableIntAdapter.fromJson(reader)
                4 -> cmplaintType = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return ReportBookListModel(
            section = section ?: throw Util.missingProperty("section", "section", reader),
            id = id ?: throw Util.missingProperty("id", "sd_id", reader),
            type = type ?: throw Util.missingProperty("type", "show_status", reader),
            userId = userId,
            cmplaintType = cmplaintType
        )
    }

    override fun toJson(writer: JsonWriter, value: ReportBookListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        intAdapter.toJson(writer, value.section)
        writer.name("sd_id")
        intAdapter.toJson(writer, value.id)
        writer.name("show_status")
        intAdapter.toJson(writer, value.type)
        writer.name("block_user_id")
        // With a writer whose serializeNulls is off, a null here drops the key from the output.
        nullableIntAdapter.toJson(writer, value.userId)
        writer.name("complaint_type")
        nullableIntAdapter.toJson(writer, value.cmplaintType)
        writer.endObject()
    }

    /**
     * 41 is the exact length of the result.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ReportBookListModel").append(')')
    }
}
