/*
 * Converts PurchaseWithBannerModel to and from JSON, using a Moshi list adapter for the products
 * and a separate banner adapter. As in the product adapter, fromJson records which keys are
 * present in a bitmask. When either key is missing, it falls back to a cached defaults
 * constructor.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchaseWithBannerModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PurchaseWithBannerModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "banner")

  private val listOfPurchaseProductModelAdapter:
      JsonAdapter<List<PurchaseProductModel>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      PurchaseProductModel::class.java), emptySet(), "data")

  private val nullableLinkBannerModelAdapter: JsonAdapter<LinkBannerModel?> =
      moshi.adapter(LinkBannerModel::class.java, emptySet(), "banner")

  @Volatile
  private var constructorRef: Constructor<PurchaseWithBannerModel>? = null

  override fun fromJson(reader: JsonReader): PurchaseWithBannerModel = run localFun@ {
    var data_: List<PurchaseProductModel>? = null
    var banner: LinkBannerModel? = null
    // Bit 0 stands for data and bit 1 for banner, so both present gives 0xfffffffc. Example: with
    // only data present, the mask is left at 0xfffffffe and banner takes its default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for data throws rather than giving the empty default list.
          data_ = listOfPurchaseProductModelAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("data_", "data", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // Unlike data, banner accepts a JSON null. The null still clears the bit and gives the
          // same value as the default.
          banner = nullableLinkBannerModelAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask == 0xfffffffc.toInt()) {
      return@localFun PurchaseWithBannerModel(
          data = data_ as List<PurchaseProductModel>,
          banner = banner
      )
    } else {
      // Looked up once and cached. The types must be the two properties followed by the mask and
      // the marker.
      val localConstructor: Constructor<PurchaseWithBannerModel> = this.constructorRef
          ?: PurchaseWithBannerModel::class.java.getDeclaredConstructor(List::class.java,
          LinkBannerModel::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return@localFun localConstructor.newInstance(
          data_,
          banner,
          mask,
          null
      )
    }
  }

  /**
   * Needs a non-null value and writes both keys in a fixed order.
   */
  override fun toJson(writer: JsonWriter, value_: PurchaseWithBannerModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfPurchaseProductModelAdapter.toJson(writer, value_.data)
    writer.name("banner")
    nullableLinkBannerModelAdapter.toJson(writer, value_.banner)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PurchaseWithBannerModel").append(')') }
}
