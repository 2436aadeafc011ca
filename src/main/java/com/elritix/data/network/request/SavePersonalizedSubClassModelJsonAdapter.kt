/*
 * Converts SavePersonalizedSubClassModel to and from a JSON object with keys section and
 * subclass_ids, both required. fromJson collects the values into nullable locals while scanning
 * keys in any order and skipping unknown ones. It throws if either key is absent or holds null,
 * then calls the two-argument constructor. toJson writes both keys in a fixed order and rejects a
 * null model.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SavePersonalizedSubClassModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SavePersonalizedSubClassModel>() {
    /**
     * Indices 0 and 1 in fromJson follow this key order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("section", "subclass_ids")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "section",
    )

    /**
     * The element type is the boxed Integer because generic List elements cannot be primitive.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Int::class.javaObjectType,
        ),
        emptySet(),
        "ids",
    )

    override fun fromJson(reader: JsonReader): SavePersonalizedSubClassModel {
        var section: Int? = null
        var ids: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name stays unread after selectName, so skipName is needed
                    // before skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> section =
                    intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "section",
                        "section",
                        reader
                    )
                // An explicit null list throws here, while an empty array is accepted as an empty
                // list.
                1 -> ids =
                    listOfIntAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "ids",
                        "subclass_ids",
                        reader
                    )
            }
        }
        reader.endObject()
        // A key never seen leaves its local null; e.g. {"section":2} fails the ids check, which
        // names subclass_ids.
        if (section == null) {
            throw MoshiUtil.missingProperty("section", "section", reader)
        }
        if (ids == null) {
            throw MoshiUtil.missingProperty("ids", "subclass_ids", reader)
        }

        return SavePersonalizedSubClassModel(section, ids)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SavePersonalizedSubClassModel?,
    ) {
        // Null input is refused because both properties are read from value_ below.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        intAdapter.toJson(writer, value_.section)
        writer.name("subclass_ids")
        listOfIntAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SavePersonalizedSubClassModel)"
}
