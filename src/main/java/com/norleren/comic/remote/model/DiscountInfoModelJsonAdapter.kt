/*
 * Reads and writes DiscountInfoModel as a JSON object with five keys, four integers and one
 * string, each mapped to a property that has a default. fromJson rejects an explicit JSON null for
 * any key, skips unknown keys and clears one mask bit per key read. When all five keys appear it
 * calls the constructor directly. Otherwise it calls the reflective default-argument constructor,
 * so missing keys fall back to 0 or "".
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiscountInfoModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DiscountInfoModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("discount",
      "is_bought", "is_expiry", "desc", "expiry_time")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "discount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "desc")

  @Volatile
  private var constructorRef: Constructor<DiscountInfoModel>? = null

  override fun fromJson(reader: JsonReader): DiscountInfoModel {
    // These starting values matter only on the direct path, which runs only when every key has
    // overwritten them. On the reflective path a missing key's value is replaced by the declared
    // default, which is why desc may still be null here.
    var discount: Int? = 0
    var bought: Int? = 0
    var expiry: Int? = 0
    var desc: String? = null
    var expiryTime: Int? = 0
    // Each bit is cleared once its property has been read
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          discount = intAdapter.fromJson(reader)
          // A key that is present with value null throws rather than taking the default, so
          // {"discount":null} fails while omitting "discount" yields 0.
          if (discount == null) {
            throw Util.unexpectedNull("discount", "discount", reader)
          }
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          bought = intAdapter.fromJson(reader)
          if (bought == null) {
            throw Util.unexpectedNull("bought", "is_bought", reader)
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          expiry = intAdapter.fromJson(reader)
          if (expiry == null) {
            throw Util.unexpectedNull("expiry", "is_expiry", reader)
          }
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          desc = stringAdapter.fromJson(reader)
          if (desc == null) {
            throw Util.unexpectedNull("desc", "desc", reader)
          }
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          expiryTime = intAdapter.fromJson(reader)
          if (expiryTime == null) {
            throw Util.unexpectedNull("expiryTime", "expiry_time", reader)
          }
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has the low five bits cleared, one per key. For example, {"discount":80} leaves
    // the mask at 0xfffffffe, so the constructor path builds discount 80, with bought, expiry and
    // expiryTime at 0 and desc as "".
    if (mask == 0xffffffe0.toInt()) {
      return DiscountInfoModel(
          discount = discount!!,
          bought = bought!!,
          expiry = expiry!!,
          desc = desc as kotlin.String,
          expiryTime = expiryTime!!
      )
    } else {
      // The parameter types are the five properties, then the int mask and the marker class. The
      // lookup result is kept in constructorRef and reused for later partial objects.
      val localConstructor = this.constructorRef ?: DiscountInfoModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(discount, bought, expiry, desc, expiryTime, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: DiscountInfoModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("discount")
    intAdapter.toJson(writer, value_.discount)
    writer.name("is_bought")
    intAdapter.toJson(writer, value_.bought)
    writer.name("is_expiry")
    intAdapter.toJson(writer, value_.expiry)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.name("expiry_time")
    intAdapter.toJson(writer, value_.expiryTime)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DiscountInfoModel)"
}
