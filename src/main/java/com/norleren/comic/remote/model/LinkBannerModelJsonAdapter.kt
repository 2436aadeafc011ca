/*
 * Converts between a LinkBannerModel and a JSON object with url and image keys, either of which
 * may be absent. A bit mask filled during the read loop picks the constructor. The direct one is
 * used when both keys arrived; otherwise the Kotlin defaults constructor is found by reflection.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LinkBannerModelJsonAdapter(moshi: Moshi) : JsonAdapter<LinkBannerModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  @Volatile
  private var constructorRef: Constructor<LinkBannerModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LinkBannerModel)"

  override fun fromJson(reader: JsonReader): LinkBannerModel {
    var url: String? = null
    var image: String? = null
    // All bits start set; reading url clears bit 0 and reading image clears bit 1. With only image
    // present the mask ends at 0xfffffffd, so bit 0 stays set and url takes its empty default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
              reader)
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
      return LinkBannerModel(
          url = url as String,
          image = image as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<LinkBannerModel> = this.constructorRef ?:
          LinkBannerModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The constructor is looked up once and kept in constructorRef. Two threads racing here may
      // both look it up, each then storing an equivalent constructor. A missing key passes null,
      // which its set mask bit overrides, and the last null fills the marker slot.
      @Suppress("UNCHECKED_CAST")
      return localConstructor.newInstance(url, image, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: LinkBannerModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.endObject()
  }
}
