/*
 * Converts SearchModel to and from JSON with Moshi, one key per constructor parameter. fromJson
 * starts each local at the constructor default for that property and overwrites it for each key it
 * finds. It ignores unknown keys and always calls the full constructor, so it needs no mask and no
 * reflection. toJson writes all eleven properties in the order of the options table.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchModel>() {
    /**
     * A key's position in this list is its branch number in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "offset",
        "limit",
        "keyword",
        "section",
        "status",
        "order",
        "class_id",
        "subclass_id",
        "free",
        "words",
        "update"
    )
    /**
     * Used only for offset, the one non-null property; every other Int goes through
     * nullableIntAdapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "offset"
    )
    /**
     * The boxed Integer class gets a null-tolerant adapter, unlike the primitive int, so JSON null
     * becomes Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "limit"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "keyword"
    )

    override fun fromJson(reader: JsonReader): SearchModel {
        // The initial values copy the constructor defaults. An absent key keeps them, while an
        // explicit JSON null sets keyword to null rather than to the empty string.
        var yOffset: Int? = 0
        var yLimit: Int? = null
        var yKeyword: String? = ""
        var ySection: Int? = null
        var yStatus: Int? = null
        var yOrder: Int? = null
        var yCategoryId: String? = null
        var ySubcategoryId: String? = null
        var yFree: Int? = null
        var yWords: Int? = null
        var yUpdate: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // offset alone rejects JSON null, throwing a JsonDataException that names the
                // offset key.
                0 -> yOffset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "offset", "offset", reader
                )
                1 -> yLimit = nullableIntAdapter.fromJson(reader)
                2 -> yKeyword = nullableStringAdapter.fromJson(reader)
                3 -> ySection = nullableIntAdapter.fromJson(reader)
                4 -> yStatus = nullableIntAdapter.fromJson(reader)
                5 -> yOrder = nullableIntAdapter.fromJson(reader)
                6 -> yCategoryId = nullableStringAdapter.fromJson(reader)
                7 -> ySubcategoryId = nullableStringAdapter.fromJson(reader)
                8 -> yFree = nullableIntAdapter.fromJson(reader)
                9 -> yWords = nullableIntAdapter.fromJson(reader)
                10 -> yUpdate = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // yOffset starts at 0 and is only ever given non-null values, so the !! cannot throw. All
        // eleven arguments are passed, so the declared defaults are never used on this path.
        return SearchModel(
            yOffset!!,
            yLimit,
            yKeyword,
            ySection,
            yStatus,
            yOrder,
            yCategoryId,
            ySubcategoryId,
            yFree,
            yWords,
            yUpdate
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchModel?) {
        // A null model is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are handed to the nullable adapters, not skipped; whether they appear in
        // the output depends on the writer's null handling.
        writer.beginObject()
        writer.name("offset")
        intAdapter.toJson(writer, value.offset)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value.limit)
        writer.name("keyword")
        nullableStringAdapter.toJson(writer, value.keyword)
        writer.name("section")
        nullableIntAdapter.toJson(writer, value.section)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.name("order")
        nullableIntAdapter.toJson(writer, value.order)
        writer.name("class_id")
        nullableStringAdapter.toJson(writer, value.categoryId)
        writer.name("subclass_id")
        nullableStringAdapter.toJson(writer, value.subcategoryId)
        writer.name("free")
        nullableIntAdapter.toJson(writer, value.free)
        writer.name("words")
        nullableIntAdapter.toJson(writer, value.words)
        writer.name("update")
        nullableIntAdapter.toJson(writer, value.update)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "SearchModel" + ")"
    }
}
