/*
 * Reads and writes BindDeviceModel as a JSON object with keys status and token, mapping status to
 * the isBound property. Each key read clears its own bit in a mask. When both bits are cleared the
 * primary constructor is used; otherwise a cached reflective constructor fills the absent
 * properties with their declared defaults. Writing always emits status then token.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class BindDeviceModelJsonAdapter(moshi: Moshi) : JsonAdapter<BindDeviceModel>() {

    /**
     * selectName returns 0 for status, 1 for token and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("status", "token")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "isBound")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    @Volatile
    private var constructorRef: Constructor<BindDeviceModel>? = null

    override fun fromJson(reader: JsonReader): BindDeviceModel {
        // A cleared bit marks a property that was read from the JSON
        var localFlag = -1
        // Placeholder only; when status is absent its bit stays set and the constructor
        // substitutes the default false.
        var isBoundValue = false
        var tokenValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val result = booleanAdapter.fromJson(reader)
                    if (result == null) {
                        // Errors name the property isBound and the JSON key status separately.
                        throw MoshiUtil.unexpectedNull(
                            "isBound",
                            "status",
                            reader
                        )
                    }
                    isBoundValue = result
                    localFlag = localFlag and 1.inv()
                }
                1 -> {
                    val result = stringAdapter.fromJson(reader)
                    if (result == null) {
                        throw MoshiUtil.unexpectedNull(
                            "token",
                            "token",
                            reader
                        )
                    }
                    tokenValue = result
                    localFlag = localFlag and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys were read; for example, an object with
        // only status leaves -2, and token falls back to the default empty string.
        if (localFlag == -4) {
            return BindDeviceModel(isBoundValue, tokenValue as String)
        } else {
            // The trailing Integer.TYPE and marker parameters belong to the synthetic constructor
            // Kotlin generates for default arguments; the lookup happens once and is then reused.
            val localConstructor: Constructor<BindDeviceModel> = this.constructorRef
                ?: BindDeviceModel::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, String::class.java, Integer.TYPE,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // A null tokenValue arrives here only while bit 1 is still set, so the constructor
            // ignores it.
            return localConstructor.newInstance(
                isBoundValue,
                tokenValue,
                localFlag,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BindDeviceModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("status")
        this.booleanAdapter.toJson(writer, value_.isBound)
        writer.name("token")
        this.stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BindDeviceModel)"
}
