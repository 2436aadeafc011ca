/*
 * Converts ErrorModel to and from a JSON object with the keys code and desc. fromJson matches keys
 * by their index in options and clears one mask bit for each key it finds. It then calls the plain
 * constructor when both keys were seen, or otherwise the defaults constructor so the missing
 * fields take ErrorModel's defaults. toJson always writes both keys.
 */
package com.elritix.common.exception

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorModelJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorModel>() {
    /**
     * Index 0 is code and index 1 is desc; the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")

    /**
     * Looked up on the first object that lacks a key, then reused; Volatile lets other threads see
     * the cached value, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ErrorModel>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(ErrorModel)")
    }

    override fun fromJson(reader: JsonReader): ErrorModel {
        var code: Int? = 0
        var desc: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Keys other than code and desc are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits are cleared only when both keys appeared: -1 with bits 0 and 1 cleared is
        // 0xfffffffc.
        if (mask0 == 0xfffffffc.toInt()) {
            return ErrorModel(code = code as Int, desc = desc as String)
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor.
            val localConstructor: Constructor<ErrorModel> = this.constructorRef
                ?: ErrorModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults. For
            // example, {"desc":"x"} leaves the mask at 0xfffffffd, so bit 0 is still set and code
            // becomes -2 rather than the local 0.
            return localConstructor.newInstance(code, desc, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ErrorModel?) {
        if (value_ == null) {
            // The value must not be null; nullable values are written through nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.endObject()
    }
}
