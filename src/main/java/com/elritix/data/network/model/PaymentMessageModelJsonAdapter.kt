/*
 * Reads and writes PaymentMessageModel as a seven-key JSON object. One Int adapter is shared by
 * code, coin, premium and orderType, and one String adapter by desc, message and orderPrice.
 * fromJson clears a mask bit for each key read and uses the primary constructor only when all
 * seven arrived. Otherwise it uses a cached reflective constructor that applies the class defaults
 * for the rest. toJson writes every property unconditionally.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PaymentMessageModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentMessageModel>() {
  /**
   * Positions 0 to 6 map to the when branches and to mask bits 0 to 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "message", "coin",
      "premium", "order_type", "order_fee")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "desc")

  @Volatile
  private var constructorRef: Constructor<PaymentMessageModel>? = null

  override fun fromJson(reader: JsonReader): PaymentMessageModel {
    // Int slots start at 0 so the reflective call gets non-null boxes; the constructor ignores any
    // slot whose mask bit is still set.
    var code: Int? = 0
    var coin: Int? = 0
    var premium: Int? = 0
    var orderType: Int? = 0
    reader.beginObject()
    var mask0 = -1
    var desc: String? = null
    var message: String? = null
    var orderPrice: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognised keys are dropped; a JSON null on a known key throws instead.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          code = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("code", "code", reader)
          // The constants 0xfffffffe through 0xffffffbf each clear one bit, from bit 0 for code up
          // to bit 6 for order_fee.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          desc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("desc", "desc", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          message = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("message", "message", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          coin = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("coin", "coin", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          premium = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("premium", "premium", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          orderType = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("orderType", "order_type", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          orderPrice = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("orderPrice", "order_fee", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has the low seven bits clear, meaning all keys were read.
    return if (mask0 == 0xffffff80.toInt()) {
      PaymentMessageModel(
          code = code!!,
          desc = desc as String,
          message = message as String,
          coin = coin!!,
          premium = premium!!,
          orderType = orderType!!,
          orderPrice = orderPrice as String
      )
    } else {
      // Parameters follow property order, then the int mask and the marker; JSON with only code
      // and message leaves mask0 0xfffffffa, so desc, coin, premium, orderType and orderPrice get
      // "" or 0.
      val localConstructor = constructorRef ?: PaymentMessageModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef =
          it }
      localConstructor.newInstance(
          code,
          desc,
          message,
          coin,
          premium,
          orderType,
          orderPrice,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PaymentMessageModel?) {
    // Writes require non-null input; wrap with nullSafe for nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("coin")
    intAdapter.toJson(writer, value_.coin)
    writer.name("premium")
    intAdapter.toJson(writer, value_.premium)
    writer.name("order_type")
    intAdapter.toJson(writer, value_.orderType)
    writer.name("order_fee")
    stringAdapter.toJson(writer, value_.orderPrice)
    writer.endObject()
  }

  /**
   * 41 is the exact length: 21 + 19 + 1 characters.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(")
      append("PaymentMessageModel")
      append(')')
    }
}
