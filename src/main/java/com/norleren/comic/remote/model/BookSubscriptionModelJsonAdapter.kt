/*
 * Converts between JSON objects and BookSubscriptionModel with Moshi. fromJson walks the object's
 * keys and matches each against options by index. It reads the value with the matching element
 * adapter and clears that field's bit in a mask. If every key was seen, the plain constructor
 * builds the model. Otherwise a reflected constructor that fills defaults for the still-set bits
 * is looked up once and cached in constructorRef. toJson writes all three keys in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [BookSubscriptionModel]
 */
@Suppress("unused", "SpellCheckingInspection", "UNUSED_DESTRUCTURED_PARAMETER_ENTRY", "RedundantUnitReturnType")
class BookSubscriptionModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookSubscriptionModel>() {

    /**
     * selectName returns 0, 1 or 2 by position in this list, so the order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chapter_ids",
        "free_limit_time",
        "whole_subscribe")

    private val intArrayAdapter: JsonAdapter<IntArray> =
        moshi.adapter(IntArray::class.java, emptySet(), "chapterIds")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "freeLimitTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "wholeSubscrpition")

    // Defaults constructor, looked up once and cached
    @Volatile
    private var constructorRef: Constructor<BookSubscriptionModel>? = null

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter").append('(').append("BookSubscriptionModel").append(')')
    }

    override fun fromJson(reader: JsonReader): BookSubscriptionModel {
        // The null, zero and false starting values are placeholders. The defaults constructor
        // ignores any argument whose mask bit is still set.
        var chapterIds: IntArray? = null
        var freeLimitTime: Long? = 0
        var wholeSubscrpition: Boolean? = false
        // All bits start set, meaning use the default. Bit 0 is chapterIds, bit 1 is freeLimitTime
        // and bit 2 is wholeSubscrpition.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected with an error naming both the property and
                    // the JSON key. A repeated key overwrites the earlier value, and its bit stays
                    // cleared.
                    chapterIds = intArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterIds", "chapter_ids", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    freeLimitTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("freeLimitTime", "free_limit_time", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    wholeSubscrpition = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wholeSubscrpition", "whole_subscribe", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes nested arrays or objects, so the loop resumes at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 2 from -1 leaves -8, so this branch runs only when all three keys
        // appeared. For example, a body with only chapter_ids gives -2 and falls through to the
        // defaults constructor.
        return if (mask0 == -8) {
            BookSubscriptionModel(
                chapterIds = chapterIds as IntArray,
                freeLimitTime = freeLimitTime!!,
                wholeSubscrpition = wholeSubscrpition!!
            )
        } else {
            // The parameter types are the three fields, then the int mask, then the marker class.
            // Concurrent first calls may each look this up, and whichever result is stored last is
            // used.
            @Suppress("UNCHECKED_CAST")
            val constructorRef = this.constructorRef ?: BookSubscriptionModel::class.java.getDeclaredConstructor(IntArray::class.java, Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            constructorRef.newInstance(
                /* chapterIds = */ chapterIds,
                /* freeLimitTime = */ freeLimitTime,
                /* wholeSubscrpition = */ wholeSubscrpition,
                /* mask0 = */ mask0,
                /* constructor marker = */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookSubscriptionModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, including default values, so a model read from sparse JSON is
        // written back with all three keys.
        writer.beginObject()
        writer.name("chapter_ids")
        intArrayAdapter.toJson(writer, value_.chapterIds)
        writer.name("free_limit_time")
        longAdapter.toJson(writer, value_.freeLimitTime)
        writer.name("whole_subscribe")
        booleanAdapter.toJson(writer, value_.wholeSubscrpition)
        writer.endObject()
    }
}
