/*
 * Maps WelfareSignListModel to and from a JSON object with five keys, reading the three numbers
 * through one shared Int adapter and the two strings through one String adapter. fromJson clears
 * one mask bit per key it reads, rejects a JSON null for any key and skips unknown keys. It then
 * uses the plain constructor when all five keys arrived, and otherwise a cached reflective
 * constructor that applies the class defaults for the missing ones. toJson writes all five keys in
 * a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WelfareSignListModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WelfareSignListModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("signed_day", "premium", "status",
      "icon_url", "final_premium")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "signedDay")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  @Volatile
  private var constructorRef: Constructor<WelfareSignListModel>? = null

  override fun fromJson(reader: JsonReader): WelfareSignListModel {
    // These starting values reach the object only for keys that were read; for a missing key the
    // reflective path passes them but the class default replaces them.
    var signedDay: Int? = 0
    var premium: Int? = 0
    var status: String? = null
    var iconUrl: String? = null
    var finalpremium: Int? = 0
    reader.beginObject()
    var _mask0 = -1
    while (reader.hasNext()) {
      // A key that appears twice is read twice, and the later value wins; its bit is already
      // clear.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws what Util.unexpectedNull builds, naming the property and key,
          // before the bit is cleared, so a cleared bit always means a non-null value was stored.
          signedDay = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signedDay",
              "signed_day", reader)
          _mask0 = _mask0 and 0x00000001.inv()
        }
        1 -> {
          premium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium", "premium",
              reader)
          _mask0 = _mask0 and 0x00000002.inv()
        }
        2 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          _mask0 = _mask0 and 0x00000004.inv()
        }
        3 -> {
          iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
              "icon_url", reader)
          _mask0 = _mask0 and 0x00000008.inv()
        }
        4 -> {
          finalpremium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finalpremium",
              "final_premium", reader)
          _mask0 = _mask0 and 0x00000010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has the low five bits clear, so every key was read and the casts from the
    // nullable locals cannot fail.
    return if (_mask0 == 0xffffffe0.toInt()) {
      WelfareSignListModel(
        signedDay = signedDay as Int,
        premium = premium as Int,
        status = status as String,
        iconUrl = iconUrl as String,
        finalpremium = finalpremium as Int
      )
    } else {
      // The signature looked up is the five property types, an int for the mask and Kotlin's
      // default-constructor marker, which is the shape of the synthetic constructor Kotlin emits
      // for default parameters.
      val localConstructor: Constructor<WelfareSignListModel> = this.constructorRef ?:
          WelfareSignListModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // For {"premium":5} the mask is -1 with bit 1 cleared, 0xfffffffd. Bits 0, 2, 3 and 4 stay
      // set, so the object gets premium 5 and takes signedDay 1, status "", iconUrl "" and
      // finalpremium 0 from the class defaults.
      localConstructor.newInstance(
        signedDay,
        premium,
        status,
        iconUrl,
        finalpremium,
        _mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: WelfareSignListModel?) {
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("signed_day")
    intAdapter.toJson(writer, value_.signedDay)
    writer.name("premium")
    intAdapter.toJson(writer, value_.premium)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("icon_url")
    stringAdapter.toJson(writer, value_.iconUrl)
    writer.name("final_premium")
    intAdapter.toJson(writer, value_.finalpremium)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("WelfareSignListModel").append(')')
    }
}
