/*
 * Reads and writes VIPInfoModel as a JSON object keyed "is_open", "desc" and "expiry_time", using
 * boolean, string and int Moshi adapters. fromJson records which keys appeared in a bit mask and
 * then picks either the primary constructor or a reflective one that applies the data class
 * defaults. toJson always emits all three keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VIPInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VIPInfoModel>() {

    /**
     * The indices 0, 1 and 2 returned by selectName map to isOpen, desc and expiryTime in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_open",
            "desc",
            "expiry_time")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isOpen")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "desc")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "expiryTime")

    @Volatile
    private var constructorRef: Constructor<VIPInfoModel>? = null

    override fun fromJson(reader: JsonReader): VIPInfoModel {
        var isOpen: Boolean? = false
        // This starts as null rather than "" because a missing desc is filled by the constructor
        // default, not by this local.
        var desc: String? = null
        var expiryTime: Int? = 0
        // Bit 0 is isOpen, bit 1 is desc and bit 2 is expiryTime, and each branch clears its bit
        // once the value is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isOpen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOpen",
                            "is_open", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null for desc throws instead of becoming "".
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    expiryTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryTime",
                            "expiry_time", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffff8.toInt()) {
            @Suppress("UNCHECKED_CAST")
            VIPInfoModel(
                isOpen = isOpen!!,
                desc = desc!!,
                expiryTime = expiryTime!!
            )
        } else {
            // With {"is_open": true} the mask is 0xfffffffe, leaving bits 1 and 2 set. This
            // constructor therefore yields desc "" and expiryTime 0 from VIPInfoModel's defaults,
            // and the null and 0 locals are ignored. The constructor is cached in constructorRef
            // after the first lookup.
            val localConstructor = constructorRef ?:
                    VIPInfoModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                isOpen,
                desc,
                expiryTime,
                mask0,
                null
                )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VIPInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_open")
        booleanAdapter.toJson(writer, value_.isOpen)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("expiry_time")
        intAdapter.toJson(writer, value_.expiryTime)
        writer.endObject()
    }

    /**
     * 34 is the exact length of "GeneratedJsonAdapter(VIPInfoModel)".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("VIPInfoModel").append(')')
    }
}
