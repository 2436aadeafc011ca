/*
 * Converts VipPreemptInfoModel to and from a JSON object with the keys current_time, user_reg_time
 * and start_chapter_ratio, using Moshi. fromJson reads each known key through a Long or Int
 * adapter and records it in a bit mask. Once the object closes, it calls the constructor directly
 * if all three keys appeared, and the reflective Kotlin defaults constructor otherwise. toJson
 * writes all three keys in that same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class VipPreemptInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VipPreemptInfoModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("current_time", "user_reg_time", "start_chapter_ratio")

    /**
     * Serves both current_time and user_reg_time.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(), "currentTime"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "startChapterRatio"
    )

    /**
     * The first fromJson call that lacks a key stores the reflective constructor here, and later
     * calls reuse it.
     */
    @Volatile
    private var constructorRef: Constructor<VipPreemptInfoModel>? = null

    override fun fromJson(reader: JsonReader): VipPreemptInfoModel? = reader.run {
        // These start at 0, which matches the model's defaults, so a missing key yields 0 on
        // either constructor path.
        var currentTime: Long = 0L
        var userRegTime: Long = 0L
        var startChapterRatio: Int = 0
        // Bit 0, 1 or 2 is cleared when current_time, user_reg_time or start_chapter_ratio is
        // read. Any bit still set marks a parameter to default.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A present key holding JSON null throws rather than becoming 0.
                    currentTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "currentTime", "current_time", reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    userRegTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "userRegTime", "user_reg_time", reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    startChapterRatio = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "startChapterRatio", "start_chapter_ratio", reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        endObject()
        // Reading all three keys leaves 0xfffffff8. Example: with only current_time present, mask0
        // is 0xfffffffe, so the defaults constructor fills userRegTime and startChapterRatio with
        // 0.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            VipPreemptInfoModel(
                currentTime = currentTime,
                userRegTime = userRegTime,
                startChapterRatio = startChapterRatio
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<VipPreemptInfoModel> =
                this@VipPreemptInfoModelJsonAdapter.constructorRef ?: VipPreemptInfoModel::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this@VipPreemptInfoModelJsonAdapter.constructorRef = it }
            // The arguments follow the parameter types looked up above: two Longs, one Int, the
            // mask, then the marker slot.
            localConstructor.newInstance(
                currentTime,
                userRegTime,
                startChapterRatio,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes every property, including zeros, so the output always carries all three keys.
     */
    override fun toJson(writer: JsonWriter, value: VipPreemptInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_time")
        longAdapter.toJson(writer, value.currentTime)
        writer.name("user_reg_time")
        longAdapter.toJson(writer, value.userRegTime)
        writer.name("start_chapter_ratio")
        intAdapter.toJson(writer, value.startChapterRatio)
        writer.endObject()
    }

    /**
     * The capacity 41 is the length of the appended text.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(VipPreemptInfoModel)")
    }
}
