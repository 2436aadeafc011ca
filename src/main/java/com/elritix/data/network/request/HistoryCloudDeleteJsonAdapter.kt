/*
 * Reads and writes HistoryCloudDelete as a JSON object whose only key, book_id, holds a string
 * array. fromJson uses a mask to note whether the key appeared. If it did, the value, even a null
 * one, goes straight to the constructor. Otherwise the default-argument constructor is invoked by
 * reflection. toJson always writes the book_id name and hands the array adapter the value, null
 * included.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util.GenericArrayTypeImpl
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class HistoryCloudDeleteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HistoryCloudDelete>() {
  private val options: JsonReader.Options = JsonReader.Options.of("book_id")

  private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
      moshi.adapter(GenericArrayTypeImpl(String::class.java), emptySet(), "del")

  @Volatile
  private var constructorRef: Constructor<HistoryCloudDelete>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("HistoryCloudDelete").append(')') }

  override fun fromJson(reader: JsonReader): HistoryCloudDelete {
    var del: Array<String>? = null
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          del = nullableArrayOfStringAdapter.fromJson(reader)
          // The mask is assigned outright rather than having a bit cleared, since there is only
          // one parameter. Unlike the non-null adapters, this branch accepts a JSON null.
          mask = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no book_id key was read, the mask stays -1 and selects the reflective path, so the
    // constructor's default of null applies.
    return if (mask == 0xfffffffe.toInt()) {
      // All parameters
      HistoryCloudDelete(
        del = del
      )
    } else {
      // Reflective constructor
      val localConstructor: Constructor<HistoryCloudDelete> = this.constructorRef ?:
          HistoryCloudDelete::class.java.getDeclaredConstructor(Array<String>::class.java, Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passes del (still null here), the mask with bit 0 set to request the default, and null for
      // the marker parameter.
      localConstructor.newInstance(
        del,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: HistoryCloudDelete?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("book_id")
    nullableArrayOfStringAdapter.toJson(writer, value.del)
    writer.endObject()
  }
}
