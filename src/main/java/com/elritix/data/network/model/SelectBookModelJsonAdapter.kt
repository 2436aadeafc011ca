/*
 * Converts between JSON objects and SelectBookModel for Moshi, mapping ten snake_case keys such as
 * book_id and is_bookshelf to the model's properties. fromJson reads keys in any order through the
 * options table and hands each value to an adapter shared by every key of that type. It records in
 * a bitmask which keys appeared, and that mask decides how the model is built. toJson writes all
 * ten keys back in one fixed order, and the reflective constructor is looked up on first need and
 * then cached.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class SelectBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<SelectBookModel>() {



    /**
     * Rejects JSON null for every key except book_cover, naming both the property and the JSON key
     * in the error. The locals start with placeholder values, and the mask, not these
     * placeholders, decides whether a property gets the read value or its default.
     */
    override fun fromJson(reader: JsonReader): SelectBookModel {
        var id: Int? = 0
        var name: String? = null
        var status: Int? = 0
        var totalPv: String? = null
        var sourceTotalPv: Int? = 0
        var cover: ImageModel? = null
        var subclassName: String? = null
        var addLibrary: Boolean? = false
        var chapterId: Int? = 0
        var extend: String? = null

        // Starts with every bit set, and each key read clears its own bit, from bit 0 for book_id
        // to bit 9 for extend. Any low bit still set marks an absent property. A repeated key
        // overwrites the earlier value and clears the same bit again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw MoshiUtil.unexpectedNull("id", "book_id", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw MoshiUtil.unexpectedNull("name", "book_name", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw MoshiUtil.unexpectedNull("status", "book_status", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    totalPv = stringAdapter.fromJson(reader)
                    if (totalPv == null) {
                        throw MoshiUtil.unexpectedNull("totalPv", "total_pv", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    sourceTotalPv = intAdapter.fromJson(reader)
                    if (sourceTotalPv == null) {
                        throw MoshiUtil.unexpectedNull(
                            "sourceTotalPv", "source_total_pv", reader
                        )
                    }
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    // Only the cover may be null, and an explicit null still clears bit 5, so the
                    // model receives null rather than its default.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    subclassName = stringAdapter.fromJson(reader)
                    if (subclassName == null) {
                        throw MoshiUtil.unexpectedNull("subclassName", "subclass_name", reader)
                    }
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    addLibrary = booleanAdapter.fromJson(reader)
                    if (addLibrary == null) {
                        throw MoshiUtil.unexpectedNull("addLibrary", "is_bookshelf", reader)
                    }
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    chapterId = intAdapter.fromJson(reader)
                    if (chapterId == null) {
                        throw MoshiUtil.unexpectedNull("chapterId", "chapter_id", reader)
                    }
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    extend = stringAdapter.fromJson(reader)
                    if (extend == null) {
                        throw MoshiUtil.unexpectedNull("extend", "extend", reader)
                    }
                    mask0 = mask0 and 512.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffc00 has only the low ten bits clear, meaning all ten keys were present. For
        // example, a body holding just book_id and book_name leaves mask0 at 0xfffffffc, so the
        // constructor is called reflectively and the other eight properties take their defaults.
        @Suppress("UNCHECKED_CAST")
        return if (mask0 == 0xfffffc00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            SelectBookModel(
                id = id!!,
                name = name as String,
                status = status!!,
                totalPv = totalPv as String,
                sourceTotalPv = sourceTotalPv!!,
                cover = cover,
                subclassName = subclassName as String,
                addLibrary = addLibrary!!,
                chapterId = chapterId!!,
                extend = extend as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<SelectBookModel> = this.constructorRef ?:
                SelectBookModel::class.java.getDeclaredConstructor(Int::class.java,
                String::class.java, Int::class.java, String::class.java, Int::class.java,
                ImageModel::class.java, String::class.java, Boolean::class.java, Int::class.java,
                String::class.java, Int::class.java, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The field is volatile, so a constructor cached by one thread is visible to
                // others, though concurrent first calls may each do the lookup.
                this.constructorRef = it
            }
            // The mask goes in as the second-to-last argument, and its set bits select defaults;
            // null fills the marker parameter.
            localConstructor.newInstance(
                id,
                name,
                status,
                totalPv,
                sourceTotalPv,
                cover,
                subclassName,
                addLibrary,
                chapterId,
                extend,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null model instead of writing JSON null. The book_cover key is written even when
     * the cover is null, and keys appear in the same order as the options table.
     */
    override fun toJson(writer: JsonWriter, value: SelectBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.id)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("book_status")
        intAdapter.toJson(writer, value.status)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value.totalPv)
        writer.name("source_total_pv")
        intAdapter.toJson(writer, value.sourceTotalPv)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.name("is_bookshelf")
        booleanAdapter.toJson(writer, value.addLibrary)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("extend")
        stringAdapter.toJson(writer, value.extend)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SelectBookModel)"

    @Volatile
    private var constructorRef: Constructor<SelectBookModel>? = null
    /**
     * Positions here must match the branch numbers in fromJson, because selectName returns a
     * matching key's index, or -1 for any other key. Reordering or inserting a name therefore
     * remaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "book_name",
        "book_status",
        "total_pv",
        "source_total_pv",
        "book_cover",
        "subclass_name",
        "is_bookshelf",
        "chapter_id",
        "extend"
)
    /**
     * One int adapter serves all four integer keys and one string adapter serves all five string
     * keys, and each is resolved once when this adapter is built.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(), "cover")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "addLibrary")
}
