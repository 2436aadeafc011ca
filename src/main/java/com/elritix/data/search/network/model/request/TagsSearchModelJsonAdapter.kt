/*
 * Converts TagsSearchModel to and from a JSON object keyed book_tags, section, offset and limit.
 * fromJson reads each known key with the adapter for its type and clears that key's bit in a mask.
 * If all four keys appeared, it calls the constructor directly; otherwise it calls the
 * default-arguments constructor by reflection, so absent keys take their declared defaults. toJson
 * writes all four keys in the same order.
 */
package com.elritix.data.search.network.model.request

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class TagsSearchModelJsonAdapter(moshi: Moshi) : JsonAdapter<TagsSearchModel>() {
    /**
     * Index order matches the when branches and the mask bits in fromJson: book_tags is bit 0,
     * section bit 1, offset bit 2 and limit bit 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_tags",
        "section",
        "offset",
        "limit"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "tags"
    )

    /**
     * Shared by section and limit, the two nullable Int properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "section"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "offset"
    )

    /**
     * Cached after the first read that needs defaults, so later partial reads skip the reflective
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TagsSearchModel>? = null

    override fun fromJson(reader: JsonReader): TagsSearchModel {
        reader.beginObject()
        // tags starts as null, but when book_tags is absent, bit 0 stays set and the constructor
        // supplies its declared default, an empty string; only an explicit JSON null gives a null
        // tags.
        var tags: String? = null
        var section: Int? = null
        var offset: Int? = 0
        var limit: Int? = null
        // Each bit still set marks a parameter that keeps its default value.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    tags = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    section = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    offset = intAdapter.fromJson(reader)
                    // offset is a non-null Int, so a JSON null is rejected with an exception
                    // instead of becoming 0.
                    if (offset == null) {
                        throw MoshiUtil.unexpectedNull("offset", "offset", reader)
                    }
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 has bits 0 to 3 cleared, meaning all four keys were present and no default is
        // needed.
        return if (mask == 0xfffffff0.toInt()) {
            TagsSearchModel(
                tags,
                section,
                offset!!,
                limit
            )
        } else {
            // Worked example: a body with only offset clears bit 2, giving mask 0xfffffffb, so the
            // constructor keeps the parsed offset and uses the defaults for tags, section and
            // limit, leaving tags as an empty string.
            val localConstructor: Constructor<TagsSearchModel> =
                constructorRef ?: TagsSearchModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    Integer.TYPE,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The trailing null fills the marker parameter; values passed for parameters whose bit
            // is still set are ignored.
            localConstructor.newInstance(
                tags,
                section,
                offset,
                limit,
                mask,
                null
            )
        }
    }

    /**
     * Writes all four keys in the same order as options; a null model is refused, so nullSafe() is
     * needed to write one.
     */
    override fun toJson(writer: JsonWriter, value: TagsSearchModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_tags")
        nullableStringAdapter.toJson(writer, value.tags)
        writer.name("section")
        nullableIntAdapter.toJson(writer, value.section)
        writer.name("offset")
        intAdapter.toJson(writer, value.offset)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value.limit)
        writer.endObject()
    }

    /**
     * 37 is 21 + 15 + 1, the exact length of GeneratedJsonAdapter(TagsSearchModel).
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("TagsSearchModel")
        append(')')
    }
}
