/*
 * Converts ChapterDownloadListModel to and from a JSON object with the keys data, whole_subscribe,
 * dedicated_premium and default_selected_number. toJson writes all four keys in a fixed order.
 * fromJson accepts them in any order and records in a bitmask which ones it saw. If all four
 * appeared it calls the ordinary constructor; otherwise it calls the Kotlin default-arguments
 * constructor, which it finds by reflection and caches in constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ChapterDownloadListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChapterDownloadListModel>() {
    /**
     * selectName returns each key's position in this list, so the branches in fromJson must follow
     * the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data", "whole_subscribe", "dedicated_premium",
        "default_selected_number"
    )

    private val listOfChapterDownloadItemModelAdapter: JsonAdapter<List<ChapterDownloadItemModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ChapterDownloadItemModel::class.java
            ), emptySet(), "data"
        )

    /**
     * One int adapter serves all three integer keys because they share a type.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "wholeSubscribe")

    /**
     * Holds the reflected constructor after its first lookup; two threads that reach the lookup
     * together may each do it and store their own result.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterDownloadListModel>? = null

    /**
     * A null value throws rather than writing JSON null, and default values are written like any
     * other value, so every key appears in the output.
     */
    override fun toJson(writer: JsonWriter, value_: ChapterDownloadListModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("data")
        listOfChapterDownloadItemModelAdapter.toJson(writer, value_.data)
        writer.name("whole_subscribe")
        intAdapter.toJson(writer, value_.wholeSubscribe)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value_.dedicatedPremium)
        writer.name("default_selected_number")
        intAdapter.toJson(writer, value_.defaultSelected)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChapterDownloadListModel)"

    override fun fromJson(reader: JsonReader): ChapterDownloadListModel {
        // Starts with every bit set, and reading key i clears bit i; a bit still set at the end
        // marks that parameter as missing, so it takes its default.
        var mask0 = -1
        var data_: List<ChapterDownloadItemModel>? = null
        // The zeros are placeholders; if a key is missing, its set bit makes the defaults
        // constructor ignore the value passed in its place.
        var wholeSubscribe: Int? = 0
        var dedicatedPremium: Int? = 0
        var defaultSelected: Int? = 0
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and clearing a bit that is already
            // clear changes nothing.
            when (reader.selectName(options)) {
                0 -> {
                    data_ = listOfChapterDownloadItemModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("data_", "data", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    wholeSubscribe = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("wholeSubscribe", "whole_subscribe", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    dedicatedPremium = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("dedicatedPremium", "dedicated_premium", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    defaultSelected = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "defaultSelected",
                            "default_selected_number", reader
                        )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 are all clear, so all four keys appeared. Example: a body
        // with only data and whole_subscribe leaves 0xfffffffc, so the reflective branch runs and
        // the two missing ints take their defaults.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ChapterDownloadListModel(
                data_ as List<ChapterDownloadItemModel>, wholeSubscribe!!, dedicatedPremium!!,
                defaultSelected!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ChapterDownloadListModel> =
                this.constructorRef
                    ?: ChapterDownloadListModel::class.java.getDeclaredConstructor(
                        List::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The arguments are the four values, then the mask, then null for the marker
            // parameter; a missing data_ is passed as null with its bit still set.
            localConstructor.newInstance(
                data_, wholeSubscribe, dedicatedPremium,
                defaultSelected, mask0, null
            )
        }
    }
}
