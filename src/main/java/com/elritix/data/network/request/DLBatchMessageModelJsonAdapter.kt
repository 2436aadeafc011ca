/*
 * Reads and writes DLBatchMessageModel as a JSON object whose only key is ids, holding an int
 * array. A missing ids key leads to the cached default-argument constructor, which supplies the
 * empty array; an explicit null throws.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class DLBatchMessageModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DLBatchMessageModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "ids"
    )

    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(
        IntArray::class.java,
        emptySet(), "sections"
    )

    /**
     * Filled by reflection on the first object without ids and reused afterwards; volatile makes
     * it visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<DLBatchMessageModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DLBatchMessageModel)"

    override fun fromJson(reader: JsonReader): DLBatchMessageModel {
        var sections: IntArray? = null
        // Only bit 0 matters: -1 means ids was not seen, and 0xfffffffe means it was.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any key other than ids is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sections = intArrayAdapter.fromJson(reader)
                    if (sections == null) {
                        val exception = MoshiUtil.unexpectedNull(
                            "sections", "ids", reader
                        )
                        throw exception
                    }
                    // With a single property, assigning the cleared mask outright gives the same
                    // value as clearing bit 0.
                    mask = 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        val result: DLBatchMessageModel
        // The property was present, so no default is needed
        if (mask == 0xfffffffe.toInt()) {
            result = DLBatchMessageModel(
                sections ?: intArrayOf()
            )
        } else {
            // A missing property takes its default through the synthetic constructor
            val localConstructor: Constructor<DLBatchMessageModel> = this.constructorRef
                ?: DLBatchMessageModel::class.java.getDeclaredConstructor(
                    IntArray::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: for {} the mask stays -1, so the args become null, -1, null and the
            // constructor substitutes the default empty array for sections.
            val args = arrayOfNulls<Any>(3)
            args[0] = sections
            args[1] = mask
            args[2] = null
            val instance = localConstructor.newInstance(*args)
            result = instance as DLBatchMessageModel
        }
        return result
    }

    override fun toJson(
        writer: com.squareup.moshi.JsonWriter,
        value_: DLBatchMessageModel?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Always writes the ids key, even for an empty array, which becomes [].
        writer.beginObject()
        writer.name("ids")
        this.intArrayAdapter.toJson(writer, value_.sections)
        writer.endObject()
    }
}
