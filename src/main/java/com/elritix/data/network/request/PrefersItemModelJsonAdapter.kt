/*
 * Reads and writes PrefersItemModel as a JSON object with the string keys "tag_value" and
 * "tag_type". fromJson clears one bit of a mask for each key it reads. If both keys were present,
 * it calls the public constructor. Otherwise it calls the Kotlin defaults constructor through
 * reflection, so the missing keys get the class's empty-string defaults. That reflected
 * constructor is looked up the first time it is needed and cached in constructorRef. toJson writes
 * both keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PrefersItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<PrefersItemModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("tag_value", "tag_type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tagValue")

    /**
     * This is volatile so that a constructor cached by one thread is visible to the others. Two
     * threads racing on first use may each look it up, and whichever result is written last is
     * kept.
     */
    @Volatile
    private var constructorRef: Constructor<PrefersItemModel>? = null

    override fun fromJson(reader: JsonReader): PrefersItemModel {
        var tagValue: String? = null
        var tagType: String? = null
        // Each set bit marks a parameter that was not read and keeps its default value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tagValue = stringAdapter.fromJson(reader)
                    if (tagValue == null) throw MoshiUtil.unexpectedNull(
                        "tagValue",
                        "tag_value",
                        reader
                    )
                    // -2 is 1.inv(), so this clears bit 0 for tagValue. A null value has already
                    // thrown above, so the bit is cleared only for a real string.
                    mask = mask and -2
                }
                1 -> {
                    tagType = stringAdapter.fromJson(reader)
                    if (tagType == null) throw MoshiUtil.unexpectedNull(
                        "tagType",
                        "tag_type",
                        reader
                    )
                    mask = mask and -3
                }
            }
        }
        reader.endObject()

        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were read. For example,
        // {"tag_value":"x"} leaves mask at -2, so the defaults constructor receives ("x", null,
        // -2, null) and sets tagType to "".
        return if (mask == -4) {
            PrefersItemModel(tagValue as String, tagType as String)
        } else {
            // The synthetic defaults constructor fills in the parameters still flagged in mask.
            val localConstructor =
                constructorRef ?: PrefersItemModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(tagValue, tagType, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PrefersItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("tag_value")
        stringAdapter.toJson(writer, value.tagValue)
        writer.name("tag_type")
        stringAdapter.toJson(writer, value.tagType)
        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(PrefersItemModel)"
    }
}
