/*
 * Converts ReadingReportModel to and from a JSON object with the keys next_time, message,
 * new_remind and finish_ids, using one Moshi adapter per property type. fromJson reads names in
 * any order and records which keys arrived in a bit mask. It then picks either the plain
 * constructor or a reflectively found constructor that applies the class defaults to missing
 * properties. toJson always writes all four keys in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ReadingReportModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadingReportModel>() {
  /**
   * The index order here is what fromJson's when branches match on, so next_time is 0 and
   * finish_ids is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("next_time", "message",
      "new_remind", "finish_ids")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "nextTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "newRemind")

  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "finishIds")

  /**
   * Cached after the first incomplete object is read; concurrent readers may each look it up and
   * store it, which is harmless since the lookups are equivalent.
   */
  @Volatile
  private var constructorRef: Constructor<ReadingReportModel>? = null

  override fun fromJson(reader: JsonReader): ReadingReportModel {
    // The 0 and false seeds only fill argument slots; when a key is missing its mask bit stays set
    // and the class default is used instead.
    var nextTime: Int? = 0
    var message: String? = null
    var newRemind: Boolean? = false
    var finishIds: List<Int>? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nextTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextTime",
              "next_time", reader)
          // Clears bit 0; a repeated key overwrites the value and leaves the bit cleared, while a
          // JSON null throws rather than falling back to the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
              "message", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          newRemind = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newRemind",
              "new_remind", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          finishIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finishIds",
              "finish_ids", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Four keys clear bits 0 to 3, so -1 becomes 0xfffffff0. With only next_time and message
    // present the mask is 0xfffffffc, bits 2 and 3 remain set, and newRemind and finishIds take
    // their defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      // All properties were present, so the primary constructor can be used directly.
      return ReadingReportModel(
          nextTime = nextTime as Int,
          message = message as String,
          newRemind = newRemind as Boolean,
          finishIds = finishIds as List<Int>
      )
    } else {
      // Some properties are missing; the defaults constructor fills them in from the mask.
      val localConstructor: Constructor<ReadingReportModel> = this.constructorRef
          ?: ReadingReportModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Boolean::class.javaPrimitiveType, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          nextTime,
          message,
          newRemind,
          finishIds,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ReadingReportModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next_time")
    intAdapter.toJson(writer, value_.nextTime)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("new_remind")
    booleanAdapter.toJson(writer, value_.newRemind)
    writer.name("finish_ids")
    listOfIntAdapter.toJson(writer, value_.finishIds)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ReadingReportModel").append(')') }
}
