/*
 * Converts ReadLogModel to and from a JSON object keyed book_id, chapter_id, chapter_title,
 * position and readtime. fromJson stores each recognised value in a local and clears that key's
 * bit in mask0. When the object closes, the mask picks either the plain five-argument constructor
 * or the Kotlin defaults constructor, which is looked up reflectively once and cached in
 * constructorRef. toJson writes the same keys back.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class ReadLogModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadLogModel>() {

    /**
     * This order fixes what selectName returns: index n is handled by when branch n and clears bit
     * n of mask0, so reordering keys means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "chapter_id",
        "chapter_title",
        "position",
        "readtime",
    )

    /**
     * This one Int adapter reads and writes book_id, chapter_id and position.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet<Annotation>(),
        "bookId",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
        "chapterTitle",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet<Annotation>(),
        "readTime",
    )

    @Volatile
    private var constructorRef: Constructor<ReadLogModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ReadLogModel)"

    override fun fromJson(reader: JsonReader): ReadLogModel {
        // The 0 and 0L starting values are placeholders for absent keys. Constructor.newInstance
        // cannot pass null to a primitive int or long parameter, and a placeholder is ignored as
        // long as its mask bit stays set.
        var bookId: Int? = 0
        var chapterId: Int? = 0
        var chapterTitle: String? = null
        var position: Int? = 0
        var readTime: Long? = 0L
        // -1 has every bit set; each of the low five bits that is still set marks a key that never
        // appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unknown key, so both its name and its whole
                    // value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    bookId = intAdapter.fromJson(reader)
                    // An explicit JSON null is rejected with a JsonDataException that names both
                    // the property and the key, rather than falling back to a default.
                    if (bookId == null) {
                        throw MoshiUtil.unexpectedNull(
                            "bookId",
                            "book_id",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    chapterId = intAdapter.fromJson(reader)
                    if (chapterId == null) {
                        throw MoshiUtil.unexpectedNull(
                            "chapterId",
                            "chapter_id",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    chapterTitle = stringAdapter.fromJson(reader)
                    if (chapterTitle == null) {
                        throw MoshiUtil.unexpectedNull(
                            "chapterTitle",
                            "chapter_title",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    position = intAdapter.fromJson(reader)
                    if (position == null) {
                        throw MoshiUtil.unexpectedNull(
                            "position",
                            "position",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    readTime = longAdapter.fromJson(reader)
                    if (readTime == null) {
                        throw MoshiUtil.unexpectedNull(
                            "readTime",
                            "readtime",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means all five low bits were cleared, so every key appeared. Example:
        // {"book_id":1,"chapter_title":"x"} leaves mask0 = 0xfffffffa, with bits 1, 3 and 4 still
        // set, so chapterId, position and readTime come from ReadLogModel's own defaults.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ReadLogModel(
                bookId!!,
                chapterId!!,
                chapterTitle as String,
                position!!,
                readTime!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ReadLogModel> =
                constructorRef ?: ReadLogModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The trailing mask0 tells the defaults constructor which arguments to replace, and
            // the null fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                bookId,
                chapterId,
                chapterTitle,
                position,
                readTime,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReadLogModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written on each call, defaults included, with the same key spelling
        // that options reads back.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.chapterId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value_.chapterTitle)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.name("readtime")
        longAdapter.toJson(writer, value_.readTime)
        writer.endObject()
    }
}
