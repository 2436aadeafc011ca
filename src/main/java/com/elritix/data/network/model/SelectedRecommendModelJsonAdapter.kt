/*
 * Converts between JSON objects and SelectedRecommendModel with Moshi, handing the books and recs
 * arrays to list adapters built from parameterized List types. fromJson clears one bit of mask0
 * for each of the four keys it finds. With all four keys present, it calls the constructor
 * directly. Otherwise it calls the cached defaults constructor, so missing keys take the class
 * defaults of 0, an empty string or an empty list. toJson writes the four keys in options order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SelectedRecommendModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelectedRecommendModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "name",
        "books",
        "recs"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Moshi delegates parsing of each list element to the adapter it resolves for the element
     * type, so a bad entry inside books or recs fails this call.
     */
    private val listOfSelectedModelAdapter: JsonAdapter<List<SelectedModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SelectedModel::class.java), emptySet(), "books")

    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BookModel::class.java), emptySet(), "recommends")

    @Volatile
    private var constructorRef: Constructor<SelectedRecommendModel>? = null

    /**
     * Capacity 44 is the exact result length: 21 characters of the prefix, 22 of
     * SelectedRecommendModel and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SelectedRecommendModel").append(')')
    }

    override fun fromJson(reader: JsonReader): SelectedRecommendModel? {
        // type starts at 0 so that an absent key still passes a primitive int to the defaults
        // constructor.
        var type: Int? = 0
        var name: String? = null
        var books: List<SelectedModel>? = null
        var recommends: List<BookModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any of the four keys throws JsonDataException instead of
                    // falling back to the default.
                    type = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    books = listOfSelectedModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("books", "books", reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    recommends = listOfBookModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("recommends", "recs", reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF0 means bits 0 to 3 are all cleared, so all four keys were present.
        if (mask0 == 0xFFFFFFF0.toInt()) {
            return SelectedRecommendModel(
                type = type!!,
                name = name as String,
                books = books as List<SelectedModel>,
                recommends = recommends as List<BookModel>
            )
        } else {
            // Some properties were absent: go through the synthetic constructor that fills in defaults.
            val localConstructor: Constructor<SelectedRecommendModel> = constructorRef ?: SelectedRecommendModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, List::class.java, List::class.java,
                Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // For example, JSON with only name and books clears bits 1 and 2 (mask 0xFFFFFFF9), so
            // type becomes 0 and recommends becomes an empty list.
            return localConstructor.newInstance(type, name, books, recommends, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SelectedRecommendModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("books")
        listOfSelectedModelAdapter.toJson(writer, value.books)
        writer.name("recs")
        listOfBookModelAdapter.toJson(writer, value.recommends)
        writer.endObject()
    }
}
