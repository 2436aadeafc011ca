/*
 * Reads and writes ProofreadPostModel as a JSON object with three int keys and two string keys.
 * fromJson records each key it reads by clearing one bit of mask, from bit 0 for book_id through
 * bit 4 for chapter_content. If all five keys were read, it calls the primary constructor
 * directly. Otherwise it calls the Kotlin defaults constructor through reflection, which
 * substitutes the declared default for each parameter whose bit is still set. That constructor is
 * looked up once and cached in constructorRef. Unknown keys are skipped, explicit nulls throw, and
 * toJson writes all five keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ProofreadPostModelJsonAdapter(moshi: Moshi) : JsonAdapter<ProofreadPostModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "book_id",
            "chapter_id",
            "what_paragraph",
            "chapter_error_content",
            "chapter_content"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "content")

    /**
     * This is volatile so that a constructor cached by one thread is visible to the others. A race
     * on first use only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ProofreadPostModel>? = null

    override fun fromJson(reader: JsonReader): ProofreadPostModel {
        // The ints start at 0 rather than null because the defaults constructor takes primitive
        // int parameters, and a null could not be unboxed into them. A value in one of these slots
        // is ignored while its mask bit is still set.
        var bookId: Int? = 0
        var chapterId: Int? = 0
        var indexOfParagraph: Int? = 0
        // The strings may stay null. The defaults constructor replaces them with "" while their
        // bit is still set, and they are non-null whenever their bit has been cleared.
        var content: String? = null
        var proofreadContent: String? = null
        // Each set bit marks a parameter that was not read and keeps its default value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw MoshiUtil.unexpectedNull("bookId", "book_id", reader)
                    }
                    // 1.inv() is -2, which clears bit 0. The other branches clear bits 1 to 4
                    // using 2, 4, 8 and 16.
                    mask = mask and (1.inv())
                }
                1 -> {
                    chapterId = intAdapter.fromJson(reader)
                    if (chapterId == null) {
                        throw MoshiUtil.unexpectedNull("chapterId", "chapter_id", reader)
                    }
                    mask = mask and (2.inv())
                }
                2 -> {
                    indexOfParagraph =
                        (intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull(
                                "indexOfParagraph",
                                "what_paragraph",
                                reader
                            ))
                    mask = mask and (4.inv())
                }
                3 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw MoshiUtil.unexpectedNull("content", "chapter_error_content", reader)
                    }
                    mask = mask and (8.inv())
                }
                4 -> {
                    proofreadContent = stringAdapter.fromJson(reader)
                    if (proofreadContent == null) {
                        throw MoshiUtil.unexpectedNull(
                            "proofreadContent",
                            "chapter_content",
                            reader
                        )
                    }
                    mask = mask and (16.inv())
                }
            }
        }
        reader.endObject()

        // -32 is -1 with the low five bits cleared, meaning every key was read. For example,
        // {"book_id":7} leaves mask at -2, so newInstance gets (7, 0, 0, null, null, -2, null),
        // and the model ends up with chapterId 0, indexOfParagraph 0 and both strings empty.
        return if (mask == -32) {
            ProofreadPostModel(
                bookId!!,
                chapterId!!,
                indexOfParagraph as Int,
                content as String,
                proofreadContent as String
            )
        } else {
            // The synthetic defaults constructor fills in the parameters still flagged in mask.
            val localConstructor =
                constructorRef ?: ProofreadPostModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The arguments follow the looked-up parameter types: the five fields, then the mask,
            // then null for the marker parameter.
            localConstructor.newInstance(
                bookId,
                chapterId,
                indexOfParagraph,
                content,
                proofreadContent,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ProofreadPostModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in constructor order, whatever order they were read in.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("what_paragraph")
        intAdapter.toJson(writer, value.indexOfParagraph)
        writer.name("chapter_error_content")
        stringAdapter.toJson(writer, value.content)
        writer.name("chapter_content")
        stringAdapter.toJson(writer, value.proofreadContent)
        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(ProofreadPostModel)"
    }
}
