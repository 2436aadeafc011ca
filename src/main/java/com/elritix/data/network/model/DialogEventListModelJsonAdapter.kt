/*
 * Converts between DialogEventListModel and JSON objects with the keys name and eventList. The
 * list is decoded and encoded by a Moshi adapter for List<DialogEventModel>, which hands each
 * element to whatever adapter Moshi resolves for that type. As in the sibling adapters, a two-bit
 * mask decides between the primary constructor and a cached default-argument constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DialogEventListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DialogEventListModel>() {
    @Volatile
    private var constructorRef: Constructor<DialogEventListModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "eventList"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    /**
     * The parameterized type makes Moshi supply a list adapter whose elements go through the
     * DialogEventModel adapter.
     */
    private val listOfDialogEventModelAdapter: JsonAdapter<List<DialogEventModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, DialogEventModel::class.java
            ), emptySet(), "eventList"
        )

    override fun fromJson(reader: JsonReader): DialogEventListModel {
        // Both start as null and stay null when their key is absent; the default-argument
        // constructor then replaces them.
        var name: String? = null
        var eventList: List<DialogEventModel>? = null
        // One bit per property; a cleared bit means the property was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // A JSON null list throws, but an empty array gives an empty list.
                    eventList = listOfDialogEventModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("eventList", "eventList", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both bits are cleared. If only name arrived, the mask is -3 and the defaulted
        // eventList comes from the reflective constructor.
        if (mask0 == -4) {
            // Every property was read, so the primary constructor is enough.
            return DialogEventListModel(
                name = name as String,
                eventList = eventList as List<DialogEventModel>
            )
        }
        // Missing properties get their defaults from the synthetic constructor.
        val localConstructor: Constructor<DialogEventListModel> = constructorRef
            ?: DialogEventListModel::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The arguments follow the looked-up signature: the two properties, the mask, then a null
        // marker.
        return localConstructor.newInstance(name, eventList, mask0, null)
    }

    /**
     * Writes name and then eventList. A null model throws instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: DialogEventListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("eventList")
        listOfDialogEventModelAdapter.toJson(writer, value_.eventList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DialogEventListModel)"
}
