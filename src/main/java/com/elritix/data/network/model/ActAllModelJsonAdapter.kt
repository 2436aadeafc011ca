/*
 * Reads and writes ActAllModel as a JSON object for Moshi. fromJson matches each key against the
 * options table, decodes its value with the shared Int, String or Long adapter, and clears one bit
 * of a mask for every key it sees. When all ten keys were present it calls the constructor
 * directly; otherwise it reflectively calls the Kotlin defaults constructor and passes the mask,
 * so absent properties take their declared defaults. toJson writes all ten keys in the same order
 * as options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ActAllModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActAllModel>() {

    /**
     * selectName returns the index in this list, so case 0 is event_id through case 9 for img, and
     * the mask bit cleared for each key equals that index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "event_id",
        "event_name",
        "event_desc",
        "active_time",
        "expiry_time",
        "event_status",
        "fire_status",
        "is_need_login",
        "url",
        "img")

    /**
     * One Int adapter serves eventId, eventStatus, fireStatus and isNeedLogin, even though only
     * eventId is named here.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "eventId")

    /**
     * Shared by eventName, eventDesc, url and image.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "eventName")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "activeTime")

    @Volatile
    private var constructorRef: Constructor<ActAllModel>? = null

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(ActAllModel)"

    override fun fromJson(reader: JsonReader): ActAllModel {
        // These starting values are placeholders: a missing key leaves its bit set, and the
        // defaults constructor then ignores the passed value, so isNeedLogin still ends as 1
        // rather than this 0.
        var eventId: Int? = 0
        var eventName: String? = null
        var eventDesc: String? = null
        var activeTime: Long? = 0
        var expiryTime: Long? = 0
        var eventStatus: Int? = 0
        var fireStatus: Int? = 0
        var isNeedLogin: Int? = 0
        var url: String? = null
        var image: String? = null
        // All 32 bits start set; each key found clears its own bit.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a present key throws rather than falling back to the
                    // default, because every property is non-null.
                    eventId = intAdapter.fromJson(reader) ?: throw unexpectedNull("eventId",
                        "event_id", reader)
                    // 0xfffffffe clears bit 0, marking event_id as supplied; a repeated key just
                    // overwrites the value and clears the same bit again.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    eventName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("eventName",
                        "event_name", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    eventDesc = stringAdapter.fromJson(reader) ?: throw unexpectedNull("eventDesc",
                        "event_desc", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    activeTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("activeTime",
                        "active_time", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    expiryTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("expiryTime",
                        "expiry_time", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    eventStatus = intAdapter.fromJson(reader) ?: throw unexpectedNull("eventStatus",
                        "event_status", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    fireStatus = intAdapter.fromJson(reader) ?: throw unexpectedNull("fireStatus",
                        "fire_status", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    isNeedLogin = intAdapter.fromJson(reader) ?: throw unexpectedNull("isNeedLogin",
                        "is_need_login", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url",
                        reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    image = stringAdapter.fromJson(reader) ?: throw unexpectedNull("image", "img",
                        reader)
                    // Clears bit 9 (0x200), the last of the ten bits in use.
                    mask = mask and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Keys outside options are skipped along with their values, so extra server
                    // fields do not fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 has every bit set except the low ten, so this branch runs only when all ten
        // keys appeared; with only event_id and url present, mask is 0xfffffefe and the defaults
        // path is taken.
        return if (mask == 0xfffffc00.toInt()) {
            ActAllModel(
                eventId = eventId!!,
                eventName = eventName!!,
                eventDesc = eventDesc!!,
                activeTime = activeTime!!,
                expiryTime = expiryTime!!,
                eventStatus = eventStatus!!,
                fireStatus = fireStatus!!,
                isNeedLogin = isNeedLogin!!,
                url = url!!,
                image = image!!
            )
        } else {
            // Parameters follow the ten properties, then an Int for the mask and the marker type
            // that selects the defaults constructor.
            val localConstructor: Constructor<ActAllModel> = this.constructorRef ?:
            ActAllModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, String::class.java, Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Absent strings are passed as null and absent numbers as placeholders; the mask tells
            // the constructor which of them to replace, and the trailing null fills the marker
            // parameter.
            localConstructor.newInstance(
                eventId,
                eventName,
                eventDesc,
                activeTime,
                expiryTime,
                eventStatus,
                fireStatus,
                isNeedLogin,
                url,
                image,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ActAllModel?) {
        // Null is refused rather than written as JSON null; callers that need null must wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Default values are written too, so reading this output back restores every property.
        writer.beginObject()
        writer.name("event_id")
        intAdapter.toJson(writer, value_.eventId)
        writer.name("event_name")
        stringAdapter.toJson(writer, value_.eventName)
        writer.name("event_desc")
        stringAdapter.toJson(writer, value_.eventDesc)
        writer.name("active_time")
        longAdapter.toJson(writer, value_.activeTime)
        writer.name("expiry_time")
        longAdapter.toJson(writer, value_.expiryTime)
        writer.name("event_status")
        intAdapter.toJson(writer, value_.eventStatus)
        writer.name("fire_status")
        intAdapter.toJson(writer, value_.fireStatus)
        writer.name("is_need_login")
        intAdapter.toJson(writer, value_.isNeedLogin)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("img")
        stringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
