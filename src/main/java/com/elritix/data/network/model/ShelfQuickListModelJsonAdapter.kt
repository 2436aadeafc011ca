/*
 * Reads and writes ShelfQuickListModel as a JSON object with the keys "data" and "total", either
 * of which may be absent. fromJson records in a bit mask which keys arrived. When both are present
 * it calls the primary constructor directly. Otherwise it calls Kotlin's default-argument
 * constructor, found by reflection and cached in constructorRef, and passes the mask so that
 * missing properties take their declared defaults. A value that is present but null still throws.
 */
package com.elritix.data.network.model

import com.norleren.comic.remote.model.PopupActModel
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class ShelfQuickListModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShelfQuickListModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data", "total")

    /**
     * A parameterized List type makes Moshi return a list adapter that delegates each element to
     * PopupActModel's adapter.
     */
    private val listOfPopupActModelAdapter: JsonAdapter<List<PopupActModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PopupActModel::class.java),
            emptySet(),
            "data"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    /**
     * This is filled on the first fromJson call that lacks a key. It is volatile so that a
     * reference stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<ShelfQuickListModel>? = null

    override fun fromJson(reader: JsonReader): ShelfQuickListModel {
        var data: List<PopupActModel>? = null
        // The 0 here only fills the primitive argument. When "total" is absent, its mask bit stays
        // set and the constructor substitutes the default instead.
        var total = 0
        // Each property read clears its bit; -4 means both were present.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = listOfPopupActModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("data_", "data", reader)
                    // Bit 0 stands for data and bit 1 for total, matching the order of the
                    // constructor's parameters.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    total = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("total", "total", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown keys are skipped, both name and value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (mask0 == -4) {
            return ShelfQuickListModel(
                data = data as List<PopupActModel>,
                total = total
            )
        }
        // The constructor is looked up by the two property types, an int mask and
        // DefaultConstructorMarker. For example, with only "data" present mask0 is -2, so bit 1 is
        // still set and total gets its default of 0. With neither key present, data is passed as
        // null and the default empty list is used.
        val localConstructor: Constructor<ShelfQuickListModel> = this.constructorRef
            ?: ShelfQuickListModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.java,
                Int::class.java,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(data, total, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ShelfQuickListModel?) {
        // Writing null requires the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("data")
        listOfPopupActModelAdapter.toJson(writer, value.data)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ShelfQuickListModel)"
    }
}
