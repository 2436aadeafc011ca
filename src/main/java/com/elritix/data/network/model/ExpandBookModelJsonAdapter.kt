/*
 * Converts ExpandBookModel to and from a JSON object with keys chapter2 and chapter3, reading and
 * writing both through one shared ExpandBookItemModel adapter. fromJson reads the keys in any
 * order into locals and clears one mask bit for each key it sees. If both keys arrived, it calls
 * the primary constructor. Otherwise it calls the Kotlin defaults constructor, which it finds by
 * reflection once and caches in constructorRef. toJson always writes both keys, in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ExpandBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<ExpandBookModel>() {
    /**
     * Key order fixes the index that selectName returns: 0 for chapter2 and 1 for chapter3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("chapter2", "chapter3")
    private val expandBookItemModelAdapter: JsonAdapter<ExpandBookItemModel> =
        moshi.adapter(
            ExpandBookItemModel::class.java,
            emptySet(), "chapter2"
        )

    /**
     * Volatile, so a constructor cached by one thread is visible to the others; concurrent first
     * calls may each look it up, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<ExpandBookModel>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(ExpandBookModel)"
    }

    override fun fromJson(reader: JsonReader): ExpandBookModel {
        var chapter2: ExpandBookItemModel? = null
        var chapter3: ExpandBookItemModel? = null
        // A bit stays set while its property is missing, so the defaults constructor fills it in
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Names not in options give -1, and their values are skipped. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    chapter2 = expandBookItemModelAdapter.fromJson(
                        reader
                    ) ?: throw MoshiUtil.unexpectedNull(
                        "chapter2", "chapter2",
                        reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    chapter3 = expandBookItemModelAdapter.fromJson(
                        reader
                    ) ?: throw MoshiUtil.unexpectedNull(
                        "chapter3", "chapter3",
                        reader
                    )
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys were read and the !! cannot fail; with
        // only chapter2 present the mask is -2 and the else branch runs.
        return if (mask == -4) {
            ExpandBookModel(
                chapter2!!, chapter3!!
            )
        } else {
            val localConstructor: Constructor<ExpandBookModel> = constructorRef ?: ExpandBookModel::class.java.getDeclaredConstructor(
                ExpandBookItemModel::class.java,
                ExpandBookItemModel::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // The mask, for example -2, is passed as the int argument, and the trailing null fills
            // the marker parameter.
            localConstructor.newInstance(
                chapter2,
                chapter3,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ExpandBookModel?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("chapter2")
        expandBookItemModelAdapter.toJson(
            writer,
            value_.chapter2
        )
        writer.name("chapter3")
        expandBookItemModelAdapter.toJson(
            writer,
            value_.chapter3
        )
        writer.endObject()
    }
}
