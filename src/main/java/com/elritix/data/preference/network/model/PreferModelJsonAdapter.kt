/*
 * Converts PreferModel to and from a JSON object with the keys class_id, class_name and
 * is_checked. fromJson clears one mask bit per key read and calls the primary constructor when all
 * three keys arrived. Otherwise it passes the mask to Kotlin's synthetic defaults constructor,
 * found once by reflection and kept in constructorRef, so absent keys take the defaults declared
 * in PreferModel. toJson writes all three keys every time.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

internal class PreferModelJsonAdapter(moshi: Moshi) : JsonAdapter<PreferModel>() {
    /**
     * Positions 0 to 2 here are the case labels in fromJson and map to the mask bits 0x1, 0x2 and
     * 0x4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "class_id", "class_name", "is_checked"
    )

    /**
     * Shared by class_id and is_checked; stringAdapter handles class_name only.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "classId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "className")

    /**
     * Cached after the first reflective lookup; two concurrent first calls may both look it up and
     * store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PreferModel>? = null

    /**
     * 33 is the exact length of "GeneratedJsonAdapter(PreferModel)".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PreferModel").append(')') }

    override fun fromJson(reader: JsonReader): PreferModel {
        var classId: Int? = 0
        var className: String? = null
        var isChecked: Int? = 0
        // All bits are set at the start, and reading a key clears its bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val result = intAdapter.fromJson(reader)
                    // A JSON null for any key throws rather than using the default, which applies
                    // only when the key is absent.
                    if (result == null) {
                        throw MoshiUtil.unexpectedNull("classId", "class_id", reader)
                    } else {
                        classId = result
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    val result = stringAdapter.fromJson(reader)
                    if (result == null) {
                        throw MoshiUtil.unexpectedNull("className", "class_name", reader)
                    } else {
                        className = result
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    val result = intAdapter.fromJson(reader)
                    if (result == null) {
                        throw MoshiUtil.unexpectedNull("isChecked", "is_checked", reader)
                    } else {
                        isChecked = result
                    }
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the three low bits cleared. If only class_name is present the mask is -3,
        // bits 0 and 2 stay set, and the defaults constructor gives classId 0 and isChecked 0
        // while keeping the className that was read.
        return if (mask == -8) {
            // All parameters with defaults are set, invoke the constructor directly
            PreferModel(
                classId = classId!!,
                className = className as String,
                isChecked = isChecked!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PreferModel> = this.constructorRef ?:
                    PreferModel::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Integer.TYPE,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The placeholder 0 and null values for missing keys are ignored by the defaults
            // constructor because their bits are set; the final null fills the marker parameter.
            localConstructor.newInstance(
                classId,
                className,
                isChecked,
                mask,
                null
            )
        }
    }

    /**
     * Passing null throws; wrap this adapter with nullSafe() to write nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: PreferModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("class_id")
        intAdapter.toJson(writer, value_.classId)
        writer.name("class_name")
        stringAdapter.toJson(writer, value_.className)
        writer.name("is_checked")
        intAdapter.toJson(writer, value_.isChecked)
        writer.endObject()
    }
}
