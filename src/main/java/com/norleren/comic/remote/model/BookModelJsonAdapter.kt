/*
 * Converts between JSON objects with snake_case keys and BookModel instances, using one Moshi
 * adapter per value type. fromJson matches each key against a fixed name list and reads the value
 * into a local with the matching child adapter. It also clears a bit in a mask for each
 * defaultable property it sees. It then builds the model in one of two ways: the primary
 * constructor when every such property was present, or otherwise a cached reflective call to the
 * Kotlin constructor that fills defaults from the mask. toJson writes every property back under
 * the same keys, in the same order as the name list.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All child adapters are resolved from the given Moshi once, at construction, so each fromJson or
 * toJson call only uses them.
 */
class BookModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookModel>() {
    /**
     * selectName returns a position in this list, and that position is the case number in fromJson
     * and the bit number in the mask. Inserting a name anywhere but the end means renumbering both
     * the cases and the bit constants. The key "price" feeds bookPriceUS, while "book_price" feeds
     * the Int price.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "user_id", "book_name", "author_name", "book_label", "book_intro", "book_short_intro", "book_tags", "book_update", "book_chapters", "last_chapter_id", "last_chapter_title", "book_words", "book_status", "book_checked", "class_name", "subclass_name", "book_download", "whole_subscribe", "vote_number", "book_cover", "book_price", "read_num", "copyright", "book_tags2", "limit_free", "limit_time", "section_id", "price")
    /**
     * The third argument is a property name that Moshi attaches to adapter lookups. This Int
     * adapter is shared by every Int property, not only id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "updateTime")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "downloadable")
    /**
     * Cover is the only property read with a nullable adapter, so a JSON null for book_cover is
     * accepted instead of rejected.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(), "cover")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "bookTags2")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "bookPriceUS")
    @Volatile
    private var constructorRef: Constructor<BookModel>? = null

    /**
     * Returns a fixed label that names the model type, so the adapter can be identified in logs
     * and error messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(BookModel)"
    }

    override fun fromJson(reader: JsonReader): BookModel {
        // id has no default and no mask bit, so it stays null until book_id is read, and it is
        // checked only when the model is built.
        var id: Int? = null
        // Primitive-typed slots start with a zero placeholder because the reflective call unboxes
        // every argument, and a null there would fail. When the property's bit is still set, the
        // constructor ignores this placeholder and uses the declared default.
        var authorId: Int? = 0
        // Reference-typed slots may stay null until the end; for a missing property the bit stays
        // set and the constructor replaces null with the default.
        var name: String? = null
        var authorName: String? = null
        var label: String? = null
        var intro: String? = null
        var shortIntro: String? = null
        var tags: String? = null
        var updateTime: Long? = 0L
        var chapterCount: Int? = 0
        var latestChapterId: Int? = 0
        var latestChapterName: String? = null
        var wordCount: Int? = 0
        var status: Int? = 0
        var bookChecked: Int? = 0
        var category: String? = null
        var subCategory: String? = null
        var downloadable: Boolean? = false
        var wholeSubscribe: Boolean? = false
        var voteCount: Int? = 0
        var cover: ImageModel? = null
        var price: Int? = 0
        var readNum: Int? = 0
        var copyright: String? = null
        var bookTags2: List<String>? = null
        var limit_free: Boolean? = false
        var limit_time: Int? = 0
        var section_id: Int? = 0
        var bookPriceUS: Float? = 0.0f
        // Each property read clears its bit; bits still set tell the constructor to use the default value
        var mask0 = -1
        // Throws if the next token is not an object start. Keys may arrive in any order, and a
        // repeated key simply overwrites the earlier value.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-nullable property throws immediately, naming
                    // both the Kotlin property and the JSON key; only an absent key falls back to
                    // a default.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "book_id", reader)
                }
                1 -> {
                    authorId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorId", "user_id", reader)
                    // Bit 1 belongs to authorId; bit 0 is never cleared because id has no default.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "book_name", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorName", "author_name", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "book_label", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intro", "book_intro", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    shortIntro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortIntro", "book_short_intro", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    tags = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "book_tags", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime", "book_update", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    chapterCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterCount", "book_chapters", reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    latestChapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latestChapterId", "last_chapter_id", reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    latestChapterName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latestChapterName", "last_chapter_title", reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wordCount", "book_words", reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "book_status", reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    bookChecked = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookChecked", "book_checked", reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "class_name", reader)
                    // From bit 15 up the masks are written as negative numbers, each being the
                    // inverse of one power of two; for example, -32769 is 32768.inv() and clears
                    // only bit 15.
                    mask0 = mask0 and -32769
                }
                16 -> {
                    subCategory = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subCategory", "subclass_name", reader)
                    mask0 = mask0 and -65537
                }
                17 -> {
                    downloadable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloadable", "book_download", reader)
                    mask0 = mask0 and -131073
                }
                18 -> {
                    wholeSubscribe = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wholeSubscribe", "whole_subscribe", reader)
                    mask0 = mask0 and -262145
                }
                19 -> {
                    voteCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voteCount", "vote_number", reader)
                    mask0 = mask0 and -524289
                }
                20 -> {
                    // No null check: if book_cover is null or absent, cover stays null.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // replaces the constructor's default for cover.
                    mask0 = mask0 and -1048577
                }
                21 -> {
                    price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "book_price", reader)
                    mask0 = mask0 and -2097153
                }
                22 -> {
                    readNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readNum", "read_num", reader)
                    mask0 = mask0 and -4194305
                }
                23 -> {
                    copyright = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("copyright", "copyright", reader)
                    mask0 = mask0 and -8388609
                }
                24 -> {
                    // A null list throws, but an empty JSON array is accepted as an empty list.
                    bookTags2 = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookTags2", "book_tags2", reader)
                    mask0 = mask0 and -16777217
                }
                25 -> {
                    limit_free = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit_free", "limit_free", reader)
                    mask0 = mask0 and -33554433
                }
                26 -> {
                    limit_time = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit_time", "limit_time", reader)
                    mask0 = mask0 and -67108865
                }
                27 -> {
                    section_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section_id", "section_id", reader)
                    mask0 = mask0 and -134217729
                }
                28 -> {
                    // The JSON key "price" is read as a Float into bookPriceUS.
                    bookPriceUS = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookPriceUS", "price", reader)
                    mask0 = mask0 and -268435457
                }
            }
        }
        // Throws if the object is not properly closed; this check happens before any
        // required-property check.
        reader.endObject()
        // With all 28 defaultable properties read, bits 1 to 28 are cleared while bit 0 and the
        // bits above 28 stay set, which gives exactly this value. Example: if only book_id and
        // book_name arrive, mask0 becomes -1 and 4.inv(), that is -5, so it does not match and the
        // reflective path below runs.
        if (mask0 == -536870911) {
            // Every property with a default was read, so the primary constructor can be used
            return BookModel(
                id ?: throw Util.missingProperty("id", "book_id", reader),
                authorId as Int,
                name as String,
                authorName as String,
                label as String,
                intro as String,
                shortIntro as String,
                tags as String,
                updateTime as Long,
                chapterCount as Int,
                latestChapterId as Int,
                latestChapterName as String,
                wordCount as Int,
                status as Int,
                bookChecked as Int,
                category as String,
                subCategory as String,
                downloadable as Boolean,
                wholeSubscribe as Boolean,
                voteCount as Int,
                cover,
                price as Int,
                readNum as Int,
                copyright as String,
                bookTags2 as List<String>,
                limit_free as Boolean,
                limit_time as Int,
                section_id as Int,
                bookPriceUS as Float
            )
        }
        // Looks up the synthetic constructor that takes the 29 property types, followed by an Int
        // mask and the default-constructor marker. This list must follow the primary constructor's
        // parameter order and types exactly, or the lookup throws NoSuchMethodException.
        val localConstructor: Constructor<BookModel> = this.constructorRef
            ?: BookModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                ImageModel::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Passes every local, including placeholders, plus the mask. Each set bit makes the
        // constructor use that parameter's default, and null fills the marker slot. A missing
        // book_id still throws here before construction.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "book_id", reader),
            authorId,
            name,
            authorName,
            label,
            intro,
            shortIntro,
            tags,
            updateTime,
            chapterCount,
            latestChapterId,
            latestChapterName,
            wordCount,
            status,
            bookChecked,
            category,
            subCategory,
            downloadable,
            wholeSubscribe,
            voteCount,
            cover,
            price,
            readNum,
            copyright,
            bookTags2,
            limit_free,
            limit_time,
            section_id,
            bookPriceUS,
            mask0,
            null
        )
    }

    /**
     * Writes every property on each call, so absent-versus-default distinctions from parsing are
     * not preserved. For example, a default authorId is written out as a concrete user_id.
     */
    override fun toJson(writer: JsonWriter, value_: BookModel?) {
        // A null model is rejected rather than written as JSON null; callers needing that must use
        // the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the option list, so output read back by fromJson
        // clears every mask bit and takes the primary-constructor path.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.authorId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("author_name")
        stringAdapter.toJson(writer, value_.authorName)
        writer.name("book_label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value_.intro)
        writer.name("book_short_intro")
        stringAdapter.toJson(writer, value_.shortIntro)
        writer.name("book_tags")
        stringAdapter.toJson(writer, value_.tags)
        writer.name("book_update")
        longAdapter.toJson(writer, value_.updateTime)
        writer.name("book_chapters")
        intAdapter.toJson(writer, value_.chapterCount)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value_.latestChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value_.latestChapterName)
        writer.name("book_words")
        intAdapter.toJson(writer, value_.wordCount)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.status)
        writer.name("book_checked")
        intAdapter.toJson(writer, value_.bookChecked)
        writer.name("class_name")
        stringAdapter.toJson(writer, value_.category)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value_.subCategory)
        writer.name("book_download")
        booleanAdapter.toJson(writer, value_.downloadable)
        writer.name("whole_subscribe")
        booleanAdapter.toJson(writer, value_.wholeSubscribe)
        writer.name("vote_number")
        intAdapter.toJson(writer, value_.voteCount)
        writer.name("book_cover")
        // A null cover is passed through as a JSON null. Whether the key appears in the output
        // then depends on the writer's serializeNulls setting.
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("book_price")
        intAdapter.toJson(writer, value_.price)
        writer.name("read_num")
        intAdapter.toJson(writer, value_.readNum)
        writer.name("copyright")
        stringAdapter.toJson(writer, value_.copyright)
        writer.name("book_tags2")
        listOfStringAdapter.toJson(writer, value_.bookTags2)
        writer.name("limit_free")
        booleanAdapter.toJson(writer, value_.limit_free)
        writer.name("limit_time")
        intAdapter.toJson(writer, value_.limit_time)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.section_id)
        // bookPriceUS goes out under "price", mirroring how fromJson reads it, while the Int price
        // went out under "book_price".
        writer.name("price")
        floatAdapter.toJson(writer, value_.bookPriceUS)
        writer.endObject()
    }
}
