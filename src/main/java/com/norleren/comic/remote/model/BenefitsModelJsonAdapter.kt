/*
 * Converts between JSON objects and BenefitsModel for Moshi. It hands each element to the
 * BenefitsListModel, BenefitsList2Model and LinkBannerWelfareModel adapters obtained from the same
 * Moshi instance. fromJson records in mask0 which of the three keys appeared, then uses it to
 * choose either the primary constructor or the cached defaults constructor. toJson writes the
 * three properties back in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BenefitsModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BenefitsModel>() {

  /**
   * Indices 0, 1 and 2 here match the when branches and mask bits 0, 1 and 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("welfare_list",
      "once_welfare_list", "banner")

  private val listOfBenefitsListModelAdapter: JsonAdapter<List<BenefitsListModel>> =
      moshi.adapter<List<BenefitsListModel>>(Types.newParameterizedType(List::class.java,
      BenefitsListModel::class.java), emptySet(), "welfareList")

  private val listOfBenefitsList2ModelAdapter: JsonAdapter<List<BenefitsList2Model>> =
      moshi.adapter<List<BenefitsList2Model>>(Types.newParameterizedType(List::class.java,
      BenefitsList2Model::class.java), emptySet(), "welfareList2")

  /**
   * Only the banner adapter is nullable, so an explicit null banner is accepted while an explicit
   * null list throws.
   */
  private val nullableLinkBannerWelfareModelAdapter: JsonAdapter<LinkBannerWelfareModel?> =
      moshi.adapter<LinkBannerWelfareModel?>(LinkBannerWelfareModel::class.java, emptySet(),
      "banner")

  @Volatile
  private var constructorRef: Constructor<BenefitsModel>? = null

  override fun fromJson(reader: JsonReader): BenefitsModel {
    var mask0 = -1
    var welfareList: List<BenefitsListModel>? = null
    var welfareList2: List<BenefitsList2Model>? = null
    var banner: LinkBannerWelfareModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A missing welfare_list falls back to the empty-list default, but an explicit null
          // throws JsonDataException through unexpectedNull.
          welfareList = listOfBenefitsListModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("welfareList", "welfare_list", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          welfareList2 = listOfBenefitsList2ModelAdapter.fromJson(reader)
                         ?: throw Util.unexpectedNull("welfareList2", "once_welfare_list", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          banner = nullableLinkBannerWelfareModelAdapter.fromJson(reader)
          // The bit is cleared even when the value is null, so an explicit null counts as present
          // and is passed on as null.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are all cleared. For example, if only welfare_list is present,
    // mask0 is 0xfffffffe, so the defaults constructor supplies an empty once_welfare_list and a
    // null banner.
    if (mask0 == 0xfffffff8.toInt()) {
      // Every property was present, so the primary constructor can be called directly.
      return BenefitsModel(welfareList as List<BenefitsListModel>,
          welfareList2 as List<BenefitsList2Model>, banner)
    }
    // Some properties were absent; the synthetic constructor fills in their defaults.
    var localConstructor: Constructor<BenefitsModel>? = constructorRef
    if (localConstructor == null) {
      // Three property types, then the Int mask and the marker type, in the order that newInstance
      // supplies them below.
      localConstructor = BenefitsModel::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, LinkBannerWelfareModel::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = localConstructor
    }
    return localConstructor.newInstance(welfareList, welfareList2, banner, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: BenefitsModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("welfare_list")
    listOfBenefitsListModelAdapter.toJson(writer, value_.welfareList)
    writer.name("once_welfare_list")
    listOfBenefitsList2ModelAdapter.toJson(writer, value_.welfareList2)
    writer.name("banner")
    nullableLinkBannerWelfareModelAdapter.toJson(writer, value_.banner)
    writer.endObject()
  }

  /**
   * 35 is the exact length: 21 characters of prefix plus 14 for the class name and parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("BenefitsModel)") }
}
