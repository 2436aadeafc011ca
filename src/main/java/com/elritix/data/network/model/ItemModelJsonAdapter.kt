/*
 * Converts ItemModel to and from JSON using its snake_case keys. One Int adapter serves the three
 * integer fields, and one String adapter serves the two text fields. fromJson gathers each field
 * into a nullable local and skips unknown keys. When the object ends it builds the ItemModel, and
 * it throws if any of the five keys was missing. It needs no mask or reflected constructor,
 * because no field has a default. toJson writes all five keys in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Moshi

class ItemModelJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<ItemModel>() {

    /**
     * selectName returns the position in this list, so the order must match the branch numbers 0
     * to 4 in fromJson.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of(
            "is_select",
            "section_id",
            "tag_title",
            "tag_type",
            "tag_value"
        )
    /**
     * This single adapter is reused for isSelect, sectionId and tagType.
     */
    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        kotlin.collections.emptySet(), "isSelect"
    )
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            kotlin.collections.emptySet(), "tagTitle"
        )

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ItemModel {
        // A null left in these locals after the loop can only mean the key was absent, since an
        // explicit JSON null throws inside the loop.
        var isSelect: Int? = null
        var sectionId: Int? = null
        var tagTitle: String? = null
        var tagType: Int? = null
        var tagValue: String? = null
        reader.beginObject()
        // An unknown key is skipped along with its value, and a repeated key overwrites the
        // earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws unexpectedNull, naming both the Kotlin property and
                // the JSON key.
                0 -> isSelect = intAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull(
                        "isSelect",
                        "is_select", reader
                    )
                1 -> sectionId = intAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull(
                        "sectionId",
                        "section_id", reader
                    )
                2 -> tagTitle = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull(
                        "tagTitle",
                        "tag_title", reader
                    )
                3 -> tagType = intAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull(
                        "tagType",
                        "tag_type", reader
                    )
                4 -> tagValue = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull(
                        "tagValue",
                        "tag_value", reader
                    )
            }
        }
        reader.endObject()
        // Missing fields are checked in argument order, so the first absent one raises
        // missingProperty; for example, JSON with only is_select and tag_title fails on sectionId.
        return com.elritix.data.network.model.ItemModel(
            isSelect = isSelect ?: throw MoshiUtil.missingProperty(
                "isSelect",
                "is_select", reader
            ),
            sectionId = sectionId ?: throw MoshiUtil.missingProperty(
                "sectionId",
                "section_id", reader
            ),
            tagTitle = tagTitle ?: throw MoshiUtil.missingProperty(
                "tagTitle",
                "tag_title", reader
            ),
            tagType = tagType ?: throw MoshiUtil.missingProperty(
                "tagType",
                "tag_type", reader
            ),
            tagValue = tagValue ?: throw MoshiUtil.missingProperty(
                "tagValue",
                "tag_value", reader
            )
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: ItemModel?) {
        if (value_ == null) {
            // Null values are rejected; callers must wrap the adapter with nullSafe to write JSON
            // null.
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_select")
        intAdapter.toJson(writer, value_.isSelect)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.sectionId)
        writer.name("tag_title")
        stringAdapter.toJson(writer, value_.tagTitle)
        writer.name("tag_type")
        intAdapter.toJson(writer, value_.tagType)
        writer.name("tag_value")
        stringAdapter.toJson(writer, value_.tagValue)
        writer.endObject()
    }

    override fun toString(): kotlin.String {
        return "GeneratedJsonAdapter(ItemModel)"
    }
}
