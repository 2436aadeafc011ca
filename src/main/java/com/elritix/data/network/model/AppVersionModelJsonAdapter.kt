/*
 * Converts AppVersionModel to and from a JSON object with the keys content, version_code, version
 * and title. fromJson matches each key against options, decodes its value with the shared String
 * or Int adapter, and clears that key's bit in a mask. The mask then decides between the primary
 * constructor and Kotlin's default-argument constructor, which is found by reflection on first
 * need and cached in constructorRef. toJson writes the same four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AppVersionModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppVersionModel>() {

    /**
     * Positions here are the indices fromJson switches on: content 0, version_code 1, version 2,
     * title 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("content", "version_code", "version", "title")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "content"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "versionCode"
    )

    /**
     * Capacity 37 is the exact length of GeneratedJsonAdapter(AppVersionModel): 20 + 1 + 15 + 1.
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter")
            append('(')
            append("AppVersionModel")
            append(')')
        }

    @Volatile
    private var constructorRef: Constructor<AppVersionModel>? = null

    override fun fromJson(
        reader: JsonReader
    ): AppVersionModel {
        var content: String? = null
        // Starts at 0, not null, because the constructor takes a primitive int; if the key is
        // missing, this placeholder is ignored through the mask.
        var versionCode: Int? = 0
        var versionName: String? = null
        var title: String? = null
        // All bits start set and each key read clears its own bit, from content at bit 0 up to
        // title at bit 3; a repeated key overwrites the earlier value.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws; only a missing key falls back to a default.
                    content =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "content",
                            "content",
                            reader
                        )
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    versionCode =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "versionCode",
                            "version_code",
                            reader
                        )
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    versionName =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "versionName",
                            "version",
                            reader
                        )
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    title =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "title",
                            "title",
                            reader
                        )
                    mask = mask and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF0 means bits 0 to 3 were all cleared, so every key was present and the casts
        // and !! below hold.
        return if (mask == 0xFFFFFFF0.toInt()) {
            AppVersionModel(
                content = content as String,
                versionCode = versionCode!!,
                versionName = versionName as String,
                title = title as String,
            )
        } else {
            // Example: with only content and title present, the mask is 0xFFFFFFF6, leaving bits 1
            // and 2 set, so versionCode and versionName take AppVersionModel's defaults; the
            // trailing null fills the marker parameter.
            val localConstructor: Constructor<AppVersionModel> = this.constructorRef ?:
                AppVersionModel::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaPrimitiveType, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            localConstructor.newInstance(
                content,
                versionCode,
                versionName,
                title,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AppVersionModel?
    ) {
        // Null is refused instead of being written as JSON null; callers wrap the adapter with
        // nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(
            writer,
            value_.content
        )
        writer.name("version_code")
        intAdapter.toJson(
            writer,
            value_.versionCode
        )
        writer.name("version")
        stringAdapter.toJson(
            writer,
            value_.versionName
        )
        writer.name("title")
        stringAdapter.toJson(
            writer,
            value_.title
        )
        writer.endObject()
    }
}
