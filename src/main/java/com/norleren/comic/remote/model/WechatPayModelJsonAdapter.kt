/*
 * Converts WechatPayModel to and from a JSON object with the single key "payload", whose value
 * goes through the adapter Moshi supplies for WechatPayDetailModel. fromJson clears a mask bit
 * when the key is read and skips every other key. It then calls the plain constructor, or, when
 * "payload" was missing, a reflective constructor taking the mask so the class default for detail
 * is used.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WechatPayModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WechatPayModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val nullableWechatPayDetailModelAdapter: JsonAdapter<WechatPayDetailModel?> =
      moshi.adapter(WechatPayDetailModel::class.java, emptySet(), "detail")

  @Volatile
  private var constructorRef: Constructor<WechatPayModel>? = null

  override fun fromJson(reader: JsonReader): WechatPayModel {
    var detail: WechatPayDetailModel? = null
    reader.beginObject()
    var _mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          detail = nullableWechatPayDetailModelAdapter.fromJson(reader)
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
    // 0xfffffffe is -1 with bit 0 cleared: "payload" was present, so detail is taken as read,
    // including an explicit null.
    return if (_mask0 == 0xfffffffe.toInt()) {
      WechatPayModel(
        detail = detail
      )
    } else {
      val localConstructor: Constructor<WechatPayModel> = this.constructorRef ?:
          WechatPayModel::class.java.getDeclaredConstructor(WechatPayDetailModel::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
        detail,
        _mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: WechatPayModel?) {
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("payload")
    nullableWechatPayDetailModelAdapter.toJson(writer, value_.detail)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("WechatPayModel").append(')')
    }
}
