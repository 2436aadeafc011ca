/*
 * Converts LikeOrCollectBookListModel to and from a JSON object with keys section, sd_id and
 * interact_opt. Each key maps to a differently named property: sd_id to id and interact_opt to
 * opt. fromJson reads the values into nullable locals, ignoring unknown keys, and then requires
 * all three before constructing the model. toJson writes the same three keys from the properties
 * in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LikeOrCollectBookListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LikeOrCollectBookListModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("section", "sd_id",
      "interact_opt")

  /**
   * One Int adapter serves all three fields because they share a type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "section")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("LikeOrCollectBookListModel").append(')')
      }

  override fun fromJson(reader: JsonReader): LikeOrCollectBookListModel {
    var section: Int? = null
    var id: Int? = null
    var opt: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          section = intAdapter.fromJson(reader)
          if (section == null) {
              throw unexpectedNull("section", "section", reader)
          }
        }
        1 -> {
          id = intAdapter.fromJson(reader)
          if (id == null) {
              // The error names both the Kotlin property id and the JSON key sd_id, since the two
              // differ.
              throw unexpectedNull("id", "sd_id", reader)
          }
        }
        2 -> {
          opt = intAdapter.fromJson(reader)
          if (opt == null) {
              throw unexpectedNull("opt", "interact_opt", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key left unread throws missingProperty; for example, {"section":1,"sd_id":5} fails on
    // interact_opt. If a key appears twice, the later value overwrites the earlier one.
    return LikeOrCollectBookListModel(
        section = section ?: throw missingProperty("section", "section", reader),
        id = id ?: throw missingProperty("id", "sd_id", reader),
        opt = opt ?: throw missingProperty("opt", "interact_opt", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LikeOrCollectBookListModel?) {
    // Null values are refused rather than written as JSON null; a nullable use needs the
    // nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("section")
    intAdapter.toJson(writer, value.section)
    writer.name("sd_id")
    intAdapter.toJson(writer, value.id)
    writer.name("interact_opt")
    intAdapter.toJson(writer, value.opt)
    writer.endObject()
  }
}
