/*
 * Converts UserModel to and from a JSON object with snake_case keys such as user_id and sign_in,
 * handing each value to a shared Int, String or Boolean adapter from the given Moshi. fromJson
 * accepts keys in any order and records the ones it saw in a bitmask. If every key appeared, it
 * calls the primary constructor; otherwise it uses a reflective defaults constructor that is
 * looked up once and cached in constructorRef. toJson always writes all twelve keys in one fixed
 * order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class UserModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserModel>() {

  /**
   * Each key's position is the index selectName returns, so the when branches in fromJson and the
   * mask bits both depend on this order; reordering keys without changing the branches would put
   * values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "user_nick",
      "user_avatar", "user_mobile", "user_reg_time", "user_vip_level", "user_vip_time",
      "user_vip_expiry", "user_coin", "user_premium", "sign_in", "vip_state")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
      "checkedIn")

  @Volatile
  private var constructorRef: Constructor<UserModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UserModel)"

  override fun fromJson(reader: JsonReader): UserModel {
    reader.beginObject()
    // The 0 and false starting values matter only on the defaults-constructor path, where these
    // parameters are primitive and a null passed through newInstance would fail; the value is
    // ignored while its mask bit stays set.
    var id: Int? = 0
    var name: String? = null
    var avatar: String? = null
    var mobile: String? = null
    var regTime: Int? = 0
    var vipLevel: Int? = 0
    var vipTime: Int? = 0
    var vipExpiry: Int? = 0
    var coin: Int? = 0
    var premium: Int? = 0
    var checkedIn: Boolean? = false
    var vipState: Boolean? = false
    // A bit still set means that field was absent and takes the constructor default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a known key throws instead of falling back to the default,
          // and the error names both the property and the JSON key.
          id = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("id", "user_id", reader)
          // Clearing bit n marks field n as present; a repeated key overwrites the earlier value
          // and clears the same bit again.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("name", "user_nick", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          avatar = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("avatar", "user_avatar", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          mobile = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("mobile", "user_mobile", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          regTime = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("regTime", "user_reg_time", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          vipLevel = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("vipLevel", "user_vip_level", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          vipTime = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("vipTime", "user_vip_time", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          vipExpiry = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("vipExpiry", "user_vip_expiry", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          coin = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("coin", "user_coin", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          premium = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("premium", "user_premium", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          checkedIn = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("checkedIn", "sign_in", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          vipState = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("vipState", "vip_state", reader)
          mask0 = mask0 and 0x800.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // -1 with its low twelve bits cleared is -4096, so this holds only when all twelve keys were
    // read, which also makes the casts below non-null; a body with just user_id and user_nick
    // leaves -4 and takes the defaults path.
    if (mask0 == -4096) {
      // Every field was present, so the primary constructor is called directly.
      return UserModel(
          id as Int,
          name as String,
          avatar as String,
          mobile as String,
          regTime as Int,
          vipLevel as Int,
          vipTime as Int,
          vipExpiry as Int,
          coin as Int,
          premium as Int,
          checkedIn as Boolean,
          vipState as Boolean
      )
    }
    // Otherwise the synthetic defaults constructor fills in the missing fields.
    val localConstructor: Constructor<UserModel> = this.constructorRef
        ?: UserModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
    // After the twelve values come the mask, whose set bits tell the constructor which parameters
    // take their defaults, and a null marker; with mask -4, id and name come from JSON and the
    // other ten use defaults.
    return localConstructor.newInstance(
        id,
        name,
        avatar,
        mobile,
        regTime,
        vipLevel,
        vipTime,
        vipExpiry,
        coin,
        premium,
        checkedIn,
        vipState,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * A null value throws instead of writing JSON null, and properties that equal their defaults are
   * still written, so the output always holds every key fromJson reads.
   */
  override fun toJson(writer: JsonWriter, value_: UserModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    intAdapter.toJson(writer, value_.id)
    writer.name("user_nick")
    stringAdapter.toJson(writer, value_.name)
    writer.name("user_avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("user_mobile")
    stringAdapter.toJson(writer, value_.mobile)
    writer.name("user_reg_time")
    intAdapter.toJson(writer, value_.regTime)
    writer.name("user_vip_level")
    intAdapter.toJson(writer, value_.vipLevel)
    writer.name("user_vip_time")
    intAdapter.toJson(writer, value_.vipTime)
    writer.name("user_vip_expiry")
    intAdapter.toJson(writer, value_.vipExpiry)
    writer.name("user_coin")
    intAdapter.toJson(writer, value_.coin)
    writer.name("user_premium")
    intAdapter.toJson(writer, value_.premium)
    writer.name("sign_in")
    booleanAdapter.toJson(writer, value_.checkedIn)
    writer.name("vip_state")
    booleanAdapter.toJson(writer, value_.vipState)
    writer.endObject()
  }
}
