/*
 * Reads and writes SnsModel as a JSON object with the single key "sns_platform". fromJson skips
 * unknown keys and uses mask0 to track whether that key was seen. If it was, the plain constructor
 * is called. If not, the default-arguments constructor is found by reflection once, cached in
 * constructorRef, and called so the property gets its declared default. toJson always writes the
 * key.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
internal class SnsModelJsonAdapter(moshi: Moshi) : JsonAdapter<SnsModel?>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("sns_platform")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(),
            "snsPlatform"
        )

    @Volatile
    private var constructorRef: Constructor<SnsModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SnsModel)"

    override fun fromJson(reader: JsonReader): SnsModel {
        // Stays null when the key is absent. The default-arguments constructor then ignores this
        // null because bit 0 is still set.
        var snsPlatform: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    snsPlatform = stringAdapter.fromJson(reader)
                    // A JSON null is rejected because the property is non-nullable, so only an
                    // absent key leads to the default.
                    if (snsPlatform == null) {
                        throw MoshiUtil.unexpectedNull("snsPlatform", "sns_platform", reader)
                    }
                    mask0 = mask0 and 0x0001.inv()
                }
            }
        }
        reader.endObject()
        // 0x0001.inv() is -2, meaning only bit 0 was cleared and the key was read. An absent key
        // leaves the mask at -1.
        return if (mask0 == 0x0001.inv()) {
            SnsModel(snsPlatform as String)
        } else {
            // Some properties were absent: let the default-arguments constructor fill them in.
            val localConstructor: Constructor<SnsModel> = this.constructorRef
                ?: SnsModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments are the value, the mask (-1 here, so the default applies) and null for
            // the marker parameter.
            localConstructor.newInstance(
                snsPlatform,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SnsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sns_platform")
        stringAdapter.toJson(writer, value_.snsPlatform)
        writer.endObject()
    }
}
