/*
 * Converts FreeOrderChapterModel to and from a JSON object with eight keys. fromJson matches names
 * through the options table, reads each value with the adapter for its type and collects the
 * results in nullable locals. Because the model declares no defaults, every key must be present
 * and non-null. One Int, one String and one Long adapter each serve every property of that type.
 * toJson writes all eight keys in the model's declared order.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel

class FreeOrderChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<FreeOrderChapterModel>() {

    /**
     * Order matters: the index returned by selectName picks the when branch in fromJson, so 0 is
     * book_id and 7 is countdown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "chapter_id",
            "book_name", "book_cover", "chapter_title", "status", "end_time", "countdown")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "bookName")

    /**
     * bookCover is parsed by whatever adapter the Moshi instance supplies for ImageModel.
     */
    private val imageModelAdapter: JsonAdapter<ImageModel> = moshi.adapter(ImageModel::class.java,
            emptySet(), "bookCover")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "endTime")

    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("FreeOrderChapterModel").append(')')
        }

    override fun fromJson(reader: JsonReader): FreeOrderChapterModel {
        // Locals start null, so one still unset after the loop marks an absent key.
        var bookId: Int? = null
        var chapterId: Int? = null
        var bookName: String? = null
        var bookCover: ImageModel? = null
        var chapterTitle: String? = null
        var status: String? = null
        var endTime: Long? = null
        var countDown: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and unknown keys are skipped together
            // with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present but holds JSON null fails here with unexpectedNull, before
                // the rest of the object is read.
                0 -> bookId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookId",
                        "book_id", reader)
                1 -> chapterId = intAdapter.fromJson(reader) ?:
                    throw MoshiUtil.unexpectedNull("chapterId", "chapter_id", reader)
                2 -> bookName = stringAdapter.fromJson(reader) ?:
                    throw MoshiUtil.unexpectedNull("bookName", "book_name", reader)
                3 -> bookCover = imageModelAdapter.fromJson(reader) ?:
                    throw MoshiUtil.unexpectedNull("bookCover", "book_cover", reader)
                4 -> chapterTitle = stringAdapter.fromJson(reader) ?:
                    throw MoshiUtil.unexpectedNull("chapterTitle", "chapter_title", reader)
                5 -> status = stringAdapter.fromJson(reader) ?:
                    throw MoshiUtil.unexpectedNull("status", "status", reader)
                6 -> endTime = longAdapter.fromJson(reader) ?:
                    throw MoshiUtil.unexpectedNull("endTime", "end_time", reader)
                7 -> countDown = longAdapter.fromJson(reader) ?:
                    throw MoshiUtil.unexpectedNull("countDown", "countdown", reader)
            }
        }
        reader.endObject()
        // Any key never seen fails with missingProperty, checked in argument order, so an object
        // lacking both book_id and status reports book_id.
        return FreeOrderChapterModel(
                bookId = bookId ?: throw MoshiUtil.missingProperty("bookId", "book_id", reader),
                chapterId = chapterId ?: throw MoshiUtil.missingProperty("chapterId", "chapter_id",
                        reader),
                bookName = bookName ?: throw MoshiUtil.missingProperty("bookName", "book_name", reader),
                bookCover = bookCover ?: throw MoshiUtil.missingProperty("bookCover", "book_cover",
                        reader),
                chapterTitle = chapterTitle ?:
                    throw MoshiUtil.missingProperty("chapterTitle", "chapter_title", reader),
                status = status ?: throw MoshiUtil.missingProperty("status", "status", reader),
                endTime = endTime ?: throw MoshiUtil.missingProperty("endTime", "end_time", reader),
                countDown = countDown ?: throw MoshiUtil.missingProperty("countDown", "countdown",
                        reader)
        )
    }

    /**
     * Null input throws; a caller that needs JSON null must use the nullSafe wrapper named in the
     * message.
     */
    override fun toJson(writer: JsonWriter, value_: FreeOrderChapterModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.chapterId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("book_cover")
        imageModelAdapter.toJson(writer, value_.bookCover)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value_.chapterTitle)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("end_time")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("countdown")
        longAdapter.toJson(writer, value_.countDown)
        writer.endObject()
    }
}
