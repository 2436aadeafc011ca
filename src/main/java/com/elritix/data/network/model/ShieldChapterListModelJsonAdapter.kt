/*
 * Reads and writes ShieldChapterListModel as a JSON object with book_id and chapter_ids keys.
 * fromJson records the keys it has seen in a two-bit mask. If both keys arrived, it calls the
 * plain constructor. Otherwise it calls the model's default-argument constructor by reflection, so
 * missing fields get 0 or an empty list. toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ShieldChapterListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShieldChapterListModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "chapter_ids"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "bookId"
    )

    /**
     * The element type is the boxed Integer class because a list holds objects, not primitive
     * ints.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Integer::class.java),
            emptySet(),
            "chapterIds"
        )

    @Volatile
    private var constructorRef: Constructor<ShieldChapterListModel>? =
        null

    override fun fromJson(reader: JsonReader): ShieldChapterListModel {
        // Each bit cleared here marks a field that was read from the JSON.
        var mask0 = -1
        // bookId starts at 0 so reflection can unbox it into the primitive parameter when book_id
        // is absent. chapterIds may stay null because its set bit selects the empty-list default.
        var bookId: Int? = 0
        var chapterIds: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bookId = intAdapter.fromJson(reader)
                    // An explicit null for either key throws; only an absent key falls back to the
                    // default.
                    if (bookId == null) {
                        throw MoshiUtil.unexpectedNull("bookId", "book_id", reader)
                    } else {
                        mask0 = mask0 and 1.inv()
                    }
                }

                1 -> {
                    chapterIds =
                        listOfIntAdapter.fromJson(reader)
                    if (chapterIds == null) {
                        throw MoshiUtil.unexpectedNull("chapterIds", "chapter_ids", reader)
                    } else {
                        mask0 = mask0 and 2.inv()
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC means bits 0 and 1 are both cleared. If only book_id was read, the mask is
        // 0xFFFFFFFE and chapterIds takes its default.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            ShieldChapterListModel(
                bookId!!,
                chapterIds!!
            )
        } else {
            // Looked up on the first object missing a key and then cached. The signature is both
            // field types, the Int mask and the marker class.
            val localConstructor: Constructor<ShieldChapterListModel> =
                this.constructorRef
                    ?: ShieldChapterListModel::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            localConstructor.newInstance(
                bookId,
                chapterIds,
                mask0,
                null // DefaultConstructorMarker
            )
        }
    }

    /**
     * A null model is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ShieldChapterListModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("chapter_ids")
        listOfIntAdapter.toJson(writer, value_.chapterIds)
        writer.endObject()
    }

    /**
     * Builds the same fixed label naming the model on every call.
     */
    override fun toString(): String {
        val result = StringBuilder(44)
        result.append("GeneratedJsonAdapter(").append("ShieldChapterListModel").append(')')
        return result.toString()
    }
}
