/*
 * Converts CardListModel objects to and from JSON objects with Moshi. fromJson walks the object's
 * keys and matches each against the options table by index. It decodes the value with the Int,
 * String or Long delegate adapter and clears that key's bit in a mask. When all eight keys were
 * read, it calls the primary constructor directly. Otherwise it calls the synthetic defaults
 * constructor through reflection, cached in constructorRef after the first lookup. toJson writes
 * all eight keys in the same order as the options table.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class CardListModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardListModel>() {
    /**
     * Key order fixes the index selectName returns, from daily_receive at 0 to remain_days at 7,
     * and each index equals the bit its fromJson branch clears, so reordering keys means
     * renumbering both the when branches and the masks.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("daily_receive",
        "product_id", "expired", "card_type", "title", "desc", "status", "remain_days")

    /**
     * One Int delegate is shared by daily_receive, card_type and remain_days, though the string
     * passed here names only the first.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "dailyReceive")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "productId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "expired")

    /**
     * The reflective constructor lookup is stored here so later calls skip it; volatile makes the
     * stored value visible to other threads, and two threads racing only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CardListModel>? = null

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("CardListModel").append(')') }

    override fun fromJson(reader: JsonReader): CardListModel {
        // These starting values are only handed on when a key was absent, and in that case the
        // mask makes the defaults constructor use its own defaults instead.
        var dailyReceive: Int? = 0
        var productId: String? = null
        var expired: Long? = 0
        var cardType: Int? = 0
        var title: String? = null
        var desc: String? = null
        var status: String? = null
        var remainDays: Int? = 0
        // Each cleared bit marks a field read from JSON; unset bits fall back to constructor defaults
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for keys not in options; both name and value are
                    // consumed so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws and names both the property and the key; only a missing
                    // key leads to a default.
                    dailyReceive = intAdapter.fromJson(reader) ?: throw unexpectedNull("dailyReceive",
                            "daily_receive", reader)
                    // 0xfffffffe clears bit 0, and key i clears bit i, so remain_days at index 7
                    // clears bit 7 with 0xffffff7f.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    productId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("productId",
                            "product_id", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    expired = longAdapter.fromJson(reader) ?: throw unexpectedNull("expired",
                            "expired", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    cardType = intAdapter.fromJson(reader) ?: throw unexpectedNull("cardType",
                            "card_type", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title",
                            "title", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw unexpectedNull("desc",
                            "desc", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status",
                            "status", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    remainDays = intAdapter.fromJson(reader) ?: throw unexpectedNull("remainDays",
                            "remain_days", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // All eight low bits cleared gives 0xffffff00; JSON missing only title keeps bit 4 set,
        // giving 0xffffff10, which takes the reflective path.
        return if (mask == 0xffffff00.toInt()) {
            CardListModel(
                dailyReceive = dailyReceive!!,
                productId = productId!!,
                expired = expired!!,
                cardType = cardType!!,
                title = title!!,
                desc = desc!!,
                status = status!!,
                remainDays = remainDays!!
            )
        } else {
            // The argument types mirror the synthetic constructor: the eight property types in
            // declaration order, then the Int mask, then the marker type, so they must change
            // whenever the model's parameters change.
            val localConstructor: Constructor<CardListModel> = this.constructorRef ?: CardListModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
					this.constructorRef = it
				}
          // The mask tells the constructor which arguments to replace with defaults, and the
          // trailing null fills the marker slot.
          localConstructor.newInstance(dailyReceive, productId, expired, cardType, title, desc, status, remainDays, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CardListModel?) {
        // Null is rejected here, so callers that need null output must wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, defaults included, so the output always carries all eight
        // keys.
        writer.beginObject()
        writer.name("daily_receive")
        intAdapter.toJson(writer, value.dailyReceive)
        writer.name("product_id")
        stringAdapter.toJson(writer, value.productId)
        writer.name("expired")
        longAdapter.toJson(writer, value.expired)
        writer.name("card_type")
        intAdapter.toJson(writer, value.cardType)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("remain_days")
        intAdapter.toJson(writer, value.remainDays)
        writer.endObject()
    }
}
