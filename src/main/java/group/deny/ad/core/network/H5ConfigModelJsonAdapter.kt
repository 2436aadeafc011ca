/*
 * Reads and writes one H5ConfigModel as a JSON object of five integers. fromJson matches each name
 * against options, stores the value in the slot with the same index, and then builds the model
 * from the five slots in constructor order. The name order in options must therefore match the
 * constructor's parameter order. toJson always writes all five names in that same order.
 */
package group.deny.ad.core.network

import cc.d_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for H5ConfigModel, one page of the H5 config's list (H5ConfigsModelJsonAdapter reads
 * the list with it). The JSON names are the property names; a missing one keeps its default.
 */
class H5ConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<H5ConfigModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "showNum", "totalShowNum",
        "minShowTime", "maxShowTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(H5ConfigModel)"

    override fun fromJson(reader: JsonReader): H5ConfigModel {
        val values = IntArray(5)
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the name's index in options, or -1 for any other name.
            val index = reader.selectName(options)
            if (index == -1) {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            } else {
                val name = options.strings()[index]
                // A null result from the Int adapter ends the read with a throw. A repeated name
                // overwrites its slot, so the last value wins.
                values[index] = intAdapter.fromJson(reader) ?: throw d_2.j(name, name, reader)
            }
        }
        reader.endObject()
        return H5ConfigModel(values[0], values[1], values[2], values[3], values[4])
    }

    override fun toJson(writer: JsonWriter, value: H5ConfigModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("showNum")
        intAdapter.toJson(writer, value.showNum)
        writer.name("totalShowNum")
        intAdapter.toJson(writer, value.totalShowNum)
        writer.name("minShowTime")
        intAdapter.toJson(writer, value.minShowTime)
        writer.name("maxShowTime")
        intAdapter.toJson(writer, value.maxShowTime)
        writer.endObject()
    }
}
