/*
 * Maps the snake_case keys of a purchase detail JSON object onto PurchaseDetailModel and back,
 * using shared Float, Int and String adapters obtained from Moshi. fromJson reads the object in
 * one pass, stores each recognised value in a local, clears that key's bit in a mask and skips
 * anything unrecognised. When the object ends, a mask with all seven bits cleared leads to the
 * ordinary constructor. Any other mask goes to a cached reflective constructor that fills in the
 * defaults. toJson always writes all seven keys, so a written object reads back through the direct
 * path.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchaseDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseDetailModel>() {

  /**
   * The index of each name here is the branch number selectName yields in fromJson, so adding a
   * key means adding a new branch and a new mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order_fee", "order_coin",
      "order_premium", "order_modify", "product_name", "channel_name", "currency_code")

  private val floatAdapter: JsonAdapter<Float> =
      moshi.adapter(Float::class.java, emptySet(), "orderFee")
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "orderCoin")
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "productName")

  @Volatile
  private var constructorRef: Constructor<PurchaseDetailModel>? = null

  override fun fromJson(reader: JsonReader): PurchaseDetailModel {
    // Numeric locals start at zero rather than null because, on the reflective path, they are
    // passed to primitive float and int parameters, which cannot take null even when the mask
    // marks them as defaults.
    var orderCoin: Int? = 0
    var orderFee: Float? = 0f
    var orderPremium: Int? = 0
    var orderModify: Int? = 0
    var productName: String? = null
    var channelName: String? = null
    var currencyCode: String? = null
    // Each bit still set in mask marks a parameter left at its default value
    var mask = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          orderFee = floatAdapter.fromJson(reader)
          // A JSON null is rejected here instead of falling back to the default; only a missing
          // key uses the default.
          if (orderFee == null) {
            throw Util.unexpectedNull("orderFee", "order_fee", reader)
          }
          mask = mask and 1.inv()
        }
        1 -> {
          orderCoin = intAdapter.fromJson(reader)
          if (orderCoin == null) {
            throw Util.unexpectedNull("orderCoin", "order_coin", reader)
          }
          mask = mask and 2.inv()
        }
        2 -> {
          orderPremium = intAdapter.fromJson(reader)
          if (orderPremium == null) {
            throw Util.unexpectedNull("orderPremium", "order_premium", reader)
          }
          mask = mask and 4.inv()
        }
        3 -> {
          orderModify = intAdapter.fromJson(reader)
          if (orderModify == null) {
            throw Util.unexpectedNull("orderModify", "order_modify", reader)
          }
          mask = mask and 8.inv()
        }
        4 -> {
          productName = stringAdapter.fromJson(reader)
          if (productName == null) {
            throw Util.unexpectedNull("productName", "product_name", reader)
          }
          mask = mask and 0x10.inv()
        }
        5 -> {
          channelName = stringAdapter.fromJson(reader)
          if (channelName == null) {
            throw Util.unexpectedNull("channelName", "channel_name", reader)
          }
          mask = mask and 0x20.inv()
        }
        6 -> {
          currencyCode = stringAdapter.fromJson(reader)
          if (currencyCode == null) {
            throw Util.unexpectedNull("currencyCode", "currency_code", reader)
          }
          mask = mask and 0x40.inv()
        }
        -1 -> {
          // Keys outside options are consumed along with their value, nested or not, so the reader
          // lands on the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 through 6 of -1 gives 0xffffff80. With only order_fee and product_name
    // present, the mask is 0xffffffee, so the constructor below receives it and substitutes
    // defaults for the five missing fields.
    return if (mask == 0xffffff80.toInt()) {
      PurchaseDetailModel(orderFee!!, orderCoin!!, orderPremium!!, orderModify!!, productName!!,
          channelName!!, currencyCode!!)
    } else {
      val localConstructor: Constructor<PurchaseDetailModel> = this.constructorRef ?:
      PurchaseDetailModel::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(orderFee, orderCoin, orderPremium, orderModify, productName,
          channelName, currencyCode, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PurchaseDetailModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order_fee")
    floatAdapter.toJson(writer, value_.orderFee)
    writer.name("order_coin")
    intAdapter.toJson(writer, value_.orderCoin)
    writer.name("order_premium")
    intAdapter.toJson(writer, value_.orderPremium)
    writer.name("order_modify")
    intAdapter.toJson(writer, value_.orderModify)
    writer.name("product_name")
    stringAdapter.toJson(writer, value_.productName)
    writer.name("channel_name")
    stringAdapter.toJson(writer, value_.channelName)
    writer.name("currency_code")
    stringAdapter.toJson(writer, value_.currencyCode)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(" + "PurchaseDetailModel" + ")"
}
