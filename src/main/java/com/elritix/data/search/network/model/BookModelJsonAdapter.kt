/*
 * Converts book JSON objects to and from BookModel with Moshi, using one fixed table of 32 JSON
 * keys for both directions. On reading, fromJson routes each key through a shared per-type
 * delegate adapter and records which properties arrived in a 32-bit mask. When every key was
 * present it calls the constructor directly; otherwise it calls Kotlin's defaults constructor,
 * found by reflection and cached, so absent properties take their declared defaults. On writing,
 * toJson emits all 32 keys in table order, whatever their values.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * The delegate adapters are resolved once from the given Moshi instance here and reused for every
 * call, so building this adapter should happen once per Moshi, not per parse.
 */
public class BookModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookModel>() {
    /**
     * The position of each key in this table is the index selectName returns and also the bit
     * number in the presence mask. For example, "book_name" is index 3 and clears bit 0x8.
     * Reordering or inserting keys must be matched in the when branches, the mask constants and
     * the constructor argument order. The table holds exactly 32 keys, which fills one Int mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id", "section_id", "user_id", "book_name", "author_name", "book_label",
        "book_intro", "book_short_intro", "book_tags", "book_update", "book_chapters",
        "last_chapter_id", "last_chapter_title", "book_words", "book_status", "class_name",
        "subclass_name", "whole_subscribe", "vote_number", "read_num", "badge_text",
        "evaluation", "book_cover", "book_score", "book_addon_icon", "book_create_time",
        "copyright", "isOriginal", "age_class", "author_info", "total_pv", "vip_book_label"
    )

    /**
     * One adapter per value type serves every property of that type. The third argument only
     * labels the property in Moshi's error messages, so "id" here also serves the section,
     * chapter, vote and other Int properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.javaObjectType, emptySet(), "name"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(), "updateTime"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "wholeSubscribe"
    )

    /**
     * cover and author use these adapters without a null check, so JSON null is accepted for them
     * and stored as null.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(
        ImageModel::class.java, emptySet(), "cover"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType, emptySet(), "score"
    )

    private val nullableAuthorModelAdapter: JsonAdapter<AuthorModel?> = moshi.adapter(
        AuthorModel::class.java, emptySet(), "author"
    )

    /**
     * Cached defaults constructor, looked up on first use. Concurrent first calls may each do the
     * lookup and write here. Any of those writes leaves an equivalent constructor, and the field
     * is volatile so later reads see a finished reference.
     */
    @Volatile
    private var constructorRef: Constructor<BookModel>? = null

