/*
 * Converts DedicatedBookModel to and from a JSON object with five snake_case keys, using Moshi's
 * built-in adapters for each property. fromJson reads the object once and records in a bitmask
 * which keys it saw. If all keys were seen it calls the primary constructor; otherwise it uses
 * Kotlin's synthetic defaults constructor, found by reflection and cached in constructorRef.
 * toJson writes every property back in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class DedicatedBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<DedicatedBookModel>() {

    /**
     * The index order here must match the when branches in fromJson, where 0 is book_cover and 4
     * is book_score; reordering one without the other pairs keys with the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_cover", "book_id", "book_name", "subclass_name", "book_score"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "bookCover"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "bookId"
    )
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType!!, emptySet(), "bookScore"
    )

    /**
     * The reflective lookup is cached. A race only means two threads perform the same lookup, so
     * volatile visibility is enough without locking.
     */
    @Volatile
    private var constructorRef: Constructor<DedicatedBookModel>? = null
    override fun fromJson(reader: JsonReader): DedicatedBookModel {
        var bookCover: String? = null
        var bookId = 0
        var bookName: String? = null
        var subclassName: String? = null
        var bookScore = 0f
        // Starts with every bit set, and each key found clears its own bit (1, 2, 4, 8 or 16), so
        // a bit still set after the loop marks a property that takes its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, however deeply
                    // nested.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here instead of falling back to the default, and a
                    // repeated key simply overwrites the earlier value.
                    bookCover = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("bookCover", "book_cover", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "bookId", "book_id", reader
                    )
                    mask = mask and 2.inv()
                }
                2 -> {
                    bookName = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("bookName", "book_name", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    subclassName = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("subclassName", "subclass_name", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    bookScore = floatAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "bookScore", "book_score", reader
                    )
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // When all five keys are present, only the low five bits are cleared, so -1 becomes
        // 0xffffffe0. If book_score is missing, bit 16 stays set, mask is 0xfffffff0 and the else
        // branch runs.
        return if (mask == 0xffffffe0.toInt()) {
            DedicatedBookModel(
                bookCover = bookCover!!,
                bookId = bookId,
                bookName = bookName!!,
                subclassName = subclassName!!,
                bookScore = bookScore
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults
            val localConstructor: Constructor<DedicatedBookModel> = constructorRef ?: DedicatedBookModel::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            ).also { constructorRef = it }
            // The trailing mask tells the synthetic constructor which arguments to replace with
            // defaults, so the null or zero placeholders passed here for missing keys are ignored.
            localConstructor.newInstance(bookCover, bookId, bookName, subclassName, bookScore, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: DedicatedBookModel?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every property is written, including default values, so the output always carries all
        // five keys.
        writer.name("book_cover")
        stringAdapter.toJson(writer, value.bookCover)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.name("book_score")
        floatAdapter.toJson(writer, value.bookScore)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DedicatedBookModel").append(')')
    }
}
