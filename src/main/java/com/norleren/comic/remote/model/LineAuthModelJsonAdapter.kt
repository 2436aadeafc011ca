/*
 * Converts between a LineAuthModel and a JSON object keyed access_token and device_id, mapped to
 * accessToken and deviceId, with one shared String adapter for both. Parsing matches keys by their
 * index in options and skips any other key. When a key repeats, the last value is kept.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LineAuthModelJsonAdapter(moshi: Moshi) : JsonAdapter<LineAuthModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "device_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  override fun toString(): String = "GeneratedJsonAdapter(LineAuthModel)"

  override fun fromJson(reader: JsonReader): LineAuthModel {
    reader.beginObject()
    var accessToken: String? = null
    var deviceId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "access_token", reader)
        1 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "device_id", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that appeared with a JSON null has already failed inside the loop. Here a key that
    // never appeared fails as a missing property, so the model is never built with either field
    // absent.
    return LineAuthModel(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
            reader),
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LineAuthModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("device_id")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.endObject()
  }
}
