/*
 * Converts BookRecommendItemModel to and from JSON with Moshi, one typed adapter per property
 * type. fromJson matches each key against a fixed option table, reads it with the matching adapter
 * and clears one bit of a mask for each field it finds. If all fifteen keys arrive it calls the
 * primary constructor; otherwise it passes the mask to the synthetic default-argument constructor,
 * which it looks up once and caches. toJson writes the keys in the same order as the option table.
 */
package com.elritix.data.network.model

import app.framework.common.ui.reader_group.JsonWriteHelper
import com.squareup.moshi.internal.Util as MoshiUtil
import com.google.common.base.l_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

/**
 * Takes a Moshi instance only to resolve the five element adapters once, at construction.
 */
class BookRecommendItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookRecommendItemModel>() {

    /**
     * selectName returns each key's index in this list, and fromJson's when-branches and mask bits
     * (bit n for index n) rely on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "book_id", "event_id", "prize_id", "prize_value", "free_end_time", "free_time_limit",
        "book_name", "book_cover", "book_score", "book_status", "book_status_name", "receive_method",
        "subclass_name", "receive_status"
    )

    /**
     * These delegate adapters are shared across all fields of the same type; the last argument
     * names a property only for Moshi's error reporting.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "freeEndTime")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(), "cover")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "score")

    @Volatile
    private var constructorRef: Constructor<BookRecommendItemModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BookRecommendItemModel)"

    /**
     * Reads one JSON object and returns a model. A JSON null on any non-null property fails
     * instead of falling back to the default, while an absent key falls back. A key repeated in
     * the payload keeps its last value.
     */
    override fun fromJson(reader: JsonReader): BookRecommendItemModel {
        // Primitives start at their Kotlin defaults, and strings start null; a null string is only
        // passed on when its mask bit is still set, so the constructor replaces it with "".
        var type = 0
        var bookId = 0
        var eventId = 0
        var prizeId = 0
        var prizeValue = 0
        var freeEndTime = 0L
        var freeTimeLimit = 0
        var name: String? = null
        var cover: ImageModel? = null
        var score = 0f
        var status = 0
        var bookStatusName: String? = null
        var receiveMethod = 0
        var className: String? = null
        var receiveStatus = 0
        // Each field read clears its bit; set bits tell the constructor to use the default value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // unexpectedNull builds an exception naming both the Kotlin property and the
                    // JSON key, so an explicit null here aborts the whole parse.
                    type = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "book_id", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    eventId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("eventId", "event_id", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    prizeId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("prizeId", "prize_id", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    prizeValue = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("prizeValue", "prize_value", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    freeEndTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("freeEndTime", "free_end_time", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    freeTimeLimit = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("freeTimeLimit", "free_time_limit", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name", "book_name", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    // book_cover is the only key that accepts JSON null; it still clears bit 256,
                    // and the result is null either way.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    score = floatAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("score", "book_score", reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    status = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("status", "book_status", reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    bookStatusName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookStatusName", "book_status_name", reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    receiveMethod = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("receiveMethod", "receive_method", reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    className = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("className", "subclass_name", reader)
                    mask = mask and 8192.inv()
                }
                14 -> {
                    receiveStatus = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("receiveStatus", "receive_status", reader)
                    mask = mask and 16384.inv()
                }
            }
        }
        // Worked example: if only book_cover is absent, bit 256 stays set and mask is -32768 or
        // 256, which is -32512, so the else branch runs.
        reader.endObject()
        // All fields present: call the primary constructor directly.
        if (mask == -32768) {
            // The casts cannot fail here, because each string's bit is clear only after a non-null
            // read.
            return BookRecommendItemModel(
                type, bookId, eventId, prizeId, prizeValue, freeEndTime, freeTimeLimit,
                name as String, cover, score, status, bookStatusName as String, receiveMethod, className as String, receiveStatus
            )
        } else {
            // The parameter list is the fifteen fields followed by an Int for the mask and the
            // DEFAULT_CONSTRUCTOR_MARKER type; Kotlin generates this synthetic constructor for
            // classes with default arguments, and the order must match the data class exactly.
            val localConstructor: Constructor<BookRecommendItemModel> = constructorRef
                ?: BookRecommendItemModel::class.java.getDeclaredConstructor(
                    Int::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java,
                    Long::class.java, Int::class.java, String::class.java, ImageModel::class.java,
                    Float::class.java, Int::class.java, String::class.java, Int::class.java,
                    String::class.java, Int::class.java, Int::class.java, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The mask tells the synthetic constructor which arguments to replace with their
            // declared defaults, and the trailing null fills the marker slot.
            return localConstructor.newInstance(
                type, bookId, eventId, prizeId, prizeValue, freeEndTime, freeTimeLimit,
                name, cover, score, status, bookStatusName, receiveMethod, className, receiveStatus,
                mask, null
            )
        }
    }

    /**
     * Writes every property, including a null cover, so the output always has all fifteen keys in
     * option-table order.
     */
    override fun toJson(writer: JsonWriter, value: BookRecommendItemModel?) {
        if (value == null) {
            // A null model is rejected rather than written as JSON null; callers must use
            // nullSafe() to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        // Each helper call here takes one field's value together with the key that follows it, so
        // every name call is paired with the previous field's value.
        l_2.writeValueAndName(value.type, intAdapter, writer, "book_id")
        l_2.writeValueAndName(value.id, intAdapter, writer, "event_id")
        l_2.writeValueAndName(value.eventId, intAdapter, writer, "prize_id")
        l_2.writeValueAndName(value.prizeId, intAdapter, writer, "prize_value")
        l_2.writeValueAndName(value.prizeValue, intAdapter, writer, "free_end_time")
        // The only Long field goes through JsonWriteHelper instead, still followed by the next
        // key, free_time_limit.
        JsonWriteHelper.writeLongThenName(value.freeEndTime, longAdapter, writer, "free_time_limit")
        l_2.writeValueAndName(value.freeTimeLimit, intAdapter, writer, "book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("book_score")
        l_2.writeValueAndName(value.score, floatAdapter, writer, "book_status")
        l_2.writeValueAndName(value.status, intAdapter, writer, "book_status_name")
        stringAdapter.toJson(writer, value.bookStatusName)
        writer.name("receive_method")
        l_2.writeValueAndName(value.receiveMethod, intAdapter, writer, "subclass_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("receive_status")
        // The last field takes the end-object helper instead of a following key name, so the
        // object is closed here.
        l_2.writeValueAndEndObject(value.receiveStatus, intAdapter, writer)
    }
}
