/*
 * Reads and writes BookListDetailModel as a JSON object with the single key "info", delegating the
 * nested object to Moshi's adapter for ListDetailModel. fromJson tracks in a one-bit mask whether
 * "info" was seen. When it was missing, a reflectively found constructor taking the mask is used,
 * so the class default applies. toJson always writes the "info" key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class BookListDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookListDetailModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("info")

    private val listDetailModelAdapter: JsonAdapter<ListDetailModel> =
            moshi.adapter(ListDetailModel::class.java, emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<BookListDetailModel>? = null

    override fun fromJson(reader: JsonReader): BookListDetailModel? {
        var list: ListDetailModel? = null
        // Bit 0 stays set until "info" is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = listDetailModelAdapter.fromJson(reader)
                    // A JSON value of "info": null fails here instead of falling back to the
                    // default.
                    if (list == null) {
                        throw MoshiUtil.unexpectedNull("list", "info", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, meaning "info" was present. An empty object {} leaves mask0
        // at -1 and takes the reflective path with list still null.
        return if (mask0 == -2) {
            BookListDetailModel(list as ListDetailModel)
        } else {
            // The constructor is cached in the volatile field, so later objects lacking "info"
            // skip the reflection lookup.
            val localConstructor: Constructor<BookListDetailModel> = this.constructorRef ?:
                    BookListDetailModel::class.java.getDeclaredConstructor(ListDetailModel::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            localConstructor.newInstance(list, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookListDetailModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("info")
        listDetailModelAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("BookListDetailModel").append(')') }
}
