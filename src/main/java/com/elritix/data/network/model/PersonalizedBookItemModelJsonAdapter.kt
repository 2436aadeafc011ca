/*
 * Converts PersonalizedBookItemModel to and from JSON by matching each key against a fixed option
 * table and handing its value to a shared per-type delegate adapter. While reading, a bit mask
 * records which of the twelve keys were present. If every key appeared, the public constructor is
 * called directly. If any key was absent, the Kotlin defaults constructor is found by reflection,
 * cached, and given the mask so it fills in defaults for the missing ones. Writing always emits
 * all twelve keys in the declared order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class PersonalizedBookItemModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PersonalizedBookItemModel>() {
    /**
     * The key order here defines the indices returned by selectName, so it must match the when
     * branches in fromJson and the bit assigned to each field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id", "book_name", "book_cover", "chapter_pre4",
        "chapter1_content", "book_status", "subclass_name", "book_tags",
        "book_intro", "total_pv", "source_total_pv", "subclass_id"
    )
    /**
     * One delegate serves all four Int fields. Because it is built for the primitive int type, a
     * JSON null for any of them comes back as null and is rejected below.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "bookId"
    )
    /**
     * This delegate is shared by all six String fields, not just bookName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "bookName"
    )
    /**
     * This is the only delegate whose null result is kept, because cover is the only nullable
     * property.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter<ImageModel?>(ImageModel::class.java, emptySet(), "cover")
    private val chapterPreModelAdapter: JsonAdapter<ChapterPreModel> =
        moshi.adapter<ChapterPreModel>(ChapterPreModel::class.java, emptySet(), "chapterPre4")


    /**
     * Caches the reflective constructor after the first lookup. Concurrent first calls may each
     * look it up, and each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PersonalizedBookItemModel>? = null
    override fun fromJson(reader: JsonReader): PersonalizedBookItemModel {
        // Starts with all bits set, and each key read clears its own bit (bookId is 1, book_name
        // is 2, and so on up to 2048 for subclass_id). Bits still set at the end tell the defaults
        // constructor which parameters to default.
        var mask0 = -1
        // Non-null placeholders for Int fields give the reflective call a value to unbox. When the
        // mask bit stays set, that placeholder is ignored in favour of the declared default.
        var bookId: Int? = 0
        var bookName: String? = null
        var cover: ImageModel? = null
        var chapterPre4: ChapterPreModel? = null
        var chapter1Content: String? = null
        var bookStatus: Int? = 0
        var subclassName: String? = null
        var tags: String? = null
        var intro: String? = null
        var totalPv: String? = null
        var sourceTotalPv: Int? = 0
        var subclassId: Int? = 0
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key. If a key
            // repeats, its last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, so they never cause an
                    // error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-nullable field throws from unexpectedNull, which names
                    // both the property and the JSON key. All non-nullable branches below do the
                    // same.
                    bookId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "bookId",
                        "book_id", reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "bookName",
                        "book_name", reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // An explicit JSON null is accepted here and still clears the bit, so cover
                    // becomes null by presence rather than by default.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    chapterPre4 = chapterPreModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("chapterPre4", "chapter_pre4", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    chapter1Content = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "chapter1Content",
                        "chapter1_content", reader
                    )
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    // If book_status is absent, bit 32 stays set and the constructor's default of
                    // 1 is used, not the local placeholder of 0.
                    bookStatus = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "bookStatus",
                        "book_status", reader
                    )
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "subclassName",
                        "subclass_name", reader
                    )
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    tags = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "tags",
                        "book_tags", reader
                    )
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "intro",
                        "book_intro", reader
                    )
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    totalPv = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "totalPv",
                        "total_pv", reader
                    )
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    sourceTotalPv = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "sourceTotalPv",
                        "source_total_pv", reader
                    )
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    mask0 = mask0 and 2048.inv()
                    subclassId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "subclassId",
                        "subclass_id", reader
                    )
                }
            }
        }
        reader.endObject()
        // Twelve cleared low bits give -1 with 0xFFF removed, which is -4096. For example, if only
        // book_status is missing, the mask is -4064 and the else branch runs.
        return if (mask0 == -4096) {
            // All parameters with defaults are set, invoke the constructor directly
            PersonalizedBookItemModel(
                bookId = bookId!!,
                bookName = bookName!!,
                cover = cover,
                chapterPre4 = chapterPre4!!,
                chapter1Content = chapter1Content!!,
                bookStatus = bookStatus!!,
                subclassName = subclassName!!,
                tags = tags!!,
                intro = intro!!,
                totalPv = totalPv!!,
                sourceTotalPv = sourceTotalPv!!,
                subclassId = subclassId!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PersonalizedBookItemModel> =
                constructorRef ?: PersonalizedBookItemModel::class.java
                    .getDeclaredConstructor(
                        Int::class.javaPrimitiveType, String::class.java, ImageModel::class.java,
                        ChapterPreModel::class.java, String::class.java, Int::class.javaPrimitiveType,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                    )
                    .also { constructorRef = it }
            // The argument order must match the constructor signature above: twelve fields, then
            // the mask, then null for the marker parameter.
            localConstructor.newInstance(
                bookId, bookName, cover, chapterPre4, chapter1Content, bookStatus,
                subclassName, tags, intro, totalPv, sourceTotalPv, subclassId,
                mask0, null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null, so callers that need nulls must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PersonalizedBookItemModel?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("book_cover")
        // cover is passed even when null, and the delegate and the writer's own null settings
        // decide what appears in the output.
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("chapter_pre4")
        chapterPreModelAdapter.toJson(writer, value.chapterPre4)
        writer.name("chapter1_content")
        stringAdapter.toJson(writer, value.chapter1Content)
        writer.name("book_status")
        intAdapter.toJson(writer, value.bookStatus)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.name("book_tags")
        stringAdapter.toJson(writer, value.tags)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value.totalPv)
        writer.name("source_total_pv")
        intAdapter.toJson(writer, value.sourceTotalPv)
        writer.name("subclass_id")
        intAdapter.toJson(writer, value.subclassId)
        writer.endObject()
    }

    /**
     * The capacity of 47 is the exact length of the text built below: 21 + 25 + 1.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PersonalizedBookItemModel").append(')')
    }
}
