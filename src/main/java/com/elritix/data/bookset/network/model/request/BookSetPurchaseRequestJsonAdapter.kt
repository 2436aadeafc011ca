/*
 * Converts BookSetPurchaseRequest to and from a JSON object with Moshi, and hands the id array to
 * a Moshi adapter for a nullable Array<Int>.
 */
package com.elritix.data.bookset.network.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads and writes BookSetPurchaseRequest; the ids go under "book_ids" as a JSON array, and an
 * absent or null key leaves them null.
 */
class BookSetPurchaseRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BookSetPurchaseRequest>() {
    /**
     * Index 0 in selectName's result stands for "book_ids"; any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_ids")

    private val nullableArrayOfIntAdapter: JsonAdapter<Array<Int>?> =
        moshi.adapter(Types.arrayOf(Int::class.javaObjectType), emptySet(), "purchaseBookIds")

    override fun toString(): String = "GeneratedJsonAdapter(BookSetPurchaseRequest)"

    override fun fromJson(reader: JsonReader): BookSetPurchaseRequest {
        var purchaseBookIds: Array<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only -1 and 0 can come back, since options holds one name.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped with their values, so extra fields in the JSON do
                    // not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated book_ids key overwrites the earlier array, and a JSON null there
                // gives null.
                0 -> purchaseBookIds = nullableArrayOfIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return BookSetPurchaseRequest(purchaseBookIds = purchaseBookIds)
    }

    /**
     * Always writes book_ids, as JSON null when the array is null; a null request throws instead
     * of writing anything.
     */
    override fun toJson(writer: JsonWriter, value: BookSetPurchaseRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_ids")
        nullableArrayOfIntAdapter.toJson(writer, value.purchaseBookIds)
        writer.endObject()
    }
}
