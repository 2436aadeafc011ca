/*
 * Reads and writes ChapterBatchModel as a JSON object with keys book_id, chapter_id, spread_shield
 * and batch. fromJson tracks which keys appeared in a four-bit mask. It builds the model with the
 * public constructor when all four were seen, or with the cached default-argument constructor
 * otherwise, so absent keys take the class defaults (0, an empty array, null, null). toJson writes
 * all four keys in a fixed order.
 */
package com.elritix.data.network.request

import com.google.common.base.l_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class ChapterBatchModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChapterBatchModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("book_id", "chapter_id", "spread_shield", "batch")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "bookId"
    )

    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(
        IntArray::class.java,
        emptySet(), "chapterIds"
    )

    /**
     * Uses the boxed Boolean type, so JSON null can be read and written for shield.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "shield"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "batch"
    )

    /**
     * Looked up by reflection only the first time an object lacks a key, then reused; volatile
     * publishes it to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterBatchModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ChapterBatchModel)"

    override fun fromJson(reader: JsonReader): ChapterBatchModel {
        // Also begins the JSON object
        var bookId: Int? = l_2.beginObject(reader, "reader", 0)
        var chapterIds: IntArray? = null
        var shield: Boolean? = null
        var batch: Int? = null
        // Each of the four low bits starts set and is cleared when its key is read; bits still set
        // tell the synthetic constructor which parameters to default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        val exception = MoshiUtil.unexpectedNull(
                            "bookId", "book_id", reader
                        )
                        throw exception
                    }
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    chapterIds = intArrayAdapter.fromJson(reader)
                    // An explicit null for a non-null property throws JsonDataException instead of
                    // falling back to the default.
                    if (chapterIds == null) {
                        val exception = MoshiUtil.unexpectedNull(
                            "chapterIds", "chapter_id", reader
                        )
                        throw exception
                    }
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    // shield and batch are nullable, so null values are kept and their bits are
                    // still cleared.
                    shield = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    batch = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // Example: if only book_id and chapter_id are read, mask = -1 & ~1 & ~2 = 0xfffffffc,
        // which differs from 0xfffffff0, so the reflective path runs and shield and batch take
        // their defaults.
        val result: ChapterBatchModel
        // Every property was present, so no defaults are needed
        if (mask == 0xfffffff0.toInt()) {
            result = ChapterBatchModel(
                bookId ?: 0, chapterIds ?: intArrayOf(), shield, batch
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<ChapterBatchModel> = constructorRef
                ?: ChapterBatchModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    IntArray::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Arguments follow the synthetic constructor's parameters: the four properties, the
            // mask, and null for the marker.
            val args = arrayOfNulls<Any>(6)
            args[0] = bookId
            args[1] = chapterIds
            args[2] = shield
            args[3] = batch
            args[4] = mask
            args[5] = null
            val instance = localConstructor.newInstance(*args)
            result = instance as ChapterBatchModel
        }
        return result
    }

    override fun toJson(
        writer: com.squareup.moshi.JsonWriter,
        value_: ChapterBatchModel?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("chapter_id")
        intArrayAdapter.toJson(writer, value_.chapterIds)
        writer.name("spread_shield")
        // Null shield or batch values go to the nullable adapters; whether the key then appears
        // depends on the writer's serializeNulls setting.
        nullableBooleanAdapter.toJson(writer, value_.shield)
        writer.name("batch")
        nullableIntAdapter.toJson(writer, value_.batch)
        writer.endObject()
    }
}
