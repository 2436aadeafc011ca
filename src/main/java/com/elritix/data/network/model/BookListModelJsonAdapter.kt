/*
 * Converts BookListModel to and from a JSON object with book_cover, book_id, book_name and
 * section_id keys. fromJson reads each key into a local variable and hands the nested cover object
 * to the CoverModel adapter from Moshi. It records in a mask which of the defaulted properties
 * appeared. The mask then picks either the plain constructor or a cached reflective
 * default-arguments constructor. toJson writes all four keys back in order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class BookListModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookListModel>() {

    @Volatile
    private var constructorRef: Constructor<BookListModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_cover",
        "book_id",
        "book_name",
        "section_id"
    )

    /**
     * Parses the nested cover object; how that object is read and written is left to whatever
     * adapter Moshi supplies for CoverModel.
     */
    private val coverModelAdapter: JsonAdapter<CoverModel> = moshi.adapter(
        CoverModel::class.java, emptySet<Annotation>(), "cover"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet<Annotation>(), "bookId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        kotlin.String::class.java, emptySet<Annotation>(), "bookName"
    )

    override fun fromJson(reader: JsonReader): BookListModel {
        var cover: CoverModel? = null
        var bookId: Int? = 0
        var bookName: String? = null
        var sectionId: Int? = 0
        // Each bit is cleared once the matching defaulted parameter has been read
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> cover = coverModelAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("cover", "book_cover", reader)
                1 -> {
                    bookId = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("bookId", "book_id", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    bookName = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("bookName", "book_name", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    sectionId = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("sectionId", "section_id", reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -15 is -1 with bits 1 to 3 cleared, so it means book_id, book_name and section_id were
        // all present. For example, with only book_name missing the mask is -11, and the
        // reflective path sets bookName to "".
        if (mask == -15) {
            return BookListModel(
                cover = cover ?: throw MoshiUtil.missingProperty("cover", "book_cover", reader),
                bookId = bookId as Int,
                bookName = bookName as String,
                sectionId = sectionId as Int
            )
        }
        // Some fields are absent: use the synthetic constructor that applies the defaults
        val localConstructor = this.constructorRef ?: BookListModel::class.java.getDeclaredConstructor(
            CoverModel::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The mask is passed as the bitmask argument, so the constructor's defaults replace the
        // placeholder 0 or null of any absent key.
        return localConstructor.newInstance(
            cover ?: throw MoshiUtil.missingProperty("cover", "book_cover", reader),
            bookId,
            bookName,
            sectionId,
            mask,
            null
        )
    }

    /**
     * A null model throws; wrap the adapter with nullSafe to allow JSON null.
     */
    override fun toJson(writer: JsonWriter, value: BookListModel?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("book_cover")
        coverModelAdapter.toJson(writer, value.cover)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookListModel)"

}
