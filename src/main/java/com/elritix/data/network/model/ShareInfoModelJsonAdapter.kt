/*
 * Reads and writes ShareInfoModel as a JSON object with the string keys content, img, link and
 * title. fromJson streams the names, stores each value and records its presence in a bit mask. It
 * builds the result directly when every key appeared, or through a cached reflective defaults
 * constructor when some were missing. toJson emits all four keys whatever the input held.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ShareInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShareInfoModel>() {
    /**
     * The order must match the when branches: content is 0, img 1, link 2 and title 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "img", "link",
            "title")

    @Volatile
    private var constructorRef: Constructor<ShareInfoModel>? = null

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "content")

    override fun fromJson(reader: JsonReader): ShareInfoModel {
        reader.beginObject()
        var content: String? = null
        var img: String? = null
        var link: String? = null
        var title: String? = null
        // Starts with all bits set. Reading content, img, link and title clears bits 0, 1, 2 and 3
        // respectively.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with a null value fails here, even though an absent key would
                    // fall back to a default.
                    content = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("content",
                            "content", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    img = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("img", "img",
                            reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    link = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("link", "link",
                            reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("title",
                            "title", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unrecognised entry is consumed whole, so extra server fields do not break
                    // parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four bits were cleared. An object with only img gives 0xfffffffd,
        // so content, link and title take their empty-string defaults in the else branch.
        return if (mask == 0xfffffff0.toInt()) {
            val result = ShareInfoModel(
                    content = content as kotlin.String,
                img = img as kotlin.String,
                link = link as kotlin.String,
                title = title as kotlin.String
            )
            result
        } else {
            // The parameter list is the four strings, the int mask and the marker type. The lookup
            // happens only on the first partial object and is then stored in the field.
            val constructorRef = this.constructorRef ?: ShareInfoModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            constructorRef.newInstance(
                content,
                img,
                link,
                title,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ShareInfoModel?) {
        // Non-null input is required here.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value!!.content)
        writer.name("img")
        stringAdapter.toJson(writer, value!!.img)
        writer.name("link")
        stringAdapter.toJson(writer, value!!.link)
        writer.name("title")
        stringAdapter.toJson(writer, value!!.title)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 36 is 21 prefix characters, 14 of class name and 1 closing parenthesis.
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("ShareInfoModel").append(')')
        }
    }
}
