/*
 * Converts InviteEventDataModel to and from JSON for Moshi, mapping the snake_case keys event_id,
 * event_name, event_desc and event_img to their properties. fromJson skips unknown keys and clears
 * one mask bit for each property it reads. It builds through the plain constructor only when all
 * four arrived, and otherwise through a cached default-argument constructor. toJson always writes
 * all four keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class InviteEventDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<InviteEventDataModel>() {
    /**
     * Key positions here give the when cases 0 to 3 and the bits 1, 2, 4 and 8, so reordering the
     * keys means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_id", "event_name", "event_desc", "event_img")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "eventId")

    /**
     * This adapter is shared by the three String properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eventName")

    @Volatile
    private var constructorRef: Constructor<InviteEventDataModel>? = null

    override fun fromJson(reader: JsonReader): InviteEventDataModel {
        var eventId: Int? = 0
        var eventName: String? = null
        var eventDesc: String? = null
        var eventImg: String? = null
        reader.beginObject()
        // Each bit still set at the end marks a key that was missing from the object.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    eventId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("eventId", "event_id", reader)
                    mask = mask and  1.inv()
                }
                1 -> {
                    // An explicit null throws rather than letting eventName fall back to its
                    // default.
                    eventName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("eventName", "event_name", reader)
                    mask = mask and  2.inv()
                }
                2 -> {
                    eventDesc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("eventDesc", "event_desc", reader)
                    mask = mask and  4.inv()
                }
                3 -> {
                    eventImg = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("eventImg", "event_img", reader)
                    mask = mask and  8.inv()
                }
            }
        }
        reader.endObject()
        // -16 means the low four bits were all cleared, so every String local was assigned and the
        // casts cannot fail.
        return if (mask == -16) {
            InviteEventDataModel(eventId!!, eventName as String, eventDesc as String, eventImg as String)
        } else {
            // Example: with only event_id and event_name present, the mask is -1 & ~1 & ~2 = -4,
            // which leaves bits 4 and 8 set, so eventDesc and eventImg become empty strings.
            val localConstructor = constructorRef
                    ?: InviteEventDataModel::class.java.getDeclaredConstructor(
                            Int::class.java, String::class.java,
                            String::class.java, String::class.java,
                            Integer.TYPE, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { constructorRef = it }
            localConstructor.newInstance(eventId, eventName, eventDesc, eventImg, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: InviteEventDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, so defaulted values appear explicitly in the output.
        writer.beginObject()
        writer.name("event_id")
        intAdapter.toJson(writer, value.eventId)
        writer.name("event_name")
        stringAdapter.toJson(writer, value.eventName)
        writer.name("event_desc")
        stringAdapter.toJson(writer, value.eventDesc)
        writer.name("event_img")
        stringAdapter.toJson(writer, value.eventImg)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("InviteEventDataModel").append(')')
    }
}
