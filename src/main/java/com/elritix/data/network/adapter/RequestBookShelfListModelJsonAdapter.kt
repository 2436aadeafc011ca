/*
 * Reads and writes bookshelf sync entries as JSON objects with Moshi. Decoding walks the object's
 * keys through selectName and keeps each recognised value in a local. It clears one mask bit per
 * key read, then always builds a BookShelfSyncFolderModel through a cached reflective constructor
 * that takes that mask. Encoding branches on the runtime subtype: BookShelfSyncBookModel values
 * get four scalar keys, and anything else is cast to BookShelfSyncFolderModel and written with its
 * items list. The delegate adapters are resolved once from the Moshi instance and shared by both
 * directions.
 */
package com.elritix.data.network.adapter

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.data.network.request.BookShelfSyncBookModel
import com.elritix.data.network.request.BookShelfSyncFolderModel
import bookshelf.BookShelfSyncModel
import java.lang.reflect.Constructor

class RequestBookShelfListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookShelfSyncModel>() {

    /**
     * Position in this list is the index selectName returns, so tid is 0 through items at 4;
     * reordering it means renumbering the when branches and mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tid",
        "order",
        "order_file",
        "top",
        "items"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tid")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "order")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "orderFile")
    private val mutableListOfBookShelfSyncBookModelAdapter: JsonAdapter<List<BookShelfSyncBookModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BookShelfSyncBookModel::class.java), emptySet(), "items")
    /**
     * Filled lazily on the first decode; a race only makes two threads look up the same
     * constructor, and either result can be kept.
     */
    @Volatile
    private var constructorRef: Constructor<BookShelfSyncFolderModel>? = null

    override fun fromJson(reader: JsonReader): BookShelfSyncModel {
        reader.beginObject()
        var tid: String? = null
        var order: Float = 0f
        var orderFile = 0
        var top = 0
        var items: List<BookShelfSyncBookModel>? = null
        // A cleared bit marks a property that was read from the JSON
        var mask = -1
        // Mask bits 0 to 4 follow the option indices, so JSON holding only tid and top leaves mask
        // at 0xFFFFFFF6.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {/* unknown name, skipped */
                    // Unknown keys are consumed name and value together, so the loop stays aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tid = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected rather than treated as absent; a repeated
                    // key overwrites the earlier value and clears the same bit again.
                    if (tid == null) throw MoshiUtil.unexpectedNull("tid", "tid", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    val tmp = floatAdapter.fromJson(reader)
                    if (tmp == null) throw MoshiUtil.unexpectedNull("order", "order", reader)
                    order = tmp
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    val tmp = intAdapter.fromJson(reader)
                    if (tmp == null) throw MoshiUtil.unexpectedNull("orderFile", "order_file", reader)
                    orderFile = tmp
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    val tmp = intAdapter.fromJson(reader)
                    if (tmp == null) throw MoshiUtil.unexpectedNull("top", "top", reader)
                    top = tmp
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    items = mutableListOfBookShelfSyncBookModelAdapter.fromJson(reader)
                    if (items == null) throw MoshiUtil.unexpectedNull("items", "items", reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor = BookShelfSyncFolderModel::class.java.getDeclaredConstructor(
                String::class.java, Float::class.java, Int::class.java, Int::class.java,
                List::class.java, Integer.TYPE, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            )!!
            constructorRef = localConstructor
        }
        // Under Kotlin's default-argument constructor convention, each set mask bit makes that
        // parameter take its declared default, so the placeholder value passed for an absent field
        // is ignored; the trailing null fills the marker parameter.
        return localConstructor.newInstance(tid, order, orderFile, top, items, mask, null) as BookShelfSyncFolderModel
    }

    override fun toJson(writer: JsonWriter, value_: BookShelfSyncModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Book entries get no items key; any value that is not a BookShelfSyncBookModel is cast,
        // so another subtype throws ClassCastException here.
        when (value_) {
            is BookShelfSyncBookModel -> {
                writer.beginObject()
                writer.name("tid")
                intAdapter.toJson(writer, value_.tid)
                writer.name("order")
                floatAdapter.toJson(writer, value_.order)
                writer.name("order_file")
                floatAdapter.toJson(writer, value_.orderFile)
                writer.name("top")
                intAdapter.toJson(writer, value_.top)
                writer.endObject()
            }
            else -> {
                value_ as BookShelfSyncFolderModel
                writer.beginObject()
                writer.name("tid")
                stringAdapter.toJson(writer, value_.tid)
                writer.name("order")
                floatAdapter.toJson(writer, value_.order)
                writer.name("top")
                intAdapter.toJson(writer, value_.top)
                writer.name("items")
                mutableListOfBookShelfSyncBookModelAdapter.toJson(writer, value_.items)
                writer.endObject()
            }
        }
    }

    /**
     * Capacity 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("BookShelfSyncFolderModel").append(')')
    }

}
