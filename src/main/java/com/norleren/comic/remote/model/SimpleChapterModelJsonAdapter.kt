/*
 * Converts SimpleChapterModel to and from JSON with Moshi. One Int adapter serves three fields and
 * one String adapter serves the title. fromJson reads keys in any order and rejects explicit
 * nulls. It records each key it finds by clearing a bit in a mask, and skips unknown keys. It then
 * calls the primary constructor if all four keys were present, or else a reflectively found,
 * cached defaults constructor that receives the mask. toJson writes every field back in
 * declaration order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SimpleChapterModelJsonAdapter(
    moshi: Moshi
) : com.squareup.moshi.JsonAdapter<SimpleChapterModel>() {
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("id", "title", "vip",
            "price")

    /**
     * This one adapter is reused for id, vip and price; "id" is only the field name passed with
     * this lookup.
     */
    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "id")
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<SimpleChapterModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SimpleChapterModel)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): SimpleChapterModel {
        var id: Int? = 0
        var title: String? = null
        var vip: Int? = 0
        var price: Int? = 0
        reader.beginObject()
        // Bits 0 to 3 stand for id, title, vip and price in that order, and each key found clears
        // its bit.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        // A JSON null title fails here instead of taking the declared default.
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    vip = intAdapter.fromJson(reader)
                    if (vip == null) {
                        throw Util.unexpectedNull("vip", "vip", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    price = intAdapter.fromJson(reader)
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // All four bits cleared gives 0xfffffff0. A payload with only id and title leaves
        // 0xfffffffc, so vip and price get their defaults through the branch below.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SimpleChapterModel(
                id = id!!,
                title = title as String,
                vip = vip!!,
                price = price!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SimpleChapterModel> =
                this.constructorRef ?: SimpleChapterModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // The constructor is looked up once by its full parameter list, including the
                    // mask Int and the marker type, then cached.
                    this.constructorRef = it }
            // Absent fields arrive as their initial locals (0 or null); the mask tells the
            // constructor to replace them with declared defaults.
            return localConstructor.newInstance(
                id,
                title,
                vip,
                price,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: SimpleChapterModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All four keys are written every time, even when a field holds its default.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("vip")
        intAdapter.toJson(writer, value_.vip)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.endObject()
    }
}
