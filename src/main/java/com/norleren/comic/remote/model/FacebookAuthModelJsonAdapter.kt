/*
 * Reads and writes FacebookAuthModel as JSON with the keys access_token and device_id, both
 * handled by one String adapter. Neither field has a default, so fromJson needs no mask or
 * reflection. It collects the two values and then calls the constructor, throwing if either key is
 * missing or null. toJson writes both keys in that order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FacebookAuthModelJsonAdapter(moshi: Moshi) : JsonAdapter<FacebookAuthModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "device_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "authCode")

  override fun toString(): String = "GeneratedJsonAdapter(FacebookAuthModel)"

  override fun fromJson(reader: JsonReader): FacebookAuthModel {
    var authCode: String? = null
    var deviceId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // access_token maps to authCode. An explicit null throws here, while an absent key throws
        // later when the object is built.
        0 -> authCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authCode",
            "access_token", reader)
        1 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "device_id",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the last value wins because each assignment overwrites the previous
    // one.
    return FacebookAuthModel(
        authCode = authCode ?: throw Util.missingProperty("authCode", "access_token", reader),
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FacebookAuthModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.authCode)
    writer.name("device_id")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.endObject()
  }
}
