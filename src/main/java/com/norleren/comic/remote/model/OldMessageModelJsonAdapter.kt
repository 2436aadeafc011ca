/*
 * Moshi adapter for OldMessageModel, whose three fields all have defaults. fromJson clears one
 * mask0 bit for each key it reads. It uses the plain constructor when all three keys arrived, and
 * otherwise the cached Kotlin defaults constructor with the mask. toJson always writes every
 * field.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OldMessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<OldMessageModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "desc", "message"
    )
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "code")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    @Volatile
    private var constructorRef: Constructor<OldMessageModel>? = null

    override fun fromJson(reader: JsonReader): OldMessageModel {
        reader.beginObject()
        // Starts at 0 rather than null because the defaults constructor takes a primitive int, and
        // reflection rejects a null there even when the default is chosen.
        var code: Int? = 0
        var desc: String? = null
        var message: String? = null
        // Bits still set mark parameters that should take their default value
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                    // Bits 0, 1 and 2 follow the parameter order code, desc, message; an explicit
                    // JSON null throws rather than falling back to the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, which means every key was present.
        if (mask0 == 0xfffffff8.toInt()) {
            return OldMessageModel(
                code = code as Int,
                desc = desc as String,
                message = message as String
            )
        } else {
            // For example, {"code":5} leaves mask0 at 0xfffffffe, so bits 1 and 2 stay set and
            // desc and message become empty strings.
            val localConstructor: Constructor<OldMessageModel>? = this.constructorRef
                ?: OldMessageModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // A null desc or message is only a placeholder here; the set mask bits tell the
            // constructor to use the defaults instead.
            return localConstructor!!.newInstance(
                code,
                desc,
                message,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all three keys unconditionally; to write a nullable value, the adapter must be
     * wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: OldMessageModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OldMessageModel)"
    }
}
