/*
 * Converts PopupActModel to and from a JSON object using Moshi. fromJson matches each key against
 * options and decodes its value with a per-type delegate adapter. For each field it finds, it
 * clears one bit of mask0, and it skips unknown keys. If all eleven fields were present, it calls
 * the constructor directly; otherwise it uses a reflected constructor that fills in defaults,
 * cached in constructorRef. toJson writes every property in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PopupActModelJsonAdapter(moshi: Moshi) : JsonAdapter<PopupActModel>() {
  /**
   * The key order here fixes the index that selectName returns: id is 0 and confirm_rect is 10,
   * matching the when branches in fromJson. Reordering one without the other sends values to the
   * wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "desc", "image",
      "url", "start_time", "end_time", "pop_position", "icon", "cancel_rect", "confirm_rect")

  /**
   * Each delegate is obtained once from moshi and shared by every field of its type; the last
   * argument names a field for error messages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "startTime")

  private val floatArrayAdapter: JsonAdapter<FloatArray> = moshi.adapter(FloatArray::class.java,
      emptySet(), "cancelRectF")

  @Volatile
  private var constructorRef: Constructor<PopupActModel>? = null

  override fun fromJson(reader: JsonReader): PopupActModel {
    var id: Int? = 0
    var title: String? = null
    var desc: String? = null
    var image: String? = null
    var url: String? = null
    var startTime: Long? = 0L
    var endTime: Long? = 0L
    var popPosition: Int? = 0
    var icon: String? = null
    var cancelRectF: FloatArray? = null
    var confirmRectF: FloatArray? = null

    // mask0 starts with all bits set, and reading a field clears the bit whose index equals its
    // options index, so a set bit marks an absent field. Example: reading only id and url clears
    // bits 0 and 4, leaving 0xffffffee.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Names not in options are dropped together with their value, so extra keys do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for any field throws instead of using the default, and a repeated key
          // overwrites the earlier value.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
              "start_time", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
              "end_time", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          popPosition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popPosition",
              "pop_position", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
              reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          cancelRectF = floatArrayAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("cancelRectF", "cancel_rect", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          confirmRectF = floatArrayAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("confirmRectF", "confirm_rect", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
      }
    }
    reader.endObject()

    // Every field was read, so no defaults are needed
    if (mask0 == 0xfffff800.toInt()) {
      return PopupActModel(
          id = id as Int,
          title = title as String,
          desc = desc as String,
          image = image as String,
          url = url as String,
          startTime = startTime as Long,
          endTime = endTime as Long,
          popPosition = popPosition as Int,
          icon = icon as String,
          cancelRectF = cancelRectF as FloatArray,
          confirmRectF = confirmRectF as FloatArray)
    }
    // The parameter list repeats the primary constructor's, then adds an Int mask and the marker
    // type.
    val localConstructor = this.constructorRef ?: PopupActModel::class.java.getDeclaredConstructor(
        Int::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.java, String::class.java, FloatArray::class.java, FloatArray::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
      this@PopupActModelJsonAdapter.constructorRef = this
    }
    // Bits still set in mask0 tell the constructor which parameters get their defaults, and the
    // trailing null fills the marker slot. With mask 0xffffffee, id and url are kept and the other
    // nine are defaulted.
    return localConstructor.newInstance(id, title, desc, image, url, startTime, endTime, popPosition,
        icon, cancelRectF, confirmRectF, mask0, null)
  }

  /**
   * All eleven keys are written, so fromJson reading this output takes the all-present path.
   */
  override fun toJson(writer: JsonWriter, value_: PopupActModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("start_time")
    longAdapter.toJson(writer, value_.startTime)
    writer.name("end_time")
    longAdapter.toJson(writer, value_.endTime)
    writer.name("pop_position")
    intAdapter.toJson(writer, value_.popPosition)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("cancel_rect")
    floatArrayAdapter.toJson(writer, value_.cancelRectF)
    writer.name("confirm_rect")
    floatArrayAdapter.toJson(writer, value_.confirmRectF)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PopupActModel").append(')') }
}
