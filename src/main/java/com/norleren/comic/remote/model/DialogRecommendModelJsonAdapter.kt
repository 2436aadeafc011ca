/*
 * Converts a recommendation dialog between JSON and DialogRecommendModel, reading "result",
 * "banner" and "tj" (the last filling the recommends property) through one nested adapter each.
 * fromJson clears one mask bit per key read and calls the constructor directly when all three were
 * present. Otherwise it uses a cached reflective constructor so that absent parameters take their
 * declared defaults. toJson writes the same three keys in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DialogRecommendModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DialogRecommendModel>() {
  /**
   * selectName returns the index into this list, so the positions 0, 1 and 2 must match the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result",
      "banner", "tj")

  private val nullableMessageModelAdapter: JsonAdapter<MessageModel?> =
      moshi.adapter(MessageModel::class.java, emptySet(), "result")

  private val nullableDialogRecommendBannerModelAdapter:
      JsonAdapter<DialogRecommendBannerModel?> =
      moshi.adapter(DialogRecommendBannerModel::class.java, emptySet(), "banner")

  private val nullableStoreRecommendModelAdapter: JsonAdapter<StoreRecommendModel?> =
      moshi.adapter(StoreRecommendModel::class.java, emptySet(), "recommends")

  @Volatile
  private var constructorRef: Constructor<DialogRecommendModel>? = null

  override fun fromJson(reader: JsonReader): DialogRecommendModel {
    var result: MessageModel? = null
    var banner: DialogRecommendBannerModel? = null
    var recommends: StoreRecommendModel? = null
    // Each bit is cleared once its property has been read
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = nullableMessageModelAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          banner = nullableDialogRecommendBannerModelAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          recommends = nullableStoreRecommendModelAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are all cleared. For example, when only "result" and "tj" are
    // present the mask is 0xfffffffa, bit 1 is still set, the else branch runs, and banner gets
    // its default.
    if (mask == 0xfffffff8.toInt()) {
      return DialogRecommendModel(
          result = result,
          banner = banner,
          recommends = recommends
      )
    } else {
      val localConstructor = this.constructorRef ?: DialogRecommendModel::class.java.getDeclaredConstructor(MessageModel::class.java, DialogRecommendBannerModel::class.java, StoreRecommendModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Kotlin's synthetic default-argument constructor takes the bitmask and a marker, passed as
      // null here. Each set bit makes it ignore the passed value and use that parameter's default.
      return localConstructor.newInstance(result, banner, recommends, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: DialogRecommendModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    nullableMessageModelAdapter.toJson(writer, value_.result)
    writer.name("banner")
    nullableDialogRecommendBannerModelAdapter.toJson(writer, value_.banner)
    writer.name("tj")
    nullableStoreRecommendModelAdapter.toJson(writer, value_.recommends)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DialogRecommendModel)"
}
