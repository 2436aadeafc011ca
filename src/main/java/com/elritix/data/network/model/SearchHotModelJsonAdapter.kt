/*
 * Reads and writes SearchHotModel as a JSON object whose single words key holds an array of
 * strings, and delegates that array to a List<String> adapter from Moshi. fromJson notes in mask0
 * whether words appeared. It then picks either the plain constructor or a cached reflective
 * default-argument constructor. toJson writes words back under the same key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class SearchHotModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchHotModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("words")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "words"
        )

    @Volatile
    private var constructorRef: Constructor<SearchHotModel>? =
        null

    override fun fromJson(reader: JsonReader): SearchHotModel {
        var words: List<String>? = null
        // The value -1 means words was not seen. Reading words sets the mask to 0, because with
        // one property there is only one bit to clear.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    words = listOfStringAdapter.fromJson(
                        reader
                    )
                    // A JSON null for words throws instead of falling back to the default.
                    if (words == null) {
                        throw MoshiUtil.unexpectedNull(
                            "words",
                            "words", reader
                        )
                    }

                    mask0 = 0x00000000
                }
            }
        }
        reader.endObject()
        // For example, {} leaves mask0 at -1, so the reflective path runs and words becomes the
        // default empty list. {"words":["a"]} uses the direct constructor.
        return if (mask0 == 0x00000000) {
            SearchHotModel(
                words as List<String>
            )
        } else {
            val localConstructor: Constructor<SearchHotModel> =
                this.constructorRef ?: SearchHotModel::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                words, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchHotModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("words")
        listOfStringAdapter.toJson(
            writer, value_.words
        )
        writer.endObject()
    }

    /**
     * The capacity of 36 is the length of GeneratedJsonAdapter(SearchHotModel).
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter").append('(').append("SearchHotModel").append(')')
    }
}
