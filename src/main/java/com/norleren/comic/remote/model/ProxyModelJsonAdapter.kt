/*
 * Reads and writes ProxyModel as a JSON object with the keys action and params, both through one
 * String adapter. fromJson records each key it sees by clearing a bit in a mask, rejects explicit
 * nulls and skips unknown keys. With both keys present it calls the constructor directly.
 * Otherwise it passes the mask to a reflective constructor so the absent field takes its
 * empty-string default.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProxyModelJsonAdapter(moshi: Moshi) : JsonAdapter<ProxyModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("action", "params")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "action")

  /**
   * Filled on the first read that lacks a key and reused afterwards; concurrent first reads may
   * each do the lookup and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ProxyModel>? = null


  override fun fromJson(reader: JsonReader): ProxyModel {
    reader.beginObject()
    // Each bit still set in mask marks a parameter left at its default value
    var mask = -1;
    var action: String? = null
    var params: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          action = stringAdapter.fromJson(reader)
          if (action == null) {
            throw Util.unexpectedNull("action", "action", reader)
          }
          // -2 is every bit except bit 0, so this clears the action bit; the -3 below clears bit 1
          // for params.
          mask = mask and -2
        }
        1 -> {
          params = stringAdapter.fromJson(reader)
          if (params == null) {
            throw Util.unexpectedNull("params", "params", reader)
          }
          mask = mask and -3
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    if (mask == 0xfffffffc.toInt()) {
      return ProxyModel(action!!, params!!)
    }
    var localConstructor = constructorRef
    if (localConstructor == null) {
      localConstructor = ProxyModel::class.java.getDeclaredConstructor(
        kotlin.String::class.java, kotlin.String::class.java, Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      )
      constructorRef = localConstructor
    }
    return localConstructor.newInstance(
      action, params, mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProxyModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("params")
    stringAdapter.toJson(writer, value_.params)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(" + "ProxyModel" + ")"
}
