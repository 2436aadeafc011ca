/*
 * Converts SimpleBookCatalogModel to and from JSON with Moshi, using list and Int adapters fetched
 * once at construction. fromJson walks the object's keys and clears one mask bit for each key it
 * finds. It then calls the primary constructor, or, if a key was absent, a cached defaults
 * constructor found by reflection. toJson always writes both keys in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SimpleBookCatalogModelJsonAdapter(
    moshi: Moshi
) : com.squareup.moshi.JsonAdapter<SimpleBookCatalogModel>() {
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("data", "total")

    private val listOfSimpleChapterModelAdapter: com.squareup.moshi.JsonAdapter<List<SimpleChapterModel>>
            = moshi.adapter(Types.newParameterizedType(List::class.java, SimpleChapterModel::class.java), emptySet(), "data")
    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "total")
    @Volatile
    private var constructorRef: Constructor<SimpleBookCatalogModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SimpleBookCatalogModel)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): SimpleBookCatalogModel {
        var data_: List<SimpleChapterModel>? = null
        var total: Int? = 0
        reader.beginObject()
        // Every bit starts set: bit 0 is "data" and bit 1 is "total". A bit still set tells the
        // defaults constructor to use that parameter's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields in the payload
                    // do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data_ = listOfSimpleChapterModelAdapter.fromJson(reader)
                    if (data_ == null) {
                        // An explicit JSON null is rejected rather than replaced with the
                        // empty-list default.
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    total = intAdapter.fromJson(reader)
                    if (total == null) {
                        throw Util.unexpectedNull("total", "total", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Clearing both bits leaves 0xfffffffc. A payload with only "total" clears just bit 1,
        // leaving 0xfffffffd, so the reflective branch fills in the list default.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SimpleBookCatalogModel(
                data = data_ as List<SimpleChapterModel>,
                total = total!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SimpleBookCatalogModel> =
                this.constructorRef ?: SimpleBookCatalogModel::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // The constructor lookup is cached in a volatile field so later calls skip the
                    // reflection.
                    this.constructorRef = it }
            // data_ may still be null here; the set mask bit makes the constructor ignore it and
            // use the default, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                data_,
                total,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: SimpleBookCatalogModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        listOfSimpleChapterModelAdapter.toJson(writer, value_.data)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }
}
