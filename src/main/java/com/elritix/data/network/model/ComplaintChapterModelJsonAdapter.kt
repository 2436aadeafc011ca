/*
 * Reads and writes ComplaintChapterModel as a JSON object keyed code, desc and data, handing each
 * value to an adapter obtained from Moshi. While reading, fromJson clears one bit in a mask for
 * each known key it sees and skips unknown keys. If all three keys were present, it calls the
 * normal constructor. Otherwise it calls the synthetic defaults constructor through reflection, so
 * missing keys take their Kotlin defaults, and it caches that constructor after the first lookup.
 * toJson always writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ComplaintChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<ComplaintChapterModel>() {

    /**
     * selectName returns the position in this list, so the order must match the when branches: 0
     * is code, 1 is desc and 2 is data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")

    private val complaintChapterDataModelAdapter: JsonAdapter<ComplaintChapterDataModel> = moshi.adapter(ComplaintChapterDataModel::class.java, emptySet(), "data")

    /**
     * Volatile so that a constructor found by one thread is visible to others; if two threads
     * race, the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<ComplaintChapterModel>? = null

    override fun fromJson(reader: JsonReader): ComplaintChapterModel {
        // All bits start set; bits 0, 1 and 2 are cleared when code, desc and data are read.
        var mask0 = -1
        var code: Int? = 0
        var desc: String? = null
        var data: ComplaintChapterDataModel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here rather than falling back to the default
                    // value.
                    code = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    data = complaintChapterDataModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("data_", "data", reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()

        // 7.inv() means exactly the low three bits are clear, so every key was read; for example,
        // with desc missing the mask is 5.inv() and the reflective branch runs.
        return if (mask0 == 7.inv()) {
            ComplaintChapterModel(
                code = code!!,
                desc = desc!!,
                data = data!!
            )
        } else {
            val constructorRef =
                constructorRef
                ?: ComplaintChapterModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, ComplaintChapterDataModel::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Each set bit in the mask tells the synthetic constructor to replace that argument
            // with its default; the trailing null fills the marker parameter.
            constructorRef.newInstance(
                code, desc, data, mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ComplaintChapterModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)

        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)

        writer.name("data")
        complaintChapterDataModelAdapter.toJson(writer, value.data)

        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ComplaintChapterModel").append(')')
    }
}
