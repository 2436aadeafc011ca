/*
 * Converts WechatPayGroupModel to and from a JSON object whose only recognised key, "payload",
 * holds the detail, which is handed to the adapter Moshi supplies for WechatPayModel. Reading
 * records in a bit mask whether "payload" appeared. It then builds the object through the plain
 * constructor, or, if the key was absent, through a cached reflective constructor that takes the
 * mask so the class's own default for detail applies. Writing always names the one key.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WechatPayGroupModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WechatPayGroupModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val nullableWechatPayModelAdapter: JsonAdapter<WechatPayModel?> =
      moshi.adapter(WechatPayModel::class.java, emptySet(), "detail")

  @Volatile
  private var constructorRef: Constructor<WechatPayGroupModel>? = null

  override fun fromJson(reader: JsonReader): WechatPayGroupModel {
    var detail: WechatPayModel? = null
    reader.beginObject()
    var _mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          detail = nullableWechatPayModelAdapter.fromJson(reader)
          _mask0 = _mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask starts with all bits set, and reading "payload" clears bit 0. So -1 means the key
    // never came and 0xfffffffe means it did, even when its value was a JSON null, which then
    // becomes detail = null rather than the default.
    return if (_mask0 == 0xfffffffe.toInt()) {
      WechatPayGroupModel(
        detail = detail
      )
    } else {
      val localConstructor: Constructor<WechatPayGroupModel> = this.constructorRef ?:
          WechatPayGroupModel::class.java.getDeclaredConstructor(WechatPayModel::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
        detail,
        _mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: WechatPayGroupModel?) {
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("payload")
    nullableWechatPayModelAdapter.toJson(writer, value_.detail)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("WechatPayGroupModel").append(')')
    }
}
