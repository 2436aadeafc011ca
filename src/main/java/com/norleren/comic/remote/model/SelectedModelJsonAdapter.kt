/*
 * Converts between JSON objects and SelectedModel instances with Moshi, reading seventeen known
 * keys and writing all seventeen back under the same names. fromJson fills one local per key and
 * clears one bit of mask0 for each key it sees. The final mask picks between calling the Kotlin
 * constructor directly and calling the synthetic defaults constructor through reflection. That
 * reflective constructor is cached in constructorRef after its first lookup. toJson needs no mask
 * and always writes every property in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SelectedModelJsonAdapter(moshi: Moshi) : JsonAdapter<SelectedModel>() {
    /**
     * selectName returns the position of a key in this list, so the order here must match the when
     * branches in fromJson and the bit each branch clears: index n clears bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
            "book_id", "desc", "title", "section_type", "cover", "width", "height",
            "subclass_name", "ad_type", "ad_link", "read_num", "like", "book_level",
            "last_chapter_id", "last_chapter_title", "book_cover")

    /**
     * One String adapter serves all eleven String keys; the name passed is used only for lookup
     * and messages, not to limit which keys it reads.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "sectionType")

    /**
     * ImageModel is the only property read through an adapter whose result may be null.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
            moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")

    @Volatile
    private var constructorRef: Constructor<SelectedModel>? = null

    /**
     * Keys may come in any order, a repeated key overwrites the earlier value, and unknown keys
     * are skipped, so only the set of keys seen decides which defaults apply.
     */
    override fun fromJson(reader: JsonReader): SelectedModel {
        reader.beginObject()
        var type: String? = null
        var bookId: String? = null
        var desc: String? = null
        var title: String? = null
        // The 0 and null starting values are placeholders only; when a key is missing its bit
        // stays set and the defaults constructor ignores the placeholder.
        var sectionType: Int? = 0
        var cover: String? = null
        var width: Int? = 0
        var height: Int? = 0
        var subclassName: String? = null
        var adType: String? = null
        var adLink: String? = null
        var readNum: Int? = 0
        var like: Int? = 0
        var bookLevel: Int? = 0
        var lastChapterId: Int? = 0
        var lastChapterTitle: String? = null
        var bookCover: ImageModel? = null
        // Starts with every bit set, meaning every parameter still needs its default; bits 0 to 16
        // are cleared one per key read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-null field fails here with a
                    // JsonDataException naming both the property and the JSON key, rather than
                    // falling back to a default.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                    // Clearing bit 0 records that type was given, so the default for type will not
                    // be used.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    bookId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId",
                            "book_id", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
                            reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    sectionType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionType",
                            "section_type", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    cover = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover",
                            "cover", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
                            reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                            "height", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subclassName",
                            "subclass_name", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    adType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adType",
                            "ad_type", reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    adLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adLink",
                            "ad_link", reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    readNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readNum",
                            "read_num", reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    like = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("like", "like",
                            reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    bookLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookLevel",
                            "book_level", reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    lastChapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastChapterId",
                            "last_chapter_id", reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastChapterTitle",
                            "last_chapter_title", reader)
                    // 32768 xor -1 equals 32768.inv(), so this clears bit 15 the same way as the
                    // branches above.
                    mask0 = mask0 and (32768 xor -1)
                }
                16 -> {
                    // A JSON null is accepted here and still clears bit 16, so an explicit null
                    // replaces any default bookCover, while a missing key keeps the default.
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and (65536 xor -1)
                }
            }
        }
        reader.endObject()
        // 131071 xor -1 is -131072, which has bits 0 to 16 all clear, so this holds only when all
        // seventeen keys were read; with only title and cover present, mask0 is -41 and the
        // reflective path runs.
        return if (mask0 == (131071 xor -1)) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            SelectedModel(
                type = type as String,
                bookId = bookId as String,
                desc = desc as String,
                title = title as String,
                sectionType = sectionType as Int,
                cover = cover as String,
                width = width as Int,
                height = height as Int,
                subclassName = subclassName as String,
                adType = adType as String,
                adLink = adLink as String,
                readNum = readNum as Int,
                like = like as Int,
                bookLevel = bookLevel as Int,
                lastChapterId = lastChapterId as Int,
                lastChapterTitle = lastChapterTitle as String,
                bookCover = bookCover
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val constructor = this.constructorRef ?: SelectedModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, ImageModel::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask goes after the seventeen values so each still-set bit makes the constructor
            // use that parameter's default; the trailing null fills the DefaultConstructorMarker
            // slot.
            constructor.newInstance(type, bookId, desc, title, sectionType, cover, width, height,
                    subclassName, adType, adLink, readNum, like, bookLevel, lastChapterId,
                    lastChapterTitle, bookCover, mask0, null)
        }
    }

    /**
     * A null model throws at once instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SelectedModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("book_id")
        stringAdapter.toJson(writer, value_.bookId)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("section_type")
        intAdapter.toJson(writer, value_.sectionType)
        writer.name("cover")
        stringAdapter.toJson(writer, value_.cover)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value_.subclassName)
        writer.name("ad_type")
        stringAdapter.toJson(writer, value_.adType)
        writer.name("ad_link")
        stringAdapter.toJson(writer, value_.adLink)
        writer.name("read_num")
        intAdapter.toJson(writer, value_.readNum)
        writer.name("like")
        intAdapter.toJson(writer, value_.like)
        writer.name("book_level")
        intAdapter.toJson(writer, value_.bookLevel)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value_.lastChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value_.lastChapterTitle)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value_.bookCover)
        writer.endObject()
    }

    /**
     * The capacity 35 is exactly the length of GeneratedJsonAdapter(SelectedModel).
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SelectedModel").append(')')
    }
}
