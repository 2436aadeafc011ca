/*
 * Converts between VoteMonTicketModel and a JSON object with the keys book_month_ticket and
 * user_month_ticket. fromJson records which keys arrived in a two-bit mask. With both present it
 * calls the constructor directly; otherwise it passes the mask to the cached synthetic defaults
 * constructor, so a missing key takes its default of an empty string or 0. toJson always writes
 * both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class VoteMonTicketModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VoteMonTicketModel>() {
    public override fun fromJson(reader: JsonReader): VoteMonTicketModel {
        // Bit 0 tracks book_month_ticket and bit 1 tracks user_month_ticket, following their order
        // in options; a set bit means that key was not seen.
        var mask0 = -1
        var bookMonthTicket: String? = null
        // Starts at 0, not null, because newInstance cannot pass null to the primitive int
        // parameter.
        var userMonthTicket: Int? = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bookMonthTicket = stringAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("bookMonthTicket", "book_month_ticket", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    userMonthTicket = intAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("userMonthTicket", "user_month_ticket", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with both low bits cleared. Example: input holding only
        // user_month_ticket leaves mask0 at 0xfffffffd, so the reflective path fills
        // bookMonthTicket with its empty-string default.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return VoteMonTicketModel(
                bookMonthTicket = bookMonthTicket!!,
                userMonthTicket = userMonthTicket!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RETURN_TYPE_MISMATCH")
            val localConstructor: Constructor<VoteMonTicketModel> =
                this.constructorRef ?: VoteMonTicketModel::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Concurrent first calls may each store the same constructor; after that, calls
                // skip the reflective lookup.
                this.constructorRef = it
            }
            // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter requested in the
            // lookup above.
            return localConstructor.newInstance(bookMonthTicket, userMonthTicket, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value: VoteMonTicketModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_month_ticket")
        stringAdapter.toJson(writer, value.bookMonthTicket)
        writer.name("user_month_ticket")
        intAdapter.toJson(writer, value.userMonthTicket)
        writer.endObject()
    }

    /**
     * 40 is the exact length of the result: 21 characters for the prefix, 18 for the class name
     * and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("VoteMonTicketModel").append(')') }

    @Volatile
    private var constructorRef: Constructor<VoteMonTicketModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("book_month_ticket",
            "user_month_ticket")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "bookMonthTicket")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "userMonthTicket")
}
