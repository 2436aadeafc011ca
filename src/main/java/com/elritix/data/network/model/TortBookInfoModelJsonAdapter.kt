/*
 * Converts TortBookInfoModel to and from JSON with Moshi. fromJson matches title, intro, type and
 * url by index, reads each through one string adapter and clears a mask bit per field read; the
 * mask decides between the plain constructor and the cached defaults constructor. toJson writes
 * all four keys in fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class TortBookInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<TortBookInfoModel>() {
  /**
   * selectName returns each name's index here, 0 for title to 3 for url, which the when branches
   * rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "intro", "type", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Filled on first use by the reflective lookup and then reused; a concurrent first call only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TortBookInfoModel>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TortBookInfoModel").append(')') }

  override fun fromJson(reader: JsonReader): TortBookInfoModel {
    var title: String? = null
    var intro: String? = null
    var type: String? = null
    var url: String? = null
    // Bits 0 to 3 map to title, intro, type and url; a bit still set means that field takes its
    // default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("title", "title", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          intro = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("intro", "intro", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          url = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("url", "url", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four low bits were cleared, so every local holds a read string.
    return if (mask == 0xfffffff0.toInt()) {
      // All parameters were set, use constructor directly
      TortBookInfoModel(
          title = title as String,
          intro = intro as String,
          type = type as String,
          url = url as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: TortBookInfoModel::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // Example: {"title":"a","url":"b"} leaves mask 0xfffffff6, so intro and type take "" while
      // title and url keep the values read.
      localConstructor.newInstance(
          title,
          intro,
          type,
          url,
          mask,
          null
      )
    }
  }

  /**
   * A null value throws unless the adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: TortBookInfoModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("intro")
    stringAdapter.toJson(writer, value_.intro)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
