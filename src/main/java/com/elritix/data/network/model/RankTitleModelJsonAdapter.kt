/*
 * Reads and writes RankTitleModel as a JSON object keyed rank_id, rank_name and deep_link.
 * fromJson tracks the keys it saw in a bit mask. It then builds the model directly, or, if any key
 * was missing, through a cached reflective constructor that applies the declared defaults. toJson
 * always writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

internal class RankTitleModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankTitleModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rank_id", "rank_name", "deep_link")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rankId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "rankName")

    @Volatile
    private var constructorRef: Constructor<RankTitleModel>? = null

    override fun fromJson(reader: JsonReader): RankTitleModel {
        // Starts at 0, not null, because the defaults constructor takes a primitive int that
        // reflection cannot fill from null; the value is ignored while bit 1 stays set.
        var rankId: Int? = 0
        var rankName: String? = null
        var deepLink: String? = null
        // Each key read clears its bit (rank_id 1, rank_name 2, deep_link 4); any bit still set
        // makes that field take its default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here rather than falling back to the default, and a
                    // repeated key overwrites the earlier value.
                    rankId = intAdapter.fromJson(reader) ?: throw unexpectedNull("rankId", "rank_id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    rankName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("rankName", "rank_name", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    deepLink = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deepLink", "deep_link", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reading all three keys leaves -1 with bits 1, 2 and 4 cleared, which is -8. If deep_link
        // is absent the mask is -4, and the defaults constructor below runs instead.
        if (mask == -8) {
            return RankTitleModel(
                rankId!!,
                rankName as String,
                deepLink as String
            )
        }
        // Some fields were absent: use the synthetic constructor that fills in defaults for the masked ones.
        return (constructorRef ?: RankTitleModel::class.java.getDeclaredConstructor(
            Int::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
        ).also { constructorRef = it }).newInstance(rankId, rankName, deepLink, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: RankTitleModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rank_id")
        intAdapter.toJson(writer, value.rankId)
        writer.name("rank_name")
        stringAdapter.toJson(writer, value.rankName)
        writer.name("deep_link")
        stringAdapter.toJson(writer, value.deepLink)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 is exactly the length of GeneratedJsonAdapter(RankTitleModel).
        return buildString(36) {
            append("GeneratedJsonAdapter(")
            append("RankTitleModel")
            append(')')
        }
    }
}
