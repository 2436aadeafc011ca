/*
 * Reads and writes PaymentChannelsPayListModel as a four-key JSON object, handing each value to a
 * Moshi adapter built in the constructor. fromJson records which keys arrived in a bitmask. When
 * all four arrived it calls the primary constructor; otherwise it calls a cached reflective
 * constructor that fills the missing ones from the data class defaults. toJson always writes all
 * four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PaymentChannelsPayListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentChannelsPayListModel>() {
  /**
   * Index order here (0 to 3) is what selectName returns and must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channel_list",
      "charge_list", "is_review", "user_prize_number")

  private val listOfPaymentChannelModelAdapter: JsonAdapter<List<PaymentChannelModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaymentChannelModel::class.java), emptySet(),
      "channels")

  private val listOfPurchaseProductModelAdapter: JsonAdapter<List<PurchaseProductModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PurchaseProductModel::class.java), emptySet(),
      "products")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isReview")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "userPrizeNumber")

  @Volatile
  private var constructorRef: Constructor<PaymentChannelsPayListModel>? = null

  override fun fromJson(reader: JsonReader): PaymentChannelsPayListModel {
    // Primitive slots start as false and 0 so the reflective constructor receives non-null boxed
    // values; it ignores them whenever the field's mask bit is still set.
    var isReview: Boolean? = false
    var userPrizeNumber: Int? = 0
    reader.beginObject()
    // Every bit starts set; each key read clears its bit, so a bit still set later means use the
    // property default.
    var mask0 = -1
    var channels: List<PaymentChannelModel>? = null
    var products: List<PurchaseProductModel>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values rather than failing the parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a known key throws rather than falling back to the default.
          channels = listOfPaymentChannelModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("channels",
              "channel_list", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          products = listOfPurchaseProductModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("products",
              "charge_list", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          isReview = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isReview", "is_review", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          userPrizeNumber = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("userPrizeNumber",
              "user_prize_number", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means bits 0 to 3 were all cleared, so every key was present and the casts and !!
    // below see decoded values.
    return if (mask0 == 0xfffffff0.toInt()) {
      PaymentChannelsPayListModel(
          channels = channels as List<PaymentChannelModel>,
          products = products as List<PurchaseProductModel>,
          isReview = isReview!!,
          userPrizeNumber = userPrizeNumber!!
      )
    } else {
      // The signature is the four properties plus an int mask and the marker; JSON with only
      // channel_list gives mask0 0xfffffffe, so the other three properties take their defaults.
      val localConstructor = constructorRef ?: PaymentChannelsPayListModel::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          channels,
          products,
          isReview,
          userPrizeNumber,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PaymentChannelsPayListModel?) {
    // Only non-null values are accepted; nullable writes need the nullSafe wrapper named in the
    // message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channel_list")
    listOfPaymentChannelModelAdapter.toJson(writer, value_.channels)
    writer.name("charge_list")
    listOfPurchaseProductModelAdapter.toJson(writer, value_.products)
    writer.name("is_review")
    booleanAdapter.toJson(writer, value_.isReview)
    writer.name("user_prize_number")
    intAdapter.toJson(writer, value_.userPrizeNumber)
    writer.endObject()
  }

  /**
   * Capacity 49 equals the 21 + 27 + 1 characters appended.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(")
      append("PaymentChannelsPayListModel")
      append(')')
    }
}
