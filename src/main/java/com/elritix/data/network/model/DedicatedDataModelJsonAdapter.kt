/*
 * Converts DedicatedDataModel to and from a JSON object with optional book and event keys, handing
 * each nested object to the adapter Moshi provides for its model. Unlike the other adapters here,
 * both properties are nullable, so fromJson stores whatever value the delegate returns without a
 * null check. The mask therefore matters only for keys that are absent altogether.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class DedicatedDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<DedicatedDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "book", "event"
    )
    /**
     * Typed as nullable so that the value returned for a JSON null can be stored without a check.
     */
    private val nullableDedicatedBookModelAdapter: JsonAdapter<DedicatedBookModel?> =
            moshi.adapter(DedicatedBookModel::class.java, emptySet(), "book")
    private val nullableDedicatedEventModelAdapter: JsonAdapter<DedicatedEventModel?> =
            moshi.adapter(DedicatedEventModel::class.java, emptySet(), "event")

    @Volatile
    private var constructorRef: Constructor<DedicatedDataModel>? = null
    override fun fromJson(reader: JsonReader): DedicatedDataModel {
        var book: DedicatedBookModel? = null
        var event: DedicatedEventModel? = null
        // Bit 1 is book and bit 2 is event; a null value still clears its bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    book = nullableDedicatedBookModelAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    event = nullableDedicatedEventModelAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // The value 0xfffffffc means both keys were present, even if one of them was null. With
        // only "book" given, mask is 0xfffffffe and the synthetic constructor sets event to its
        // default of null.
        return if (mask == 0xfffffffc.toInt()) {
            DedicatedDataModel(
                    book = book,
                    event = event
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults
            val localConstructor: Constructor<DedicatedDataModel> = constructorRef ?: DedicatedDataModel::class.java.getDeclaredConstructor(
                    DedicatedBookModel::class.java, DedicatedEventModel::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { constructorRef = it }
            localConstructor.newInstance(book, event, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: DedicatedDataModel?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("book")
        // Both keys are written every time, whether or not the property is null.
        nullableDedicatedBookModelAdapter.toJson(writer, value.book)
        writer.name("event")
        nullableDedicatedEventModelAdapter.toJson(writer, value.event)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DedicatedDataModel").append(')')
    }
}
