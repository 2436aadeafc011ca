/*
 * Converts LotteryModel to and from a JSON object keyed premium, lottery_list and double, with one
 * delegate adapter per field type. fromJson gathers the three values into nullable locals while
 * scanning the object. It builds the model only if all three were found. toJson writes them back
 * in the same fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LotteryModelJsonAdapter(moshi: Moshi) : JsonAdapter<LotteryModel>() {
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LotteryModel").append(')') }

  /**
   * The index order must match the when branches: premium is 0, lottery_list is 1 and double is 2,
   * while selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("premium", "lottery_list",
      "double")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "premium")

  private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java,
      emptySet(), "list")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "double")

  public override fun fromJson(reader: JsonReader): LotteryModel {
    // Null means not yet seen; the model declares no defaults, so no mask or reflected constructor
    // is needed.
    var premium: Int? = null
    var list: IntArray? = null
    var double: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for any of the three keys fails here with both the property and JSON names,
        // rather than at construction.
        0 -> premium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium",
            "premium", reader)
        1 -> list = intArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
            "lottery_list", reader)
        2 -> double = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("double",
            "double", reader)
      }
    }
    reader.endObject()
    // A key absent from the object fails here through missingProperty; a repeated key keeps its
    // last value.
    return LotteryModel(
        premium = premium ?: throw Util.missingProperty("premium", "premium", reader),
        list = list ?: throw Util.missingProperty("list", "lottery_list", reader),
        double = double ?: throw Util.missingProperty("double", "double", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LotteryModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("premium")
    intAdapter.toJson(writer, value_.premium)

    writer.name("lottery_list")
    intArrayAdapter.toJson(writer, value_.list)

    writer.name("double")
    booleanAdapter.toJson(writer, value_.double)

    writer.endObject()
  }
}
