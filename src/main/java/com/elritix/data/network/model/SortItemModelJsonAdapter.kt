/*
 * Converts between a JSON object with the keys id, code and name and a SortItemModel, using
 * Moshi's streaming reader and writer. fromJson reads the object in one pass, matching each key to
 * an index in the options table and handing the value to an Int or String adapter fetched from the
 * Moshi instance at construction. The model is built only after endObject, once every key has been
 * seen. toJson writes the same three keys in a fixed order through the same delegate adapters.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SortItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<SortItemModel>() {
    /**
     * The position of each key here is the index that selectName returns, so the order must match
     * the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "id")

    /**
     * This one String adapter reads and writes both code and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "code")

    override fun fromJson(reader: JsonReader): SortItemModel {
        var id: Int? = null
        var code: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once. If a key repeats, the later value
                // overwrites the earlier one.
                0 -> id = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("code", "code", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name", "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped, or the next hasNext/selectName
                    // would land on the unread value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each of the three keys is required: if any is absent, missingProperty throws, naming
        // both the property and the JSON key.
        return SortItemModel(
                id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
                code = code ?: throw MoshiUtil.missingProperty("code", "code", reader),
                name = name ?: throw MoshiUtil.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SortItemModel?) {
        // A null model is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SortItemModel)"
}
