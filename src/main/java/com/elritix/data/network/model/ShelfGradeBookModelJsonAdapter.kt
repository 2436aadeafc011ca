/*
 * Converts ShelfGradeBookModel to and from a JSON object with seven snake_case keys. fromJson
 * matches each key by its index in the options table and reads its value with one of three shared
 * delegate adapters for Int, String and ImageModel. It keeps each value in a nullable local and
 * builds the model only after the whole object has been read, so all seven fields are required and
 * none may be null. toJson writes the same keys in the same order. The delegate adapters are
 * resolved from the Moshi instance once, when the adapter is constructed.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.internal.Util as MoshiUtil

class ShelfGradeBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShelfGradeBookModel>() {

    /**
     * The order of these names fixes the index that selectName returns, and the branches in
     * fromJson depend on it: index 0 is book_id and index 6 is group_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "book_name",
        "section_id",
        "book_cover",
        "badge_text",
        "badge_color",
        "group_id"
    )

    /**
     * There is one delegate per value type, shared by every property of that type: intAdapter
     * reads book_id, section_id and group_id, and stringAdapter reads book_name, badge_text and
     * badge_color.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bookName")
    private val imageModelAdapter: JsonAdapter<ImageModel> = moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")

    override fun fromJson(reader: JsonReader): ShelfGradeBookModel {
        var bookId: Int? = null
        var bookName: String? = null
        var sectionId: Int? = null
        var bookCover: ImageModel? = null
        var badgeText: String? = null
        var badgeColor: String? = null
        var groupId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any key throws immediately through unexpectedNull,
                // naming both the property and the JSON key. If a key appears twice, the later
                // value overwrites the earlier one.
                0 -> bookId = intAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("bookId", "book_id", reader)
                1 -> bookName = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("bookName", "book_name", reader)
                2 -> sectionId = intAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("sectionId", "section_id", reader)
                3 -> bookCover = imageModelAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("bookCover", "book_cover", reader)
                4 -> badgeText = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("badgeText", "badge_text", reader)
                5 -> badgeColor = stringAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("badgeColor", "badge_color", reader)
                6 -> groupId = intAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("groupId", "group_id", reader)
                -1 -> {
                    // For an unrecognised key, selectName returns -1 without consuming the name,
                    // so the name and then its whole value, including any nested object or array,
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key missing from the object leaves its local null. The first such field, in this
        // order, throws missingProperty. For example, an object lacking only group_id is read
        // completely and then fails on groupId.
        return ShelfGradeBookModel(
            bookId = bookId ?: throw MoshiUtil.missingProperty("bookId", "book_id", reader),
            bookName = bookName ?: throw MoshiUtil.missingProperty("bookName", "book_name", reader),
            sectionId = sectionId ?: throw MoshiUtil.missingProperty("sectionId", "section_id", reader),
            bookCover = bookCover ?: throw MoshiUtil.missingProperty("bookCover", "book_cover", reader),
            badgeText = badgeText ?: throw MoshiUtil.missingProperty("badgeText", "badge_text", reader),
            badgeColor = badgeColor ?: throw MoshiUtil.missingProperty("badgeColor", "badge_color", reader),
            groupId = groupId ?: throw MoshiUtil.missingProperty("groupId", "group_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ShelfGradeBookModel?) {
        // A null value is rejected here. Callers that need JSON null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Keys are written in the same order as the options table, and the shared delegates format
        // each value.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("book_cover")
        imageModelAdapter.toJson(writer, value.bookCover)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("badge_color")
        stringAdapter.toJson(writer, value.badgeColor)
        writer.name("group_id")
        intAdapter.toJson(writer, value.groupId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ShelfGradeBookModel)"
    }
}
