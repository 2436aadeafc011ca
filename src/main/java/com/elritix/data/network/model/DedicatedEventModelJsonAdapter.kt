/*
 * Converts between DedicatedEventModel and JSON objects with the keys event_id, prize_id and
 * prize_value. fromJson reads the keys in any order and marks each one it sees in a bitmask. It
 * then builds the model through the primary constructor, or through a cached default-argument
 * constructor if a key was absent. toJson writes all three fields in a fixed order through the
 * same Int adapter.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DedicatedEventModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DedicatedEventModel>() {
    /**
     * Default-argument constructor, looked up on the first partial read and reused after that;
     * volatile so a lookup made on one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<DedicatedEventModel>? = null

    /**
     * The order of the keys fixes the indexes that selectName returns: 0 is event_id, 1 is
     * prize_id and 2 is prize_value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "event_id",
        "prize_id",
        "prize_value"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "eventId"
    )

    override fun fromJson(reader: JsonReader): DedicatedEventModel {
        // The zeros are placeholders: when a key never arrives, its bit stays set and the
        // default-argument constructor ignores the value passed for it.
        var eventId: Int? = 0
        var prizeId: Int? = 0
        var prizeValue: Int? = 0
        // One bit per property; a cleared bit means the property was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails through unexpectedNull, while an absent key falls back to
                    // the default; a repeated key overwrites the earlier value.
                    eventId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eventId",
                        "event_id",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    prizeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "prizeId",
                        "prize_id",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    prizeValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "prizeValue",
                        "prize_value",
                        reader
                    )
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0, 1 and 2 from -1 gives binary ...11111000, which is -8. If only
        // prize_value was missing, the mask would be -5 and the reflective path is taken.
        if (mask0 == -8) {
            // Every property was read, so the primary constructor is enough.
            return DedicatedEventModel(
                eventId = eventId as Int,
                prizeId = prizeId as Int,
                prizeValue = prizeValue as Int
            )
        }
        // Missing properties get their defaults from the synthetic constructor.
        val localConstructor: Constructor<DedicatedEventModel> = constructorRef
            ?: DedicatedEventModel::class.java.getDeclaredConstructor(
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The mask and a null marker are appended to match the five-parameter signature looked up
        // above.
        return localConstructor.newInstance(eventId, prizeId, prizeValue, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: DedicatedEventModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_id")
        intAdapter.toJson(writer, value_.eventId)
        writer.name("prize_id")
        intAdapter.toJson(writer, value_.prizeId)
        writer.name("prize_value")
        intAdapter.toJson(writer, value_.prizeValue)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DedicatedEventModel)"
}
