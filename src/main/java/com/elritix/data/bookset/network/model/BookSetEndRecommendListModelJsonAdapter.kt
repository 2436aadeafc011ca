/*
 * Converts the end-of-set recommendation JSON object to and from BookSetEndRecommendListModel with
 * Moshi. Reading decodes list and pos_id through delegate adapters while clearing a two-bit
 * presence mask. It then builds the model directly when both were seen, or otherwise through a
 * cached reflective constructor that applies the declared defaults.
 */
package com.elritix.data.bookset.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

@Suppress("NO_REFLECTION_IN_CLASS_PATH")
class BookSetEndRecommendListModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookSetEndRecommendListModel>() {

    /**
     * Index 0 is list and 1 is pos_id, matching the branches and mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "pos_id")

    /**
     * Built for the parameterized List<BookSetOtherBookModel> type, so each element is decoded by
     * that model's own adapter.
     */
    private val listOfBookSetOtherBookModelAdapter: JsonAdapter<List<BookSetOtherBookModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BookSetOtherBookModel::class.java),
            emptySet(),
            "list"
        )
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "posId")

    @Volatile private var constructorRef: Constructor<BookSetEndRecommendListModel>? = null

    override fun fromJson(reader: JsonReader): BookSetEndRecommendListModel {
        // Each set bit marks a property that has not been read yet.
        var mask = -1

        // posId starts at 0 so the primitive int slot of the reflective call never receives null.
        var list: List<BookSetOtherBookModel>? = null
        var posId: Int? = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either name throws; only an absent name falls back to a default.
                0 -> { list = listOfBookSetOtherBookModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("list", "list", reader); mask = mask and 0x1.inv() }
                1 -> { posId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("posId", "pos_id", reader); mask = mask and 0x2.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // All properties were present: call the primary constructor directly.
        if (mask == 0xfffffffc.toInt()) {
            // Both low bits cleared gives 0xfffffffc, so neither cast nor !! meets a null here.
            return BookSetEndRecommendListModel(list as List<BookSetOtherBookModel>, posId!!)
        }

        // Missing properties take their defaults through the synthetic constructor.
        val ctor = constructorRef ?: BookSetEndRecommendListModel::class.java.getDeclaredConstructor(
            List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Example: with only pos_id present, bit 0 stays set, mask is 0xfffffffd, and the
        // constructor substitutes the empty-list default while keeping posId.
        return ctor.newInstance(list, posId, mask, null)
    }

    /**
     * Throws on a null model; otherwise writes both names in table order.
     */
    override fun toJson(writer: JsonWriter, value: BookSetEndRecommendListModel?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("list"); listOfBookSetOtherBookModelAdapter.toJson(writer, value.list)
        writer.name("pos_id"); intAdapter.toJson(writer, value.posId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookSetEndRecommendListModel)"
}
