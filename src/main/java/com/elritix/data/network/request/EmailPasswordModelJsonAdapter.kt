/*
 * Reads and writes EmailPasswordModel as a JSON object with email, password and nickname keys.
 * While reading, fromJson records in a bit mask which keys it has seen. When all three keys are
 * present it calls the normal constructor. Otherwise it calls Kotlin's default-argument
 * constructor by reflection and passes the mask, so each missing field gets its empty-string
 * default. toJson always writes all three keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class EmailPasswordModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmailPasswordModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "password",
      "nickname")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  @Volatile
  private var constructorRef: Constructor<EmailPasswordModel>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("EmailPasswordModel").append(')') }

  override fun fromJson(reader: JsonReader): EmailPasswordModel {
    var email: String? = null
    var password: String? = null
    var nickname: String? = null
    // Starts with every bit set. Bits 0, 1 and 2 are cleared when email, password and nickname are
    // read, so any bit still set marks a parameter that should take its default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          email = stringAdapter.fromJson(reader)
          // An explicit JSON null is rejected rather than defaulted, because the property is a
          // non-null String.
          if (email == null) {
              throw unexpectedNull("email", "email", reader)
          }
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          password = stringAdapter.fromJson(reader)
          if (password == null) {
              throw unexpectedNull("password", "password", reader)
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          nickname = stringAdapter.fromJson(reader)
          if (nickname == null) {
              throw unexpectedNull("nickname", "nickname", reader)
          }
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with its low three bits cleared, meaning all three keys were seen. For
    // example, if only email and nickname appear, the mask is 0xfffffffa; bit 1 is still set, so
    // password is defaulted through the reflective path.
    return if (mask == 0xfffffff8.toInt()) {
      // All parameters
      EmailPasswordModel(
        email = email as String,
        password = password as String,
        nickname = nickname as String
      )
    } else {
      // Reflective constructor
      val localConstructor: Constructor<EmailPasswordModel> = this.constructorRef ?:
          EmailPasswordModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the default-argument constructor signature: the three values (null
      // where absent, then replaced by defaults according to the mask), the mask itself, and null
      // for the marker parameter.
      localConstructor.newInstance(
        email,
        password,
        nickname,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: EmailPasswordModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("nickname")
    stringAdapter.toJson(writer, value.nickname)
    writer.endObject()
  }
}
