/*
 * Converts AvatarDataModel to and from a JSON object whose single key is avatar_url, with the
 * value handled by Moshi's String adapter. fromJson records in a bit mask whether that key was
 * seen. It then builds the model either through the normal constructor or through a cached
 * reflective constructor that applies defaults. toJson always writes the one key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AvatarDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<AvatarDataModel>() {
    @Volatile
    private var constructorRef: Constructor<AvatarDataModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("avatar_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "avatarUrl")

    override fun fromJson(reader: JsonReader): AvatarDataModel {
        var avatarUrl: String? = null
        // Set bits mark properties that were not read and take the constructor default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    avatarUrl = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("avatarUrl", "avatar_url", reader)
                    // Clears bit 0 of the all-ones mask, turning -1 into -2, which is the value
                    // the check after the loop tests for.
                    mask0 = -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return AvatarDataModel(
                avatarUrl = avatarUrl as String
            )
        }
        // This is reached only when avatar_url was absent, so the mask is still -1. The reflective
        // constructor is looked up once and kept in the volatile field, and bit 0 of the mask
        // tells it to default that parameter instead of using the null passed.
        val localConstructor: Constructor<AvatarDataModel> = this.constructorRef
            ?: AvatarDataModel::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        return localConstructor.newInstance(avatarUrl, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: AvatarDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatar_url")
        stringAdapter.toJson(writer, value.avatarUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append(
            "GeneratedJsonAdapter(",
            "AvatarDataModel",
            ")"
        )
    }
}
