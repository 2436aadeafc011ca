/*
 * Converts between JSON objects and SameAuthorBooksModel with Moshi. The author, books,
 * books_total and app_link values go to per-type adapters built once from the given Moshi
 * instance. fromJson records in a bitmask which optional fields appeared, then picks the direct
 * constructor or a reflectively found default-argument constructor. toJson always writes all four
 * names in a fixed order.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.google.common.base.l_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SameAuthorBooksModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SameAuthorBooksModel>() {

    /**
     * selectName returns an index into this list, so the when branches 0 to 3 in fromJson depend
     * on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("author", "books", "books_total", "app_link")

    private val authorModelAdapter: JsonAdapter<AuthorModel> =
        moshi.adapter(AuthorModel::class.java, emptySet(), "author")

    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BookModel::class.java), emptySet(), "books")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "total")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "link")

    @Volatile
    private var constructorRef: Constructor<SameAuthorBooksModel>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): SameAuthorBooksModel? {
        var totalVal: Int = l_2.beginObject(reader, "reader", 0)
        var author: AuthorModel? = null
        var books: List<BookModel>? = null
        var link: String? = null

        // Bits 1, 2 and 3 are cleared once books, total and link have been read
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names outside the options list give -1, and skipping both the name and the
                    // value lets unknown keys pass without failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                // Author clears no bit because it has no default, so a missing author throws
                // missingProperty in either return branch.
                0 -> {
                    // author
                    author = authorModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "author",
                            "author",
                            reader
                        )
                    // 不清 mask0，
                }

                1 -> {
                    // books
                    books = listOfBookModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "books",
                            "books",
                            reader
                        )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    totalVal =
                        intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "total",
                            "books_total",
                            reader
                        )
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    link =
                        stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "link",
                            "app_link",
                            reader
                        )
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()

        // -15 is -1 with bits 1, 2 and 3 (values 2, 4, 8) cleared, so books, books_total and
        // app_link were all read. Each was then assigned a non-null value, so the casts hold.
        return if (mask0 == -15) {
            // 所有字段都有
            SameAuthorBooksModel(
                author ?: throw MoshiUtil.missingProperty("author", "author", reader),
                books as List<BookModel>,
                totalVal,
                link as String
            )
        } else {
            // Each missing field leaves its bit set; if only books was read, the mask is -1 and
            // not 2, which is -3. The Kotlin synthetic constructor takes this mask with a
            // DefaultConstructorMarker and uses defaults for the set bits.
            val constructor = this.constructorRef ?: SameAuthorBooksModel::class.java
                .getDeclaredConstructor(
                    AuthorModel::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // The trailing null fills the marker parameter. Unread fields go in as null or the
            // initial totalVal, and each is replaced by its default.
            constructor.newInstance(
                author ?: throw MoshiUtil.missingProperty("author", "author", reader),
                books,
                totalVal,
                link,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SameAuthorBooksModel?) {
        // A null value is refused rather than written, so callers who need JSON null must wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("author")
        authorModelAdapter.toJson(writer, value.author)

        writer.name("books")
        listOfBookModelAdapter.toJson(writer, value.books)

        writer.name("books_total")
        // Writes the total and then the "app_link" name
        l_2.writeValueAndName(value.total, intAdapter, writer, "app_link")
        stringAdapter.toJson(writer, value.link)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(SameAuthorBooksModel)"
}
