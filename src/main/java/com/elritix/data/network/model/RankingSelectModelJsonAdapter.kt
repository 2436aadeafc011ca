/*
 * Reads and writes RankingSelectModel as a six-key JSON object. One Int adapter serves data_type
 * and rank_id, and one String adapter serves the four text keys. fromJson clears one mask bit per
 * key it reads and skips unknown keys. It falls back to the cached reflective defaults constructor
 * when any key is absent, and toJson writes every key in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

internal class RankingSelectModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankingSelectModel>() {
    /**
     * Positions 0 to 5 here are the values selectName returns, and they must match the when
     * branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data_type", "rank_id", "rank_title",
            "icon_url", "icon_url_active", "rank_type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "dataType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "rankTitle")

    @Volatile
    private var constructorRef: Constructor<RankingSelectModel>? = null

    override fun fromJson(reader: JsonReader): RankingSelectModel {
        // The Int fields start at 0 because the defaults constructor declares them as primitive
        // int, and reflection cannot pass null there; these placeholders are ignored while their
        // bits stay set.
        var dataType: Int? = 0
        var rankId: Int? = 0
        var rankTitle: String? = null
        var iconUrl: String? = null
        var iconUrlActive: String? = null
        var rankType: String? = null
        // Bits 1, 2, 4, 8, 16 and 32 follow the key order above; reading a key clears its bit, and
        // a repeated key just overwrites the value.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed whole, so the reader stays positioned on the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dataType = intAdapter.fromJson(reader) ?: throw unexpectedNull("dataType", "data_type", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    rankId = intAdapter.fromJson(reader) ?: throw unexpectedNull("rankId", "rank_id", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    rankTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull("rankTitle", "rank_title",
                            reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    iconUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("iconUrl", "icon_url", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    iconUrlActive = stringAdapter.fromJson(reader) ?: throw unexpectedNull("iconUrlActive",
                            "icon_url_active", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    rankType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("rankType", "rank_type", reader)
                    mask = mask and 32.inv()
                }
            }
        }
        reader.endObject()

        // Reading all six keys leaves -1 with the low six bits cleared, which is -64. With only
        // rank_id and rank_title present the mask is -7, so dataType becomes 0, and iconUrl,
        // iconUrlActive and rankType become empty strings.
        if (mask == -64) {
            return RankingSelectModel(
                dataType!!,
                rankId!!,
                rankTitle as String,
                iconUrl as String,
                iconUrlActive as String,
                rankType as String
            )
        }
        // Some fields were absent: use the synthetic constructor that fills in defaults for the masked ones.
        return (constructorRef ?: RankingSelectModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also { constructorRef = it }).newInstance(
                dataType,
                rankId,
                rankTitle,
                iconUrl,
                iconUrlActive,
                rankType,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: RankingSelectModel?) {
        // Null input throws; wrap the adapter with nullSafe() when nulls must be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data_type")
        intAdapter.toJson(writer, value.dataType)
        writer.name("rank_id")
        intAdapter.toJson(writer, value.rankId)
        writer.name("rank_title")
        stringAdapter.toJson(writer, value.rankTitle)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("icon_url_active")
        stringAdapter.toJson(writer, value.iconUrlActive)
        writer.name("rank_type")
        stringAdapter.toJson(writer, value.rankType)
        writer.endObject()
    }

    override fun toString(): String {
        // 40 matches the length of GeneratedJsonAdapter(RankingSelectModel).
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("RankingSelectModel")
            append(')')
        }
    }
}
