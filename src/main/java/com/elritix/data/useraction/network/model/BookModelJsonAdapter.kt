/*
 * Converts BookModel to and from a JSON object whose 38 snake_case keys are listed in options,
 * using per-type Moshi adapters looked up once when the adapter is built. fromJson walks the
 * object key by key, stores each value in a local, and clears that key's bit in one of two 32-bit
 * masks. When every key was seen, it calls BookModel's constructor directly. Otherwise it passes
 * the masks to the Kotlin default-arguments constructor, which it finds by reflection and caches
 * in constructorRef, so parameters whose keys were absent go through Kotlin's default-argument
 * handling. toJson writes the properties back under the same keys in the same order.
 */
package com.elritix.data.useraction.network.model

import app.framework.common.ui.reader_group.JsonWriteHelper
import app.framework.common.ui.reader_group.JsonWriteHelper as BuilderHelper
import com.google.common.base.l_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

/**
 * Apart from constructorRef, it keeps no state between calls. moshi is used only during
 * construction to resolve the adapters below, so the Moshi passed in must be able to supply
 * adapters for ImageModel and AuthorModel.
 */
internal class BookModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BookModel>() {
    /**
     * Index i of this list is what selectName returns for that key, and fromJson's when branches
     * depend on that order. Indexes 0 to 31 map to mask0 bits 0 to 31, and indexes 32 to 37 map to
     * mask1 bits 0 to 5. Inserting or reordering a key means shifting every later branch, bit and
     * constructor argument together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "book_id",
            "section_id",
            "user_id",
            "book_name",
            "author_name",
            "book_label",
            "book_intro",
            "book_short_intro",
            "book_tags",
            "book_update",
            "book_chapters",
            "last_chapter_id",
            "last_chapter_title",
            "book_words",
            "book_status",
            "class_name",
            "subclass_name",
            "whole_subscribe",
            "vote_number",
            "read_num",
            "badge_text",
            "evaluation",
            "book_cover",
            "book_score",
            "book_addon_icon",
            "book_create_time",
            "copyright",
            "isOriginal",
            "age_class",
            "author_info",
            "total_pv",
            "vip_book_label",
            "book_vip",
            "is_vip_preempt",
            "rank_group_id",
            "rank_type",
            "data_id",
            "trace_id",
        )

    /**
     * This empty qualifier set is shared by every adapter lookup below, so each lookup resolves
     * the plain adapter for its type with no JSON qualifier annotations.
     */
    private val set = emptySet<Annotation>()

    /**
     * This one adapter reads and writes every non-null Int key, not just book_id. The "id" label
     * is only what is passed to Moshi with the lookup.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            set,
            "id",
        )

    /**
     * Every non-null String key shares this adapter. A JSON null for any of them makes fromJson
     * throw through unexpectedNull instead of keeping null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            set,
            "name",
        )

    /**
     * Both book_update and book_create_time use this adapter.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            set,
            "updateTime",
        )

    /**
     * whole_subscribe is the only key that uses this primitive boolean adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            set,
            "wholeSubscribe",
        )

    /**
     * This adapter is nullable because book_cover may be null. fromJson stores a JSON null here as
     * null without throwing.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(
            ImageModel::class.java,
            set,
            "cover",
        )

    /**
     * Only book_score uses this adapter.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(
            Float::class.javaPrimitiveType!!,
            set,
            "score",
        )

    /**
     * author_info is the only user of this adapter. Reading it hands the whole nested object to
     * the adapter Moshi supplies for AuthorModel, and a JSON null is kept as null.
     */
    private val nullableAuthorModelAdapter: JsonAdapter<AuthorModel?> =
        moshi.adapter(
            AuthorModel::class.java,
            set,
            "author",
        )

    /**
     * The boxed Integer type lets rank_group_id hold null, unlike intAdapter, which is looked up
     * with the primitive int type.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            set,
            "rankGroupId",
        )

    /**
     * This adapter has the same String type as stringAdapter, but its results go into nullable
     * fields (rank_type, data_id) with no null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            set,
            "rankType",
        )

    /**
     * Caches the default-arguments constructor. It stays null until the first fromJson call that
     * is missing a key. Volatile makes a stored constructor visible to other threads; two threads
     * racing on that first lookup may both resolve it, each storing an equivalent Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BookModel>? = null

    /**
     * Returns a fixed label for debugging output; it contains no property values.
     */
    override fun toString(): String = "GeneratedJsonAdapter(BookModel)".toString()

