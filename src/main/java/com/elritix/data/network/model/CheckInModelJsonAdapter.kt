/*
 * Reads and writes CheckInModel with Moshi for the keys "premium", "lottery_list" and "double".
 * fromJson clears one bit in mask0 for each key it reads. If all three keys arrive, it calls the
 * constructor directly; otherwise it looks up the reflective defaults constructor once, keeps it
 * in constructorRef, and lets it supply the missing values. toJson always writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class CheckInModelJsonAdapter(moshi: Moshi) : JsonAdapter<CheckInModel>() {

    /**
     * The positions 0 to 2 in this list are the values selectName returns, and they must line up
     * with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("premium", "lottery_list", "double")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "premium")

    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java, emptySet(), "list")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "double")

    @Volatile
    private var constructorRef: Constructor<CheckInModel>? = null

    override fun fromJson(reader: JsonReader): CheckInModel {
        var premium = 0
        var lotteryList: IntArray? = null
        var isDouble = false
        // Each property read from JSON clears its bit; the rest fall back to the model's defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for any of the three keys throws instead of using a default, and any
            // other key is skipped along with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    premium = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("premium", "premium", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    lotteryList = intArrayAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("list", "lottery_list", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    isDouble = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("double", "double", reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1, 2 and 4 cleared is -8, so this path runs only when every key was read.
        // That is also what makes the IntArray cast hold.
        return if (mask0 == -8) {
            CheckInModel(
                premium = premium,
                list = lotteryList as IntArray,
                double = isDouble
            )
        } else {
            val localConstructor = constructorRef
                ?: CheckInModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    IntArray::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // For example, {"premium":5} clears only bit 0 and leaves mask0 = -2, so list becomes
            // an empty array and double becomes false.
            localConstructor.newInstance(premium, lotteryList, isDouble, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CheckInModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("lottery_list")
        intArrayAdapter.toJson(writer, value.list)
        writer.name("double")
        booleanAdapter.toJson(writer, value.double)
        writer.endObject()
    }

    /**
     * 34 is the exact length of "GeneratedJsonAdapter(CheckInModel)".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CheckInModel").append(')')
    }
}
