/*
 * Converts BookShelfSyncFolderModel to and from a JSON object with keys tid, order, top and items.
 * Separate Moshi adapters handle the string, float, int and list values; the list adapter
 * delegates each element to the adapter Moshi finds for BookShelfSyncBookModel. fromJson tracks
 * seen keys in a four-bit mask and rejects JSON null for each key. It picks the primary
 * constructor when all keys appeared, or the cached synthetic constructor otherwise.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

public class BookShelfSyncFolderModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookShelfSyncFolderModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tid", "order", "top", "items")


    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "tid"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
            Float::class.javaPrimitiveType!!,
        emptySet(), "order"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "top"
    )

    /**
     * Built from a parameterized List<BookShelfSyncBookModel> type so that Moshi can resolve an
     * element adapter; Kotlin's MutableList maps to java.util.List here.
     */
    private val mutableListOfBookShelfSyncBookModelAdapter:
            JsonAdapter<MutableList<BookShelfSyncBookModel>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                    BookShelfSyncBookModel::class.java), emptySet(), "items")

    @Volatile
    private var constructorRef: Constructor<BookShelfSyncFolderModel>? = null

    override fun fromJson(reader: JsonReader): BookShelfSyncFolderModel {
        // tid and items start as null, unlike the numeric placeholders, because they have no
        // primitive zero; the casts below rely on the mask proving that both were read.
        var tid: String? = null
        var order: Float? = 0f
        var top: Int? = 0
        var items: MutableList<BookShelfSyncBookModel>? = null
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
                    tid = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "tid", "tid",
                            reader
                        )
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
                    top = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "top", "top",
                            reader
                        )
                    mask = mask and 0b0100.inv()
                }
                3 -> {
                    // An empty array yields an empty list, while a JSON null throws, so the items
                    // this method returns are never null.
                    items = mutableListOfBookShelfSyncBookModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "items", "items",
                            reader
                        )
                    mask = mask and 0b1000.inv()
                }
            }
        }
        reader.endObject()
        return if (mask == 0b1111.inv()) {
            BookShelfSyncFolderModel(
                tid = tid as String,
                order = order!!,
                top = top!!,
                items = items as MutableList<BookShelfSyncBookModel>
            )
        } else {
            // Some values are missing: use the synthetic constructor that fills in the defaults.
            val constructor = constructorRef ?: BookShelfSyncFolderModel::class.java.getDeclaredConstructor(
                String::class.java, Float::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                kotlin.collections.MutableList::class.java, Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { constructorRef = it }
            // The parameter types match the lookup: String, Float, Int, List, the Int mask and the
            // marker. Example: {"tid":"f1","items":[]} leaves mask -1 and ~1 and ~8 = -10, so
            // order and top take 0.0f and 0. If tid were absent, its null is passed, but the set
            // bit 0 makes the constructor use tid's default instead.
            constructor.newInstance(tid, order, top, items, mask, null)
        }
    }

    /**
     * Writes all four keys, with the items list written element by element through the list
     * adapter; a null model throws.
     */
    override fun toJson(writer: JsonWriter, value: BookShelfSyncFolderModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tid")
        stringAdapter.toJson(writer, value.tid)
        writer.name("order")
        floatAdapter.toJson(writer, value.order)
        writer.name("top")
        intAdapter.toJson(writer, value.top)
        writer.name("items")
        mutableListOfBookShelfSyncBookModelAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(BookShelfSyncFolderModel)"
}
