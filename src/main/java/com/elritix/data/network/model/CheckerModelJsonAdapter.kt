/*
 * Converts CheckerModel to and from a JSON object with a single exists key. fromJson ignores other
 * keys and records in a one-bit mask whether exists appeared. If it did, the mask becomes -2 and
 * the plain constructor is used; otherwise the cached reflective default constructor receives mask
 * -1 and applies the model's default. toJson writes the key every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class CheckerModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckerModel>() {
    @Volatile
    private var constructorRef: Constructor<CheckerModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("exists")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            setOf(), "exists")

    override fun fromJson(reader: JsonReader): CheckerModel {
        var exists: Boolean = false
        // One bit per property; a bit is cleared once its property has been read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws; only an absent key falls back to the default
                    // false.
                    exists = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("exists",
                            "exists", reader)
                    mask = mask and 0x1.inv()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        if (mask == -2) {
            // Every property was present.
            return CheckerModel(exists = exists)
        }
        // Missing properties take the model's defaults through its synthetic default constructor.
        val constructor = constructorRef ?: CheckerModel::class.java.getDeclaredConstructor(
                Boolean::class.java, Int::class.java, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
        // When exists is absent, the local false is replaced by the declared default, which is
        // also false, so the result matches either way.
        return constructor.newInstance(exists, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: CheckerModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exists")
        booleanAdapter.toJson(writer, value_.exists)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CheckerModel)"
}
