/*
 * Converts PrefersModel to and from a JSON object keyed "select_type", "section" and "select".
 * fromJson reads the keys in any order and skips unknown ones; a repeated key overwrites the
 * earlier value. Every key is required: an explicit null throws unexpectedNull at once, and an
 * absent key throws missingProperty after the object ends. The two int fields share one int
 * adapter, and list items go through the adapter this Moshi instance supplies for
 * PrefersItemModel. toJson writes the three keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PrefersModelJsonAdapter(moshi: Moshi) : JsonAdapter<PrefersModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("select_type", "section", "select")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "selectType")

    /**
     * MutableList::class.java resolves to java.util.List, so this is the List<PrefersItemModel>
     * adapter. It is resolved once, when this adapter is constructed.
     */
    private val listOfPrefersItemModelAdapter: JsonAdapter<List<PrefersItemModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                PrefersItemModel::class.java
            ), emptySet(), "select"
        )

    override fun fromJson(reader: JsonReader): PrefersModel {
        var selectType: Int? = null
        var section: Int? = null
        var select: List<PrefersItemModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the name is not in options and has not been consumed, which is why skipName
            // comes before skipValue.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> selectType = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "selectType",
                    "select_type",
                    reader
                )
                1 -> section = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "section",
                    "section",
                    reader
                )
                2 -> select = listOfPrefersItemModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "select",
                    "select",
                    reader
                )
            }
        }
        reader.endObject()

        // The checks run in parameter order, so when several keys are missing the error names
        // select_type first.
        return PrefersModel(
            selectType = selectType ?: throw MoshiUtil.missingProperty("selectType", "select_type", reader),
            section = section ?: throw MoshiUtil.missingProperty("section", "section", reader),
            select = select ?: throw MoshiUtil.missingProperty("select", "select", reader)
        )
    }


    override fun toJson(writer: JsonWriter, value: PrefersModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("select_type")
        intAdapter.toJson(writer, value.selectType)
        writer.name("section")
        intAdapter.toJson(writer, value.section)
        writer.name("select")
        listOfPrefersItemModelAdapter.toJson(writer, value.select)
        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(PrefersModel)"
    }
}
