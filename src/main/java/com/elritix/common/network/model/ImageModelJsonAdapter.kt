/*
 * Converts ImageModel to and from JSON, sharing one String adapter between both keys. fromJson
 * skips unknown keys and rejects null values. It records absent keys in a mask to choose between
 * the plain constructor and Kotlin's reflective defaults constructor.
 */
package com.elritix.common.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class ImageModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("vert", "horz")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "vert"
    )

    @Volatile
    private var constructorRef: Constructor<ImageModel>? = null

    override fun fromJson(reader: JsonReader): ImageModel {
        var vert: String? = null
        var horz: String? = null
        // Bit 0 stands for vert and bit 1 for horz; a set bit means the key was absent and its
        // default applies.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    vert = stringAdapter.fromJson(reader)
                    if (vert == null) {
                        throw MoshiUtil.unexpectedNull("vert", "vert", reader)
                    }

                    mask = mask and -2
                }

                1 -> {
                    horz = stringAdapter.fromJson(reader)
                    if (horz == null) {
                        throw MoshiUtil.unexpectedNull("horz", "horz", reader)
                    }

                    mask = mask and -3
                }
            }
        }

        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were read; {"vert":"a"} alone
        // leaves mask -3 and takes the reflective path, with horz defaulting to empty.
        return if (mask == -4) {
            ImageModel(vert = vert as String, horz = horz as String)
        } else {
            // Looked up once and stored; the parameters are the two strings, the mask and a marker
            // that receives null below.
            val localConstructor = constructorRef ?: ImageModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.java,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(vert, horz, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ImageModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vert")
        stringAdapter.toJson(writer, value_.vert)
        writer.name("horz")
        stringAdapter.toJson(writer, value_.horz)
        writer.endObject()
    }

    override fun toString(): String {
        // 32 is the exact length of "GeneratedJsonAdapter(ImageModel)": 21 + 10 + 1.
        val sb = StringBuilder(/* capacity = */ 32)
        sb.append("GeneratedJsonAdapter(")
        sb.append("ImageModel")
        sb.append(')')
        return sb.toString()
    }
}
