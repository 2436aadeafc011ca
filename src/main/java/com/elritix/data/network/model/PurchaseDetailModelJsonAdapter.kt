/*
 * Converts PurchaseDetailModel to and from a JSON object with snake_case keys, using shared float,
 * int and string adapters. fromJson reads keys in any order, rejects explicit nulls and records in
 * a bitmask which of the seven keys appeared. It then builds the model through the primary
 * constructor when every key was present, or otherwise through a reflectively found defaults
 * constructor cached in constructorRef. toJson writes all seven keys in one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class PurchaseDetailModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<PurchaseDetailModel>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the numbered
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order_fee", "order_coin",
      "order_premium", "order_modify", "product_name", "channel_name", "currency_code")

  /**
   * The property name passed last is used only in error messages; the int and string adapters are
   * each shared by three properties.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "orderFee")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "orderCoin")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productName")

  /**
   * Volatile so a constructor cached by one thread is seen by others; two first calls at once may
   * each look it up, and both store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PurchaseDetailModel>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PurchaseDetailModel").append(')') }

  override fun fromJson(reader: JsonReader): PurchaseDetailModel {
    // These zeros are only placeholders: for a missing key, the defaults constructor is told by
    // the mask to use the declared default instead.
    var orderFee: Float = 0.0f
    var orderCoin: Int = 0
    var orderPremium: Int = 0
    var orderModify: Int = 0
    var productName: String? = null
    var channelName: String? = null
    var currencyCode: String? = null

    // Each field read clears its bit; -128 means all seven fields were present.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key gives -1, and its name and value are skipped so reading continues.
      when (reader.selectName(options)) {
        0 -> {
          orderFee = floatAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("orderFee",
              "order_fee", reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          orderCoin = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("orderCoin",
              "order_coin", reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          orderPremium = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("orderPremium",
              "order_premium", reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          orderModify = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("orderModify",
              "order_modify", reader)
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          productName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("productName",
              "product_name", reader)
          mask = mask and 0x00000010.inv()
        }
        5 -> {
          channelName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("channelName",
              "channel_name", reader)
          mask = mask and 0x00000020.inv()
        }
        6 -> {
          currencyCode = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("currencyCode",
              "currency_code", reader)
          mask = mask and 0x00000040.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if only channel_name is absent, bit 0x20 stays set and mask is -128 + 32 = -96, so
    // the reflective path is taken.
    if (mask == -128) {
      // The casts succeed because every string key that was read was checked for non-null.
      @Suppress("UNCHECKED_CAST")
      return PurchaseDetailModel(
        orderFee = orderFee,
        orderCoin = orderCoin,
        orderPremium = orderPremium,
        orderModify = orderModify,
        productName = productName as String,
        channelName = channelName as String,
        currencyCode = currencyCode as String
      )
    } else {
      // This is the Kotlin synthetic constructor taking the seven values plus an int mask and a
      // marker parameter.
      val localConstructor: Constructor<PurchaseDetailModel> = this.constructorRef ?:
          PurchaseDetailModel::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits in mask make the constructor fill those parameters from their defaults; the
      // trailing null fills the marker slot.
      return localConstructor.newInstance(
          orderFee,
          orderCoin,
          orderPremium,
          orderModify,
          productName,
          channelName,
          currencyCode,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PurchaseDetailModel?) {
    // Null is rejected rather than written, so callers needing JSON null must wrap this adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("order_fee")
    floatAdapter.toJson(writer, value.orderFee)
    writer.name("order_coin")
    intAdapter.toJson(writer, value.orderCoin)
    writer.name("order_premium")
    intAdapter.toJson(writer, value.orderPremium)
    writer.name("order_modify")
    intAdapter.toJson(writer, value.orderModify)
    writer.name("product_name")
    stringAdapter.toJson(writer, value.productName)
    writer.name("channel_name")
    stringAdapter.toJson(writer, value.channelName)
    writer.name("currency_code")
    stringAdapter.toJson(writer, value.currencyCode)
    writer.endObject()
  }
}
