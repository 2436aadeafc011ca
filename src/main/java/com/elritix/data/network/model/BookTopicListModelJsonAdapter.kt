/*
 * Converts between JSON objects and BookTopicListModel using Moshi, with a nullable adapter for
 * the topic info and a list adapter for the books. fromJson records which of the two keys it saw
 * in a bit mask. With both present it calls the constructor directly; otherwise it uses the cached
 * default-argument constructor, so a missing key takes the default declared in BookTopicListModel.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class BookTopicListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookTopicListModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "topic_info",
        "book_list"
    )

    /**
     * This delegate is nullable, so an explicit JSON null for "topic_info" is accepted and stored
     * as null rather than rejected.
     */
    private val nullableBookTopicModelAdapter: JsonAdapter<BookTopicModel?> = moshi.adapter(
        BookTopicModel::class.java, emptySet(),
        "bookSelection"
    )
    private val listOfTopicBookModelAdapter =
        moshi.adapter<List<TopicBookModel>>(
            Types.newParameterizedType(
                MutableList::class.java,
                TopicBookModel::class.java
            )
            , emptySet(), "bookList"
        )

    @Volatile
    private var constructorRef: Constructor<BookTopicListModel>? =
        null

    override fun fromJson(
        reader: JsonReader
    ): BookTopicListModel? {
        reader.beginObject()
        var mask0 = -1
        var bookSelection: BookTopicModel? = null
        var bookList: List<TopicBookModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The bit is cleared even when the value is null, so a present null and a
                    // missing key take different paths but both end with bookSelection null.
                    bookSelection = nullableBookTopicModelAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // Unlike topic_info, an explicit null book_list throws; only a missing key
                    // falls back to the empty-list default.
                    bookList = listOfTopicBookModelAdapter.fromJson(reader) ?:
                            throw unexpectedNull("bookList", "book_list", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were read. For example, if only
        // "topic_info" was present, mask0 is -2, the reflective path runs and bookList becomes
        // listOf().
        return if (mask0 == -4) {
            BookTopicListModel(
                bookSelection,
                bookList!!
            )
        } else {
            // MutableList::class.java is java.util.List at runtime, matching the List parameter;
            // the extra int carries the mask and the marker completes the default-argument
            // signature.
            val localConstructor: Constructor<BookTopicListModel> =
                this.constructorRef ?:
                BookTopicListModel::class.java.getDeclaredConstructor(
                    BookTopicModel::class.java,
                    MutableList::class.java,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                bookSelection,
                bookList,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: BookTopicListModel?
    ) {
        // Both keys are always written; a null bookSelection is emitted as JSON null through the
        // nullable delegate.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topic_info")
        nullableBookTopicModelAdapter.toJson(writer, value.bookSelection)
        writer.name("book_list")
        listOfTopicBookModelAdapter.toJson(
            writer, value.bookList
        )
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BookTopicListModel)"
    }
}
