/*
 * Reads and writes AuthorFollowStatusModel as a JSON object with author and followStatus keys,
 * handing the nested object to Moshi's AuthorModel adapter. fromJson records each key seen in a
 * bitmask and builds through the defaults constructor when either is missing; toJson writes both
 * keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

public class AuthorFollowStatusModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorFollowStatusModel>()
        {
    private val options: JsonReader.Options = JsonReader.Options.of("author", "followStatus")

    private val authorModelAdapter: JsonAdapter<AuthorModel> = moshi.adapter(AuthorModel::class.java,
            emptySet(), "author")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "followStatus")

    @Volatile
    private var constructorRef: Constructor<AuthorFollowStatusModel>? = null

    /**
     * 45 is the exact length of GeneratedJsonAdapter(AuthorFollowStatusModel).
     */
    override fun toString(): String = buildString(45) {
                    append("GeneratedJsonAdapter(").append("AuthorFollowStatusModel").append(')')
                }

    override fun fromJson(reader: JsonReader): AuthorFollowStatusModel {
        // Each cleared bit marks a property that was read; unread ones use the constructor defaults.
        var result = -1
        var author: AuthorModel? = null
        // This starting false is passed on only when bit 1 is cleared; otherwise the constructor's
        // own default is used instead.
        var followStatus: Boolean? = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    author = authorModelAdapter.fromJson(reader)
                    if (author == null) {
                        throw MoshiUtil.unexpectedNull("author", "author", reader)
                    }
                    result = result and 0xfffffffe.toInt()
                }
                1 -> {
                    followStatus = booleanAdapter.fromJson(reader)
                    if (followStatus == null) {
                        throw MoshiUtil.unexpectedNull("followStatus", "followStatus", reader)
                    }
                    result = result and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are both clear, so both keys were read and the casts
        // cannot fail. Example: a body with only followStatus leaves 0xfffffffe, so the reflective
        // path builds author from its default AuthorModel().
        return if (result == 0xfffffffc.toInt()) {
            AuthorFollowStatusModel(
                    author = author as AuthorModel,
                    followStatus = followStatus as Boolean
            )
        } else {
            // Parameter list mirrors the data class plus the Int mask and marker; a change to the
            // model's properties must be matched here and in options.
            val constructorRef = constructorRef ?:
                    AuthorFollowStatusModel::class.java.getDeclaredConstructor(AuthorModel::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            constructorRef.newInstance(
                    author,
                    followStatus,
                    result,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthorFollowStatusModel?) {
        // Rejects null rather than writing a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("author")
        authorModelAdapter.toJson(writer, value.author)
        writer.name("followStatus")
        booleanAdapter.toJson(writer, value.followStatus)
        writer.endObject()
    }
}
