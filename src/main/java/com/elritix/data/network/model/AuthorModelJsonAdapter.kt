/*
 * Maps AuthorModel to and from a JSON object with five snake_case keys. fromJson accepts keys in
 * any order, ignores unknown ones and throws on explicit nulls. It records each key seen by
 * clearing a bit in result; the final mask selects the direct constructor or the cached reflective
 * defaults constructor. toJson emits all five keys in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

public class AuthorModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorModel>() {
    /**
     * Order matters: selectName returns the position in this list, and branches 0 to 4 in fromJson
     * assign fields by that position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("author_avatar", "author_name",
            "user_id", "fans_number", "author_home_link")

    /**
     * Shared by all three String properties; intAdapter likewise covers both user_id and
     * fans_number.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "authorAvatar")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "userId")

    @Volatile
    private var constructorRef: Constructor<AuthorModel>? = null

    /**
     * 33 is the length of GeneratedJsonAdapter(AuthorModel).
     */
    override fun toString(): String = buildString(33) {
                    append("GeneratedJsonAdapter(").append("AuthorModel").append(')')
                }

    override fun fromJson(reader: JsonReader): AuthorModel {
        // Each cleared bit marks a property that was read; unread ones use the constructor defaults.
        var result = -1
        var authorAvatar: String? = null
        var authorName: String? = null
        // These zero starting values reach the direct path only if both int keys were read; on the
        // reflective path, a set bit replaces them with the defaults.
        var userId: Int? = 0
        var fansNumber: Int? = 0
        var authorHomeLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    authorAvatar = stringAdapter.fromJson(reader)
                    if (authorAvatar == null) {
                        throw MoshiUtil.unexpectedNull("authorAvatar", "author_avatar", reader)
                    }
                    // Option k clears bit k: 0xfffffffe clears bit 0, 0xfffffffd bit 1, and so on
                    // up to 0xffffffef for bit 4.
                    result = result and 0xfffffffe.toInt()
                }
                1 -> {
                    authorName = stringAdapter.fromJson(reader)
                    if (authorName == null) {
                        throw MoshiUtil.unexpectedNull("authorName", "author_name", reader)
                    }
                    result = result and 0xfffffffd.toInt()
                }
                2 -> {
                    userId = intAdapter.fromJson(reader)
                    if (userId == null) {
                        throw MoshiUtil.unexpectedNull("userId", "user_id", reader)
                    }
                    result = result and 0xfffffffb.toInt()
                }
                3 -> {
                    fansNumber = intAdapter.fromJson(reader)
                    if (fansNumber == null) {
                        throw MoshiUtil.unexpectedNull("fansNumber", "fans_number", reader)
                    }
                    result = result and 0xfffffff7.toInt()
                }
                4 -> {
                    authorHomeLink = stringAdapter.fromJson(reader)
                    if (authorHomeLink == null) {
                        throw MoshiUtil.unexpectedNull("authorHomeLink", "author_home_link", reader)
                    }
                    result = result and 0xffffffef.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has the low five bits clear, so every key arrived. Example: JSON with only
        // user_id gives -1 and 0xfffffffb = 0xfffffffb; bits 0, 1, 3 and 4 stay set, and those
        // four properties take their declared defaults through the constructor below.
        return if (result == 0xffffffe0.toInt()) {
            AuthorModel(
                    authorAvatar = authorAvatar as String,
                    authorName = authorName as String,
                    userId = userId as Int,
                    fansNumber = fansNumber as Int,
                    authorHomeLink = authorHomeLink as String
            )
        } else {
            // Signature is the five properties followed by the mask and marker; it must track
            // AuthorModel's constructor.
            val constructorRef = constructorRef ?:
                    AuthorModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            constructorRef.newInstance(
                    authorAvatar,
                    authorName,
                    userId,
                    fansNumber,
                    authorHomeLink,
                    result,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthorModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("author_avatar")
        stringAdapter.toJson(writer, value.authorAvatar)
        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("fans_number")
        intAdapter.toJson(writer, value.fansNumber)
        writer.name("author_home_link")
        stringAdapter.toJson(writer, value.authorHomeLink)
        writer.endObject()
    }
}
