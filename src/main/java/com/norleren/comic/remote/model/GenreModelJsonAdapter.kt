/*
 * Converts GenreModel to and from a JSON object with four string keys (name, target_class_id,
 * class_type and image_url), all read and written through a single String adapter. fromJson marks
 * each key it reads by clearing one bit of a mask. If all four appear it calls the constructor
 * directly; otherwise a reflected defaults constructor, looked up once and kept in constructorRef,
 * fills the missing ones with GenreModel's empty-string defaults. toJson always writes all four
 * keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenreModelJsonAdapter(moshi: Moshi) : JsonAdapter<GenreModel>() {
  /**
   * The order here fixes the index that selectName returns, and so decides which mask bit each key
   * clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "target_class_id", "class_type", "image_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<GenreModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GenreModel)"

  override fun fromJson(reader: JsonReader): GenreModel {
    var name: String? = null
    var targetClassId: String? = null
    var classType: String? = null
    var imageUrl: String? = null
    // Bits 0 to 3 follow the option order above.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          targetClassId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetClassId",
              "target_class_id", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          classType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classType", "class_type",
              reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          // An explicit null throws here, unlike an absent key, which takes the default.
          imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four low bits are cleared. For example, an object with only name and
    // image_url clears bits 0 and 3, giving 0xfffffff6, so targetClassId and classType become
    // empty strings via the reflected call.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      GenreModel(
        name = name as String,
        targetClassId = targetClassId as String,
        classType = classType as String,
        imageUrl = imageUrl as String)
    } else {
      // The parameter types match the synthetic constructor: four Strings, then the int mask, then
      // the marker, which is passed as null. Absent strings are passed as null, and their set mask
      // bits make the constructor use the defaults instead.
      val localConstructor: Constructor<GenreModel> =
          this.constructorRef ?: GenreModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
      // Invoke the synthetic defaults constructor with the field mask.
      localConstructor.newInstance(
          name,
          targetClassId,
          classType,
          imageUrl,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * A null value throws, so callers that need to write nulls must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: GenreModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("target_class_id")
    stringAdapter.toJson(writer, value_.targetClassId)
    writer.name("class_type")
    stringAdapter.toJson(writer, value_.classType)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.endObject()
  }
}
