/*
 * Reads and writes ConfigModel as a JSON object with the single key pr2, skipping any other keys.
 * fromJson clears bit 0 of a mask once pr2 is read. If the key was present, it calls the normal
 * constructor; if not, it reflectively calls the synthetic defaults constructor, which it caches
 * in a volatile field. toJson always writes pr2.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("pr2")

    private val personalizedConfigModelAdapter: JsonAdapter<PersonalizedConfigModel> =
        moshi.adapter(PersonalizedConfigModel::class.java, emptySet(), "pr2")

    @Volatile
    private var constructorRef: Constructor<ConfigModel>? = null

    override fun fromJson(reader: JsonReader): ConfigModel {
        var personalizedConfig: PersonalizedConfigModel? = null
        // With all bits set, nothing has been read yet; only bit 0 is used in this class.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A pr2 value of JSON null throws instead of using the default.
                    personalizedConfig = personalizedConfigModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "pr2",
                            "pr2",
                            reader
                        )
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // For an input of {} the mask stays -1, not 1.inv(), so the reflective branch builds the
        // default PersonalizedConfigModel.
        return if (mask0 == 1.inv()) {
            ConfigModel(
                personalizedConfig = personalizedConfig!!
            )
        } else {
            val constructorRef =
                constructorRef
                ?: ConfigModel::class.java.getDeclaredConstructor(PersonalizedConfigModel::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Because bit 0 is still set, the constructor ignores the null personalizedConfig and
            // uses its default; the final null fills the marker parameter.
            constructorRef.newInstance(
                personalizedConfig, mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ConfigModel?) {
        // Only non-null values are accepted; nullable values need a nullSafe() wrapper around this
        // adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("pr2")
        personalizedConfigModelAdapter.toJson(writer, value.personalizedConfig)

        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ConfigModel").append(')')
    }
}
