/*
 * Converts TopicRecommendModel to and from JSON with Moshi: fromJson reads title as a string and
 * data through a List adapter, tracks which arrived in mask, and builds the object directly or
 * through the cached defaults constructor; toJson writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class TopicRecommendModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<TopicRecommendModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Moshi resolves the adapter for List<StoreRecommendModel> from the parameterized type built
   * here.
   */
  private val listOfStoreRecommendModelAdapter: JsonAdapter<List<StoreRecommendModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      StoreRecommendModel::class.java), emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<TopicRecommendModel>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TopicRecommendModel").append(')') }

  override fun fromJson(reader: JsonReader): TopicRecommendModel {
    var title: String? = null
    var data: List<StoreRecommendModel>? = null
    // Bit 0 stands for title and bit 1 for data; a cleared bit means that key was read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("title", "title", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null for data throws; only an absent key yields the empty list.
          data = listOfStoreRecommendModelAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("data_", "data", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, so both keys were present.
    return if (mask == 0xfffffffc.toInt()) {
      // All parameters were set, use constructor directly
      TopicRecommendModel(
          title = title as String,
          data = data as List<StoreRecommendModel>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: TopicRecommendModel::class.java.getDeclaredConstructor(
          String::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // Example: only title present leaves mask 0xfffffffd, so bit 1 makes data default to an
      // empty list while the read title is kept.
      localConstructor.newInstance(
          title,
          data,
          mask,
          null
      )
    }
  }

  /**
   * Both keys are always written; a null value throws unless the adapter is wrapped with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: TopicRecommendModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("data")
    listOfStoreRecommendModelAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
