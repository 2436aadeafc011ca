/*
 * Converts EventInfoModel to and from JSON objects keyed event_id, event_name, banner_img and
 * deep_link. fromJson reads keys in any order and records in a bit mask which properties appeared.
 * With every key present it builds the model through the plain constructor; otherwise it uses the
 * Kotlin default-arguments constructor, found once by reflection and then cached. toJson always
 * writes all four keys in a fixed order, using the Int and String adapters taken from the given
 * Moshi instance.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class EventInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<EventInfoModel>() {

    /**
     * Indexes here must match the branches in fromJson: 0 is event_id, 1 event_name, 2 banner_img,
     * 3 deep_link.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_id", "event_name", "banner_img",
            "deep_link")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "eventId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "eventName")

    /**
     * Cached reflective constructor; it is volatile so other threads see it once set, and a race
     * at worst looks it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<EventInfoModel>? = null

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("EventInfoModel").append(')')
        }

    override fun fromJson(reader: JsonReader): EventInfoModel {
        var eventId: Int? = 0
        var eventName: String? = null
        var bannerImg: String? = null
        var deepLink: String? = null
        // All bits start set, and each key read clears its own bit, from bit 0 for eventId to bit
        // 3 for deepLink, so a set bit among the low four means that property was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    eventId = intAdapter.fromJson(reader)
                    // A JSON null is rejected rather than replaced by the default; only an absent
                    // key falls back to a default.
                    if (eventId == null) {
                        throw MoshiUtil.unexpectedNull("eventId", "event_id", reader)
                    } else mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    eventName = stringAdapter.fromJson(reader)
                    if (eventName == null) {
                        throw MoshiUtil.unexpectedNull("eventName", "event_name", reader)
                    } else mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    bannerImg = stringAdapter.fromJson(reader)
                    if (bannerImg == null) {
                        throw MoshiUtil.unexpectedNull("bannerImg", "banner_img", reader)
                    } else mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    deepLink = stringAdapter.fromJson(reader)
                    if (deepLink == null) {
                        throw MoshiUtil.unexpectedNull("deepLink", "deep_link", reader)
                    } else mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // With the low four bits clear, every key appeared, so the plain constructor needs no
        // defaults.
        return if (mask0 == 0xfffffff0.toInt()) {
            EventInfoModel(
                    eventId = eventId!!,
                    eventName = eventName as String,
                    bannerImg = bannerImg as String,
                    deepLink = deepLink as String
            )
        } else {
            val localConstructor: Constructor<EventInfoModel> = this.constructorRef ?:
                EventInfoModel::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the default constructor which arguments to ignore: if only event_id
            // and event_name were read, mask0 is 0xfffffffc, so bannerImg and deepLink become
            // empty strings.
            localConstructor.newInstance(eventId ?: 0, eventName, bannerImg, deepLink, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: EventInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_id")
        intAdapter.toJson(writer, value_.eventId)
        writer.name("event_name")
        stringAdapter.toJson(writer, value_.eventName)
        writer.name("banner_img")
        stringAdapter.toJson(writer, value_.bannerImg)
        writer.name("deep_link")
        stringAdapter.toJson(writer, value_.deepLink)
        writer.endObject()
    }
}
