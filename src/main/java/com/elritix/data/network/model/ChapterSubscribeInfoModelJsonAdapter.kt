/*
 * Converts ChapterSubscribeInfoModel to and from JSON, using one shared Moshi adapter per value
 * type. fromJson reads keys in any order, skips unknown keys and rejects JSON nulls. It records in
 * a bit mask which of the twelve keys it saw. When all twelve are present it calls the constructor
 * directly. Otherwise it calls the Kotlin default-argument constructor, looked up by reflection
 * and cached in constructorRef, so absent fields get their declared defaults. toJson always writes
 * all twelve keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ChapterSubscribeInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChapterSubscribeInfoModel>() {
    /**
     * The order of this list is what fromJson relies on. selectName returns a key's position here,
     * and position n must match both the when branch n and mask bit 1 shl n. Reordering the list
     * alone would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chapter_id",
            "chapter_title", "chapter_price", "chapter_content", "read_tips", "cost_type",
            "is_new_book", "original_price", "if_discount_price", "dedicated_premium",
            "discount", "discount_relief")

    /**
     * This one adapter serves all six Int fields. The last argument is only a name Moshi can use
     * in error reports.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isNewBook")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
            "discount")

    @Volatile
    private var constructorRef: Constructor<ChapterSubscribeInfoModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ChapterSubscribeInfoModel)"

    override fun fromJson(reader: JsonReader): ChapterSubscribeInfoModel {
        // The locals start as placeholders, and a missing key leaves its placeholder in place. The
        // default constructor ignores such placeholders because that field's mask bit stays set.
        var chapterId: Int = 0
        var title: String? = null
        var chapterPrice: Int = 0
        var content: String? = null
        var readTips: String? = null
        var costType: Int = 0
        var isNewBook: Boolean = false
        var originalPrice: Int = 0
        var discountPrice: Int = 0
        var dedicatedPremium: Int = 0
        var discount: Float = 0.0f
        var discountText: String? = null
        // All 32 bits start set, and bits 0 to 11 are cleared as their keys are read. A bit still
        // set marks a field that needs its default. A repeated key overwrites the earlier value
        // and clears the same bit again.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws the exception built by unexpectedNull rather than using
                    // the default, because no property is nullable.
                    chapterId = intAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("id", "chapter_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("title", "chapter_title", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    chapterPrice = intAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("realPrice", "chapter_price", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    content = stringAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("content", "chapter_content", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    readTips = stringAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("readTips", "read_tips", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    costType = intAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("type", "cost_type", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    isNewBook = booleanAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("isNewBook", "is_new_book", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    originalPrice = intAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("originPrice", "original_price", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    discountPrice = intAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("discountPrice", "if_discount_price", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    dedicatedPremium = intAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("dedicatedPremium", "dedicated_premium",
                                    reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    discount = floatAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("discount", "discount", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    discountText = stringAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("discountText", "discount_relief", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays.
                    // skipName must come first because selectName leaves an unmatched name unread.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff000 has exactly bits 0 to 11 cleared, which means all twelve keys were read. In
        // that case no String local is null, so the casts hold. Example: with only chapter_id and
        // chapter_title present, mask0 = -1 and not 0x3 = 0xfffffffc. That fails this test and
        // takes the reflective path.
        return if (mask0 == 0xfffff000.toInt()) {
            ChapterSubscribeInfoModel(
                chapterId = chapterId,
                title = title as String,
                chapterPrice = chapterPrice,
                content = content as String,
                readTips = readTips as String,
                costType = costType,
                isNewBook = isNewBook,
                originalPrice = originalPrice,
                discountPrice = discountPrice,
                dedicatedPremium = dedicatedPremium,
                discount = discount,
                discountText = discountText as String
            )
        } else {
            // The lookup lists the twelve property types in declaration order, primitives as
            // primitive classes, then an Int for the mask and then the marker type. This must
            // match the default constructor's signature exactly.
            val localConstructor: Constructor<ChapterSubscribeInfoModel> =
                this.constructorRef ?:
                ChapterSubscribeInfoModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // A set bit in mask0 tells the constructor to use that field's default, so null
            // Strings for missing keys are never stored. The trailing null fills the marker slot.
            localConstructor.newInstance(
                chapterId,
                title,
                chapterPrice,
                content,
                readTips,
                costType,
                isNewBook,
                originalPrice,
                discountPrice,
                dedicatedPremium,
                discount,
                discountText,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ChapterSubscribeInfoModel?) {
        if (value == null) {
            // A null value throws here instead of writing JSON null. Wrapping this adapter with
            // nullSafe() allows null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, even one equal to its default, so the output always carries all
        // twelve keys in this fixed order.
        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.title)
        writer.name("chapter_price")
        intAdapter.toJson(writer, value.chapterPrice)
        writer.name("chapter_content")
        stringAdapter.toJson(writer, value.content)
        writer.name("read_tips")
        stringAdapter.toJson(writer, value.readTips)
        writer.name("cost_type")
        intAdapter.toJson(writer, value.costType)
        writer.name("is_new_book")
        booleanAdapter.toJson(writer, value.isNewBook)
        writer.name("original_price")
        intAdapter.toJson(writer, value.originalPrice)
        writer.name("if_discount_price")
        intAdapter.toJson(writer, value.discountPrice)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value.dedicatedPremium)
        writer.name("discount")
        floatAdapter.toJson(writer, value.discount)
        writer.name("discount_relief")
        stringAdapter.toJson(writer, value.discountText)
        writer.endObject()
    }
}
