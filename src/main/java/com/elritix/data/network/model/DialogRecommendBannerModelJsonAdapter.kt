/*
 * Converts DialogRecommendBannerModel to and from JSON with Moshi. Keys are matched by index, and
 * each key present clears a mask bit. The mask then chooses between the plain constructor and a
 * cached reflective defaults constructor. Writing always emits all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class DialogRecommendBannerModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DialogRecommendBannerModel>() {
  /**
   * Indices 0, 1 and 2 here match the when branches and the mask bits 0x1, 0x2 and 0x4 in
   * fromJson.
   */
  private val options: Options = Options.of("url", "title", "image_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * Cached after the first read that misses a key.
   */
  @Volatile
  private var constructorRef: Constructor<DialogRecommendBannerModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"DialogRecommendBannerModel"})"

  public override fun fromJson(reader: JsonReader): DialogRecommendBannerModel {
    var url: String? = null
    var title: String? = null
    var imageUrl: String? = null
    // Set bits mark properties not yet read; an explicit null for any key throws instead of
    // defaulting.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          url = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("url", "url",
              reader)
          mask0 = mask0 and 0x0000001.inv()
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          imageUrl = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("imageUrl",
              "image_url", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with its three low bits cleared is -8, meaning all three keys were read.
    if (mask0 == -8) {
      // All parameters with defaults are set, invoke the constructor directly
      return DialogRecommendBannerModel(
          url = url as String,
          title = title as String,
          imageUrl = imageUrl as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (which includes a DefaultConstructorMarker)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DialogRecommendBannerModel> = this.constructorRef ?:
          DialogRecommendBannerModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With only url present the mask is -2, so title and imageUrl fall back to empty strings and
      // the nulls passed for them are ignored.
      return localConstructor.newInstance(
          url,
          title,
          imageUrl,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DialogRecommendBannerModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, empty strings included, in the order url, title, image_url.
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.endObject()
  }
}
