/*
 * Converts ProductDetailModel to and from a JSON object with seven keys. fromJson reads each key
 * through a per-type adapter taken from the shared Moshi instance and clears one bit of mask0 for
 * each key it sees. If every key appeared, it calls the primary constructor. Otherwise it passes
 * the mask to the Kotlin defaults constructor, which it finds by reflection once and then caches.
 * toJson writes all seven keys in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductDetailModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<ProductDetailModel>() {
  /**
   * Caches the defaults constructor, and is volatile so that a constructor stored by one thread is
   * seen by the others. Two threads may both look it up on first use, which only repeats the same
   * reflective search.
   */
  @Volatile
  private var constructorRef: Constructor<ProductDetailModel>? = null

  /**
   * The order of the names fixes the index that selectName returns: 0 is id and 6 is type,
   * matching the when branches below and the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "priceValue",
      "premium", "currency", "first", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "priceValue")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "premium")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "first")

  override fun fromJson(reader: JsonReader): ProductDetailModel {
    var id: String? = null
    var name: String? = null
    // priceValue and first start at 0 and false rather than null because the reflective
    // constructor takes primitive int and boolean slots, which cannot receive null even when the
    // mask marks them as defaulted.
    var priceValue: Int? = 0
    var premium: String? = null
    var currency: String? = null
    var first: Boolean? = false
    var type: String? = null
    // mask0 starts with every bit set, and bit n is cleared when key n is read; a bit still set
    // tells the defaults constructor to use that parameter's default. A key seen twice keeps its
    // later value, and its bit stays cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          priceValue = intAdapter.fromJson(reader)
          if (priceValue == null) {
            throw Util.unexpectedNull("priceValue", "priceValue", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          premium = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          currency = stringAdapter.fromJson(reader)
          if (currency == null) {
            throw Util.unexpectedNull("currency", "currency", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          first = booleanAdapter.fromJson(reader)
          if (first == null) {
            throw Util.unexpectedNull("first", "first", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // When the low seven bits are all clear, every key appeared. For example, a body with only id
    // and name leaves mask0 at 0xfffffffc, so the reflective branch runs with bits 2 to 6 still
    // set.
    return if (mask0 == 0xffffff80.toInt()) {
      // All parameters of the default constructor are provided, call it directly
      ProductDetailModel(id!!, name!!, priceValue!!, premium, currency!!, first!!, type!!)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")

      val constructorRef =
        this.constructorRef ?:
            ProductDetailModel::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      constructorRef.newInstance(id, name, priceValue, premium, currency, first, type, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProductDetailModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("priceValue")
    intAdapter.toJson(writer, value_.priceValue)
    writer.name("premium")
    nullableStringAdapter.toJson(writer, value_.premium)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("first")
    booleanAdapter.toJson(writer, value_.first)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ProductDetailModel").append(')') }
}
