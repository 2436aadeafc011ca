/*
 * Converts PersonalizedBookExposeModel to and from a JSON object with the keys "section" (an int)
 * and "book_ids" (a list of strings). fromJson walks the object's keys once and matches each
 * against the options table by position. If a key repeats, the last value read wins. Both keys are
 * required, so a missing or null one ends in a Moshi exception. toJson writes the two keys in a
 * fixed order, using the same two delegate adapters.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PersonalizedBookExposeModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PersonalizedBookExposeModel>() {

    /**
     * The positions here are the indexes that selectName returns, so the when branches in fromJson
     * must follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("section", "book_ids")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "section")

    /**
     * MutableList::class.java resolves to java.util.List, so this yields the adapter for the
     * List<String> ids property.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java
            ), emptySet(), "ids"
        )

    override fun fromJson(reader: JsonReader): PersonalizedBookExposeModel {
        var section: Int? = null
        var ids: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming the name, so an unknown key needs
                    // skipName before skipValue can drop its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    section = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "section",
                        "section",
                        reader
                    )
                }
                1 -> {
                    ids = listOfStringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "ids",
                        "book_ids",
                        reader
                    )
                }
            }
        }
        reader.endObject()

        // Required keys are checked only after the whole object is read. For example, {"section":
        // 3} leaves ids null, so missingProperty is thrown for book_ids.
        return PersonalizedBookExposeModel(
            section = section ?: throw MoshiUtil.missingProperty("section", "section", reader),
            ids = ids ?: throw MoshiUtil.missingProperty("ids", "book_ids", reader)
        )
    }


    override fun toJson(writer: JsonWriter, value: PersonalizedBookExposeModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("section")
        intAdapter.toJson(writer, value.section)
        writer.name("book_ids")
        listOfStringAdapter.toJson(writer, value.ids)
        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(PersonalizedBookExposeModel)"
    }
}
