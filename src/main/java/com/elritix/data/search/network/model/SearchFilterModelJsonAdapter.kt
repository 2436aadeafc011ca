/*
 * Converts between SearchFilterModel and a JSON object with the keys book_tags, book_status,
 * book_filter and is_vip_book. fromJson reads each present key through a List delegate built from
 * the Moshi instance and clears that key's bit in a four-bit mask. When any key is missing, it
 * calls the mask-taking constructor, cached after its first lookup, so the missing lists become
 * the model's empty-list defaults. toJson writes the four lists back in table order.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class SearchFilterModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchFilterModel>() {
    /**
     * Indices here match the when branches and mask bits below, so the order must stay in step
     * with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_tags",
            "book_status", "book_filter", "is_vip_book")

    /**
     * Parameterized List types make Moshi read and write each element with the item model's own
     * adapter; each delegate is created once per adapter instance.
     */
    private val listOfTagItemModelAdapter: JsonAdapter<List<TagItemModel>> =
            moshi.adapter<List<TagItemModel>>(Types.newParameterizedType(List::class.java,
                    TagItemModel::class.java), emptySet(), "tags")
    private val listOfStatusItemModelAdapter: JsonAdapter<List<StatusItemModel>> =
            moshi.adapter<List<StatusItemModel>>(Types.newParameterizedType(List::class.java,
                    StatusItemModel::class.java), emptySet(), "status")
    private val listOfSortItemModelAdapter: JsonAdapter<List<SortItemModel>> =
            moshi.adapter<List<SortItemModel>>(Types.newParameterizedType(List::class.java,
                    SortItemModel::class.java), emptySet(), "sort")
    private val listOfIsVipBookModelAdapter: JsonAdapter<List<IsVipBookModel>> =
            moshi.adapter<List<IsVipBookModel>>(Types.newParameterizedType(List::class.java,
                    IsVipBookModel::class.java), emptySet(), "isVipBook")

    @Volatile
    private var constructorRef: Constructor<SearchFilterModel>? = null

    override fun fromJson(reader: JsonReader): SearchFilterModel {
        var tags: List<TagItemModel>? = null
        var status: List<StatusItemModel>? = null
        var sort: List<SortItemModel>? = null
        var isVipBook: List<IsVipBookModel>? = null
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present key holding JSON null throws rather than falling back to the
                    // empty-list default, because only an absent key gets the default.
                    tags = listOfTagItemModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("tags", "book_tags", reader)
                    mask = mask and -2
                }
                1 -> {
                    status = listOfStatusItemModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("status", "book_status", reader)
                    mask = mask and -3
                }
                2 -> {
                    sort = listOfSortItemModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("sort", "book_filter", reader)
                    mask = mask and -5
                }
                3 -> {
                    isVipBook = listOfIsVipBookModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isVipBook", "is_vip_book", reader)
                    mask = mask and -9
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is all bits set except bits 0 to 3, reached only when all four keys were read. For
        // example, a missing is_vip_book leaves bit 3 set, giving -8, and takes the constructor
        // path.
        if (mask == -16) {
            // All parameters, no Kotlin default values
            return SearchFilterModel(tags!!, status!!, sort!!, isVipBook!!)
        } else {
            // The constructor is found by its four List parameters plus the int mask and the
            // marker type, then cached in the volatile field for later reads.
            val localConstructor: Constructor<SearchFilterModel>? = constructorRef
            val constructor: Constructor<SearchFilterModel> = localConstructor ?:
                    SearchFilterModel::class.java.getDeclaredConstructor(List::class.java,
                            List::class.java, List::class.java, List::class.java,
                            Int::class.javaPrimitiveType,
                            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            // Lists whose bit is still set are passed as null and replaced by emptyList() inside
            // the constructor.
            return constructor.newInstance(tags, status, sort, isVipBook, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SearchFilterModel?) {
        // Null models are rejected; wrap the adapter with nullSafe() to write JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("book_tags")
        listOfTagItemModelAdapter.toJson(writer, value.tags)
        writer.name("book_status")
        listOfStatusItemModelAdapter.toJson(writer, value.status)
        writer.name("book_filter")
        listOfSortItemModelAdapter.toJson(writer, value.sort)
        writer.name("is_vip_book")
        listOfIsVipBookModelAdapter.toJson(writer, value.isVipBook)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SearchFilterModel)"
    }
}
