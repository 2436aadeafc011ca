/*
 * Reads and writes AdsConfigsModel as a JSON object with the keys update_time and list, handing
 * the values to Moshi adapters for Long and for a map of AdConfigModel. fromJson records in a bit
 * mask which keys it saw. When both were present it calls the plain constructor. When either is
 * missing it calls the Kotlin defaults constructor, which it looks up once by reflection and then
 * caches.
 */
package group.deny.ad.core.network

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class AdsConfigsModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdsConfigsModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("update_time", "list")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "updateTime")

  private val mutableMapOfStringAdConfigModelAdapter: JsonAdapter<MutableMap<String, AdConfigModel>>
      = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      AdConfigModel::class.java), emptySet(), "ads")

  @Volatile
  private var constructorRef: Constructor<AdsConfigsModel>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AdsConfigsModel").append(')') }

  override fun fromJson(reader: JsonReader): AdsConfigsModel {
    var updateTime: Long? = 0L
    var ads: MutableMap<String, AdConfigModel>? = null
    reader.beginObject()
    // Each bit starts set and is cleared when its key is read: bit 0 for update_time, bit 1 for
    // list.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // update_time
          updateTime = longAdapter.fromJson(reader)
          if (updateTime == null) {
            // An explicit JSON null is rejected rather than replaced by the default; only an
            // absent key falls back to 0.
            throw MoshiUtil.unexpectedNull("updateTime", "update_time", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // list
          ads = mutableMapOfStringAdConfigModelAdapter.fromJson(reader)
          if (ads == null) {
            throw MoshiUtil.unexpectedNull("ads", "list", reader)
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
    // Both bits cleared gives 0xfffffffc. If only update_time appeared, the mask is 0xfffffffe and
    // bit 1 stays set, so the defaults constructor fills ads with an empty map.
    return if (mask0 == 0xfffffffc.toInt()) {
      // Non-null value `updateTime` was found.
      // Non-null value `ads` was found.
      @Suppress("UNCHECKED_CAST", "USELESS_CAST")
      AdsConfigsModel(
        updateTime = updateTime as Long,
        ads = ads as MutableMap<String, AdConfigModel>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<AdsConfigsModel> = this.constructorRef ?:
          AdsConfigsModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          MutableMap::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The mask tells the constructor which arguments to replace with their defaults, and the
      // final null fills its marker parameter.
      localConstructor.newInstance(updateTime, ads, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AdsConfigsModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("update_time")
    longAdapter.toJson(writer, value_.updateTime)
    writer.name("list")
    mutableMapOfStringAdConfigModelAdapter.toJson(writer, value_.ads)
    writer.endObject()
  }
}
