/*
 * Converts DialogEventModel to and from JSON with Moshi's streaming reader and writer. fromJson
 * matches keys against a fixed option list, reads each value through a shared Int or String
 * adapter, and records in a bitmask which keys appeared. It then builds the object directly when
 * all nine appeared, or through the Kotlin defaults constructor, cached in constructorRef, when
 * any are missing. toJson writes all nine properties back in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class DialogEventModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DialogEventModel>() {
  /**
   * Order matters: selectName returns the index in this list, and the when branches and mask bits
   * in fromJson follow it, so prize_id is 0 and bit 0x1 while img is 8 and bit 0x100.
   */
  private val options: Options = Options.of("prize_id", "prize_name", "prize_condition",
      "reward_value", "valid_day", "prize_status", "desc", "event_id", "img")

  /**
   * This one adapter serves all five Int properties, and the next one serves all four String
   * properties.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "prizeId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "prizeName")

  /**
   * Looked up on the first read that lacks a key and reused afterwards; at worst two racing
   * threads each look it up once.
   */
  @Volatile
  private var constructorRef: Constructor<DialogEventModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"DialogEventModel"})"

  public override fun fromJson(reader: JsonReader): DialogEventModel {
    var prizeId: Int? = 0
    var prizeName: String? = null
    var prizeCondition: String? = null
    var rewardValue: Int? = 0
    var validDay: Int? = 0
    var prizeStatus: Int? = 0
    var desc: String? = null
    var eventId: Int? = 0
    var img: String? = null
    // Starts with every bit set; each key read clears its bit, so a bit still set later marks a
    // property left to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here rather than falling back to the default, unlike a
          // missing key.
          prizeId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("prizeId",
              "prize_id", reader)
          mask0 = mask0 and 0x0000001.inv()
        }
        1 -> {
          prizeName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("prizeName",
              "prize_name", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          prizeCondition = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
              "prizeCondition", "prize_condition", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          rewardValue = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("rewardValue",
              "reward_value", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          validDay = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("validDay",
              "valid_day", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          prizeStatus = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("prizeStatus",
              "prize_status", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          desc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("desc", "desc",
              reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          eventId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("eventId",
              "event_id", reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          img = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("img", "img",
              reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognized keys are dropped, so they do not survive a fromJson then toJson round
          // trip.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with its nine low bits cleared is -512, reached only when every key was present; a
    // repeated key just overwrites the earlier value.
    if (mask0 == -512) {
      // All parameters with defaults are set, invoke the constructor directly
      return DialogEventModel(
          prizeId = prizeId!!,
          prizeName = prizeName as String,
          prizeCondition = prizeCondition as String,
          rewardValue = rewardValue!!,
          validDay = validDay!!,
          prizeStatus = prizeStatus!!,
          desc = desc as String,
          eventId = eventId!!,
          img = img as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (which includes a DefaultConstructorMarker)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DialogEventModel> = this.constructorRef ?:
          DialogEventModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow declaration order, then the mask and a null marker. For JSON holding only
      // prize_id and img the mask is -258, so the other seven properties take their defaults and
      // the 0 or null passed for them is ignored.
      return localConstructor.newInstance(
          prizeId,
          prizeName,
          prizeCondition,
          rewardValue,
          validDay,
          prizeStatus,
          desc,
          eventId,
          img,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DialogEventModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine keys are always written, default values included, so the output never omits a
    // property.
    writer.beginObject()
    writer.name("prize_id")
    intAdapter.toJson(writer, value_.prizeId)
    writer.name("prize_name")
    stringAdapter.toJson(writer, value_.prizeName)
    writer.name("prize_condition")
    stringAdapter.toJson(writer, value_.prizeCondition)
    writer.name("reward_value")
    intAdapter.toJson(writer, value_.rewardValue)
    writer.name("valid_day")
    intAdapter.toJson(writer, value_.validDay)
    writer.name("prize_status")
    intAdapter.toJson(writer, value_.prizeStatus)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.name("event_id")
    intAdapter.toJson(writer, value_.eventId)
    writer.name("img")
    stringAdapter.toJson(writer, value_.img)
    writer.endObject()
  }
}
