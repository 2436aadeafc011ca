/*
 * Converts ExtendInfoModel to and from a JSON object with keys is_like and is_collect, reading
 * both through one Boolean adapter. fromJson records in a bit mask which keys it saw. With both
 * keys present it calls the constructor directly. Otherwise it calls the defaults constructor,
 * found by reflection and cached in constructorRef, so missing flags fall back to their declared
 * values. A JSON null for either key throws instead of defaulting.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ExtendInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<ExtendInfoModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("is_like", "is_collect")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isLike")

    @Volatile
    private var constructorRef: Constructor<ExtendInfoModel>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(ExtendInfoModel)"
    }

    override fun fromJson(reader: JsonReader): ExtendInfoModel {
        // These start at false, not null, because the defaults path passes them to primitive
        // boolean parameters, and Constructor.newInstance rejects null for a primitive.
        var isLike: Boolean? = false
        var isCollect: Boolean? = false
        // A bit stays set while its property is missing, so the defaults constructor fills it in
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isLike = booleanAdapter.fromJson(
                        reader
                    ) ?: throw MoshiUtil.unexpectedNull(
                        "isLike", "is_like",
                        reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    isCollect = booleanAdapter.fromJson(
                        reader
                    ) ?: throw MoshiUtil.unexpectedNull(
                        "isCollect", "is_collect",
                        reader
                    )
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 were both cleared. {"is_like":true} alone leaves the mask at -2,
        // so isCollect keeps its default of false.
        return if (mask == -4) {
            ExtendInfoModel(
                isLike!!, isCollect!!
            )
        } else {
            val localConstructor: Constructor<ExtendInfoModel> = constructorRef ?: ExtendInfoModel::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            localConstructor.newInstance(
                isLike,
                isCollect,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ExtendInfoModel?
    ) {
        // Null input throws; callers that need null output wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        // Both flags are always written, even when they equal their defaults.
        writer.name("is_like")
        booleanAdapter.toJson(
            writer,
            value_.isLike
        )
        writer.name("is_collect")
        booleanAdapter.toJson(
            writer,
            value_.isCollect
        )
        writer.endObject()
    }
}
