/*
 * Reads and writes ReserveChapterModel as a JSON object with eight snake_case keys, using one Long
 * adapter and one Int adapter from Moshi. fromJson records which keys appeared in a bit mask. When
 * all eight appear, it calls the primary constructor directly. Otherwise it calls the Kotlin
 * synthetic defaults constructor through reflection, so absent properties take their declared
 * defaults. That reflected constructor is looked up once and cached in constructorRef. toJson
 * always writes all eight keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class ReserveChapterModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReserveChapterModel>() {
  /**
   * The position of each name here is its branch number in the when inside fromJson, so this order
   * must stay in step with those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appy_time", "chapter_id",
      "end_countdown",
      "end_time", "is_user_free", "start_countdown", "start_time", "user_free_status")

  /**
   * Shared by all five Long properties, for both reading and writing.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
      emptySet(), "appyTime")

  /**
   * Shared by the three Int properties: chapterId, isUserFree and userFreeStatus.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "chapterId")

  @Volatile
  private var constructorRef: Constructor<ReserveChapterModel>? = null

  public override fun fromJson(reader: JsonReader): ReserveChapterModel {
    var appyTime: Long? = 0L
    var chapterId: Int? = 0
    var endCountdown: Long? = 0L
    var endTime: Long? = 0L
    var isUserFree: Int? = 0
    var startCountdown: Long? = 0L
    var startTime: Long? = 0L
    var userFreeStatus: Int? = 0
    // Bit i set means option i has not been read yet; each branch clears its own bit, so a
    // repeated key just overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a known key throws rather than falling back to the default.
          appyTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("appyTime",
              "appy_time", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          chapterId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("chapterId",
              "chapter_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          endCountdown = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("endCountdown",
              "end_countdown", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          endTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("endTime",
              "end_time", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          isUserFree = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isUserFree",
              "is_user_free", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          startCountdown = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("startCountdown",
              "start_countdown", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          startTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("startTime",
              "start_time", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          userFreeStatus = intAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("userFreeStatus", "user_free_status", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // This holds only when bits 0 to 7 are all cleared, meaning every key was present and no
    // defaults are needed.
    if (mask0 == 0xffffff00.toInt()) {
      return ReserveChapterModel(
        appyTime = appyTime!!,
        chapterId = chapterId!!,
        endCountdown = endCountdown!!,
        endTime = endTime!!,
        isUserFree = isUserFree!!,
        startCountdown = startCountdown!!,
        startTime = startTime!!,
        userFreeStatus = userFreeStatus!!
      )
    }
    // Example: if only chapter_id and start_time are present, mask0 is 0xffffffbd. The bits still
    // set tell the synthetic constructor to use defaults for the other six properties, ignoring
    // the zeros passed for them.
    val constructorRef = constructorRef ?: ReserveChapterModel::class.java.getDeclaredConstructor(
        Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
        Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
        Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    } 
    // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
    return constructorRef.newInstance(appyTime, chapterId, endCountdown, endTime, isUserFree,
        startCountdown, startTime, userFreeStatus, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value: ReserveChapterModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Properties equal to their defaults are still written, so the output always carries all eight
    // keys.
    writer.beginObject()
    writer.name("appy_time")
    longAdapter.toJson(writer, value.appyTime)
    writer.name("chapter_id")
    intAdapter.toJson(writer, value.chapterId)
    writer.name("end_countdown")
    longAdapter.toJson(writer, value.endCountdown)
    writer.name("end_time")
    longAdapter.toJson(writer, value.endTime)
    writer.name("is_user_free")
    intAdapter.toJson(writer, value.isUserFree)
    writer.name("start_countdown")
    longAdapter.toJson(writer, value.startCountdown)
    writer.name("start_time")
    longAdapter.toJson(writer, value.startTime)
    writer.name("user_free_status")
    intAdapter.toJson(writer, value.userFreeStatus)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(ReserveChapterModel)"
}
