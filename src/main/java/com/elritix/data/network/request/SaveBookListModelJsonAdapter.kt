/*
 * Converts SaveBookListModel to and from a JSON object keyed section, sd_title, sd_desc and bids,
 * using one delegate adapter per property type fetched from the Moshi instance at construction.
 * fromJson reads keys in any order into nullable locals and skips unknown keys. It then checks
 * that section, sd_title and bids were all seen before building the model; sd_desc may be absent
 * or null. toJson writes the four keys in a fixed order and rejects a null model.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SaveBookListModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SaveBookListModel>() {
    /**
     * Key order here fixes the indices selectName returns, so the when branches in fromJson must
     * follow it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("section", "sd_title", "sd_desc", "bids")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "section",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )

    /**
     * Same lookup as stringAdapter but typed nullable, so sd_desc can carry null where sd_title
     * triggers unexpectedNull.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "content",
    )

    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Int::class.javaObjectType,
        ),
        emptySet(),
        "bookIds",
    )

    override fun fromJson(reader: JsonReader): SaveBookListModel {
        var section: Int? = null
        var title: String? = null
        var description: String? = null
        var bookIds: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped; unknown keys never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required key throws at once, and a repeated key overwrites the
                // earlier value.
                0 -> section =
                    intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "section",
                        "section",
                        reader
                    )
                1 -> title =
                    stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "title",
                        "sd_title",
                        reader
                    )
                // Absent and explicit null both leave description null, with no error either way.
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> bookIds =
                    listOfIntAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "bookIds",
                        "bids",
                        reader
                    )
            }
        }
        reader.endObject()
        // Missing keys are reported in this order, so an object lacking both sd_title and bids
        // names only sd_title.
        if (section == null) {
            throw MoshiUtil.missingProperty("section", "section", reader)
        }
        if (title == null) {
            throw MoshiUtil.missingProperty("title", "sd_title", reader)
        }
        if (bookIds == null) {
            throw MoshiUtil.missingProperty("bookIds", "bids", reader)
        }

        return SaveBookListModel(section, title, description, bookIds)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SaveBookListModel?,
    ) {
        // value_ is dereferenced below, so a null model has to be handled by a nullSafe() wrapper
        // rather than here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys go to the writer every time; a null description is passed on as a null
        // value through nullableStringAdapter.
        writer.beginObject()
        writer.name("section")
        intAdapter.toJson(writer, value_.section)
        writer.name("sd_title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("sd_desc")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("bids")
        listOfIntAdapter.toJson(writer, value_.bookIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SaveBookListModel)"
}
