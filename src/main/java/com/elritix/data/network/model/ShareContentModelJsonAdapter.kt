/*
 * Converts between JSON objects and ShareContentModel by streaming the four string keys title,
 * description, cover and url. fromJson notes each key it meets by clearing one bit of a mask. With
 * all four found it calls the ordinary constructor; otherwise it calls a defaults constructor
 * found by reflection and cached in a volatile field shared across calls. toJson writes all four
 * properties back in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ShareContentModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShareContentModel>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches 0 to 3
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
            "description", "cover", "url")

    @Volatile
    private var constructorRef: Constructor<ShareContentModel>? = null

    /**
     * One String adapter is shared by all four properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    override fun fromJson(reader: JsonReader): ShareContentModel {
        reader.beginObject()
        var title: String? = null
        var description: String? = null
        var cover: String? = null
        var url: String? = null
        // Every bit starts set. Bits 0 to 3 are cleared as title, description, cover and url are
        // read, so a bit still set means that key never appeared. A repeated key overwrites the
        // earlier value and clears the same bit again.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a present key throws instead of being treated as an absent
                    // key.
                    title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("title",
                            "title", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    description = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "description", "description", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    cover = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("cover",
                            "cover", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("url", "url",
                            reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value drops the unknown entry, so the loop
                    // resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If all four keys were seen, the mask is 0xfffffff0. For example, only title and url
        // present clears bits 0 and 3, giving 0xfffffff6, so the else branch runs with bits 1 and
        // 2 still set.
        return if (mask == 0xfffffff0.toInt()) {
            val result = ShareContentModel(
                    title = title as kotlin.String,
                description = description as kotlin.String,
                cover = cover as kotlin.String,
                url = url as kotlin.String
            )
            result
        } else {
            // This is Kotlin's default-argument constructor: the four values, then the mask and a
            // marker. Each set low bit makes it use that parameter's declared default instead of
            // the null passed here.
            val constructorRef = this.constructorRef ?: ShareContentModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            constructorRef.newInstance(
                title,
                description,
                cover,
                url,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ShareContentModel?) {
        if (value == null) {
            // Null is refused; callers that need nullable output wrap the adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value!!.title)
        writer.name("description")
        stringAdapter.toJson(writer, value!!.description)
        writer.name("cover")
        stringAdapter.toJson(writer, value!!.cover)
        writer.name("url")
        stringAdapter.toJson(writer, value!!.url)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 39 is 21 characters of prefix, 17 of class name and 1 closing
        // parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("ShareContentModel").append(')')
        }
    }
}
