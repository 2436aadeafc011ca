/*
 * Reads and writes AdsConfigModel as a JSON object with the keys update_time and ads, using Moshi
 * adapters for Long and for a list of AdConfigItemModel. Each key present clears a bit in a mask.
 * With both keys present, fromJson calls the constructor directly. Otherwise it uses the cached
 * Kotlin defaults constructor, so missing fields take their declared defaults.
 */
package group.deny.ad.core.network

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class AdsConfigModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdsConfigModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("update_time", "ads")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "updateTime")

  private val listOfAdConfigItemModelAdapter: JsonAdapter<List<AdConfigItemModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdConfigItemModel::class.java),
      emptySet(), "ads")

  @Volatile
  private var constructorRef: Constructor<AdsConfigModel>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AdsConfigModel").append(')') }

  override fun fromJson(reader: JsonReader): AdsConfigModel {
    var updateTime: Long? = 0L
    var ads: List<AdConfigItemModel>? = null
    reader.beginObject()
    // Starts with all bits set; bit 0 clears on update_time and bit 1 on ads, and a repeated key
    // just overwrites the earlier value.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // update_time
          updateTime = longAdapter.fromJson(reader)
          if (updateTime == null) {
            throw MoshiUtil.unexpectedNull("updateTime", "update_time", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // ads
          ads = listOfAdConfigItemModelAdapter.fromJson(reader)
          // A null ads value is an error; only a missing ads key yields the empty default list.
          if (ads == null) {
            throw MoshiUtil.unexpectedNull("ads", "ads", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits are cleared. An object holding only ads leaves 0xfffffffe, so bit
    // 0 makes the defaults constructor set updateTime to 0.
    return if (mask0 == 0xfffffffc.toInt()) {
      // Non-null value `updateTime` was found.
      // Non-null value `ads` was found.
      @Suppress("UNCHECKED_CAST", "USELESS_CAST")
      AdsConfigModel(
        updateTime = updateTime as Long,
        ads = ads as List<AdConfigItemModel>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<AdsConfigModel> = this.constructorRef ?:
          AdsConfigModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The first lookup is stored so later calls with missing keys reuse it instead of
        // searching by reflection again.
        this.constructorRef = it
      }
      localConstructor.newInstance(updateTime, ads, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AdsConfigModel?) {
    // Writing requires a non-null model, and both keys are always written, even when ads is empty.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("update_time")
    longAdapter.toJson(writer, value_.updateTime)
    writer.name("ads")
    listOfAdConfigItemModelAdapter.toJson(writer, value_.ads)
    writer.endObject()
  }
}
