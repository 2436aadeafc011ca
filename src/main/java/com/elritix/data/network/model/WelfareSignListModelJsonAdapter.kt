/*
 * Converts WelfareSignListModel to and from a JSON object with Moshi, binding seven JSON keys to
 * constructor parameters. fromJson matches each name against a fixed options table and reads its
 * value through a shared Int, String or Boolean adapter. It also clears one bit of a mask for
 * every key it reads. If every key was read, it calls the constructor directly. Otherwise it calls
 * the Kotlin default-arguments constructor, found by reflection and cached, so absent keys take
 * their declared defaults. toJson writes all seven keys back in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("MemberNameEqualsClassName", "ClassName")
class WelfareSignListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<WelfareSignListModel>() {

  /**
   * Option indexes 0 to 6 match the when branches in fromJson and bits 0 to 6 of the mask, so
   * reordering these names means changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("signed_day",
      "premium", "final_premium", "status", "icon_url", "isActivity", "date")

  /**
   * One adapter per value type is looked up once per instance and shared by every field of that
   * type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "signedDay")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "inActivity")
  /**
   * Volatile so that a constructor found on one thread is visible to the others; a race only
   * repeats the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<WelfareSignListModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(WelfareSignListModel)"

  override fun fromJson(reader: JsonReader): WelfareSignListModel {
    reader.beginObject();
    // These starting values are placeholders: an unread field reaches the model only through the
    // default-arguments constructor, where its set mask bit makes the model's own default replace
    // the placeholder.
    var signedDay: Int? = 0
    var premium: Int? = 0
    var finalPremium: Int? = 0
    var status: String? = null
    var iconUrl: String? = null
    var inActivity: Boolean? = false
    var date: String? = null
    // A cleared bit marks a parameter that was read; set bits take their default values.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields in the response
          // are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws here rather than falling back to a default; only a
          // missing key gets the default.
          signedDay = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("signedDay", "signed_day",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          premium = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("premium", "premium", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          finalPremium = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("finalPremium", "final_premium",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          status = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("status", "status", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          iconUrl = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("iconUrl", "icon_url", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          inActivity = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("inActivity", "isActivity",
              reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          date = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("date", "date", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // -128 is 0xffffff80, meaning all seven low bits were cleared and every key appeared. For
    // example, reading only signed_day and status gives -1 and ~1 and ~8 = 0xfffffff6, so the
    // reflective branch runs and the other five parameters take their defaults.
    return if (mask0 == -128) {
      WelfareSignListModel(
          signedDay = signedDay!!,
          premium = premium!!,
          finalPremium = finalPremium!!,
          status = status!!,
          iconUrl = iconUrl!!,
          isActivity = inActivity!!,
          date = date!!
      )
    } else {
      // The parameter list is the seven field types, then the Int mask, then the marker type; it
      // must match the model's constructor exactly, or getDeclaredConstructor throws
      // NoSuchMethodException.
      val localConstructor: Constructor<WelfareSignListModel> = this.constructorRef ?:
          WelfareSignListModel::class.java.getDeclaredConstructor( Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              String::class.java,
              String::class.java,
              Boolean::class.javaPrimitiveType,
              String::class.java,
              Int::class.javaPrimitiveType,
              MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          signedDay,
          premium,
          finalPremium,
          status,
          iconUrl,
          inActivity,
          date,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: WelfareSignListModel?) {
    if (value == null) {
      // Null models are rejected; a caller that needs to write null must wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject();
    writer.name("signed_day");
    intAdapter.toJson(writer, value.signedDay)
    writer.name("premium");
    intAdapter.toJson(writer, value.premium)
    writer.name("final_premium");
    intAdapter.toJson(writer, value.finalPremium)
    writer.name("status");
    stringAdapter.toJson(writer, value.status)
    writer.name("icon_url");
    stringAdapter.toJson(writer, value.iconUrl)
    writer.name("isActivity");
    booleanAdapter.toJson(writer, value.isActivity)
    writer.name("date");
    stringAdapter.toJson(writer, value.date)
    writer.endObject();
  }
}
