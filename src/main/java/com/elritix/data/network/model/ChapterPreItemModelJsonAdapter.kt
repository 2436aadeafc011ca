/*
 * Converts ChapterPreItemModel to and from a JSON object with the keys chapter_id and
 * chapter_title. fromJson clears one bit of a mask for each key it reads. It then calls the plain
 * constructor when both keys were seen, or otherwise the reflected default-arguments constructor,
 * which is cached in constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ChapterPreItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterPreItemModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("chapter_id", "chapter_title")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "chapterId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "chapterTitle")

    /**
     * Filled on the first reflective build and reused afterwards; concurrent first calls may each
     * look it up.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterPreItemModel>? = null

    /**
     * Both properties are always written, even when they hold their defaults.
     */
    override fun toJson(writer: JsonWriter, value_: ChapterPreItemModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.chapterId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value_.chapterTitle)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChapterPreItemModel)"

    override fun fromJson(reader: JsonReader): ChapterPreItemModel {
        // Bit 0 tracks chapter_id and bit 1 tracks chapter_title; a set bit at the end tells the
        // defaults constructor to use that parameter's default.
        var mask0 = -1
        var chapterId: Int? = 0
        var chapterTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    chapterId = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("chapterId", "chapter_id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    chapterTitle = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("chapterTitle", "chapter_title", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits are clear. Example: {"chapter_id":5} leaves 0xfffffffe,
        // so the reflective branch runs with bit 1 set and the title takes its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ChapterPreItemModel(
                chapterId!!,
                chapterTitle as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ChapterPreItemModel> =
                this.constructorRef
                    ?: ChapterPreItemModel::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // chapterTitle may be null here only when its bit is still set, so the constructor
            // ignores the null; the final null fills the marker parameter.
            localConstructor.newInstance(
                chapterId,
                chapterTitle,
                mask0,
                null
            )
        }
    }
}
