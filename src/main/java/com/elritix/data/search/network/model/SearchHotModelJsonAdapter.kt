/*
 * Reads and writes SearchHotModel as a JSON object with a single words key that holds a string
 * list. fromJson tracks in a one-bit mask whether words appeared. If it did not, the object is
 * built through a cached reflective constructor so the default empty list applies.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchHotModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchHotModel>() {

    /**
     * Index 0 from selectName means words; any other key comes back as -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("words")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "words")

    @Volatile
    private var constructorRef: Constructor<SearchHotModel>? = null

    override fun fromJson(reader: JsonReader): SearchHotModel {
        var words: List<String>? = null
        // Bit 0 stays set while words is missing; reading words clears it, giving 0xfffffffe.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for words throws instead of falling back to the default;
                    // only an absent key gets the default.
                    words = listOfStringAdapter.fromJson(reader)
                    if (words == null) {
                        throw Util.unexpectedNull("words", "words", reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {} leaves the mask at -1, so the reflective branch passes words as null
        // with bit 0 set and the constructor uses listOf().
        return if (mask == 0xfffffffe.toInt()) {
            // All parameters with reflection defaults are non-null, we can call the constructor
            SearchHotModel(
                    words = words as List<String>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SearchHotModel> = this.constructorRef ?:
                    SearchHotModel::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(words, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SearchHotModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("words")
        listOfStringAdapter.toJson(writer, value.words)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("SearchHotModel").append(')') }
}