    /**
     * Keys may arrive in any order. Unknown keys are skipped. For a repeated key the last value
     * wins, because the local is reassigned and its bit was already cleared. A JSON null for any
     * non-nullable key throws through unexpectedNull, which names both the Kotlin property and the
     * JSON key.
     */
    override fun fromJson(reader: JsonReader): BookModel {
        // These initial values are placeholders. On the default-constructor path, each one whose
        // mask bit is still set is passed in but replaced by the parameter's default. On the
        // direct path, every one has been overwritten.
        var bookId: Int? = 0
        var sectionId: Int? = 0
        var userId: Int? = 0
        var bookName: String? = null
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
        var isOriginal: Int? = 0
        var ageClass: String? = null
        var author: AuthorModel? = null
        var totalPv: String? = null
        var vipBookLabel: Int? = 0
        var bookVip: Int? = 0
        var isVipPreempt: Int? = 0
        var rankGroupId: Int? = null
        var rankType: String? = null
        var dataId: String? = null
        var traceId: String? = null
        // Every bit starts set, meaning "not seen", and each branch clears its own bit. mask0
        // covers options 0 to 31.
        var mask0 = -1
        // Only the low six bits of mask1 are ever cleared. The upper 26 stay set, and the
        // completeness check below allows for that.
        var mask1 = -1

        reader.beginObject()
        // hasNext turns false at the object's closing brace. An empty object therefore ends the
        // loop at once, with both masks still -1 and every local left at its placeholder.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a name not in options. Both the name and its whole
                    // value, including any nested object or array, must be consumed so the reader
                    // is left on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    bookId =
                        intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("id", "book_id", reader)
                    // 0x1.inv() is 0xFFFFFFFE, so this clears bit 0 only. For example, an object
                    // holding just book_id leaves mask0 at 0xFFFFFFFE.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    sectionId =
                        intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("sectionId", "section_id", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    userId =
                        intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    bookName =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("name", "book_name", reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    authorName =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("authorName", "author_name", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    label =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("label", "book_label", reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    intro =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("intro", "book_intro", reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    shortIntro =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("shortIntro", "book_short_intro", reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    tags =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("tags", "book_tags", reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    updateTime =
                        longAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("updateTime", "book_update", reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    chapterCount =
                        intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("chapterCount", "book_chapters", reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    lastChapterId =
                        intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("lastChapterId", "last_chapter_id", reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    lastChapterTitle =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("lastChapterTitle", "last_chapter_title", reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    wordCount =
                        intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("wordCount", "book_words", reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    status =
                        intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("status", "book_status", reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    className =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("className", "class_name", reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    subclassName =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("subclassName", "subclass_name", reader)
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    wholeSubscribe =
                        booleanAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("wholeSubscribe", "whole_subscribe", reader)
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    voteNumber =
                        intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("voteNumber", "vote_number", reader)
                    mask0 = mask0 and 0x40000.inv()
                }

                19 -> {
                    readNumber =
                        intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("readNumber", "read_num", reader)
                    mask0 = mask0 and 0x80000.inv()
                }

                20 -> {
                    badgeText =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("badgeText", "badge_text", reader)
                    mask0 = mask0 and 0x100000.inv()
                }

                21 -> {
                    evaluation =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("evaluation", "evaluation", reader)
                    mask0 = mask0 and 0x200000.inv()
                }

                22 -> {
                    // There is no null check here. A JSON null for book_cover is kept as null and
                    // still clears bit 22, so the key counts as supplied rather than defaulted.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }

                23 -> {
                    score =
                        floatAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("score", "book_score", reader)
                    mask0 = mask0 and 0x800000.inv()
                }

                24 -> {
                    bookTag =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("bookTag", "book_addon_icon", reader)
                    mask0 = mask0 and 0x1000000.inv()
                }

                25 -> {
                    createTime =
                        longAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("createTime", "book_create_time", reader)
                    mask0 = mask0 and 0x2000000.inv()
                }

                26 -> {
                    copyright =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("copyright", "copyright", reader)
                    mask0 = mask0 and 0x4000000.inv()
                }

                27 -> {
                    isOriginal =
                        intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("isOriginal", "isOriginal", reader)
                    mask0 = mask0 and 0x8000000.inv()
                }

                28 -> {
                    ageClass =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("ageClass", "age_class", reader)
                    mask0 = mask0 and 0x10000000.inv()
                }

                29 -> {
                    // Like cover, a JSON null author is kept as null and still clears bit 29.
                    author = nullableAuthorModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000000.inv()
                }

                30 -> {
                    totalPv =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("totalPv", "total_pv", reader)
                    mask0 = mask0 and 0x40000000.inv()
                }

                31 -> {
                    vipBookLabel =
                        intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("vipBookLabel", "vip_book_label", reader)
                    // 0x80000000 is a Long literal in Kotlin, so it is narrowed to Int first,
                    // giving Int.MIN_VALUE. Inverting that gives 0x7FFFFFFF, which clears bit 31,
                    // the top bit of mask0.
                    mask0 = mask0 and 0x80000000.toInt().inv()
                }

                32 -> {
                    bookVip =
                        intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("bookVip", "book_vip", reader)
                    // Options past index 31 use the second mask, starting again at bit 0.
                    mask1 = mask1 and 0x1.inv()
                }

                33 -> {
                    isVipPreempt =
                        intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("isVipPreempt", "is_vip_preempt", reader)
                    mask1 = mask1 and 0x2.inv()
                }

                34 -> {
                    // The boxed adapter stores null as is, and the key still counts as supplied.
                    rankGroupId = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4.inv()
                }

                35 -> {
                    // rank_type and data_id share this adapter, and both keep a JSON null as null.
                    rankType = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x8.inv()
                }

                36 -> {
                    dataId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x10.inv()
                }

                // trace_id is non-null and throws on JSON null, unlike rank_type and data_id
                // before it.
                37 -> {
                    traceId =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("traceId", "trace_id", reader)
                    mask1 = mask1 and 0x20.inv()
                }
            }
        }
        // Consumes the closing brace so the reader is left just past this object for whatever the
        // caller reads next.
        reader.endObject()
        // mask0 equal to 0 means all 32 low keys appeared. 0xFFFFFFC0.toInt() is -64, whose low
        // six bits are clear, so mask1 must show keys 32 to 37 all seen while its unused bits stay
        // set. For example, omitting only data_id leaves bit 4 of mask1 set, so mask1 is -48 and
        // the reflective path runs.
        return if (mask0 == 0x0 && mask1 == 0xFFFFFFC0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            BookModel(
                id = bookId!!,
                sectionId = sectionId!!,
                userId = userId!!,
                name = bookName!!,
                authorName = authorName!!,
                label = label!!,
                intro = intro!!,
                shortIntro = shortIntro!!,
                tags = tags!!,
                updateTime = updateTime!!,
                chapterCount = chapterCount!!,
                lastChapterId = lastChapterId!!,
                lastChapterTitle = lastChapterTitle!!,
                wordCount = wordCount!!,
                status = status!!,
                className = className!!,
                subclassName = subclassName!!,
                wholeSubscribe = wholeSubscribe!!,
                voteNumber = voteNumber!!,
                readNumber = readNumber!!,
                badgeText = badgeText!!,
                evaluation = evaluation!!,
                cover = cover,
                score = score!!,
                bookTag = bookTag!!,
                createTime = createTime!!,
                copyright = copyright!!,
                isOriginal = isOriginal!!,
                ageClass = ageClass!!,
                author = author,
                totalPv = totalPv!!,
                vipBookLabel = vipBookLabel!!,
                bookVip = bookVip!!,
                isVipPreempt = isVipPreempt!!,
                rankGroupId = rankGroupId,
                rankType = rankType,
                dataId = dataId,
                traceId = traceId!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                constructorRef ?: BookModel::class.java
                    .getDeclaredConstructor(
                        Int::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Long::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        String::class.java,
                        Int::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        String::class.java,
                        String::class.java,
                        ImageModel::class.java,
                        Float::class.javaPrimitiveType!!,
                        String::class.java,
                        Long::class.javaPrimitiveType!!,
                        String::class.java,
                        Int::class.javaPrimitiveType!!,
                        String::class.java,
                        AuthorModel::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // Arguments follow the parameter types looked up above, then the two masks, then null
            // for the DefaultConstructorMarker slot. Each set bit tells the constructor to use the
            // default for that position. Boxed primitives are unwrapped by reflection. If this
            // list, the type list and the mask bits fall out of step, values land in the wrong
            // parameters or the invocation fails.
            localConstructor.newInstance(
                bookId,
                sectionId,
                userId,
                bookName,
                authorName,
                label,
                intro,
                shortIntro,
                tags,
                updateTime,
                chapterCount,
                lastChapterId,
                lastChapterTitle,
                wordCount,
                status,
                className,
                subclassName,
                wholeSubscribe,
                voteNumber,
                readNumber,
                badgeText,
                evaluation,
                cover,
                score,
                bookTag,
                createTime,
                copyright,
                isOriginal,
                ageClass,
                author,
                totalPv,
                vipBookLabel,
                bookVip,
                isVipPreempt,
                rankGroupId,
                rankType,
                dataId,
                traceId,
                mask0,
                mask1,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    /**
     * Keys are emitted in the same order as options, with each property read from value_.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: BookModel?,
    ) {
        // A null value is rejected rather than written as JSON null. The message tells callers to
        // wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        // No writer.name call appears between these helper calls. Each call is instead given the
        // key of the entry written after it, here "section_id" for sectionId. Any edit must keep
        // each helper's key argument paired with the value that follows it.
        l_2.writeValueAndName(value_.id, intAdapter, writer, "section_id")
        l_2.writeValueAndName(value_.sectionId, intAdapter, writer, "user_id")
        // "book_name" appears in toJson only as this argument. The next line writes name's value
        // with no name() call of its own.
        l_2.writeValueAndName(value_.userId, intAdapter, writer, "book_name")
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
        // JsonWriteHelper and BuilderHelper below are the same imported class under two names.
        // "book_chapters" here is the key for the chapterCount value written next.
        JsonWriteHelper.writeLongAndName(value_.updateTime, longAdapter, writer, "book_chapters")
        l_2.writeValueAndName(value_.chapterCount, intAdapter, writer, "last_chapter_id")
        l_2.writeValueAndName(value_.lastChapterId, intAdapter, writer, "last_chapter_title")
        stringAdapter.toJson(writer, value_.lastChapterTitle)
        writer.name("book_words")
        l_2.writeValueAndName(value_.wordCount, intAdapter, writer, "book_status")
        l_2.writeValueAndName(value_.status, intAdapter, writer, "class_name")
        stringAdapter.toJson(writer, value_.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value_.subclassName)
        writer.name("whole_subscribe")
        // The Boolean follows the same pattern: "vote_number" is passed here, and voteNumber is
        // written right after without its own name() call.
        BuilderHelper.write(value_.wholeSubscribe, booleanAdapter, writer, "vote_number")
        intAdapter.toJson(writer, value_.voteNumber)
        writer.name("read_num")
        l_2.writeValueAndName(value_.readNumber, intAdapter, writer, "badge_text")
        stringAdapter.toJson(writer, value_.badgeText)
        writer.name("evaluation")
        stringAdapter.toJson(writer, value_.evaluation)
        writer.name("book_cover")
        // Because this adapter is nullable, a null cover reaches the writer as a null value
        // instead of throwing.
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("book_score")
        l_2.writeValueAndName(value_.score, floatAdapter, writer, "book_addon_icon")
        stringAdapter.toJson(writer, value_.bookTag)
        writer.name("book_create_time")
        JsonWriteHelper.writeLongAndName(value_.createTime, longAdapter, writer, "copyright")
        stringAdapter.toJson(writer, value_.copyright)
        writer.name("isOriginal")
        l_2.writeValueAndName(value_.isOriginal, intAdapter, writer, "age_class")
        stringAdapter.toJson(writer, value_.ageClass)
        writer.name("author_info")
        nullableAuthorModelAdapter.toJson(writer, value_.author)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value_.totalPv)
        writer.name("vip_book_label")
        l_2.writeValueAndName(value_.vipBookLabel, intAdapter, writer, "book_vip")
        l_2.writeValueAndName(value_.bookVip, intAdapter, writer, "is_vip_preempt")
        l_2.writeValueAndName(value_.isVipPreempt, intAdapter, writer, "rank_group_id")
        // The rank_group_id key was passed in the previous helper call. This call writes only its
        // value, which may be null.
        nullableIntAdapter.toJson(writer, value_.rankGroupId)
        writer.name("rank_type")
        nullableStringAdapter.toJson(writer, value_.rankType)
        writer.name("data_id")
        nullableStringAdapter.toJson(writer, value_.dataId)
        writer.name("trace_id")
        stringAdapter.toJson(writer, value_.traceId)
        writer.endObject()
    }
}
