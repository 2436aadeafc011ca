/*
 * Converts StoreRecommendModel to and from a JSON object using Moshi. The JSON keys are id, name,
 * type, limit_time, topics, pos_id and books, and each one is read through a per-type delegate
 * adapter. While fromJson reads, a bit mask records which of the seven keys appeared. If all seven
 * appear, it calls the constructor directly. Otherwise it calls Kotlin's default-argument
 * constructor by reflection and caches that constructor for later calls. toJson always writes all
 * seven keys in the same fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoreRecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<StoreRecommendModel>() {

    /**
     * The position of each key here is the index that selectName returns and the when branches
     * match, so id is 0 and books is 6. Keys not in this list return -1. Reordering this list
     * means renumbering the branches and the mask bits together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "type", "limit_time", "topics", "pos_id", "books")

    /**
     * This one Int adapter is reused for id, type and pos_id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "limitTime"
    )

    private val listOfTopicModelAdapter: JsonAdapter<List<TopicModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TopicModel::class.java),
        emptySet(), "topics"
    )

    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, BookModel::class.java),
        emptySet(),
        "books"
    )

    @Volatile
    private var constructorRef: Constructor<StoreRecommendModel>? = null

    override fun fromJson(reader: JsonReader): StoreRecommendModel {
        var id = 0
        var name: String? = null
        var type = 0
        var limitTime: Long = 0
        var topics: List<TopicModel>? = null
        var posId = 0
        var books: List<BookModel>? = null
        // Every bit starts set. Each key that is read clears its own bit, from bit 0 for id up to
        // bit 6 for books. So the bits still set at the end mark parameters that were absent from
        // the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The value is skipped along with the name, so an unknown key whose value is a
                    // nested object or array is consumed completely.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws a JsonDataException that names both the property and
                    // the JSON key. A missing key instead leaves the 0 placeholder and bit 0 set.
                    // If the key appears twice, the later value wins.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // Unlike the other numeric fields, limit_time is read with the Long adapter.
                    limitTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitTime",
                            "limit_time", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    topics = listOfTopicModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "topics",
                        "topics",
                        reader
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    posId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "posId",
                        "pos_id",
                        reader
                    )
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    books = listOfBookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "books",
                        "books",
                        reader
                    )
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // With all seven keys present, the low seven bits are cleared, giving 0xffffff80. If only
        // books is missing, bit 6 (0x40) stays set, giving 0xffffffc0, and control takes the
        // reflective branch.
        if (mask0 == 0xffffff80.toInt()) {
            // All parameters present - invoke the constructor directly
            return StoreRecommendModel(
                id = id,
                name = name as String,
                type = type,
                limitTime = limitTime,
                topics = topics as List<TopicModel>,
                posId = posId,
                books = books as List<BookModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<StoreRecommendModel> =
                constructorRef ?: StoreRecommendModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    List::class.java, Int::class.javaPrimitiveType, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // Arguments go in the declared parameter order, followed by the mask and a null
            // marker. For each set bit, the constructor uses the parameter's declared default
            // instead of the placeholder passed here, such as 0 or null.
            return localConstructor.newInstance(
                id,
                name,
                type,
                limitTime,
                topics,
                posId,
                books,
                mask0,
                null
            )
        }
    }

    /**
     * The keys written here match the options list, so output from toJson can be read back by
     * fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: StoreRecommendModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("limit_time")
        longAdapter.toJson(writer, value_.limitTime)
        writer.name("topics")
        listOfTopicModelAdapter.toJson(writer, value_.topics)
        writer.name("pos_id")
        intAdapter.toJson(writer, value_.posId)
        writer.name("books")
        listOfBookModelAdapter.toJson(writer, value_.books)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StoreRecommendModel)"
}
