/*
 * Converts a FreeOrderModel to and from a JSON object with the keys chapter_list, event_info and
 * recommend_books. Each value goes through a child adapter that is fetched from Moshi once, when
 * this adapter is constructed. fromJson accepts the keys in any order, holds each value in a
 * nullable local, and builds the model only after the object closes and all three are present.
 * toJson always writes the three keys in the same fixed order, whatever order the input had.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class FreeOrderModelJsonAdapter(moshi: Moshi) : JsonAdapter<FreeOrderModel>() {
  /**
   * Indices 0, 1 and 2 here must match the branches in fromJson, so reordering these names without
   * changing the when would send values to the wrong adapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chapter_list", "event_info",
      "recommend_books")

  /**
   * Built from a parameterized List<FreeOrderChapterModel> type, so Moshi reads each element with
   * its adapter for that element class.
   */
  private val listOfFreeOrderChapterModelAdapter:
      JsonAdapter<List<FreeOrderChapterModel>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      FreeOrderChapterModel::class.java), emptySet(), "chapterList")

  private val eventInfoModelAdapter: JsonAdapter<EventInfoModel> = moshi.adapter(EventInfoModel::class.java,
      emptySet(), "eventInfo")

  private val recommendBookModelsAdapter: JsonAdapter<RecommendBookModels> =
      moshi.adapter(RecommendBookModels::class.java, emptySet(), "recommendBooks")

  public override fun fromJson(reader: JsonReader): FreeOrderModel {
    var chapterList: List<FreeOrderChapterModel>? = null
    var eventInfo: EventInfoModel? = null
    var recommendBooks: RecommendBookModels? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that is not in options gives -1, and the key and its value are skipped, so extra
      // fields are ignored. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> chapterList =
            listOfFreeOrderChapterModelAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("chapterList", "chapter_list", reader)
        1 -> eventInfo = eventInfoModelAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("eventInfo", "event_info", reader)
        2 -> recommendBooks = recommendBookModelsAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("recommendBooks", "recommend_books", reader)
      }
    }
    reader.endObject()
    // An explicit JSON null has already failed above with unexpectedNull. A key that never
    // appeared leaves its local null and fails here with missingProperty.
    return FreeOrderModel(
        chapterList = chapterList ?: throw MoshiUtil.missingProperty("chapterList", "chapter_list", reader),
        eventInfo = eventInfo ?: throw MoshiUtil.missingProperty("eventInfo", "event_info", reader),
        recommendBooks = recommendBooks ?: throw MoshiUtil.missingProperty("recommendBooks", "recommend_books", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: FreeOrderModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chapter_list")
    listOfFreeOrderChapterModelAdapter.toJson(writer, value.chapterList)
    writer.name("event_info")
    eventInfoModelAdapter.toJson(writer, value.eventInfo)
    writer.name("recommend_books")
    recommendBookModelsAdapter.toJson(writer, value.recommendBooks)
    writer.endObject()
  }

  /**
   * A capacity of 36 is the exact length: 21 for the prefix, 14 for FreeOrderModel and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FreeOrderModel").append(')') }
}
