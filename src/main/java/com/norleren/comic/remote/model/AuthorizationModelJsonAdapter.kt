/*
 * Converts AuthorizationModel to and from JSON with the keys token and user. Strings go through a
 * String adapter, and the nested object goes through a UserModel adapter from the same Moshi
 * instance. fromJson rejects a JSON null for either key and skips unknown keys. It throws
 * missingProperty when user is absent, since user has no default. Only token has a default; bit 0
 * of mask0 tracks it and chooses between the public constructor and a cached reflective defaults
 * constructor.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class AuthorizationModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorizationModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", "user")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "token")

    /**
     * Resolved once when the adapter is built; each nested user object is parsed and written by
     * the adapter Moshi supplies for UserModel.
     */
    private val userModelAdapter: JsonAdapter<UserModel> = moshi.adapter(UserModel::class.java,
            emptySet(), "user")

    @Volatile
    private var constructorRef: Constructor<AuthorizationModel>? = null

    override fun fromJson(reader: JsonReader): AuthorizationModel {
        var token: String? = null
        var user: UserModel? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", reader)
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    user = userModelAdapter.fromJson(reader)
                    if (user == null) {
                        throw Util.unexpectedNull("user", "user", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // mask0 equals -2 only when token was read. For example, an object with just a user keeps
        // -1 and takes the reflective path with the empty-string token.
        reader.endObject()
        // All parameters with defaults were read, so the constructor can be called directly
        return if (mask0 == 0x00000001.inv()) {
            AuthorizationModel(
                token = token ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String"),
                user = user ?: throw Util.missingProperty("user", "user", reader)
            )
        } else {
            // The cache is read and written without locking, so two threads may both perform the
            // lookup. Each stores an equivalent Constructor.
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                localConstructorRef = AuthorizationModel::class.java.getDeclaredConstructor(String::class.java, UserModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            // user is checked before the call, so a missing user raises the same missingProperty
            // error on both paths.
            localConstructorRef!!.newInstance(token, user ?:
                    throw Util.missingProperty("user", "user", reader), mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AuthorizationModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("user")
        userModelAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AuthorizationModel").append(')')
    }
}
