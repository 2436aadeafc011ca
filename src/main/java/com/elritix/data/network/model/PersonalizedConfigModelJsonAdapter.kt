/*
 * Reads and writes PersonalizedConfigModel as a JSON object through Moshi. fromJson clears one
 * mask bit for each of its two keys and skips unknown names. When a key is missing, it calls the
 * default-argument constructor, cached after the first reflective lookup, so the declared defaults
 * apply. toJson writes both fields.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

@Suppress("unused")
class PersonalizedConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalizedConfigModel>() {

    override fun fromJson(reader: JsonReader): PersonalizedConfigModel {
        // This starts at 0, yet an absent ui_type still yields 2, because its mask bit stays set
        // and the default constructor applies the declared default.
        var uiType: Int? = 0
        var updateTip: String? = null
        // Bit 0 marks uiType and bit 1 marks updateTip; reading both leaves -1 with the low two
        // bits cleared, which is 0xFFFFFFFC.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    uiType = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("uiType", "ui_type", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // A JSON null throws rather than using the empty default.
                    updateTip = stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("updateTip", "update_tip", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was read, so no defaults are needed.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            return PersonalizedConfigModel(
                uiType = uiType as Int,
                updateTip = updateTip as String
            )
        } else {
            // The signature lists the two parameters, then the int mask and the marker that Kotlin
            // adds for default arguments.
            val localConstructor: Constructor<PersonalizedConfigModel> =
                this.constructorRef ?: PersonalizedConfigModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: with only update_tip present the mask is 0xFFFFFFFD, so bit 0 stays set and
            // uiType becomes 2.
            localConstructor.newInstance(
                uiType,
                updateTip,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PersonalizedConfigModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ui_type")
        intAdapter.toJson(writer, value.uiType)
        writer.name("update_tip")
        stringAdapter.toJson(writer, value.updateTip)
        writer.endObject()
    }

    /**
     * The order must match the when indices: 0 is ui_type and 1 is update_tip.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ui_type", "update_tip")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "uiType"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "updateTip"
    )

    @Volatile
    private var constructorRef: Constructor<PersonalizedConfigModel>? = null

    /**
     * 45 is 21 prefix characters, plus 23 for the name, plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PersonalizedConfigModel").append(')')
    }
}
