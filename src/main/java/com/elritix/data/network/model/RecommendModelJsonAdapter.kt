/*
 * Converts RecommendModel to and from JSON with Moshi, reading the five known keys by their
 * options index and skipping unknown ones. fromJson clears one mask bit for each key seen. A full
 * set of keys goes straight to the primary constructor. Otherwise the reflected default-argument
 * constructor, cached in constructorRef, fills the missing properties from the data class
 * defaults. toJson always writes all five keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class RecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "data", "type", "limit_time", "pos_id"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Built from a parameterized List<BookModel> type, so Moshi resolves a BookModel adapter to
     * convert each element.
     */
    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BookModel::class.java),
            emptySet(),
            "data"
        )
    /**
     * Shared by type and postId, which are both Int properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "limitTime")

    @Volatile
    private var constructorRef: Constructor<RecommendModel>? = null

    override fun fromJson(reader: JsonReader): RecommendModel {
        var name: String? = null
        var books: List<BookModel>? = null
        var type = 0
        var limitTime = 0L
        var postId = 0
        // Bits 0 to 4 track name, data, type, limit_time and pos_id in that order; reading all
        // five leaves -32.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Each index matches a position in options, and -1 marks an unknown key whose value is
            // skipped whole.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("name", "name", reader)
                    mask = mask and -2
                }

                1 -> {
                    books = listOfBookModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("data_", "data", reader)
                    mask = mask and -3
                }

                2 -> {
                    type = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                    mask = mask and -5
                }

                3 -> {
                    limitTime = longAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("limitTime", "limit_time", reader)
                    mask = mask and -9
                }

                4 -> {
                    postId = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("postId", "pos_id", reader)
                    mask = mask and -17
                }
            }
        }
        reader.endObject()
        // Every field was read, so no defaults are needed
        return if (mask == -32) {
            RecommendModel(name as String, books as List<BookModel>, type, limitTime, postId)
        } else {
            // The parameters are the five properties, an int mask and a marker. Example: if
            // limit_time and pos_id are missing, mask is -8, bits 3 and 4 stay set, and limitTime
            // and postId become 0.
            val constructor = constructorRef ?: RecommendModel::class.java.getDeclaredConstructor(
                String::class.java, List::class.java, Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            constructor.newInstance(name, books, type, limitTime, postId, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: RecommendModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, defaults included, so reading the output back takes the
        // all-keys path with mask -32.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("data")
        listOfBookModelAdapter.toJson(writer, value.data)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("limit_time")
        longAdapter.toJson(writer, value.limitTime)
        writer.name("pos_id")
        intAdapter.toJson(writer, value.postId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecommendModel)"
}
