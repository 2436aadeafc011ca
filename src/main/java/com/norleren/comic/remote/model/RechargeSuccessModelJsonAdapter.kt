/*
 * Converts RechargeSuccessModel to and from a JSON object with the keys code, desc and data, and
 * hands the nested data object to the adapter Moshi provides for DialogRecommendModel. fromJson
 * tracks which keys are present in a bit mask and uses the plain constructor only when all three
 * arrived. Otherwise a cached reflective constructor lets the class supply the missing defaults.
 * toJson writes every key, so a desc that was absent when read is written back as "".
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class RechargeSuccessModelJsonAdapter(moshi: Moshi) : JsonAdapter<RechargeSuccessModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "desc")

  private val dialogRecommendModelAdapter: JsonAdapter<DialogRecommendModel> =
      moshi.adapter(DialogRecommendModel::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<RechargeSuccessModel>? = null

  override fun fromJson(reader: JsonReader): RechargeSuccessModel {
    // Seeded with 0 only to fill the argument slot; the mask decides whether this value or the
    // class default is used.
    var code: Int? = 0
    var desc: String? = null
    var data_: DialogRecommendModel? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A null data value throws instead of producing an empty DialogRecommendModel, because
          // only an absent key triggers the default.
          data_ = dialogRecommendModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
              "data", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Three keys clear bits 0 to 2, giving 0xfffffff8. If only code arrives the mask is
    // 0xfffffffe, so desc and data come from the defaults constructor.
    if (mask0 == 0xfffffff8.toInt()) {
      // All properties were present, so the primary constructor can be used directly.
      return RechargeSuccessModel(
          code = code as Int,
          desc = desc as String,
          data = data_ as DialogRecommendModel
      )
    } else {
      // Some properties are missing; the defaults constructor fills them in from the mask.
      val localConstructor: Constructor<RechargeSuccessModel> = this.constructorRef
          ?: RechargeSuccessModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, DialogRecommendModel::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask int and null marker match the extra parameter types looked up above, so
      // changing the property list requires changing both.
      return localConstructor.newInstance(
          code,
          desc,
          data_,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RechargeSuccessModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.name("data")
    dialogRecommendModelAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("RechargeSuccessModel").append(')') }
}
