/*
 * Converts PasswordModel to and from JSON with keys "mobile", "password" and "smscode". fromJson
 * tracks the keys it reads in a three-bit mask. It uses the plain constructor only when all three
 * appeared; otherwise the defaults constructor fills the gaps. toJson writes all three keys,
 * passing a null smscode to the nullable adapter.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PasswordModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PasswordModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "mobile",
            "password",
            "smscode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "mobile")

    /**
     * This separate adapter accepts null and is used only for smscode.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "smsCode")

    @Volatile
    private var constructorRef: Constructor<PasswordModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PasswordModel)"

    override fun fromJson(reader: JsonReader): PasswordModel {
        var smsCode: String? = null
        var mask = -1
        var mobile: String? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mobile = stringAdapter.fromJson(reader)
                    // mobile and password reject an explicit JSON null, while smscode accepts one.
                    if (mobile == null) {
                        throw MoshiUtil.unexpectedNull("mobile", "mobile", reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    password = stringAdapter.fromJson(reader)
                    if (password == null) {
                        throw MoshiUtil.unexpectedNull("password", "password", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    smsCode = nullableStringAdapter.fromJson(reader)
                    // Bit 2 is cleared even for an explicit null, so a JSON null smscode is passed
                    // through rather than replaced by the default, which here is also null.
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading all three keys gives 0xfffffff8. Reading only mobile and password gives
        // 0xfffffffc, bit 2 stays set and smsCode defaults to null.
        return if (mask == 0xfffffff8.toInt()) {
            PasswordModel(
                    mobile = mobile as String,
                    password = password as String,
                    smsCode = smsCode
            )
        } else {
            // The constructor taking three strings, the mask and a marker is resolved once and
            // then cached.
            val localConstructor: Constructor<PasswordModel> = this.constructorRef ?:
                    PasswordModel::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            localConstructor.newInstance(
                    mobile,
                    password,
                    smsCode,
                    mask,
                    null
            )
        }
    }

    /**
     * Keys are written in a fixed order, regardless of which ones were present when read.
     */
    override fun toJson(writer: JsonWriter, value: PasswordModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("smscode")
        nullableStringAdapter.toJson(writer, value.smsCode)
        writer.endObject()
    }
}
