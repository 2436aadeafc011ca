/*
 * Reads and writes EndPageChapterContentModel as a JSON object with the keys chapter_id,
 * chapter_title and content, using one shared Int adapter and one shared String adapter. fromJson
 * walks the object once, stores each recognized value and clears that key's bit in a mask.
 * Afterwards the mask chooses the constructor: the plain one when all three keys appeared,
 * otherwise a reflective default-argument constructor cached in constructorRef. toJson writes all
 * three keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class EndPageChapterContentModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<EndPageChapterContentModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("chapter_id", "chapter_title", "content")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<EndPageChapterContentModel>? = null

    override fun fromJson(reader: JsonReader): EndPageChapterContentModel {
        var id: Int? = 0
        var title: String? = null
        var content: String? = null
        // Starts with every bit set, and each branch clears one bit: bit 0 for chapter_id, bit 1
        // for chapter_title and bit 2 for content. A bit still set afterwards means that key was
        // absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // An explicit JSON null fails here instead of falling back to a default. Only
                    // a missing key leads to the default.
                    if (id == null) {
                        throw MoshiUtil.unexpectedNull("id", "chapter_id", reader)
                    }
                    mask = mask and -2
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw MoshiUtil.unexpectedNull("title", "chapter_title", reader)
                    }
                    mask = mask and -3
                }
                2 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw MoshiUtil.unexpectedNull("content", "content", reader)
                    }
                    mask = mask and -5
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with its low three bits cleared. For example, an object holding only chapter_id
        // and content gives -1 and -2 = -2, then -2 and -5 = -6. That leaves bit 1 set, so the
        // else branch runs and title takes its default.
        if (mask == -8) {
            return EndPageChapterContentModel(
                id!!,
                title!!,
                content!!
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults.
            val localConstructor: Constructor<EndPageChapterContentModel> =
                this.constructorRef ?: EndPageChapterContentModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType!!,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(
                id,
                title,
                content,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: EndPageChapterContentModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.chapterId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(48) { append("GeneratedJsonAdapter(EndPageChapterContentModel)") }
}
