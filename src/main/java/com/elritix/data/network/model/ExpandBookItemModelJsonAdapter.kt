/*
 * Reads and writes ExpandBookItemModel as a JSON object keyed chapter_id, chapter_title and
 * content. fromJson clears one bit of a mask for each key it reads. With all three keys present,
 * it builds the model directly. Otherwise it calls the Kotlin default-arguments constructor
 * through reflection, caches that constructor, and lets the mask choose which fields fall back to
 * their defaults. toJson always emits all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [ExpandBookItemModel].
 */
class ExpandBookItemModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExpandBookItemModel>() {

    /**
     * Position in this list is the index that selectName returns for the matching when branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chapter_id", "chapter_title",
        "content")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "chapterId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(),
            "chapterTitle")

    /**
     * Cached after the first reflective lookup and shared across calls and threads.
     */
    @Volatile
    private var constructorRef: Constructor<ExpandBookItemModel>? = null

    override fun fromJson(reader: JsonReader): ExpandBookItemModel {
        var chapterId = 0
        var chapterTitle: String? = null
        var content: String? = null
        // Starts with every bit set. Bits 0, 1 and 2 clear when chapter_id, chapter_title and
        // content are read.
        var i = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    chapterId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("chapterId", "chapter_id",
                        reader)
                    i = i and 0x00000001.inv()
                }
                1 -> {
                    // A JSON null throws here rather than falling back to the default title.
                    chapterTitle = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("chapterTitle",
                            "chapter_title",
                            reader)
                    i = i and 0x00000002.inv()
                }
                2 -> {
                    content = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("content", "content",
                        reader)
                    i = i and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffff8 means bits 0 to 2 are cleared, so all keys arrived. For example, a payload
        // with only chapter_id leaves i at 0xfffffffe and takes the reflective branch.
        return if (i == 0xfffffff8.toInt()) {
            ExpandBookItemModel(
                chapterId = chapterId,
                chapterTitle = chapterTitle as String,
                content = content as String
            )
        } else {
            val constructorRef = this.constructorRef ?: ExpandBookItemModel::class.java
                .getDeclaredConstructor(
                    Integer.TYPE,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // Bits still set in i make chapterTitle and content take their declared defaults, so
            // their null locals are never used.
            constructorRef.newInstance(chapterId, chapterTitle, content, i, null)
        }
    }

    /**
     * A null model throws; callers must wrap the adapter with nullSafe() to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ExpandBookItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)

        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.chapterTitle)

        writer.name("content")
        stringAdapter.toJson(writer, value.content)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ExpandBookItemModel)".toString()
    }
}
