/*
 * Converts SearchHotBookModel to and from JSON objects with the keys pos_id, title and books,
 * using adapters obtained from the given Moshi for each property type. fromJson makes one pass
 * over the object and records in a bit mask which keys it saw. If all three keys were present, it
 * calls the constructor directly. Otherwise it uses a reflective default-argument constructor that
 * takes the mask, and caches that constructor in constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class SearchHotBookModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchHotBookModel>() {

    /**
     * The order of these keys fixes the indices that selectName returns: 0 is pos_id, 1 is title,
     * 2 is books, and -1 is any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "pos_id",
            "title",
            "books"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType, emptySet(),
        "posId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "title"
    )

    private val listOfSearchBookModelAdapter: JsonAdapter<List<SearchBookModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SearchBookModel::class.java
            ),
            emptySet(), "books"
        )

    @Volatile
    private var constructorRef: Constructor<SearchHotBookModel>? =
        null

    override fun fromJson(reader: JsonReader): SearchHotBookModel {
        // This starts at 0 instead of null because newInstance cannot unbox null into the
        // primitive int parameter when pos_id is absent.
        var posId: Int? = 0
        var title: String? = null
        var books: List<SearchBookModel>? = null
        // Each cleared bit marks a property that was read from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    posId = intAdapter.fromJson(
                        reader
                    )
                    // An explicit JSON null throws the JsonDataException from unexpectedNull,
                    // which names the property and the key. Only a missing key falls back through
                    // the mask.
                    if (posId == null) {
                        throw MoshiUtil.unexpectedNull(
                            "posId",
                            "pos_id", reader
                        )
                    }

                    // This clears bit 0. If the key appears again, the later value overwrites the
                    // earlier one and the mask does not change.
                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    title = stringAdapter.fromJson(
                        reader
                    )
                    if (title == null) {
                        throw MoshiUtil.unexpectedNull(
                            "title",
                            "title", reader
                        )
                    }

                    mask = mask and 0x00000002.inv()
                }

                2 -> {
                    books = listOfSearchBookModelAdapter.fromJson(
                        reader
                    )
                    if (books == null) {
                        throw MoshiUtil.unexpectedNull(
                            "books",
                            "books", reader
                        )
                    }

                    mask = mask and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with its low three bits cleared, so it matches only when every key was
        // read. For example, if only title and books arrive, the mask is 0xfffffff9 and the
        // reflective path runs.
        return if (mask == 0xfffffff8.toInt()) {
            SearchHotBookModel(
                posId!!,
                title as String, books as List<SearchBookModel>
            )
        } else {
            // The Kotlin default-argument constructor takes the three values, an int mask and a
            // DefaultConstructorMarker. It is looked up on first need and then reused. Concurrent
            // first calls may each look it up.
            val localConstructor: Constructor<SearchHotBookModel> =
                this.constructorRef
                    ?: SearchHotBookModel::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java, List::class.java,
                        Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                    )
                        .also { this.constructorRef = it }
            // Each bit still set tells the constructor to use the property's declared default, so
            // the 0 or null values passed for missing keys are replaced.
            localConstructor.newInstance(
                posId,
                title, books, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchHotBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three keys are always written, under the same names fromJson reads.
        writer.name("pos_id")
        intAdapter.toJson(
            writer, value_.posId
        )
        writer.name("title")
        stringAdapter.toJson(
            writer, value_.title
        )
        writer.name("books")
        listOfSearchBookModelAdapter.toJson(
            writer, value_.books
        )
        writer.endObject()
    }

    /**
     * The capacity of 40 equals the length of GeneratedJsonAdapter(SearchHotBookModel).
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter").append('(').append("SearchHotBookModel").append(')')
    }
}
