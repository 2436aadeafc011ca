/*
 * Moshi adapter that reads and writes a BookClubListModel as a JSON object with a single "list"
 * key holding an array of ListDetailModel, passing the array itself to a list adapter obtained
 * from the shared Moshi instance. fromJson records in a bit mask whether "list" was seen. When it
 * was, the primary constructor builds the result. Otherwise the Kotlin default-argument
 * constructor is looked up once by reflection, cached in constructorRef, and told through the mask
 * which value to fill in.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class BookClubListModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookClubListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfListDetailModelAdapter: JsonAdapter<List<ListDetailModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        ListDetailModel::class.java), emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<BookClubListModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BookClubListModel)"

    override fun fromJson(reader: JsonReader): BookClubListModel {
        var list: List<ListDetailModel>? = null
        // Starts with every bit set; clearing bit 0 marks "list" as supplied, and a set bit tells
        // the default-argument constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for "list" throws instead of being stored, so a cleared bit 0
                    // always comes with a non-null list.
                    list = listOfListDetailModelAdapter.fromJson(reader) ?:
                        throw MoshiUtil.unexpectedNull("list", "list", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Equality with 0xfffffffe means bit 0 was cleared, so list is non-null here and the !!
        // below cannot fail.
        if (mask0 == 0xfffffffe.toInt()) {
            return BookClubListModel(
                list = list!!)
        } else {
            // The lookup runs only while the cache is empty; later calls reuse the stored
            // constructor.
            val localConstructor = constructorRef ?:
                BookClubListModel::class.java.getDeclaredConstructor(List::class.java, kotlin.Int::class.javaPrimitiveType!!, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            return localConstructor.newInstance(
                list,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookClubListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfListDetailModelAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
