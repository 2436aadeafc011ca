/*
 * Converts JSON objects carrying tag_value and tag_type strings to and from PrefersItemModel.
 * fromJson records in a mask which of the two keys appeared. When both did, it calls the
 * constructor directly; otherwise it calls Kotlin's default-argument constructor, so any absent
 * key takes the model's empty-string default. toJson always writes both keys.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PrefersItemModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PrefersItemModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("tag_value", "tag_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tagValue")

    override fun fromJson(reader: JsonReader): PrefersItemModel {
        reader.beginObject()
        var tagValue: String? = null
        var tagType: String? = null
        // Bit 0 tracks tag_value and bit 1 tracks tag_type; a bit still set after the loop means
        // that key never appeared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tagValue = stringAdapter.fromJson(reader)
                    // An explicit JSON null is an error, not a request for the empty-string
                    // default, which applies only when the key is missing.
                    if (tagValue == null) {
                        throw MoshiUtil.unexpectedNull(
                            "tagValue",
                            "tag_value",
                            reader
                        )
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    tagType = stringAdapter.fromJson(reader)
                    if (tagType == null) {
                        throw MoshiUtil.unexpectedNull(
                            "tagType",
                            "tag_type",
                            reader
                        )
                    }
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both strings were read.
        if (mask0 == -4) {
            return PrefersItemModel(
                tagValue as String,
                tagType as String
            )
        } else {
            // For {"tag_value":"7"} the mask stays at -2 with bit 1 set, so the reflected
            // constructor keeps "7" and substitutes "" for tagType. The constructor is looked up
            // once and cached in the volatile field.
            var constructorRef = this.constructorRef
            val localConstructor = if (constructorRef == null) {
                constructorRef = PrefersItemModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorRef
                constructorRef
            } else {
                constructorRef
            }
            return localConstructor.newInstance(
                tagValue, tagType, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PrefersItemModel?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("tag_value")
        stringAdapter.toJson(writer, value_.tagValue)
        writer.name("tag_type")
        stringAdapter.toJson(writer, value_.tagType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PrefersItemModel)"
    }

    @Volatile
    private var constructorRef: Constructor<PrefersItemModel>? =
        null
}
