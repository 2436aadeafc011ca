/*
 * Converts BookModel objects to and from JSON objects with snake_case keys through Moshi. The
 * options table gives each known key an index, and fromJson sends each index to one branch that
 * reads the value with a shared typed adapter and clears one bit in one of two 32-bit masks. After
 * the object ends, the masks decide between two constructors. If every key was seen, the primary
 * constructor is called directly. Otherwise a reflected defaults constructor is used, and its
 * lookup is cached in constructorRef. toJson writes all 41 keys in the same order as the options
 * table.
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
 * ```
 * JsonAdapter for [BookModel].
 * ```
 */
class BookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookModel>() {

    /**
     * Position in this list is the index returned by selectName, and it selects the matching
     * branch in fromJson and the mask bit that branch clears. Index i uses bit i of mask0 for 0 to
     * 31, and bit i-32 of mask1 for 32 to 40. Inserting or reordering a key shifts every later
     * branch and bit, so the when branches and the mask constants must change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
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
        "source_total_pv",
        "length",
        "cover_status",
        "trace_id"
    )

    /**
     * One adapter per value type is resolved from the Moshi instance at construction and reused
     * for every field of that type, so intAdapter serves all the non-null Int fields, not only the
     * id. The third argument is a label for Moshi's lookup error messages and has no effect on
     * parsing. The non-null adapters hand back whatever JSON null yields, and fromJson checks each
     * result itself.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    /**
     * Shared by the two Long fields, "book_update" and "book_create_time".
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "updateTime"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "wholeSubscribe"
    )

    /**
     * Paired with the null-accepting reads of "book_cover". A JSON null here is stored as null
     * instead of raising an error.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(
        ImageModel::class.java,
        emptySet(),
        "cover"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType,
        emptySet(),
        "score"
    )

    private val nullableAuthorModelAdapter: JsonAdapter<AuthorModel?> =
        moshi.adapter(AuthorModel::class.java, emptySet(), "author")

    /**
     * javaObjectType asks for the boxed Integer adapter, so "rank_group_id" may be JSON null. The
     * primitive intAdapter is used where null must be rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "rankGroupId"
    )

    /**
     * Used for "rank_type" and "data_id", the two String fields that accept JSON null. Every other
     * String key goes through stringAdapter and is null-checked.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "rankType"
    )

    @Volatile
    private var constructorRef: Constructor<BookModel>? = null
    /**
     * Reads one JSON object and returns a BookModel. Keys may come in any order. Unknown keys are
     * skipped. A repeated key is read again and the last value wins, and its mask bit is already
     * clear. A JSON null for a non-null field throws at once through MoshiUtil.unexpectedNull,
     * naming the property, the JSON key and the reader path.
     */
    override fun fromJson(reader: JsonReader): BookModel {
        // These starting values are placeholders. When a key is missing, its mask bit stays set
        // and the defaults constructor ignores the placeholder. So a placeholder 0 or null never
        // reaches BookModel as a real value.
        var bookId: Int? = 0
        var sectionId: Int? = 0
        var userId: Int? = 0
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
        var sourceTotalPv: Int? = 0
        var shortStoryFlag: Int? = 0
        var coverStatus: Int? = 0
        var traceId: String? = null
        // Both masks start with all 32 bits set, meaning "use the default" for every parameter.
        // Each key that is read clears its own bit, so the masks finish with set bits only for
        // keys absent from the JSON.
        var mask0 = -1
        var mask1 = -1
        // Throws if the next token is not the start of an object, for example a JSON array or
        // null. Nothing is read into the locals in that case.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against the options table and returns its index. It
            // returns -1 for a key outside the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value keeps the reader in step for the next
                    // key, whether the value is a scalar, an array or a nested object.
                    reader.skipName()
                    reader.skipValue()
                }
                // Index 0, "book_id", shows the pattern every non-null branch follows: read,
                // reject null, then clear the bit. The bit is cleared only after the null check
                // passes, so a cleared bit always means a non-null value was stored.
                0 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw MoshiUtil.unexpectedNull(
                            "id", "book_id", reader
                        )
                    }
                    // 0xfffffffe has only bit 0 clear, so the AND clears the bit for index 0 and
                    // keeps all others. Each later branch uses the mask with only its own bit
                    // clear.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    sectionId = intAdapter.fromJson(reader)
                    if (sectionId == null) {
                        throw MoshiUtil.unexpectedNull(
                            "sectionId", "section_id", reader
                        )
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    userId = intAdapter.fromJson(reader)
                    if (userId == null) {
                        throw MoshiUtil.unexpectedNull(
                            "userId", "user_id", reader
                        )
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw MoshiUtil.unexpectedNull(
                            "name", "book_name", reader
                        )
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    authorName = stringAdapter.fromJson(reader)
                    if (authorName == null) {
                        throw MoshiUtil.unexpectedNull(
                            "authorName", "author_name", reader
                        )
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    label = stringAdapter.fromJson(reader)
                    if (label == null) {
                        throw MoshiUtil.unexpectedNull(
                            "label", "book_label", reader
                        )
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    intro = stringAdapter.fromJson(reader)
                    if (intro == null) {
                        throw MoshiUtil.unexpectedNull(
                            "intro", "book_intro", reader
                        )
                    }
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    shortIntro = stringAdapter.fromJson(reader)
                    if (shortIntro == null) {
                        throw MoshiUtil.unexpectedNull(
                            "shortIntro", "book_short_intro", reader
                        )
                    }
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    tags = stringAdapter.fromJson(reader)
                    if (tags == null) {
                        throw MoshiUtil.unexpectedNull(
                            "tags", "book_tags", reader
                        )
                    }
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    updateTime = longAdapter.fromJson(reader)
                    if (updateTime == null) {
                        throw MoshiUtil.unexpectedNull(
                            "updateTime", "book_update", reader
                        )
                    }
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    chapterCount = intAdapter.fromJson(reader)
                    if (chapterCount == null) {
                        throw MoshiUtil.unexpectedNull(
                            "chapterCount", "book_chapters", reader
                        )
                    }
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    lastChapterId = intAdapter.fromJson(reader)
                    if (lastChapterId == null) {
                        throw MoshiUtil.unexpectedNull(
                            "lastChapterId", "last_chapter_id", reader
                        )
                    }
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader)
                    if (lastChapterTitle == null) {
                        throw MoshiUtil.unexpectedNull(
                            "lastChapterTitle", "last_chapter_title", reader
                        )
                    }
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    wordCount = intAdapter.fromJson(reader)
                    if (wordCount == null) {
                        throw MoshiUtil.unexpectedNull(
                            "wordCount", "book_words", reader
                        )
                    }
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw MoshiUtil.unexpectedNull(
                            "status", "book_status", reader
                        )
                    }
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    className = stringAdapter.fromJson(reader)
                    if (className == null) {
                        throw MoshiUtil.unexpectedNull(
                            "className", "class_name", reader
                        )
                    }
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    subclassName = stringAdapter.fromJson(reader)
                    if (subclassName == null) {
                        throw MoshiUtil.unexpectedNull(
                            "subclassName", "subclass_name", reader
                        )
                    }
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    wholeSubscribe = booleanAdapter.fromJson(reader)
                    if (wholeSubscribe == null) {
                        throw MoshiUtil.unexpectedNull(
                            "wholeSubscribe", "whole_subscribe", reader
                        )
                    }
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    voteNumber = intAdapter.fromJson(reader)
                    if (voteNumber == null) {
                        throw MoshiUtil.unexpectedNull(
                            "voteNumber", "vote_number", reader
                        )
                    }
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    readNumber = intAdapter.fromJson(reader)
                    if (readNumber == null) {
                        throw MoshiUtil.unexpectedNull(
                            "readNumber", "read_num", reader
                        )
                    }
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    badgeText = stringAdapter.fromJson(reader)
                    if (badgeText == null) {
                        throw MoshiUtil.unexpectedNull(
                            "badgeText", "badge_text", reader
                        )
                    }
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    evaluation = stringAdapter.fromJson(reader)
                    if (evaluation == null) {
                        throw MoshiUtil.unexpectedNull(
                            "evaluation", "evaluation", reader
                        )
                    }
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    // No null check here. An explicit JSON null still clears bit 22, so BookModel
                    // receives null rather than its default cover.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    score = floatAdapter.fromJson(reader)
                    if (score == null) {
                        throw MoshiUtil.unexpectedNull(
                            "score", "book_score", reader
                        )
                    }
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                // The JSON key "book_addon_icon" (index 24) is stored in bookTag, and toJson
                // writes bookTag back under the same key.
                24 -> {
                    bookTag = stringAdapter.fromJson(reader)
                    if (bookTag == null) {
                        throw MoshiUtil.unexpectedNull(
                            "bookTag", "book_addon_icon", reader
                        )
                    }
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    createTime = longAdapter.fromJson(reader)
                    if (createTime == null) {
                        throw MoshiUtil.unexpectedNull(
                            "createTime", "book_create_time", reader
                        )
                    }
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    copyright = stringAdapter.fromJson(reader)
                    if (copyright == null) {
                        throw MoshiUtil.unexpectedNull(
                            "copyright", "copyright", reader
                        )
                    }
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    isOriginal = intAdapter.fromJson(reader)
                    if (isOriginal == null) {
                        throw MoshiUtil.unexpectedNull(
                            "isOriginal", "isOriginal", reader
                        )
                    }
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    ageClass = stringAdapter.fromJson(reader)
                    if (ageClass == null) {
                        throw MoshiUtil.unexpectedNull(
                            "ageClass", "age_class", reader
                        )
                    }
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    // An explicit null for "author_info" is kept as null and clears bit 29, like
                    // the cover branch.
                    author = nullableAuthorModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    totalPv = stringAdapter.fromJson(reader)
                    if (totalPv == null) {
                        throw MoshiUtil.unexpectedNull(
                            "totalPv", "total_pv", reader
                        )
                    }
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    vipBookLabel = intAdapter.fromJson(reader)
                    if (vipBookLabel == null) {
                        throw MoshiUtil.unexpectedNull(
                            "vipBookLabel", "vip_book_label", reader
                        )
                    }
                    // Index 31 uses the top bit of mask0. 0x7fffffff clears bit 31, which is the
                    // sign bit. After all 32 of the first keys are read, mask0 is exactly 0.
                    mask0 = mask0 and 0x7fffffff.toInt()
                }
                32 -> {
                    bookVip = intAdapter.fromJson(reader)
                    if (bookVip == null) {
                        throw MoshiUtil.unexpectedNull(
                            "bookVip", "book_vip", reader
                        )
                    }
                    // Index 32 is the first key that does not fit in mask0. Its bit is bit 0 of
                    // mask1, which matches the second Int mask parameter of the defaults
                    // constructor.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    isVipPreempt = intAdapter.fromJson(reader)
                    if (isVipPreempt == null) {
                        throw MoshiUtil.unexpectedNull(
                            "isVipPreempt", "is_vip_preempt", reader
                        )
                    }
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    // rankGroupId, rankType and dataId accept JSON null, and each still clears its
                    // bit in mask1 when the key is present.
                    rankGroupId = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    rankType = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                36 -> {
                    dataId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                37 -> {
                    sourceTotalPv = intAdapter.fromJson(reader)
                    if (sourceTotalPv == null) {
                        throw MoshiUtil.unexpectedNull(
                            "sourceTotalPv", "source_total_pv", reader
                        )
                    }
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                38 -> {
                    // The JSON key "length" fills shortStoryFlag, and toJson writes it back under
                    // "length".
                    shortStoryFlag = intAdapter.fromJson(reader)
                    if (shortStoryFlag == null) {
                        throw MoshiUtil.unexpectedNull(
                            "shortStoryFlag", "length", reader
                        )
                    }
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
                39 -> {
                    coverStatus = intAdapter.fromJson(reader)
                    if (coverStatus == null) {
                        throw MoshiUtil.unexpectedNull(
                            "coverStatus", "cover_status", reader
                        )
                    }
                    mask1 = mask1 and 0xffffff7f.toInt()
                }
                40 -> {
                    traceId = stringAdapter.fromJson(reader)
                    if (traceId == null) {
                        throw MoshiUtil.unexpectedNull(
                            "traceId", "trace_id", reader
                        )
                    }
                    // Index 40 is the last key. 0xfffffeff clears bit 8 of mask1, so mask1 uses
                    // bits 0 to 8 and its upper 23 bits stay set.
                    mask1 = mask1 and 0xfffffeff.toInt()
                }
            }
        }
        // Consumes the closing brace. The object must be fully read before the adapter builds a
        // BookModel, so the reader is left after this object.
        reader.endObject()
        // This is true only when all 41 keys were seen. mask0 == 0 means all 32 bits are cleared.
        // -0x200 is 0xfffffe00, which has bits 0 to 8 cleared and bits 9 to 31 still set. For
        // example, JSON lacking only "trace_id" leaves bit 8 set, so mask1 is -0x100 and the else
        // branch runs.
        if (mask0 == 0 && mask1 == -0x200) {
            // In this branch every bit is clear, so every key was read, and each non-null field
            // passed its null check. The !! operators therefore never meet a null. The nullable
            // fields pass through as read.
            @Suppress("UNCHECKED_CAST")
            return BookModel(
                bookId!!,
                sectionId!!,
                userId!!,
                name!!,
                authorName!!,
                label!!,
                intro!!,
                shortIntro!!,
                tags!!,
                updateTime!!,
                chapterCount!!,
                lastChapterId!!,
                lastChapterTitle!!,
                wordCount!!,
                status!!,
                className!!,
                subclassName!!,
                wholeSubscribe!!,
                voteNumber!!,
                readNumber!!,
                badgeText!!,
                evaluation!!,
                cover,
                score!!,
                bookTag!!,
                createTime!!,
                copyright!!,
                isOriginal!!,
                ageClass!!,
                author,
                totalPv!!,
                vipBookLabel!!,
                bookVip!!,
                isVipPreempt!!,
                rankGroupId,
                rankType,
                dataId,
                sourceTotalPv!!,
                shortStoryFlag!!,
                coverStatus!!,
                traceId!!
            )
        } else {
            // At least one key was missing, so BookModel's own parameter defaults must supply
            // those values. They are reached through the constructor that takes the masks.
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // This list must mirror BookModel's primary constructor parameter by parameter: 41
                // property types, then two Int masks, then the marker type, 44 in all. rankGroupId
                // uses javaObjectType because it is a boxed Int?. A mismatch in count, order or
                // type makes getDeclaredConstructor throw NoSuchMethodException.
                val paramTypes = arrayOf<Class<*>?>(
                    Int::class.javaPrimitiveType,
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
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    ImageModel::class.java,
                    Float::class.javaPrimitiveType,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    AuthorModel::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Reflection runs only when constructorRef is still null, so later incomplete
                // objects reuse the stored constructor.
                localConstructor = BookModel::class.java.getDeclaredConstructor(*paramTypes)
                this.constructorRef = localConstructor
            }
            // Arguments follow the same order as paramTypes. Primitive locals are boxed for
            // reflection. mask0 and mask1 tell the constructor which parameters to replace with
            // defaults, and the final null fills the marker slot. Exceptions thrown inside
            // BookModel's constructor arrive wrapped in InvocationTargetException.
            return localConstructor.newInstance(
                bookId,
                sectionId,
                userId,
                name,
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
                sourceTotalPv,
                shortStoryFlag,
                coverStatus,
                traceId,
                mask0,
                mask1,
                /*DefaultConstructorMarker*/null
            )
        }
    }

    /**
     * Writes every property of a non-null BookModel as one JSON object. Keys are written in
     * options order, so reading the output back takes the all-keys path in fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: BookModel?) {
        // A null argument throws instead of writing JSON null. Callers that need null support wrap
        // this adapter with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each value is written right after its name, with the same adapter fromJson uses for that
        // key. So the type written for each key is the type fromJson reads back.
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
        // The nullable adapters write JSON null for a null cover, author, rankGroupId, rankType or
        // dataId. The key is still emitted.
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
        nullableAuthorModelAdapter.toJson(writer, value_.author)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value_.totalPv)
        writer.name("vip_book_label")
        intAdapter.toJson(writer, value_.vipBookLabel)
        writer.name("book_vip")
        intAdapter.toJson(writer, value_.bookVip)
        writer.name("is_vip_preempt")
        intAdapter.toJson(writer, value_.isVipPreempt)
        writer.name("rank_group_id")
        nullableIntAdapter.toJson(writer, value_.rankGroupId)
        writer.name("rank_type")
        nullableStringAdapter.toJson(writer, value_.rankType)
        writer.name("data_id")
        nullableStringAdapter.toJson(writer, value_.dataId)
        writer.name("source_total_pv")
        intAdapter.toJson(writer, value_.sourceTotalPv)
        writer.name("length")
        intAdapter.toJson(writer, value_.shortStoryFlag)
        writer.name("cover_status")
        intAdapter.toJson(writer, value_.coverStatus)
        writer.name("trace_id")
        stringAdapter.toJson(writer, value_.traceId)
        // Closes the object. Every beginObject needs a matching endObject before the writer can
        // finish the document.
        writer.endObject()
    }

    /**
     * The capacity of 31 is the exact length of the result: "GeneratedJsonAdapter(" has 21
     * characters, "BookModel" has 9, and ")" has 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("BookModel").append(')')
    }
}
