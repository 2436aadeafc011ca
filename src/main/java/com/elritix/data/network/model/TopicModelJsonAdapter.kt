/*
 * Converts TopicModel to and from a JSON object with Moshi. fromJson matches each key against
 * options, reads values through the shared stringAdapter and marks the fields it saw in mask,
 * which then picks the plain constructor or the cached defaults constructor. toJson writes all six
 * fields back.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class TopicModelJsonAdapter(moshi: Moshi) : JsonAdapter<TopicModel>() {
  /**
   * The order here is the index selectName returns, 0 for id through 5 for pop_position, and the
   * when branches in fromJson depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "desc", "link",
      "image", "pop_position")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  @Volatile
  private var constructorRef: Constructor<TopicModel>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("TopicModel").append(')') }

  override fun fromJson(reader: JsonReader): TopicModel {
    var id: String? = null
    var name: String? = null
    var desc: String? = null
    var link: String? = null
    var image: String? = null
    var popPosition: String? = null
    // Starts with every bit set; reading field i clears bit i, so a bit still set later tells the
    // defaults constructor to use that parameter's default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here instead of falling back to the empty default; a repeated key
          // overwrites the earlier value.
          id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name", "name", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          desc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("desc", "desc", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          link = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("link", "link", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          image = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("image", "image", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          popPosition = stringAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("popPosition", "pop_position", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all six read, the low six bits are clear, turning -1 into 0xffffffc0, and every local
    // is non-null.
    return if (mask == 0xffffffc0.toInt()) {
      // All parameters were set, use constructor directly
      TopicModel(
          id = id as String,
          name = name as String,
          desc = desc as String,
          link = link as String,
          image = image as String,
          popPosition = popPosition as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: TopicModel::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // Example: an object with only id and name leaves mask 0xfffffffc, so bits 2 to 5 make desc,
      // link, image and popPosition take "" and the nulls passed for them are ignored; the
      // trailing null fills the marker parameter.
      localConstructor.newInstance(
          id,
          name,
          desc,
          link,
          image,
          popPosition,
          mask,
          null
      )
    }
  }

  /**
   * Writes every field in fixed order, empty strings included; a null value throws unless the
   * adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: TopicModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("pop_position")
    stringAdapter.toJson(writer, value_.popPosition)
    writer.endObject()
  }
}
