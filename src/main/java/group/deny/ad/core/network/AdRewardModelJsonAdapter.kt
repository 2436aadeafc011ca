/*
 * Reads and writes AdRewardModel as a JSON object with eight keys, using shared Moshi adapters for
 * Int, String and Boolean values. fromJson clears one mask bit for each key it reads. When all
 * eight were seen it builds the model directly. When any are missing it uses the Kotlin defaults
 * constructor, found by reflection and cached in constructorRef. toJson writes all eight keys back
 * in a fixed order, mapping the properties isUpdateVersion and page to is_update_version and
 * advertis_page.
 */
package group.deny.ad.core.network

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class AdRewardModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdRewardModel>() {
  /**
   * selectName returns the index of a name in this list, so the branches in fromJson must follow
   * the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "reward",
      "props_reward", "msg", "is_update_version", "advertis_page", "show_book_num")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "desc")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isUpdate")

  @Volatile
  private var constructorRef: Constructor<AdRewardModel>? = null

  /**
   * The capacity of 35 is the length of the resulting text: 21 characters of prefix, 13 for the
   * class name and one closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AdRewardModel").append(')') }

  override fun fromJson(reader: JsonReader): AdRewardModel {
    // These starting values reach the defaults constructor only for keys that were absent, and
    // there the set mask bit makes it use the property's own default instead.
    var code: Int? = 0
    var desc: String? = null
    var reward: Int? = 0
    var propsReward: Int? = 0
    var msg: String? = null
    var isUpdateVersion: Boolean? = false
    var advertisPage: String? = null
    var showBookNum: Int? = 0
    reader.beginObject()
    // Bit n is cleared when the key at index n of options is read, so bits 0 to 7 track code
    // through show_book_num.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // code
          code = intAdapter.fromJson(reader)
          // A JSON null for any key throws an error naming both the property and the JSON key,
          // even though an absent key would be defaulted.
          if (code == null) {
            throw MoshiUtil.unexpectedNull("code", "code", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // desc
          desc = stringAdapter.fromJson(reader)
          if (desc == null) {
            throw MoshiUtil.unexpectedNull("desc", "desc", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // reward
          reward = intAdapter.fromJson(reader)
          if (reward == null) {
            throw MoshiUtil.unexpectedNull("reward", "reward", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // props_reward
          propsReward = intAdapter.fromJson(reader)
          if (propsReward == null) {
            throw MoshiUtil.unexpectedNull("props_reward", "props_reward", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // msg
          msg = stringAdapter.fromJson(reader)
          if (msg == null) {
            throw MoshiUtil.unexpectedNull("msg", "msg", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // is_update_version
          isUpdateVersion = booleanAdapter.fromJson(reader)
          if (isUpdateVersion == null) {
            throw MoshiUtil.unexpectedNull("isUpdate", "is_update_version", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // advertis_page
          advertisPage = stringAdapter.fromJson(reader)
          if (advertisPage == null) {
            throw MoshiUtil.unexpectedNull("page", "advertis_page", reader)
          }
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // show_book_num
          showBookNum = intAdapter.fromJson(reader)
          if (showBookNum == null) {
            throw MoshiUtil.unexpectedNull("showBookNum", "show_book_num", reader)
          }
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the whole value, nested objects included, keeps the reader on the next key,
          // so extra fields do not stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All eight bits cleared leaves 0xffffff00. With everything but msg present, bit 4 stays set,
    // the mask is 0xffffff10, and the defaults constructor supplies msg.
    return if (mask0 == 0xffffff00.toInt()) {
      // Non-null value `code` was found.
      // Non-null value `desc` was found.
      // Non-null value `reward` was found.
      // Non-null value `props_reward` was found.
      // Non-null value `msg` was found.
      // Non-null value `isUpdate` was found.
      // Non-null value `page` was found.
      // Non-null value `showBookNum` was found.
      @Suppress("UNCHECKED_CAST", "USELESS_CAST")
      AdRewardModel(
        code = code as Int,
        desc = desc as String,
        reward = reward as Int,
        propsReward = propsReward as Int,
        msg = msg as String,
        isUpdateVersion = isUpdateVersion as Boolean,
        page = advertisPage as String,
        showBookNum = showBookNum as Int
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<AdRewardModel> = this.constructorRef ?:
          AdRewardModel::class.java.getDeclaredConstructor(Int::class.java,
          String::class.java, Int::class.java, Int::class.java, String::class.java,
          Boolean::class.java, String::class.java, Int::class.java,
          Int::class.java, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The arguments follow the declared constructor order: the eight values, then mask0 as the
      // bits of the parameters to default, then null for the marker parameter.
      localConstructor.newInstance(code, desc, reward, propsReward, msg, isUpdateVersion,
          advertisPage, showBookNum, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AdRewardModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.name("reward")
    intAdapter.toJson(writer, value_.reward)
    writer.name("props_reward")
    intAdapter.toJson(writer, value_.propsReward)
    writer.name("msg")
    stringAdapter.toJson(writer, value_.msg)
    writer.name("is_update_version")
    booleanAdapter.toJson(writer, value_.isUpdateVersion)
    writer.name("advertis_page")
    stringAdapter.toJson(writer, value_.page)
    writer.name("show_book_num")
    intAdapter.toJson(writer, value_.showBookNum)
    writer.endObject()
  }
}
