/*
 * Reads and writes FirstBuyModel as a JSON object with the string keys title, icon and subscript,
 * all through one Moshi string adapter. fromJson skips unknown keys, throws on a JSON null and
 * clears one bit of mask0 per key it sees. With all three keys present it calls the primary
 * constructor; otherwise it calls the reflected Kotlin defaults constructor cached in
 * constructorRef, which fills the missing fields with empty strings. toJson always writes all
 * three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class FirstBuyModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FirstBuyModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "icon",
        "subscript"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "title"
    )

    /**
     * Set on the first partial object; concurrent first lookups may repeat the reflection, and
     * each stores an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<FirstBuyModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FirstBuyModel)"

    override fun fromJson(reader: JsonReader): FirstBuyModel {
        var title: String? = null
        var icon: String? = null
        var subscript: String? = null
        // Bit 0 is title, bit 1 is icon and bit 2 is subscript; reading all three gives
        // 0xfffffff8.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // One adapter serves all three fields, since each is a non-null String.
                    title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "title", "title", reader
                    )
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "icon", "icon", reader
                    )
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    subscript = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "subscript", "subscript", reader
                    )
                    mask0 = mask0 and 0x00000004.inv()
                }

                -1 -> {
                    // An unknown key makes selectName return -1; both its name and its value must
                    // be consumed before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was read: use the primary constructor; otherwise let the defaults constructor fill the rest.
        return if (mask0 == 0xfffffff8.toInt()) {
            FirstBuyModel(
                title = title as String,
                icon = icon as String,
                subscript = subscript as String
            )
        } else {
            // Example: {"title":"A"} leaves mask0 = 0xfffffffe, so icon and subscript get "" from
            // the defaults constructor while title keeps A.
            val localConstructor: Constructor<FirstBuyModel> =
                constructorRef ?: FirstBuyModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(
                title,
                icon,
                subscript,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FirstBuyModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("subscript")
        stringAdapter.toJson(writer, value.subscript)
        writer.endObject()
    }
}
