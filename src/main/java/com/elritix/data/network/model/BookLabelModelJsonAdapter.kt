/*
 * Converts BookLabelModel to and from a JSON object with keys "item", a list of ItemModel, and
 * "title", a string, using adapters obtained from Moshi. fromJson accepts the keys in any order
 * and records in a bit mask which ones it saw. When both are present it calls the constructor
 * directly; otherwise it uses a reflectively found constructor that takes the mask, looked up once
 * and cached. toJson writes both keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class BookLabelModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookLabelModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item", "title")

    private val listOfItemModelAdapter: JsonAdapter<List<ItemModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, ItemModel::class.java),
            emptySet(), "item")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    @Volatile
    private var constructorRef: Constructor<BookLabelModel>? = null

    override fun fromJson(reader: JsonReader): BookLabelModel? {
        var item: List<ItemModel>? = null
        var title: String? = null
        // Every bit starts set, and a cleared bit marks a field read from JSON: bit 0 for item and
        // bit 1 for title.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    item = listOfItemModelAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here rather than treated as a missing key.
                    if (item == null) {
                        throw MoshiUtil.unexpectedNull("item", "item", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw MoshiUtil.unexpectedNull("title", "title", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both fields arrived. For example, if only "title"
        // came, mask0 is -2 and the reflective path runs.
        return if (mask0 == -4) {
            BookLabelModel(item as List<ItemModel>, title as String)
        } else {
            // The lookup result is stored in the volatile field, so later objects with missing
            // keys reuse it instead of reflecting again.
            val localConstructor: Constructor<BookLabelModel> = this.constructorRef ?:
                BookLabelModel::class.java.getDeclaredConstructor(List::class.java, String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // Set bits in the mask tell the constructor which parameters take their declared
            // defaults, and the trailing null fills the marker parameter.
            localConstructor.newInstance(item, title, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookLabelModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        listOfItemModelAdapter.toJson(writer, value_.item)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("BookLabelModel").append(')') }
}
