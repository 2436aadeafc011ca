/*
 * Converts AuthMobileModel to and from a JSON object with the keys "mobile" and "password".
 * fromJson reads both strings with one shared String adapter and throws if either is an explicit
 * null. A two-bit mask tracks which keys appeared. When both were seen, the plain constructor is
 * used. Otherwise a cached reflective defaults constructor fills the missing fields with their ""
 * defaults.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AuthMobileModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthMobileModel>() {

    /**
     * The order here must match the branch indexes 0 and 1 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mobile", "password")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "mobile"
        )

    /**
     * Filled in the first time an object lacks one of the keys, and reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<AuthMobileModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(AuthMobileModel)"
    }

    override fun fromJson(reader: JsonReader): AuthMobileModel {
        reader.beginObject()

        var mobile: String? = null
        var password: String? = null
        // Bit 0 is for mobile and bit 1 for password. When both are read the mask is 0xfffffffc.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    mobile = stringAdapter.fromJson(reader)
                    if (mobile == null) {
                        // A null here is rejected rather than replaced by the default, because the
                        // property type is non-null.
                        throw MoshiUtil.unexpectedNull("mobile", "mobile", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    password = stringAdapter.fromJson(reader)
                    if (password == null) {
                        throw MoshiUtil.unexpectedNull("password", "password", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"password":"x"} clears only bit 1, giving 0xfffffffd. That is not the full
        // value, so the defaults path runs and mobile becomes "".
        return if (mask0 == 0xfffffffc.toInt()) {
            AuthMobileModel(
                mobile = mobile!!,
                password = password!!
            )
        } else {
            // Missing properties are filled in by the synthetic defaults constructor
            val localConstructor: Constructor<AuthMobileModel> =
                this.constructorRef ?: AuthMobileModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The set bits in the mask tell the defaults constructor which arguments to ignore, so
            // the null mobile passed here is replaced by "".
            localConstructor.newInstance(
                mobile,
                password,
                mask0,
                null
            )
        }
    }

    /**
     * Both keys are written on every call, even when their values are the empty defaults.
     */
    override fun toJson(writer: JsonWriter, value_: AuthMobileModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value_.mobile)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }
}
