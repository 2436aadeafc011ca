/*
 * Reads and writes ReminderBookModel as a JSON object with nine snake_case keys, sharing one Moshi
 * adapter per value type across fields of that type. fromJson tracks in mask0 which of the nine
 * constructor parameters were present and rejects JSON nulls for every key but book_cover. It then
 * calls the constructor directly when every key appeared, or otherwise goes through a defaults
 * constructor found by reflection and cached in constructorRef, which fills in the absent
 * parameters. toJson writes all nine keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class ReminderBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReminderBookModel>() {

    /**
     * The position of each name is both the index selectName returns and the bit cleared in mask0,
     * so any reordering here must be matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "book_id", "book_name", "section_id", "book_status", "book_chapters", "last_chapter_id",
            "last_chapter_title", "book_cover", "book_score"
        )

    /**
     * This one instance serves all five Int fields, just as the String adapter serves both text
     * fields.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "bookName")

    /**
     * Nullable so that a JSON null for book_cover is accepted rather than rejected.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
            moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "bookScore")

    /**
     * Volatile so the cached constructor is visible across threads; concurrent first calls may
     * each look it up, which is harmless.
     */
    @Volatile
    private var constructorRef: Constructor<ReminderBookModel>? = null

    override fun fromJson(reader: JsonReader): ReminderBookModel {
        // Primitive slots start at zero rather than null because reflection cannot unbox a null
        // into an int or float parameter; an absent key keeps its mask bit set, so the constructor
        // replaces that zero with the default.
        var bookId: Int? = 0
        var bookName: String? = null
        var sectionId: Int? = 0
        var bookStatus: Int? = 0
        var bookChapters: Int? = 0
        var lastChapterId: Int? = 0
        var lastChapterTitle: String? = null
        var bookCover: ImageModel? = null
        var bookScore: Float? = 0f
        // A set bit i means parameter i still needs its default, and each recognised key clears
        // its own bit, for example 0xfffffffb clears bit 2 for section_id.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bookId = intAdapter.fromJson(reader)
                    // Each non-null field rejects a JSON null with a data exception that names
                    // both the Kotlin property and the JSON key.
                    if (bookId == null) {
                        throw MoshiUtil.unexpectedNull("bookId", "book_id", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    bookName = stringAdapter.fromJson(reader)
                    if (bookName == null) {
                        throw MoshiUtil.unexpectedNull("bookName", "book_name", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    sectionId = intAdapter.fromJson(reader)
                    if (sectionId == null) {
                        throw MoshiUtil.unexpectedNull("sectionId", "section_id", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    bookStatus = intAdapter.fromJson(reader)
                    if (bookStatus == null) {
                        throw MoshiUtil.unexpectedNull("bookStatus", "book_status", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    bookChapters = intAdapter.fromJson(reader)
                    if (bookChapters == null) {
                        throw MoshiUtil.unexpectedNull("bookChapters", "book_chapters", reader)
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    lastChapterId = intAdapter.fromJson(reader)
                    if (lastChapterId == null) {
                        throw MoshiUtil.unexpectedNull("lastChapterId", "last_chapter_id",
                                reader)
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader)
                    if (lastChapterTitle == null) {
                        throw MoshiUtil.unexpectedNull("lastChapterTitle", "last_chapter_title",
                                reader)
                    }
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // A JSON null is kept and still clears bit 7, so an explicit null is passed
                    // through just as a present value would be.
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    bookScore = floatAdapter.fromJson(reader)
                    if (bookScore == null) {
                        throw MoshiUtil.unexpectedNull("bookScore", "book_score", reader)
                    }
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only when all nine low bits are cleared (0xfffffe00) is every value present, so no
        // reflection is needed; for example, an object with just book_id and book_name leaves
        // mask0 at 0xfffffffc and the other seven parameters take their defaults.
        if (mask0 == 0xfffffe00.toInt()) {
            return ReminderBookModel(bookId!!, bookName!!, sectionId!!, bookStatus!!,
            bookChapters!!, lastChapterId!!, lastChapterTitle!!, bookCover, bookScore!!)
        } else {
            // The nine property types followed by an Int mask and the marker type must match
            // Kotlin's defaults constructor exactly, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor: Constructor<ReminderBookModel> =
                    this.constructorRef ?: ReminderBookModel::class.java.getDeclaredConstructor(
                            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, String::class.java, ImageModel::class.java,
                            Float::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(bookId, bookName, sectionId, bookStatus, bookChapters, lastChapterId, lastChapterTitle, bookCover, bookScore, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReminderBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.sectionId)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.bookStatus)
        writer.name("book_chapters")
        intAdapter.toJson(writer, value_.bookChapters)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value_.lastChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value_.lastChapterTitle)
        writer.name("book_cover")
        // book_cover may be null here, and whether the key is then emitted depends on the writer's
        // serializeNulls setting.
        nullableImageModelAdapter.toJson(writer, value_.bookCover)
        writer.name("book_score")
        floatAdapter.toJson(writer, value_.bookScore)
        writer.endObject()
    }

    /**
     * The capacity of 39 is exactly the length of "GeneratedJsonAdapter(ReminderBookModel)", which
     * is 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ReminderBookModel").append(')') }
}
