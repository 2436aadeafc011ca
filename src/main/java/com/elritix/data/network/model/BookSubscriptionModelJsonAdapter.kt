/*
 * Converts between JSON objects and BookSubscriptionModel using Moshi, with one delegate adapter
 * per value type, shared by all fields of that type. fromJson matches keys against a fixed option
 * list, reads each value with the matching delegate and clears that key's bit in a 32-bit mask. If
 * all fourteen keys were seen, it calls the constructor directly. Otherwise it passes the mask to
 * Kotlin's default-argument constructor, found once by reflection and cached in constructorRef.
 * toJson always writes all fourteen keys in the same fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class BookSubscriptionModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookSubscriptionModel>() {

    /**
     * The position of each name here is the index that selectName returns, so the order must stay
     * in step with the when branches in fromJson and with the mask bits: index n clears bit n.
     * Keys not in this list come back as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "chapter_ids",
        "free_limit_time",
        "discount_time",
        "discount_relief",
        "whole_subscribe",
        "book_vip",
        "discount",
        "whole_original_price",
        "whole_price",
        "vip_whole_price",
        "user_vip_expiry",
        "coin",
        "premium",
        "dedicated_premium"
    )

    /**
     * The five string fields share stringAdapter and the five int fields share intAdapter, while
     * the two long fields share longAdapter.
     */
    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(
        IntArray::class.java,
        emptySet(), "chapterIds"
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(), "freeLimitTime"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "discountRelief"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "wholeSubscrpition"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "bookVip"
    )

    /**
     * This holds the default-argument constructor after the first lookup, so later partial objects
     * skip the reflection. It is volatile so that other threads see a published reference; two
     * threads racing may each look it up, but they get an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BookSubscriptionModel>? = null

    override fun fromJson(reader: JsonReader): BookSubscriptionModel? {
        reader.beginObject()
        // Bit n starts set and is cleared once the key at option index n has been read. For
        // example, reading "coin" (index 11) clears 2048, so a set bit afterwards marks a key that
        // never appeared.
        var mask0 = -1
        var chapterIds: IntArray? = null
        // When a key is missing, its slot has its mask bit still set, and the default-argument
        // constructor then ignores whatever value sits in that slot.
        var freeLimitTime: Long? = 0L
        var discountTime: Long? = 0L
        var discoutRelief: String? = null
        var wholeSubscription: Boolean? = false
        var bookVip: Int? = 0
        var discount: String? = null
        var originalPrice: String? = null
        var realPrice: String? = null
        var vipPrice: String? = null
        var vipExpriy: Int? = 0
        var coin: Int? = 0
        var premium: Int? = 0
        var dedicatedPremium: Int? = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any of these keys throws instead of being stored, because
                    // each delegate here is non-nullable and each branch rejects a null result; if
                    // a key repeats, the later value wins and the bit is simply cleared again.
                    chapterIds = intArrayAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "chapterIds", "chapter_ids",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    freeLimitTime = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "freeLimitTime",
                        "free_limit_time", reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    discountTime = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "discountTime",
                        "discount_time", reader
                    )
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    discoutRelief =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "discountRelief",
                            "discount_relief", reader
                        )
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    wholeSubscription =
                        booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "wholeSubscrpition",
                            "whole_subscribe", reader
                        )
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    bookVip =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "bookVip",
                            "book_vip", reader
                        )
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    discount =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "discount",
                            "discount", reader
                        )
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    originalPrice =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "originalPrice",
                            "whole_original_price", reader
                        )
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    realPrice =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "realPrice",
                            "whole_price", reader
                        )
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    vipPrice =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "vipPrice",
                            "vip_whole_price", reader
                        )
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    vipExpriy =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "vipExpiry",
                            "user_vip_expiry", reader
                        )
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    coin =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "coin",
                            "coin", reader
                        )
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    premium =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "premium",
                            "premium", reader
                        )
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    dedicatedPremium =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "dedicatedPremium",
                            "dedicated_premium", reader
                        )
                    mask0 = mask0 and 8192.inv()
                }
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects
                    // included, so the reader stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all fourteen low bits (0 to 13) of -1 leaves 0xffffc000, so this equality holds
        // only when every key appeared; the non-null assertions below then cannot fail.
        return if (mask0 == 0xffffc000.toInt()) {
            @Suppress("UNCHECKED_CAST")
            BookSubscriptionModel(
                chapterIds!!,
                freeLimitTime!!,
                discountTime!!,
                discoutRelief!!,
                wholeSubscription!!,
                bookVip!!,
                discount!!,
                originalPrice!!,
                realPrice!!,
                vipPrice!!,
                vipExpriy!!,
                coin!!,
                premium!!,
                dedicatedPremium!!
            )
        } else {
            // The parameter list mirrors the fourteen model properties in order, followed by one
            // extra Integer.TYPE for the mask and a DefaultConstructorMarker, which is the shape
            // of Kotlin's synthetic default-argument constructor. A mismatch throws
            // NoSuchMethodException on the first partial object.
            val localConstructor: Constructor<BookSubscriptionModel> = this.constructorRef
                ?: BookSubscriptionModel::class.java.getDeclaredConstructor(
                    IntArray::class.java,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    java.lang.Boolean.TYPE,
                    Integer.TYPE,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            // For example, if only "premium" was absent, mask0 is 0xffffc000 or 4096, so only
            // premium takes its declared default and every other slot uses the parsed value. The
            // trailing null fills the marker slot.
            localConstructor.newInstance(
                chapterIds,
                freeLimitTime,
                discountTime,
                discoutRelief,
                wholeSubscription,
                bookVip,
                discount,
                originalPrice,
                realPrice,
                vipPrice,
                vipExpriy,
                coin,
                premium,
                dedicatedPremium,
                mask0,
                null
            )
        }
    }

    /**
     * Writing is symmetric with reading: each property goes through the same delegate used to
     * parse it, under the same key.
     */
    override fun toJson(writer: JsonWriter, value: BookSubscriptionModel?) {
        if (value == null) {
            // A null model is rejected rather than written as JSON null; callers that need null
            // must use the nullSafe() wrapper, which handles null before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter_ids")
        intArrayAdapter.toJson(writer, value.chapterIds)
        writer.name("free_limit_time")
        longAdapter.toJson(writer, value.freeLimitTime)
        writer.name("discount_time")
        longAdapter.toJson(writer, value.discountTime)
        writer.name("discount_relief")
        stringAdapter.toJson(writer, value.discountRelief)
        writer.name("whole_subscribe")
        booleanAdapter.toJson(writer, value.wholeSubscrpition)
        writer.name("book_vip")
        intAdapter.toJson(writer, value.bookVip)
        writer.name("discount")
        stringAdapter.toJson(writer, value.discount)
        writer.name("whole_original_price")
        stringAdapter.toJson(writer, value.originalPrice)
        writer.name("whole_price")
        stringAdapter.toJson(writer, value.realPrice)
        writer.name("vip_whole_price")
        stringAdapter.toJson(writer, value.vipPrice)
        writer.name("user_vip_expiry")
        intAdapter.toJson(writer, value.vipExpiry)
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value.dedicatedPremium)
        writer.endObject()
    }

    /**
     * This text only labels the adapter in logs and debugging output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(BookSubscriptionModel)"
    }
}
