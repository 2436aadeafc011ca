/*
 * Converts WelfareSignModel to and from JSON with Moshi. fromJson matches five keys and reads the
 * list through an adapter that Moshi resolves for List<WelfareSignListModel>, and reads the
 * strings through one shared String adapter. As in the list-item adapter, each key it reads clears
 * a mask bit. If all five keys were read, it calls the constructor directly; otherwise it uses the
 * cached default-arguments constructor so that missing keys get their declared defaults. toJson
 * writes all five keys in order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("MemberNameEqualsClassName", "ClassName")
class WelfareSignModelJsonAdapter(moshi: Moshi) : JsonAdapter<WelfareSignModel>() {

  /**
   * Indexes 0 to 4 line up with the when branches and with mask bits 0 to 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("list", "background_url",
      "today_premium", "tomorrow_premium", "today_date")

  /**
   * The parameterized type keeps the element type, so Moshi decodes each array entry as a
   * WelfareSignListModel rather than as a generic map.
   */
  private val listOfWelfareSignListModelAdapter: JsonAdapter<List<WelfareSignListModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WelfareSignListModel::class.java), emptySet(),
      "welfareSignList")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bgCover")
  @Volatile
  private var constructorRef: Constructor<WelfareSignModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(WelfareSignModel)"

  override fun fromJson(reader: JsonReader): WelfareSignModel {
    reader.beginObject();
    // These nulls never reach the model for unread keys, because the default-arguments constructor
    // replaces them with the declared defaults.
    var welfareSignList: List<WelfareSignListModel>? = null
    var bgCover: String? = null
    var todayPremium: String? = null
    var tomorrowPremium: String? = null
    var todayDate: String? = null
    // A cleared bit marks a parameter that was read; set bits take their default values.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null list throws, while an empty array yields an empty list.
          welfareSignList = listOfWelfareSignListModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
              "welfareSignList", "list", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          bgCover = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bgCover", "background_url",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          todayPremium = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("todayPremium", "today_premium",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          tomorrowPremium = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("tomorrowPremium",
              "tomorrow_premium", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          todayDate = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("todayDate", "today_date",
              reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has the low five bits cleared, meaning every key was present. For example, a body
    // with only list and today_date leaves 0xffffffee, so bgCover, todayPremium and
    // tomorrowPremium become empty strings.
    return if (mask0 == 0xffffffe0.toInt()) {
      WelfareSignModel(
          welfareSignList = welfareSignList!!,
          bgCover = bgCover!!,
          todayPremium = todayPremium!!,
          tomorrowPremium = tomorrowPremium!!,
          todayDate = todayDate!!
      )
    } else {
      // The signature is the five field types, then the Int mask, then the marker; it has to match
      // the model's constructor exactly.
      val localConstructor: Constructor<WelfareSignModel> = this.constructorRef ?:
          WelfareSignModel::class.java.getDeclaredConstructor(List::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          welfareSignList,
          bgCover,
          todayPremium,
          tomorrowPremium,
          todayDate,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: WelfareSignModel?) {
    if (value == null) {
      // Null models are rejected unless the adapter is wrapped with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject();
    writer.name("list");
    listOfWelfareSignListModelAdapter.toJson(writer, value.welfareSignList)
    writer.name("background_url");
    stringAdapter.toJson(writer, value.bgCover)
    writer.name("today_premium");
    stringAdapter.toJson(writer, value.todayPremium)
    writer.name("tomorrow_premium");
    stringAdapter.toJson(writer, value.tomorrowPremium)
    writer.name("today_date");
    stringAdapter.toJson(writer, value.todayDate)
    writer.endObject();
  }
}
