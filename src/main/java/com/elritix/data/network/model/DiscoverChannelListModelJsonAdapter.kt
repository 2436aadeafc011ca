/*
 * Reads and writes DiscoverChannelListModel as a JSON object whose only known key, list, holds an
 * array that the element adapter supplied by Moshi decodes into DiscoverChannelModel items. A
 * one-bit mask tracks whether list appeared. If it did, the plain constructor is used; otherwise
 * the reflective default-argument constructor fills in the empty-list default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class DiscoverChannelListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DiscoverChannelListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfDiscoverChannelModelAdapter:
            JsonAdapter<List<DiscoverChannelModel>> =
        moshi.adapter(Types.newParameterizedType(
            MutableList::class.java, DiscoverChannelModel::class.java),
            emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<DiscoverChannelListModel>? = null

    override fun fromJson(reader: JsonReader): DiscoverChannelListModel {
        var list: List<DiscoverChannelModel>? = null
        // Bit 0 stays set until list is read, so -2 means the key was present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, including nested objects, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null list fails here instead of falling back to the empty default.
                    list = listOfDiscoverChannelModelAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("list", "list", reader)
                    mask0 = mask0 and -2
                }
            }
        }
        reader.endObject()
        return if (mask0 == -2) {
            DiscoverChannelListModel(
                list = list as List<DiscoverChannelModel>
            )
        } else {
            // The property was absent; the synthetic constructor fills in its default.
            val constructorRef =
                this.constructorRef ?: DiscoverChannelListModel::class.java.getDeclaredConstructor(
                    MutableList::class.java, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // In this branch list was never assigned and its mask bit is still set, so the
            // constructor substitutes the empty list for the null argument.
            constructorRef.newInstance(list, mask0, null)
        }
    }

    /**
     * Throws on a null model; callers that need to write null should wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: DiscoverChannelListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfDiscoverChannelModelAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DiscoverChannelListModel)"
}
