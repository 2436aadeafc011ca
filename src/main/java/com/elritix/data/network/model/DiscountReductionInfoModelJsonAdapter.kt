/*
 * Converts a DiscountReductionInfoModel to and from a JSON object with the keys
 * total_reduction_coin, total_reduction_chapter, total and data. fromJson accepts the keys in any
 * order, skips unknown ones and tracks in a bit mask which known keys it saw. With all four
 * present it calls the plain constructor; otherwise it calls the cached reflective
 * default-argument constructor, which gives each missing property the model's declared default. A
 * JSON null for a known key is rejected, not defaulted.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class DiscountReductionInfoModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DiscountReductionInfoModel>() {
    /**
     * Indexes 0 to 3 here must match the when branches and the mask bits in fromJson, so
     * reordering these names means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "total_reduction_coin",
        "total_reduction_chapter",
        "total",
        "data"
    )

    /**
     * One Int adapter reads and writes all three int properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "totalReductionCoin")

    private val listOfDiscountReductionInfoDetailModelAdapter:
            JsonAdapter<List<DiscountReductionInfoDetailModel>> =
        moshi.adapter(Types.newParameterizedType(
            MutableList::class.java, DiscountReductionInfoDetailModel::class.java),
            emptySet(), "data")

    /**
     * Volatile so that a constructor cached by one thread is seen by other threads; a race between
     * threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DiscountReductionInfoModel>? = null

    override fun fromJson(reader: JsonReader): DiscountReductionInfoModel {
        // The zeros are placeholders: reflection cannot pass null for a primitive int, and the
        // constructor ignores any argument whose mask bit is still set.
        var totalReductionCoin: Int? = 0
        var totalReductionChapter: Int? = 0
        var total: Int? = 0
        var data: List<DiscountReductionInfoDetailModel>? = null
        // Reading key n clears bit n. For example, seeing only total and data gives -1 and -5 and
        // -9 = -13, which leaves bits 0 and 1 set, so both reduction counts take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; its bit is already clear.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    totalReductionCoin = intAdapter.fromJson(reader)
                    if (totalReductionCoin == null) {
                        throw MoshiUtil.unexpectedNull("totalReductionCoin",
                                "total_reduction_coin", reader)
                    }
                    mask0 = mask0 and -2
                }
                1 -> {
                    totalReductionChapter = intAdapter.fromJson(reader)
                    if (totalReductionChapter == null) {
                        throw MoshiUtil.unexpectedNull("totalReductionChapter",
                                "total_reduction_chapter", reader)
                    }
                    mask0 = mask0 and -3
                }
                2 -> {
                    total = intAdapter.fromJson(reader)
                    if (total == null) {
                        throw MoshiUtil.unexpectedNull("total", "total", reader)
                    }
                    mask0 = mask0 and -5
                }
                3 -> {
                    data = listOfDiscountReductionInfoDetailModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("data_", "data", reader)
                    mask0 = mask0 and -9
                }
            }
        }
        reader.endObject()
        // -16 means the low four bits are all clear, so every key was read and the non-null
        // assertions and the cast cannot fail here.
        return if (mask0 == -16) {
            DiscountReductionInfoModel(
                totalReductionCoin = totalReductionCoin!!,
                totalReductionChapter = totalReductionChapter!!,
                total = total!!,
                data = data as List<DiscountReductionInfoDetailModel>
            )
        } else {
            // Some properties were absent; the synthetic constructor fills in their defaults.
            val constructorRef =
                this.constructorRef ?: DiscountReductionInfoModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            constructorRef.newInstance(
                totalReductionCoin,
                totalReductionChapter, total,
                data, mask0, null)
        }
    }

    /**
     * Throws on a null model; all four keys are always written, in this order.
     */
    override fun toJson(writer: JsonWriter, value_: DiscountReductionInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_reduction_coin")
        intAdapter.toJson(writer, value_.totalReductionCoin)
        writer.name("total_reduction_chapter")
        intAdapter.toJson(writer, value_.totalReductionChapter)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("data")
        listOfDiscountReductionInfoDetailModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DiscountReductionInfoModel)"
}
