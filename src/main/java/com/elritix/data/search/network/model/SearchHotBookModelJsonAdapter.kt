/*
 * Reads and writes SearchHotBookModel as a JSON object with the keys pos_id, title and books, and
 * hands each value to an adapter taken from the Moshi instance. fromJson records in a bit mask
 * which keys it has seen. If all three appeared, it calls the plain constructor. If any key was
 * missing, it calls a cached reflective constructor that fills the gaps with the class defaults.
 * toJson writes all three keys in a fixed order.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchHotBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchHotBookModel>() {

    /**
     * The index order here is what selectName returns, so cases 0, 1 and 2 in fromJson must stay
     * in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pos_id", "title", "books")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "posId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val listOfSearchBookModelAdapter: JsonAdapter<List<SearchBookModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SearchBookModel::class.java),
            emptySet(), "books")

    /**
     * Looked up on the first read that lacks a key and reused after that; two threads racing here
     * only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SearchHotBookModel>? = null

    override fun fromJson(reader: JsonReader): SearchHotBookModel {
        // Starts at 0 rather than null because the defaults constructor takes a primitive int,
        // which cannot receive null even when the mask says to use the default.
        var posId: Int? = 0
        var title: String? = null
        var books: List<SearchBookModel>? = null
        // All bits set means every parameter uses its default. Each key that is read clears its
        // bit: bit 0 for pos_id, bit 1 for title, bit 2 for books.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    posId = intAdapter.fromJson(reader)
                    if (posId == null) {
                        throw Util.unexpectedNull("posId", "pos_id", reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
            title = stringAdapter.fromJson(reader)
            if (title == null) {
                throw Util.unexpectedNull("title", "title", reader)
            }
            mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    books = listOfSearchBookModelAdapter.fromJson(reader)
                    if (books == null) {
                        throw Util.unexpectedNull("books", "books", reader)
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffff8 only when all three bits are cleared. For example, JSON with
        // only title gives 0xfffffffd, so bits 0 and 2 stay set and posId and books take their
        // defaults through the else branch.
        return if (mask == 0xfffffff8.toInt()) {
            // All parameters with reflection defaults are non-null, we can call the constructor
            SearchHotBookModel(
                    posId = posId as Int,
                    title = title as String,
                    books = books as List<SearchBookModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SearchHotBookModel> = this.constructorRef ?:
                    SearchHotBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(posId, title, books, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SearchHotBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pos_id")
        intAdapter.toJson(writer, value.posId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("books")
        listOfSearchBookModelAdapter.toJson(writer, value.books)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("SearchHotBookModel").append(')') }
}
