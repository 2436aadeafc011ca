/*
 * Converts RecommendBookModel to and from JSON with Moshi, matching the seven known keys by their
 * position in options and skipping all others. fromJson reads values into locals and clears one
 * mask bit for each key it sees. When every key appeared, it calls the primary constructor
 * directly. Otherwise it calls the Kotlin default-argument constructor, found by reflection and
 * cached in constructorRef, so absent keys take the data class defaults. toJson writes every
 * property back under the same keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class RecommendBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendBookModel>() {

    /**
     * The index of each name here is what selectName returns, and it picks both the when branch
     * and the mask bit below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id", "book_name", "book_intro", "read_book_text",
        "book_cover", "total_pv", "traceId"
    )
    /**
     * This one String adapter serves all five string properties; the last argument only labels the
     * property in error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    /**
     * Filled on the first object that is missing a key. It is volatile so other threads see the
     * cached constructor, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RecommendBookModel>? = null

    override fun fromJson(reader: JsonReader): RecommendBookModel {
        var id = 0
        var name: String? = null
        var intro: String? = null
        var readBookText: String? = null
        var cover: ImageModel? = null
        var totalPv: String? = null
        var traceId: String? = null
        // Starts with all bits set, and bit n stays set while options entry n is unseen. Reading
        // all seven keys clears the low seven bits, which leaves -128.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for a non-null property throws here instead of falling back to the
                // default.
                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("id", "book_id", reader)
                    mask = mask and -2
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("name", "book_name", reader)
                    mask = mask and -3
                }

                2 -> {
                    intro = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("intro", "book_intro", reader)
                    mask = mask and -5
                }

                3 -> {
                    readBookText = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("readBookText", "read_book_text", reader)
                    mask = mask and -9
                }

                4 -> {
                    // cover is the only property that accepts null, and its bit is still cleared,
                    // so an explicit null counts as given.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask = mask and -17
                }

                5 -> {
                    totalPv = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("totalPv", "total_pv", reader)
                    mask = mask and -33
                }

                6 -> {
                    traceId = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("traceId", "traceId", reader)
                    mask = mask and -65
                }
            }
        }
        reader.endObject()
        // Every field was read, so no defaults are needed
        return if (mask == -128) {
            RecommendBookModel(
                id, name as String, intro as String, readBookText as String, cover,
                totalPv as String, traceId as String
            )
        } else {
            // Example: a payload with only book_id and book_name gives mask -4, which leaves bits
            // 2 to 6 set. intro, readBookText and traceId then become "", cover becomes null and
            // totalPv becomes "0".
            val constructor = constructorRef ?: RecommendBookModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, ImageModel::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            constructor.newInstance(id, name, intro, readBookText, cover, totalPv, traceId, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: RecommendBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.id)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("read_book_text")
        stringAdapter.toJson(writer, value.readBookText)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value.totalPv)
        writer.name("traceId")
        stringAdapter.toJson(writer, value.traceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecommendBookModel)"
}
