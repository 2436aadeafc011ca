/*
 * Converts between JSON objects and BatchSubscribeInfoModel using Moshi, with one string adapter
 * shared by both titles and one int adapter shared by the three numeric fields. fromJson accepts
 * keys in any order, skips unknown ones and records each recognised key in a bit mask. The mask
 * then chooses between the primary constructor and Kotlin's defaults constructor, which is cached
 * in constructorRef after its first reflective lookup. toJson is the inverse and rejects a null
 * value.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BatchSubscribeInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<BatchSubscribeInfoModel>() {
    /**
     * The index of each name here must match its when branch in fromJson and the mask bit that
     * branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start_chapter_title",
        "end_chapter_title", "count", "origin_price", "real_price")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "startChapterTitle")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")
    @Volatile
    private var constructorRef: Constructor<BatchSubscribeInfoModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BatchSubscribeInfoModel)"

    override fun fromJson(reader: JsonReader): BatchSubscribeInfoModel {
        var startChapterTitle: String? = null
        var endChapterTitle: String? = null
        var count = 0
        var price = 0
        var discountPrice = 0
        // Bits 0 through 4 track the five keys in options order; a repeated key overwrites the
        // earlier value and clears the same bit again.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    startChapterTitle = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("startChapterTitle", "start_chapter_title",
                        reader)

                    mask = mask.and(0x00000001.inv())
                }
                1 -> {
                    endChapterTitle = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("endChapterTitle", "end_chapter_title", reader)

                    mask = mask.and(0x00000002.inv())
                }
                2 -> {
                    count = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("count", "count", reader)

                    mask = mask.and(0x00000004.inv())
                }
                3 -> {
                    price = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("price", "origin_price", reader)

                    mask = mask.and(0x00000008.inv())
                }
                4 -> {
                    discountPrice = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("discountPrice", "real_price", reader)

                    mask = mask.and(0x00000010.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five keys seen clears the low five bits, giving 0xffffffe0. Example: with only count
        // and real_price present, -1 with 0x4 and 0x10 cleared is 0xffffffeb; bits 0, 1 and 3
        // remain, so both titles become empty strings and price becomes 0.
        return if (mask == 0xffffffe0.toInt()) {
            BatchSubscribeInfoModel(
                startChapterTitle = startChapterTitle!!,
                endChapterTitle = endChapterTitle!!,
                count = count,
                price = price,
                discountPrice = discountPrice
            )
        } else {
            // The arguments are the five properties, then the mask, then a null marker; the null
            // titles passed for absent keys are replaced by the defaults that the set mask bits
            // select.
            val localConstructor: Constructor<BatchSubscribeInfoModel> = this.constructorRef ?:
                BatchSubscribeInfoModel::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                startChapterTitle,
                endChapterTitle,
                count,
                price,
                discountPrice,
                mask,
                null
            )
        }
    }

    /**
     * Writes all five keys in a fixed order, even when they hold default values, and maps price
     * and discountPrice back to origin_price and real_price.
     */
    override fun toJson(writer: JsonWriter, value_: BatchSubscribeInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start_chapter_title")
        stringAdapter.toJson(writer, value_.startChapterTitle)
        writer.name("end_chapter_title")
        stringAdapter.toJson(writer, value_.endChapterTitle)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("origin_price")
        intAdapter.toJson(writer, value_.price)
        writer.name("real_price")
        intAdapter.toJson(writer, value_.discountPrice)
        writer.endObject()
    }
}
