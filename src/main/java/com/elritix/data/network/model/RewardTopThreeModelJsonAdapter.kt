/*
 * Moshi adapter for the top-three answer. It reads item, is_on and user_count into nullable locals
 * and hands item to a list adapter, which reads each entry with Moshi's adapter for
 * RewardTopThreeItemModel. Keys that are absent take values from a default-constructed model, and
 * unknown keys are skipped.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes RewardTopThreeModel; an absent key keeps the model's default, an explicit JSON
 * null is rejected.
 */
class RewardTopThreeModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardTopThreeModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item", "is_on", "user_count")

    /**
     * Requested once in the constructor, so a missing adapter for the element type fails when this
     * adapter is built, not on the first parse.
     */
    private val listOfRewardTopThreeItemModelAdapter: JsonAdapter<List<RewardTopThreeItemModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RewardTopThreeItemModel::class.java), emptySet(), "item")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "isOn")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userCount")

    override fun toString(): String = "GeneratedJsonAdapter(RewardTopThreeModel)"

    override fun fromJson(reader: JsonReader): RewardTopThreeModel {
        var item: List<RewardTopThreeItemModel>? = null
        var isOn: Int? = null
        var userCount: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the name matched no option; skipName and skipValue drop the pair
                    // and the loop goes on.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null list throws; an empty array gives an empty list, and so does an
                // absent key, through the default.
                0 -> item = listOfRewardTopThreeItemModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("item", "item", reader)
                1 -> isOn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOn", "is_on", reader)
                2 -> userCount = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userCount", "user_count", reader)
            }
        }
        reader.endObject()
        // e.g. {"is_on":1} gives isOn 1, an empty item list and the model's default userCount.
        val defaults = RewardTopThreeModel()
        return RewardTopThreeModel(
            item = item ?: defaults.item,
            isOn = isOn ?: defaults.isOn,
            userCount = userCount ?: defaults.userCount
        )
    }

    override fun toJson(writer: JsonWriter, value: RewardTopThreeModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        listOfRewardTopThreeItemModelAdapter.toJson(writer, value.item)
        writer.name("is_on")
        intAdapter.toJson(writer, value.isOn)
        writer.name("user_count")
        stringAdapter.toJson(writer, value.userCount)
        writer.endObject()
    }
}
