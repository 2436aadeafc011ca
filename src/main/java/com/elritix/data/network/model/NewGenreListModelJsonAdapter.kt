/*
 * Reads and writes the JSON object whose one key, list, holds genre groups, and hands each element
 * to a parameterized List adapter from the Moshi instance. fromJson clears bit 0 of a mask when it
 * reads list. If that bit is cleared the plain constructor runs; otherwise the cached defaults
 * constructor builds the object, so the empty-list default applies. Unknown keys are skipped,
 * while an explicit null list throws.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [NewGenreListModel].
 */
class NewGenreListModelJsonAdapter(moshi: Moshi) : JsonAdapter<NewGenreListModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * Built with Types.newParameterizedType so that Moshi resolves an adapter for List of
     * NewGenreGroupModel rather than for a raw List.
     */
    private val listOfNewGenreGroupModelAdapter: JsonAdapter<List<NewGenreGroupModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, NewGenreGroupModel::class.java),
            emptySet(),
            "list"
        )

    @Volatile
    private var constructorRef: Constructor<NewGenreListModel>? = null

    override fun fromJson(reader: JsonReader): NewGenreListModel {
        reader.beginObject()

        var list: List<NewGenreGroupModel>? = null
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = listOfNewGenreGroupModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("list", "list", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If list was absent, mask stays -1. The defaults constructor then receives null for list
        // along with that mask, and because bit 0 is set it uses listOf() instead.
        return if (mask == 0xfffffffe.toInt()) {
            NewGenreListModel(
                list = list!!
            )
        } else {
            val localConstructor = this.constructorRef
                ?: NewGenreListModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }

            localConstructor.newInstance(list, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewGenreListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("list")
        listOfNewGenreGroupModelAdapter.toJson(writer, value_.list)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewGenreListModel)"
}
