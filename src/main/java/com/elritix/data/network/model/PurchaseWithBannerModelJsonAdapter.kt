/*
 * Reads and writes PurchaseWithBannerModel as a JSON object with the keys data and banner, and
 * hands each value to an adapter obtained from Moshi. While reading, fromJson records in a bit
 * mask which keys appeared. If both appeared it calls the primary constructor; otherwise a
 * reflected constructor, cached in constructorRef, fills in defaults for the missing ones.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PurchaseWithBannerModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PurchaseWithBannerModel>() {
    /**
     * The order here matches the when branches below: selectName returns 0 for data and 1 for
     * banner.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "banner")

    private val listOfPurchaseProductModelAdapter: JsonAdapter<List<PurchaseProductModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PurchaseProductModel::class.java),
            emptySet(),
            "data",
        )

    private val nullableLinkBannerModelAdapter: JsonAdapter<LinkBannerModel?> =
        moshi.adapter(LinkBannerModel::class.java, emptySet(), "banner")

    /**
     * Volatile so that a constructor looked up on one thread is seen by others; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PurchaseWithBannerModel>? = null

    override fun fromJson(reader: JsonReader): PurchaseWithBannerModel {
        var products: List<PurchaseProductModel>? = null
        var banner: LinkBannerModel? = null
        // All bits start set and each key read clears its own bit, so the mask goes from -1 to -2
        // after data and to -4 after both.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options give -1 and are skipped whole, name and value, so
                    // unknown fields never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    products = listOfPurchaseProductModelAdapter.fromJson(reader)
                    // An explicit JSON null for data throws instead of falling back to the default
                    // list.
                    if (products == null) {
                        throw MoshiUtil.unexpectedNull("data_", "data", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    banner = nullableLinkBannerModelAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // A mask of -4 means both keys were present, so no default is needed.
        if (mask == -4) {
            @Suppress("UNCHECKED_CAST")
            return PurchaseWithBannerModel(products as List<PurchaseProductModel>, banner)
        } else {
            val localConstructor = constructorRef ?:
                PurchaseWithBannerModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    LinkBannerModel::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Bits still set tell this constructor which arguments to replace with defaults. With
            // only banner present the mask is -3, so data becomes emptyList().
            return localConstructor.newInstance(products, banner, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PurchaseWithBannerModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfPurchaseProductModelAdapter.toJson(writer, value.data)
        writer.name("banner")
        nullableLinkBannerModelAdapter.toJson(writer, value.banner)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PurchaseWithBannerModel)"
}
