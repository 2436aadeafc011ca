/*
 * Converts a store category between a JSON object and StoreCategoryModel, mapping the keys name,
 * target_class_id, image_url and class_type onto the properties name, id, cover and type. fromJson
 * marks each key it reads by clearing one bit in an int mask. It then uses either the plain
 * constructor or a cached, reflected constructor that fills in defaults. toJson writes all four
 * keys back in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class StoreCategoryModelJsonAdapter(moshi: Moshi) : JsonAdapter<StoreCategoryModel>() {
    /**
     * Each name's index in this list is its when branch number in fromJson, so reordering the list
     * sends values to the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "target_class_id", "image_url", "class_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "type"
    )

    @Volatile
    private var constructorRef: Constructor<StoreCategoryModel>? = null

    override fun fromJson(reader: JsonReader): StoreCategoryModel {
        var _reader = reader
        var name: String? = null
        var targetClassId: String? = null
        var cover: String? = null
        var type: Int? = 0
        // A cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        _reader.beginObject()
        while (_reader.hasNext()) {
            // An unknown key yields -1 and is skipped together with its value; a repeated key
            // overwrites the value read earlier.
            when (_reader.selectName(options)) {
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws here instead of falling back to a default,
                    // because only an absent key gets the default.
                    name = stringAdapter.fromJson(_reader) ?: throw MoshiUtil.unexpectedNull(
                        "name", "name",
                        _reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    targetClassId = stringAdapter.fromJson(_reader) ?: throw MoshiUtil.unexpectedNull(
                        "id", "target_class_id",
                        _reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    cover = stringAdapter.fromJson(_reader) ?: throw MoshiUtil.unexpectedNull(
                        "cover", "image_url",
                        _reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    type = intAdapter.fromJson(_reader) ?: throw MoshiUtil.unexpectedNull(
                        "type", "class_type",
                        _reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        _reader.endObject()
        // Clearing all four low bits leaves 0xFFFFFFF0, which is -16. With only name and image_url
        // present, bits 0 and 2 are cleared, giving -6, so bits 1 and 3 make the constructor
        // default id and type.
        return if (mask0 == -16) {
            StoreCategoryModel(
                name = name as String,
                id = targetClassId as String,
                cover = cover as String,
                type = type as Int
            )
        } else {
            // Some properties are missing: use the synthetic constructor that fills in defaults.
            val localConstructor = constructorRef ?: StoreCategoryModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, Integer.TYPE,
                Integer.TYPE, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter; placeholders such as the initial 0 for
            // type are ignored wherever their bit is still set.
            localConstructor.newInstance(name, targetClassId, cover, type, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: StoreCategoryModel?) {
        // Null is rejected; callers that need to write nulls must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("target_class_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.cover)
        writer.name("class_type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(40) { append("GeneratedJsonAdapter(StoreCategoryModel)") }
    }
}
