/*
 * Converts StoreVipFreeMoreTJModel to and from JSON through Moshi, reading name with a String
 * adapter and next_id, type, limit_time and pos_id with one shared Int adapter. fromJson clears
 * one mask bit for each key it finds. A complete object is built with a direct constructor call. A
 * partial object goes through the default-argument constructor, which is found by reflection and
 * cached, so missing keys take the declared defaults of an empty name or 0. toJson writes all five
 * keys back under the same names.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoreVipFreeMoreTJModelJsonAdapter(moshi: Moshi) : JsonAdapter<StoreVipFreeMoreTJModel>() {

    /**
     * The key order fixes the branch indices 0 to 4 and the mask bits 0 to 4. Unlisted keys give
     * -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "next_id", "type", "limit_time", "pos_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    /**
     * The adapter is requested under the nextId name but serves all four Int properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "nextId"
    )

    @Volatile
    private var constructorRef: Constructor<StoreVipFreeMoreTJModel>? = null

    override fun fromJson(reader: JsonReader): StoreVipFreeMoreTJModel {
        var name: String? = null
        var nextId = 0
        var type = 0
        var limitTime = 0
        var posId = 0
        // All bits start set. name clears bit 0 and pos_id clears bit 4, and any bit left set
        // marks an absent key.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for name throws a JsonDataException rather than falling back to
                    // the empty-string default.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    nextId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextId",
                            "next_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // limit_time is an Int here, so a number outside the Int range fails in the
                    // Int adapter.
                    limitTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitTime",
                            "limit_time", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    posId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("posId",
                            "pos_id", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // With all five keys present, the low five bits are clear, giving 0xffffffe0. If only
        // next_id is missing, bit 1 stays set, giving 0xffffffe2.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters present - invoke the constructor directly
            return StoreVipFreeMoreTJModel(
                name = name as String,
                nextId = nextId,
                type = type,
                limitTime = limitTime,
                posId = posId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<StoreVipFreeMoreTJModel> =
                constructorRef ?: StoreVipFreeMoreTJModel::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // For each set bit, the declared default replaces the placeholder. For example, an
            // object with only a name gets nextId, type, limitTime and posId all equal to 0.
            return localConstructor.newInstance(
                name,
                nextId,
                type,
                limitTime,
                posId,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws at once instead of writing JSON null. Every property is written,
     * including ones that still hold their defaults.
     */
    override fun toJson(writer: JsonWriter, value_: StoreVipFreeMoreTJModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("next_id")
        intAdapter.toJson(writer, value_.nextId)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("limit_time")
        intAdapter.toJson(writer, value_.limitTime)
        writer.name("pos_id")
        intAdapter.toJson(writer, value_.posId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StoreVipFreeMoreTJModel)"
}
