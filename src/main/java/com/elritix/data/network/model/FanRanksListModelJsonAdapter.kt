/*
 * Converts FanRanksListModel to and from a JSON object with keys list, reward_num and
 * fuzzy_reward_num, using List<BookRewardModel>, Int and String adapters obtained from the given
 * Moshi. fromJson reads the keys in any order and clears one mask0 bit for each key. It builds the
 * model through the primary constructor only when all three keys were present. Otherwise it uses
 * the Kotlin defaults constructor, looked up once and cached in constructorRef, so absent keys
 * take their declared defaults. toJson writes all three keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class FanRanksListModelJsonAdapter(moshi: Moshi) : JsonAdapter<FanRanksListModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("list", "reward_num", "fuzzy_reward_num")
    /**
     * Types.newParameterizedType keeps the element type, so Moshi resolves the element adapter for
     * BookRewardModel.
     */
    private val listOfBookRewardModelAdapter: JsonAdapter<List<BookRewardModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BookRewardModel::class.java),
            emptySet(), "list"
        )
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "rewardNum")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "fuzzyRewardNum")

    @Volatile
    private var constructorRef: Constructor<FanRanksListModel>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(FanRanksListModel)"
    }

    override fun fromJson(reader: JsonReader): FanRanksListModel {
        var list: List<BookRewardModel>? = null
        // rewardNum starts at 0 because the defaults path passes it to a primitive int parameter,
        // which rejects null. list and fuzzyRewardNum may stay null there, since their bits stay
        // set.
        var rewardNum: Int? = 0
        var fuzzyRewardNum: String? = null
        // A bit stays set while its property is missing, so the defaults constructor fills it in
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listOfBookRewardModelAdapter.fromJson(
                        reader
                    ) ?: throw MoshiUtil.unexpectedNull(
                        "list", "list",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    rewardNum = intAdapter.fromJson(
                        reader
                    ) ?: throw MoshiUtil.unexpectedNull(
                        "rewardNum", "reward_num",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // An explicit JSON null for any of the three keys throws rather than falling
                    // back to the default.
                    fuzzyRewardNum = stringAdapter.fromJson(
                        reader
                    ) ?: throw MoshiUtil.unexpectedNull(
                        "fuzzyRewardNum", "fuzzy_reward_num",
                        reader
                    )
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0, 1 and 2 cleared. Reading only list and reward_num gives -4, which
        // leaves bit 2 set, so fuzzyRewardNum takes its default.
        return if (mask0 == -8) {
            FanRanksListModel(
                list!!, rewardNum!!, fuzzyRewardNum!!
            )
        } else {
            // These parameter types must match the synthetic constructor exactly: the three
            // properties, then the int mask, then the marker class.
            val localConstructor: Constructor<FanRanksListModel> = constructorRef ?: FanRanksListModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            localConstructor.newInstance(
                list,
                rewardNum,
                fuzzyRewardNum,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FanRanksListModel?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("list")
        listOfBookRewardModelAdapter.toJson(
            writer,
            value_.list
        )
        writer.name("reward_num")
        intAdapter.toJson(
            writer,
            value_.rewardNum
        )
        writer.name("fuzzy_reward_num")
        stringAdapter.toJson(
            writer,
            value_.fuzzyRewardNum
        )
        writer.endObject()
    }
}
