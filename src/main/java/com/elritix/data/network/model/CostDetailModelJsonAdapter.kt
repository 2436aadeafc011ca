/*
 * Converts CostDetailModel to and from a nine-key JSON object with Moshi. fromJson reads keys
 * through the options table and records each key it sees in a bit mask. When all nine keys are
 * present, it calls the primary constructor. Otherwise it calls a reflected defaults constructor
 * that fills in the missing ones. toJson writes every property back under the same keys, in the
 * table's order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class CostDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CostDetailModel>() {

    /**
     * selectName returns an index into this list, and that index picks the when branch and the
     * mask bit cleared, 1 shl index: id is 0 and bit 1, is_batch is 8 and bit 256.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "book_id",
        "chapter_id", "coin", "premium", "cost_time", "chapter_title", "reduction_coin",
        "is_batch")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "costTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "chapterTitle")

    /**
     * The constructor is looked up by reflection once and then reused. Volatile makes a stored
     * value visible to other threads, and two racing first calls would just store equal
     * constructors.
     */
    @Volatile
    private var constructorRef: Constructor<CostDetailModel>? = null

    /**
     * 37 is the exact length of the resulting text, GeneratedJsonAdapter(CostDetailModel).
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CostDetailModel").append(')')
    }

    override fun fromJson(reader: JsonReader): CostDetailModel {
        // These starting values are placeholders. They reach the model only through the defaults
        // constructor, which ignores any argument whose mask bit is still set.
        var id: Int? = 0
        var bookId: Int? = 0
        var chapterId: Int? = 0
        var coin: Int? = 0
        var premium: Int? = 0
        var costTime: Long? = 0L
        var chapterTitle: String? = null
        var discountCoin: Int? = 0
        var batch: Int? = 0
        // All bits set means every property is missing. After all nine keys are read, bits 0 to 8
        // are clear, so the mask is -512.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included, so extra fields don't fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // A JSON null for a present key throws, naming both the property and the JSON
                    // key, instead of falling back to a default. Every key below follows the same
                    // rule.
                    if (id == null) {
                        throw MoshiUtil.unexpectedNull("id", "id", reader)
                    }
                    // A repeated key overwrites the earlier value, and clearing an already cleared
                    // bit changes nothing.
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw MoshiUtil.unexpectedNull("bookId", "book_id", reader)
                    }
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    chapterId = intAdapter.fromJson(reader)
                    if (chapterId == null) {
                        throw MoshiUtil.unexpectedNull("chapterId", "chapter_id", reader)
                    }
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    coin = intAdapter.fromJson(reader)
                    if (coin == null) {
                        throw MoshiUtil.unexpectedNull("coin", "coin", reader)
                    }
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    premium = intAdapter.fromJson(reader)
                    if (premium == null) {
                        throw MoshiUtil.unexpectedNull("premium", "premium", reader)
                    }
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    costTime = longAdapter.fromJson(reader)
                    if (costTime == null) {
                        throw MoshiUtil.unexpectedNull("costTime", "cost_time", reader)
                    }
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    chapterTitle = stringAdapter.fromJson(reader)
                    if (chapterTitle == null) {
                        throw MoshiUtil.unexpectedNull("chapterTitle", "chapter_title", reader)
                    }
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    discountCoin = intAdapter.fromJson(reader)
                    if (discountCoin == null) {
                        throw MoshiUtil.unexpectedNull("discountCoin", "reduction_coin", reader)
                    }
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    batch = intAdapter.fromJson(reader)
                    if (batch == null) {
                        throw MoshiUtil.unexpectedNull("batch", "is_batch", reader)
                    }
                    mask0 = mask0 and (256.inv())
                }
            }
        }
        reader.endObject()
        // The mask is -512 only when every key was read with a non-null value, so the non-null
        // assertions below cannot fail.
        if (mask0 == -512) {
            return CostDetailModel(
                id!!,
                bookId!!,
                chapterId!!,
                coin!!,
                premium!!,
                costTime!!,
                chapterTitle as String,
                discountCoin!!,
                batch!!
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults from the mask.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: CostDetailModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // For example, if only cost_time and is_batch were missing, the mask is -512 or 32 or
            // 256, which is -224. The constructor then uses declared defaults for those two and
            // the read values for the rest, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                id, bookId, chapterId,
                coin, premium, costTime,
                chapterTitle, discountCoin, batch,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all nine keys on every call, including values equal to their defaults. A null model
     * throws, so nullable use needs nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: CostDetailModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.chapterId)
        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value_.premium)
        writer.name("cost_time")
        longAdapter.toJson(writer, value_.costTime)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value_.chapterTitle)
        writer.name("reduction_coin")
        intAdapter.toJson(writer, value_.discountCoin)
        writer.name("is_batch")
        intAdapter.toJson(writer, value_.batch)
        writer.endObject()
    }
}
