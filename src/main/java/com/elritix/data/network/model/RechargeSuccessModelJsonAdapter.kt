/*
 * Converts RechargeSuccessModel to and from a JSON object with the keys code, desc and data, where
 * data goes through the Moshi adapter for DialogRecommendModel. fromJson records the keys it sees
 * in a bitmask. It builds the model through the primary constructor when all three keys appeared,
 * and otherwise through the reflective defaults constructor cached in constructorRef. toJson names
 * code, desc and data in that order.
 */
package com.elritix.data.network.model

import com.google.common.base.l_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class RechargeSuccessModelJsonAdapter(moshi: Moshi) : JsonAdapter<RechargeSuccessModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")
    /**
     * The nested data object is delegated to whichever adapter Moshi resolves for
     * DialogRecommendModel.
     */
    private val dialogRecommendModelAdapter: JsonAdapter<DialogRecommendModel> = moshi.adapter(DialogRecommendModel::class.java, emptySet(), "data")
    @Volatile
    private var constructorRef: Constructor<RechargeSuccessModel>? = null

    override fun fromJson(reader: JsonReader): RechargeSuccessModel {
        var str: String? = null
        // i starts from the value this call returns and is replaced only when code is read.
        var i: Int? = l_2.beginObject(reader, "reader", 0)
        // A cleared bit marks a property read from the JSON; set bits fall back to defaults
        var s = -1
        var dialogRecommendModel: DialogRecommendModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val i2 = intAdapter.fromJson(reader)
                    if (i2 == null) {
                        val nel = MoshiUtil.unexpectedNull("code", "code", reader)
                        throw nel
                    }
                    i = i2
                    // -2, -3 and -5 clear bits 0, 1 and 2, for code, desc and data.
                    s = s and -2
                }
                1 -> {
                    str = stringAdapter.fromJson(reader)
                    if (str == null) {
                        val nel = MoshiUtil.unexpectedNull("desc", "desc", reader)
                        throw nel
                    }
                    s = s and -3
                }
                2 -> {
                    // A JSON null for data throws instead of yielding DialogRecommendModel(); only
                    // an absent key gets that default.
                    val dialogRecommendModel2 = dialogRecommendModelAdapter.fromJson(reader)
                    if (dialogRecommendModel2 == null) {
                        val nel = MoshiUtil.unexpectedNull("data_", "data", reader)
                        throw nel
                    }
                    dialogRecommendModel = dialogRecommendModel2
                    s = s and -5
                }
                -1 -> {
                    // Keys outside options are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 0 to 2 are all cleared, so each of the three keys was read.
        return if (s == -8) {
            RechargeSuccessModel(i!!, str!!, dialogRecommendModel!!)
        } else {
            // Example: {"code":200} leaves s = -2 with bits 1 and 2 set, so desc becomes "" and
            // data becomes DialogRecommendModel() while code is 200; the lookup appends the mask
            // Int and the marker class to the three property types.
            val constructor = this.constructorRef ?: RechargeSuccessModel::class.java.getDeclaredConstructor(Integer.TYPE, String::class.java, DialogRecommendModel::class.java, Integer.TYPE, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            constructor.newInstance(i, str, dialogRecommendModel, s, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: RechargeSuccessModel?) {
        // Null models are rejected; wrap with nullSafe() to allow them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        // This call gets the name desc, and the next line writes desc's value, so the two must
        // stay in this order.
        l_2.writeValueAndName(value.code, intAdapter, writer, "desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("data")
        dialogRecommendModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RechargeSuccessModel)"
    }
}
