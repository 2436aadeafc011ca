/*
 * Converts LinkBannerWelfareModel to and from a JSON object with the string keys url and image,
 * using one String adapter for both. fromJson marks each key it reads by clearing a bit in mask0.
 * It then builds the model directly, or, if a key was missing, through a reflected defaults
 * constructor cached in constructorRef. toJson writes both keys in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LinkBannerWelfareModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<LinkBannerWelfareModel>() {
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("LinkBannerWelfareModel").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("url", "image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  @Volatile
  private var constructorRef: Constructor<LinkBannerWelfareModel>? = null

  public override fun fromJson(reader: JsonReader): LinkBannerWelfareModel {
    var url: String? = null
    var image: String? = null
    // Bit 0 stands for url and bit 1 for image, so reading both leaves 0xfffffffc.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws instead of storing null, so a cleared bit always means a non-null
          // value, which is what lets the casts below hold.
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // All bits cleared means every property was read; otherwise the defaults constructor fills the rest.
    return if (mask0 == 0xfffffffc.toInt()) {
      LinkBannerWelfareModel(
        url = url as String,
        image = image as String
      )
    } else {
      // With only url present, mask0 is 0xfffffffe and bit 1 stays set, so the constructor takes
      // image from its default and ignores the null passed for it.
      val constructorRef = this.constructorRef ?:
          LinkBannerWelfareModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      constructorRef.newInstance(
          url,
          image,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: LinkBannerWelfareModel?) {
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
