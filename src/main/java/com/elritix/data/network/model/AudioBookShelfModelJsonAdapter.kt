/*
 * Converts between JSON objects and AudioBookShelfModel with Moshi, mapping 21 JSON names to
 * constructor parameters. Reading matches each name against a fixed options table, decodes the
 * value with one of five per-type delegate adapters, and clears one bit of an int mask for each
 * parameter seen. When every bit is cleared the constructor is called directly; otherwise a
 * defaults constructor, found by reflection and cached in a volatile field, receives the mask so
 * that absent parameters take their declared defaults. Writing emits all 21 names through the same
 * delegates.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.internal.Util.unexpectedNull

class AudioBookShelfModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<AudioBookShelfModel>() {
    /**
     * Index i of this table selects branch i in fromJson and mask bit 1 shl i, so inserting or
     * reordering a name shifts every later branch and bit; selectName returns -1 for any name not
     * listed here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("badge_color","badge_text","book_chapters","book_cover","book_score","book_status","book_update","isGive","last_chapter_id","last_chapter_title","name","order","order_file","section_id","tid","top","total_pv","last_chapter_code","read_chapter_code","class_name","subclass_name")

    /**
     * One delegate per value type is shared by every property of that type; the trailing string is
     * just the first property of that type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "badgeColor")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookChapters")

    /**
     * This is the only delegate typed as nullable, so cover is the one value that may be JSON null
     * without an error.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "bookUpdate")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "order")

    /**
     * Filled on the first read that lacks a parameter and reused afterwards; concurrent first
     * reads may each do the lookup, and the last write is kept, since every lookup finds the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AudioBookShelfModel>? = null

    /**
     * 41 is the exact length of the result: 21 characters of prefix, 19 of class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AudioBookShelfModel").append(')')
    }

    /**
     * Locals start at null or zero as placeholders; a placeholder reaches the model only through
     * the defaults constructor, which uses the declared default instead wherever that parameter's
     * mask bit is still set.
     */
    override fun fromJson(reader: JsonReader): AudioBookShelfModel {
        var badgeColor: String? = null
        var badgeText: String? = null
        var bookChapters: Int = 0
        var cover: ImageModel? = null
        var bookScore: Int = 0
        var bookStatus: Int = 0
        var bookUpdate: Long = 0L
        var isGive: Int = 0
        var lastChapterId: Int = 0
        var lastChapterTitle: String? = null
        var bookName: String? = null
        var order: Double = 0.0
        var orderFile: Int = 0
        var sectionId: Int = 0
        var tId: Int = 0
        var top: Int = 0
        var totalPv: String? = null
        var lastChapterCode: Int = 0
        var readChapterCode: Int = 0
        var className: String? = null
        var subclassName: String? = null
        // A cleared bit marks a parameter read from JSON; set bits fall back to the constructor default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Each index runs exactly one branch; a repeated name is decoded again, overwrites the
            // earlier value, and leaves its bit cleared.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any property other than cover makes unexpectedNull produce a
                    // JsonDataException naming both the Kotlin property and the JSON key, instead
                    // of falling back to the default.
                    badgeColor = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("badgeColor", "badge_color", reader)
                    // 0x1.inv() has every bit set except bit 0, so the and clears only this
                    // parameter's bit; parameter n uses 1 shl n, up to 0x100000 for subclass_name.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    badgeText = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("badgeText", "badge_text", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    bookChapters = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("bookChapters", "book_chapters", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    // A JSON null is kept and still clears bit 3, so the model gets null rather
                    // than its default cover.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    bookScore = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("bookScore", "book_score", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    bookStatus = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("bookStatus", "book_status", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    bookUpdate = longAdapter.fromJson(reader)
                        ?: throw unexpectedNull("bookUpdate", "book_update", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    isGive = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("isGive", "isGive", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    lastChapterId = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("lastChapterId", "last_chapter_id", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("lastChapterTitle", "last_chapter_title", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    bookName = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("bookName", "name", reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    order = doubleAdapter.fromJson(reader)
                        ?: throw unexpectedNull("order", "order", reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    orderFile = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("orderFile", "order_file", reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    sectionId = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("sectionId", "section_id", reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    tId = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("tId", "tid", reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    top = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("top", "top", reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    totalPv = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("totalPv", "total_pv", reader)
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    lastChapterCode = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("lastChapterCode", "last_chapter_code", reader)
                    mask = mask and 0x20000.inv()
                }
                18 -> {
                    readChapterCode = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("readChapterCode", "read_chapter_code", reader)
                    mask = mask and 0x40000.inv()
                }
                19 -> {
                    className = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("className", "class_name", reader)
                    mask = mask and 0x80000.inv()
                }
                20 -> {
                    subclassName = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("subclassName", "subclass_name", reader)
                    mask = mask and 0x100000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested or not, so the loop resumes at
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        // hasNext returning false means the reader sits at this object's closing brace, which
        // endObject consumes.
        reader.endObject()
        // Clearing bits 0 to 20 while bits 21 to 31 stay set gives 0xffe00000, which is -2097152
        // as an Int; if only badge_text were absent the mask would be 0xffe00002 and the else
        // branch would run. In this branch the as String casts cannot fail, because every string
        // branch either set its local or threw.
        if (mask == 0xffe00000.toInt()) {
            // Every parameter was present, so the constructor is called directly.
            return AudioBookShelfModel(
                    badgeColor = badgeColor as String,
                    badgeText = badgeText as String,
                    bookChapters = bookChapters,
                    cover = cover,
                    bookScore = bookScore,
                    bookStatus = bookStatus,
                    bookUpdate = bookUpdate,
                    isGive = isGive,
                    lastChapterId = lastChapterId,
                    lastChapterTitle = lastChapterTitle as String,
                    bookName = bookName as String,
                    order = order,
                    orderFile = orderFile,
                    sectionId = sectionId,
                    tId = tId,
                    top = top,
                    totalPv = totalPv as String,
                    lastChapterCode = lastChapterCode,
                    readChapterCode = readChapterCode,
                    className = className as String,
                    subclassName = subclassName as String
            )
        } else {
            // Some parameters are missing; the synthetic defaults constructor fills them from the mask.
            val localConstructor: Constructor<AudioBookShelfModel> = this.constructorRef
                ?: AudioBookShelfModel::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, Int::class.java,
                        ImageModel::class.java, Int::class.java, Int::class.java, Long::class.java,
                        Int::class.java, Int::class.java, String::class.java, String::class.java,
                        Double::class.java, Int::class.java, Int::class.java, Int::class.java,
                        Int::class.java, String::class.java, Int::class.java, Int::class.java,
                        String::class.java, String::class.java, Int::class.java,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The lookup lists the 21 parameter types in declaration order, then an Int for the
            // mask and the marker class; if they stop matching the model, getDeclaredConstructor
            // throws NoSuchMethodException. This call passes the 21 values, the mask, and null for
            // the marker slot. Absent Int, Long and Double locals travel as boxed zeros, and the
            // constructor uses the declared default wherever a bit is set.
            return localConstructor.newInstance(
                    badgeColor,
                    badgeText,
                    bookChapters,
                    cover,
                    bookScore,
                    bookStatus,
                    bookUpdate,
                    isGive,
                    lastChapterId,
                    lastChapterTitle,
                    bookName,
                    order,
                    orderFile,
                    sectionId,
                    tId,
                    top,
                    totalPv,
                    lastChapterCode,
                    readChapterCode,
                    className,
                    subclassName,
                    mask,
                    null
            )
        }
    }

    /**
     * Every property is written whatever its value, using the same keys that the options table
     * reads.
     */
    override fun toJson(writer: JsonWriter, value_: AudioBookShelfModel?) {
        // Null is refused here rather than written as JSON null, so a nullable slot needs the
        // nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("badge_color")
        stringAdapter.toJson(writer, value_.badgeColor)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value_.badgeText)
        writer.name("book_chapters")
        intAdapter.toJson(writer, value_.bookChapters)
        writer.name("book_cover")
        // cover is the only property whose delegate allows null.
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("book_score")
        intAdapter.toJson(writer, value_.bookScore)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.bookStatus)
        writer.name("book_update")
        longAdapter.toJson(writer, value_.bookUpdate)
        // isGive keeps its camel-case key in both directions, unlike the snake_case keys around
        // it.
        writer.name("isGive")
        intAdapter.toJson(writer, value_.isGive)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value_.lastChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value_.lastChapterTitle)
        writer.name("name")
        // bookName is written under the key name, which reads back as option index 10.
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("order")
        doubleAdapter.toJson(writer, value_.order)
        writer.name("order_file")
        intAdapter.toJson(writer, value_.orderFile)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.sectionId)
        writer.name("tid")
        intAdapter.toJson(writer, value_.tId)
        writer.name("top")
        intAdapter.toJson(writer, value_.top)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value_.totalPv)
        writer.name("last_chapter_code")
        intAdapter.toJson(writer, value_.lastChapterCode)
        writer.name("read_chapter_code")
        intAdapter.toJson(writer, value_.readChapterCode)
        writer.name("class_name")
        stringAdapter.toJson(writer, value_.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value_.subclassName)
        writer.endObject()
    }
}
