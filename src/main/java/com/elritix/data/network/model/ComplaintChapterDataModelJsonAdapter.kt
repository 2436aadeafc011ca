/*
 * Converts ComplaintChapterDataModel to and from a JSON object with keys number, is_shield and
 * status. fromJson reads an Int for the first two and a Boolean for the third, clearing mask bit
 * 0, 1 or 2 as each arrives. If all three arrived it calls the constructor directly; otherwise the
 * cached reflective defaults constructor fills in the missing ones. toJson writes all three keys
 * in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("DEPRECATION")
class ComplaintChapterDataModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ComplaintChapterDataModel>() {
    /**
     * Index order here is also the case number in fromJson and the mask bit, so number is bit 0,
     * is_shield bit 1 and status bit 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "number",
            "is_shield",
            "status",
        )

    /**
     * Shared by number and shield, both Int.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "number")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<ComplaintChapterDataModel>? = null

    override fun fromJson(reader: JsonReader): ComplaintChapterDataModel {
        // Placeholders for absent keys: they equal the model's own defaults but are overridden by
        // them whenever the matching bit stays set.
        var number: Int? = 0
        // The local isShield feeds the property shield, which is why its error message names
        // shield.
        var isShield: Int? = 0
        var status: Boolean? = false
        // A cleared bit marks a property read from the JSON; the rest take the constructor's defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for any of the three keys throws unexpectedNull, and only an absent
                // key gets a default.
                0 -> {
                    number =
                        intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("number", "number", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }

                1 -> {
                    isShield =
                        intAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("shield", "is_shield", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    status =
                        booleanAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has exactly bits 0 to 2 cleared. For example, {"number":3} clears only bit 0
        // and leaves the mask at 0xfffffffe. The reflective path then builds number 3, shield 0
        // and status false.
        if (mask0 == 0xfffffff8.toInt()) {
            return ComplaintChapterDataModel(
                number = number as Int,
                shield = isShield as Int,
                status = status as Boolean,
            )
        }
        // The parameter list is the three property types, the Int mask and the marker, and the
        // result is cached in constructorRef for later calls.
        val localConstructor: Constructor<ComplaintChapterDataModel> =
            this.constructorRef
                ?: ComplaintChapterDataModel::class.java
                    .getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        return localConstructor.newInstance(number, isShield, status, mask0, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ComplaintChapterDataModel?,
    ) {
        // Writing null is refused rather than emitted as a JSON null; the message points to
        // nullSafe() for callers that need it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written, including values equal to their defaults.
        writer.beginObject()
        writer.name("number")
        intAdapter.toJson(writer, value_.number)
        writer.name("is_shield")
        intAdapter.toJson(writer, value_.shield)
        writer.name("status")
        booleanAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * 47 is 21 prefix characters, plus 25 for the type name, plus 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(").append("ComplaintChapterDataModel").append(')')
        }
}
