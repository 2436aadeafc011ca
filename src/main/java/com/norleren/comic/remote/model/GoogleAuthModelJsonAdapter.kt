/*
 * Converts between a GoogleAuthModel and a JSON object whose keys are id_token and device_id,
 * mapped to authCode and deviceId. Parsing walks the object once, matches each key by its index in
 * options, and builds the model only after the object closes. Writing emits both keys in that same
 * fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoogleAuthModelJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleAuthModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id_token", "device_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "authCode")

  override fun toString(): String = "GeneratedJsonAdapter(GoogleAuthModel)"

  override fun fromJson(reader: JsonReader): GoogleAuthModel {
    reader.beginObject()
    var authCode: String? = null
    var deviceId: String? = null
    while (reader.hasNext()) {
      // Index 0 is id_token and 1 is device_id, following the order given to options. -1 means any
      // other key, whose name and value are both skipped. A repeated key overwrites the value read
      // before it.
      when (reader.selectName(options)) {
        0 -> authCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authCode",
            "id_token", reader)
        1 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "device_id", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GoogleAuthModel(
        authCode = authCode ?: throw Util.missingProperty("authCode", "id_token", reader),
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GoogleAuthModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id_token")
    stringAdapter.toJson(writer, value_.authCode)
    writer.name("device_id")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.endObject()
  }
}
