/*
 * Converts RankingTabListModel to and from JSON with Moshi, mapping the "list" key to the list
 * property. fromJson walks the object once and records in a bit mask whether "list" appeared. It
 * then calls either the primary constructor or a reflected defaults constructor, which is cached
 * in constructorRef across calls. toJson always writes the "list" key through the same element
 * adapter that reading uses.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class RankingTabListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RankingTabListModel>() {
    @Volatile
    private var constructorRef: Constructor<RankingTabListModel>? = null

    /**
     * Pre-encoded key set, so selectName can match "list" to index 0 without building strings; any
     * other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * Types.newParameterizedType builds the List<RankingTabModel> type so element parsing goes through the
     * RankingTabModel adapter.
     */
    private val listOfRankingTabModelAdapter: JsonAdapter<List<RankingTabModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            RankingTabModel::class.java), emptySet(), "list")

    /**
     * The capacity of 41 is the exact length: 21 for the prefix, 19 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RankingTabListModel").append(')')
    }

    override fun fromJson(reader: JsonReader): RankingTabListModel {
        reader.beginObject()
        var list: List<RankingTabModel>? = null
        // A cleared bit marks a property read from JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present key holding JSON null throws instead of falling back to the
                    // default; only an absent key gets the default.
                    list = listOfRankingTabModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("list", "list", reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    // Unknown keys and their values, nested objects included, are consumed so the
                    // loop stays in step with the reader.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, meaning "list" was read and list is non-null, so the direct
        // constructor call needs no defaults.
        if (mask == -2) {
            @Suppress("UNCHECKED_CAST")
            return RankingTabListModel(
                list = list as List<RankingTabModel>
            )
        }
        // Missing properties are filled by the defaults constructor
        val localConstructor: Constructor<RankingTabListModel> = constructorRef
            ?: RankingTabListModel::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // For input {} the mask stays -1, and the set bit 0 tells the Kotlin defaults constructor
        // to use listOf() for list; the trailing null fills the marker parameter.
        return localConstructor.newInstance(list, mask, null)
    }

    override fun toJson(writer: JsonWriter,
            value_: RankingTabListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfRankingTabModelAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
