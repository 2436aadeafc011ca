/*
 * Converts AuthEmailModel to and from a JSON object with the keys "email", "email_code" and
 * "password". fromJson collects the three values into nullable locals and records in a bit mask
 * which keys it saw. A full mask means the plain constructor is called. Otherwise a cached
 * reflective defaults constructor receives the mask and fills in the defaults for the absent keys.
 * The two required strings reject explicit JSON nulls, while email_code may be null.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AuthEmailModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthEmailModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("email", "email_code", "password")

    /**
     * One String adapter serves both email and password.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "email"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "emailCode"
        )

    @Volatile
    private var constructorRef: Constructor<AuthEmailModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(AuthEmailModel)"
    }

    override fun fromJson(reader: JsonReader): AuthEmailModel {
        reader.beginObject()

        // The locals are nullable so that a value can be missing until the mask is checked.
        var email: String? = null
        var emailCode: String? = null
        var password: String? = null
        // Bits 0, 1 and 2 stand for email, email_code and password. Reading a key clears its bit,
        // so all three present gives 0xfffffff8.
        var mask0 = -1
        // A repeated key overwrites the earlier value, and its bit is simply cleared again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    email = stringAdapter.fromJson(reader)
                    // email is non-null in the model, so an explicit null throws a
                    // JsonDataException naming the property and key instead of falling back to the
                    // default.
                    if (email == null) {
                        throw MoshiUtil.unexpectedNull("email", "email", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    // An explicit null is kept as null and replaces the "" default. Only an absent
                    // key gives "".
                    emailCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    password = stringAdapter.fromJson(reader)
                    if (password == null) {
                        throw MoshiUtil.unexpectedNull("password", "password", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffff8.toInt()) {
            // The !! cannot fail, because a full mask means both non-null branches ran their null
            // checks.
            AuthEmailModel(
                email = email!!,
                emailCode = emailCode,
                password = password!!
            )
        } else {
            // Missing properties are filled in by the synthetic defaults constructor
            val localConstructor: Constructor<AuthEmailModel> =
                this.constructorRef ?: AuthEmailModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: {"email":"a"} leaves mask 0xfffffffe, so bits 1 and 2 are still set and
            // emailCode and password become "".
            localConstructor.newInstance(
                email,
                emailCode,
                password,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AuthEmailModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("email_code")
        // A null emailCode goes to nullValue, so whether the key appears in the output depends on
        // the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.emailCode)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }
}
