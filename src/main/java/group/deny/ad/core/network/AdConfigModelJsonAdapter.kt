/*
 * Converts AdConfigModel to and from JSON with Moshi, mapping seventeen snake_case keys to its
 * properties. Reading walks the object once. It stores each recognised value in a local and clears
 * that key's bit in a mask. Unknown keys are skipped, and an explicit JSON null for any known key
 * throws. When every key was seen, the primary constructor is called directly. Otherwise a
 * default-argument constructor, looked up by reflection, receives the mask so that absent
 * properties take their defaults. Writing emits all seventeen keys in the same order as the
 * options table.
 */
package group.deny.ad.core.network

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AdConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfigModel>() {

  /**
   * The index of each name here is the value selectName returns, so the when branches in fromJson
   * and the mask bit numbers both depend on this order; adding a key needs a new branch and a
   * wider mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("advertis_id", "platform",
      "advertis_page", "advertis_page_title", "advertis_desc", "reward", "show_num",
      "loop_time", "origin_show_num", "version_id", "id", "show_book_num",
      "reward_dedicated_premium", "advertis_type", "next_ad_interval_time", "loop_company",
      "loop_chapter")

  /**
   * One adapter is shared by every String property, and the trailing name does not change which
   * JSON keys it reads.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "reward")

  override fun toString(): String = "GeneratedJsonAdapter(AdConfigModel)"

  @Volatile
  private var constructorRef: Constructor<AdConfigModel>? = null

  override fun fromJson(reader: JsonReader): AdConfigModel {
    // Int locals start at 0 as placeholders; when a key is absent, that 0 is ignored because the
    // still-set mask bit tells the constructor to use the property's default instead.
    var rewardField: Int = 0
    var showNumField: Int = 0
    var loopTimeField: Int = 0
    var originShowNumField: Int = 0
    var versionIdField: Int = 0
    var idField: Int = 0
    var showBookNumField: Int = 0
    var rewardDedicatedPremiumField: Int = 0
    var advertisTypeField: Int = 0
    var nextAdIntervalTimeField: Int = 0
    var loopChapterField: Int = 0
    reader.beginObject()
    // All bits start set, and branch n clears bit n (1 shl n); bits above 16 are never cleared,
    // which is why the full-presence check compares against 0x1ffff.inv() rather than 0.
    var mask0 = -1
    var advertisIdField: String? = null
    var platformField: String? = null
    var pageField: String? = null
    var pageTitleField: String? = null
    var descField: String? = null
    var loopUnitField: String? = null
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and clearing its bit again changes nothing.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // The JSON key advertis_id fills property id, while the key id (branch 10) fills pageId,
          // so the two are easy to swap when editing.
          advertisIdField = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id",
              "advertis_id", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          platformField = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("platform",
              "platform", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          pageField = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("page", "advertis_page",
              reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          pageTitleField = stringAdapter.fromJson(reader) ?: throw
              MoshiUtil.unexpectedNull("pageTitle", "advertis_page_title", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          descField = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("desc", "advertis_desc",
              reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          rewardField = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("reward", "reward",
              reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          showNumField = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("showNum", "show_num",
              reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          loopTimeField = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("interval",
              "loop_time", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          originShowNumField = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("totalNum",
              "origin_show_num", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          versionIdField = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("versionId",
              "version_id", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          idField = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("pageId", "id", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          showBookNumField = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("showBookNum",
              "show_book_num", reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          rewardDedicatedPremiumField = intAdapter.fromJson(reader) ?: throw
              MoshiUtil.unexpectedNull("dedicatedPremium", "reward_dedicated_premium", reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          advertisTypeField = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("advertisType",
              "advertis_type", reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          nextAdIntervalTimeField = intAdapter.fromJson(reader) ?: throw
              MoshiUtil.unexpectedNull("nextAdIntervalTime", "next_ad_interval_time", reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          // The key loop_company is read as a String into loopUnit, unlike its neighbour
          // loop_chapter, which is an Int.
          loopUnitField = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("loopUnit",
              "loop_company", reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          loopChapterField = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("loopNum",
              "loop_chapter", reader)
          mask0 = mask0 and 0x10000.inv()
        }
      }
    }
    reader.endObject()
    // All 17 properties were present, so the primary constructor can be used.
    if (mask0 == 0x1ffff.inv()) {
      // The as String casts hold on this path because the mask matching means all five String
      // locals were assigned non-null values.
      return AdConfigModel(
          id = advertisIdField as String,
          platform = platformField as String,
          page = pageField as String,
          pageTitle = pageTitleField as String,
          desc = descField as String,
          reward = rewardField,
          showNum = showNumField,
          interval = loopTimeField,
          totalNum = originShowNumField,
          versionId = versionIdField,
          pageId = idField,
          showBookNum = showBookNumField,
          dedicatedPremium = rewardDedicatedPremiumField,
          advertisType = advertisTypeField,
          nextAdIntervalTime = nextAdIntervalTimeField,
          loopUnit = loopUnitField as String,
          loopNum = loopChapterField
      )
    } else {
      // The parameter list is the 17 property types in constructor order, then an Int for the mask
      // and the marker type that selects Kotlin's synthetic default-argument constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          AdConfigModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java,
          Int::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java,
          String::class.java, Int::class.java, Int::class.java,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: if only reward is missing, mask0 equals 0x1ffff.inv() or 0x20, so bit 5 stays set
      // and the constructor ignores the passed 0 and applies reward's default; missing String
      // properties are passed as null and replaced the same way.
      return localConstructor.newInstance(
          advertisIdField,
          platformField,
          pageField,
          pageTitleField,
          descField,
          rewardField,
          showNumField,
          loopTimeField,
          originShowNumField,
          versionIdField,
          idField,
          showBookNumField,
          rewardDedicatedPremiumField,
          advertisTypeField,
          nextAdIntervalTimeField,
          loopUnitField,
          loopChapterField,
          mask0,
          null
      )
    }
  }

  /**
   * Keys are written in the options order with the same property mapping as fromJson, so output
   * read back by this adapter takes the primary-constructor path.
   */
  override fun toJson(writer: JsonWriter, value: AdConfigModel?) {
    if (value == null) {
      // A null model throws instead of writing JSON null; callers that need nulls must wrap this
      // adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("advertis_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.name("advertis_page")
    stringAdapter.toJson(writer, value.page)
    writer.name("advertis_page_title")
    stringAdapter.toJson(writer, value.pageTitle)
    writer.name("advertis_desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("reward")
    intAdapter.toJson(writer, value.reward)
    writer.name("show_num")
    intAdapter.toJson(writer, value.showNum)
    writer.name("loop_time")
    intAdapter.toJson(writer, value.interval)
    writer.name("origin_show_num")
    intAdapter.toJson(writer, value.totalNum)
    writer.name("version_id")
    intAdapter.toJson(writer, value.versionId)
    writer.name("id")
    intAdapter.toJson(writer, value.pageId)
    writer.name("show_book_num")
    intAdapter.toJson(writer, value.showBookNum)
    writer.name("reward_dedicated_premium")
    intAdapter.toJson(writer, value.dedicatedPremium)
    writer.name("advertis_type")
    intAdapter.toJson(writer, value.advertisType)
    writer.name("next_ad_interval_time")
    intAdapter.toJson(writer, value.nextAdIntervalTime)
    writer.name("loop_company")
    stringAdapter.toJson(writer, value.loopUnit)
    writer.name("loop_chapter")
    intAdapter.toJson(writer, value.loopNum)
    writer.endObject()
  }
}
