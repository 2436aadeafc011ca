/*
 * Converts OrderFormModel to and from a JSON object with four string fields. fromJson reads each
 * key into a nullable local and rejects explicit nulls. If user_coupon_id was read, it calls the
 * constructor directly. Otherwise it calls a reflectively found constructor that takes a bitmask,
 * and that constructor is cached in constructorRef. money, channelId and orderType must be present
 * on either path. toJson writes the same four keys back in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [OrderFormModel].
 */
@Suppress(
  "unused",
  "DEPRECATION",
  "UNUSED_ANONYMOUS_PARAMETER",
  "CONFLICTING_OVERLOADS"
)
class OrderFormModelJsonAdapter(moshi: Moshi) : JsonAdapter<OrderFormModel>() {

  /**
   * Each name's position here is the case number that selectName returns in fromJson, so
   * reordering these strings changes which local receives which value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order_fee",
      "channel_id",
      "type",
      "user_coupon_id")

  /**
   * One String adapter serves all four fields; "money" is only the property name given to
   * moshi.adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "money")

  /**
   * Volatile makes a constructor cached by one thread visible to others; if two threads race, each
   * just looks it up and stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<OrderFormModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"OrderFormModel"})"

  override fun fromJson(reader: JsonReader): OrderFormModel {
    var money: String? = null
    var channelId: String? = null
    var orderType: String? = null
    var couponId: String? = null
    // All bits start set, and a cleared bit marks a defaultable parameter that was read. Only bit
    // 3 (couponId) is ever cleared here, so reading user_coupon_id turns -1 into -9.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for order_fee fails here with unexpectedNull, rather than later
          // as a missing property.
          money = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("money", "order_fee",
              reader).also {
            throw it }
        }
        1 -> {
          channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
              "channel_id", reader).also {
            throw it }
        }
        2 -> {
          orderType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderType",
              "type", reader).also {
            throw it }
        }
        3 -> {
          couponId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponId",
              "user_coupon_id", reader).also {
            throw it }
          // Clearing bit 3 records that couponId came from the input, so the constructor must not
          // apply its default.
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When mask0 is -9, every defaultable parameter was read and the plain constructor is enough;
    // absent required keys still throw missingProperty.
    @Suppress("UNCHECKED_CAST")
    return if (mask0 == (1 shl 3).inv()) {
      OrderFormModel(
          money = money ?: throw Util.missingProperty("money", "order_fee", reader),
          channelId = channelId ?: throw Util.missingProperty("channelId", "channel_id",
              reader),
          orderType = orderType ?: throw Util.missingProperty("orderType", "type", reader),
          couponId = couponId as String
      )
    } else {
      // This constructor takes four strings, the int mask and a marker, and is looked up only
      // once. Passing mask0 with bit 3 still set tells it that couponId was not supplied, so the
      // null passed for couponId is not used.
      val localConstructor: Constructor<OrderFormModel> = this.constructorRef ?:
      OrderFormModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          money ?: throw Util.missingProperty("money", "order_fee", reader),
          channelId ?: throw Util.missingProperty("channelId", "channel_id", reader),
          orderType ?: throw Util.missingProperty("orderType", "type", reader),
          couponId,
          mask0,
          null
      )
    }
  }

  /**
   * A null model is rejected, so callers needing nullable output must wrap this adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: OrderFormModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order_fee")
    stringAdapter.toJson(writer, value_.money)
    writer.name("channel_id")
    stringAdapter.toJson(writer, value_.channelId)
    writer.name("type")
    stringAdapter.toJson(writer, value_.orderType)
    writer.name("user_coupon_id")
    stringAdapter.toJson(writer, value_.couponId)
    writer.endObject()
  }
}
