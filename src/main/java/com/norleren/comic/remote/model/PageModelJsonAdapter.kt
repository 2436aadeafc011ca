/*
 * Converts PageModel to and from JSON with one string field and four int fields. fromJson reads
 * keys in any order and records in mask0 which of the two defaulted fields, order_code and size,
 * appeared. If both did, it calls the constructor directly; otherwise it uses a reflective
 * defaults constructor cached in constructorRef. url, height and width are required on either
 * path, and an explicit null for any key throws. toJson writes all five keys, mapping index back
 * to order_code.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PageModelJsonAdapter(moshi: Moshi) : JsonAdapter<PageModel>() {

  /**
   * Each name's position is its case number in fromJson, so "order_code" at position 1 feeds
   * index.
   */
  private val options:JsonReader.Options = JsonReader.Options.of("url",
      "order_code",
      "height",
      "width",
      "size")

  private val stringAdapter:JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "url")

  /**
   * This one Int adapter serves index, height, width and size; "index" is only the property name
   * given to moshi.adapter.
   */
  private val intAdapter:JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "index")

  @Volatile
  private var constructorRef: Constructor<PageModel>? = null

  override fun toString():String = "GeneratedJsonAdapter(${"PageModel"})"

  override fun fromJson(reader:JsonReader):PageModel {
    var url:String? = null
    // index and size start at 0 because they have defaults, while height and width start null so
    // their absence shows up as missing.
    var index:Int? = 0
    var height:Int? = null
    var width:Int? = null
    var size:Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader).
              also { throw it }
        }
        1 -> {
          index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "order_code",
              reader).also { throw it }
          // Bit 1 matches index's position as the second constructor parameter. Bits 0, 2 and 3
          // are never cleared because url, height and width have no default.
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
              reader).also { throw it }
        }
        3 -> {
          width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
              reader).also { throw it }
        }
        4 -> {
          // Like every key, an explicit null for size throws here instead of falling back to its
          // default.
          size = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size",
              reader).also { throw it }
          mask0 = mask0 and (1 shl 4).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading both order_code and size clears bits 1 and 4, giving -19. For example, a page
    // without size leaves -3 and takes the reflective branch, so size gets its default.
    @Suppress("UNCHECKED_CAST")
    return if (mask0 == (1 shl 1).inv() and (1 shl 4).inv()) {
      PageModel(
          url = url ?: throw Util.missingProperty("url", "url", reader),
          index = index!!,
          height = height ?: throw Util.missingProperty("height", "height", reader),
          width = width ?: throw Util.missingProperty("width", "width", reader),
          size = size!!
      )
    } else {
      // The constructor looked up takes a String, five ints and the marker: the four page fields,
      // then mask0 as the last int.
      val localConstructor:Constructor<PageModel> = this.constructorRef ?:
      PageModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The required fields are checked before newInstance runs, so a missing url, height or width
      // throws missingProperty instead of reaching the constructor.
      localConstructor.newInstance(
          url ?: throw Util.missingProperty("url", "url", reader),
          index,
          height ?: throw Util.missingProperty("height", "height", reader),
          width ?: throw Util.missingProperty("width", "width", reader),
          size,
          mask0,
          null
      )
    }
  }

  /**
   * A null model is rejected; wrap the adapter with nullSafe to write nullable values.
   */
  override fun toJson(writer:JsonWriter, value_:PageModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("order_code")
    intAdapter.toJson(writer, value_.index)
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.name("width")
    intAdapter.toJson(writer, value_.width)
    writer.name("size")
    intAdapter.toJson(writer, value_.size)
    writer.endObject()
  }
}
