/*
 * Converts between JSON objects and BenefitsListModel for Moshi. fromJson matches each key against
 * the options table, decodes its value with one of two shared adapters (Int or String), and clears
 * one bit of mask0 per property read. The mask then selects either the primary constructor or a
 * reflective defaults constructor cached in constructorRef. toJson writes all twelve properties
 * back under the same snake_case names.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BenefitsListModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BenefitsListModel>() {

  /**
   * The order here must match the when branches in fromJson, because selectName returns the index
   * into this list; reordering one without the other sends values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "unit",
      "reward_value", "status_code", "task_name", "desc", "icon", "max", "progress",
      "progress_unit", "action_name", "action")

  /**
   * One Int adapter serves all four Int properties (id, reward_value, max, progress), and the
   * String adapter below serves the other eight.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "unit")

  /**
   * Holds the defaults constructor after its first lookup; two threads racing on a first partial
   * object may each look it up, and either write leaves a usable constructor.
   */
  @Volatile
  private var constructorRef: Constructor<BenefitsListModel>? = null

  override fun fromJson(reader: JsonReader): BenefitsListModel {
    // Bit i stays set until the property at options index i is read, so after the loop the set low
    // bits mark absent properties.
    var mask0 = -1
    // These zero placeholders never become values: an Int still 0 here still has its mask bit set,
    // so the defaults constructor replaces it.
    var id: Int? = 0
    var unit: String? = null
    var rewardValue: Int? = 0
    var statusCode: String? = null
    var taskName: String? = null
    var desc: String? = null
    var icon: String? = null
    var max: Int? = 0
    var progress: Int? = 0
    var progressUnit: String? = null
    var actionName: String? = null
    var action: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Explicit JSON null is rejected for every property in this class, so absence and null
          // differ: absence falls back to the default, while null throws.
          id = intAdapter.fromJson(reader)
               ?: throw Util.unexpectedNull("id", "id", reader)
          // 0xfffffffe clears bit 0; each later branch clears the next bit, up to 0xfffff7ff for
          // bit 11 (action).
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          unit = stringAdapter.fromJson(reader)
                 ?: throw Util.unexpectedNull("unit", "unit", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          rewardValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rewardValue", "reward_value", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          statusCode = stringAdapter.fromJson(reader)
                       ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          taskName = stringAdapter.fromJson(reader)
                     ?: throw Util.unexpectedNull("taskName", "task_name", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          desc = stringAdapter.fromJson(reader)
                 ?: throw Util.unexpectedNull("desc", "desc", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          icon = stringAdapter.fromJson(reader)
                 ?: throw Util.unexpectedNull("icon", "icon", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          max = intAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("max", "max", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          progress = intAdapter.fromJson(reader)
                     ?: throw Util.unexpectedNull("progress", "progress", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          progressUnit = stringAdapter.fromJson(reader)
                         ?: throw Util.unexpectedNull("progressUnit", "progress_unit", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          actionName = stringAdapter.fromJson(reader)
                       ?: throw Util.unexpectedNull("actionName", "action_name", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          action = stringAdapter.fromJson(reader)
                   ?: throw Util.unexpectedNull("action", "action", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffff000 is -1 with bits 0 to 11 cleared, meaning all twelve properties were read. For
    // example, a payload missing only icon leaves bit 6 set, so mask0 is 0xfffff040 and the
    // defaults constructor is used.
    if (mask0 == 0xfffff000.toInt()) {
      // Every property was present, so the primary constructor can be called directly.
      return BenefitsListModel(id as Int, unit as String, rewardValue as Int,
          statusCode as String, taskName as String, desc as String, icon as String, max as Int,
          progress as Int, progressUnit as String, actionName as String, action as String)
    }
    // Some properties were absent; the synthetic constructor fills in their defaults.
    var localConstructor: Constructor<BenefitsListModel>? = constructorRef
    if (localConstructor == null) {
      // The parameters are the twelve property types in declaration order, then the Int mask and
      // the marker type; any mismatch with BenefitsListModel makes this lookup throw
      // NoSuchMethodException.
      localConstructor = BenefitsListModel::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = localConstructor
    }
    // mask0 tells the constructor which arguments to replace with defaults; the trailing null
    // fills the marker parameter.
    return localConstructor.newInstance(id, unit, rewardValue, statusCode, taskName, desc, icon,
        max, progress, progressUnit, actionName, action, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: BenefitsListModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Names are written in this fixed order, whatever order they arrived in, and unknown keys
    // skipped by fromJson are not written back.
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("unit")
    stringAdapter.toJson(writer, value_.unit)
    writer.name("reward_value")
    intAdapter.toJson(writer, value_.rewardValue)
    writer.name("status_code")
    stringAdapter.toJson(writer, value_.statusCode)
    writer.name("task_name")
    stringAdapter.toJson(writer, value_.taskName)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("max")
    intAdapter.toJson(writer, value_.max)
    writer.name("progress")
    intAdapter.toJson(writer, value_.progress)
    writer.name("progress_unit")
    stringAdapter.toJson(writer, value_.progressUnit)
    writer.name("action_name")
    stringAdapter.toJson(writer, value_.actionName)
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  /**
   * A capacity of 39 is the exact length: 21 characters of prefix plus 18 for the class name and
   * closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BenefitsListModel)") }
}
