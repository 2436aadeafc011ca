/*
 * Reads and writes RewardDetailModel as a JSON object with six keys: id, cost_time, cost_coin,
 * cost_premium, book_id and book_name. fromJson clears one bit of a mask for each key it reads and
 * skips unknown names. It then builds the object directly when nothing is missing, or through a
 * cached reflective constructor that applies the declared defaults of 0 and "". toJson writes
 * every property back under its JSON name.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [RewardDetailModel].
 */
class RewardDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardDetailModel>() {
  /**
   * Branch numbers in fromJson are positions in this list, so reordering it would route values
   * into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "cost_time", "cost_coin",
      "cost_premium", "book_id", "book_name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bookName")

  @Volatile
  private var constructorRef: Constructor<RewardDetailModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RewardDetailModel)"

  override fun fromJson(reader: JsonReader): RewardDetailModel {
    // The placeholder values are not what a missing key yields. The mask decides that, and the
    // declared defaults then apply.
    var id: Int? = 0
    var costTime: Int? = 0
    var costCoin: Int? = 0
    var costPremium: Int? = 0
    var bookId: Int? = 0
    var bookName: String? = null
    // Each property clears its bit once read; bits still set fall back to the constructor defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped whole, including any nested object or array. A repeated known key
      // overwrites the earlier value and clears the same bit again.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          costTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("costTime",
              "cost_time", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          costCoin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("costCoin",
              "cost_coin", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          costPremium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("costPremium",
              "cost_premium", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id",
              reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookName",
              "book_name", reader)
          mask0 = mask0 and 0x20.inv()
        }
      }
    }
    reader.endObject()
    // Six present keys clear bits 0 to 5, so the mask is -1 minus 63, which is -64.
    if (mask0 == -64) {
      // All properties were present.
      return RewardDetailModel(
          id = id!!,
          costTime = costTime!!,
          costCoin = costCoin!!,
          costPremium = costPremium!!,
          bookId = bookId!!,
          bookName = bookName as String
      )
    }
    // Looks up the constructor that takes all six properties, then an int mask, then the marker,
    // and stores it for later calls.
    val localConstructor: Constructor<RewardDetailModel> = this.constructorRef
        ?: RewardDetailModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For input {"id":5,"book_name":"X"} the mask is -1 minus 1 minus 32, which is -34. costTime,
    // costCoin, costPremium and bookId still have their bits set, so each becomes 0.
    return localConstructor.newInstance(
        id,
        costTime,
        costCoin,
        costPremium,
        bookId,
        bookName,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Every property is written, even ones still holding their defaults. A null value throws unless
   * the adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: RewardDetailModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("cost_time")
    intAdapter.toJson(writer, value_.costTime)
    writer.name("cost_coin")
    intAdapter.toJson(writer, value_.costCoin)
    writer.name("cost_premium")
    intAdapter.toJson(writer, value_.costPremium)
    writer.name("book_id")
    intAdapter.toJson(writer, value_.bookId)
    writer.name("book_name")
    stringAdapter.toJson(writer, value_.bookName)
    writer.endObject()
  }
}
