/*
 * Converts WechatPayDetailModel to and from a JSON object with seven string keys. Reading clears
 * one mask bit for each key seen and rejects a JSON null for any key. Once the object ends, the
 * mask chooses the direct constructor when all seven keys appeared. Otherwise it uses a cached,
 * reflected defaults constructor that fills each missing field with an empty string. Writing emits
 * all seven keys in the order of options.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WechatPayDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WechatPayDetailModel>() {
    /**
     * selectName returns a key's index in this list, and the when cases and mask bits 0x01 to 0x40
     * follow that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appid", "partnerid", "prepayid",
        "package", "noncestr", "timestamp", "sign")

    /**
     * One String adapter serves all seven fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appid")

    /**
     * Looked up on the first incomplete object and reused afterwards; volatile, so other threads
     * see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<WechatPayDetailModel>? = null

  override fun fromJson(reader: JsonReader): WechatPayDetailModel {
    var appid: String? = null
    var mchId: String? = null
    var prepayId: String? = null
    var packageValue: String? = null
    var nonceStr: String? = null
    var timestamp: String? = null
    var sign: String? = null
    // Starts with every bit set; a cleared bit marks a field that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          appid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appid", "appid",
              reader)
          mask0 = mask0 and 0x01.inv()
        }
        1 -> {
          mchId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mchId",
              "partnerid", reader)
          mask0 = mask0 and 0x02.inv()
        }
        2 -> {
          prepayId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prepayId",
              "prepayid", reader)
          mask0 = mask0 and 0x04.inv()
        }
        3 -> {
          packageValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "packageValue", "package", reader)
          mask0 = mask0 and 0x08.inv()
        }
        4 -> {
          nonceStr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nonceStr",
              "noncestr", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
              "timestamp", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          sign = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sign", "sign", reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all seven low bits gives 0xffffff80. For example, with sign missing, bit 0x40 stays
    // set, the mask is 0xffffffc0 and the reflective path runs.
    if (mask0 == 0xffffff80.toInt()) {
      // The casts hold because a matching mask means every local was given a non-null value.
      return WechatPayDetailModel(appid as String, mchId as String, prepayId as String,
          packageValue as String, nonceStr as String, timestamp as String, sign as String)
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WechatPayDetailModel> = this.constructorRef ?:
          WechatPayDetailModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits tell Kotlin which parameters take their empty-string defaults, and the trailing
      // null is the marker argument.
      return localConstructor.newInstance(appid, mchId, prepayId, packageValue, nonceStr, timestamp,
          sign, mask0, null)
    }
  }

  /**
   * A null value throws instead of being written as JSON null, and the key order matches the
   * options list.
   */
  override fun toJson(writer: JsonWriter, value_: WechatPayDetailModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appid")
    stringAdapter.toJson(writer, value_.appid)
    writer.name("partnerid")
    stringAdapter.toJson(writer, value_.mchId)
    writer.name("prepayid")
    stringAdapter.toJson(writer, value_.prepayId)
    writer.name("package")
    stringAdapter.toJson(writer, value_.packageValue)
    writer.name("noncestr")
    stringAdapter.toJson(writer, value_.nonceStr)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value_.timestamp)
    writer.name("sign")
    stringAdapter.toJson(writer, value_.sign)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("WechatPayDetailModel").append(')')
  }
}
