/*
 * Reads and writes a BookCatalogModel as a JSON object with the keys data and total. fromJson
 * records in a bit mask which keys arrived. When both arrived it calls the primary constructor;
 * otherwise it calls the synthetic defaults constructor, which it finds once by reflection and
 * then caches. An explicit null for either key throws rather than falling back to a default.
 */
package com.norleren.comic.remote.model

import d.k.a.c.e.m.o.b
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookCatalogModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookCatalogModel>() {

    /**
     * Volatile, so a constructor found on one thread is seen by the others; if two threads race,
     * the lookup just runs twice.
     */
    @Volatile
    private var constructorRef : Constructor<BookCatalogModel>? = null

    private val options : JsonReader.Options = JsonReader.Options.of("data", "total")

    private val listOfChapterModelAdapter : JsonAdapter<List<ChapterModel>> = moshi.adapter(b.G0(List::class.java, ChapterModel::class.java), emptySet(), "data")

    private val intAdapter : JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "total")

    override fun fromJson(reader : JsonReader) : BookCatalogModel? {
        // The 0 is only a placeholder: when total is absent, the synthetic constructor supplies
        // the default itself.
        var total: Int? = 0
        reader.beginObject()
        var data_: List<ChapterModel>? = null
        // Each bit still set marks a property that was absent and takes its default value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data_ = listOfChapterModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both bits cleared, -1 loses its two low bits and becomes -4. If only total arrived,
        // mask0 is -3, bit 0 stays set, and data takes its default empty list.
        if (mask0 == -4) {
            return BookCatalogModel(data_ as List<ChapterModel>, total as Int)
        }
        // Some properties are missing: use the synthetic constructor that fills in defaults.
        val localConstructor : Constructor<BookCatalogModel> = this.constructorRef
                ?: BookCatalogModel::class.java.getDeclaredConstructor(List::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The constructor takes the two properties, the mask as an int and the marker, passed here
        // as null; data_ may still be null, which the synthetic constructor ignores while its bit
        // is set.
        return localConstructor.newInstance(data_, total, mask0, null)
    }

    override fun toJson(writer : JsonWriter, value : BookCatalogModel?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        listOfChapterModelAdapter.toJson(writer, value.data)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }

    override fun toString() : String = ("GeneratedJsonAdapter(BookCatalogModel)")
}
