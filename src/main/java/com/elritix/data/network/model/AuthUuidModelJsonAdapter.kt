/*
 * Converts between AuthUuidModel and a JSON object keyed device_id, timestamp and auth_token.
 * fromJson reads keys in any order, skips unknown ones and throws on explicit nulls. It then uses
 * the plain constructor or a cached reflective defaults constructor, depending on which keys
 * appeared. toJson always writes all three keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

public class AuthUuidModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthUuidModel>() {
    /**
     * selectName returns this list's position for a known name (0, 1 or 2), which the when
     * branches in fromJson depend on, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("device_id", "timestamp", "auth_token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "timestamp")

    @Volatile
    private var constructorRef: Constructor<AuthUuidModel>? = null

    /**
     * 35 is the exact length of GeneratedJsonAdapter(AuthUuidModel).
     */
    override fun toString(): String = buildString(35) {
                    append("GeneratedJsonAdapter(").append("AuthUuidModel").append(')')
                }

    override fun fromJson(reader: JsonReader): AuthUuidModel {
        // Each cleared bit marks a defaulted property that was read; unread ones use the constructor defaults.
        var result = -1
        var deviceId: String? = null
        var timestamp: Long? = null
        var authToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deviceId = stringAdapter.fromJson(reader)
                    if (deviceId == null) {
                        throw MoshiUtil.unexpectedNull("deviceId", "device_id", reader)
                    }
                    result = result and 0xfffffffe.toInt()
                }
                // timestamp clears no bit, so it has no default: if it is never read, both
                // branches below throw missingProperty.
                1 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw MoshiUtil.unexpectedNull("timestamp", "timestamp", reader)
                    }
                }
                2 -> {
                    authToken = stringAdapter.fromJson(reader)
                    if (authToken == null) {
                        throw MoshiUtil.unexpectedNull("authToken", "auth_token", reader)
                    }
                    result = result and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffa has bits 0 and 2 clear, meaning both strings were read. Example: a body with
        // only device_id and timestamp ends at 0xfffffffe, which goes to the reflective branch
        // with bit 2 still set.
        return if (result == 0xfffffffa.toInt()) {
            AuthUuidModel(
                    deviceId = deviceId as String,
                    timestamp = timestamp ?: throw MoshiUtil.missingProperty("timestamp", "timestamp", reader),
                    authToken = authToken as String
            )
        } else {
            // Kotlin's synthetic defaults constructor takes the properties, an Int mask and a
            // marker; each set bit makes it use that parameter's declared default.
            val constructorRef = constructorRef ?:
                    AuthUuidModel::class.java.getDeclaredConstructor(String::class.java, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            constructorRef.newInstance(
                    deviceId,
                    timestamp ?: throw MoshiUtil.missingProperty("timestamp", "timestamp", reader),
                    authToken,
                    result,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthUuidModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("device_id")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("auth_token")
        stringAdapter.toJson(writer, value.authToken)
        writer.endObject()
    }
}
