/*
 * Converts between JSON objects and SearchFilterModel, decoding each of three JSON arrays with a
 * list adapter built for its element type. fromJson clears one mask bit for each key it reads and
 * skips unknown keys. If all three keys were present, it calls the constructor directly. Otherwise
 * it looks up Kotlin's defaults constructor once, caches it in constructorRef, and lets it fill
 * each absent list with its empty-list default. toJson writes all three lists back under the same
 * names.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class SearchFilterModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchFilterModel>() {
    /**
     * Cached reflective defaults constructor, set on the first object that lacks a key; volatile
     * so other threads see the write.
     */
    @Volatile
    private var constructorRef: Constructor<SearchFilterModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("book_tags", "book_status",
            "book_filter")

    /**
     * Types.newParameterizedType keeps the element type, so the list adapter decodes each element
     * as a TagItemModel.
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

    override fun toString(): String = "GeneratedJsonAdapter(SearchFilterModel)"

    override fun fromJson(reader: JsonReader): SearchFilterModel {
        var tags: List<TagItemModel>? = null
        var status: List<StatusItemModel>? = null
        var sort: List<SortItemModel>? = null
        // A bit still set in mask0 marks a property that was absent and takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for book_tags throws instead of yielding an empty list;
                    // only an absent key gets the default.
                    tags = listOfTagItemModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "tags", "book_tags", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    status = listOfStatusItemModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "status", "book_status", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    sort = listOfSortItemModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "sort", "book_filter", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has exactly bits 0 to 2 cleared, so it means all three keys were seen. For
        // example, an object with only book_status leaves 0xfffffffd, and the defaults constructor
        // supplies empty tags and sort.
        if (mask0 == 0xfffffff8.toInt()) {
            return SearchFilterModel(
                tags = tags as List<TagItemModel>,
                status = status as List<StatusItemModel>,
                sort = sort as List<SortItemModel>
            )
        } else {
            // The parameter types are the three lists, then the Int mask, then the marker type,
            // matching the constructor Kotlin generates for parameters with defaults.
            val localConstructor: Constructor<SearchFilterModel> = this.constructorRef
                ?: SearchFilterModel::class.java.getDeclaredConstructor(List::class.java,
                    List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(tags, status, sort, mask0, null)
        }
    }

    /**
     * Always writes all three keys, even when a list is empty; a null model throws, so callers
     * that allow null need nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: SearchFilterModel?) {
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
        writer.endObject()
    }
}
