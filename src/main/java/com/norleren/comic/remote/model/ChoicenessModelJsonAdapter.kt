/*
 * Converts ChoicenessModel to and from a JSON object keyed by the snake_case names in options.
 * fromJson reads keys in any order into locals and records in a bit mask which defaulted
 * properties appeared. It then calls the primary constructor directly if all of them appeared;
 * otherwise it uses the Kotlin default-arguments constructor, found by reflection and cached in
 * constructorRef. toJson writes every property back under the same keys. Both directions share the
 * two delegate adapters built from the given Moshi instance.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChoicenessModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChoicenessModel>() {
    /**
     * Reflective default-arguments constructor, looked up on the first fromJson that lacks a
     * defaulted key and reused afterwards; volatile so a value stored by one thread is visible to
     * others.
     */
    @Volatile
    private var constructorRef: Constructor<ChoicenessModel>? = null
    /**
     * Each key's position here is the index selectName returns, the case matched in fromJson and
     * the mask bit that key clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("book_id", "chapter_id", "book_name", "book_intro", "book_cover", "book_cover_bg", "book_cover_bg2", "book_chapters", "book_label", "last_chapter_title", "read_num"))
    /**
     * One Int adapter serves all four Int properties and one String adapter all six String
     * properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bookName")

    override fun fromJson(reader: JsonReader): ChoicenessModel {
        // Unlike the others, id gets no mask bit: it has no default and must appear in the JSON.
        // The Int locals below start at 0 only as placeholders.
        var id: Int? = null
        var chapterId: Int = 0
        var bookName: String? = null
        var bookIntro: String? = null
        var cover: String? = null
        var bigCover: String? = null
        var bigCover2: String? = null
        var bookChapters: Int = 0
        var bookLabel: String? = null
        var lastChapter: String? = null
        var readNum: Int = 0
        // Bit n is cleared once parameter n has been read; the others take their default values.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any key throws instead of being stored; bit 0 stays set because
                // id is checked separately after the loop.
                0 -> id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "book_id", reader)
                1 -> {
                    chapterId = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("chapterId", "chapter_id", reader)
                    // A repeated key reassigns the local and clears the same bit again, so the
                    // last value wins.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    bookName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bookName", "book_name", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    bookIntro = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bookIntro", "book_intro", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    cover = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("cover", "book_cover", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    bigCover = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bigCover", "book_cover_bg", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    bigCover2 = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bigCover2", "book_cover_bg2", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    bookChapters = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bookChapters", "book_chapters", reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    bookLabel = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bookLabel", "book_label", reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    lastChapter = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lastChapter", "last_chapter_title", reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    readNum = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("readNum", "read_num", reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2047 is -1 with bits 1 through 10 cleared (-1 minus 2046), meaning every key from
        // chapter_id to read_num was read. The String casts cannot fail because each bit was
        // cleared only after a non-null assignment.
        if (mask0 == -2047) {
            // Every parameter with a default value was present.
            return ChoicenessModel(
                    id = id ?: throw Util.missingProperty("id", "book_id", reader),
                    chapterId = chapterId,
                    bookName = bookName as String,
                    bookIntro = bookIntro as String,
                    cover = cover as String,
                    bigCover = bigCover as String,
                    bigCover2 = bigCover2 as String,
                    bookChapters = bookChapters,
                    bookLabel = bookLabel as String,
                    lastChapter = lastChapter as String,
                    readNum = readNum
            )
        }
        // Any missing defaulted key leads here. For example, a body with only book_id and read_num
        // leaves mask0 at -1025, so bits 1 to 9 make the constructor use its own defaults for
        // those nine properties. The parameter types are the eleven properties, then the mask Int,
        // then the marker.
        val localConstructor: Constructor<ChoicenessModel> = this.constructorRef
                ?: ChoicenessModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker slot; a missing book_id throws here just as on the
        // direct path.
        return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "book_id", reader),
                chapterId,
                bookName,
                bookIntro,
                cover,
                bigCover,
                bigCover2,
                bookChapters,
                bookLabel,
                lastChapter,
                readNum,
                mask0,
                null
        )
    }

    /**
     * All eleven keys are always written, even when a value equals its default; a null model
     * throws rather than producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ChoicenessModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.chapterId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value_.bookIntro)
        writer.name("book_cover")
        stringAdapter.toJson(writer, value_.cover)
        writer.name("book_cover_bg")
        stringAdapter.toJson(writer, value_.bigCover)
        writer.name("book_cover_bg2")
        stringAdapter.toJson(writer, value_.bigCover2)
        writer.name("book_chapters")
        intAdapter.toJson(writer, value_.bookChapters)
        writer.name("book_label")
        stringAdapter.toJson(writer, value_.bookLabel)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value_.lastChapter)
        writer.name("read_num")
        intAdapter.toJson(writer, value_.readNum)
        writer.endObject()
    }

    /**
     * The 38 is only the builder's initial capacity; the result names the adapted type.
     */
    override fun toString(): String {
        val sb = java.lang.StringBuilder(38)
        sb.append("GeneratedJsonAdapter(").append("ChoicenessModel").append(')')
        return sb.toString()
    }
}
