/*
 * Converts FreeExchangeModel to and from a JSON object with integer keys book_id, event_id and
 * free_type. fromJson walks the object, skips unknown keys and collects each value into a nullable
 * local. It then builds the model and fails if any key never appeared. No parameter has a default,
 * so no mask or reflective constructor is needed. toJson writes the three keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FreeExchangeModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FreeExchangeModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("book_id", "event_id", "free_type")

  /**
   * A single Int adapter is shared by all three fields because they have the same type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "bookId")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("FreeExchangeModel").append(')') }

  override fun fromJson(reader: JsonReader): FreeExchangeModel {
    var bookId: Int? = null
    var eventId: Int? = null
    var freeType: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          bookId = intAdapter.fromJson(reader)
          // A JSON null fails at once with unexpectedNull, which names both the property and its
          // JSON key.
          if (bookId == null) {
              throw unexpectedNull("bookId", "book_id", reader)
          }
        }
        1 -> {
          eventId = intAdapter.fromJson(reader)
          if (eventId == null) {
              throw unexpectedNull("eventId", "event_id", reader)
          }
        }
        2 -> {
          freeType = intAdapter.fromJson(reader)
          if (freeType == null) {
              throw unexpectedNull("freeType", "free_type", reader)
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
    // A key that never appeared leaves its local null, so missingProperty is thrown; for example,
    // {"book_id":1,"event_id":2} fails on free_type. If a key is repeated, the last value wins.
    return FreeExchangeModel(
        bookId = bookId ?: throw missingProperty("bookId", "book_id", reader),
        eventId = eventId ?: throw missingProperty("eventId", "event_id", reader),
        freeType = freeType ?: throw missingProperty("freeType", "free_type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FreeExchangeModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("book_id")
    intAdapter.toJson(writer, value.bookId)
    writer.name("event_id")
    intAdapter.toJson(writer, value.eventId)
    writer.name("free_type")
    intAdapter.toJson(writer, value.freeType)
    writer.endObject()
  }
}
