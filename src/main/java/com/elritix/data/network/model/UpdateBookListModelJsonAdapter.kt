/*
 * Moshi adapter for a titled book list. title goes through the String adapter and list through a
 * List<BookModel> adapter, and each key that is present must be non-null. Missing keys take the
 * defaults of a default-constructed model, and writing emits both keys in title, list order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes UpdateBookListModel; an absent key keeps the model's default, an explicit JSON
 * null is rejected.
 */
class UpdateBookListModelJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateBookListModel>() {
    /**
     * Index 0 is title and index 1 is list, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BookModel::class.java), emptySet(), "list")

    override fun toString(): String = "GeneratedJsonAdapter(UpdateBookListModel)"

    override fun fromJson(reader: JsonReader): UpdateBookListModel {
        var title: String? = null
        var list: List<BookModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null title or list throws, so a partly null answer fails the whole parse.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> list = listOfBookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
            }
        }
        reader.endObject()
        val defaults = UpdateBookListModel()
        // e.g. {"list":[]} gives an empty list and the model's default title, and {} gives both
        // defaults.
        return UpdateBookListModel(title = title ?: defaults.title, list = list ?: defaults.list)
    }

    override fun toJson(writer: JsonWriter, value: UpdateBookListModel?) {
        // Only a null model is refused, so toJson never writes a bare null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("list")
        listOfBookModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
