/*
 * Converts ReadLogItemModel to and from JSON with Moshi. The property initializers fetch one
 * shared delegate adapter per value type. fromJson matches each key against options, decodes the
 * value with the matching delegate, and clears that key's bit in a presence mask. When every key
 * was seen, fromJson calls the primary constructor directly; otherwise it calls the
 * default-argument constructor by reflection, cached in constructorRef, so absent properties take
 * their declared defaults. toJson writes all fourteen keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

/**
 * The delegate adapters are looked up in field initializers, so a value type Moshi cannot adapt
 * fails when this adapter is created, not while parsing.
 */
class ReadLogItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadLogItemModel>() {

    /**
     * Caches the reflective constructor after its first lookup. It is volatile so a value cached
     * by one thread is visible to others; a racing duplicate lookup only stores an equal
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ReadLogItemModel>? = null

    /**
     * Key order fixes the index selectName returns and therefore the mask bit: index i clears bit
     * 1 shl i, so section_id at index 8 clears 0x100. Reordering here without matching the when
     * branches breaks decoding.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "book_name",
        "chapter_id",
        "chapter_title",
        "chapter_code",
        "position",
        "readtime",
        "book_cover",
        "section_id",
        "book_update",
        "last_chapter_code",
        "class_name",
        "subclass_name",
        "book_chapters"
    )

    /**
     * Each value type has one adapter shared by every property of that type; the name argument
     * does not limit it to that property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bookName")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "readTime")
    /**
     * Its result is stored without a null check because bookCover is the only nullable property.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel> = moshi.adapter(
        ImageModel::class.java, emptySet(), "bookCover"
    )

    /**
     * A JSON null for any non-null property throws the exception built by unexpectedNull, naming
     * both the property and the key. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ReadLogItemModel {
        // Numbers start at 0 and strings at null only as placeholders. For a missing key, the set
        // mask bit makes the default constructor ignore the slot, so a null string never reaches
        // the model.
        var bookId: Int? = 0
        var bookName: String? = null
        var chapterId: Int? = 0
        var chapterTitle: String? = null
        var chapterCode: Int? = 0
        var position: Int? = 0
        var readTime: Long? = 0L
        var bookCover: ImageModel? = null
        var sectionId: Int? = 0
        var bookUpdate: Long? = 0L
        var lastChapterCode: Int? = 0
        var className: String? = null
        var subclassName: String? = null
        var bookChapters: Int? = 0
        // A set bit means the property was absent and takes its default value
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed.
            when (reader.selectName(options)) {
                0 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "bookId", "book_id", reader
                    )
                    // Clearing bit 0 records book_id as present; each later branch clears its own
                    // bit the same way.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "bookName", "book_name", reader
                    )
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    chapterId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "chapterId", "chapter_id", reader
                    )
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    chapterTitle = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "chapterTitle", "chapter_title", reader
                    )
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    chapterCode = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "chapterCode", "chapter_code", reader
                    )
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    position = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "position", "position", reader
                    )
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    readTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "readTime", "readtime", reader
                    )
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "sectionId", "section_id", reader
                    )
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    bookUpdate = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "bookUpdate", "book_update", reader
                    )
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    lastChapterCode = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "lastChapterCode", "last_chapter_code", reader
                    )
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    className = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "className", "class_name", reader
                    )
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "subclassName", "subclass_name", reader
                    )
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    bookChapters = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "bookChapters", "book_chapters", reader
                    )
                    mask = mask and 0x2000.inv()
                }
                -1 -> {
                    // An unmatched name is left unconsumed, so it is skipped before its value.
                    // Unknown keys and any nested values are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All 14 properties were present
        if (mask == -16384) {
            // -16384 is -1 with the low 14 bits cleared (~0x3FFF). For example, if only book_id
            // and book_name arrived, the mask is -1 and ~0x3 = -4, which sends decoding to the
            // reflective branch.
            return ReadLogItemModel(
                bookId = bookId as Int,
                bookName = bookName as String,
                chapterId = chapterId as Int,
                chapterTitle = chapterTitle as String,
                chapterCode = chapterCode as Int,
                position = position as Int,
                readTime = readTime as Long,
                bookCover = bookCover,
                sectionId = sectionId as Int,
                bookUpdate = bookUpdate as Long,
                lastChapterCode = lastChapterCode as Int,
                className = className as String,
                subclassName = subclassName as String,
                bookChapters = bookChapters as Int
            )
        } else {
            // The lookup lists the 14 property types, then an Int for the mask and Moshi's marker
            // type, which matches Kotlin's default-argument constructor.
            val localConstructor: Constructor<ReadLogItemModel> = this.constructorRef
                ?: ReadLogItemModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    ImageModel::class.java,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Passes the mask so that each set bit swaps its slot for the declared default, plus
            // null for the marker. For example, a missing class_name leaves 0x800 set and yields
            // an empty string.
            return localConstructor.newInstance(
                bookId,
                bookName,
                chapterId,
                chapterTitle,
                chapterCode,
                position,
                readTime,
                bookCover,
                sectionId,
                bookUpdate,
                lastChapterCode,
                className,
                subclassName,
                bookChapters,
                mask,
                null
            )
        }
    }

    /**
     * Writes every property, including those equal to their defaults, in the same key order as
     * options.
     */
    override fun toJson(writer: JsonWriter, value: ReadLogItemModel?) {
        // Null is rejected rather than written as JSON null; wrapping with nullSafe() handles null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.chapterTitle)
        writer.name("chapter_code")
        intAdapter.toJson(writer, value.chapterCode)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.name("readtime")
        longAdapter.toJson(writer, value.readTime)
        writer.name("book_cover")
        // bookCover may be null here; how a null cover is written is left to
        // nullableImageModelAdapter.
        nullableImageModelAdapter.toJson(writer, value.bookCover)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("book_update")
        longAdapter.toJson(writer, value.bookUpdate)
        writer.name("last_chapter_code")
        intAdapter.toJson(writer, value.lastChapterCode)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.name("book_chapters")
        intAdapter.toJson(writer, value.bookChapters)
        writer.endObject()
    }

    /**
     * Fixed label that identifies this adapter when printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ReadLogItemModel)"
    }
}
