/*
 * Reads and writes SimpleBookCatalogModel as a JSON object with data and total keys, using Moshi's
 * list adapter for the chapters and its int adapter for the count. fromJson clears one mask bit
 * for each key it reads. With both keys present it calls the constructor directly; otherwise a
 * cached reflective constructor fills the missing values from the class defaults, an empty list
 * and zero. toJson writes both keys every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SimpleBookCatalogModelJsonAdapter(moshi: Moshi) : JsonAdapter<SimpleBookCatalogModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf<String>("data", "total"))
    private val listOfSimpleChapterModelAdapter: JsonAdapter<List<SimpleChapterModel>> =
        moshi.adapter<List<SimpleChapterModel>>(
            Types.newParameterizedType(
                List::class.java,
                SimpleChapterModel::class.java
            ), emptySet<Annotation>(), "data"
        )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet<Annotation>(),
        "total"
    )

    @Volatile
    private var constructorRef: Constructor<SimpleBookCatalogModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(SimpleBookCatalogModel)"
    }

    override fun fromJson(reader: JsonReader): SimpleBookCatalogModel {
        reader.beginObject()
        var data_: List<SimpleChapterModel>? = null
        // Starts at 0 instead of null because the reflective constructor takes a primitive int,
        // which cannot receive null even when the mask marks the value as defaulted.
        var total: Int? = 0
        // A cleared bit marks a property read from JSON; set bits fall back to defaults
        var mask0: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    data_ = listOfSimpleChapterModelAdapter.fromJson(reader)
                    if (data_ == null) {
                        throw (MoshiUtil.unexpectedNull(
                            "data_",
                            "data", reader
                        ))
                    }
                    mask0 = (mask0 and 0xfffffffe.toInt())
                }

                1 -> {
                    total = intAdapter.fromJson(reader)
                    if (total == null) {
                        throw (MoshiUtil.unexpectedNull(
                            "total",
                            "total", reader
                        ))
                    }
                    mask0 = (mask0 and 0xfffffffd.toInt())
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has bits 0 and 1 cleared, so both keys were read. Example: JSON holding only
        // data leaves mask0 at 0xfffffffe, which fails this test, and the reflective call then
        // uses the default 0 for total.
        if (mask0 == 0xfffffffc.toInt()) {
            return SimpleBookCatalogModel(
                data_ as List<SimpleChapterModel>, total!!
            )
        } else {
            val localConstructor: Constructor<SimpleBookCatalogModel> =
                this.constructorRef ?: SimpleBookCatalogModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                    return@also
                }
            // Arguments follow the declared parameter order, then the mask, then null for the
            // marker parameter. data_ is null when data was absent, and the empty-list default
            // replaces it.
            return localConstructor.newInstance(data_, total, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SimpleBookCatalogModel?) {
        if (value_ == null) {
            throw (NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."))
        }
        writer.beginObject()
        writer.name("data")
        listOfSimpleChapterModelAdapter.toJson(writer, value_.data)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }
}
