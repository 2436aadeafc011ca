/*
 * Converts JSON objects describing a discounted product into DiscountProductModel and back,
 * handing values to shared String and Int adapters and to three List adapters built from
 * parameterized types. fromJson reads keys in any order, keeps each value in a local and clears
 * one of ten mask bits per key read. With all ten present it calls the primary constructor
 * directly. Otherwise it invokes the Kotlin default-argument constructor through reflection,
 * cached in constructorRef, so absent keys take the defaults declared in DiscountProductModel.
 * toJson writes all ten keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class DiscountProductModelJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountProductModel>() {
    /**
     * A key's position in this list is the selectName result, the when branch and the mask bit
     * position, so product_id clears bit 0 and images clears bit 9 (0x200).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_id", "currency", "coin_name", "price",
            "average_reduction", "rule_desc", "discount_rank", "buy_image_url", "privileges",
            "images")

    /**
     * Shared by all six String properties: skuId, currencyCode, coinName, averageReduction,
     * ruleDesc and imageUrl.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "skuId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "price")

    /**
     * The parameterized List type from Types.newParameterizedType lets Moshi resolve the element adapter for
     * DiscountRankModel.
     */
    private val listOfDiscountRankModelAdapter: JsonAdapter<List<DiscountRankModel>> =
            moshi.adapter<List<DiscountRankModel>>(Types.newParameterizedType(List::class.java, DiscountRankModel::class.java),
            emptySet(), "discountRank")

    /**
     * Built the same way as the adapter above, here for the privileges array.
     */
    private val listOfPrivilegeModelAdapter: JsonAdapter<List<PrivilegeModel>> =
            moshi.adapter<List<PrivilegeModel>>(Types.newParameterizedType(List::class.java, PrivilegeModel::class.java),
            emptySet(), "privileges")

    /**
     * Reads and writes images as a JSON array of strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "images")

    @Volatile
    private var constructorRef: Constructor<DiscountProductModel>? = null

    override fun fromJson(reader: JsonReader): DiscountProductModel {
        var skuId: String? = null
        var currencyCode: String? = null
        var coinName: String? = null
        // price starts at 0 rather than null because its constructor parameter is a primitive int,
        // and newInstance cannot unbox null. The other locals are references and may stay null
        // when their key is absent.
        var price: Int? = 0
        var averageReduction: String? = null
        var ruleDesc: String? = null
        var discountRank: List<DiscountRankModel>? = null
        var imageUrl: String? = null
        var privileges: List<PrivilegeModel>? = null
        var images: List<String>? = null
        // A bit stays set while its parameter has not been read and keeps its default
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not listed in options are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    skuId = stringAdapter.fromJson(reader)
                    if (skuId == null) {
                        throw MoshiUtil.unexpectedNull("skuId", "product_id", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                    if (currencyCode == null) {
                        throw MoshiUtil.unexpectedNull("currencyCode", "currency",
                                reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    coinName = stringAdapter.fromJson(reader)
                    if (coinName == null) {
                        throw MoshiUtil.unexpectedNull("coinName", "coin_name", reader)
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    price = intAdapter.fromJson(reader)
                    if (price == null) {
                        throw MoshiUtil.unexpectedNull("price", "price", reader)
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    averageReduction = stringAdapter.fromJson(reader)
                    if (averageReduction == null) {
                        throw MoshiUtil.unexpectedNull("averageReduction", "average_reduction", reader)
                    }
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    ruleDesc = stringAdapter.fromJson(reader)
                    if (ruleDesc == null) {
                        throw MoshiUtil.unexpectedNull("ruleDesc", "rule_desc", reader)
                    }
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    // An empty JSON array yields an empty list, but an explicit null array throws
                    // instead of using the emptyList() default.
                    discountRank = listOfDiscountRankModelAdapter.fromJson(reader)
                    if (discountRank == null) {
                        throw MoshiUtil.unexpectedNull("discountRank", "discount_rank", reader)
                    }
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    if (imageUrl == null) {
                        throw MoshiUtil.unexpectedNull("imageUrl", "buy_image_url", reader)
                    }
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    privileges = listOfPrivilegeModelAdapter.fromJson(reader)
                    if (privileges == null) {
                        throw MoshiUtil.unexpectedNull("privileges", "privileges", reader)
                    }
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    images = listOfStringAdapter.fromJson(reader)
                    if (images == null) {
                        throw MoshiUtil.unexpectedNull("images", "images", reader)
                    }
                    mask = mask and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // -1024 is -1 with bits 0 to 9 cleared, meaning every key arrived. Example: an object with
        // only product_id and price gives -1 & ~1 & ~8 = -10, so the reflective path runs and the
        // eight missing properties get their defaults.
        if (mask == -1024) {
            @Suppress("UNCHECKED_CAST")
            return DiscountProductModel(
                    skuId = skuId as String,
                    currencyCode = currencyCode as String,
                    coinName = coinName as String,
                    price = price!!,
                    averageReduction = averageReduction as String,
                    ruleDesc = ruleDesc as String,
                    discountRank = discountRank as List<DiscountRankModel>,
                    imageUrl = imageUrl as String,
                    privileges = privileges as List<PrivilegeModel>,
                    images = images as List<String>
            )
        } else {
            // Some fields were missing: the synthetic constructor fills in their defaults
            val localConstructor: Constructor<DiscountProductModel>? = constructorRef
            return if (localConstructor == null) {
                // The parameters mirror DiscountProductModel's declaration order, followed by an
                // int for the mask and the marker class. javaPrimitiveType matches the primitive
                // int of price and of the mask, and List::class.java is the erased type of all
                // three list properties.
                val constructor = DiscountProductModel::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
                        String::class.java, List::class.java, String::class.java,
                        List::class.java, List::class.java, Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = constructor
                // Arguments follow the same order. The final null fills the marker parameter, and
                // mask tells the constructor which parameters to replace with their defaults.
                constructor.newInstance(skuId, currencyCode, coinName, price, averageReduction, ruleDesc,
                        discountRank, imageUrl, privileges, images, mask, null)
            } else {
                localConstructor.newInstance(skuId, currencyCode, coinName, price, averageReduction, ruleDesc,
                        discountRank, imageUrl, privileges, images, mask, null)
            }
        }
    }

    /**
     * Writes every property, defaults included, and refuses a null model unless the adapter is
     * wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: DiscountProductModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value.skuId)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("coin_name")
        stringAdapter.toJson(writer, value.coinName)
        writer.name("price")
        intAdapter.toJson(writer, value.price)
        writer.name("average_reduction")
        stringAdapter.toJson(writer, value.averageReduction)
        writer.name("rule_desc")
        stringAdapter.toJson(writer, value.ruleDesc)
        writer.name("discount_rank")
        listOfDiscountRankModelAdapter.toJson(writer, value.discountRank)
        writer.name("buy_image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("privileges")
        listOfPrivilegeModelAdapter.toJson(writer, value.privileges)
        writer.name("images")
        listOfStringAdapter.toJson(writer, value.images)
        writer.endObject()
    }

    /**
     * Gives a readable label when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"DiscountProductModel"})"
}
