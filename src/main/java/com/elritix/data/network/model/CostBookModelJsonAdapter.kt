/*
 * Converts CostBookModel to and from JSON objects with Moshi, mapping snake_case keys such as
 * cost_num and whole_subscribe onto the model's properties. fromJson reads keys in any order into
 * local variables and clears one bit of a mask for each key it finds. If all eleven keys were
 * seen, it calls the primary constructor. Otherwise it uses a cached reflective constructor that
 * fills in Kotlin defaults for the missing ones. toJson writes all eleven keys in a fixed order,
 * and the per-type adapters are built once and shared by both directions.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class CostBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<CostBookModel>() {
    /**
     * Caches the defaults-aware constructor after its first reflective lookup; concurrent first
     * calls may each look it up, and whichever result is stored last is reused.
     */
    @Volatile
    private var constructorRef: Constructor<CostBookModel>? = null

    /**
     * The key order here fixes the indexes selectName returns, so the when branches in fromJson
     * must stay in this same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("coin", "premium", "cost_num", "book_id", "book_name", "author_name", "is_discount", "book_cover", "whole_subscribe", "cost_time", "section_id")
    /**
     * The last argument is the property name Moshi reports in errors; this Int adapter is shared
     * by all five Int keys.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "coin")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "bookName")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isDiscount")
    /**
     * Only the cover adapter is typed nullable, so book_cover is the single field that accepts a
     * JSON null without throwing.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "costTime")

    override fun fromJson(reader: JsonReader): CostBookModel {
        // Primitive locals start at placeholder values; whether a key was really read is tracked
        // by mask0, not by these values.
        var coin: Int = 0
        var premium: Int = 0
        var costNum: Int = 0
        var bookId: Int = 0
        var bookName: String? = null
        var authorName: String? = null
        var isDiscount: Boolean = false
        var bookCover: ImageModel? = null
        var entireSubscription: Boolean = false
        var costTime: Long = 0L
        var sectionId: Int = 0
        // Each bit still set marks a parameter whose default has to be used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null field throws a JsonDataException naming both the
                    // property and the JSON key.
                    coin = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("coin", "coin", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    premium = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("premium",
                        "premium", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    costNum = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("costNum",
                        "cost_num", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookName",
                        "book_name", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("authorName",
                        "author_name", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    isDiscount = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isDiscount",
                        "is_discount", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                // A null book_cover is allowed and is kept as null. Bit 0x80 tracks this field.
                7 -> {
                    // Bit 0x80 is cleared even when the value is null, so an explicit null
                    // replaces the constructor default.
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    entireSubscription = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("entireSubscription",
                        "whole_subscribe", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    costTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("costTime",
                        "cost_time", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("section",
                        "section_id", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped along with the name so the reader moves on to the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The value -2048 is -1 with bits 0x1 to 0x400 cleared (-1 - 0x7FF). It
        // means every field was present. Bit 0x80 is cleared when
        // book_cover is read.
        if (mask0 == -2048) {
            // Every parameter with a default was read, so the primary constructor can be used.
            return CostBookModel(
                coin = coin,
                premium = premium,
                costNum = costNum,
                bookId = bookId,
                bookName = bookName as String,
                authorName = authorName as String,
                isDiscount = isDiscount,
                bookCover = bookCover,
                entireSubscription = entireSubscription,
                costTime = costTime,
                section = sectionId
            )
        } else {
            // Example: if only cost_time is absent, mask0 is -2048 plus 0x200, which is -1536, and
            // the constructor applies the default only for costTime. Its parameters are the eleven
            // properties, then the Int mask, then Moshi's marker class.
            val localConstructor: Constructor<CostBookModel> = this.constructorRef
                ?: CostBookModel::class.java.getDeclaredConstructor(
                    Int::class.java, Int::class.java, Int::class.java, Int::class.java,
                    String::class.java, String::class.java, Boolean::class.java, ImageModel::class.java,
                    Boolean::class.java, Long::class.java, Int::class.java,
                    Int::class.java, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter; bookName and authorName can only be
            // null here when their mask bits are still set, which tells the constructor to use
            // defaults instead.
            return localConstructor.newInstance(
                coin, premium, costNum, bookId, bookName, authorName, isDiscount, bookCover,
                entireSubscription, costTime, sectionId, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CostBookModel?) {
        // A null model is rejected; wrapping the adapter with nullSafe() is how callers write
        // nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and every property is written whether or
        // not it holds a default.
        writer.beginObject()
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("cost_num")
        intAdapter.toJson(writer, value.costNum)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("is_discount")
        booleanAdapter.toJson(writer, value.isDiscount)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.bookCover)
        writer.name("whole_subscribe")
        booleanAdapter.toJson(writer, value.entireSubscription)
        writer.name("cost_time")
        longAdapter.toJson(writer, value.costTime)
        writer.name("section_id")
        intAdapter.toJson(writer, value.section)
        writer.endObject()
    }

    /**
     * 35 is the exact length of the resulting string, so the builder never needs to grow.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CostBookModel").append(')')
    }
}
