/*
 * Converts between JSON objects and BookTopicModel, matching keys by their position in a fixed
 * name table and writing every property back under the same keys. fromJson stores each recognised
 * value in a nullable local and skips keys it does not know. It then builds the model, using zero
 * or an empty string for any key that never appeared. A key that is present but holds a JSON null
 * fails instead of falling back. toJson rejects a null model and writes all ten keys in one order.
 * Both value adapters are fetched once from the Moshi passed in and reused on every call.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BookTopicModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookTopicModel>() {

    /**
     * Order matters: selectName returns the position of the matched name in this list, and the
     * when branches in fromJson expect index 0 to be id through index 9 to be user_num. Reordering
     * this list without changing the branches would put values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "topic_name", "short_name", "intro", "add_time", "add_timeseconds", "topic_cover",
        "book_num", "read_num", "user_num")

    /**
     * Looked up for the primitive int type with no qualifier annotations, so all five integer
     * properties share this one adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")

    /**
     * Shared by all five string properties, which all use the same plain String adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "topicName")

    override fun toString(): String {
        return "GeneratedJsonAdapter(BookTopicModel)"
    }

    /**
     * Example: {"id":3,"intro":"x","extra":[1]} gives id 3 and intro "x", sets every other field
     * to 0 or an empty string, and skips the extra array. If a key appears twice, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): BookTopicModel {
        // Each local starts as null so that, once the loop ends, a key that never appeared can be
        // told apart from one that was read.
        var id: Int? = null
        var topicName: String? = null
        var shortName: String? = null
        var intro: String? = null
        var addTime: String? = null
        var addTimeSeconds: Int? = null
        var topicCover: String? = null
        var bookNum: Int? = null
        var readNum: Int? = null
        var userNum: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the elvis fails, a JSON null for id raises an error that names both the
                    // property and its JSON key, instead of quietly becoming 0.
                    id = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    topicName = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("topicName", "topic_name", reader)
                }
                2 -> {
                    shortName = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("shortName", "short_name", reader)
                }
                3 -> {
                    intro = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("intro", "intro", reader)
                }
                4 -> {
                    addTime = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("addTime", "add_time", reader)
                }
                5 -> {
                    addTimeSeconds = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("addTimeSeconds", "add_timeseconds", reader)
                }
                6 -> {
                    topicCover = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("topicCover", "topic_cover", reader)
                }
                7 -> {
                    bookNum = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("bookNum", "book_num", reader)
                }
                8 -> {
                    readNum = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("readNum", "read_num", reader)
                }
                9 -> {
                    userNum = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("userNum", "user_num", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the reader is positioned at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only keys that were absent reach these fallbacks, because a present null has already
        // thrown inside the loop.
        return BookTopicModel(
            id = id ?: 0,
            topicName = topicName ?: "",
            shortName = shortName ?: "",
            intro = intro ?: "",
            addTime = addTime ?: "",
            addTimeSeconds = addTimeSeconds ?: 0,
            topicCover = topicCover ?: "",
            bookNum = bookNum ?: 0,
            readNum = readNum ?: 0,
            userNum = userNum ?: 0
        )
    }

    /**
     * A null model cannot be written here; a caller that needs a JSON null must use the nullSafe
     * wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value: BookTopicModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when it holds a default, so output always contains 0 or ""
        // rather than leaving the key out.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("topic_name")
        stringAdapter.toJson(writer, value.topicName)
        writer.name("short_name")
        stringAdapter.toJson(writer, value.shortName)
        writer.name("intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("add_time")
        stringAdapter.toJson(writer, value.addTime)
        writer.name("add_timeseconds")
        intAdapter.toJson(writer, value.addTimeSeconds)
        writer.name("topic_cover")
        stringAdapter.toJson(writer, value.topicCover)
        writer.name("book_num")
        intAdapter.toJson(writer, value.bookNum)
        writer.name("read_num")
        intAdapter.toJson(writer, value.readNum)
        writer.name("user_num")
        intAdapter.toJson(writer, value.userNum)
        writer.endObject()
    }

}
