/*
 * Converts PurchaseProductModel to and from JSON, passing each value to string, int and boolean
 * adapters taken from the Moshi instance. fromJson reads keys in any order and records in a
 * bitmask which of the nine fields arrived. It then builds the model either directly or through
 * Kotlin's defaults constructor, which it looks up by reflection once and caches. toJson writes
 * all nine keys in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchaseProductModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PurchaseProductModel>() {
  /**
   * The key order fixes the indexes that selectName returns in fromJson, so 5 means "currency" and
   * 8 means "badge_color". Reordering the keys means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "premium",
      "priceValue", "first", "currency", "type", "badge_text", "badge_color")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "priceValue")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "first")

  @Volatile
  private var constructorRef: Constructor<PurchaseProductModel>? = null

  override fun fromJson(reader: JsonReader): PurchaseProductModel = run localFun@ {
    var id: String? = null
    var name: String? = null
    var premium: String? = null
    // Primitives start at 0 and false rather than null because the reflective call below cannot
    // pass null for an int or boolean parameter. The placeholder is ignored when its mask bit is
    // still set.
    var priceValue: Int? = 0
    var first: Boolean? = false
    var currencyCode: String? = null
    var type: String? = null
    var badgeText: String? = null
    var badgeColor: String? = null
    // Starts with every bit set, and each field read clears its own bit, from bit 0 for id up to
    // bit 8 for badgeColor. A bit that is still set marks a key absent from the JSON.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here instead of falling back to the default. A repeated key
          // overwrites the earlier value.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          premium = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium",
              "premium", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          priceValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceValue",
              "priceValue", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          first = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("first", "first",
              reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          currencyCode = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("currencyCode", "currency", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          badgeText = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("badgeText", "badge_text", reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          badgeColor = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("badgeColor", "badge_color", reader)
          mask = mask and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all nine low bits cleared, only 0xfffffe00 remains, so every key was present and the
    // casts cannot fail. Example: JSON with only id and priceValue leaves 0xfffffff6 and takes the
    // else branch.
    if (mask == 0xfffffe00.toInt()) {
      return@localFun PurchaseProductModel(
          id = id as String,
          name = name as String,
          premium = premium as String,
          priceValue = priceValue!!,
          first = first!!,
          currencyCode = currencyCode as String,
          type = type as String,
          badgeText = badgeText as String,
          badgeColor = badgeColor as String
      )
    } else {
      // The synthetic constructor takes the nine values, then the mask and a marker. This
      // parameter list must match the data class exactly, or the lookup fails at runtime.
      val localConstructor: Constructor<PurchaseProductModel> = this.constructorRef
          ?: PurchaseProductModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each parameter whose mask bit is set gets its declared default, so absent strings become
      // empty and priceValue and first become 0 and false.
      return@localFun localConstructor.newInstance(
          id,
          name,
          premium,
          priceValue,
          first,
          currencyCode,
          type,
          badgeText,
          badgeColor,
          mask,
          null
      )
    }
  }

  /**
   * Needs a non-null value, and callers that need null wrap the adapter with nullSafe. It writes
   * "currency" for currencyCode, so the output reads back through fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: PurchaseProductModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("premium")
    stringAdapter.toJson(writer, value_.premium)
    writer.name("priceValue")
    intAdapter.toJson(writer, value_.priceValue)
    writer.name("first")
    booleanAdapter.toJson(writer, value_.first)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currencyCode)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("badge_text")
    stringAdapter.toJson(writer, value_.badgeText)
    writer.name("badge_color")
    stringAdapter.toJson(writer, value_.badgeColor)
    writer.endObject()
  }

  /**
   * A capacity of 42 is exactly the length of "GeneratedJsonAdapter(PurchaseProductModel)".
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PurchaseProductModel").append(')') }
}
