/*
 * Converts SearchBookModel to and from JSON with Moshi, mapping its thirteen properties to
 * snake_case keys. fromJson reads keys in any order through the options table. It rejects JSON
 * null for every property except the cover, and clears one bit of a mask per key it sees. When all
 * thirteen were seen, it calls the plain constructor; otherwise it uses Kotlin's defaults
 * constructor, which it finds by reflection once and caches in constructorRef. toJson writes all
 * thirteen keys in option order through the same delegate adapters.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 *

0:"book_id"
1:"section_id"
2:"book_name"
3:"author_name"
4:"book_label"
5:"book_intro"
6:"book_words"
7:"book_status"
8:"class_name"
9:"subclass_name"
10:"book_cover"
11:"read_num"
12:"last_chapter_title"

 */
class SearchBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchBookModel>() {
    /**
     * Holds the defaults constructor, looked up on the first object that lacks a key. It is
     * volatile so that a value one thread stores is seen by others; two threads racing on the
     * first lookup both store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SearchBookModel>? = null

    /**
     * selectName returns a key's position in this list, or -1 for any other key. Each position is
     * a when branch and a mask bit in fromJson, so reordering this list means reordering the
     * branches and their bits too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "section_id",
        "book_name",
        "author_name",
        "book_label",
        "book_intro",
        "book_words",
        "book_status",
        "class_name",
        "subclass_name",
        "book_cover",
        "read_num",
        "last_chapter_title"
    )
    /**
     * Shared by all five Int properties in both directions; the name argument only labels the
     * lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "id"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )
    /**
     * Used for book_cover, the only property whose JSON null is accepted and stored as null
     * instead of raising an error.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(
        ImageModel::class.java, emptySet(), "cover"
    )

    override fun fromJson(reader: JsonReader): SearchBookModel {
        // The locals start at 0 or null. An Int left at 0 because its key was absent can be told
        // from a real 0 only through mask0.
        var yId: Int = 0
        var yChapterId: Int = 0
        var yBookName: String? = null
        var yAuthorName: String? = null
        var yLabel: String? = null
        var yIntro: String? = null
        var yWords: Int = 0
        var yStatus: Int = 0
        var yCategoryName: String? = null
        var ySubcategoryName: String? = null
        var yCover: ImageModel? = null
        var yReadNum: Int = 0
        var yLastChapter: String? = null
        // each bit that is cleared marks a property read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null property throws a JsonDataException naming both
                    // the property and the JSON key.
                    yId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "book_id", reader
                    )
                    // Bit n belongs to option index n, so book_id clears 0x1 and
                    // last_chapter_title clears 0x1000. A duplicate key overwrites the value and
                    // clears the same bit again.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    yChapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sectionId", "section_id", reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    yBookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "book_name", reader
                    )
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    yAuthorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "authorName", "author_name", reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    yLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "label", "book_label", reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    yIntro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "intro", "book_intro", reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    yWords = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "wordCount", "book_words", reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    yStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status", "book_status", reader
                    )
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    yCategoryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "className", "class_name", reader
                    )
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    ySubcategoryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subclassName", "subclass_name", reader
                    )
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    // There is no null check: a JSON null and an absent book_cover both leave
                    // yCover null, but only the JSON null clears bit 0x400.
                    yCover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    yReadNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "readNum", "read_num", reader
                    )
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    yLastChapter = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastChapterTitle", "last_chapter_title", reader
                    )
                    mask0 = mask0 and 0x1000.inv()
                }
                -1 -> {
                    // Unknown keys are consumed, name then value, so the reader stays aligned for
                    // the next hasNext; their contents are dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // all properties were present, so no default values are needed
        if (mask0 == -8192) {
            // -8192 is -1 with the thirteen low bits (0x1FFF = 8191) cleared, so this branch runs
            // only when every key was read. That also means each String local was assigned a
            // non-null value, so the as String casts succeed.
            return SearchBookModel(
                yId,
                yChapterId,
                yBookName as String,
                yAuthorName as String,
                yLabel as String,
                yIntro as String,
                yWords,
                yStatus,
                yCategoryName as String,
                ySubcategoryName as String,
                yCover,
                yReadNum,
                yLastChapter as String
            )
        }
        // Reached when any key is missing; for example, an object without read_num leaves mask0 at
        // -8192 or 0x800 = -6144. The synthetic constructor takes the thirteen values plus this
        // mask, and for each bit still set it applies the parameter's declared default, where
        // there is one.
        val localConstructor: Constructor<SearchBookModel> = this.constructorRef
            ?: SearchBookModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                ImageModel::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null stands in the marker parameter; only its declared type is needed to
        // pick the synthetic constructor.
        return localConstructor.newInstance(
            yId,
            yChapterId,
            yBookName,
            yAuthorName,
            yLabel,
            yIntro,
            yWords,
            yStatus,
            yCategoryName,
            ySubcategoryName,
            yCover,
            yReadNum,
            yLastChapter,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchBookModel?) {
        // A null model is rejected before the object is started, so nothing is written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in option order; a null cover is passed to the nullable
        // adapter rather than skipped here.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.id)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("book_label")
        stringAdapter.toJson(writer, value.label)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("book_words")
        intAdapter.toJson(writer, value.wordCount)
        writer.name("book_status")
        intAdapter.toJson(writer, value.status)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("read_num")
        intAdapter.toJson(writer, value.readNum)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value.lastChapterTitle)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "SearchBookModel" + ")"
    }
}
