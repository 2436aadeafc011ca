/*
 * Converts BookShelfSyncBookModel to and from a JSON object with keys tid, order, order_file and
 * top. Two shared Moshi adapters handle the int and float values. fromJson clears one mask bit per
 * key read and rejects JSON null for each key, since all four properties are primitives. When
 * every key was present it calls the primary constructor; otherwise it calls the cached synthetic
 * constructor, so absent keys take their zero defaults.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

public class BookShelfSyncBookModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookShelfSyncBookModel>() {
    /**
     * A name's index in this list is the case number matched below; unknown keys give -1 and are
     * skipped along with their values.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("tid", "order", "order_file", "top")


    /**
     * This adapter serves both tid and top; floatAdapter likewise serves both order and
     * order_file.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "tid"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType!!,
        emptySet(), "order"
    )

    @Volatile
    private var constructorRef: Constructor<BookShelfSyncBookModel>? = null

    override fun fromJson(reader: JsonReader): BookShelfSyncBookModel {
        // These are placeholder starts; a value is only relied on after its mask bit shows the key
        // was read.
        var tid: Int? = 0
        var order: Float? = 0f
        var orderFile: Float? = 0f
        var top: Int? = 0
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
                    tid = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "tid", "tid",
                            reader
                        )
                    // A duplicate key overwrites the earlier value, and clearing a bit that is
                    // already clear changes nothing.
                    mask = mask and 0b0001.inv()
                }
                1 -> {
                    order = floatAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "order", "order",
                            reader
                        )
                    mask = mask and 0b0010.inv()
                }
                2 -> {
                    orderFile = floatAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "orderFile", "order_file",
                            reader
                        )
                    mask = mask and 0b0100.inv()
                }
                3 -> {
                    top = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "top", "top",
                            reader
                        )
                    mask = mask and 0b1000.inv()
                }
            }
        }
        reader.endObject()
        // ~0b1111 is -16, which is reached only when all four bits were cleared.
        return if (mask == 0b1111.inv()) {
            BookShelfSyncBookModel(
                tid = tid!!,
                order = order!!,
                orderFile = orderFile!!,
                top = top!!
            )
        } else {
            // Some values are missing: use the synthetic constructor that fills in the defaults.
            val constructor = constructorRef ?: BookShelfSyncBookModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { constructorRef = it }
            // The arguments follow the lookup above: four values, then the mask, then null for the
            // marker. Example: {"tid":5,"top":1} gives mask -1 and ~1 and ~8 = -10, so bits 1 and
            // 2 stay set and order and orderFile use 0.0f.
            constructor.newInstance(tid, order, orderFile, top, mask, null)
        }
    }

    /**
     * Always writes all four keys in a fixed order; a null value throws rather than writing JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value: BookShelfSyncBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tid")
        intAdapter.toJson(writer, value.tid)
        writer.name("order")
        floatAdapter.toJson(writer, value.order)
        writer.name("order_file")
        floatAdapter.toJson(writer, value.orderFile)
        writer.name("top")
        intAdapter.toJson(writer, value.top)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(BookShelfSyncBookModel)"
}
