/*
 * Moshi adapter for the red-dot badges. Each of the four keys is read with one shared nullable
 * BadgeItemModel adapter while a bit mask records which keys appeared. Afterwards it builds the
 * model through the primary constructor or through Kotlin's defaults constructor, which it finds
 * by reflection once and caches. toJson writes all four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserBadgeModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserBadgeModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pay", "feedback", "task_daily",
      "message_center")

  /**
   * One adapter instance serves all four badges because they share the BadgeItemModel type, and
   * JSON null values come through as null.
   */
  private val nullableBadgeItemModelAdapter: JsonAdapter<BadgeItemModel?> =
      moshi.adapter(BadgeItemModel::class.java, emptySet(), "pay")

  /**
   * Volatile so a constructor found on one thread is visible to the others; two threads may both
   * look it up, which only repeats the reflection.
   */
  @Volatile
  private var constructorRef: Constructor<UserBadgeModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UserBadgeModel)"

  /**
   * Every default is null, so both paths end with the same field values; the mask decides only
   * which constructor runs.
   */
  override fun fromJson(reader: JsonReader): UserBadgeModel {
    var pay: BadgeItemModel? = null
    var feedback: BadgeItemModel? = null
    var taskDaily: BadgeItemModel? = null
    var message: BadgeItemModel? = null
    // Bits 0x1 to 0x8 track pay, feedback, task_daily and message_center; a cleared bit means the
    // key was present, even when its value was JSON null.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys outside the four options return -1 and are skipped with their values.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          pay = nullableBadgeItemModelAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          feedback = nullableBadgeItemModelAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          taskDaily = nullableBadgeItemModelAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          message = nullableBadgeItemModelAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
      }
    }
    reader.endObject()
    // Only when every key appeared can the primary constructor be called, since no defaults are
    // needed.
    return if (mask == 0xfffffff0.toInt()) {
      // All parameters are present
      UserBadgeModel(
        pay = pay,
        feedback = feedback,
        taskDaily = taskDaily,
        message = message
      )
    } else {
      // For absent keys the synthetic constructor applies the null defaults selected by the mask;
      // the lookup result is cached in constructorRef.
      val localConstructor: Constructor<UserBadgeModel> = this.constructorRef ?:
          UserBadgeModel::class.java.getDeclaredConstructor(BadgeItemModel::class.java,
          BadgeItemModel::class.java, BadgeItemModel::class.java, BadgeItemModel::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // e.g. with only pay read, mask is -1 and ~0x1, which is 0xfffffffe; bits 0x2, 0x4 and 0x8
      // stay set, so defaults apply to feedback, taskDaily and message. Reading all four keys
      // gives 0xfffffff0 and takes the direct path. The trailing null fills the
      // DefaultConstructorMarker slot.
      localConstructor.newInstance(
          pay,
          feedback,
          taskDaily,
          message,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: UserBadgeModel?) {
    // A null top-level value is rejected; nullSafe() is needed to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pay")
    nullableBadgeItemModelAdapter.toJson(writer, value.pay)
    writer.name("feedback")
    nullableBadgeItemModelAdapter.toJson(writer, value.feedback)
    writer.name("task_daily")
    nullableBadgeItemModelAdapter.toJson(writer, value.taskDaily)
    writer.name("message_center")
    nullableBadgeItemModelAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
