/*
 * Converts between a JSON object with snake_case keys and a RankBookModel, reading twenty-one
 * properties by key and writing them back in a fixed key order. Reading fills one local per
 * property, skips unknown keys, and clears one bit of a mask for each property it finds. When
 * every bit is cleared, the primary constructor is called directly. Otherwise a reflected
 * constructor that takes the mask is used, so the class's own defaults fill the missing
 * properties. The Int, String, Double and ImageModel adapters come from the supplied Moshi
 * instance, and each is shared by all properties of its type.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class RankBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RankBookModel>() {
    /**
     * Key order fixes the indexes selectName returns: index n is the nth key, which matches
     * when-branch n and mask bit n. Inserting a key in the middle shifts every later branch and
     * bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "section_id",
            "book_name", "book_words", "read_num", "book_status", "book_intro", "class_name",
            "book_cover", "subclass_name", "book_tags", "book_short_intro", "author_name",
            "book_score", "total_pv", "vip_book_label", "data_id", "rank_group_id", "rank_type",
            "source_total_pv", "trace_id")

    /**
     * Shared by all seven Int properties, for both reading and writing.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "bookId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * This is the only adapter whose result may be null, so book_cover is the one property where a
     * JSON null is stored instead of rejected.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
            moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")

    /**
     * Used only for book_score.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "score")

    @Volatile
    private var constructorRef: Constructor<RankBookModel>? = null

    /**
     * Reads one object. A property present with an explicit null, other than book_cover, throws
     * through MoshiUtil.unexpectedNull, while an absent property is left to the class default. A
     * repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): RankBookModel? {
        // Ints and the Double start at zero and the others at null so that the reflected
        // constructor gets an argument in every slot. Any slot whose mask bit is still set is
        // ignored in favour of the class default.
        var bookId: Int? = 0
        var sectionId: Int? = 0
        var name: String? = null
        var wordCount: Int? = 0
        var readNum: Int? = 0
        var bookStatus: Int? = 0
        var intro: String? = null
        var category: String? = null
        var bookCover: ImageModel? = null
        var subCategory: String? = null
        var bookTags: String? = null
        var shortIntro: String? = null
        var authorName: String? = null
        var score: Double? = 0.0
        var totalPv: String? = null
        var vipBookLabel: Int? = 0
        var dataId: String? = null
        var rankGroupId: Int? = 0
        var rankType: String? = null
        var sourceTotalPv: Int? = 0
        var traceId: String? = null
        // Starts with all bits set, meaning every property is missing, and bit n is cleared when
        // key n is read. For example, reading only book_id and book_name clears bits 0 and 2,
        // leaving 0xfffffffa.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys come back as -1 and are skipped together with their whole value, so
            // extra fields never reach any property.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookId",
                        "book_id", reader)
                    // Bit 0 belongs to book_id, and each later branch clears the bit equal to its
                    // own index; for example, branch 13 (book_score) clears 0x2000.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("sectionId",
                        "section_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name",
                        "book_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("wordCount",
                        "book_words", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    readNum = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("readNum",
                        "read_num", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    bookStatus = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookStatus",
                        "book_status", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("intro",
                        "book_intro", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    category = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("category",
                        "class_name", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    // There is no null check here: a JSON null still clears bit 8, so an explicit
                    // null cover replaces whatever default the class declares for it.
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    subCategory = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("subCategory",
                        "subclass_name", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    bookTags = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookTags",
                        "book_tags", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    shortIntro = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("shortIntro",
                        "book_short_intro", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("authorName",
                        "author_name", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    score = doubleAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("score",
                        "book_score", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    totalPv = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("totalPv",
                        "total_pv", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    vipBookLabel = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("vipBookLabel",
                        "vip_book_label", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    dataId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("dataId",
                        "data_id", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    rankGroupId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("rankGroupId",
                        "rank_group_id", reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    rankType = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("rankType",
                        "rank_type", reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    sourceTotalPv = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("sourceTotalPv",
                        "source_total_pv", reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    traceId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("traceId",
                        "trace_id", reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
          }
        }
        reader.endObject()
        // All 21 bits cleared means every property was read, so no defaults are needed.
        return if (mask0 == 0xffe00000.toInt()) {
            // This direct call uses no reflection. Each local used with !! was given a non-null
            // value by its branch, and bookCover passes through as read, possibly null.
            RankBookModel(
                bookId = bookId!!,
                sectionId = sectionId!!,
                name = name!!,
                wordCount = wordCount!!,
                readNum = readNum!!,
                bookStatus = bookStatus!!,
                intro = intro!!,
                category = category!!,
                bookCover = bookCover,
                subCategory = subCategory!!,
                bookTags = bookTags!!,
                shortIntro = shortIntro!!,
                authorName = authorName!!,
                score = score!!,
                totalPv = totalPv!!,
                vipBookLabel = vipBookLabel!!,
                dataId = dataId!!,
                rankGroupId = rankGroupId!!,
                rankType = rankType!!,
                sourceTotalPv = sourceTotalPv!!,
                traceId = traceId!!
            )
        } else {
            // Any missing key takes this path. The constructor Kotlin generates for default
            // arguments takes the 21 properties, then the Int mask, then a marker parameter. The
            // types listed must match that constructor exactly, or getDeclaredConstructor throws.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                RankBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                String::class.java, ImageModel::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Double::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the same order as the parameter types. mask0 tells the constructor
            // which slots to replace with defaults, and null fills the marker slot. With only
            // book_id missing, mask0 is 0xffe00001 and bookId's placeholder zero is discarded.
            localConstructor.newInstance(
                bookId,
                sectionId,
                name,
                wordCount,
                readNum,
                bookStatus,
                intro,
                category,
                bookCover,
                subCategory,
                bookTags,
                shortIntro,
                authorName,
                score,
                totalPv,
                vipBookLabel,
                dataId,
                rankGroupId,
                rankType,
                sourceTotalPv,
                traceId,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property every time, in the same key order as options. A null model throws, so
     * callers that want null output must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: RankBookModel?) {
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
        writer.name("book_words")
        intAdapter.toJson(writer, value.wordCount)
        writer.name("read_num")
        intAdapter.toJson(writer, value.readNum)
        writer.name("book_status")
        intAdapter.toJson(writer, value.bookStatus)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.category)
        writer.name("book_cover")
        // bookCover goes to the nullable adapter even when it is null, so its key is always named
        // and the writer decides how the null value is written.
        nullableImageModelAdapter.toJson(writer, value.bookCover)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subCategory)
        writer.name("book_tags")
        stringAdapter.toJson(writer, value.bookTags)
        writer.name("book_short_intro")
        stringAdapter.toJson(writer, value.shortIntro)
        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("book_score")
        doubleAdapter.toJson(writer, value.score)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value.totalPv)
        writer.name("vip_book_label")
        intAdapter.toJson(writer, value.vipBookLabel)
        writer.name("data_id")
        stringAdapter.toJson(writer, value.dataId)
        writer.name("rank_group_id")
        intAdapter.toJson(writer, value.rankGroupId)
        writer.name("rank_type")
        stringAdapter.toJson(writer, value.rankType)
        writer.name("source_total_pv")
        intAdapter.toJson(writer, value.sourceTotalPv)
        writer.name("trace_id")
        stringAdapter.toJson(writer, value.traceId)
        writer.endObject()
    }

    /**
     * 35 is only the builder's starting capacity; the resulting text is the same whatever that
     * value is.
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("RankBookModel").append(')')
        }
}
