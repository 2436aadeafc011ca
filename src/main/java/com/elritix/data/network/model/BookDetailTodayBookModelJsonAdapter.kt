/*
 * Moshi adapter for BookDetailTodayBookModel that reads and writes a JSON object with a "list"
 * array of BookListModel and an integer "pos_id". fromJson skips unknown names, rejects null for
 * either key, and clears one mask bit for each key it finds: bit 0 for list and bit 1 for pos_id.
 * Only when both keys are found does it call the primary constructor. Otherwise it calls the
 * reflected default-argument constructor, cached in constructorRef, so missing keys take the
 * model's defaults of an empty list and 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class BookDetailTodayBookModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookDetailTodayBookModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list", "pos_id")

    private val listOfBookListModelAdapter: JsonAdapter<List<BookListModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        BookListModel::class.java), emptySet(), "list")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(kotlin.Int::class.javaPrimitiveType!!, emptySet(), "posId")

    @Volatile
    private var constructorRef: Constructor<BookDetailTodayBookModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BookDetailTodayBookModel)"

    override fun fromJson(reader: JsonReader): BookDetailTodayBookModel {
        var list: List<BookListModel>? = null
        var mask0 = -1
        // This 0 is only passed through; when pos_id is absent, bit 1 stays set and the
        // constructor applies its own default instead.
        var posId: Int? = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listOfBookListModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("list",
                    "list", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    posId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("posId", "pos_id",
                    reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: reading both keys gives -1 and 0xfffffffe and 0xfffffffd, which is 0xfffffffc;
        // if only pos_id came, mask0 is 0xfffffffd, so bit 0 for list is still set and the else
        // branch runs.
        if (mask0 == 0xfffffffc.toInt()) {
            return BookDetailTodayBookModel(
                list = list!!,
                posId = posId!!)
        } else {
            // Argument order must match the constructor: list, posId, the mask, then a null
            // marker.
            val localConstructor = constructorRef ?:
                BookDetailTodayBookModel::class.java.getDeclaredConstructor(List::class.java,
                kotlin.Int::class.javaPrimitiveType!!, kotlin.Int::class.javaPrimitiveType!!,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                list,
                posId,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookDetailTodayBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfBookListModelAdapter.toJson(writer, value_.list)
        writer.name("pos_id")
        intAdapter.toJson(writer, value_.posId)
        writer.endObject()
    }
}