    /**
     * Reads one JSON object. Every present, recognised key must hold a value of its declared type,
     * and each non-nullable one must not be null. Keys may come in any order, and unknown keys are
     * ignored.
     */
    @Suppress("unchecked_cast")
    override fun fromJson(reader: JsonReader): BookModel {
        // Primitive-typed properties start at 0, 0L, 0f or false rather than null. On the
        // defaults-constructor path every slot is passed even when its mask bit says "use the
        // default", and reflection cannot unbox null into a primitive parameter.
        var bookId: Int? = 0
        var sectionId: Int? = 0
        var userId: Int? = 0
        // Reference-typed properties may stay null until read. A null passed for an absent
        // property is ignored by the defaults constructor because its mask bit is still set.
        var name: String? = null
        var authorName: String? = null
        var label: String? = null
        var intro: String? = null
        var shortIntro: String? = null
        var tags: String? = null
        var updateTime: Long? = 0L
        var chapterCount: Int? = 0
        var lastChapterId: Int? = 0
        var lastChapterTitle: String? = null
        var wordCount: Int? = 0
        var status: Int? = 0
        var className: String? = null
        var subclassName: String? = null
        var wholeSubscribe: Boolean? = false
        var voteNumber: Int? = 0
        var readNumber: Int? = 0
        var badgeText: String? = null
        var evaluation: String? = null
        var cover: ImageModel? = null
        var score: Float? = 0f
        var bookTag: String? = null
        var createTime: Long? = 0L
        var copyright: String? = null
        var isOriginalVal: Int? = 0
        var ageClass: String? = null
        var author: AuthorModel? = null
        var totalPv: String? = null
        var vipBookLabel: Int? = 0

        // Presence mask with all 32 bits set, one per property. Each successfully read key clears
        // its bit, so a set bit means the property was absent and should take its default.
        var mask0 = -1

        reader.beginObject()

        // A key seen twice is simply read again. The later value overwrites the earlier one, and
        // clearing an already-cleared bit changes nothing.
        while (reader.hasNext()) {
            // selectName matches the current key against the options table and returns its index,
            // or -1 when the key is not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // On a miss selectName leaves the name unconsumed, so both the name and its
                    // whole value, including any nested object or array, must be skipped to stay
                    // aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                // Each branch follows the same pattern: decode with the type's adapter, reject
                // null with an error naming both the Kotlin property and the JSON key, then clear
                // this key's bit.
                0 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw MoshiUtil.unexpectedNull("id", "book_id", reader)
                    }
                    // Clearing happens only after the null check. A rejected value therefore
                    // throws before it is ever counted as present.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    sectionId = intAdapter.fromJson(reader)
                    if (sectionId == null) {
                        throw MoshiUtil.unexpectedNull("sectionId", "section_id", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    userId = intAdapter.fromJson(reader)
                    if (userId == null) {
                        throw MoshiUtil.unexpectedNull("userId", "user_id", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw MoshiUtil.unexpectedNull("name", "book_name", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    authorName = stringAdapter.fromJson(reader)
                    if (authorName == null) {
                        throw MoshiUtil.unexpectedNull("authorName", "author_name", reader)
                    }
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    label = stringAdapter.fromJson(reader)
                    if (label == null) {
                        throw MoshiUtil.unexpectedNull("label", "book_label", reader)
                    }
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    intro = stringAdapter.fromJson(reader)
                    if (intro == null) {
                        throw MoshiUtil.unexpectedNull("intro", "book_intro", reader)
                    }
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    shortIntro = stringAdapter.fromJson(reader)
                    if (shortIntro == null) {
                        throw MoshiUtil.unexpectedNull("shortIntro", "book_short_intro", reader)
                    }
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    tags = stringAdapter.fromJson(reader)
                    if (tags == null) {
                        throw MoshiUtil.unexpectedNull("tags", "book_tags", reader)
                    }
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    updateTime = longAdapter.fromJson(reader)
                    if (updateTime == null) {
                        throw MoshiUtil.unexpectedNull("updateTime", "book_update", reader)
                    }
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    chapterCount = intAdapter.fromJson(reader)
                    if (chapterCount == null) {
                        throw MoshiUtil.unexpectedNull("chapterCount", "book_chapters", reader)
                    }
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    lastChapterId = intAdapter.fromJson(reader)
                    if (lastChapterId == null) {
                        throw MoshiUtil.unexpectedNull("lastChapterId", "last_chapter_id", reader)
                    }
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader)
                    if (lastChapterTitle == null) {
                        throw MoshiUtil.unexpectedNull("lastChapterTitle", "last_chapter_title", reader)
                    }
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    wordCount = intAdapter.fromJson(reader)
                    if (wordCount == null) {
                        throw MoshiUtil.unexpectedNull("wordCount", "book_words", reader)
                    }
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw MoshiUtil.unexpectedNull("status", "book_status", reader)
                    }
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    className = stringAdapter.fromJson(reader)
                    if (className == null) {
                        throw MoshiUtil.unexpectedNull("className", "class_name", reader)
                    }
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    subclassName = stringAdapter.fromJson(reader)
                    if (subclassName == null) {
                        throw MoshiUtil.unexpectedNull("subclassName", "subclass_name", reader)
                    }
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    wholeSubscribe = booleanAdapter.fromJson(reader)
                    if (wholeSubscribe == null) {
                        throw MoshiUtil.unexpectedNull("wholeSubscribe", "whole_subscribe", reader)
                    }
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    voteNumber = intAdapter.fromJson(reader)
                    if (voteNumber == null) {
                        throw MoshiUtil.unexpectedNull("voteNumber", "vote_number", reader)
                    }
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    readNumber = intAdapter.fromJson(reader)
                    if (readNumber == null) {
                        throw MoshiUtil.unexpectedNull("readNumber", "read_num", reader)
                    }
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    badgeText = stringAdapter.fromJson(reader)
                    if (badgeText == null) {
                        throw MoshiUtil.unexpectedNull("badgeText", "badge_text", reader)
                    }
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    evaluation = stringAdapter.fromJson(reader)
                    if (evaluation == null) {
                        throw MoshiUtil.unexpectedNull("evaluation", "evaluation", reader)
                    }
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    // Unlike the other branches there is no null check. An explicit JSON null for
                    // "book_cover" still clears bit 0x400000, so the constructed BookModel gets
                    // null rather than its default cover.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    score = floatAdapter.fromJson(reader)
                    if (score == null) {
                        throw MoshiUtil.unexpectedNull("score", "book_score", reader)
                    }
                    mask0 = mask0 and 0x800000.inv()
                }
                24 -> {
                    bookTag = stringAdapter.fromJson(reader)
                    if (bookTag == null) {
                        throw MoshiUtil.unexpectedNull("bookTag", "book_addon_icon", reader)
                    }
                    mask0 = mask0 and 0x1000000.inv()
                }
                25 -> {
                    createTime = longAdapter.fromJson(reader)
                    if (createTime == null) {
                        throw MoshiUtil.unexpectedNull("createTime", "book_create_time", reader)
                    }
                    mask0 = mask0 and 0x2000000.inv()
                }
                26 -> {
                    copyright = stringAdapter.fromJson(reader)
                    if (copyright == null) {
                        throw MoshiUtil.unexpectedNull("copyright", "copyright", reader)
                    }
                    mask0 = mask0 and 0x4000000.inv()
                }
                27 -> {
                    isOriginalVal = intAdapter.fromJson(reader)
                    if (isOriginalVal == null) {
                        throw MoshiUtil.unexpectedNull("isOriginal", "isOriginal", reader)
                    }
                    mask0 = mask0 and 0x8000000.inv()
                }
                28 -> {
                    ageClass = stringAdapter.fromJson(reader)
                    if (ageClass == null) {
                        throw MoshiUtil.unexpectedNull("ageClass", "age_class", reader)
                    }
                    mask0 = mask0 and 0x10000000.inv()
                }
                29 -> {
                    // Same as cover: an explicit null for "author_info" is stored and counts as
                    // present.
                    author = nullableAuthorModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000000.inv()
                }
                30 -> {
                    totalPv = stringAdapter.fromJson(reader)
                    if (totalPv == null) {
                        throw MoshiUtil.unexpectedNull("totalPv", "total_pv", reader)
                    }
                    mask0 = mask0 and 0x40000000.inv()
                }
                31 -> {
                    vipBookLabel = intAdapter.fromJson(reader)
                    if (vipBookLabel == null) {
                        throw MoshiUtil.unexpectedNull("vipBookLabel", "vip_book_label", reader)
                    }
                    // 0x80000000 does not fit in an Int, so the literal is a Long. toInt() turns
                    // it into Int.MIN_VALUE, the sign bit, and inv() then clears only bit 31.
                    mask0 = mask0 and 0x80000000.toInt().inv()
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader after this object for whatever
        // encloses it.
        reader.endObject()

        // Zero means all 32 keys were read. Every non-nullable local was then assigned and
        // null-checked, so the !! and as String conversions below cannot fail, and the direct
        // constructor avoids reflection. For example, if only "book_id" and "book_name" arrived,
        // mask0 is -1 & ~1 & ~8 = -10 (0xFFFFFFF6), and the else branch runs instead.
        if (mask0 == 0) {
            return BookModel(
                bookId!!, sectionId!!, userId!!, name as String, authorName as String, label as String,
                intro as String, shortIntro as String, tags as String, updateTime!!, chapterCount!!, lastChapterId!!,
                lastChapterTitle as String, wordCount!!, status!!, className as String, subclassName as String,
                wholeSubscribe!!, voteNumber!!, readNumber!!, badgeText as String, evaluation as String, cover,
                score!!, bookTag as String, createTime!!, copyright as String, isOriginalVal!!,
                ageClass as String, author, totalPv as String, vipBookLabel!!
            )
        } else {
            // Read the volatile field once into a local, so the null check and the use see the
            // same reference.
            val localConstructor: Constructor<BookModel>? = this.constructorRef
            if (localConstructor == null) {
                // Synthetic defaults constructor: all properties, then the set-fields mask and the marker
                val constructor = BookModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.javaObjectType, String::class.javaObjectType, String::class.javaObjectType,
                    String::class.javaObjectType, String::class.javaObjectType, String::class.javaObjectType,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.javaObjectType, String::class.javaObjectType, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.javaObjectType,
                    String::class.javaObjectType, ImageModel::class.java, Float::class.javaPrimitiveType,
                    String::class.javaObjectType, Long::class.javaPrimitiveType, String::class.javaObjectType,
                    Int::class.javaPrimitiveType, String::class.javaObjectType, AuthorModel::class.java,
                    String::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Caching before the first newInstance means later parses skip the reflective
                // lookup, even if this construction throws.
                constructorRef = constructor
                // Argument order must match the lookup above: the 32 property values, then mask0,
                // then null for the marker parameter. Where a bit of mask0 is set, Kotlin's
                // defaults constructor ignores the passed value and evaluates that property's
                // default instead. In the -10 example, only bookId and name are taken from JSON.
                // An exception from BookModel's constructor or a default expression reaches the
                // caller wrapped by reflection.
                return constructor.newInstance(
                    bookId, sectionId, userId, name, authorName, label,
                    intro, shortIntro, tags, updateTime, chapterCount, lastChapterId, lastChapterTitle,
                    wordCount, status, className, subclassName, wholeSubscribe, voteNumber, readNumber,
                    badgeText, evaluation, cover, score, bookTag, createTime, copyright, isOriginalVal,
                    ageClass, author, totalPv, vipBookLabel, mask0, null
                )
            } else {
                // Same call through the cached constructor; the arguments must stay identical to
                // the branch above.
                return localConstructor.newInstance(
                    bookId, sectionId, userId, name, authorName, label,
                    intro, shortIntro, tags, updateTime, chapterCount, lastChapterId, lastChapterTitle,
                    wordCount, status, className, subclassName, wholeSubscribe, voteNumber, readNumber,
                    badgeText, evaluation, cover, score, bookTag, createTime, copyright, isOriginalVal,
                    ageClass, author, totalPv, vipBookLabel, mask0, null
                )
            }
        }
    }

    /**
     * The adapter itself never writes a top-level null. Callers that need null support wrap it
     * with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: BookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All 32 keys are always written in options-table order, with no omission of default
        // values. JSON produced here therefore always takes the direct-constructor path when read
        // back by this adapter.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.sectionId)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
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
        intAdapter.toJson(writer, value_.lastChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value_.lastChapterTitle)
        writer.name("book_words")
        intAdapter.toJson(writer, value_.wordCount)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.status)
        writer.name("class_name")
        stringAdapter.toJson(writer, value_.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value_.subclassName)
        writer.name("whole_subscribe")
        booleanAdapter.toJson(writer, value_.wholeSubscribe)
        writer.name("vote_number")
        intAdapter.toJson(writer, value_.voteNumber)
        writer.name("read_num")
        intAdapter.toJson(writer, value_.readNumber)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value_.badgeText)
        writer.name("evaluation")
        stringAdapter.toJson(writer, value_.evaluation)
        writer.name("book_cover")
        // A null cover is written as a JSON null under "book_cover" rather than being omitted, and
        // reading it back stores null again.
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("book_score")
        floatAdapter.toJson(writer, value_.score)
        writer.name("book_addon_icon")
        stringAdapter.toJson(writer, value_.bookTag)
        writer.name("book_create_time")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("copyright")
        stringAdapter.toJson(writer, value_.copyright)
        writer.name("isOriginal")
        intAdapter.toJson(writer, value_.isOriginal)
        writer.name("age_class")
        stringAdapter.toJson(writer, value_.ageClass)
        writer.name("author_info")
        // As with the cover, a null author is written as an explicit null under "author_info".
        nullableAuthorModelAdapter.toJson(writer, value_.author)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value_.totalPv)
        writer.name("vip_book_label")
        intAdapter.toJson(writer, value_.vipBookLabel)
        writer.endObject()
    }

    /**
     * Fixed label for logs and debugging; it does not reflect any adapter state.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(BookModel)"
    }
}
