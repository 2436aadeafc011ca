/*
 * Reads and writes PaymentResultModel as a JSON object with the keys "code", "desc" and "data",
 * handing each value to an adapter taken from the Moshi instance at construction. fromJson records
 * which keys it read in a bit mask. When all three are present it calls the primary constructor
 * directly. Otherwise it calls a cached reflective constructor that takes the mask, so the class's
 * own defaults fill the absent parameters. toJson always writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PaymentResultModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentResultModel>() {

    /**
     * selectName returns the position in this list (0 for "code", 1 for "desc", 2 for "data"), and
     * the when branches in fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")

    /**
     * "message" only labels this adapter in error messages; the JSON key read and written for the
     * property is "desc".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    private val dialogRecommendModelAdapter: JsonAdapter<DialogRecommendModel> = moshi.adapter(DialogRecommendModel::class.java, emptySet(), "data")

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("PaymentResultModel").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PaymentResultModel {
        var code: Int? = 0
        var message: String? = null
        var data: DialogRecommendModel? = null
        // A set bit means that parameter was not read: bit 0 is code, bit 1 is message and bit 2
        // is data. Starting at -1 marks every parameter as missing.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, so extra fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws instead of falling back to a default; only an
                    // absent key leaves the default in place.
                    code = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("code", "code", reader)
                    _mask0 = _mask0 and 1.inv()
                }

                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("message", "desc", reader)
                    _mask0 = _mask0 and 2.inv()
                }

                2 -> {
                    data = dialogRecommendModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("data_", "data", reader)
                    _mask0 = _mask0 and 4.inv()
                }

            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared, meaning all three keys were read. For example,
        // a body with only "code" and "desc" gives -1 & -2 & -3 = -4, so the reflective path runs.
        return if (_mask0 == -8) {
            PaymentResultModel(
                code = code as Int,
                message = message as String,
                data = data as DialogRecommendModel,
            )
        } else {
            // The parameter list must match PaymentResultModel's default-argument constructor
            // exactly: five value parameters, the mask int and the marker. The lookup happens once
            // and the result is then reused from constructorRef.
            val _constructorCache = this.constructorRef
                ?: PaymentResultModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    DialogRecommendModel::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The two String parameters are passed as null with their mask bits still set, so the
            // class's defaults apply to them. An unread code goes in as 0 with bit 0 set, so it
            // also gets its default.
            _constructorCache.newInstance(
                code,
                message,
                data,
                null,
                null,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentResultModel?) {
        // Null values are rejected here; callers that need null support wrap the adapter with
        // nullSafe().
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

    /**
     * Volatile makes a constructor cached by one thread visible to the others; if two threads
     * race, the lookup just runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentResultModel>? = null

}
