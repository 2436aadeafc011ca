/*
 * Converts LinkBannerModel to and from a JSON object with url, image and float_image keys, all
 * through one shared String adapter. fromJson clears one mask bit for each key it reads. When all
 * three were present, it calls the constructor directly. Otherwise it passes the mask to Kotlin's
 * default-arguments constructor, looked up by reflection once and cached, so missing keys take
 * their declared defaults. toJson always writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LinkBannerModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LinkBannerModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "image", "float_image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  @Volatile
  private var constructorRef: Constructor<LinkBannerModel>? = null

  /**
   * 37 is the exact length: 21 for the prefix, 15 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("LinkBannerModel").append(')') }

  override fun fromJson(reader: JsonReader): LinkBannerModel {
    var url: String? = null
    var image: String? = null
    var floatImage: String? = null
    // Bits 0, 1 and 2 track url, image and float_image; a bit still set after the loop means that
    // key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is an error here, not a request for the empty default.
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          floatImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("floatImage",
              "float_image", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are all cleared. With only url present, mask0 is 0xfffffffe, so
    // image and floatImage take their defaults through reflection.
    return if (mask0 == 0xfffffff8.toInt()) {
      // Every defaulted parameter was read, call the constructor directly
      LinkBannerModel(
          url = url!!,
          image = image!!,
          floatImage = floatImage!!
      )
    } else {
      // Reflection with default parameter values
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<LinkBannerModel> = this.constructorRef ?:
          LinkBannerModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The trailing null fills the marker parameter of the synthetic constructor.
      localConstructor.newInstance(
          url,
          image,
          floatImage,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: LinkBannerModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("float_image")
    stringAdapter.toJson(writer, value.floatImage)
    writer.endObject()
  }
}
