/*
 * Converts CloudShelfModel to and from a JSON object whose snake_case keys map onto the model's
 * thirteen constructor parameters. fromJson walks the object once. It matches each key against
 * options by index and reads the value through one of four shared value adapters. For each key
 * except badge_text and badge_color, it clears that key's bit in mask0. When all eleven of those
 * bits are cleared, it calls the constructor directly; otherwise it passes mask0 to a defaults
 * constructor found by reflection and cached in constructorRef. toJson writes every property back
 * under the same keys, in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("DEPRECATION")
class CloudShelfModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CloudShelfModel>() {
    /**
     * A key's index in this list is the case number selectName returns in fromJson and also the
     * mask0 bit that case clears, so reordering keys means renumbering both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "book_id",
            "fav_time",
            "book_name",
            "book_update",
            "last_chapter_id",
            "last_chapter_title",
            "book_cover",
            "isGive",
            "badge_text",
            "badge_color",
            "book_chapters",
            "book_status",
            "subclass_name",
        )

    /**
     * One adapter per value type is shared across properties: this one reads and writes bookId,
     * lastChapterId, isGive, bookChapters and status.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "bookId")

    /**
     * Shared by favTime and bookUpdate.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "favTime")

    /**
     * Shared by bookName, lastChapterTitle, badgeText, badgeColor and subclassName, none of which
     * accepts a JSON null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bookName")

    /**
     * The only nullable adapter, so book_cover is the single key whose JSON null is accepted,
     * leaving cover null instead of throwing.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    @Volatile
    private var constructorRef: Constructor<CloudShelfModel>? = null

    override fun fromJson(reader: JsonReader): CloudShelfModel {
        reader.beginObject()

        // These non-null starting values fill primitive slots for absent keys, and the defaults
        // constructor replaces them wherever the matching mask bit stays set.
        var bookId: Int? = 0
        var favTime: Long? = 0L
        var bookName: String? = null
        var bookUpdate: Long? = 0L
        var lastChapterId: Int? = 0
        var lastChapterTitle: String? = null
        var cover: ImageModel? = null
        var isGive: Int? = 0
        var badgeText: String? = null
        var badgeColor: String? = null
        var bookChapters: Int? = 0
        var bookStatus: Int? = 0
        var subclassName: String? = null
        // A cleared bit marks a defaulted property read from the JSON; the rest take the constructor's defaults.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both the name and its value must be skipped so the
                    // reader lands on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null throws through unexpectedNull for every key except book_cover, while
                // a missing key only leaves its bit set.
                0 -> {
                    bookId =
                        intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }

                1 -> {
                    favTime =
                        longAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("favTime", "fav_time", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    bookName =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("bookName", "book_name", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }

                3 -> {
                    bookUpdate =
                        longAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("bookUpdate", "book_update", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    lastChapterId =
                        intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("lastChapterId", "last_chapter_id", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }

                5 -> {
                    lastChapterTitle =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("lastChapterTitle", "last_chapter_title", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }

                6 -> {
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }

                7 -> {
                    isGive =
                        intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("isGive", "isGive", reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }

                // No mask bit is cleared here: a present badge_text only fills badgeText, and its
                // absence is caught after the loop.
                8 -> badgeText =
                    stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("badgeText", "badge_text", reader)

                9 -> badgeColor =
                    stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("badgeColor", "badge_color", reader)

                10 -> {
                    bookChapters =
                        intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("bookChapters", "book_chapters", reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }

                // The model property is status, and bookStatus is only the local name, which is
                // why the error reports status.
                11 -> {
                    bookStatus =
                        intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("status", "book_status", reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }

                12 -> {
                    subclassName =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("subclassName", "subclass_name", reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
            }
        }
        reader.endObject()

        // 0xffffe300 has bits 0-7 and 10-12 cleared and bits 8 and 9 set. Because the badge cases
        // never touch the mask, this matches exactly when all eleven defaulted keys were read. For
        // example, a response lacking only subclass_name leaves bit 12 set, giving 0xfffff300, and
        // takes the reflective path.
        if (mask0 == 0xffffe300.toInt()) {
            // Every defaulted local was assigned from JSON on this path, so the casts never meet
            // null, but missing badge keys still throw missingProperty.
            return CloudShelfModel(
                bookId = bookId as Int,
                favTime = favTime as Long,
                bookName = bookName as String,
                bookUpdate = bookUpdate as Long,
                lastChapterId = lastChapterId as Int,
                lastChapterTitle = lastChapterTitle as String,
                cover = cover,
                isGive = isGive as Int,
                badgeText = badgeText ?: throw MoshiUtil.missingProperty("badgeText", "badge_text", reader),
                badgeColor = badgeColor ?: throw MoshiUtil.missingProperty("badgeColor", "badge_color", reader),
                bookChapters = bookChapters as Int,
                status = bookStatus as Int,
                subclassName = subclassName as String,
            )
        }

        // The parameter types mirror the thirteen properties in declaration order, then an Int for
        // mask0 and the marker type. If the model's constructor changes without a matching change
        // here, the lookup fails with NoSuchMethodException.
        val localConstructor: Constructor<CloudShelfModel> =
            this.constructorRef
                ?: CloudShelfModel::class.java
                    .getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        ImageModel::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        // Set bits in mask0 make the constructor use its own default for that parameter, and the
        // final null fills the marker slot. The badge checks repeat here, so a missing badge fails
        // on both paths.
        return localConstructor.newInstance(
            bookId,
            favTime,
            bookName,
            bookUpdate,
            lastChapterId,
            lastChapterTitle,
            cover,
            isGive,
            badgeText ?: throw MoshiUtil.missingProperty("badgeText", "badge_text", reader),
            badgeColor ?: throw MoshiUtil.missingProperty("badgeColor", "badge_color", reader),
            bookChapters,
            bookStatus,
            subclassName,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CloudShelfModel?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written on every call, in the same order as options, so values equal to
        // their defaults are emitted rather than omitted.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("fav_time")
        longAdapter.toJson(writer, value_.favTime)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("book_update")
        longAdapter.toJson(writer, value_.bookUpdate)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value_.lastChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value_.lastChapterTitle)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("isGive")
        intAdapter.toJson(writer, value_.isGive)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value_.badgeText)
        writer.name("badge_color")
        stringAdapter.toJson(writer, value_.badgeColor)
        writer.name("book_chapters")
        intAdapter.toJson(writer, value_.bookChapters)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.status)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value_.subclassName)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length: 21 characters of prefix, 15 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("CloudShelfModel").append(')')
        }
}
