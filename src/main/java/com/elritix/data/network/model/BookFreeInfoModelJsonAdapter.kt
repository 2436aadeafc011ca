/*
 * Reads and writes BookFreeInfoModel as a JSON object keyed by free_status, end_time, remain_time
 * and prompt. fromJson walks the object once and records in a bitmask which keys appeared. It
 * calls the plain constructor when all four did, and otherwise a cached reflected
 * default-arguments constructor, so absent keys take the model's declared defaults of 0, 0, 0 and
 * an empty string. toJson emits the four keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor

class BookFreeInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookFreeInfoModel>() {

    /**
     * The index in this list equals the when branch and the mask bit position, so end_time is
     * index 1 and bit value 2.
     */
    private val options = JsonReader.Options.of(
        "free_status",
        "end_time",
        "remain_time",
        "prompt"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "freeStatus")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "endTime")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "prompt")

    /**
     * This is set on the first read that lacks a key and reused afterwards; the volatile write
     * makes it visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<BookFreeInfoModel>? = null

    override fun fromJson(reader: JsonReader): BookFreeInfoModel {
        // These are placeholders for keys never seen. The synthetic constructor replaces them with
        // the declared defaults wherever a mask bit is set, so a null prompt never reaches the
        // model.
        var freeStatus: Int? = 0
        var endTime: Long? = 0L
        var remainTime: Long? = 0L
        var prompt: String? = null
        var mask = -1 // 只有前4个位于掩码中
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values, and a key given twice
            // keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null is an error here and in every branch, and the message
                    // carries both freeStatus and free_status.
                    freeStatus = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("freeStatus", "free_status", reader)
                    // Value non-null, unset the mask bit
                    mask = mask and 1.inv()
                }
                1 -> {
                    endTime = longAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("endTime", "end_time", reader)
                    // Value non-null, unset the mask bit
                    mask = mask and 2.inv()
                }
                2 -> {
                    remainTime = longAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("remainTime", "remain_time", reader)
                    // Value non-null, unset the mask bit
                    mask = mask and 4.inv()
                }
                3 -> {
                    prompt = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("prompt", "prompt", reader)
                    // Value non-null, unset the mask bit
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 means bits 0 to 3 are all cleared. A payload with only free_status and prompt leaves
        // the mask at -10, with bits 1 and 2 still set, so end_time and remain_time fall back to 0
        // in the else branch.
        val localResult = if (mask == -16) {
            // All parameters match, so use the fast constructor
            BookFreeInfoModel(
                freeStatus = freeStatus as Int,
                endTime = endTime as Long,
                remainTime = remainTime as Long,
                prompt = prompt as String
            )
        } else {
            // The four model parameter types come first, then the int mask, then the marker; any
            // mismatch makes the lookup throw.
            val constructorRef = this.constructorRef ?:
                BookFreeInfoModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Call the fast-path constructor. We pass 'null' for DefaultConstructorMarker
            // as it is only used to distinguish this from a public constructor.
            constructorRef.newInstance(
                freeStatus,
                endTime,
                remainTime,
                prompt,
                mask,
                null
            )
        }
        return localResult
    }

    /**
     * A null model is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: BookFreeInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("free_status")
        intAdapter.toJson(writer, value.freeStatus)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("remain_time")
        longAdapter.toJson(writer, value.remainTime)
        writer.name("prompt")
        stringAdapter.toJson(writer, value.prompt)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("BookFreeInfoModel")
            append(')')
        }
    }
}
