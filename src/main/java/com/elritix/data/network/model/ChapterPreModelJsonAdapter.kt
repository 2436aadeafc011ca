/*
 * Converts ChapterPreModel to and from a JSON object with four chapter keys, each nested object
 * handled by one shared ChapterPreItemModel adapter. fromJson clears one mask bit for each key it
 * reads, so absent keys keep their bits set. It builds the model directly when all four keys
 * appeared, otherwise through the reflected default-arguments constructor cached in
 * constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ChapterPreModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterPreModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("chapter1", "chapter2", "chapter3", "chapter4")

    /**
     * Obtained once from the Moshi instance and used for all four keys; its own rules decide how
     * the inner chapter_id and chapter_title are read.
     */
    private val chapterPreItemModelAdapter: JsonAdapter<ChapterPreItemModel> =
        moshi.adapter(ChapterPreItemModel::class.java, emptySet(), "chapter1")

    /**
     * Cached after the first reflective build; concurrent first calls may each perform the lookup
     * and store the result.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterPreModel>? = null

    /**
     * All four chapters are always written, even when they are default entries.
     */
    override fun toJson(writer: JsonWriter, value_: ChapterPreModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("chapter1")
        chapterPreItemModelAdapter.toJson(writer, value_.chapter1)
        writer.name("chapter2")
        chapterPreItemModelAdapter.toJson(writer, value_.chapter2)
        writer.name("chapter3")
        chapterPreItemModelAdapter.toJson(writer, value_.chapter3)
        writer.name("chapter4")
        chapterPreItemModelAdapter.toJson(writer, value_.chapter4)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChapterPreModel)"

    override fun fromJson(reader: JsonReader): ChapterPreModel {
        // Bits 0 to 3 correspond to chapter1 to chapter4, in the same order as the options list.
        var mask0 = -1
        var chapter1: ChapterPreItemModel? = null
        var chapter2: ChapterPreItemModel? = null
        var chapter3: ChapterPreItemModel? = null
        var chapter4: ChapterPreItemModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    chapter1 = chapterPreItemModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("chapter1", "chapter1", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    chapter2 = chapterPreItemModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("chapter2", "chapter2", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    chapter3 = chapterPreItemModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("chapter3", "chapter3", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    chapter4 = chapterPreItemModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("chapter4", "chapter4", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their whole values, nested objects included, are skipped so
                    // that reading continues at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four keys appeared. Example: {"chapter2":{...}} leaves 0xfffffffd,
        // so bits 0, 2 and 3 stay set and chapter1, chapter3 and chapter4 become default entries.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ChapterPreModel(
                chapter1 as ChapterPreItemModel, chapter2 as ChapterPreItemModel,
                chapter3 as ChapterPreItemModel, chapter4 as ChapterPreItemModel
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ChapterPreModel> =
                this.constructorRef
                    ?: ChapterPreModel::class.java.getDeclaredConstructor(
                        ChapterPreItemModel::class.java, ChapterPreItemModel::class.java,
                        ChapterPreItemModel::class.java, ChapterPreItemModel::class.java,
                        Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Missing chapters are passed as null with their bits set, so the constructor replaces
            // them with defaults; the last null fills the marker parameter.
            localConstructor.newInstance(
                chapter1, chapter2, chapter3, chapter4,
                mask0, null
            )
        }
    }
}
