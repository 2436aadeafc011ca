/*
 * Converts JSON objects to and from BookSetPurchaseInfoModel using Moshi. fromJson matches each
 * key to a position in options. It sends the four integer keys through one shared Int adapter and
 * "list" through a List<BookSetDetailModel> adapter, clearing one bit of mask0 for each key it
 * reads. If all five keys were read it calls the primary constructor. Otherwise it finds the
 * default-arguments constructor once by reflection, caches it in constructorRef, and passes the
 * mask so absent keys take defaults. toJson always writes all five keys.
 */
package com.elritix.data.bookset.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class BookSetPurchaseInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookSetPurchaseInfoModel>() {

    /**
     * The order here fixes the index selectName returns: 0 is coin and 4 is total. Reordering
     * means changing the when branches and the mask bits together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("coin", "dedicated_premium", "list", "premium", "total")

    /**
     * This one adapter serves coin, dedicated_premium, premium and total.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "coin")

    private val listOfBookSetDetailModelAdapter: JsonAdapter<List<BookSetDetailModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                BookSetDetailModel::class.java
            ), emptySet(), "list"
        )

    @Volatile
    private var constructorRef: Constructor<BookSetPurchaseInfoModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BookSetPurchaseInfoModel)"

    override fun fromJson(reader: JsonReader): BookSetPurchaseInfoModel {
        // The zeros and the null are placeholders. For a key that never arrives, the
        // default-arguments constructor ignores this value because its mask bit is still set.
        var coin: Int? = 0
        var dedicatedPremium: Int? = 0
        var list: List<BookSetDetailModel>? = null
        var premium: Int? = 0
        var total: Int? = 0
        // -1 has every bit set. Reading coin clears bit 0, dedicated_premium bit 1, list bit 2,
        // premium bit 3 and total bit 4.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    // Names not in options give -1. The name and its whole value are skipped, so
                    // extra keys never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A key that is present with a JSON null throws here instead of falling back
                    // to the default. Only an absent key gets the default.
                    coin = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "coin", "coin", reader
                    )
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    dedicatedPremium = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "dedicatedPremium", "dedicated_premium", reader
                    )
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    list = listOfBookSetDetailModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "list", "list", reader
                    )
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    premium = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "premium", "premium", reader
                    )
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    total = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "total", "total", reader
                    )
                    mask0 = mask0 and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // Every property was read, so the primary constructor can be called directly
        if (mask0 == 0xffffffe0.toInt()) {
            // With all five bits cleared mask0 is 0xffffffe0. Every variable was then assigned a
            // non-null value, so these casts hold.
            return BookSetPurchaseInfoModel(
                coin = coin as Int,
                dedicatedPremium = dedicatedPremium as Int,
                list = list as List<BookSetDetailModel>,
                premium = premium as Int,
                total = total as Int
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor = constructorRef ?: BookSetPurchaseInfoModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // For example, if only coin and list arrived, bits 0 and 2 are cleared and mask0 is
            // 0xfffffffa. The set bits 1, 3 and 4 make dedicatedPremium, premium and total take
            // defaults. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                coin,
                dedicatedPremium,
                list,
                premium,
                total,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookSetPurchaseInfoModel?) {
        // Nullable values must go through a nullSafe wrapper, because this method rejects null
        // outright.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Every key is written even when it holds a default value, so the output always has all
        // five keys in this order.
        writer.beginObject()
        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value_.dedicatedPremium)
        writer.name("list")
        listOfBookSetDetailModelAdapter.toJson(writer, value_.list)
        writer.name("premium")
        intAdapter.toJson(writer, value_.premium)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }
}
