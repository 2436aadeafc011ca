/*
 * Converts between SearchBookModel and a JSON object with snake_case keys such as book_id and
 * book_cover, using Moshi. fromJson matches each key against a fixed name table and reads its
 * value with one of four per-type delegate adapters taken from the Moshi instance. It also clears
 * one bit of a mask for each key it finds. When all 19 bits are cleared it calls the primary
 * constructor directly; otherwise it looks up a constructor that takes the mask once, caches it in
 * a volatile field and invokes it. toJson writes all 19 values back under the same keys in table
 * order.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class SearchBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchBookModel>() {
    /**
     * Positions in this table are the indices selectName returns, so the when branches and mask
     * bits below depend on this order, and reordering a key means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "section_id",
            "book_name", "author_name", "book_label", "book_intro", "book_words", "book_status",
            "book_tags", "book_addon_icon", "class_name", "subclass_name", "book_cover",
            "book_score", "total_pv", "vip_book_label", "source_total_pv", "length", "trace_id")

    /**
     * A single Int delegate, requested under the name id, reads and writes all seven integer
     * fields; a JSON null through it comes back as null and is rejected by each caller.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "id")

    /**
     * Shared by all ten string fields; like the Int delegate it yields null for JSON null, which
     * every string branch turns into an exception.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java, emptySet(), "name")

    /**
     * This is the only delegate whose null result is accepted, so book_cover may be JSON null and
     * is passed on as a null cover.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
            moshi.adapter<ImageModel?>(ImageModel::class.java, emptySet(), "cover")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.javaPrimitiveType, emptySet(), "bookScore")

    /**
     * Filled on the first read that lacks some key. It is volatile so that a constructor stored by
     * one thread is seen by others, and a race only means the same constructor is looked up twice.
     */
    @Volatile
    private var constructorRef: Constructor<SearchBookModel>? = null

    /**
     * Each local starts at a zero or null placeholder. Keys may come in any order, and a repeated
     * key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): SearchBookModel {
        var bookId: Int = 0
        var sectionId: Int = 0
        var name: String? = null
        var authorName: String? = null
        var label: String? = null
        var intro: String? = null
        var wordCount: Int = 0
        var status: Int = 0
        var tags: String? = null
        var bookTag: String? = null
        var className: String? = null
        var subclassName: String? = null
        var cover: ImageModel? = null
        var bookScore: Float = 0f
        var totalPv: String? = null
        var vipBookLabel: Int = 0
        var sourceTotalPv: Int = 0
        var length: Int = 0
        var traceId: String? = null
        // Starts with all bits set, and bit i is cleared when the key at options index i is read.
        // A bit still set therefore marks a parameter absent from the JSON, which the mask-taking
        // constructor fills with its Kotlin default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for book_id throws instead of keeping 0, and the exception names
                    // both the property id and the key.
                    bookId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "book_id", reader)
                    // -2 is every bit except bit 0, so this clears only the book_id bit; each
                    // later branch uses the complement of the next power of two, e.g. -3 for bit 1
                    // and -262145 for bit 18.
                    mask = mask and -2
                }
                1 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("sectionId", "section_id", reader)
                    mask = mask and -3
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name", "book_name", reader)
                    mask = mask and -5
                }
                3 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("authorName", "author_name", reader)
                    mask = mask and -9
                }
                4 -> {
                    label = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("label", "book_label", reader)
                    mask = mask and -17
                }
                5 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("intro", "book_intro", reader)
                    mask = mask and -33
                }
                6 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("wordCount", "book_words", reader)
                    mask = mask and -65
                }
                7 -> {
                    status = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("status", "book_status", reader)
                    mask = mask and -129
                }
                8 -> {
                    tags = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("tags", "book_tags", reader)
                    mask = mask and -257
                }
                9 -> {
                    bookTag = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookTag", "book_addon_icon", reader)
                    mask = mask and -513
                }
                10 -> {
                    className = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("className", "class_name", reader)
                    mask = mask and -1025
                }
                11 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("subclassName",
                            "subclass_name", reader)
                    mask = mask and -2049
                }
                12 -> {
                    // An explicit null still clears bit 12, so the constructor receives null
                    // rather than whatever default an absent book_cover would get.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask = mask and -4097
                }
                13 -> {
                    bookScore = floatAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookScore", "book_score", reader)
                    mask = mask and -8193
                }
                14 -> {
                    totalPv = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("totalPv", "total_pv", reader)
                    mask = mask and -16385
                }
                15 -> {
                    vipBookLabel = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("vipBookLabel",
                            "vip_book_label", reader)
                    mask = mask and -32769
                }
                16 -> {
                    sourceTotalPv = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("sourceTotalPv",
                            "source_total_pv", reader)
                    mask = mask and -65537
                }
                17 -> {
                    length = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("length", "length", reader)
                    mask = mask and -131073
                }
                18 -> {
                    traceId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("traceId", "trace_id", reader)
                    mask = mask and -262145
                }
                -1 -> {
                    // For an unknown key, selectName returns -1 without consuming it, so both the
                    // name and its whole value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -524288 is all bits set except bits 0 to 18, which is reached only when all 19 keys
        // appeared. Because each string branch already rejected null, the !! below cannot fail on
        // this path.
        if (mask == -524288) {
            // All parameters, no Kotlin default values
            return SearchBookModel(bookId, sectionId, name!!, authorName!!, label!!, intro!!,
                    wordCount, status, tags!!, bookTag!!, className!!, subclassName!!, cover,
                    bookScore, totalPv!!, vipBookLabel, sourceTotalPv, length, traceId!!)
        } else {
            // The volatile field is read once into a local, so the null check and the later use
            // see the same value.
            val localConstructor: Constructor<SearchBookModel>? = constructorRef
            val constructor: Constructor<SearchBookModel> = localConstructor ?:
            SearchBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, String::class.java, ImageModel::class.java,
                    Float::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }

            // Arguments follow the declared parameter order, then the mask and a null marker. For
            // example, JSON holding only book_id and book_name clears bits 0 and 2, leaving mask
            // -6, so the bits of the other 17 parameters stay set.
            return constructor.newInstance(bookId, sectionId, name, authorName, label, intro,
                    wordCount, status, tags, bookTag, className, subclassName, cover, bookScore,
                    totalPv, vipBookLabel, sourceTotalPv, length, traceId, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SearchBookModel?) {
        // A null model is rejected here rather than written as JSON null; callers that need null
        // output must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as the options table, using the same delegates that
        // read them.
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
        writer.name("vip_book_label")
        intAdapter.toJson(writer, value.vipBookLabel)
        writer.name("source_total_pv")
        intAdapter.toJson(writer, value.sourceTotalPv)
        writer.name("length")
        intAdapter.toJson(writer, value.length)
        writer.name("trace_id")
        stringAdapter.toJson(writer, value.traceId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SearchBookModel)"
    }
}
