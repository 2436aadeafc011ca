/*
 * Converts SearchModel to and from a JSON object with snake_case keys. fromJson matches each key
 * against options, reads its value with the shared adapter for that type, and clears that key's
 * bit in a mask. When the object ends, the mask decides how to build the result. If all fifteen
 * keys appeared, the constructor is called directly. Otherwise the default-arguments constructor
 * is called by reflection, and it fills each absent parameter with its declared default. toJson
 * writes all fifteen keys in the same order, using adapters obtained once from the Moshi instance
 * passed in.
 */
package com.elritix.data.search.network.model.request

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SearchModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchModel>() {
    /**
     * Each key's position here is also the index selectName returns, the branch number in fromJson
     * and the bit it clears (index n clears bit 1 shl n); reordering or inserting a key means
     * changing all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "offset",
        "limit",
        "keyword",
        "section",
        "is_vip_book",
        "status",
        "order",
        "book_tag",
        "group_id",
        "class_id",
        "subclass_id",
        "free",
        "words",
        "update",
        "section_filter"
    )

    /**
     * Primitive int adapter, used only for offset, the one Int property that may not be null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "offset"
    )

    /**
     * One adapter per type is shared by every property of that type: this one reads and writes
     * limit, is_vip_book, status, order, free, words and update, just as nullableStringAdapter
     * serves all six String properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "limit"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "keyword"
    )

    /**
     * Used only for section_filter; an explicit JSON null there is rejected in fromJson rather
     * than accepted.
     */
    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(
        IntArray::class.java,
        emptySet(),
        "sectionFilter"
    )

    @Volatile
    private var constructorRef: Constructor<SearchModel>? = null

    /**
     * Keys may arrive in any order; a repeated key overwrites the earlier value and still clears
     * the same bit.
     */
    override fun fromJson(reader: JsonReader): SearchModel {
        reader.beginObject()
        // offset starts at 0 only so the variable has a value; when the key is absent, bit 0 stays
        // set and the constructor ignores this value.
        var offset: Int? = 0
        var limit: Int? = null
        var keyword: String? = null
        var section: String? = null
        var isVipBook: Int? = null
        var status: Int? = null
        var order: Int? = null
        var bookTag: String? = null
        var groupId: String? = null
        var classId: String? = null
        var subclassId: String? = null
        var free: Int? = null
        var words: Int? = null
        var update: Int? = null
        var sectionFilter: IntArray? = null
        // Each bit still set marks a parameter that keeps its default value.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key: both its name and its value are consumed so the reader
                    // stays positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    offset = intAdapter.fromJson(reader)
                    // offset is a non-null Int, so a JSON null raises an exception naming both the
                    // property and the JSON key instead of falling back to a default.
                    if (offset == null) {
                        throw MoshiUtil.unexpectedNull("offset", "offset", reader)
                    }
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    // A JSON null is accepted here and still clears the bit, so an explicit null
                    // overrides whatever default the constructor declares for limit; the same
                    // holds for every nullable field below.
                    limit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    keyword = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    section = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    isVipBook = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    order = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    bookTag = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    groupId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    classId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    subclassId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    free = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }

                12 -> {
                    words = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }

                13 -> {
                    update = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }

                14 -> {
                    sectionFilter = intArrayAdapter.fromJson(reader)
                    // Only an absent section_filter key uses the default; an explicit null is
                    // rejected because the property is a non-null IntArray.
                    if (sectionFilter == null) {
                        throw MoshiUtil.unexpectedNull(
                            "sectionFilter",
                            "section_filter",
                            reader
                        )
                    }
                    mask = mask and 0x4000.inv()
                }
            }
        }
        reader.endObject()
        // 0xffff8000 is the mask with bits 0 to 14 cleared, meaning all fifteen keys were read, so
        // the !! on offset and the cast of sectionFilter cannot fail.
        return if (mask == 0xffff8000.toInt()) {
            SearchModel(
                offset!!,
                limit,
                keyword,
                section,
                isVipBook,
                status,
                order,
                bookTag,
                groupId,
                classId,
                subclassId,
                free,
                words,
                update,
                sectionFilter as IntArray
            )
        } else {
            // Worked example: a body with only offset and keyword clears bits 0 and 2, giving mask
            // 0xfffffffa, so this path is taken. The parameter types must match SearchModel's
            // constructor exactly and in order, followed by the Int mask and the marker type;
            // changing a property's type or position requires the same change here.
            val localConstructor: Constructor<SearchModel> =
                constructorRef ?: SearchModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    IntArray::class.java,
                    Integer.TYPE,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Arguments follow the parameter types above; for every bit still set in mask, the
            // constructor substitutes the default and ignores the null or 0 passed, and the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(
                offset,
                limit,
                keyword,
                section,
                isVipBook,
                status,
                order,
                bookTag,
                groupId,
                classId,
                subclassId,
                free,
                words,
                update,
                sectionFilter,
                mask,
                null
            )
        }
    }

    /**
     * Writes every property under its JSON key, nullable ones included, in the same order as
     * options; a null SearchModel is refused with the exception below, so callers must wrap the
     * adapter with nullSafe() to write one.
     */
    override fun toJson(writer: JsonWriter, value: SearchModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offset")
        intAdapter.toJson(writer, value.offset)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value.limit)
        writer.name("keyword")
        nullableStringAdapter.toJson(writer, value.keyword)
        writer.name("section")
        nullableStringAdapter.toJson(writer, value.section)
        writer.name("is_vip_book")
        nullableIntAdapter.toJson(writer, value.isVipBook)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.name("order")
        nullableIntAdapter.toJson(writer, value.order)
        writer.name("book_tag")
        nullableStringAdapter.toJson(writer, value.bookTag)
        writer.name("group_id")
        nullableStringAdapter.toJson(writer, value.groupId)
        writer.name("class_id")
        nullableStringAdapter.toJson(writer, value.classId)
        writer.name("subclass_id")
        nullableStringAdapter.toJson(writer, value.subclassId)
        writer.name("free")
        nullableIntAdapter.toJson(writer, value.free)
        writer.name("words")
        nullableIntAdapter.toJson(writer, value.words)
        writer.name("update")
        nullableIntAdapter.toJson(writer, value.update)
        writer.name("section_filter")
        intArrayAdapter.toJson(writer, value.sectionFilter)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length of the result: 21 characters of GeneratedJsonAdapter(, 11 of
     * SearchModel and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("SearchModel")
        append(')')
    }
}
