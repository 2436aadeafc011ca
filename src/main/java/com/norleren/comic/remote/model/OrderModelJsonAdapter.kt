/*
 * Reads and writes OrderModel as a JSON object with int keys fee and type. fromJson records in a
 * bitmask which keys appeared. If both appeared, it calls the constructor directly. Otherwise it
 * uses a reflective defaults constructor, cached in constructorRef, so absent keys get the class
 * defaults. toJson always writes both keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderModelJsonAdapter(moshi: Moshi) : JsonAdapter<OrderModel>() {

  /**
   * Position 0 is fee and position 1 is type in fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fee",
      "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "fee")

  @Volatile
  private var constructorRef: Constructor<OrderModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"OrderModel"})"

  override fun fromJson(reader: JsonReader): OrderModel {
    // These locals start at 0, but for an absent key the set mask bit makes the defaults
    // constructor use the class default instead.
    var fee: Int? = 0
    var type: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          fee = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fee", "fee", reader).
              also { throw it }
          // Bit 0 is fee's position as the first constructor parameter; clearing it records that
          // fee was supplied.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader).
              also { throw it }
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading both keys gives -4. For example, input {"fee":5} leaves -2, so it takes the
    // reflective branch and type gets its default.
    return if (mask0 == (1 shl 0).inv() and (1 shl 1).inv()) {
      OrderModel(
          fee = fee!!,
          type = type!!
      )
    } else {
      // The trailing null fills the marker parameter that tells the defaults constructor apart
      // from the plain one.
      val localConstructor: Constructor<OrderModel> = this.constructorRef ?:
      OrderModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          fee,
          type,
          mask0,
          null
      )
    }
  }

  /**
   * A null model is rejected; wrap the adapter with nullSafe to write nullable values.
   */
  override fun toJson(writer: JsonWriter, value_: OrderModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fee")
    intAdapter.toJson(writer, value_.fee)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
