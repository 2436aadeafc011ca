/*
 * Converts RecommendModel to and from a JSON object whose keys are name, data, type, limit_time
 * and pos_id. While reading, fromJson tracks which keys it has seen in a bit mask. If all five
 * keys are present, it calls the constructor directly. Otherwise it passes the mask to a
 * reflective constructor that fills in the missing properties' defaults. toJson always writes all
 * five keys, in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [RecommendModel].
 */
class RecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendModel>() {
  /**
   * selectName returns a key's position in this list, and the when branches 0 to 4 depend on that
   * order. A new key needs a new branch here and a new mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "data", "type",
      "limit_time", "pos_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The list type is parameterized, so each element of the data array is parsed as a BookModel.
   */
  private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BookModel::class.java), emptySet(),
      "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  /**
   * Caches the reflective constructor so the lookup runs only once. Concurrent first calls may
   * each look it up, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<RecommendModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RecommendModel)"

  override fun fromJson(reader: JsonReader): RecommendModel {
    var name: String? = null
    var data_: List<BookModel>? = null
    // These starting zeros never reach the object on their own. When a key is missing, its mask
    // bit stays set and the constructor substitutes its own default for the argument.
    var type: Int? = 0
    var limitTime: Int? = 0
    var postId: Int? = 0
    // Each property clears its bit once read; bits still set fall back to the constructor defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any key throws here instead of falling back to a default.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          data_ = listOfBookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
              "data", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          limitTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitTime",
              "limit_time", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          postId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postId", "pos_id",
              reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Five present keys clear bits 0 to 4, leaving -1 minus 31, which is -32. If pos_id is
    // missing, the mask ends at -16 and the reflective path is taken.
    if (mask0 == -32) {
      // All properties were present.
      return RecommendModel(
          name = name as String,
          data = data_ as List<BookModel>,
          type = type!!,
          limitTime = limitTime!!,
          postId = postId!!
      )
    }
    // The signature has the five property types, an int mask, then the marker. A set bit tells the
    // constructor to ignore that argument and use the default.
    val localConstructor: Constructor<RecommendModel> = this.constructorRef
        ?: RecommendModel::class.java.getDeclaredConstructor(String::class.java, List::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
    return localConstructor.newInstance(
        name,
        data_,
        type,
        limitTime,
        postId,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Throws on a null value; callers that need nulls must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: RecommendModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("data")
    listOfBookModelAdapter.toJson(writer, value_.data)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("limit_time")
    intAdapter.toJson(writer, value_.limitTime)
    writer.name("pos_id")
    intAdapter.toJson(writer, value_.postId)
    writer.endObject()
  }
}
