/*
 * Converts ScoreModel to and from JSON for Moshi, handing the nested score object to the
 * ScoreInfoModel adapter taken from the same Moshi instance. fromJson reads each known key through
 * a typed adapter, clears one mask bit for each key it finds and skips all other keys. When all
 * four keys are present, the constructor is called directly. Any missing key sends construction
 * through a cached reflective constructor that applies Kotlin defaults, including a new
 * ScoreInfoModel when score is missing. toJson writes all four keys and nests the ratings object
 * under score.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ScoreModelJsonAdapter(moshi: Moshi) : JsonAdapter<ScoreModel>() {
    /**
     * Positions 0 to 3 here match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_score",
            "score_target",
            "score_time",
            "score")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isScore")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "target")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "time")

    /**
     * This adapter reads and writes the nested object found under the score key.
     */
    private val scoreInfoModelAdapter: JsonAdapter<ScoreInfoModel> = moshi.adapter(ScoreInfoModel::class.java,
            emptySet(), "scoreInfo")

    @Volatile
    private var constructorRef: Constructor<ScoreModel>? = null

    override fun fromJson(reader: JsonReader): ScoreModel {
        var isScore: Boolean? = false
        var target: Int? = 0
        var time: Long? = 0L
        // Unlike the other fields, this one starts as null. If score never appears, bit 3 stays
        // set and the constructor substitutes ScoreInfoModel(), so the null is never stored.
        var scoreInfo: ScoreInfoModel? = null
        // Each field read clears its bit; -16 means every field was present.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws for every known key; only a missing key falls back
                    // to its default.
                    isScore = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isScore", "is_score", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    target = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("target", "score_target", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    time = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("time", "score_time", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    // A null score value throws instead of producing the default ratings.
                    scoreInfo = scoreInfoModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("scoreInfo", "score", reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        return if (mask == -16) {
            ScoreModel(
                    isScore = isScore!!,
                    target = target!!,
                    time = time!!,
                    scoreInfo = scoreInfo!!
            )
        } else {
            @Suppress("DEPRECATION")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The argument list follows the synthetic constructor: the four properties, one
                // Int mask, then the marker.
                localConstructor = ScoreModel::class.java.getDeclaredConstructor(
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        ScoreInfoModel::class.java,
                        Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // Example: with is_score, score_target and score present but no score_time, the mask
            // ends at -12. Bit 2 stays set, so time defaults to 0L.
            localConstructor.newInstance(
                    isScore,
                    target,
                    time,
                    scoreInfo,
                    mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ScoreModel?) {
        // Null is rejected; wrap this adapter with nullSafe() to write nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("is_score")
        booleanAdapter.toJson(writer, value.isScore)
        writer.name("score_target")
        intAdapter.toJson(writer, value.target)
        writer.name("score_time")
        longAdapter.toJson(writer, value.time)
        writer.name("score")
        // The ratings are written as a nested object through the delegate adapter.
        scoreInfoModelAdapter.toJson(writer, value.scoreInfo)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ScoreModel").append(')')
    }
}
