/*
 * Converts ReadingPrefersModel to and from a JSON object whose one known key, "list", holds
 * PreferModel items read and written by a Moshi list adapter. fromJson skips unknown keys and
 * throws on an explicit null list. If "list" was read, it calls the primary constructor; otherwise
 * it calls a defaults constructor found by reflection and cached in constructorRef. toJson always
 * writes the "list" key.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class ReadingPrefersModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadingPrefersModel>() {

    @Volatile
    private var constructorRef: Constructor<ReadingPrefersModel>? = null

    private val options = JsonReader.Options.of("list")
        private val listOfPreferModelAdapter: JsonAdapter<List<PreferModel>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            PreferModel::class.java
        ), emptySet(), "list"
    )

    override fun fromJson(reader: JsonReader): ReadingPrefersModel {
        reader.beginObject()
        var list: List<PreferModel>? = null
        // Bit 0 of the mask stands for the list parameter. With -1 (all bits set), the defaults
        // constructor uses the default; -2 clears that bit so the value that was read is used.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = (listOfPreferModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "list",
                        "list",
                        reader
                    ))
                    mask = -2
                }
            }
        }
        reader.endObject()
        if (mask == -2) {
            return ReadingPrefersModel(list = list as List<PreferModel>)
        }
        // A missing property is left to the model's default value via the synthetic constructor.
        val constructor = constructorRef ?: ReadingPrefersModel::class.java.getDeclaredConstructor(
            List::class.java,
            Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Reached only when "list" was absent, so list is still null and mask is still -1; the
        // trailing null fills the constructor's marker parameter.
        return constructor.newInstance(list, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ReadingPrefersModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfPreferModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ReadingPrefersModel)"
}
