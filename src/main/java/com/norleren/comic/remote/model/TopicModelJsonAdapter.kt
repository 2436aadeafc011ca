/*
 * Turns a JSON object into a TopicModel and back, using four string keys. fromJson reads each
 * known key into a local and clears one mask bit per key seen. It then builds the model directly
 * when all four keys were present, or through the Kotlin default-argument constructor, looked up
 * once and cached, when some were missing. toJson writes all four keys in the same order every
 * time.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class TopicModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TopicModel>() {
  /**
   * Positions in this list are the branch numbers selectName returns in fromJson, so the list and
   * the when branches must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "desc", "link", "image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @Volatile
  private var constructorRef: Constructor<TopicModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TopicModel)"

  override fun fromJson(reader: JsonReader): TopicModel {
    var name: String? = null
    var desc: String? = null
    var link: String? = null
    var image: String? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys come back as -1 with the name not yet consumed, so both the name and its
          // value are skipped and the parse goes on.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws here; only a key that is absent is left to a default.
          name = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("name", "name", reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          desc = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("desc", "desc", reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          link = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("link", "link", reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          image = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("image", "image", reader)
          mask = mask and 0x8.inv()
        }
      }
    }
    reader.endObject()
    // Bit i of the mask stays set while option i is unseen. All four keys present leaves
    // 0xfffffff0, while only name and link present leaves 0xfffffffa, with the desc and image bits
    // still set.
    @Suppress("UNCHECKED_CAST")
    return if (mask == 0xfffffff0.toInt()) {
      // All parameters are present
      TopicModel(
        name = name as String,
        desc = desc as String,
        link = link as String,
        image = image as String
      )
    } else {
      // Missing keys lead here. Each set bit in the mask passed below makes the constructor use
      // that parameter's default instead of the null local.
      val localConstructor: Constructor<TopicModel> = this.constructorRef ?:
          TopicModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      localConstructor.newInstance(
          name,
          desc,
          link,
          image,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: TopicModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("link")
    stringAdapter.toJson(writer, value.link)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.endObject()
  }
}
