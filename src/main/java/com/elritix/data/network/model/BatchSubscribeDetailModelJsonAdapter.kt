/*
 * Reads and writes BatchSubscribeDetailModel as a JSON object keyed book_id, chapter_id, cost_time
 * and chapter_title, using Moshi's Int, Long and String adapters for the values. The two ids share
 * the single Int adapter. fromJson walks the object once, clearing one mask bit per known key it
 * reads and throwing on an explicit null. After endObject, the mask decides between the normal
 * constructor and a cached reflective one that fills missing properties from their declared
 * defaults.
 */
package com.elritix.data.network.model

import app.framework.common.ui.reader_group.JsonWriteHelper
import com.google.common.base.l_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class BatchSubscribeDetailModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BatchSubscribeDetailModel>() {

    /**
     * Positions 0 to 3 select the branches in fromJson, so adding a key means adding a branch and
     * a mask bit at the matching position.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("book_id", "chapter_id", "cost_time", "chapter_title")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "bookId")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "time")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "chapterTitle")

    @Volatile
    private var constructorRef: Constructor<BatchSubscribeDetailModel>? = null

    override fun fromJson(reader: JsonReader): BatchSubscribeDetailModel {
        var bookId: Int? = 0
        var chapterId: Int? = 0
        var time: Long? = 0L
        // Left null, unlike the numeric fields. If chapter_title is missing, its mask bit stays
        // set and the constructor substitutes the empty-string default.
        var chapterTitle: String? = null
        // Bits still set in mask mark properties absent from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bookId = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("bookId", "book_id", reader)

                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    chapterId = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("chapterId", "chapter_id", reader)

                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    time = longAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("time", "cost_time", reader)

                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    chapterTitle = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("chapterTitle", "chapter_title", reader)

                    // Bit 3 is the last one, so once all four keys are read the mask is
                    // 0xfffffff0.
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with only book_id and cost_time present, the mask is -1 & 0xfffffffe &
        // 0xfffffffb = 0xfffffffa, which fails this check. Bits 1 and 3 stay set, so chapterId
        // becomes 0 and chapterTitle becomes the empty string.
        return if (mask == 0xfffffff0.toInt()) {
            BatchSubscribeDetailModel(
                bookId = bookId!!,
                chapterId = chapterId!!,
                time = time!!,
                chapterTitle = chapterTitle as String
            )
        } else {
            // Some properties are missing: the synthetic constructor applies their defaults
            val localConstructor: Constructor<BatchSubscribeDetailModel> =
                this.constructorRef
                    ?: BatchSubscribeDetailModel::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                    )
                        .also { this.constructorRef = it }
            // The mask travels with the raw values so the constructor can tell a key that was sent
            // as 0 from one that was missing.
            localConstructor.newInstance(
                bookId,
                chapterId,
                time,
                chapterTitle,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BatchSubscribeDetailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        // Only book_id is named directly; each later key reaches the writer as an argument of
        // these helper calls, so reordering properties means changing those arguments too.
        l_2.writeValueAndName(value.bookId, intAdapter, writer, "chapter_id")
        l_2.writeValueAndName(value.chapterId, intAdapter, writer, "cost_time")
        JsonWriteHelper.writeLongAndName(value.time, longAdapter, writer, "chapter_title")
        stringAdapter.toJson(writer, value.chapterTitle)
        // Closing the object is left to this call because the last value is written by the string
        // adapter itself.
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(BatchSubscribeDetailModel)"
}
