/*
 * Reads and writes PopupActListModel as a JSON object with the keys list and total, and hands list
 * elements to the PopupActModel adapter that Moshi provides. fromJson records each key it reads by
 * clearing a mask bit. With both keys present it calls the constructor directly; otherwise it uses
 * a reflected default-argument constructor cached in constructorRef. toJson always writes both
 * keys.
 */
package com.elritix.data.network.model

import com.norleren.comic.remote.model.PopupActModel
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PopupActListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PopupActListModel>() {

    /**
     * Index 0 is list and 1 is total, matching mask bits 0x1 and 0x2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "total")

    private val listOfPopupActModelAdapter: JsonAdapter<List<PopupActModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PopupActModel::class.java), emptySet(),
            "list"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "total")

    @Volatile
    private var constructorRef: Constructor<PopupActListModel>? = null

    /**
     * Capacity 39 equals the length of GeneratedJsonAdapter(PopupActListModel).
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PopupActListModel").append(')')
    }

    override fun fromJson(reader: JsonReader): PopupActListModel {
        reader.beginObject()
        var list: List<PopupActModel>? = null
        // Initialised to 0 so that the reflected constructor, whose total parameter is a primitive
        // int, never receives null.
        var total: Int? = 0
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are consumed whole so the loop stays aligned
                    // on names.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }

                0 -> {
                    list = listOfPopupActModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "list",
                        "list",
                        reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    total = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("total", "total", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                else -> continue
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 were both cleared. Example: {"list":[]} leaves mask0 at -2, so the
        // reflected call passes total 0 with bit 1 set and the default 0 is used.
        return if (mask0 == -4) {
            PopupActListModel(
                list = list as List<PopupActModel>,
                total = total!!
            )
        } else {
            val localConstructor =
                constructorRef ?: PopupActListModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                list,
                total,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PopupActListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfPopupActModelAdapter.toJson(writer, value.list)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }
}
