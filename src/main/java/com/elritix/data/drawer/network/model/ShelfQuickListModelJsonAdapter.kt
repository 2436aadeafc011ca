/*
 * Converts ShelfQuickListModel to and from a JSON object with the keys "data" and "total", passing
 * each value to an adapter taken from the given Moshi instance. fromJson records in a bit mask
 * which keys it found, then calls the plain constructor when both were present and otherwise a
 * reflectively found constructor that fills in defaults. toJson always writes both keys.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class ShelfQuickListModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShelfQuickListModel?>() {
    @Volatile
    private var constructorRef: Constructor<ShelfQuickListModel>? = null

    /**
     * selectName returns a key's index in this list, so 0 is "data" and 1 is "total"; any other
     * key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total")

    private val listOfShelfQuickModelAdapter: JsonAdapter<List<ShelfQuickModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ShelfQuickModel::class.java), emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    override fun fromJson(reader: JsonReader): ShelfQuickListModel {
        var total: Int? = 0
        reader.beginObject()
        var data: List<ShelfQuickModel>? = null
        // Each set bit marks a property not read yet, so the constructor default is used for it
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value are consumed so that the reader stops on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws instead of leaving data null; a repeated key overwrites
                    // the earlier value.
                    data = listOfShelfQuickModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    total = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("total", "total", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so this path runs only when both keys were read.
        if (mask0 == -4) {
            return ShelfQuickListModel(data as List<ShelfQuickModel>, total as Int)
        } else {
            val localConstructor = this.constructorRef
                ?: ShelfQuickListModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Bits still set ask the constructor for defaults, so with only "total" present mask0
            // is -2 and the null data is replaced.
            return localConstructor.newInstance(data, total, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShelfQuickListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfShelfQuickModelAdapter.toJson(writer, value_.data)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }

    /**
     * 41 is the exact length of the appended text.
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(ShelfQuickListModel)") }
}
