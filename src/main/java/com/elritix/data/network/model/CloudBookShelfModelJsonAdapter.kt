/*
 * Converts one bookshelf entry between a JSON object with snake_case keys and a
 * CloudBookShelfModel, using Moshi's streaming reader and writer. Reading matches each key against
 * the options table by index and decodes its value with one of five shared per-type adapters. It
 * also clears that property's bit in a mask. When every property was present, it calls the primary
 * constructor directly. Otherwise it looks up, caches and invokes the defaults constructor, so
 * Kotlin default values fill the gaps; writing emits all 22 keys in table order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("unused")
class CloudBookShelfModelJsonAdapter(moshi: Moshi) : JsonAdapter<CloudBookShelfModel>() {
    /**
     * Key order fixes the index that selectName returns, so position i here must match when branch
     * i, mask bit 1 shl i and the i-th constructor argument; for example, "order" is index 13 and
     * bit 0x2000.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tid", "name", "section_id", "book_status", "book_update", "book_chapters",
        "last_chapter_id", "last_chapter_title", "isGive", "book_cover", "book_score", "badge_text",
        "badge_color", "order", "order_file", "top", "vip_book_label", "total_pv",
        "class_name", "subclass_name", "book_checked", "source_total_pv"
    )
    /**
     * Each adapter is shared by every property of its type, and the name argument only labels
     * lookup errors, so "tId" here also serves bookName and the other string properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "tId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, kotlin.collections.emptySet(), "sectionId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, kotlin.collections.emptySet(), "bookUpdate")
    /**
     * Unlike the other adapters, this one's result is never null-checked, so book_cover is the
     * only key that may hold JSON null.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, kotlin.collections.emptySet(), "cover")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, kotlin.collections.emptySet(), "order")
    @Volatile private var constructorRef: Constructor<CloudBookShelfModel>? = null

    /**
     * Capacity 41 is exactly the length of the appended text, so the builder never has to grow.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter").append('(').append("CloudBookShelfModel").append(')')
    }

    /**
     * Reads one JSON object and fails on a JSON null for any key except book_cover; absent keys
     * are left to the constructor's defaults through mask0.
     */
    override fun fromJson(reader: JsonReader): CloudBookShelfModel {
        var tId: String? = null
        var bookName: String? = null
        // Primitive locals start at zero rather than null because the reflective call unboxes them
        // into primitive parameters, where a null would fail even when a set mask bit tells the
        // constructor to ignore the value.
        var sectionId: Int? = 0
        var bookStatus: Int? = 0
        var bookUpdate: Long? = 0L
        var bookChapters: Int? = 0
        var lastChapterId: Int? = 0
        var lastChapterTitle: String? = null
        var isGive: Int? = 0
        var cover: ImageModel? = null
        var bookScore: String? = null
        var badgeText: String? = null
        var badgeColor: String? = null
        var order: Float? = 0f
        var orderFile: Float? = 0f
        var top: Int? = 0
        var vipBookLabel: Int? = 0
        var totaPv: String? = null
        var className: String? = null
        var subclassName: String? = null
        var bookChecked: Int? = 0
        var sourceTotalPv: Int? = 0
        // Each bit still set marks a property that was not read and takes its default
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key; a repeated
            // key reruns its branch, so the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and the value are both consumed, so the reader is left on the next
                    // key; skipping only one of them would put the loop out of step.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws a JsonDataException naming both the property and the key
                    // instead of leaving tId null; every branch except book_cover follows the same
                    // rule.
                    tId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("tId", "tid", reader)
                    // Bit i is cleared for key index i, so after "tid" alone mask0 is -2
                    // (0xFFFFFFFE).
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookName", "name", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("sectionId", "section_id", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    bookStatus = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookStatus", "book_status", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    bookUpdate = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookUpdate", "book_update", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    bookChapters = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookChapters", "book_chapters", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    lastChapterId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("lastChapterId", "last_chapter_id", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("lastChapterTitle", "last_chapter_title", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    isGive = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isGive", "isGive", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    // An explicit null still clears bit 0x200, so a book_cover key that is present
                    // but null overrides any default for cover.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    bookScore = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookScore", "book_score", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    badgeText = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("badgeText", "badge_text", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    badgeColor = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("badgeColor", "badge_color", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    order = floatAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("order", "order", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    orderFile = floatAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("orderFile", "order_file", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    top = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("top", "top", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    vipBookLabel = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("vipBookLabel", "vip_book_label", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    totaPv = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("totaPv", "total_pv", reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    className = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("className", "class_name", reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("subclassName", "subclass_name", reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    bookChecked = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookChecked", "book_checked", reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    sourceTotalPv = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("sourceTotalPv", "source_total_pv", reader)
                    mask0 = mask0 and 0x200000.inv()
                }
            }
        }
        // Consumes the closing brace, so a caller iterating over an array of entries continues
        // right after this object.
        reader.endObject()

        // Clearing bits 0..21 leaves only the upper ten bits set, which is 0x3fffff.inv() =
        // 0xFFC00000; a single missing key, say book_score, leaves bit 0x400 set and fails this
        // test.
        if (mask0 == 0x3fffff.inv()) {
            // On this path every property was assigned a non-null value, so the casts and !!
            // succeed; cover is passed as read, possibly null.
            return CloudBookShelfModel(
                tId as String, bookName as String, sectionId!!, bookStatus!!, bookUpdate!!, bookChapters!!, lastChapterId!!,
                lastChapterTitle as String, isGive!!, cover, bookScore as String, badgeText as String, badgeColor as String, order!!, orderFile!!,
                top!!, vipBookLabel!!, totaPv as String, className as String, subclassName as String, bookChecked!!, sourceTotalPv!!
            )
        }

        // Reached when at least one key was absent; the constructor takes the 22 properties, the
        // int mask and a DefaultConstructorMarker, and is resolved once and then reused from
        // constructorRef.
        val ctor = constructorRef ?: CloudBookShelfModel::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
            Int::class.javaPrimitiveType, ImageModel::class.java, String::class.java, String::class.java,
            String::class.java, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Unread properties go in as their placeholders, and each set mask bit makes the
        // constructor substitute the Kotlin default instead; for example, JSON lacking only "top"
        // passes bit 0x8000 set, so the placeholder 0 for top is replaced. The trailing null fills
        // the marker slot.
        return ctor.newInstance(
            tId, bookName, sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId, lastChapterTitle,
            isGive, cover, bookScore, badgeText, badgeColor, order, orderFile, top, vipBookLabel, totaPv,
            className, subclassName, bookChecked, sourceTotalPv, mask0, null
        )
    }

    /**
     * Accepts only a non-null model; a caller that may hold null wraps this adapter with
     * nullSafe(), which handles null before this method runs.
     */
    override fun toJson(writer: JsonWriter, value: CloudBookShelfModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the keys in the same order as options, each through the same per-type adapter
        // used for reading.
        writer.beginObject()
        writer.name("tid")
        stringAdapter.toJson(writer, value.tId)
        writer.name("name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("book_status")
        intAdapter.toJson(writer, value.bookStatus)
        writer.name("book_update")
        longAdapter.toJson(writer, value.bookUpdate)
        writer.name("book_chapters")
        intAdapter.toJson(writer, value.bookChapters)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value.lastChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value.lastChapterTitle)
        writer.name("isGive")
        intAdapter.toJson(writer, value.isGive)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("book_score")
        stringAdapter.toJson(writer, value.bookScore)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("badge_color")
        stringAdapter.toJson(writer, value.badgeColor)
        writer.name("order")
        floatAdapter.toJson(writer, value.order)
        writer.name("order_file")
        floatAdapter.toJson(writer, value.orderFile)
        writer.name("top")
        intAdapter.toJson(writer, value.top)
        writer.name("vip_book_label")
        intAdapter.toJson(writer, value.vipBookLabel)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value.totaPv)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.name("book_checked")
        intAdapter.toJson(writer, value.bookChecked)
        writer.name("source_total_pv")
        intAdapter.toJson(writer, value.sourceTotalPv)
        writer.endObject()
    }
}
