/*
 * Converts between JSON and AuthModel with Moshi, using the same scheme as the shelf adapter.
 * Names are matched against a two-entry options table, and each value that is present clears a
 * mask bit. The final mask picks either the direct constructor or a cached defaults constructor.
 * Writing always emits both user and token.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.internal.Util.unexpectedNull

class AuthModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<AuthModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user","token")

    private val userModelAdapter: JsonAdapter<UserModel> = moshi.adapter(UserModel::class.java, emptySet(), "user")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    /**
     * Filled on the first read that is missing user or token, and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<AuthModel>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AuthModel").append(')')
    }

    /**
     * user and token start as null; a JSON null for either throws instead of taking the default.
     */
    override fun fromJson(reader: JsonReader): AuthModel {
        var user: UserModel? = null
        var token: String? = null
        // A cleared bit marks a parameter read from JSON; set bits fall back to the constructor default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    user = userModelAdapter.fromJson(reader)
                            ?: throw unexpectedNull("user", "user", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    token = stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("token", "token", reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has bits 0 and 1 cleared, meaning both names appeared. With only user
        // present, the mask is 0xfffffffd, and bit 1 makes the constructor use the token default,
        // the empty string.
        if (mask == 0xfffffffc.toInt()) {
            // Every parameter was present, so the constructor is called directly.
            return AuthModel(
                    user = user as UserModel,
                    token = token as String
            )
        } else {
            // Some parameters are missing; the synthetic defaults constructor fills them from the mask.
            val localConstructor: Constructor<AuthModel> = this.constructorRef
                ?: AuthModel::class.java.getDeclaredConstructor(
                        UserModel::class.java, String::class.java, Int::class.java,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Passes the two values, the mask, and null for the marker slot; a missing user
            // arrives as null and is replaced by UserModel(), since its bit is set.
            return localConstructor.newInstance(user, token, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AuthModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userModelAdapter.toJson(writer, value_.user)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
