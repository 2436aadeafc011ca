/*
 * Converts SavePersonalizedTagModel to and from a JSON object with keys section, choice_list and
 * remove_list, all three required. One list-of-string adapter serves both list keys. fromJson
 * scans keys in any order into nullable locals, skips unknown keys and throws on explicit nulls.
 * After the object closes it throws for any key not seen. toJson writes the three keys in a fixed
 * order and refuses a null model.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SavePersonalizedTagModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SavePersonalizedTagModel>() {
    /**
     * selectName returns 0, 1 or 2 in this order, matching the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("section", "choice_list", "remove_list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "section",
    )

    /**
     * Shared by both list keys, though it was looked up under the choice name.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java,
        ),
        emptySet(),
        "choice",
    )

    override fun fromJson(reader: JsonReader): SavePersonalizedTagModel {
        var section: Int? = null
        var choice: List<String>? = null
        var remove: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unmatched name has not been consumed, so it is skipped together with its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> section =
                    intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "section",
                        "section",
                        reader
                    )
                1 -> choice =
                    listOfStringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "choice",
                        "choice_list",
                        reader
                    )
                // Empty arrays are accepted, so remove_list may be [] but not null or absent.
                2 -> remove =
                    listOfStringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "remove",
                        "remove_list",
                        reader
                    )
            }
        }
        reader.endObject()
        // Checks run in declaration order; e.g. {"section":1} throws for choice_list and never
        // reaches the remove_list check.
        if (section == null) {
            throw MoshiUtil.missingProperty("section", "section", reader)
        }
        if (choice == null) {
            throw MoshiUtil.missingProperty("choice", "choice_list", reader)
        }
        if (remove == null) {
            throw MoshiUtil.missingProperty("remove", "remove_list", reader)
        }

        return SavePersonalizedTagModel(section, choice, remove)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SavePersonalizedTagModel?,
    ) {
        // value_ is dereferenced for every property below, so null must be handled by a nullSafe()
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        intAdapter.toJson(writer, value_.section)
        writer.name("choice_list")
        listOfStringAdapter.toJson(writer, value_.choice)
        writer.name("remove_list")
        listOfStringAdapter.toJson(writer, value_.remove)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SavePersonalizedTagModel)"
}
