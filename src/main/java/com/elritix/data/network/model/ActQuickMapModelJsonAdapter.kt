/*
 * Converts between ActQuickMapModel and a JSON object whose only known key is "list", passing the
 * map itself to a Moshi adapter for Map<String, ActQuickModel>. fromJson records in a bitmask
 * whether "list" was present. It then calls either the plain constructor or a cached reflective
 * constructor that fills the default map. toJson always writes that one key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class ActQuickMapModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActQuickMapModel>() {
    /**
     * Index 0 is "list"; selectName returns -1 for any other key, and that key is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * Resolved once from the given Moshi instance; "collection" only names the property in that
     * adapter's error messages.
     */
    private val mutableMapOfStringActQuickModelAdapter: JsonAdapter<MutableMap<String, ActQuickModel>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                ActQuickModel::class.java
            ),
            emptySet(),
            "collection"
        )

    /**
     * Found on first need and then reused; Volatile lets other threads see it, though concurrent
     * first calls may each look it up before one write wins.
     */
    @Volatile
    private var constructorRef: Constructor<ActQuickMapModel>? = null

    /**
     * The capacity 38 is the exact length of "GeneratedJsonAdapter(ActQuickMapModel)".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ActQuickMapModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ActQuickMapModel {
        var collection: MutableMap<String, ActQuickModel>? = null
        reader.beginObject()
        // A set bit marks a property not yet read; bit 0 stands for collection.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    collection = mutableMapOfStringActQuickModelAdapter.fromJson(reader)
                    // A JSON null for "list" throws a data exception naming both the property and
                    // the key; a repeated "list" key overwrites the earlier map.
                    if (collection == null) {
                        throw MoshiUtil.unexpectedNull("collection", "list", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties were read: use the primary constructor, otherwise the one that fills defaults
        if (mask0 == 0xfffffffe.toInt()) {
            return ActQuickMapModel(collection as MutableMap<String, ActQuickModel>)
        }
        // Reached only when "list" was absent, so mask0 is still -1 and bit 0 asks the constructor
        // to supply its default map.
        val localConstructor: Constructor<ActQuickMapModel>? = this.constructorRef
        val constructorToUse =
            localConstructor ?: ActQuickMapModel::class.java.getDeclaredConstructor(
                MutableMap::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that sets this constructor apart from the
        // primary one.
        return constructorToUse.newInstance(
            collection,
            mask0,
            null
        )
    }

    /**
     * Null input throws; the map is written under "list" even when it is empty.
     */
    override fun toJson(writer: JsonWriter, value_: ActQuickMapModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("list")
        mutableMapOfStringActQuickModelAdapter.toJson(writer, value_.collection)
        writer.endObject()
    }
}
