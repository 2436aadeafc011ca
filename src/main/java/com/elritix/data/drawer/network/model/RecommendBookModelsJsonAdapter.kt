/*
 * Maps a RecommendBookModels to and from a JSON object with seven keys that mix snake_case and
 * camelCase names, such as pos_id next to posType and tjNum. Three adapters serve all seven
 * fields. One String adapter handles name, title and deep_link. One int adapter handles posType,
 * pos_id and tjNum. One list adapter handles data, and its elements go through
 * RecommendBookModel's adapter. fromJson gathers the values in nullable locals and builds the
 * model only after the object closes. toJson writes all seven keys in the order of options.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class RecommendBookModelsJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendBookModels>() {
  /**
   * Option index i must line up with branch i in fromJson. For example, index 2 is pos_id and
   * feeds posId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "posType", "pos_id",
      "title", "tjNum", "deep_link", "data")

  /**
   * This one instance is reused for title and deepLink as well as name, since all three are plain
   * String fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "posType")

  private val listOfRecommendBookModelAdapter:
      JsonAdapter<List<RecommendBookModel>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      RecommendBookModel::class.java), emptySet(), "data")

  public override fun fromJson(reader: JsonReader): RecommendBookModels {
    var name: String? = null
    var posType: Int? = null
    var posId: Int? = null
    var title: String? = null
    var tjNum: Int? = null
    var deepLink: String? = null
    var data: List<RecommendBookModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unmatched keys give -1 and are skipped along with their values. A key given twice keeps
      // the last value read.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name", "name", reader)
        1 -> posType = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("posType", "posType", reader)
        2 -> posId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("posId", "pos_id", reader)
        3 -> title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("title", "title", reader)
        4 -> tjNum = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("tjNum", "tjNum", reader)
        5 -> deepLink = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("deepLink", "deep_link", reader)
        // Errors for this field name the property data_ rather than data.
        6 -> data = listOfRecommendBookModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("data_", "data",
            reader)
      }
    }
    reader.endObject()
    // The required fields are checked in argument order. So an object missing both title and data
    // reports title first.
    return RecommendBookModels(
        name = name ?: throw MoshiUtil.missingProperty("name", "name", reader),
        posType = posType ?: throw MoshiUtil.missingProperty("posType", "posType", reader),
        posId = posId ?: throw MoshiUtil.missingProperty("posId", "pos_id", reader),
        title = title ?: throw MoshiUtil.missingProperty("title", "title", reader),
        tjNum = tjNum ?: throw MoshiUtil.missingProperty("tjNum", "tjNum", reader),
        deepLink = deepLink ?: throw MoshiUtil.missingProperty("deepLink", "deep_link", reader),
        data = data ?: throw MoshiUtil.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RecommendBookModels?) {
    // A null value throws. Wrap this adapter with nullSafe() to write JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("posType")
    intAdapter.toJson(writer, value.posType)
    writer.name("pos_id")
    intAdapter.toJson(writer, value.posId)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("tjNum")
    intAdapter.toJson(writer, value.tjNum)
    writer.name("deep_link")
    stringAdapter.toJson(writer, value.deepLink)
    writer.name("data")
    listOfRecommendBookModelAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RecommendBookModels").append(')') }
}
