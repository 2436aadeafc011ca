/*
 * Moshi adapter that parses one top-three entry key by key into nullable locals, then fills each
 * field that is still null from a default-constructed model; toJson always writes all four keys.
 * One Int adapter and one String adapter each serve both fields of their type.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes RewardTopThreeItemModel; an absent key keeps the model's default (0 or ""), an
 * explicit JSON null is rejected.
 */
class RewardTopThreeItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardTopThreeItemModel>() {
    /**
     * selectName returns an index into this list, so its order must match the when branches below:
     * num 0, user_id 1, avatar_url 2, name 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("num", "user_id", "avatar_url", "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "num")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "avatarUrl")

    override fun toString(): String = "GeneratedJsonAdapter(RewardTopThreeItemModel)"

    override fun fromJson(reader: JsonReader): RewardTopThreeItemModel {
        var num: Int? = null
        var userId: Int? = null
        var avatarUrl: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with a JSON null value throws the JsonDataException that
                // Util.unexpectedNull builds, naming both the property and the JSON key.
                0 -> num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("num", "num", reader)
                1 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                2 -> avatarUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("avatarUrl", "avatar_url", reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
            }
        }
        reader.endObject()
        // Built only to supply defaults; e.g. {"num":2} yields num 2, userId 0, and the model's
        // defaults for avatarUrl and name.
        val defaults = RewardTopThreeItemModel()
        return RewardTopThreeItemModel(
            num = num ?: defaults.num,
            userId = userId ?: defaults.userId,
            avatarUrl = avatarUrl ?: defaults.avatarUrl,
            name = name ?: defaults.name
        )
    }

    /**
     * Keys are written in a fixed order whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, value: RewardTopThreeItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("num")
        intAdapter.toJson(writer, value.num)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("avatar_url")
        stringAdapter.toJson(writer, value.avatarUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
