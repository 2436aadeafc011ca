/*
 * Converts between EmailCheckModel and a JSON object with a single boolean key, exists. fromJson
 * records in a one-bit mask whether exists was read. It then builds the model directly or, when
 * the key was missing, through the cached reflective default-argument constructor, so the declared
 * false default applies.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class EmailCheckModelJsonAdapter(moshi: Moshi) : JsonAdapter<EmailCheckModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("exists")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "exists")

    @Volatile
    private var constructorRef: Constructor<EmailCheckModel>? = null

    override fun fromJson(reader: JsonReader): EmailCheckModel {
        // The false placeholder is needed because reflection cannot pass null to the primitive
        // boolean parameter; when the key is missing the constructor ignores this value.
        var exists: Boolean? = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for exists throws instead of being read as false.
                    exists = booleanAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("exists", "exists", reader)
                    mask0 = mask0 and -2
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so exists was read and is non-null.
        return if (mask0 == -2) {
            EmailCheckModel(
                exists = exists!!
            )
        } else {
            // The property was absent; the synthetic constructor fills in its default.
            val constructorRef =
                this.constructorRef ?: EmailCheckModel::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            constructorRef.newInstance(exists, mask0, null)
        }
    }

    /**
     * Always writes exists, including when it is false.
     */
    override fun toJson(writer: JsonWriter, value_: EmailCheckModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exists")
        booleanAdapter.toJson(writer, value_.exists)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EmailCheckModel)"
}
