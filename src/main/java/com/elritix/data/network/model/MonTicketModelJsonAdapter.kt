/*
 * Converts MonTicketModel to and from a JSON object with the single key month_ticket_number.
 * fromJson reads the value if the key is there and skips all other keys. It then picks the primary
 * constructor or the cached reflective one, depending on whether that key appeared. toJson writes
 * the one property under the same key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.google.common.base.l_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class MonTicketModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MonTicketModel>() {

    /**
     * Index 0 is the only match this key can produce; every other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("month_ticket_number")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "monthTicketNumber")

    @Volatile
    private var constructorRef: Constructor<MonTicketModel>? = null

    /**
     * 36 is the length of GeneratedJsonAdapter(MonTicketModel): 21 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("MonTicketModel").append(')')
    }

    override fun fromJson(reader: JsonReader): MonTicketModel {
        var monthTicketNumber = 0
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    monthTicketNumber = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "monthTicketNumber",
                            "month_ticket_number",
                            reader
                        )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Only bit 0 is tracked. An empty object {} leaves mask0 at -1, which fails this test and
        // routes to the default constructor.
        return if (mask0 == 0xfffffffe.toInt()) {
            MonTicketModel(monthTicketNumber = monthTicketNumber)
        } else {
            // Missing property: use the synthetic constructor that fills in the default.
            val localConstructor: Constructor<MonTicketModel> = this.constructorRef
                ?: MonTicketModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // With bit 0 still set, the constructor ignores the passed 0 and uses the declared
            // default.
            localConstructor.newInstance(monthTicketNumber, mask0, null)
        }
    }

    /**
     * Writing null throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: MonTicketModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("month_ticket_number")
        l_2.writeValueAndEndObject(value.monthTicketNumber, intAdapter, writer)
    }
}
