/*
 * Reads and writes BookUrgeUpdateInfoModel as a JSON object with the keys number and
 * user_urge_update_status, using one int adapter for both. fromJson walks the object's names,
 * stores the values it matches and skips any other key together with its value. It then uses 0 for
 * a key that never appeared. A key that is present with null fails and names both the property and
 * the key. toJson refuses a null model and writes both keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BookUrgeUpdateInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookUrgeUpdateInfoModel>() {

    /**
     * Index 0 is number and index 1 is user_urge_update_status; the when branches below depend on
     * this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("number", "user_urge_update_status")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "number")

    override fun toString(): String {
        return "GeneratedJsonAdapter(BookUrgeUpdateInfoModel)"
    }

    override fun fromJson(reader: JsonReader): BookUrgeUpdateInfoModel {
        var number: Int? = null
        var userUrgeUpdateStatus: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    number = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("number", "number", reader)
                }
                1 -> {
                    userUrgeUpdateStatus = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("userUrgeUpdateStatus", "user_urge_update_status", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"number":7} gives number 7 and userUrgeUpdateStatus 0.
        return BookUrgeUpdateInfoModel(
            number = number ?: 0,
            userUrgeUpdateStatus = userUrgeUpdateStatus ?: 0
        )
    }

    override fun toJson(writer: JsonWriter, value: BookUrgeUpdateInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number")
        intAdapter.toJson(writer, value.number)
        writer.name("user_urge_update_status")
        intAdapter.toJson(writer, value.userUrgeUpdateStatus)
        writer.endObject()
    }

}
