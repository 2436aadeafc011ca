/*
 * Reads and writes PremiumModel as a JSON object with seven keys, each tied to a property by its
 * @Json name. fromJson walks the object once: it stores each known value, clears that key's bit in
 * mask0 and skips unknown keys. When every key was seen it calls the constructor directly.
 * Otherwise it passes the mask to Kotlin's default-argument constructor, which it fetches by
 * reflection once and keeps in constructorRef, so missing keys take PremiumModel's defaults.
 * toJson always writes all seven keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PremiumModelJsonAdapter(moshi: Moshi) : JsonAdapter<PremiumModel>() {
  /**
   * Index order matches the when branches in fromJson: id is 0 and status is 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "premium_coin",
      "premium_remain", "premium_create", "premium_end", "type", "status")

  /**
   * Shared by the six Int properties; only type goes through stringAdapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<PremiumModel>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(PremiumModel)"

  public override fun fromJson(reader: JsonReader): PremiumModel {
    // Bit n stays set until the key at option index n is read, and the reflective constructor uses
    // the bits still set to choose which defaults to apply.
    var mask0 = -1
    var id: Int? = 0
    var coin: Int? = 0
    var remain: Int? = 0
    var createTime: Int? = 0
    var endTime: Int? = 0
    var type: String? = null
    var status: Int? = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null under any known key throws through Util.unexpectedNull instead of falling
          // back to the property's default.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "premium_coin",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          remain = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remain",
              "premium_remain", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          createTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
              "premium_create", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          endTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
              "premium_end", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // Clearing all seven bits gives 0xffffff80. If only status is missing, bit 6 stays set, mask0
    // is 0xffffffc0, and the reflective branch gives status its default of 0.
    return if (mask0 == 0xffffff80.toInt()) {
      // All parameters present, we can take the fast path with direct function call.
      PremiumModel(
          id!!,
          coin!!,
          remain!!,
          createTime!!,
          endTime!!,
          type as String,
          status!!
      )
    } else {
      // We use reflection since not all parameters are present
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The parameter list is the seven property types in declaration order, then the Int mask,
        // then the marker type; a mismatch here makes getDeclaredConstructor throw
        // NoSuchMethodException.
        localConstructor =
            PremiumModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
                )
        this.constructorRef = localConstructor
      }
      localConstructor.newInstance(
          id,
          coin,
          remain,
          createTime,
          endTime,
          type,
          status,
          mask0,
          /* DefaultConstructorMarker */null
      )
    }
  }

  /**
   * Writes every property, including ones still at their defaults, so the output always has all
   * seven keys.
   */
  public override fun toJson(writer: JsonWriter, value_: PremiumModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("premium_coin")
    intAdapter.toJson(writer, value_.coin)
    writer.name("premium_remain")
    intAdapter.toJson(writer, value_.remain)
    writer.name("premium_create")
    intAdapter.toJson(writer, value_.createTime)
    writer.name("premium_end")
    intAdapter.toJson(writer, value_.endTime)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
