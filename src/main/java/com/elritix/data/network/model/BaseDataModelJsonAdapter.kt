/*
 * Reads and writes BaseDataModel<T>, handing the data field to an adapter resolved from the single
 * type argument in types. fromJson records code, data and desc as they appear and skips unknown
 * keys. After the object ends, it requires all three to have been seen. Unlike BannerModel's
 * adapter, this adapter fails on any missing key as well as on an explicit null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class BaseDataModelJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<BaseDataModel<T>>() {
    /**
     * T is the only type parameter, so exactly one Type must be supplied, for example Int for
     * BaseDataModel<Int>; an array of any other size throws IllegalArgumentException.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received " + types.size
        }
    }

    private val options = JsonReader.Options.of("code", "data", "desc")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter<T>(types[0], emptySet(), "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")

    override fun fromJson(reader: JsonReader): BaseDataModel<T> {
        // These locals start as null so that a key absent from the JSON can be told apart from one
        // that was read.
        var code: Int? = null
        var data_: T? = null
        var desc: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("code", "code", reader)
                // The payload may not be null, even if T is a nullable type.
                1 -> data_ = tNullableAnyAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("data_", "data", reader)
                2 -> desc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("desc", "desc", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any property that is still null here never appeared in the object, and the error reports
        // its Kotlin name and its JSON name.
        return BaseDataModel(
            code = code ?: throw MoshiUtil.missingProperty("code", "code", reader),
            data = data_ ?: throw MoshiUtil.missingProperty("data_", "data", reader),
            desc = desc ?: throw MoshiUtil.missingProperty("desc", "desc", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BaseDataModel<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("data")
        tNullableAnyAdapter.toJson(writer, value.data)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BaseDataModel)"
}
