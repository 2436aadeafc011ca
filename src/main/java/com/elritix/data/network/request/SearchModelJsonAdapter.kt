/*
 * Reads and writes SearchModel as a JSON object with thirteen keys, from offset to update.
 * fromJson matches each key by its position in options, reads it with one of three shared adapters
 * and clears the bit for that position in mask; it skips keys it does not know. After the object
 * ends, mask picks the constructor: the plain one when all thirteen keys appeared, or else the
 * reflective default-argument constructor, which fills in the declared defaults for the rest.
 * toJson writes every property back under its JSON name in the same order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.internal.Util as MoshiUtil
import com.google.common.base.l_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class SearchModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchModel>() {
    /**
     * Index order must match the when branches and the bit positions in fromJson: keyword is index
     * 2 and bit 4, and update is index 12 and bit 4096. Inserting a name shifts every later index.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("offset",
                                   "limit",
                                   "keyword",
                                   "section",
                                   "status",
                                   "order",
                                   "book_tag",
                                   "group_id",
                                   "class_id",
                                   "subclass_id",
                                   "free",
                                   "words",
                                   "update")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "offset")

    /**
     * Shared by all seven nullable Int properties; "limit" only labels this adapter in lookup
     * errors.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "limit")

    /**
     * Shared by the five nullable String properties, keyword, book_tag, group_id, class_id and
     * subclass_id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "keyword")

    @Volatile
    private var constructorRef: Constructor<SearchModel>? = null

    override fun fromJson(reader: JsonReader): SearchModel {
        var offset = l_2.beginObject(reader, "reader", 0)
        // A set bit marks a parameter that was not read and keeps its default value
        var mask = -1
        var limit: Int? = null
        var keyword: String? = null
        var section: Int? = null
        var status: Int? = null
        var order: Int? = null
        var bookTag: String? = null
        var groupId: String? = null
        var classId: String? = null
        var subclassId: String? = null
        var free: Int? = null
        var words: Int? = null
        var update: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for offset is rejected with an exception rather than becoming 0.
                    offset = this.intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("offset", "offset", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    limit = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // An explicit "keyword": null is stored as null and still clears the bit, so
                    // the result holds null; only a missing key yields the default empty string.
                    keyword = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    section = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    status = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    order = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    bookTag = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    groupId = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    classId = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    subclassId = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    free = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    words = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    update = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }
            }
        }
        reader.endObject()
        // -8192 is -1 with the low thirteen bits cleared, meaning every key was read. For
        // {"offset":5,"keyword":"x"} mask becomes -1 & ~1 & ~4 = -6, so the reflective branch
        // runs.
        return if (mask == -8192) {
            SearchModel(offset, limit, keyword, section, status, order, bookTag, groupId, classId,
                        subclassId, free, words, update)
        } else {
            // The parameter list must mirror SearchModel's constructor exactly, followed by the
            // Int mask and the DefaultConstructorMarker that Kotlin appends to its
            // default-argument constructor; if they differ, getDeclaredConstructor throws
            // NoSuchMethodException on the first partial parse.
            val constructorRef = this.constructorRef
                                 ?: SearchModel::class.java.getDeclaredConstructor(
                                         Int::class.javaPrimitiveType,
                                         Int::class.javaObjectType,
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
                                         Int::class.javaPrimitiveType,
                                         DefaultConstructorMarker::class.java)
                                             .also { this.constructorRef = it }
            // Each parameter whose bit is still set receives its declared default; for example,
            // limit becomes null and keyword becomes an empty string when those keys were absent.
            constructorRef.newInstance(offset, limit, keyword, section, status, order, bookTag,
                                       groupId, classId, subclassId, free, words, update, mask,
                                       null as DefaultConstructorMarker?)
        }
    }

    override fun toJson(writer: JsonWriter, value: SearchModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offset")
        l_2.writeValueAndName(value.offset, this.intAdapter, writer, "limit")
        // Null properties go through the nullable adapters, which write JSON null; a writer that
        // does not serialize nulls then drops the name as well.
        this.nullableIntAdapter.toJson(writer, value.limit)
        // Names and values must alternate inside the object. JsonWriter rejects two names or two
        // values in a row, so each name call stays directly before its value.
        writer.name("keyword")
        this.nullableStringAdapter.toJson(writer, value.keyword)
        writer.name("section")
        this.nullableIntAdapter.toJson(writer, value.section)
        writer.name("status")
        this.nullableIntAdapter.toJson(writer, value.status)
        writer.name("order")
        this.nullableIntAdapter.toJson(writer, value.order)
        writer.name("book_tag")
        this.nullableStringAdapter.toJson(writer, value.bookTag)
        writer.name("group_id")
        this.nullableStringAdapter.toJson(writer, value.groupId)
        writer.name("class_id")
        this.nullableStringAdapter.toJson(writer, value.classId)
        writer.name("subclass_id")
        this.nullableStringAdapter.toJson(writer, value.subclassId)
        writer.name("free")
        this.nullableIntAdapter.toJson(writer, value.free)
        writer.name("words")
        this.nullableIntAdapter.toJson(writer, value.words)
        writer.name("update")
        this.nullableIntAdapter.toJson(writer, value.update)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SearchModel)"
    }
}
