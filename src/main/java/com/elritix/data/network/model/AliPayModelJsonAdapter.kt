/*
 * Maps AliPayModel to and from a JSON object whose single "payload" key holds the order string.
 * fromJson reads the value into a local variable named after the JSON key and skips any other
 * keys. Bit 0 of mask0 tracks whether "payload" was seen. If it was, the plain constructor is
 * used. If not, the cached defaults constructor receives a null payload and substitutes the
 * empty-string default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AliPayModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AliPayModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "order")

    @Volatile
    private var constructorRef: Constructor<AliPayModel>? = null

    /**
     * 33 is the exact length: 21 prefix characters, 11 for the class name and one parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AliPayModel").append(')')
    }

    override fun fromJson(reader: JsonReader): AliPayModel {
        var payload: String? = null
        // A bit stays set for every property missing from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // When the value is null, the error names both the property "order" and the JSON
                // key "payload".
                0 -> {
                    payload = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "payload", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }

        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            AliPayModel(
                order = payload as String,
            )
        } else {
            // Missing properties are filled with their defaults by the synthetic constructor
            val localConstructor: Constructor<AliPayModel> = this.constructorRef ?: AliPayModel::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(payload, mask0, null)
        }
    }

    /**
     * Writes the order property back under "payload", so reading and then writing keeps the same
     * key name.
     */
    override fun toJson(writer: JsonWriter, value_: AliPayModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        stringAdapter.toJson(writer, value_.order)
        writer.endObject()
    }
}
