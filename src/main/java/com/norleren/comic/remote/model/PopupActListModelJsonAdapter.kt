/*
 * Reads and writes PopupActListModel as a JSON object with keys list and total. fromJson skips
 * unknown keys and clears bit 0 or 1 of mask0 when it reads list or total. If both appeared, it
 * builds the result with the plain constructor; otherwise it uses the reflective defaults
 * constructor cached in constructorRef. toJson writes list then total and rejects a null model.
 */
package com.norleren.comic.remote.model

import d.k.a.c.e.m.o.b
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PopupActListModelJsonAdapter(moshi: Moshi) : JsonAdapter<PopupActListModel>() {
    private val options = JsonReader.Options.of("list", "total")

    private val listOfPopupActModelAdapter = moshi.adapter<List<PopupActModel>>(b.G0(List::class.java, PopupActModel::class.java), emptySet(), "list")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "total")

    @Volatile
    private var constructorRef: Constructor<PopupActListModel>? = null

    override fun fromJson(reader: JsonReader): PopupActListModel {
        var list: List<PopupActModel>? = null
        // The initial 0 is only passed on when bit 1 stays set, so the constructor's default
        // replaces it.
        var total: Int? = 0
        var mask0 = -1
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null list or total throws rather than defaulting to empty or
                    // zero.
                    list = listOfPopupActModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
                        "list", reader)

                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
                        reader)

                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Example: {"list":[]} clears only bit 0, giving mask0 -2, so total goes through the
        // defaults constructor and becomes 0.
        if (mask0 == -4) {
            return PopupActListModel(list!!, total!!)
        } else {
            val localConstructor = constructorRef ?:
                PopupActListModel::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
            }
            // The constructor is looked up once and reused; a race can repeat the lookup, but it
            // stores an equivalent result.
            return localConstructor.newInstance(list, total, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PopupActListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfPopupActModelAdapter.toJson(writer, value_.list)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PopupActListModel)"
    }
}
