/*
 * Converts between a LimitedFreeModel and a JSON object with limit_free and limit_time, read
 * through Moshi's Boolean and Int adapters. Both keys are required. A key present with a null
 * value fails as unexpected, and a key never seen fails as missing once the object closes. Any
 * other key is skipped.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LimitedFreeModelJsonAdapter(moshi: Moshi) : JsonAdapter<LimitedFreeModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("limit_free", "limit_time")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "free")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "time")

  override fun toString(): String = "GeneratedJsonAdapter(LimitedFreeModel)"

  override fun fromJson(reader: JsonReader): LimitedFreeModel {
    var free: Boolean? = null
    var time: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> free = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("free",
            "limit_free", reader)
        1 -> time = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "limit_time",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after endObject, so an absent key is reported after the whole object
    // has been consumed. A key that appears twice keeps its last value.
    return LimitedFreeModel(
        free = free ?: throw Util.missingProperty("free", "limit_free", reader),
        time = time ?: throw Util.missingProperty("time", "limit_time", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LimitedFreeModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("limit_free")
    booleanAdapter.toJson(writer, value_.free)
    writer.name("limit_time")
    intAdapter.toJson(writer, value_.time)
    writer.endObject()
  }
}
