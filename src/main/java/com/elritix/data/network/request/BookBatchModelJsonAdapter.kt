/*
 * Reads and writes BookBatchModel as a JSON object with keys book_id and spread_shield, using
 * Moshi adapters for the int array and the nullable boolean. fromJson records in a bitmask which
 * keys it saw. It calls the plain constructor when both keys appeared, and otherwise a reflective
 * defaults constructor that it looks up once and caches in constructorRef.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

public class BookBatchModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookBatchModel>() {
    /**
     * The order of names fixes the indices selectName returns: 0 for book_id, 1 for spread_shield,
     * and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "spread_shield")


    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(
        IntArray::class.java,
        emptySet(), "ids"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shield")

    @Volatile
    private var constructorRef: Constructor<BookBatchModel>? = null

    override fun fromJson(reader: JsonReader): BookBatchModel {
        var ids: IntArray? = null
        var shield: Boolean? = null
        // A set bit marks a parameter that was not read and keeps its default value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ids = intArrayAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("ids", "book_id", reader)
                    mask = mask and 0b1.inv()
                }
                1 -> {
                    // A JSON null is accepted here and still clears bit 1, so an explicit null is
                    // passed to the constructor instead of the property's default.
                    shield = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0b10.inv()
                }
            }
        }
        reader.endObject()
        return if (mask == 0b11.inv()) {
            BookBatchModel(ids as IntArray, shield)
        } else {
            // Some values are missing: use the synthetic constructor that fills in the defaults.
            val constructor = constructorRef ?: BookBatchModel::class.java.getDeclaredConstructor(
                IntArray::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { constructorRef = it }
            // Example: input {"book_id":[3]} leaves mask as -1 and ~1 = -2, which is not ~0b11 =
            // -4, so this call runs with bit 1 set and spreadShield takes its default.
            constructor.newInstance(ids, shield, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BookBatchModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intArrayAdapter.toJson(writer, value.ids)
        writer.name("spread_shield")
        nullableBooleanAdapter.toJson(writer, value.spreadShield)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookBatchModel)"
}
