/*
 * Converts BookSetEndRecommendModel to and from JSON using the keys next_book and pos_id. fromJson
 * passes each value to a Moshi adapter for its type and clears one mask bit for each key it sees,
 * while toJson writes both keys in that order. If a key was missing, the defaults constructor is
 * looked up by reflection once and cached for later reads.
 */
package com.elritix.data.bookset.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class BookSetEndRecommendModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookSetEndRecommendModel>() {

    /**
     * selectName returns the index of a key in this list, so 0 and 1 must match the when branches
     * below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("next_book", "pos_id")

    private val nullableBookSetOtherBookModelAdapter: JsonAdapter<BookSetOtherBookModel?> =
        moshi.adapter<BookSetOtherBookModel?>(BookSetOtherBookModel::class.java, emptySet(), "nextBook")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "posId")

    @Volatile
    private var constructorRef: Constructor<BookSetEndRecommendModel>? = null

    override fun fromJson(reader: JsonReader): BookSetEndRecommendModel {
        var nextBook: BookSetOtherBookModel? = null
        var posId: Int? = 0
        // Bit 0 stands for nextBook and bit 1 for posId, and a bit that is still set means the
        // constructor uses that property's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, so extra fields in the payload do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    nextBook = nullableBookSetOtherBookModelAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    posId = intAdapter.fromJson(reader)
                    // An explicit null for pos_id throws instead of falling back to 0.
                    if (posId == null) {
                        throw MoshiUtil.unexpectedNull("posId", "pos_id", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        val result: BookSetEndRecommendModel
        // When both keys are seen, -1 and ~1 gives -2, then -2 and ~2 gives -4.
        if (mask0 == -4) {
            // Every field was present in the JSON
            result = BookSetEndRecommendModel(
                nextBook,
                posId as Int,
            )
        } else {
            // Missing fields are filled in through the synthetic defaults constructor
            val localConstructor: Constructor<BookSetEndRecommendModel> =
                this.constructorRef ?: BookSetEndRecommendModel::class.java.getDeclaredConstructor(
                    BookSetOtherBookModel::class.java,
                    Int::class.java,
                    Int::class.java,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // When only next_book is seen the mask is -2, so bit 1 stays set and posId gets its
            // default of 0.
            result = localConstructor.newInstance(
                nextBook, posId,
                mask0,
                null
            )
        }
        return result
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookSetEndRecommendModel)"

    override fun toJson(writer: JsonWriter, value_: BookSetEndRecommendModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("next_book")
        // A null nextBook is still passed on, so whether next_book appears in the output depends
        // on the writer's serializeNulls setting.
        nullableBookSetOtherBookModelAdapter.toJson(writer, value_.nextBook)
        writer.name("pos_id")
        intAdapter.toJson(writer, value_.posId)
        writer.endObject()
    }
}
