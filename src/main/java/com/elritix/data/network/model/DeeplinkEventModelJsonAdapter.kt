/*
 * Converts between DeeplinkEventModel and JSON objects with five snake_case keys. fromJson reads
 * the object and clears one mask bit for each key it reads. A complete object goes to the primary
 * constructor. A partial one goes to a cached reflective constructor that fills the missing fields
 * from their Kotlin defaults, such as an empty string or zero. toJson always writes all five keys
 * in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeeplinkEventModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeeplinkEventModel>() {
    /**
     * Cached on the first partial read. Two threads may both do the lookup, and the later write
     * replaces the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<DeeplinkEventModel>? = null

    /**
     * selectName returns 0 to 4 in this order, so each index in fromJson must match its key's
     * position here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "event_image",
        "event_name",
        "event_type",
        "ndl_event_id",
        "receive_status"
    )

    /**
     * Shared by both String fields, event_image and event_name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "eventImage"
    )

    /**
     * Shared by the three Int fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "eventType"
    )

    override fun fromJson(reader: JsonReader): DeeplinkEventModel {
        // The nulls here never reach the model when their key was absent, because the matching
        // mask bit stays set and the constructor uses the property default instead.
        var eventImage: String? = null
        var eventName: String? = null
        var eventType: Int? = 0
        var ndlEventId: Int? = 0
        var receiveStatus: Int? = 0
        // One bit per property; a cleared bit means the property was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws; an absent key keeps its default.
                    eventImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eventImage",
                        "event_image",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eventName",
                        "event_name",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    eventType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eventType",
                        "event_type",
                        reader
                    )
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    ndlEventId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ndlEventId",
                        "ndl_event_id",
                        reader
                    )
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    receiveStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "receiveStatus",
                        "receive_status",
                        reader
                    )
                    // 0x10 is bit 4, one bit for each of the five properties.
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing the low five bits of -1 gives -32. If, for example, receive_status is missing,
        // bit 4 stays set, the mask is -16 and this branch is skipped.
        if (mask0 == -32) {
            // Every property was read, so the primary constructor is enough.
            return DeeplinkEventModel(
                eventImage = eventImage as String,
                eventName = eventName as String,
                eventType = eventType as Int,
                ndlEventId = ndlEventId as Int,
                receiveStatus = receiveStatus as Int
            )
        }
        // Missing properties get their defaults from the synthetic constructor.
        val localConstructor: Constructor<DeeplinkEventModel> = constructorRef
            ?: DeeplinkEventModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The mask tells the constructor which arguments to replace with defaults, and the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
            eventImage,
            eventName,
            eventType,
            ndlEventId,
            receiveStatus,
            mask0,
            null
        )
    }

    /**
     * A null model throws instead of writing a JSON null; nullSafe() is needed for nullable
     * output.
     */
    override fun toJson(writer: JsonWriter, value_: DeeplinkEventModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_image")
        stringAdapter.toJson(writer, value_.eventImage)
        writer.name("event_name")
        stringAdapter.toJson(writer, value_.eventName)
        writer.name("event_type")
        intAdapter.toJson(writer, value_.eventType)
        writer.name("ndl_event_id")
        intAdapter.toJson(writer, value_.ndlEventId)
        writer.name("receive_status")
        intAdapter.toJson(writer, value_.receiveStatus)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeeplinkEventModel)"
}
