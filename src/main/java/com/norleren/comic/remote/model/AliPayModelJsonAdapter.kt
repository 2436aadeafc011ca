/*
 * Converts AliPayModel to and from a JSON object whose only known key is payload, stored as order.
 * fromJson skips unknown keys and throws on a JSON null payload. Bit 0 of mask0 tracks whether
 * payload was present. If it was, the public constructor is used; otherwise a synthetic defaults
 * constructor is fetched by reflection once and cached, so the empty-string default applies.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class AliPayModelJsonAdapter(moshi: Moshi) : JsonAdapter<AliPayModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "order")

    @Volatile
    private var constructorRef: Constructor<AliPayModel>? = null

    override fun fromJson(reader: JsonReader): AliPayModel {
        var order: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    order = stringAdapter.fromJson(reader)
                    if (order == null) {
                        throw Util.unexpectedNull("order", "payload", reader)
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Example: {"payload":"x"} clears bit 0, so mask0 becomes 0x00000001.inv() (-2) and the
        // direct path runs. An empty object keeps -1.
        reader.endObject()
        // All parameters with defaults were read, so the constructor can be called directly
        return if (mask0 == 0x00000001.inv()) {
            AliPayModel(
                order = order ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
            )
        } else {
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                localConstructorRef = AliPayModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            // order is null here only when payload was absent, and the still-set bit 0 makes the
            // constructor use the empty-string default instead.
            localConstructorRef!!.newInstance(order, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AliPayModel?) {
        // This adapter writes only non-null values; nullable properties need the nullSafe()
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        stringAdapter.toJson(writer, value_.order)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AliPayModel").append(')')
    }
}
