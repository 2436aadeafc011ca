/*
 * Reads and writes PaymentResultModel as a JSON object with keys code, desc and data, where desc
 * maps to the message property. fromJson matches keys through options, hands each value to a
 * per-type adapter and clears one bit of mask0 per key seen. The mask then picks either the plain
 * constructor or a reflective defaults constructor cached in constructorRef. toJson always writes
 * all three keys and rejects a null model.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentResultModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentResultModel>() {
    /**
     * Key order fixes the branch numbers in fromJson: 0 is code, 1 is desc, 2 is data.
     */
    private val options = JsonReader.Options.of("code", "desc", "data")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "code")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "message")

    private val dialogRecommendModelAdapter = moshi.adapter<DialogRecommendModel>(DialogRecommendModel::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<PaymentResultModel>? = null

    override fun fromJson(reader: JsonReader): PaymentResultModel {
        var code: Int? = 0
        var message: String? = null
        var data: DialogRecommendModel? = null
        // All bits start set; reading code, desc or data clears bit 0, 1 or 2, so a bit still set
        // marks an argument the constructor must default.
        var mask0 = -1
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null value throws here rather than falling back to the default.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                        reader)

                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "desc", reader)

                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    data = dialogRecommendModelAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("data_", "data", reader)

                    mask0 = mask0 and 4.inv()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared. Example: {"code":200,"desc":"ok"} leaves mask0 at -4,
        // so the defaults path runs with data null and bit 2 still set.
        if (mask0 == -8) {
            return PaymentResultModel(code!!, message!!, data!!)
        } else {
            val localConstructor = constructorRef ?:
                PaymentResultModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, DialogRecommendModel::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
            }
            return localConstructor.newInstance(code, message, data, null, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentResultModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.message)
        writer.name("data")
        dialogRecommendModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PaymentResultModel)"
    }
}
