/*
 * Reads and writes PremiumBookModel JSON through Moshi's streaming API. One Int adapter serves
 * book_id, premium and status, and the cover and name adapters come from the Moshi instance.
 * fromJson fills locals from whichever of the five keys appear and clears one mask bit for each
 * defaulted field it reads. It builds the model directly only when all four defaulted keys were
 * present; otherwise it goes through a cached, reflectively found defaults constructor. toJson
 * rejects a null value before writing anything.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class PremiumBookModelJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<com.elritix.data.network.model.PremiumBookModel>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("book_cover", "book_id", "book_name", "premium", "status")

    private val nullableBookCoverModelAdapter: com.squareup.moshi.JsonAdapter<BookCoverModel?> =
        moshi.adapter(com.elritix.data.network.model.BookCoverModel::class.java, kotlin.collections.emptySet(), "bookCover")

    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(kotlin.Int::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "bookId")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(), "bookName")

    override fun toString(): String = "GeneratedJsonAdapter(PremiumBookModel)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.elritix.data.network.model.PremiumBookModel? {
        var bookCover: BookCoverModel? = null
        var bookId: Int = 0
        var bookName: String? = null
        var premium: Int = 0
        var status: Int = 0
        // Bit 0 belongs to bookCover, which has no default, so it is never cleared; bits 1 to 4
        // follow bookId, bookName, premium and status.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped with their values; a repeated key overwrites
            // the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null or an absent key leaves bookCover null, because it is nullable and
                // has no default.
                0 -> bookCover = this.nullableBookCoverModelAdapter.fromJson(reader)
                1 -> {
                    bookId = this.intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookId", "book_id",
                    reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // An explicit null throws instead of using the empty-string default.
                    bookName = this.stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookName",
                    "book_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    premium = this.intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("premium",
                    "premium", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    status = this.intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("status",
                    "status", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe1 is -1 with bits 1 to 4 cleared, so this branch needs book_id, book_name,
        // premium and status all present, which also makes the bookName cast safe.
        if (mask0 == 0xffffffe1.toInt()) {
            return PremiumBookModel(
                bookCover = bookCover,
                bookId = bookId,
                bookName = bookName as String,
                premium = premium,
                status = status
            )
        } else {
            // Example: with only book_id and status present, the mask is -1 & ~2 & ~16 =
            // 0xffffffed, so the defaults constructor sets bookName to "" and premium to 0 but
            // keeps the values that were read.
            val constructorRef = this.constructorRef
            // The parameter list is the five fields in order, then the Int mask and the
            // DefaultConstructorMarker, which together select the Kotlin defaults constructor.
            return (constructorRef ?: PremiumBookModel::class.java.getDeclaredConstructor(com.elritix.data.network.model.BookCoverModel::class.java,
                kotlin.Int::class.javaPrimitiveType, kotlin.String::class.java,
                kotlin.Int::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType,
                kotlin.Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
                it }).newInstance(
                    bookCover,
                    bookId,
                    bookName,
                    premium,
                    status,
                    // Maps to the default value if no arguments
                    mask0,
                    null, // DefaultConstructorMarker
                    )
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: com.elritix.data.network.model.PremiumBookModel?) {
        // Nulls are rejected here, so callers that need them must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_cover")
        this.nullableBookCoverModelAdapter.toJson(writer, value.component1())

        writer.name("book_id")
        com.google.common.base.l_2.writeValueAndName(value.component2(), this.intAdapter, writer, "book_name")
        this.stringAdapter.toJson(writer, value.component3())

        writer.name("premium")
        com.google.common.base.l_2.writeValueAndName(value.component4(), this.intAdapter, writer, "status")
        com.google.common.base.l_2.writeValueAndEndObject(value.component5(), this.intAdapter, writer)
    }

    /**
     * Shared across calls and threads; a lost race only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PremiumBookModel>? = null
}
