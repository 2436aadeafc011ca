/*
 * Converts SubscribeResultModel to and from JSON with Moshi. fromJson walks the object once,
 * routes each known name to the shared Int or String adapter and clears that property's bit in a
 * mask. If all seven were read it builds the model directly. Otherwise it passes the values and
 * mask to the Kotlin defaults constructor, which is found by reflection on first need and cached
 * in constructorRef. toJson writes every property in a fixed order, so a round trip always emits
 * all seven keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.Int

class SubscribeResultModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscribeResultModel>() {
  /**
   * Positions in this table are the selectName results handled below, start_chapter_id at 0
   * through subscribed_count at 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("start_chapter_id",
      "start_chapter_name", "end_chapter_id", "end_chapter_name", "cost_count", "coin",
      "subscribed_count")

  /**
   * One Int adapter serves all five Int properties and one String adapter both names.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "startChapterId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "startChapterName")

  /**
   * Cached after the first partial object; volatile so a lookup done by one thread is visible to
   * others.
   */
  @Volatile
  private var constructorRef: Constructor<SubscribeResultModel>? = null

  override fun fromJson(reader: JsonReader): SubscribeResultModel {
    var startChapterId: Int? = 0
    // Name slots start null; when a name is absent its bit stays set and the defaults constructor
    // substitutes an empty string, so the null never reaches the model.
    var startChapterName: String? = null
    var endChapterId: Int? = 0
    var endChapterName: String? = null
    var costCount: Int? = 0
    var coin: Int? = 0
    var subscribedCount: Int? = 0
    // One bit per property; a cleared bit means the property was read from JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          startChapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startChapterId", "start_chapter_id", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // A JSON null for a name throws instead of defaulting, so a present but null key fails
          // while a missing key yields an empty string.
          startChapterName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startChapterName", "start_chapter_name", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          endChapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endChapterId", "end_chapter_id", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          endChapterName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endChapterName", "end_chapter_name", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          costCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("costCount", "cost_count", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "coin", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          subscribedCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscribedCount", "subscribed_count", reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Seven reads clear bits 0 to 6, leaving 0xffffff80; if only cost_count and coin arrive, bits
    // 4 and 5 clear, the mask is 0xffffffcf and the ids and names default.
    if (mask0 == 0xffffff80.toInt()) {
      // Every property was present, so no defaults are needed.
      return SubscribeResultModel(
          startChapterId = startChapterId as Int,
          startChapterName = startChapterName as String,
          endChapterId = endChapterId as Int,
          endChapterName = endChapterName as String,
          costCount = costCount as Int,
          coin = coin as Int,
          subscribedCount = subscribedCount as Int
      )
    } else {
      // Let the synthetic defaults constructor fill in the missing properties.
      val localConstructor: Constructor<SubscribeResultModel> = this.constructorRef
          ?: SubscribeResultModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, String::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          startChapterId,
          startChapterName,
          endChapterId,
          endChapterName,
          costCount,
          coin,
          subscribedCount,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SubscribeResultModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start_chapter_id")
    intAdapter.toJson(writer, value_.startChapterId)
    writer.name("start_chapter_name")
    stringAdapter.toJson(writer, value_.startChapterName)
    writer.name("end_chapter_id")
    intAdapter.toJson(writer, value_.endChapterId)
    writer.name("end_chapter_name")
    stringAdapter.toJson(writer, value_.endChapterName)
    writer.name("cost_count")
    intAdapter.toJson(writer, value_.costCount)
    writer.name("coin")
    intAdapter.toJson(writer, value_.coin)
    writer.name("subscribed_count")
    intAdapter.toJson(writer, value_.subscribedCount)
    writer.endObject()
  }

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("SubscribeResultModel").append(')') }
}
