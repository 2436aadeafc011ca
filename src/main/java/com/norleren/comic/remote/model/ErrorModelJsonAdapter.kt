/*
 * Reads and writes ErrorModel as a JSON object with the keys code and desc, using an Int adapter
 * for code and a String adapter for desc. fromJson tracks the keys it sees in a bit mask. When
 * both arrive it calls the constructor directly; otherwise it calls a cached reflected defaults
 * constructor, so missing keys take ErrorModel's defaults of -2 and the empty string.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorModelJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "desc")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")

  @Volatile
  private var constructorRef: Constructor<ErrorModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ErrorModel)"

  override fun fromJson(reader: JsonReader): ErrorModel {
    // The 0 is only a placeholder for the primitive int slot; with bit 0 still set, the
    // constructor replaces it with -2.
    var code: Int? = 0
    var desc: String? = null
    // Bit 0 tracks code and bit 1 tracks desc; clearing both gives 0xfffffffc.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null throws, whereas a missing key falls back to the default.
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"desc":"x"} clears only bit 1, giving 0xfffffffe, so code becomes -2 through
    // the reflected call.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      ErrorModel(code as Int, desc as String)
    } else {
      val localConstructor: Constructor<ErrorModel> =
          this.constructorRef ?:
          ErrorModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // The constructor is cached after the first lookup, so later partial objects skip the
            // reflection search.
            this.constructorRef = it}
        // Invoke the synthetic defaults constructor with the field mask.
      localConstructor.newInstance(code, desc, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ErrorModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.endObject()
  }
}
