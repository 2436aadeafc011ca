/*
 * Converts FreeBookModel to and from a JSON object with ten snake_case keys. It shares one Int,
 * String, Double and Long adapter among the properties of each type, plus a nullable adapter for
 * the cover. fromJson walks the object once, stores each recognised value in a local, clears that
 * property's bit in mask0, and skips unknown keys. When all ten keys were read, it calls the
 * primary constructor directly. Otherwise it passes the locals and the mask to a reflectively
 * found constructor that substitutes declared defaults for missing properties.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class FreeBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FreeBookModel>() {

    /**
     * Key order defines the indexes selectName returns, and these must match the when branches and
     * bit positions in fromJson: key i clears bit i.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_cover", "book_id", "book_name", "book_score", "book_update",
        "class_name", "limit_end_time", "section_id", "subclass_id", "update_time"
    )

    /**
     * This adapter is declared nullable, so a null result is stored as is; every other key throws
     * on JSON null.
     */
    private val nullableBookCoverModelAdapter: JsonAdapter<BookCoverModel?> =
        moshi.adapter(BookCoverModel::class.java, emptySet(), "bookCover")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bookName")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "bookScore")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "bookUpdate")

    /**
     * This caches the defaults constructor. It is volatile so a reference stored by one thread is
     * visible to others; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FreeBookModel>? = null

    override fun fromJson(reader: JsonReader): FreeBookModel {
        reader.beginObject()
        // The primitive locals start at placeholder zeros and the strings at null. For a missing
        // key the bit stays set, and the constructor's declared default replaces the placeholder.
        var bookCover: BookCoverModel? = null
        var bookId = 0
        var bookName: String? = null
        var bookScore = 0.0
        var bookUpdate = 0L
        var className: String? = null
        var limitEndTime = 0L
        var sectionId = 0
        var subclassId = 0
        var updateTime = 0L
        // Each cleared bit marks a property read from JSON; unset ones use the constructor defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If the adapter yields null, bookCover becomes null and bit 0 is still
                    // cleared, so the null overrides the default.
                    bookCover = nullableBookCoverModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // Null and missing differ here: a JSON null throws an error naming bookId and
                    // book_id, while a missing key keeps the default.
                    bookId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "bookId", "book_id", reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "bookName", "book_name", reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    bookScore = doubleAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "bookScore", "book_score", reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    bookUpdate = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "bookUpdate", "book_update", reader
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    className = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "className", "class_name", reader
                    )
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    limitEndTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "limitEndTime", "limit_end_time", reader
                    )
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "sectionId", "section_id", reader
                    )
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    subclassId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "subclassId", "subclass_id", reader
                    )
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    updateTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "updateTime", "update_time", reader
                    )
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 is -1 with its low ten bits cleared, meaning every key was read. Example: a
        // body with only book_id and book_name leaves mask0 at 0xfffffff9 (bits 1 and 2 cleared),
        // so the else branch runs and the other eight properties take defaults.
        return if (mask0 == 0xfffffc00.toInt()) {
            // All bits being cleared means bookName and className were assigned non-null strings,
            // so both casts succeed.
            FreeBookModel(
                bookCover = bookCover,
                bookId = bookId,
                bookName = bookName as String,
                bookScore = bookScore,
                bookUpdate = bookUpdate,
                className = className as String,
                limitEndTime = limitEndTime,
                sectionId = sectionId,
                subclassId = subclassId,
                updateTime = updateTime
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter list is the ten property types in declaration order, then the Int
                // mask, then the marker type. Changing a property's type or order in FreeBookModel
                // requires matching edits here and in the newInstance arguments.
                localConstructor = FreeBookModel::class.java.getDeclaredConstructor(
                    BookCoverModel::class.java, Integer.TYPE, String::class.java,
                    java.lang.Double.TYPE, java.lang.Long.TYPE, String::class.java,
                    java.lang.Long.TYPE, Integer.TYPE, Integer.TYPE,
                    java.lang.Long.TYPE, Integer.TYPE, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            // The trailing null fills the marker parameter, and mask0 tells the constructor which
            // arguments to replace with defaults.
            localConstructor.newInstance(
                bookCover,
                bookId,
                bookName,
                bookScore,
                bookUpdate,
                className,
                limitEndTime,
                sectionId,
                subclassId,
                updateTime,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FreeBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // This writes every property under the same names listed in options, so fromJson reading
        // this output restores the same values.
        writer.beginObject()
        writer.name("book_cover")
        nullableBookCoverModelAdapter.toJson(writer, value_.bookCover)
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("book_score")
        doubleAdapter.toJson(writer, value_.bookScore)
        writer.name("book_update")
        longAdapter.toJson(writer, value_.bookUpdate)
        writer.name("class_name")
        stringAdapter.toJson(writer, value_.className)
        writer.name("limit_end_time")
        longAdapter.toJson(writer, value_.limitEndTime)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.sectionId)
        writer.name("subclass_id")
        intAdapter.toJson(writer, value_.subclassId)
        writer.name("update_time")
        longAdapter.toJson(writer, value_.updateTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FreeBookModel)"
}
