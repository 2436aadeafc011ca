/*
 * Maps PromotionsModel to and from a JSON object whose snake_case keys, such as event_id and
 * items, differ from the Kotlin property names. Reading records in a bitmask which of the six keys
 * appeared. A complete object goes straight to the primary constructor, while a missing key routes
 * through the cached, reflectively found defaults constructor so that the property takes the
 * default declared in PromotionsModel. Writing always emits all six keys.
 */
package com.norleren.comic.remote.model

import d.k.a.c.e.m.o.b
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PromotionsModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<PromotionsModel>() {
  @Volatile
  private var constructorRef: Constructor<PromotionsModel>? = null

  /**
   * The index order matches the when branches: 0 is event_id and 5 is gift_image_url.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("event_id", "event_name",
      "active_time", "expiry_time", "items", "gift_image_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "id")

  /**
   * Adapter for the coupon list; unlike the string fields, a JSON null here is accepted and stored
   * as null.
   */
  private val nullableListOfCouponModelAdapter: JsonAdapter<List<CouponModel>?> =
      moshi.adapter(b.G0(List::class.java, CouponModel::class.java), emptySet(),
      "coupons")

  override fun fromJson(reader: JsonReader): PromotionsModel {
    var id: String? = null
    var name: String? = null
    var activeTime: String? = null
    var expiredTime: String? = null
    var coupons: List<CouponModel>? = null
    var giftUrl: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, and skipping both the name and the value
      // keeps the reader aligned on the next key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            // The error names the Kotlin property first and the JSON key second, so a null
            // event_id is reported against both.
            throw Util.unexpectedNull("id", "event_id", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "event_name", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          activeTime = stringAdapter.fromJson(reader)
          if (activeTime == null) {
            throw Util.unexpectedNull("activeTime", "active_time", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          expiredTime = stringAdapter.fromJson(reader)
          if (expiredTime == null) {
            throw Util.unexpectedNull("expiredTime", "expiry_time", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // There is no null check here: an explicit null still clears bit 4, so the constructor
          // receives null rather than the default, which here is also null.
          coupons = nullableListOfCouponModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          giftUrl = stringAdapter.fromJson(reader)
          if (giftUrl == null) {
            throw Util.unexpectedNull("giftUrl", "gift_image_url", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 has its low six bits clear, one for each key. An empty object leaves mask0 at -1,
    // and since every PromotionsModel parameter has a default, the result has empty strings and
    // null coupons.
    return if (mask0 == 0xffffffc0.toInt()) {
      // All parameters of the default constructor are provided, call it directly
      PromotionsModel(id!!, name!!, activeTime!!, expiredTime!!, coupons, giftUrl!!)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")

      val constructorRef =
        this.constructorRef ?:
            PromotionsModel::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, List::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      constructorRef.newInstance(id, name, activeTime, expiredTime, coupons, giftUrl, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PromotionsModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("event_name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("active_time")
    stringAdapter.toJson(writer, value_.activeTime)
    writer.name("expiry_time")
    stringAdapter.toJson(writer, value_.expiredTime)
    writer.name("items")
    nullableListOfCouponModelAdapter.toJson(writer, value_.coupons)
    writer.name("gift_image_url")
    stringAdapter.toJson(writer, value_.giftUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PromotionsModel").append(')') }
}
