/*
 * Converts between an ImageModel and a JSON object with vert and horz keys. Either key may be
 * absent, and the field then takes the model's default. A bit mask filled while reading decides
 * which constructor builds the result.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageModelJsonAdapter(moshi: Moshi) : JsonAdapter<ImageModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vert", "horz")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "vert")

  @Volatile
  private var constructorRef: Constructor<ImageModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ImageModel)"

  override fun fromJson(reader: JsonReader): ImageModel {
    var vert: String? = null
    var horz: String? = null
    // All bits start set. Reading vert clears bit 0 and reading horz clears bit 1, so both keys
    // leave 0xfffffffc. With only vert present the mask ends at 0xfffffffe, and the set bit 1
    // tells the defaults constructor to give horz its empty default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          vert = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vert", "vert", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          horz = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("horz", "horz", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters present, we can take the faster code path.
      @Suppress("UNCHECKED_CAST")
      return ImageModel(
          vert = vert as String,
          horz = horz as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<ImageModel> = this.constructorRef ?:
          ImageModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      // The looked-up constructor is cached in constructorRef for later calls. A missing key
      // passes null, which its set mask bit overrides, and the final null fills the marker slot.
      @Suppress("UNCHECKED_CAST")
      return localConstructor.newInstance(vert, horz, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ImageModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vert")
    stringAdapter.toJson(writer, value_.vert)
    writer.name("horz")
    stringAdapter.toJson(writer, value_.horz)
    writer.endObject()
  }
}
