/*
 * Maps DownloadCheckModel to and from a JSON object of four integers and one long, under keys that
 * differ from some property names, such as "chapters_number" for payCount. No property has a
 * default, so fromJson needs no bitmask or reflective constructor. It collects values into
 * nullable locals and then demands each one. toJson writes all five keys in the order of the
 * options list.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DownloadCheckModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DownloadCheckModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("chapters_number",
      "payment_price", "size", "originalPrice", "cost_type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "payCount")

  /**
   * size is read as a long, so values beyond the Int range are accepted for this key but rejected
   * for the other four.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "size")

  /**
   * Duplicate keys are accepted and the last occurrence wins; unknown keys are skipped.
   */
  override fun fromJson(reader: JsonReader): DownloadCheckModel {
    var payCount: Int? = null
    var paySum: Int? = null
    var size: Long? = null
    var originalPrice: Int? = null
    var cost_type: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once with unexpectedNull, which names both the property
        // and the JSON key.
        0 -> payCount = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("payCount", "chapters_number", reader)
        1 -> paySum = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("paySum", "payment_price", reader)
        2 -> size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
        3 -> originalPrice = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("originalPrice", "originalPrice", reader)
        4 -> cost_type = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cost_type", "cost_type", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so construction throws missingProperty. For
    // example, an object without "size" fails here even if the other four keys parsed.
    return DownloadCheckModel(
        payCount = payCount ?: throw Util.missingProperty("payCount", "chapters_number", reader),
        paySum = paySum ?: throw Util.missingProperty("paySum", "payment_price", reader),
        size = size ?: throw Util.missingProperty("size", "size", reader),
        originalPrice = originalPrice ?: throw Util.missingProperty("originalPrice", "originalPrice",
            reader),
        cost_type = cost_type ?: throw Util.missingProperty("cost_type", "cost_type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DownloadCheckModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chapters_number")
    intAdapter.toJson(writer, value_.payCount)
    writer.name("payment_price")
    intAdapter.toJson(writer, value_.paySum)
    writer.name("size")
    longAdapter.toJson(writer, value_.size)
    writer.name("originalPrice")
    intAdapter.toJson(writer, value_.originalPrice)
    writer.name("cost_type")
    intAdapter.toJson(writer, value_.cost_type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DownloadCheckModel)"
}
