/*
 * Converts ActOperationListModel to and from a JSON object for Moshi, decoding the data array
 * through a list adapter for ActOperationModel and total through an Int adapter. fromJson clears
 * mask bit 0 or bit 1 for each key it finds and skips all other keys. If both keys appeared it
 * builds the model directly; otherwise it calls the cached defaults constructor with the mask, so
 * missing fields take their declared defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ActOperationListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActOperationListModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data",
        "total")

    /**
     * Elements are parsed by whatever adapter Moshi supplies for ActOperationModel; the list type
     * is requested as a MutableList.
     */
    private val listOfActOperationModelAdapter: JsonAdapter<List<ActOperationModel>>
            = moshi.adapter(Types.newParameterizedType(MutableList::class.java, ActOperationModel::class.java),
        emptySet(), "list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "total")

    @Volatile
    private var constructorRef: Constructor<ActOperationListModel>? = null

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(ActOperationListModel)"

    override fun fromJson(reader: JsonReader): ActOperationListModel {
        var list: List<ActOperationModel>? = null
        // These starting values are replaced by the declared defaults whenever their bit is still
        // set at the end.
        var total: Int? = 0
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = listOfActOperationModelAdapter.fromJson(reader) ?:
                            throw unexpectedNull("list", "data", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    total = intAdapter.fromJson(reader) ?: throw unexpectedNull("total", "total",
                        reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are both cleared; if only data arrived, mask is 0xfffffffe
        // and total takes its default of 0.
        return if (mask == 0xfffffffc.toInt()) {
            ActOperationListModel(
                list = list!!,
                total = total!!
            )
        } else {
            // Parameters are the list, the total, the mask Int and the marker type; the lookup
            // result is kept in constructorRef for later calls.
            val localConstructor: Constructor<ActOperationListModel> = this.constructorRef ?:
            ActOperationListModel::class.java.getDeclaredConstructor(MutableList::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                list,
                total,
                mask,
                null
            )
        }
    }

    /**
     * Always writes both keys, data before total, and throws on a null model.
     */
    override fun toJson(writer: JsonWriter, value_: ActOperationListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfActOperationModelAdapter.toJson(writer, value_.list)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }
}
