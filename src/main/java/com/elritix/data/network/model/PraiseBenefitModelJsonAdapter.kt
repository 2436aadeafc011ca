/*
 * Converts PraiseBenefitModel to and from JSON with Moshi. fromJson looks only for is_receive,
 * skips other keys, and records in a one-bit mask whether the key was seen. A seen key builds the
 * model directly; an absent one goes through the cached Kotlin defaults constructor so the
 * declared default applies.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PraiseBenefitModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PraiseBenefitModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_receive")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "isReceive")

  @Volatile
  private var constructorRef: Constructor<PraiseBenefitModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PraiseBenefitModel)"

  override fun fromJson(reader: JsonReader): PraiseBenefitModel {
    // The placeholder 0 keeps the primitive int argument of the defaults constructor non-null; it
    // is discarded when the key is absent.
    var isReceive: Int? = 0
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for is_receive throws rather than falling back to the default.
          isReceive = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isReceive",
              "is_receive", reader)
          mask = 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {} leaves mask at -1, so the defaults constructor receives 0 with bit 0 set and
    // builds isReceive = 1; {"is_receive":0} gives 0xfffffffe and isReceive = 0.
    if (mask == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PraiseBenefitModel(
          isReceive = isReceive!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PraiseBenefitModel> = this.constructorRef ?:
          PraiseBenefitModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
      return localConstructor.newInstance(
          isReceive,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PraiseBenefitModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_receive")
    intAdapter.toJson(writer, value.isReceive)
    writer.endObject()
  }
}
