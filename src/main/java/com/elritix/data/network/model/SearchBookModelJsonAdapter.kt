/*
 * Converts between JSON objects and SearchBookModel with Moshi, mapping fifteen snake_case JSON
 * names to the model's properties. fromJson accepts the names in any order and matches each one
 * against options. It decodes the value with an adapter shared by all properties of that type,
 * clears that property's bit in a mask, and skips unknown names. If every property arrived, it
 * calls the primary constructor directly; otherwise it calls Kotlin's defaults constructor through
 * reflection and caches that constructor in constructorRef. toJson writes all fifteen names back
 * in a fixed order with the same adapters.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class SearchBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchBookModel>() {
    /**
     * Holds the reflective defaults constructor once it has been looked up, so later partial
     * objects skip getDeclaredConstructor; it is volatile so a write on one thread is seen by
     * others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SearchBookModel>? = null

    /**
     * Each name's position here is the index selectName returns, and fromJson uses that index both
     * as its when branch and as the property's bit, so inserting or reordering a name must shift
     * both; for example total_pv is index 14 and clears bit 14.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "section_id",
        "book_name", "author_name", "book_label", "book_intro", "book_words", "book_status",
        "book_tags", "book_addon_icon", "class_name", "subclass_name", "book_cover", "book_score",
        "total_pv")

    /**
     * One Int adapter serves book_id, section_id, book_words and book_status.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    /**
     * Shared by the nine String properties, from book_name through total_pv.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "name")

    /**
     * This is the only adapter typed as nullable, so book_cover may be JSON null and cover is the
     * one property that can end up null.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter<ImageModel?>(ImageModel::class.java, emptySet(), "cover")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java,
        emptySet(), "bookScore")

    override fun toString(): String = "GeneratedJsonAdapter(SearchBookModel)"

    /**
     * The starting values 0, 0f and null are placeholders only; a property absent from the JSON
     * keeps its bit set, and the defaults constructor replaces the placeholder with the declared
     * default.
     */
    override fun fromJson(reader: JsonReader): SearchBookModel {
        var id: Int? = 0
        var sectionId: Int? = 0
        var name: String? = null
        var authorName: String? = null
        var label: String? = null
        var intro: String? = null
        var wordCount: Int? = 0
        var status: Int? = 0
        var tags: String? = null
        var bookTag: String? = null
        var className: String? = null
        var subclassName: String? = null
        var cover: ImageModel? = null
        var bookScore: Float? = 0f
        var totalPv: String? = null
        // A bit still set in mask0 marks a property that was absent and takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null property throws a JsonDataException naming both
                    // the Kotlin and JSON names; it does not fall back to the default, because an
                    // explicit null is not treated like an absent key.
                    id = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id",
                        "book_id", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "sectionId", "section_id", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name",
                        "book_name", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "authorName", "author_name", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    label = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("label",
                        "book_label", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("intro",
                        "book_intro", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "wordCount", "book_words", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    status = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("status",
                        "book_status", reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    tags = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("tags",
                        "book_tags", reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    bookTag = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "bookTag", "book_addon_icon", reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    className = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "className", "class_name", reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "subclassName", "subclass_name", reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    // There is no null check here: an explicit null is accepted and still clears
                    // bit 12, so it overrides whatever default cover would otherwise get.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    bookScore = floatAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "bookScore", "book_score", reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    totalPv = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "totalPv", "total_pv", reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffff8000 has only bits 0 to 14 cleared, so it matches only when all fifteen properties
        // were read. For example, JSON with only book_id and book_name leaves mask0 at 0xfffffffa,
        // which differs, so the reflective branch runs. A duplicated key clears the same bit
        // again, and its last value wins.
        if (mask0 == 0xffff8000.toInt()) {
            return SearchBookModel(
                bookId = id as Int,
                sectionId = sectionId as Int,
                name = name as String,
                authorName = authorName as String,
                label = label as String,
                intro = intro as String,
                words = wordCount as Int,
                status = status as Int,
                tags = tags as String,
                bookTag = bookTag as String,
                className = className as String,
                subclassName = subclassName as String,
                cover = cover,
                score = bookScore as Float,
                totalPv = totalPv as String
            )
        } else {
            // The parameter list mirrors the defaults constructor Kotlin emits: the fifteen
            // property types (primitives for Int and Float), then an Int bit mask, then the marker
            // type. If SearchBookModel's parameters change, this list must change too, or the
            // lookup throws NoSuchMethodException.
            val localConstructor: Constructor<SearchBookModel> = this.constructorRef
                ?: SearchBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, String::class.java, ImageModel::class.java,
                    Float::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker parameter; placeholders such as 0 for an absent id
            // are passed but not used.
            return localConstructor.newInstance(id, sectionId, name, authorName, label, intro,
                wordCount, status, tags, bookTag, className, subclassName, cover, bookScore, totalPv,
                mask0, null)
        }
    }

    /**
     * Writes every property, including book_cover, in the same order as options; a null model is
     * rejected rather than written as JSON null, so nullable callers need the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: SearchBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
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
        intAdapter.toJson(writer, value.words)
        writer.name("book_status")
        intAdapter.toJson(writer, value.status)
        writer.name("book_tags")
        stringAdapter.toJson(writer, value.tags)
        writer.name("book_addon_icon")
        stringAdapter.toJson(writer, value.bookTag)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("book_score")
        floatAdapter.toJson(writer, value.score)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value.totalPv)
        writer.endObject()
    }
}
