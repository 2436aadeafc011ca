/*
 * Converts WechatAuthModel to and from JSON with the keys auth_code and device_id. Reading accepts
 * the keys in any order and skips unknown ones. It throws if either key holds null or never
 * appears, since neither field has a default, so no mask or reflection is needed. Writing always
 * emits both keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WechatAuthModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WechatAuthModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("auth_code", "device_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "authCode")

  override fun fromJson(reader: JsonReader): WechatAuthModel {
    var authCode: String? = null
    var deviceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once instead of being treated as an absent key.
        0 -> authCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authCode",
            "auth_code", reader)
        1 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "device_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the object leaves its local null, which reaches missingProperty and
    // throws.
    return WechatAuthModel(
        authCode = authCode ?: throw Util.missingProperty("authCode", "auth_code", reader),
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader)
    )
  }

  /**
   * A null value throws; callers that need nullable output must use the nullSafe wrapper named in
   * the message.
   */
  override fun toJson(writer: JsonWriter, value_: WechatAuthModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("auth_code")
    stringAdapter.toJson(writer, value_.authCode)
    writer.name("device_id")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("WechatAuthModel").append(')')
  }
}
