/*
 * Converts ActAllListModel to and from JSON, with data holding the ActAllModel list and next_id an
 * integer. Decoding rejects explicit nulls and clears one mask bit per key found. With both keys
 * present it calls the primary constructor. Otherwise it uses a lazily cached reflective
 * constructor, so absent keys take the class defaults. Encoding always writes data then next_id.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ActAllListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActAllListModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
        "next_id"
    )
    private val listOfActAllModelAdapter: JsonAdapter<List<ActAllModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ActAllModel::class.java), emptySet(), "list")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "nextId")
    @Volatile
    private var constructorRef: Constructor<ActAllListModel>? = null

    override fun fromJson(reader: JsonReader): ActAllListModel {
        reader.beginObject()
        var list: List<ActAllModel>? = null
        // Starting at 0 rather than null means the reflective call below always receives a real
        // Integer for the primitive int parameter, even when next_id was absent.
        var nextId: Int? = 0
        // A cleared bit marks a property that was read from the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {/* unknown name, skipped */
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listOfActAllModelAdapter.fromJson(reader)
                    if (list == null) throw MoshiUtil.unexpectedNull("list", "data", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    nextId = intAdapter.fromJson(reader)
                    if (nextId == null) throw MoshiUtil.unexpectedNull("nextId", "next_id", reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // nextId!! cannot throw here, because bit 1 is cleared only after a non-null value was
        // read.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return ActAllListModel(list as List<ActAllModel>, nextId!!) as ActAllListModel
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The mask parameter is a plain int, hence Integer.TYPE after the list and nextId
                // types.
                localConstructor = ActAllListModel::class.java.getDeclaredConstructor(
                    MutableList::class.java, Integer.TYPE, Integer.TYPE, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )!!
                constructorRef = localConstructor
            }
            // For JSON holding only next_id set to 5 the mask is 0xFFFFFFFD; bit 0 stays set, so
            // list takes its emptyList default and the null passed for it is ignored.
            return localConstructor.newInstance(
                list,
                nextId,
                mask0,
                null
            ) as ActAllListModel
        }
    }

    /**
     * Both keys are always written, so an empty list still appears as an empty data array.
     */
    override fun toJson(writer: JsonWriter, value_: ActAllListModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("data")
        listOfActAllModelAdapter.toJson(writer, value_.list)
        writer.name("next_id")
        intAdapter.toJson(writer, value_.nextId)
        writer.endObject()
    }

    /**
     * 37 is the exact length: 21 for the prefix, 15 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("ActAllListModel").append(')')
        }

}
